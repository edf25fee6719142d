package ustv.newsbooks.home.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored list of channels (recently watched, favourites) as PreferenceStore keeps it.
 */
public class ChannelGroup {
    /**
     * Starts empty, so a new group never has a null list.
     */
    private List<Channels> channels = new ArrayList<>();

    public List<Channels> getChannels() { return channels; }
    public void setChannels(List<Channels> channels) { this.channels = channels; }
}
