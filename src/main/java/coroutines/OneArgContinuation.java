/*
 * Runs a one-argument suspending block as a restricted continuation, in steps tracked by label.
 * The first resume checks the result and invokes the block with this continuation as its argument.
 * The second resume returns the value it received, and any later resume throws
 * IllegalStateException.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;

public final class OneArgContinuation extends RestrictedContinuationImpl {
   public final Function1 block;
   public int label;

   public OneArgContinuation(Function1 block, Continuation continuation) {
      super(continuation);
      this.block = block;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.label) {
         case 0:
            // label moves forward before the failure check, so a failed first resume still leaves
            // the continuation at step 1.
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
