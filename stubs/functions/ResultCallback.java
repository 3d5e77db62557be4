// Stand-in for a Kotlin one-argument function as the camera stack sees it: a result callback.
package functions;

public interface ResultCallback {
    Object onResult(Object param);
}
