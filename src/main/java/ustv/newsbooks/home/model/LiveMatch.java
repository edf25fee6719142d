/*
 * Holds one scheduled match's details, all as strings, with the list of channels that carry it. A
 * match is built whole through the constructor and read only through getters.
 */
package ustv.newsbooks.home.model;

import java.util.ArrayList;

/**
 * One scheduled match with the channels that carry it.
 */
public class LiveMatch {
    private String id, matchName, series, matchTypeId, typeImage, startTime, endTime, liveStatus, date;
    private ArrayList<Channels> channels;

    public LiveMatch(String id, String matchName, String series, String matchTypeId, String typeImage, String startTime,
                     String endTime, String liveStatus, String date, ArrayList<Channels> channels) {
        this.id = id;
        this.matchName = matchName;
        this.series = series;
        this.matchTypeId = matchTypeId;
        this.typeImage = typeImage;
        this.startTime = startTime;
        this.endTime = endTime;
        this.liveStatus = liveStatus;
        this.date = date;
        // The list is kept by reference, so later changes the caller makes to it show through
        // getChannels.
        this.channels = channels;
    }

    public String getMatchName() { return matchName; }
    public String getDate() { return date; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getSeries() { return series; }
    public String getTypeImage() { return typeImage; }
    public String getLiveStatus() { return liveStatus; }
    /**
     * Returns that same list, not a copy.
     */
    public ArrayList<Channels> getChannels() { return channels; }
}
