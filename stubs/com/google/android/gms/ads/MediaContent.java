package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' MediaContent. The stand-in inventory serves no media, so no ad
 * returns one.
 */
public interface MediaContent {

    VideoController getVideoController();
}
