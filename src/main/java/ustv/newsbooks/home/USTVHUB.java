/*
 * Sets up process-wide services once, when the app process starts: crash reporting, the shared
 * image loader that the adapters use to show channel images, a static application context, the
 * network manager singleton and the app settings. The analytics tracker is not built at startup;
 * it is created on first request and then reused.
 */
package ustv.newsbooks.home;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.fabric.sdk.android.Fabric;

import tv.tap195.pro.R;

import ustv.newsbooks.home.utils.AppSettings;
import ustv.newsbooks.home.utils.webservice.NetworkManager;

public class USTVHUB extends Application {
    private static Context appContext;
    private Tracker tracker;
    private AppSettings settings;

    /**
     * Creates the tracker on the first call and returns the same instance afterwards; synchronized
     * so two threads calling at once cannot each build their own tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    /**
     * Configures the ImageLoader singleton that both channel adapters call: a disk cache of 50 *
     * 1024 * 1024 = 52,428,800 bytes with MD5-hashed file names, one cached size per image in
     * memory, and LIFO ordering so the most recently requested images load first.
     */
    private void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate or any other component code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        initImageLoader(getApplicationContext());
        // getAppContext returns null until this assignment has run.
        appContext = getApplicationContext();
        NetworkManager.getInstance(this);
        d.a.a.a.a_2.a(this);
        this.settings = new AppSettings(this);

    }

    public static Context getAppContext() {
        return appContext;
    }
}
