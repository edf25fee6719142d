// Stand-in for the AdColony SDK's app options (returned by a_2.a()): b() and a(m) get and set the
// user metadata.
package com.adcolony.sdk;

public final class AdColonyAppOptions {
    private m userMetadata;

    AdColonyAppOptions() {
    }

    public m b() {
        return this.userMetadata;
    }

    public AdColonyAppOptions a(m userMetadata) {
        this.userMetadata = userMetadata;
        return this;
    }
}
