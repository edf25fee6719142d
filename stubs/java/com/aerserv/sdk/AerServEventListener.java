// Stand-in for the AerServ SDK's AerServEventListener: receives every AerServ ad event, with its
// arguments (AD_FAILED: the message).
package com.aerserv.sdk;

import java.util.List;

public interface AerServEventListener {
    void onAerServEvent(AerServEvent event, List<Object> args);
}
