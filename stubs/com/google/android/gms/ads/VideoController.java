package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' VideoController. The stand-in serves no video.
 */
public class VideoController {

    /**
     * Fixed false, unlike the real controller.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
