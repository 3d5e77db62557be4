/*
 * Exercises the push channel through MainActivity's messenger. It covers the permission prompt and
 * its answer, the permission status, local notifications and their channels, taps delivered
 * through intents, and clearing, unregistering and the settings screen. Permission is granted by
 * hand through the shadow application, and each notification is looked up by the id the call gave.
 */
package ai.beldalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushChannelTest extends ChannelTestBase {
    private static final String[] POST = {Manifest.permission.POST_NOTIFICATIONS};

    private NotificationManager notifications() {
        return activity.getSystemService(NotificationManager.class);
    }

    private void allow() {
        shadowOf(activity.getApplication()).grantPermissions(POST);
    }

    private Notification show(Map<String, Object> arguments) throws Exception {
        assertEquals(Boolean.TRUE, call("push", "showLocalNotification", arguments).result);
        // The notification id is the id string's hashCode with the sign bit cleared; for n1 that
        // is 110 * 31 + 49 = 3459.
        return shadowOf(notifications()).getNotification(((String) arguments.get("id")).hashCode() & Integer.MAX_VALUE);
    }

    @Test
    public void permissionIsAnsweredAtOnceWhenHeldElseAfterThePrompt() throws Exception {
        // Without the permission the call stays unanswered while the prompt is up.
        K2.Messenger.Reply asked = call("push", "requestPermission", null);
        assertFalse(asked.answered);
        assertEquals(4128, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Empty grant results are answered FALSE.
        activity.onRequestPermissionsResult(4128, POST, new int[0]);
        assertEquals(Boolean.FALSE, asked.result);

        // Android takes one prompt at a time: a second activity asks again.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // register goes through a second activity's messenger; after the grant its callback
        // creates the channels before answering.
        K2.Messenger.Reply registered = second.getMessenger().call("ai.beldalio.app/push", "register", null);
        allow();
        second.onRequestPermissionsResult(4128, POST, new int[]{0});
        assertEquals(Boolean.TRUE, registered.result);
        // Three categories, each with a silent twin.
        assertEquals(6, shadowOf(notifications()).getNotificationChannels().size());
        assertNull(notifications().getNotificationChannel("hoxi_tasks_silent").getSound());
        // With the permission now held, the call is answered at once.
        assertEquals(Boolean.TRUE, call("push", "requestPermission", null).result);
    }

    @Test
    public void permissionStatusFollowsTheGrantAndThePrompt() throws Exception {
        // The status is notDetermined before any prompt, denied once a prompt has been raised
        // without a grant, and granted after the grant.
        assertEquals("notDetermined", call("push", "getPermissionStatus", null).result);
        call("push", "requestPermission", null);
        assertEquals("denied", call("push", "getPermissionStatus", null).result);
        allow();
        assertEquals("granted", call("push", "getPermissionStatus", null).result);
    }

    @Test
    public void aLocalNotificationGoesOnItsCategorysChannelAndCarriesThePayload() throws Exception {
        // Without the permission nothing is shown; with it, arguments that are not a map are still
        // refused.
        assertEquals(Boolean.FALSE, call("push", "showLocalNotification", Map.of("id", "a")).result);
        allow();
        assertEquals(Boolean.FALSE, call("push", "showLocalNotification", "not a map").result);

        // Category customer lands on the business channel, badge becomes the notification number,
        // and the payload is stored as JSON in the tap intent's extra.
        Notification first = show(Map.of("id", "n1", "title", "Deal", "body", "Signed", "category", "customer", "badge", 3,
                "payload", Map.of("orderId", "42")));
        assertEquals("hoxi_business", first.getChannelId());
        assertEquals("Deal", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(3, first.number);
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals("{\"orderId\":\"42\"}", tap.getStringExtra("hoxi_push_payload"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());

        // Reusing id n1 replaces the first notification, which is why only two remain; sound false
        // picks the silent twin, and an unknown category falls to tasks.
        assertEquals("hoxi_approvals_silent", show(Map.of("id", "n1", "category", "test", "sound", false)).getChannelId());
        assertEquals("hoxi_tasks", show(Map.of("id", "n2", "category", "other")).getChannelId());
        assertEquals(2, shadowOf(notifications()).size());

        // With notifications switched off the call answers FALSE even though the permission is
        // held.
        shadowOf(notifications()).setNotificationsEnabled(false);
        assertEquals(Boolean.FALSE, call("push", "showLocalNotification", Map.of("id", "n3")).result);
    }

    @Test
    public void aTappedNotificationsPayloadIsTakenOnce() throws Exception {
        allow();
        Intent tap = shadowOf(show(Map.of("id", "t", "payload", Map.of("screen", "inbox"))).contentIntent).getSavedIntent();
        // A tap arriving at a running activity is taken once, and takeTap then gives null.
        activity.onNewIntent(tap);
        assertEquals(Map.of("screen", "inbox"), call("push", "takeTap", null).result);
        assertNull(call("push", "takeTap", null).result);

        // A tap that starts a new activity is available there too.
        MainActivity started = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertEquals(Map.of("screen", "inbox"), started.getMessenger().call("ai.beldalio.app/push", "takeTap", null).result);
    }

    @Test
    public void clearUnregisterAndSettings() throws Exception {
        allow();
        show(Map.of("id", "x"));
        assertEquals(Boolean.TRUE, call("push", "clearNotifications", null).result);
        assertEquals(0, shadowOf(notifications()).size());

        SharedPreferences prefs = activity.getSharedPreferences("hoxi_push_prefs", 0);
        // unregister is expected to remove this stored token.
        prefs.edit().putString("device_push_token", "abc").commit();
        assertEquals(Boolean.TRUE, call("push", "unregister", null).result);
        assertFalse(prefs.contains("device_push_token"));

        assertEquals(Boolean.TRUE, call("push", "openSettings", null).result);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // Unknown methods are reported as not implemented.
        assertTrue(call("push", "noSuchMethod", null).notImplemented);
    }
}
