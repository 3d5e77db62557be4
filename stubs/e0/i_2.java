// Stand-in for a future adapter's completer: completes its future once.
package e0;

public final class i_2 {
    /** The future this completer completes. */
    public final Q1.a_2 future = new Q1.a_2();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable failure) {
        return future.completeExceptionally(failure);
    }
}
