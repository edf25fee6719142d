package com.bribetra.sdk.exception.requirement;

/** The app lacks the INTERNET permission. */
public class PermissionException extends Exception {
}
