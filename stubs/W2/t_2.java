// Stand-in for a minified Kotlin helper: the empty map.
package W2;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class t_2 {
    public static final Map U = MapsKt.emptyMap();

    private t_2() {}
}
