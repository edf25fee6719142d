// Stand-in for the AdColony SDK's app options (returned by AdColony.getAppOptions()):
// getUserMetadata() and setUserMetadata(AdColonyUserMetadata) get and set the user metadata.
package com.adcolony.sdk;

public final class AdColonyAppOptions {
    private AdColonyUserMetadata userMetadata;

    AdColonyAppOptions() {
    }

    public AdColonyUserMetadata getUserMetadata() {
        return this.userMetadata;
    }

    public AdColonyAppOptions setUserMetadata(AdColonyUserMetadata userMetadata) {
        this.userMetadata = userMetadata;
        return this;
    }
}
