package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad (no ad SDK is served here): what listeners are told
 * about.
 */
public interface Ad {
}
