// Stand-in for the Flurry SDK's FlurryConsent: whether GDPR applies, and the consent strings (e.g.
// "IAB"). The stand-in ads are not personalised, so it is accepted and not used.
package com.flurry.android;

import java.util.Map;

public final class FlurryConsent {
    public FlurryConsent(boolean gdprScope, Map<String, String> consentStrings) {
    }
}
