/*
 * Checks that the block-running continuations call their suspending block once, pass later results
 * to their completion, and refuse any further resume. resumeThrice wraps each continuation around
 * a Done completion. It starts the block with Unit, checks the arguments the block got, and then
 * resumes with a value that must reach Done. A third resume either throws or records an
 * already-completed failure, and the block must still have run only once.
 * failuresReachTheCompletion checks that failure results go straight to the completion.
 */
package coroutines;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class ContinuationsTest {
    /**
     * Completion that keeps every result it receives in arrival order, so index 1 holds the result
     * of the resume after completion.
     */
    static final class Done extends ArrayList<Object> implements Continuation<Object> {
        public kotlin.coroutines.CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
            add(result);
        }
    }

    /**
     * Log of block calls, one argument list per call. Both blocks return COROUTINE_SUSPENDED, so
     * finishing waits for the next resume.
     */
    final List<Object> calls = new ArrayList<>();
    final Function1 one = c -> {
        calls.add(List.of(c));
        return Coroutines.getCOROUTINE_SUSPENDED();
    };
    final Function2 two = (r, c) -> {
        calls.add(List.of(r, c));
        return Coroutines.getCOROUTINE_SUSPENDED();
    };

    /** Runs the block, completes, then refuses a third resume. */
    void resumeThrice(Function<Done, Continuation<Object>> make, Object... receiver) {
        calls.clear();
        Done done = new Done();
        Continuation<Object> c = make.apply(done);
        c.resumeWith(Unit.INSTANCE);
        List<Object> args = new ArrayList<>(List.of(receiver));
        args.add(c);
        // Exactly one call is expected, with the receiver followed by c; for "rx" that is [["rx",
        // c]].
        assertEquals(List.of(args), calls);
        c.resumeWith("value");
        assertEquals(List.of("value"), done);
        if (c instanceof ContinuationImpl) {
            // Kotlin's ContinuationImpl fails by itself when it is resumed after completing.
            assertThrows(NullPointerException.class, () -> c.resumeWith("again"));
        } else {
            c.resumeWith("again");
            // Index 1 is the third resume's failure, which throwOnFailure rethrows.
            assertEquals("This coroutine had already completed", assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(done.get(1))).getMessage());
        }
        assertEquals(1, calls.size());
    }

    @Test
    public void blockContinuationsRunOnceCompleteOnceThenRefuse() {
        resumeThrice(d -> new OneArgContinuation(one, d));
        resumeThrice(d -> new ReceiverContinuation(d, EmptyCoroutineContext.INSTANCE, one));
        resumeThrice(d -> new TwoArgContinuation(two, "rx", d), "rx");
        resumeThrice(d -> new ReceiverTwoArgContinuation(d, EmptyCoroutineContext.INSTANCE, two, "rx"), "rx");
    }

    @Test
    public void failuresReachTheCompletion() {
        Exception boom = new Exception("boom");
        Object failed = ResultKt.createFailure(boom);
        Done done = new Done();
        Continuation<Object> c = new TwoArgContinuation(two, "rx", done);
        // Runs the block, which is the only entry in calls; the OneArgContinuation that is resumed
        // straight away with a failure never calls its block.
        c.resumeWith(Unit.INSTANCE);
        c.resumeWith(failed);
        new OneArgContinuation(one, done).resumeWith(failed);
        new EmptyContinuation(done).resumeWith("v");
        new ReceiverEmptyContinuation(EmptyCoroutineContext.INSTANCE, done).resumeWith(failed);
        assertEquals(1, calls.size());
        assertEquals(List.of(failed, failed, "v", failed), done);
    }
}
