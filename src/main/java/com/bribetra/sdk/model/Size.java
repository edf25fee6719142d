package com.bribetra.sdk.model;

/** A banner's size in pixels, under another family's name. */
public class Size extends AdViewSize {

    public Size(int width, int height) {
        super(width, height);
    }
}
