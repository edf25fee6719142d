package com.bribetra.sdk.exception.requirement;

/** No active network connection. */
public class NetworkStateException extends Exception {
}
