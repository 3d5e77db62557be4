// Stand-in for CameraX: the shutdown's callbacks; kind 9 ends a camera's release, kind 2 ends the shutdown.
package A;

public final class n_2 implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public n_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 9) {
            L.O_2 repository = (L.O_2) first;
            synchronized (repository.a) {
                repository.c.remove(second);
                if (repository.c.isEmpty()) {
                    repository.e.set(null);
                }
            }
        } else {
            // kind 2: the repository's deinit is done, so the shutdown is too.
            ((e0.i_2) second).set(null);
        }
    }
}
