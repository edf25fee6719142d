// Stand-in for the Flurry SDK's FlurryAdErrorType: the step an ad error happened in.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH
}
