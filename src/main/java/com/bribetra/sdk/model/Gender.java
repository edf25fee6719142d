/*
 * User gender; UNKNOWN is a value of its own, apart from a null field.
 */
package com.bribetra.sdk.model;

public enum Gender {
    MALE, FEMALE, UNKNOWN
}
