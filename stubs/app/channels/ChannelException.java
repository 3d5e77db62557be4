// Stand-in for the camera stack: a camera failure with its code.
package app.channels;

public class ChannelException extends Exception {
    public final int code;

    public ChannelException(int code, String message) {
        super(message);
        this.code = code;
    }
}
