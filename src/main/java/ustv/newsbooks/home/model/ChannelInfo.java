package ustv.newsbooks.home.model;

/**
 * A (name, url, image) holder; the match-type drawer fills it with (pk_id, type name, img).
 */
public class ChannelInfo {
    private String name, url, image;

    /**
     * Stores the three values as given, in this order, without null checks.
     */
    public ChannelInfo(String name, String url, String image) {
        this.name = name;
        this.url = url;
        this.image = image;
    }

    public String getName() { return name; }
    public String getUrl() { return url; }
}
