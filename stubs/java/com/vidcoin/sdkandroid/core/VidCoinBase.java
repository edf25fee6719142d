// Stand-in for the VidCoin SDK's VidCoinBase: the user-information keys and gender values.
package com.vidcoin.sdkandroid.core;

public abstract class VidCoinBase {
    public enum VCUserInfos {
        VC_USER_BIRTH_YEAR, VC_USER_GENDER
    }

    public enum VCUserGender {
        VC_USER_GENDER_MALE, VC_USER_GENDER_FEMALE
    }
}
