package com.bribetra.sdk.exception.requirement;

/** The SDK was not started with its app key. */
public class InitException extends Exception {
}
