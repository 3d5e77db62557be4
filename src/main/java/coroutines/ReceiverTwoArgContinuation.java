/*
 * Runs a two-argument suspending block on a ContinuationImpl with an explicit CoroutineContext.
 * The first resume calls the block with the stored receiver and this continuation, and the second
 * returns the resumed value. label keeps the order, so a third resume throws
 * IllegalStateException.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public final class ReceiverTwoArgContinuation extends ContinuationImpl {
   public final Function2 block;
   public final Object receiver;
   public int label;

   public ReceiverTwoArgContinuation(Continuation continuation, CoroutineContext context, Function2 block, Object receiver) {
      super(continuation, context);
      this.block = block;
      this.receiver = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.label) {
         case 0:
            this.label = 1;
            ResultKt.throwOnFailure(result);
            Function2 block = this.block;
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            // The receiver is passed first and this continuation second, matching the two-argument
            // check just above.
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
