package app.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;

/** Makes the notification channels the push dispatchers post on (Android 8 and later). */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    @TargetApi(26)
    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
