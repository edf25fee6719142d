package ustv.newsbooks.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import ustv.newsbooks.home.model.Channels;

/**
 * Hands the stream of the "channel" extra to the external MX Player app, then closes.
 */
public class MXPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves channel null, so stream is null and the toast path below is
        // taken.
        Channels channel = (Channels) getIntent().getParcelableExtra("channel");
        String stream = channel == null ? null : channel.getHttpStream();
        try {
            // Thrown so that an absent or empty stream ends in the same catch and toast as a
            // missing player app.
            if (TextUtils.isEmpty(stream)) throw new ActivityNotFoundException("no stream");
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(stream), "video/*")
                    .setPackage("com.mxtech.videoplayer.ad"));
        } catch (ActivityNotFoundException e) {
            // no stream in the channel, or MX Player is not installed
            Toast.makeText(this, "Somthing went wrong. Please try again.", Toast.LENGTH_LONG).show();
        }
        // Reached on every path, so this screen closes whether or not the player started.
        finish();
    }
}
