package ustv.newsbooks.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import ustv.newsbooks.home.utils.webservice.NetworkManager;

/**
 * The start: makes the manifest's application, calls its onCreate and opens the launcher activity, as
 * Android does, with no test harness; prints what the screen shows or where the app stopped. On this host
 * the integrity check in NetworkManager refuses (its AssertionError stops USTVHUB.onCreate).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // an empty host process: the test starts the app itself
public class StartAppTest {
    @Test
    public void start() throws Exception {
        Application host = RuntimeEnvironment.getApplication();
        // The class is read from the manifest's android:name, so the test follows whichever
        // application class is declared. The path is relative to the module directory.
        String appClass = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/AndroidManifest.xml"))
                .getElementsByTagName("application").item(0).getAttributes().getNamedItem("android:name").getNodeValue();
        // Cleared so that getInstance builds a new manager, as a fresh process would. Otherwise a
        // manager put in place by TestApp in an earlier test would be reused.
        Field instance = NetworkManager.class.getDeclaredField("instance"); // a new process: none from earlier tests
        instance.setAccessible(true);
        instance.set(null, null);
        Throwable stop = null;
        try {
            // Attaches the base context the way the system does. onCreate is then called
            // separately.
            Application app = Instrumentation.newApplication(Class.forName(appClass), host.getBaseContext());
            app.onCreate();
            Intent launch = host.getPackageManager().getLaunchIntentForPackage(host.getPackageName());
            String launcher = launch.getComponent().getClassName();
            Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
            StringBuilder screen = new StringBuilder();
            texts(activity.getWindow().getDecorView(), screen);
            System.out.println("START " + launcher + " shows:" + screen);
        } catch (Throwable t) {
            stop = t;
            // The first frame named onCreate shows which onCreate was running. It is null when
            // there is none.
            StackTraceElement at = Arrays.stream(t.getStackTrace()).filter(e -> e.getMethodName().equals("onCreate")).findFirst().orElse(null);
            System.out.println("START " + appClass + " stopped at " + at + ": " + t + "\n  thrown at " + t.getStackTrace()[0]);
        }
        // Passes only when the thrown AssertionError's top frame is in NetworkManager. Any other
        // outcome fails, including a start that completes.
        assertTrue("the integrity check refuses on this host", stop instanceof AssertionError
                && stop.getStackTrace()[0].getClassName().equals(NetworkManager.class.getName()));
    }

    private static void texts(View v, StringBuilder out) {
        // A view that is not visible is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("\n  ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
