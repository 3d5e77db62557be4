// Stand-in for CameraX: the launched block that fetches the data and completes the completer with it.
package q;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class B_2 implements Function2 {
    private final F_2 fetcher;
    private final e0.i_2 completer;

    public B_2(F_2 fetcher, e0.i_2 completer, Continuation<?> continuation) {
        this.fetcher = fetcher;
        this.completer = completer;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            completer.set(fetcher.fetch.call());
        } catch (Exception e) {
            completer.setException(e);
        }
        return Unit.INSTANCE;
    }
}
