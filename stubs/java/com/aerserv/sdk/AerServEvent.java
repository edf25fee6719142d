// Stand-in for the AerServ SDK's AerServEvent: the events the AerServ stand-in sends.
package com.aerserv.sdk;

public enum AerServEvent {
    PRELOAD_READY, AD_LOADED, AD_FAILED, AD_IMPRESSION, AD_CLICKED, AD_DISMISSED
}
