package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class EmptyContinuation extends b3.h_2 {
   public EmptyContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object m(Object result) {
      // A failed result is rethrown; a success value passes through unchanged.
      ResultKt.throwOnFailure(result);
      return result;
   }
}
