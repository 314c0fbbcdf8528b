/*
 * Turns each received intent into a system notification from its "title", "description" and
 * "bigdescription" extras, first showing the title briefly as a toast; tapping the notification
 * opens SplashActivity. IntentService queues the intents and handles them one at a time in
 * onHandleIntent.
 */
package net.bravalin.tv.guide.australia.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.SplashActivity;

public class NotifService extends IntentService {

    public NotifService() {
        super("Notification Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Toast.makeText(getApplicationContext(),intent.getStringExtra("title"),Toast.LENGTH_SHORT).show();

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, SplashActivity.CHANNEL_ID);
        notificationBuilder.setLargeIcon(icon);
        notificationBuilder.setSmallIcon(R.drawable.ic_onair_gt);
        notificationBuilder.setContentTitle(intent.getStringExtra("title"));
        notificationBuilder.setContentText(intent.getStringExtra("description"));
        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The collapsed view shows "description", and the expanded view shows the longer
        // "bigdescription" text.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(intent.getStringExtra("bigdescription"));
        notificationBuilder.setStyle(bigTextStyle);


        // The mask keeps the low 28 bits of the time, so the request code below is always a
        // non-negative int after the cast.
        Intent notifIntent = new Intent (this, SplashActivity.class);
        // Request code derived from the current time so each notification gets its own PendingIntent
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int)(System.currentTimeMillis() & 0xfffffffL), notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);


        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 999 makes each new notification replace the previous one instead of
        // stacking.
        mNotifyMgr.notify(999, notificationBuilder.build());
    }
}
