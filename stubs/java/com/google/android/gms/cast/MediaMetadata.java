// Stand-in for Google Cast's (play-services-cast) MediaMetadata: a media type with string fields and
// images, kept in memory.
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";

    private final int mediaType;
    private final Bundle fields = new Bundle();
    private final List<WebImage> images = new ArrayList<WebImage>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * No getString here to read values back, unlike Cast.
     */
    public void putString(String key, String value) {
        fields.putString(key, value);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }
}
