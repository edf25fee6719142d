// Stand-in for Casty's MediaData and MediaData.Builder, under the obfuscated names the app uses:
// Builder(url) = a_2(url), setStreamType = a(int), setContentType = a(String), setMediaType = b(int),
// setTitle = b(String), addPhotoUrl = c(String), build = a().
package pl.droidsonroids.casty;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    final String url;
    int streamType;
    String contentType;
    int mediaType;
    String title;
    final List<String> photoUrls = new ArrayList<String>();

    private e_2(String url) {
        this.url = url;
    }

    public static class a_2 {
        private final e_2 data;

        public a_2(String url) {
            data = new e_2(url);
        }

        public a_2 a(int streamType) {
            data.streamType = streamType;
            return this;
        }

        public a_2 a(String contentType) {
            data.contentType = contentType;
            return this;
        }

        public a_2 b(int mediaType) {
            data.mediaType = mediaType;
            return this;
        }

        public a_2 b(String title) {
            data.title = title;
            return this;
        }

        public a_2 c(String photoUrl) {
            data.photoUrls.add(photoUrl);
            return this;
        }

        public e_2 a() {
            return data;
        }
    }
}
