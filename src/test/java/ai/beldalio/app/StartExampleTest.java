/*
 * Walks through the first calls the Dart side makes on the voice, documents and push channels,
 * printing each reply and every event the activity sends back. Most calls go through show, which
 * waits for the reply and requires an answer. The picker call is handled apart: its reply stays
 * pending until an activity result is delivered.
 */
package ai.beldalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the Dart side's first calls on each channel, with every answer and event printed. */
@RunWith(RobolectricTestRunner.class)
public class StartExampleTest extends ChannelTestBase {

    /**
     * Awaits the reply so that handlers which answer later have finished. Fails with the channel
     * and method named if nothing answered.
     */
    private Object show(String channel, String method, Object arguments) throws Exception {
        K2.Messenger.Reply reply = await(call(channel, method, arguments));
        System.out.println(channel + "." + method + " -> " + reply);
        assertTrue(channel + "." + method + " answered", reply.answered);
        return reply.result;
    }

    @Test
    public void eachChannelAnswersTheDartSide() throws Exception {
        // Set before any call so that events emitted while the first call is handled are printed
        // too.
        messenger.listener = (channel, method, arguments) -> System.out.println("  event " + channel + " " + method + " " + arguments);

        assertEquals(Boolean.TRUE, show("voice", "supportsPcmInput", null));
        show("voice", "speak", Map.of("text", "Hello there", "utteranceId", 1));
        assertEquals(Boolean.TRUE, show("voice", "setMuted", Map.of("muted", true)));
        K2.Messenger.Reply pick = call("documents", "pickDocument", Map.of("maxBytes", 1024));
        // Delivers a cancelled result under the request code the pending pick is tied to; the pick
        // reply is only asserted answered after this.
        activity.onActivityResult(4219, android.app.Activity.RESULT_CANCELED, null);
        System.out.println("documents.pickDocument (the user cancels the picker) -> " + pick);
        assertTrue(pick.answered);
        assertEquals(Boolean.TRUE, show("documents", "shareFile",
                Map.of("filename", "notes.txt", "mime", "text/plain", "bytes", "hello".getBytes())));
        assertEquals("notDetermined", show("push", "getPermissionStatus", null));
        show("push", "takeTap", null);
    }
}
