package app.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.os.Build;

/** Makes the notification channels the push dispatchers post on (Android 8 and later). */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
