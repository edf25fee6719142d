// Stand-in for the Vungle SDK's InitCallback: the outcome of Vungle.init.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable error);

    void onAutoCacheAdAvailable(String placementId);
}
