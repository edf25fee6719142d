// Stand-in for the MediaBrix SDK's IAdEventsListener: the callbacks the MediaBrix stand-in delivers
// (SDK started; zone ready, unavailable or closed).
package com.mediabrix.android.api;

public interface IAdEventsListener {
    void onStarted(String status);

    void onAdReady(String zone);

    void onAdUnavailable(String zone);

    void onAdClosed(String zone);
}
