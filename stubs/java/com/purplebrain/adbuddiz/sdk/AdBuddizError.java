// Stand-in for the AdBuddiz SDK's AdBuddizError: the error showAd reports when no ad is cached.
package com.purplebrain.adbuddiz.sdk;

public final class AdBuddizError {
}
