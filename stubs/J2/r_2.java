// Stand-in for the Flutter embedding: the result of a method call, answered once to the Dart side.
package J2;

public interface r_2 {
    void d(Object result);

    void a(String errorCode, String errorMessage, Object errorDetails);

    void b();
}
