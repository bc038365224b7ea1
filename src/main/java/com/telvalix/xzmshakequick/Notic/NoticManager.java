/*
 * Posts an ongoing, low-importance notification for a NoticEnum that opens MainActivityNew when
 * tapped. The notification id comes from the enum, so showing the same kind again replaces the
 * earlier notification instead of adding another. The context is taken from MyApp, so this must
 * not run before the Application is created.
 */
package com.telvalix.xzmshakequick.Notic;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.telvalix.xzmshakequick.AD.MyApp;
import com.telvalix.xzmshakequick.Activity.MainActivityNew;
import com.telvalix.xzmshakequick.R;

/**
 * 常驻通知
 */
public class NoticManager {
    private static final String CHANNEL_ID = "shake_notic";
    private static final NoticManager ourInstance = new NoticManager();

    public static NoticManager getInstance() {
        return ourInstance;
    }

    private NoticManager() {
    }

    public void show(NoticEnum noticEnum) {
        Context context = MyApp.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are needed from Android 8 (O). All kinds share one channel id, and the channel
        // name is taken from the kind being shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, noticEnum.getTitle(), NotificationManager.IMPORTANCE_LOW));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23 (M), which is why it is added only from that
            // version.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is the enum id, so each kind has its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes it when it already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, noticEnum.getId(), new Intent(context, MainActivityNew.class), flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(noticEnum.getTitle())
                .setContentText(noticEnum.getText())
                .setOngoing(true)
                .setContentIntent(pendingIntent);
        manager.notify(noticEnum.getId(), builder.build());
    }
}
