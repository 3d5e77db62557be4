// Stand-in for the Flutter embedding: a method channel on the stand-in messenger.
package K2;

public final class i_2 {
    public final Messenger messenger;
    public final String name;

    public i_2(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(n_2 handler) {
        messenger.setHandler(name, handler);
    }

    /** Sends an event to the Dart side. */
    public void a(String method, Object arguments, J2.r_2 reply) {
        messenger.send(name, method, arguments, reply);
    }
}
