// Stand-in for CameraX: the CameraX instance, with the parts its shutdown touches.
package F;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;

public class A_2 {
    /** A background part of the instance; f() stops it. */
    public static final class Part {
        public volatile boolean stopped;

        public void f() {
            stopped = true;
        }
    }

    /** The lazily made rotation state, handed on to kotlin-stdlib; a() says whether it was made. */
    public static final class LazyState {
        private final Lazy<x0_2> lazy = LazyKt.lazy(x0_2::new);

        public boolean a() {
            return lazy.isInitialized();
        }

        public Object getValue() {
            return lazy.getValue();
        }
    }

    public final Part n = new Part();
    public final LazyState o = new LazyState();
    public final L.O_2 a;
    public final Executor d;

    public A_2(L.O_2 a, Executor d) {
        this.a = a;
        this.d = d;
    }
}
