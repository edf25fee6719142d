package ustv.newsbooks.home.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ustv.newsbooks.home.model.ChannelGroup;
import ustv.newsbooks.home.model.Channels;

/**
 * The favourite channels, kept in the "mypref" store, and the list the current channel was opened
 * from (for next/previous in the player).
 */
public class ChannelList {
    /**
     * Static and held only in memory, so every instance shares it. It is not stored, unlike the
     * favourites; only the index that goes with it is kept in AppSettings.
     */
    private static List<Channels> openedFrom = new ArrayList<>();
    private final Context context;
    private final PreferenceStore store;

    public ChannelList(Context context) {
        this.context = context;
        store = PreferenceStore.getInstance(context, "mypref", Context.MODE_PRIVATE);
    }

    public ArrayList<Channels> getFavourites() {
        ChannelGroup group = store.getObject("FAVORITE_LIST", ChannelGroup.class);
        // Gives an empty list when no favourites have been stored yet.
        return group == null ? new ArrayList<Channels>() : new ArrayList<>(group.getChannels());
    }

    public boolean isFavorite(String id) {
        // Each call reads and parses the stored list again.
        for (Channels c : getFavourites())
            if (c.getId().equals(id)) return true;
        return false;
    }

    public void addFavorite(Channels channel) {
        List<Channels> list = getFavourites();
        // A channel whose id is already stored is not added twice. Saving still happens either
        // way.
        if (!isFavorite(channel.getId())) list.add(channel);
        save(list);
    }

    public void removeFavorite(String id) {
        List<Channels> list = getFavourites();
        // Walks from the end so that a removal does not skip the next element. Every entry with
        // the id is removed.
        for (int i = list.size() - 1; i >= 0; i--)
            if (list.get(i).getId().equals(id)) list.remove(i);
        save(list);
    }

    /**
     * Replaces the whole stored list and writes it synchronously.
     */
    private void save(List<Channels> list) {
        ChannelGroup group = new ChannelGroup();
        group.setChannels(list);
        store.putObject("FAVORITE_LIST", group);
        store.commit();
    }

    /** Remembers the list a channel is opened from and the channel's place in it. */
    public void setChannels(List<Channels> list, int index) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up in
        // getChannels.
        openedFrom = list;
        new AppSettings(context).setCurrentChannelIndex(index);
    }

    public List<Channels> getChannels() {
        return openedFrom;
    }

    // Only AppUtils.channelLookup/channelLookupAlternate name these, and nothing calls those; what
    // they should look up is not told anywhere, so they find nothing.
    public static String lookup(Context context, String code, String type) {
        return null;
    }

    public static String lookupAlternate(Context context, String code, String type) {
        return null;
    }
}
