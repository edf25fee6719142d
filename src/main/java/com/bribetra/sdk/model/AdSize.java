package com.bribetra.sdk.model;

/** A banner's size in pixels, under another family's name. */
public class AdSize extends AdViewSize {

    public AdSize(int width, int height) {
        super(width, height);
    }
}
