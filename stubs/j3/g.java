// Stand-in for a minified Kotlin helper: the compiler's null and equality checks, handed on to kotlin-stdlib.
package j3;

import kotlin.jvm.internal.Intrinsics;

public final class g {
    private g() {}

    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
