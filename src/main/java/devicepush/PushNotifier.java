/*
 * Posts notifications through the system NotificationManager, creating the channel first on
 * Android 8.0 and later, where a notification on a missing channel is not shown. Both methods post
 * with id 0, so each call replaces the notification from the previous call. After each notify
 * call, the post is reported to the push auto-track helper.
 */
package devicepush;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.melvatec.commonpush.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushNotifier {

    public static void postNotification(Context context, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not duplicate it, so repeating this on
            // each post is fine.
            notificationManager.createNotificationChannel(new NotificationChannel("channelId", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(0, notification);
        PushAutoTrackHelper.onNotify(notificationManager,0,notification);
    }

    public static void postLinkNotification(Context context, String title, String message, String intentString) {
        String channelId = "qf_channel_id";

        Intent intent;
        try {
            // A malformed URI makes the method return without posting.
            intent = Intent.parseUri(intentString, Intent.URI_INTENT_SCHEME);
        } catch (Exception ex) {
            return;
        }
        // Requiring the browsable category and clearing the component and selector make the system
        // resolve the target from the intent's action and data. Only activities that declare that
        // category can match. setFlags then replaces any flags parsed from the URI.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        PushAutoTrackHelper.hookIntentGetActivity(context,0,intent,PendingIntent.FLAG_IMMUTABLE);
        // Android 12 and later require each PendingIntent to state its mutability; the helper
        // hooks wrap this call with the same arguments.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,context,0,intent,PendingIntent.FLAG_IMMUTABLE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Auto-cancel removes the notification when tapped, while ongoing stops it being swiped
        // away.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.avatar_login)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setOngoing(true)
                        .setSound(alarmSound)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = notificationBuilder.build();
        notificationManager.notify(0, notification);
        PushAutoTrackHelper.onNotify(notificationManager,0, notification);
    }
}
