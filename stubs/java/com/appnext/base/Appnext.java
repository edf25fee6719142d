// Stand-in for the Appnext SDK's Appnext settings entry. The stand-in ads are not personalised, so
// the parameters set (e.g. "consent") have no effect on them.
package com.appnext.base;

public final class Appnext {
    private Appnext() {
    }

    public static void setParam(String key, String value) {
    }
}
