// Stand-in for a minified Kotlin helper: a regex holder whose pattern finds Chinese (Han) characters.
package p3;

import java.util.regex.Pattern;

public final class b_2 {
    public final Pattern U = Pattern.compile("\\p{IsHan}");
}
