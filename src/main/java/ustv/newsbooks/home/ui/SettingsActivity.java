/*
 * Shows the preferences from pref_settings and listens to the default SharedPreferences for as
 * long as the activity lives. Any change sets the restart flag in AppSettings, which MainActivity
 * reads when it returns.
 */
package ustv.newsbooks.home.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import tv.tap195.pro.R;

import ustv.newsbooks.home.utils.AppSettings;

/**
 * The settings screen (xml/pref_settings). A changed setting makes MainActivity rebuild itself
 * when it comes back.
 */
public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_settings);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed here because it was registered in onCreate. Without this, the
        // shared preferences would keep a reference to the destroyed activity.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The key is ignored, so any change sets the flag. The flag goes to the separate
        // "app_settings" file, so writing it does not call this listener again.
        new AppSettings(this).setRestartRequired(true);
    }
}
