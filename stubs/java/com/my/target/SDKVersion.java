// Stand-in for the myTarget SDK's SDKVersion: only its class is named, to see that the SDK is
// present.
package com.my.target;

public final class SDKVersion {
    private SDKVersion() {
    }
}
