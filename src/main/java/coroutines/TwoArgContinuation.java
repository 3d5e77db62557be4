/*
 * Runs a two-argument suspending block as a restricted continuation, with no CoroutineContext of
 * its own. The first resume calls the block with the stored receiver and this continuation, and
 * the next resume returns its value. label records the step, so any further resume throws
 * IllegalStateException.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public final class TwoArgContinuation extends RestrictedContinuationImpl {
   public final Function2 block;
   public final Object receiver;
   public int label;

   public TwoArgContinuation(Function2 block, Object receiver, Continuation continuation) {
      super(continuation);
      this.block = block;
      this.receiver = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.label) {
         case 0:
            // label is advanced before the failure check, so a failed first resume cannot run the
            // block twice.
            this.label = 1;
            ResultKt.throwOnFailure(result);
            Function2 block = this.block;
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            return block.invoke(this.receiver, this);
         case 1:
            this.label = 2;
            ResultKt.throwOnFailure(result);
            return result;
         default:
            throw new IllegalStateException("This coroutine had already completed");
      }
   }
}
