/*
 * Verifies the manifest declarations a network needs. checkPermission and checkActivity read the
 * package manager and add one readable line to a shared list for each failed requirement. check
 * then throws a single ManifestException that names them all, so every check must run before check
 * is called. checkInternet runs this whole cycle for the INTERNET permission alone.
 */
package com.bribetra.sdk.util.manifest;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bribetra.sdk.exception.mediation.ManifestException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Checks the app manifest for what a network needs. Each check records what is missing; check()
 * then reports everything recorded at once.
 */
public final class ManifestChecker {

    /**
     * Parallel to CONFIG_FLAGS: the name at an index matches the flag at the same index, so both
     * arrays must keep the same order and length.
     */
    private static final String[] CONFIG_NAMES = {
            "keyboard", "keyboardHidden", "orientation", "screenSize", "smallestScreenSize", "screenLayout", "uiMode"
    };
    private static final int[] CONFIG_FLAGS = {
            ActivityInfo.CONFIG_KEYBOARD, ActivityInfo.CONFIG_KEYBOARD_HIDDEN, ActivityInfo.CONFIG_ORIENTATION,
            ActivityInfo.CONFIG_SCREEN_SIZE, ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE,
            ActivityInfo.CONFIG_SCREEN_LAYOUT, ActivityInfo.CONFIG_UI_MODE
    };

    private final String networkName;
    private final Activity activity;
    private final List<String> missing = new ArrayList<String>();

    public ManifestChecker(String networkName, Activity activity) {
        this.networkName = networkName;
        this.activity = activity;
    }

    /** The permission must be requested in the manifest. */
    public void checkPermission(String permission) {
        String[] requested = null;
        try {
            PackageInfo info = this.activity.getPackageManager()
                    .getPackageInfo(this.activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Null when the app requests no permissions; that case, or a failed lookup, counts as
            // missing.
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (requested == null || !Arrays.asList(requested).contains(permission)) {
            this.missing.add("permission " + permission);
        }
    }

    /**
     * The activity must be declared with these attribute values: android:configChanges (every flag
     * listed), android:theme, android:hardwareAccelerated and android:screenOrientation.
     */
    public void checkActivity(String name, Map<String, String> attributes) {
        ActivityInfo info;
        try {
            info = this.activity.getPackageManager().getActivityInfo(new ComponentName(this.activity, name), 0);
        } catch (PackageManager.NameNotFoundException e) {
            this.missing.add("activity " + name);
            // An undeclared activity is recorded once, and its attributes are not checked.
            return;
        }
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            String value = attribute.getValue();
            boolean ok;
            switch (attribute.getKey()) {
                case "android:configChanges":
                    ok = true;
                    for (String flag : value.split("\\|")) {
                        int index = Arrays.asList(CONFIG_NAMES).indexOf(flag);
                        // Every listed flag must be a known name whose bit is set, so
                        // orientation|screenSize needs both bits. An unknown name gives index -1
                        // and fails before the array is read.
                        ok &= index >= 0 && (info.configChanges & CONFIG_FLAGS[index]) != 0;
                    }
                    break;
                case "android:theme":
                    ok = info.theme != 0
                            && info.theme == this.activity.getResources().getIdentifier(value.substring(1), null, null);
                    break;
                case "android:hardwareAccelerated":
                    // Any value other than true, ignoring case, expects the flag to be clear.
                    ok = ((info.flags & ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0) == Boolean.parseBoolean(value);
                    break;
                case "android:screenOrientation":
                    // Any value other than portrait is compared with landscape.
                    ok = info.screenOrientation == ("portrait".equals(value)
                            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                default:
                    // An attribute this checker does not know is always reported.
                    ok = false;
            }
            if (!ok) {
                this.missing.add(attribute.getKey() + "=\"" + value + "\" on " + name);
            }
        }
    }

    /** The check every network needs at least: the INTERNET permission. */
    public static void checkInternet(String networkName, Activity activity) throws ManifestException {
        ManifestChecker checker = new ManifestChecker(networkName, activity);
        checker.checkPermission("android.permission.INTERNET");
        checker.check();
    }

    public void check() throws ManifestException {
        if (!this.missing.isEmpty()) {
            // The list is not cleared, so a second call throws again with the same entries.
            throw new ManifestException(this.networkName + ": the manifest lacks " + this.missing);
        }
    }
}
