// Stand-in for ExoPlayer 2.5's MediaSource. getUri is this stand-in's own: it is all the player
// stand-in looks at.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
