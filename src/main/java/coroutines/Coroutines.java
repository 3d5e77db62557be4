/*
 * Exposes the Kotlin runtime's COROUTINE_SUSPENDED marker through a static getter, plus an empty
 * annotations stub.
 */
package coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class Coroutines extends a3.g {
   public static Object getCOROUTINE_SUSPENDED() {
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }

   public static void getCOROUTINE_SUSPENDED$annotations() {}
}
