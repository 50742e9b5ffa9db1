package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad service: an ad that a listener is told about.
 */
public interface Ad {
}
