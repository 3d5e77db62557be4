// Stand-in for the Flutter engine's binary messenger: here the Dart side is whoever calls call() and
// listens to the events that the channels send.
package K2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Messenger {
    /** The Dart side's view of what a channel sends it. */
    public interface Listener {
        void onEvent(String channel, String method, Object arguments);
    }

    /** One answer to a Dart-side call, as the Dart side would see it. */
    public static final class Reply implements J2.r_2 {
        public volatile boolean answered;
        public volatile boolean notImplemented;
        public volatile Object result;
        public volatile String errorCode;
        public volatile String errorMessage;

        @Override
        public void d(Object result) {
            this.result = result;
            answered = true;
        }

        @Override
        public void a(String errorCode, String errorMessage, Object errorDetails) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            answered = true;
        }

        @Override
        public void b() {
            notImplemented = true;
            answered = true;
        }

        @Override
        public String toString() {
            if (!answered) return "(no answer yet)";
            if (notImplemented) return "not implemented";
            return errorCode != null ? "error " + errorCode + ": " + errorMessage : "success " + result;
        }
    }

    private final Map<String, n_2> handlers = new HashMap<>();
    private final List<Object[]> events = new ArrayList<>();
    public volatile Listener listener;

    void setHandler(String channel, n_2 handler) {
        handlers.put(channel, handler);
    }

    void send(String channel, String method, Object arguments, J2.r_2 reply) {
        synchronized (events) {
            events.add(new Object[]{channel, method, arguments});
        }
        Listener current = listener;
        if (current != null) {
            current.onEvent(channel, method, arguments);
        }
    }

    /** A Dart-side call on a channel; the returned reply fills in when the handler answers. */
    public Reply call(String channel, String method, Object arguments) throws Exception {
        n_2 handler = handlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("no handler on channel " + channel);
        }
        Reply reply = new Reply();
        handler.l(new A.b_2(method, arguments), reply);
        return reply;
    }

    /** The events sent so far, each {channel, method, arguments}. */
    public List<Object[]> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
