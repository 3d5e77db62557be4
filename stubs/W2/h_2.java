// Stand-in for a minified Kotlin helper: an array deque.
package W2;

import java.util.ArrayDeque;

public final class h_2 extends ArrayDeque<Object> {
    public h_2(int initialCapacity) {
        super(initialCapacity);
    }
}
