package coroutines;

import i3.l_2;

import j3.r_2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class OneArgContinuation extends b3.h_2 {
   public final l_2 block;
   public int label;

   public OneArgContinuation(l_2 block, Continuation continuation) {
      super(continuation);
      this.block = block;
   }

   @Override
   public final Object m(Object result) {
      // State machine: label 0 runs the block once; label 1 is the resume carrying the block's
      // result; any later resume throws.
      switch (this.label) {
         case 0:
            this.label = 1;
            ResultKt.throwOnFailure(result);
            l_2 block = this.block;
            r_2.a(1, block);
            return block.g(this);
         case 1:
            // A failed result is rethrown here; a success value is returned as the final result.
            this.label = 2;
            ResultKt.throwOnFailure(result);
            return result;
         default:
            throw new IllegalStateException("This coroutine had already completed");
      }
   }
}
