package ustv.newsbooks.home;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildTest {
    @Test
    public void resourcesAndManifestAreLoaded() {
        assertEquals("tv.tap195.pro", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("USTV Hub", RuntimeEnvironment.getApplication().getString(tv.tap195.pro.R.string.app_name));
    }
}
