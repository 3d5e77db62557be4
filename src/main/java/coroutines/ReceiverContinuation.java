package coroutines;

import i3.l_2;

import j3.r_2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ReceiverContinuation extends b3.c_2 {
   public final l_2 block;
   public int label;

   public ReceiverContinuation(Continuation continuation, Z2.h_2 context, l_2 block) {
      super(context, continuation);

      this.block = block;
   }

   @Override
   public final Object m(Object result) {
      // Label 0 starts the block; label 1 receives its result and finishes; any later call means
      // the continuation was resumed twice.
      switch (this.label) {
         case 0:
            this.label = 1;
            ResultKt.throwOnFailure(result);
            l_2 block = this.block;
            r_2.a(1, block);
            return block.g(this);
         case 1:
            // This is the second resume, carrying the block's outcome; failures propagate as
            // exceptions.
            this.label = 2;
            ResultKt.throwOnFailure(result);
            return result;
         default:
            throw new IllegalStateException("This coroutine had already completed");
      }
   }
}
