// Stand-in for a coroutine library's deferred value, here one already completed.
package coroutines;

public class Deferred {
    private final Object value;

    public Deferred(Object value) {
        this.value = value;
    }

    public Object getCompleted() {
        return value;
    }
}
