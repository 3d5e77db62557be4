// Stand-in for a minified Kotlin helper: a suspending block's base that carries its own context.
package b3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class c_2 extends h_2 {
    private final Z2.h_2 context;

    public c_2(Z2.h_2 context, Continuation completion) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
