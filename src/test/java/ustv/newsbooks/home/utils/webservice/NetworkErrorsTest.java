/*
 * Each test reaches NetworkManager.sendRequest through send, which waits until the callback has
 * stored its (ok, json) pair and then returns it. sendTo replaces the manager's Volley queue with
 * one whose HurlStack rewrites every request URL to a single address; this lets a test aim
 * requests at a local non-JSON server or at a closed port. The three results are (true, JSON),
 * (false, null) and (null, null), and liveMatchScreen shows which message the screen then gives.
 */
package ustv.newsbooks.home.utils.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tv.tap195.pro.R;
import ustv.newsbooks.home.TestApp;
import ustv.newsbooks.home.ui.LiveMatchActivity;
import ustv.newsbooks.home.ui.Screen;

/** NetworkManager.sendRequest's three outcomes, and how the live-match screen shows each failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetworkErrorsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the non-JSON test; stopPlainServer stops it with no delay after each test.
     */
    private HttpServer plain;

    @After
    public void stopPlainServer() {
        if (plain != null) plain.stop(0);
    }

    private Object[] send(String acase, Map<String, String> form) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // Both callback arguments go into one array, so a non-null value means the callback has
        // run.
        NetworkManager.getInstance(app).sendRequest(acase, "token", form, (ok, json) -> result.set(new Object[]{ok, json}));
        assertTrue(TestApp.idleUntil(() -> result.get() != null, 5000));
        return result.get();
    }

    /** Sends the app's requests to url instead of the server stand-in. */
    private void sendTo(String url) {
        NetworkManager manager = NetworkManager.getInstance(app);
        // The old queue is stopped before it is replaced, so its dispatchers stop taking requests;
        // the rewriter returns url whatever the request's own URL.
        manager.requestQueue.stop();
        manager.requestQueue = Volley.newRequestQueue(app, new HurlStack(u -> url));
    }

    /** The texts of the live-match screen once its match request has been answered. */
    private List<String> liveMatchScreen() throws Exception {
        LiveMatchActivity activity = Robolectric.buildActivity(LiveMatchActivity.class).setup().get();
        View loader = activity.findViewById(R.id.loader);
        // The loader becomes GONE once the match request is answered, which is when the screen
        // shows its result.
        assertTrue(TestApp.idleUntil(() -> loader.getVisibility() == View.GONE, 5000));
        return Screen.texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void goodReplyHandsBackTheJsonOfThePostedForm() throws Exception {
        // The posted form asks for category 4; the reply's msg.channels holds two channels, the
        // second in category News.
        Object[] r = send("get_channel_by_catid", Map.of("username", "-1", "cat_id", "4"));
        assertEquals(true, r[0]);
        JSONArray channels = ((JSONObject) r[1]).getJSONObject("msg").getJSONArray("channels");
        assertEquals(2, channels.length());
        assertEquals("News", channels.getJSONObject(1).getString("cat_name"));
    }

    @Test
    public void nothingFoundIsShownAsTheScreensOwnMessage() throws Exception {
        TestApp.server.data.put("matches", new JSONArray());
        Object[] r = send("get_live_matches", Map.of("username", "-1"));
        // With no matches, the server's JSON reports success 0, and the screen shows its own
        // message rather than an error.
        assertEquals(0, ((JSONObject) r[1]).getInt("success"));
        assertTrue(liveMatchScreen().contains("No live match to show right now"));
    }

    @Test
    public void replyThatIsNotJsonIsFalseAndSomethingWentWrong() throws Exception {
        // Port 0 lets the system pick a free port, on loopback only.
        plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        plain.createContext("/", ex -> {
            byte[] page = "<html>Service unavailable</html>".getBytes();
            // Status 200 with an HTML body, so the failure comes from parsing the reply, not from
            // the HTTP status.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        plain.start();
        sendTo("http://127.0.0.1:" + plain.getAddress().getPort() + "/");
        Object[] r = send("get_live_matches", Map.of());
        assertEquals(false, r[0]);
        assertNull(r[1]);
        assertTrue(liveMatchScreen().contains("Somthing went wrong. Please try again."));
    }

    @Test
    public void unreachableServerIsNullAndNoInternet() throws Exception {
        int closed;
        // Opening and closing a socket yields a port that nothing listens on, so the connection is
        // refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        sendTo("https://127.0.0.1:" + closed + "/");
        Object[] r = send("get_live_matches", Map.of());
        // A null ok means no reply arrived at all, which the screen shows as "No Internet."
        assertNull(r[0]);
        assertNull(r[1]);
        assertTrue(liveMatchScreen().contains("No Internet."));
    }
}
