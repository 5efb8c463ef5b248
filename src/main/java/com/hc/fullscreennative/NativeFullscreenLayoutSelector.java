/*
 * Process-wide singleton that picks which fullscreen layout the next show uses. It keeps one
 * layout for three shows, then switches to a random different one.
 */
package com.hc.fullscreennative;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NativeFullscreenLayoutSelector {
    private static NativeFullscreenLayoutSelector instance;

    private int currentLayoutRes = 0;
    private int showCount = 0;
    private final Random random = new Random();
    private final List<Integer> layoutResList = new ArrayList<>();

    private NativeFullscreenLayoutSelector() {
        layoutResList.add(R.layout.native_fullscreen_style_01);
        layoutResList.add(R.layout.native_fullscreen_style_02);
        layoutResList.add(R.layout.native_fullscreen_style_03);
        layoutResList.add(R.layout.native_fullscreen_style_04);
        layoutResList.add(R.layout.native_fullscreen_style_05);
        // If you have more layouts, add them here.
    }

    public static synchronized NativeFullscreenLayoutSelector getInstance() {
        if (instance == null) {
            instance = new NativeFullscreenLayoutSelector();
        }
        return instance;
    }

    public int getLayoutForNextShow() {
        // Trace: at showCount 0 layout A is picked and returned; counts 1 and 2 return A; at count
        // 3 a layout other than A is drawn, and so on every third show.
        if (currentLayoutRes == 0 || showCount % 3 == 0) {
            currentLayoutRes = randomNewLayout();
        }
        showCount++;
        return currentLayoutRes;
    }

    private int randomNewLayout() {
        if (layoutResList.isEmpty()) return R.layout.fullscreen_native;
        if (layoutResList.size() == 1) return layoutResList.get(0);
        int newLayout;
        // Redraws until the result differs from the current layout; with at least two entries,
        // another one always exists.
        do {
            newLayout = layoutResList.get(random.nextInt(layoutResList.size()));
        } while (newLayout == currentLayoutRes);
        return newLayout;
    }
}
