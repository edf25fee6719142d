/*
 * Sets up a screen with a toolbar and places a ScheduleFragment in its container.
 */
package ustv.newsbooks.home.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import tv.tap195.pro.R;

import ustv.newsbooks.home.fragments.ScheduleFragment;

/**
 * The League Pass schedule (ScheduleFragment).
 */
public class LeaguepassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaguepass);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding another would stack a duplicate.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ScheduleFragment()).commit();
    }
}
