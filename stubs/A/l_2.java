// Stand-in for the barcode-scanner plugin: the delayed task that ends the analyzer's dropping window.
package A;

public final class l_2 implements Runnable {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 22, the only kind: the analyzer takes frames again. */
    @Override
    public void run() {
        ((v2.v_2) target).n = false;
    }
}
