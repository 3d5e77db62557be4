/*
 * Checks and requests the notification permission, creates the notification channels, and keeps
 * the JSON payload of a tapped notification. requestPermission answers its callback at once when
 * no runtime prompt is needed. Otherwise it stores the callback in permissionCallback, records in
 * shared preferences that a prompt was shown, and raises the prompt. processIntent parses a tap's
 * payload into pendingTap, and a later tap replaces an earlier one.
 */
package app.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/** Backs the push channel: the notification permission, the channels, and notification taps. */
public final class NotificationHandler {
    public final Object activity;
    public Object permissionCallback;
    public Object pendingTap;

    public NotificationHandler(Activity activity) {
        this.activity = activity;
    }

    /** Whether the system lets this app show notifications. */
    public final boolean notificationsEnabled() {
        NotificationManager manager = ((Activity) activity).getSystemService(NotificationManager.class);
        // A missing NotificationManager counts as disabled.
        return manager != null && manager.areNotificationsEnabled();
    }

    /** Whether a granted permission also leaves notifications on. */
    public final boolean isReady() {
        return notificationsEnabled();
    }

    /** Answers cb with the grant; from API 33, without the permission, asks for it first (code 4128). */
    public final void requestPermission(Function1 cb) {
        Activity activity = (Activity) this.activity;
        // Below API 33 there is no runtime permission, and 0 is the granted result; either way cb
        // gets whether notifications are enabled, not merely whether the permission is held.
        if (Build.VERSION.SDK_INT < 33 || activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) {
            cb.invoke(notificationsEnabled());
            return;
        }
        // A second request made before the first is answered replaces the stored callback.
        permissionCallback = cb;
        activity.getSharedPreferences("hoxi_push_prefs", 0).edit().putBoolean("permission_prompted", true).apply();
        activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 4128);
    }

    /** Creates each category's channel and its silent twin. */
    public final void ensureChannels() {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = ((Activity) activity).getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }
        // Three categories give six channels: each high-importance channel plus a low-importance
        // twin whose id adds _silent and which has no sound.
        String[][] channels = {{"hoxi_business", "Business"}, {"hoxi_approvals", "Approvals"}, {"hoxi_tasks", "Tasks"}};
        for (String[] channel : channels) {
            manager.createNotificationChannel(new NotificationChannel(channel[0], channel[1], NotificationManager.IMPORTANCE_HIGH));
            NotificationChannel silent = new NotificationChannel(channel[0] + "_silent", channel[1] + " (silent)",
                    NotificationManager.IMPORTANCE_LOW);
            silent.setSound(null, null);
            manager.createNotificationChannel(silent);
        }
    }

    /** Keeps the payload of a tapped notification for takeTap. */
    public final void processIntent(Intent intent) {
        String payload = intent != null ? intent.getStringExtra("hoxi_push_payload") : null;
        if (payload == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(payload);
            LinkedHashMap tap = new LinkedHashMap();
            // Only top-level keys are copied; nested objects and arrays stay as org.json values.
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                tap.put(key, json.get(key));
            }
            pendingTap = tap;
        } catch (JSONException ignored) {
        }
    }
}
