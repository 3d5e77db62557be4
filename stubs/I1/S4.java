// Stand-in for a minified Kotlin helper: closes a resource after a failure, handed on to kotlin-stdlib.
package I1;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class S4 {
    private S4() {}

    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
