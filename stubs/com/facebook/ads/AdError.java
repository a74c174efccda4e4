// Stand-in for Facebook Audience Network's AdError: the error handed to AdListener.onError.
package com.facebook.ads;

/**
 * Audience Network's AdError carries a code and message.
 */
public class AdError {
}
