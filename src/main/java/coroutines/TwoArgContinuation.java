package coroutines;

import i3.p_2;

import j3.r_2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class TwoArgContinuation extends b3.h_2 {
   public final p_2 block;
   public final Object receiver;
   public int label;

   public TwoArgContinuation(p_2 block, Object receiver, Continuation continuation) {
      super(continuation);
      this.block = block;
      this.receiver = receiver;
   }

   @Override
   public final Object m(Object result) {
      // Label 0 calls the block with the receiver and this continuation; label 1 returns what it
      // resumed with; later calls throw.
      switch (this.label) {
         case 0:
            this.label = 1;
            ResultKt.throwOnFailure(result);
            p_2 block = this.block;
            r_2.a(2, block);
            return block.e(this.receiver, this);
         case 1:
            // Reached when the block resumes; a failure is rethrown instead of returned.
            this.label = 2;
            ResultKt.throwOnFailure(result);
            return result;
         default:
            throw new IllegalStateException("This coroutine had already completed");
      }
   }
}
