// Stand-in for the Flutter embedding: the reply to a key event sent to the Dart side.
package K2;

public interface c_2 {
    void c(Object reply);
}
