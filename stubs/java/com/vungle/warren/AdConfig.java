// Stand-in for the Vungle SDK's AdConfig. The stand-in ad has no video, sound or rotation, so these
// play options have no effect on it.
package com.vungle.warren;

public final class AdConfig {
    public void setAutoRotate(boolean autoRotate) {
    }

    public void setMuted(boolean muted) {
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }
}
