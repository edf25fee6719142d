package ustv.newsbooks.home.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history as PreferenceStore keeps it.
 */
public class StringList {
    /**
     * Starts empty; HistoryActivity shows getTitles() as returned.
     */
    private List<String> titles = new ArrayList<>();

    public List<String> getTitles() { return titles; }
    public void setTitles(List<String> titles) { this.titles = titles; }
}
