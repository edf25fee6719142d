/*
 * Parses the AppNext network settings into public fields that the banner and interstitial adapters
 * read when they build their requests. The keys "m" and "a" are booleans for mute and autoplay.
 * The keys "ct" and "vl" are strings resolved through the two enums, and each enum constant
 * carries the value passed to AppNext.
 */
package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONObject;

public final class AppnextConfig extends MediationConfig {

    public boolean mute;
    public boolean autoPlay;
    public CreativeType creativeType;
    public VideoLength videoLength;

    public AppnextConfig(JSONObject jsonAdConfig) throws ConfigParseException {
        super(jsonAdConfig);
        try {
            this.mute = jsonAdConfig.getBoolean("m");
            this.autoPlay = jsonAdConfig.getBoolean("a");
            this.creativeType = CreativeType.fromValue(jsonAdConfig.getString("ct"));
            this.videoLength = VideoLength.fromValue(jsonAdConfig.getString("vl"));
        } catch (Exception e) {
            throw new ConfigParseException("AppNext", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "AppNext";
    }

    /**
     * MANAGED maps to "managed" for interstitials but "all" for banners; STATIC and VIDEO use the
     * same word for both.
     */
    public enum CreativeType {
        MANAGED("MANAGED", "managed", "all"),
        STATIC("STATIC", "static", "static"),
        VIDEO("VIDEO", "video", "video");

        // value used by interstitials
        String apiName;
        // value used by banners
        String apiType;
        private String key;

        CreativeType(String key, String apiName, String apiType) {
            this.key = key;
            this.apiName = apiName;
            this.apiType = apiType;
        }

        public static CreativeType fromValue(String s) {
            for (CreativeType e : values()) {
                // Matching is exact and case-sensitive: "VIDEO" resolves, but "video" throws.
                if (e.key.equals(s)) {
                    return e;
                }
            }
            throw new IllegalArgumentException("'" + s + "' is not a valid AppNext creative type.");
        }
    }

    public enum VideoLength {
        SHORT("SHORT", "15"),
        LONG("LONG", "30");

        /**
         * Kept as a string because the banner request takes it in that form; the interstitial load
         * does not apply it.
         */
        String seconds;
        private String key;

        VideoLength(String key, String seconds) {
            this.key = key;
            this.seconds = seconds;
        }

        public static VideoLength fromValue(String s) {
            for (VideoLength e : values()) {
                if (e.key.equals(s)) {
                    return e;
                }
            }
            // Throws IllegalStateException rather than the IllegalArgumentException used for
            // creative types; the constructor's catch wraps both alike.
            throw new IllegalStateException("'" + s + "'  is not a valid AppNext video length.");
        }
    }

}
