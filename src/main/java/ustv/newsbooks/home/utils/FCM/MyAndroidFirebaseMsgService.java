/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived takes the body and title from the notification payload when it is present, and
 * otherwise from the body and title keys of the data payload. showNotification picks the screen to
 * open from markers in the title, strips those markers, and posts the notification with the
 * default notification sound.
 */
package ustv.newsbooks.home.utils.FCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import tv.tap195.pro.R;

import ustv.newsbooks.home.ui.LiveMatchActivity;
import ustv.newsbooks.home.ui.MainActivity;

public class MyAndroidFirebaseMsgService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("MyAndroidFCMService", "From: " + message.getFrom());
        // Check if the message contains a notification payload
        if (message.getNotification() != null) {
            showNotification(message.getNotification().getBody(), message.getNotification().getTitle());
        } else {
            showNotification(message.getData().get("body"), message.getData().get("title"));
        }
    }

    /**
     * The title carries routing markers. "100" opens LiveMatchActivity, and "100" with "500" opens
     * another app or a web page instead. The markers are removed from the displayed title. A
     * message without a title opens MainActivity.
     */
    private void showNotification(String msg, String title) {
        Intent mIntent;
        // replaceAll removes every occurrence of the marker, not just one. For example, "Final
        // 100" becomes "Final " with a trailing space, and "1000" in a title is left as "0".
        if (title != null && title.contains("100")) {
            title = title.replaceAll("100", "");
            mIntent = new Intent(this, LiveMatchActivity.class);
            if (title.contains("500")) {
                title = title.replaceAll("500", "");
                // When the other app is installed, its launch intent replaces LiveMatchActivity.
                // Otherwise, an ACTION_VIEW intent for a web page takes its place.
                if (isAppInstalled("com.movies.android.apps.ukmovnow")) {
                    mIntent = getPackageManager().getLaunchIntentForPackage("com.movies.android.apps.ukmovnow");
                } else {
                    mIntent = new Intent(Intent.ACTION_VIEW);
                    mIntent.setData(Uri.parse("http://movies.example"));
                }
            }
        } else {
            mIntent = new Intent(this, MainActivity.class);
        }
        // CLEAR_TOP finishes any activities above an existing instance of the target in its task,
        // instead of stacking them under a new copy.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The current time in milliseconds, cast to int, serves as both the request code and the
        // notification id. Each message therefore gets a separate notification and PendingIntent
        // instead of replacing an earlier one. FLAG_CANCEL_CURRENT cancels any pending intent that
        // still matches.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setContentIntent(contentIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());

    }

    /**
     * GET_ACTIVITIES only affects what the lookup returns. The installed check depends solely on
     * whether getPackageInfo throws NameNotFoundException.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean appinstalled = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appinstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appinstalled = false;
        }
        return appinstalled;
    }
}
