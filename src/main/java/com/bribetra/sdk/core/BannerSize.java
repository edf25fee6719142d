package com.bribetra.sdk.core;

import com.bribetra.sdk.model.AdViewSize;

/** A banner size resolved to pixels (MailRu). */
public class BannerSize extends AdViewSize {

    public BannerSize(int width, int height) {
        super(width, height);
    }
}
