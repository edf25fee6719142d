// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), the kit handed to Fabric. No crash
// reporting is done.
package com.crashlytics.android;

public class Crashlytics {
}
