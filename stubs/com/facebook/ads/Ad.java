// Stand-in for Facebook Audience Network's Ad: the ad handed to an AdListener.
package com.facebook.ads;

/**
 * Audience Network's Ad also declares loadAd and destroy.
 */
public interface Ad {
}
