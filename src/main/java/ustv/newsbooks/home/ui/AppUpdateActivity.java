/*
 * Shows an update prompt built from the launching intent's extras and sends the user to the
 * install link. When the update is forced, the back key is swallowed so the prompt stays on
 * screen.
 */
package ustv.newsbooks.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import tv.tap195.pro.R;

/**
 * Offers the new version: its number and description, and a button that opens install_url. A
 * forced update (force_install "1") cannot be left with back.
 */
public class AppUpdateActivity extends AppCompatActivity {
    private boolean forced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        final Intent intent = getIntent();
        // Only the exact string 1 makes the update forced; a missing extra counts as not forced.
        forced = "1".equals(intent.getStringExtra("force_install"));
        ((TextView) findViewById(R.id.version)).setText("Version " + intent.getStringExtra("version"));
        ((TextView) findViewById(R.id.description)).setText(intent.getStringExtra("update_description"));
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read when the button is clicked and opened by whichever app handles
                // the view intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("install_url"))));
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!forced) super.onBackPressed();
    }
}
