/*
 * A FrameLayout that pads itself so its children stay clear of the system bars and display cutout,
 * and optionally the keyboard. The insets listener set up in init recomputes the padding on each
 * insets pass. For each enabled edge it adds the inset to the padding the view had at its first
 * pass. The setters change these options and ask for a new pass, as does attaching to a window, so
 * changes apply on the next dispatch rather than at once.
 */
package com.hc.fullscreennative;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SafeAreaLayout extends FrameLayout {
    private boolean padStart = true;
    private boolean padTop = true;
    private boolean padEnd = true;
    private boolean padBottom = true;
    private boolean includeIme = false;
    private boolean consumeInsets = false;

    /**
     * Padding captured at the first insets pass. Every later pass sets padding to this base plus
     * insets, so insets never stack, and padding set elsewhere afterwards is overwritten.
     */
    private int basePaddingStart, basePaddingTop, basePaddingEnd, basePaddingBottom;
    private boolean baseCaptured = false;

    public SafeAreaLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public SafeAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SafeAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void captureBasePaddingIfNeeded() {
        if (!baseCaptured) {
            basePaddingStart = ViewCompat.getPaddingStart(this);
            basePaddingTop = getPaddingTop();
            basePaddingEnd = ViewCompat.getPaddingEnd(this);
            basePaddingBottom = getPaddingBottom();
            baseCaptured = true;
        }
    }

    private void init() {
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            captureBasePaddingIfNeeded();

            Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            DisplayCutoutCompat cutout = insets.getDisplayCutout();
            Insets cutoutInsets = Insets.NONE;
            if (cutout != null) {
                cutoutInsets = Insets.of(
                        cutout.getSafeInsetLeft(),
                        cutout.getSafeInsetTop(),
                        cutout.getSafeInsetRight(),
                        cutout.getSafeInsetBottom()
                );
            }

            Insets imeInsets = includeIme ? insets.getInsets(WindowInsetsCompat.Type.ime()) : Insets.NONE;

            // Each side takes the larger of the bar and cutout insets rather than their sum: a
            // 24px status bar with a 32px top cutout gives 32.
            int sLeft = Math.max(sysBars.left, cutoutInsets.left);
            int sTop = Math.max(sysBars.top, cutoutInsets.top);
            int sRight = Math.max(sysBars.right, cutoutInsets.right);
            int sBottom = Math.max(sysBars.bottom, cutoutInsets.bottom);

            if (includeIme) {
                sBottom = Math.max(sBottom, imeInsets.bottom);
            }

            // Insets are physical sides, so in right-to-left layouts start takes the right one.
            boolean rtl = ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL;
            // Example: with padStart on, base start 16, left-to-right layout and sLeft 40, the
            // result is 56; with padStart off it stays 16.
            int newStart = padStart ? basePaddingStart + (rtl ? sRight : sLeft) : basePaddingStart;
            int newTop = padTop ? basePaddingTop + sTop : basePaddingTop;
            int newEnd = padEnd ? basePaddingEnd + (rtl ? sLeft : sRight) : basePaddingEnd;
            int newBottom = padBottom ? basePaddingBottom + sBottom : basePaddingBottom;

            ViewCompat.setPaddingRelative(v, newStart, newTop, newEnd, newBottom);

            // Returning CONSUMED keeps the insets from reaching child views; otherwise they pass
            // on unchanged.
            return consumeInsets ? WindowInsetsCompat.CONSUMED : insets;
        });
    }

    // 外部接口
    public void setPadEdges(boolean start, boolean top, boolean end, boolean bottom) {
        padStart = start;
        padTop = top;
        padEnd = end;
        padBottom = bottom;
        ViewCompat.requestApplyInsets(this);
    }

    public void setIncludeIme(boolean include) {
        includeIme = include;
        ViewCompat.requestApplyInsets(this);
    }

    public void setConsumeInsets(boolean consume) {
        consumeInsets = consume;
        ViewCompat.requestApplyInsets(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for an insets pass once the view is in a window, so the padding is set from the
        // start.
        ViewCompat.requestApplyInsets(this);
    }
}
