// Stand-in for a minified Kotlin helper: the plain superclass of the coroutine intrinsics.
package a3;

public abstract class g {
}
