/*
 * Restricted continuation that runs no code of its own: it rethrows a failed resume result and
 * otherwise returns that result unchanged.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class EmptyContinuation extends RestrictedContinuationImpl {
   public EmptyContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return result;
   }
}
