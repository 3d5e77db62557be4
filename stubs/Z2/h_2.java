// Stand-in for a minified Kotlin helper: a coroutine context.
package Z2;

import kotlin.coroutines.CoroutineContext;

public interface h_2 extends CoroutineContext {
}
