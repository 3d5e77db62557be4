/*
 * ContinuationImpl with an explicit CoroutineContext that runs no code of its own: it rethrows a
 * failed resume result and otherwise returns the result unchanged.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiverEmptyContinuation extends ContinuationImpl {
   public ReceiverEmptyContinuation(CoroutineContext context, Continuation continuation) {
      super(continuation, context);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return result;
   }
}
