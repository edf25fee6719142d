package ustv.newsbooks.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import sun.misc.Unsafe;
import ustv.newsbooks.home.utils.webservice.NetworkManager;

/**
 * Test Application (@Config(application = TestApp.class)): runs the app behind its integrity check. Before
 * USTVHUB.onCreate it puts in place a NetworkManager made without its constructor, whose queue trusts the
 * server stand-in (stubs/server) and sends https://streaming.example/ to the stand-in's port.
 */
public class TestApp extends USTVHUB {
    /** The server stand-in; its data is reloaded from data.json for each test. */
    public static ApiServer server;

    @Override
    public void onCreate() {
        try {
            // Must happen before super.onCreate, so the app's startup finds this manager in place.
            installNetworkManager(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    static void installNetworkManager(Context context) throws Exception {
        if (server == null) server = new ApiServer();
        // The server object is static and shared, so its data is reloaded for every test.
        server.reset();
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        // An empty keystore holding only the server certificate, so the queue trusts that
        // certificate alone.
        trusted.load(null, null);
        trusted.setCertificateEntry("server", server.certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        String base = "https://streaming.example:" + server.port() + "/";
        // Only URLs that start with this exact prefix are sent to the local port.
        HurlStack stack = new HurlStack(url -> url.replace("https://streaming.example/", base), tls.getSocketFactory());
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        // allocateInstance skips the constructor and field initialisers. Only requestQueue is set;
        // every other field keeps its default value.
        NetworkManager manager = (NetworkManager) ((Unsafe) theUnsafe.get(null)).allocateInstance(NetworkManager.class);
        manager.requestQueue = Volley.newRequestQueue(context, stack);
        Field instance = NetworkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        NetworkManager previous = (NetworkManager) instance.get(null);
        // The earlier queue is stopped so its threads do not keep running beside the new one.
        if (previous != null) previous.requestQueue.stop();
        instance.set(null, manager);
    }

    /** Idles the paused main looper until done holds or timeoutMs has passed; returns whether it holds. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // Counted in sleeps: System.currentTimeMillis is the paused fake clock in this (instrumented) class.
        for (long waited = 0; ; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            // The check comes after each idle pass. For example, with timeoutMs 50 the method
            // checks at waited 0, 10, ..., 60 and returns false at 60: seven checks and six
            // sleeps.
            if (waited > timeoutMs) return false;
            Thread.sleep(10);
        }
    }

    /** How many requests the app has sent whose reply has not been handled yet. */
    public static int pendingRequests() {
        int[] pending = {0};
        // The filter counts each request it sees and always returns false while the count stays
        // positive, so nothing is cancelled. The call only counts.
        NetworkManager.getInstance(RuntimeEnvironment.getApplication()).requestQueue.cancelAll(r -> ++pending[0] < 0);
        return pending[0];
    }
}
