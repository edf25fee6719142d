// Stand-in for Casty's MediaData and MediaData.Builder: the media a cast session would load.
package pl.droidsonroids.casty;

import java.util.ArrayList;
import java.util.List;

public class MediaData {
    final String url;
    int streamType;
    String contentType;
    int mediaType;
    String title;
    final List<String> photoUrls = new ArrayList<String>();

    private MediaData(String url) {
        this.url = url;
    }

    public static class Builder {
        private final MediaData data;

        public Builder(String url) {
            data = new MediaData(url);
        }

        public Builder setStreamType(int streamType) {
            data.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            data.contentType = contentType;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            data.mediaType = mediaType;
            return this;
        }

        public Builder setTitle(String title) {
            data.title = title;
            return this;
        }

        public Builder addPhotoUrl(String photoUrl) {
            data.photoUrls.add(photoUrl);
            return this;
        }

        public MediaData build() {
            return data;
        }
    }
}
