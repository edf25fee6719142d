/*
 * Event kinds; only these two constants exist, so a switch needs two cases.
 */
package com.bribetra.sdk.model;

public enum EventType {
    FillRate, LoadingStatus
}
