package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ReceiverEmptyContinuation extends b3.c_2 {
   public ReceiverEmptyContinuation(Z2.h_2 context, Continuation continuation) {
      super(context, continuation);
   }

   @Override
   public final Object m(Object result) {
      // Only rethrows a failure; any successful result is returned as is.
      ResultKt.throwOnFailure(result);
      return result;
   }
}
