/*
 * Feeds MyAndroidFirebaseMsgService bundles shaped like push messages and inspects the
 * notification it posts. receive takes the last notification from Robolectric's
 * NotificationManager shadow, and target unwraps the intent saved in that notification's content
 * PendingIntent. The tests cover the two title markers "100" and "500", which are removed from the
 * shown title and decide which screen or page the tap opens.
 */
package ustv.newsbooks.home.utils.FCM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ustv.newsbooks.home.TestApp;
import ustv.newsbooks.home.ui.LiveMatchActivity;
import ustv.newsbooks.home.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PushMessageTest {
    /** Hands the service a message with these bundle entries; the notification it posts. */
    private static Notification receive(String... entries) {
        Bundle b = new Bundle();
        // Entries alternate key and value; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < entries.length; i += 2) b.putString(entries[i], entries[i + 1]);
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        service.onMessageReceived(new RemoteMessage(b));
        // The NotificationManager keeps earlier tests' notifications too, so the last one is
        // taken; this throws if nothing was posted.
        List<Notification> all = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.get(all.size() - 1);
    }

    private static Intent target(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void matchMarkerRoutesToLiveMatchesWithoutTheMarker() {
        // The notification.title and notification.body keys carry the title and body; "100" at the
        // end of the title is stripped and routes to LiveMatchActivity.
        Notification n = receive("from", "sender", "notification.title", "Final tonight100", "notification.body", "Kick-off 20:00");
        assertEquals("Final tonight", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Kick-off 20:00", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(LiveMatchActivity.class.getName(), target(n).getComponent().getClassName());
    }

    @Test
    public void plainTitleRoutesToMainAndBothMarkersToTheOtherAppsPage() {
        Notification n = receive("title", "New channels", "body", "Three added"); // a data-only message
        assertEquals("New channels", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), target(n).getComponent().getClassName());
        // Both markers are removed, "Movies100 night500" becoming "Movies night".
        n = receive("title", "Movies100 night500", "body", "Watch now");
        assertEquals("Movies night", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Intent.ACTION_VIEW, target(n).getAction()); // the other app is absent: its web page
        assertEquals("http://movies.example", target(n).getDataString());
        n = receive("body", "Three added"); // no title at all
        assertEquals("Three added", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), target(n).getComponent().getClassName());
    }
}
