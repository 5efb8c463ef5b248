package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for Google Mobile Ads' MediaView: an empty frame, since the stand-in serves no media.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real view shows it.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
