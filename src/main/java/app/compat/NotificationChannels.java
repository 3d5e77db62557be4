package app.compat;

import android.app.Notification;
import android.content.Context;

/** Notification APIs that exist from API 26 on. */
public final class NotificationChannels {
    private NotificationChannels() {}

    public static Notification.Builder newBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
