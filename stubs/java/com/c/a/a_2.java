// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), the kit handed to Fabric, under the
// obfuscated name the app uses. No crash reporting is done.
package com.c.a;

public class a_2 {
}
