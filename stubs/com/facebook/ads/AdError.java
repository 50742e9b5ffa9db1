package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad service: the error an ad reports.
 */
public class AdError {
}
