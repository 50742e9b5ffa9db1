package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad service: every device is served the same here.
 */
public class AdSettings {

    /**
     * Ignored here; Audience Network registers the hash as a test device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
