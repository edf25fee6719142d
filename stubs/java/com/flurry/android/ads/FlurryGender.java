// Stand-in for the Flurry SDK's FlurryGender, with the code FlurryAgent.setGender takes.
package com.flurry.android.ads;

public enum FlurryGender {
    FEMALE, MALE;

    public int getCode() {
        return ordinal();
    }
}
