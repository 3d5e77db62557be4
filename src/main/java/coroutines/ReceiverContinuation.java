/*
 * Runs a one-argument suspending block on a ContinuationImpl that carries an explicit
 * CoroutineContext. The first resume checks the result and calls the block with this continuation.
 * If the block suspends, the next resume arrives in step 1 and its value is returned. A third
 * resume throws IllegalStateException.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;

public final class ReceiverContinuation extends ContinuationImpl {
   public final Function1 block;
   public int label;

   public ReceiverContinuation(Continuation continuation, CoroutineContext context, Function1 block) {
      super(continuation, context);

      this.block = block;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.label) {
         case 0:
            this.label = 1;
            ResultKt.throwOnFailure(result);
            Function1 block = this.block;
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 1);
            return block.invoke(this);
         case 1:
            this.label = 2;
            ResultKt.throwOnFailure(result);
            return result;
         default:
            throw new IllegalStateException("This coroutine had already completed");
      }
   }
}
