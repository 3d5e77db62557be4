package coroutines;

import i3.p_2;

import j3.r_2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ReceiverTwoArgContinuation extends b3.c_2 {
   public final p_2 block;
   public final Object receiver;
   public int label;

   public ReceiverTwoArgContinuation(Continuation continuation, Z2.h_2 context, p_2 block, Object receiver) {
      super(context, continuation);
      this.block = block;
      this.receiver = receiver;
   }

   @Override
   public final Object m(Object result) {
      // Label 0 invokes the two-argument block with the receiver; label 1 takes its result and
      // completes; any later resume is an error.
      switch (this.label) {
         case 0:
            this.label = 1;
            ResultKt.throwOnFailure(result);
            p_2 block = this.block;
            r_2.a(2, block);
            return block.e(this.receiver, this);
         case 1:
            // Second and last valid entry; the label moves past 1 so another resume hits the
            // default branch.
            this.label = 2;
            ResultKt.throwOnFailure(result);
            return result;
         default:
            throw new IllegalStateException("This coroutine had already completed");
      }
   }
}
