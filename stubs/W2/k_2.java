// Stand-in for a minified Kotlin helper: collection functions, handed on to kotlin-stdlib.
package W2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    private k_2() {}

    public static Object n(List list) {
        return CollectionsKt.first(list);
    }

    public static List x(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }
}
