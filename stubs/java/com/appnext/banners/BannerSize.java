// Stand-in for the Appnext SDK's BannerSize: the two banner sizes the adapter asks for.
package com.appnext.banners;

public enum BannerSize {
    BANNER, MEDIUM_RECTANGLE
}
