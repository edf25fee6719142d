// Stand-in for the VidCoin SDK's VidCoin entry point. The SDK's VidCoin adapter serves no ads, so
// the user information it sets is accepted and not used.
package com.vidcoin.sdkandroid;

import com.vidcoin.sdkandroid.core.VidCoinBase;

import java.util.Map;

public final class VidCoin {
    private static final VidCoin INSTANCE = new VidCoin();

    private VidCoin() {
    }

    public static VidCoin getInstance() {
        return INSTANCE;
    }

    public void setUserInfos(Map<VidCoinBase.VCUserInfos, String> userInfos) {
    }
}
