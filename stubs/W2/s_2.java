// Stand-in for a minified Kotlin helper: the empty list.
package W2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class s_2 {
    public static final List U = CollectionsKt.emptyList();

    private s_2() {}
}
