package ai.beldalio.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import K2.Messenger;

import androidx.core.content.FileProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Starts MainActivity as the app does and plays the Dart side through the stand-in messenger. */
public abstract class ChannelTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected Messenger messenger;

    @Before
    public void startActivity() {
        // FileProvider keeps each authority's roots for the process; Robolectric gives each test new folders.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        messenger = activity.getMessenger();
    }

    protected Messenger.Reply call(String channel, String method, Object arguments) throws Exception {
        Messenger.Reply reply = messenger.call("ai.beldalio.app/" + channel, method, arguments);
        idle();
        return reply;
    }

    /** Runs the main looper until the reply is answered (work may finish on another thread). */
    protected Messenger.Reply await(Messenger.Reply reply) throws InterruptedException {
        awaitTrue(() -> reply.answered);
        return reply;
    }

    protected boolean awaitTrue(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        return condition.getAsBoolean();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The arguments of each event sent so far under that method name. */
    protected List<Object> events(String method) {
        List<Object> found = new ArrayList<>();
        for (Object[] event : messenger.events()) {
            if (event[1].equals(method)) {
                found.add(event[2]);
            }
        }
        return found;
    }
}
