// Stand-in for the Flutter embedding: told whether the Dart side handled a key event.
package K;

public interface g {
    void d(boolean handled);
}
