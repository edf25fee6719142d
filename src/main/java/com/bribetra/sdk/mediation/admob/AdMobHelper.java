package com.bribetra.sdk.mediation.admob;

/**
 * Type of AdMobNetwork's callbacks field, which nothing reads.
 */
final class AdMobHelper {
}
