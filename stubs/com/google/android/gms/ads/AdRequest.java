/*
 * Stand-in for the ad SDK, which is not served here: only the members the app calls. No network;
 * the ads are plain placeholders.
 */
package com.google.android.gms.ads;

/**
 * One ad request; it carries nothing.
 */
public final class AdRequest {
}
