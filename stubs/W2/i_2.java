// Stand-in for a minified Kotlin helper: listOf, handed on to kotlin-stdlib.
package W2;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class i_2 {
    private i_2() {}

    public static List a(Object[] elements) {
        return ArraysKt.asList(elements);
    }
}
