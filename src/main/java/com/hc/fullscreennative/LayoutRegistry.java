/*
 * Maps layout resource names to layout ids; NativeAdActivity builds one per show and uses it both
 * to filter config names and to resolve the name it picked.
 */
package com.hc.fullscreennative;

import java.util.HashMap;
import java.util.Map;

/**
 * The full-screen layouts that config weights may name, by resource name.
 */
public class LayoutRegistry {

    /**
     * Keys are the exact resource names, so lookups are case-sensitive.
     */
    private final Map<String, Integer> layouts = new HashMap<>();

    public LayoutRegistry() {
        layouts.put("native_fullscreen_style_01", R.layout.native_fullscreen_style_01);
        layouts.put("native_fullscreen_style_02", R.layout.native_fullscreen_style_02);
        layouts.put("native_fullscreen_style_03", R.layout.native_fullscreen_style_03);
        layouts.put("native_fullscreen_style_04", R.layout.native_fullscreen_style_04);
        layouts.put("native_fullscreen_style_05", R.layout.native_fullscreen_style_05);
    }

    public boolean isSupported(String name) {
        return layouts.containsKey(name);
    }

    public int getLayoutId(String name) {
        // For an unknown name the map returns null and unboxing it throws, so only names that
        // passed isSupported may come here.
        return layouts.get(name);
    }
}
