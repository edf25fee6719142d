/*
 * Holds one channel's stream addresses and catalogue fields and flattens them into a Parcel so the
 * channel can pass between screens. writeToParcel and the Parcel constructor must use the same
 * field order.
 */
package ustv.newsbooks.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One channel as the server lists it. Parcelable so it travels as the "channel" extra.
 */
public class Channels implements Parcelable {
    private String id, name, image, httpStream, httpStream2, httpStream3, rtmpStream1, rtmpStream2, rtmpStream3, catId, category, country, linkToPlay;

    /**
     * Sets ten fields; rtmpStream2, rtmpStream3 and linkToPlay stay null until their setters run.
     */
    public Channels(String id, String name, String image, String httpStream, String httpStream2, String httpStream3,
                    String rtmpStream1, String catId, String category, String country) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.httpStream = httpStream;
        this.httpStream2 = httpStream2;
        this.httpStream3 = httpStream3;
        this.rtmpStream1 = rtmpStream1;
        this.catId = catId;
        this.category = category;
        this.country = country;
    }

    protected Channels(Parcel in) {
        // Reads the first ten strings in constructor order, then the three fields set later, in
        // the order writeToParcel writes them. Changing either order shifts every later field.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString());
        rtmpStream2 = in.readString();
        rtmpStream3 = in.readString();
        linkToPlay = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Null fields are written as null strings and read back as null.
        for (String s : new String[]{id, name, image, httpStream, httpStream2, httpStream3, rtmpStream1, catId, category,
                country, rtmpStream2, rtmpStream3, linkToPlay})
            out.writeString(s);
    }

    @Override
    public int describeContents() {
        // Nothing here holds file descriptors, so the flags are 0.
        return 0;
    }

    /**
     * Parcelable requires this CREATOR field to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Channels> CREATOR = new Creator<Channels>() {
        @Override
        public Channels createFromParcel(Parcel in) {
            return new Channels(in);
        }

        @Override
        public Channels[] newArray(int size) {
            return new Channels[size];
        }
    };

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public String getCategory() { return category; }
    public String getCatId() { return catId; }
    public String getCountry() { return country; }
    public void setLinkToPlay(String linkToPlay) { this.linkToPlay = linkToPlay; }
    /**
     * Returns linkToPlay, which only setLinkToPlay or the Parcel constructor fills.
     */
    public String getPlayType() { return linkToPlay; }
    public String getHttpStream() { return httpStream; }
    public String getHttpStream2() { return httpStream2; }
    public String getHttpStream3() { return httpStream3; }
    public String getRtmpStream1() { return rtmpStream1; }
    public String getRtmpStream2() { return rtmpStream2; }
    public void setRtmpStream2(String rtmpStream2) { this.rtmpStream2 = rtmpStream2; }
    public String getRtmpStream3() { return rtmpStream3; }
    public void setRtmpStream3(String rtmpStream3) { this.rtmpStream3 = rtmpStream3; }
}
