/*
 * Maps each corner to FrameLayout gravity flags, which NativeAdActivity applies to both the close
 * button and the countdown.
 */
package com.hc.fullscreennative;

import android.view.Gravity;

/**
 * The corner of the full screen that holds the close button and the countdown.
 */
public enum CloseButtonPosition {
    TOP_LEFT(Gravity.TOP | Gravity.START),
    TOP_RIGHT(Gravity.TOP | Gravity.END),
    BOTTOM_LEFT(Gravity.BOTTOM | Gravity.START),
    BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.END);

    /**
     * START and END follow the layout direction, so left and right swap in right-to-left layouts.
     */
    public final int gravity;

    CloseButtonPosition(int gravity) {
        this.gravity = gravity;
    }
}
