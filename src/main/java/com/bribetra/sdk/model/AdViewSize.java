package com.bribetra.sdk.model;

/** A banner's size in pixels. */
public class AdViewSize {

    public final int width;
    public final int height;

    /**
     * No range check; zero or negative sizes are kept as given.
     */
    public AdViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
