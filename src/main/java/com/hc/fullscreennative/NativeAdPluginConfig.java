/*
 * Stores the tuning values for native ad shows: close button size and timings, open-store share,
 * phase-one countdown, and weights for flow, close button position and layout. applyFromJson
 * merges a JSON object into the current values, so keys it lacks keep their earlier values, and
 * clamps the numbers afterwards. The pick methods pass these weights to WeightedPicker with a
 * fallback value.
 */
package com.hc.fullscreennative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Native ad plugin settings, applied from JSON. One static instance, returned by
 * NativeAdManager.getNativeAdPluginConfig, is shared by all managers.
 */
public class NativeAdPluginConfig {

    private static final String TAG = "NativeAdPluginConfig";

    /**
     * The default of 25 lies inside the 24 to 96 range enforced by validateAndNormalize.
     */
    private int closeButtonSizeDp = 25;

    private int disappearOpenStoreSeconds = 5;

    private int delayAppearCloseButtonSeconds = 1;

    private int delayEnableCloseButtonSeconds = 1;

    /**
     * Clamped to 0 to 100. The default of 0 is the lowest share.
     */
    private int fullscreenOpenStoreModePercent = 0;

    /**
     * Kept as a mutable list so applyFromJson can clear and refill it.
     */
    private List<Integer> countdownPhase1 =
            new ArrayList<>(Arrays.asList(5, 4, 3, 2, 1));

    private final EnumMap<FlowType, Integer> flowWeights = new EnumMap<>(FlowType.class);

    private final EnumMap<CloseButtonPosition, Integer> positionWeights =
            new EnumMap<>(CloseButtonPosition.class);

    /**
     * Maps layout resource names to weights. The five defaults have equal weight 1.
     */
    private final java.util.Map<String, Integer> layoutWeights = new java.util.HashMap<>();

    public NativeAdPluginConfig() {
        resetDefaults();
    }

    /**
     * Called only from the constructor. Later JSON replaces maps but never resets them to these
     * defaults.
     */
    private void resetDefaults() {
        flowWeights.clear();
        flowWeights.put(FlowType.DEFAULT, 100);
        positionWeights.clear();
        positionWeights.put(CloseButtonPosition.TOP_RIGHT, 100);
        layoutWeights.clear();
        layoutWeights.put("native_fullscreen_style_01", 1);
        layoutWeights.put("native_fullscreen_style_02", 1);
        layoutWeights.put("native_fullscreen_style_03", 1);
        layoutWeights.put("native_fullscreen_style_04", 1);
        layoutWeights.put("native_fullscreen_style_05", 1);
    }

    public void applyFromJson(String json) {
        // Null or empty input is ignored. Invalid JSON is logged and not thrown.
        if (json == null || json.isEmpty()) return;
        try {
            applyFromJson(new JSONObject(json));
        } catch (Exception e) {
            LogServices.e(TAG, "Config parse error", e);
        }
    }

    public void applyFromJson(JSONObject json) {
        // Each key falls back to its current value. For example, {"close_button_size":40} changes
        // only the size.
        closeButtonSizeDp = json.optInt("close_button_size", closeButtonSizeDp);
        disappearOpenStoreSeconds = json.optInt("disappear_open_store", disappearOpenStoreSeconds);
        delayAppearCloseButtonSeconds = json.optInt("delay_appear_close_button", delayAppearCloseButtonSeconds);
        delayEnableCloseButtonSeconds = json.optInt("delay_enable_close_button", delayEnableCloseButtonSeconds);
        fullscreenOpenStoreModePercent = json.optInt("fullscreenOpenStoreModePercent", fullscreenOpenStoreModePercent);

        if (json.has("countdown_phase1")) {
            // A value that is not an array is ignored. An array replaces the whole list, and
            // non-numeric items become 0, so [3,"x"] becomes [3,0].
            JSONArray arr = json.optJSONArray("countdown_phase1");
            if (arr != null) {
                countdownPhase1.clear();
                for (int i = 0; i < arr.length(); i++) {
                    countdownPhase1.add(arr.optInt(i));
                }
            }
        }

        // A map is replaced only when its JSON object is present.
        parseWeights(json.optJSONObject("flow"), flowWeights, FlowType.class);
        parseWeights(json.optJSONObject("close_button_position"), positionWeights, CloseButtonPosition.class);

        JSONObject layouts = json.optJSONObject("layouts");
        if (layouts != null) {
            // A present "layouts" object replaces every layout entry. Non-integer weights become
            // 0.
            layoutWeights.clear();
            Iterator<String> it = layouts.keys();
            while (it.hasNext()) {
                String key = it.next();
                layoutWeights.put(key, layouts.optInt(key, 0));
            }
        }

        // Clamping runs after all reads, so it also covers newly applied values.
        validateAndNormalize();
    }

    private <E extends Enum<E>> void parseWeights(
            JSONObject obj,
            java.util.Map<E, Integer> target,
            Class<E> enumClass
    ) {
        if (obj == null) return;
        // Cleared as soon as the object exists, so {"flow":{}} leaves no weights. Keys are
        // upper-cased with Locale.ROOT, so "top_right" maps to TOP_RIGHT. Unknown names are caught
        // and skipped.
        target.clear();
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                E value = Enum.valueOf(enumClass, key.toUpperCase(java.util.Locale.ROOT));
                target.put(value, obj.optInt(key, 0));
            } catch (Exception ignored) {
            }
        }
    }

    private void validateAndNormalize() {
        // Limits the size to 24 to 96, so 10 becomes 24 and 200 becomes 96. Weight values are not
        // clamped.
        closeButtonSizeDp = Math.max(24, Math.min(96, closeButtonSizeDp));
        disappearOpenStoreSeconds = Math.max(0, disappearOpenStoreSeconds);
        delayAppearCloseButtonSeconds = Math.max(0, delayAppearCloseButtonSeconds);
        delayEnableCloseButtonSeconds = Math.max(0, delayEnableCloseButtonSeconds);
        fullscreenOpenStoreModePercent = Math.max(0, Math.min(100, fullscreenOpenStoreModePercent));
    }

    public FlowType pickFlow(Random random) {
        return WeightedPicker.pick(flowWeights, FlowType.DEFAULT, random);
    }

    public CloseButtonPosition pickPosition(Random random) {
        return WeightedPicker.pick(positionWeights, CloseButtonPosition.TOP_RIGHT, random);
    }

    public String pickLayoutName(Random random, LayoutRegistry registry) {
        // Only layouts the registry supports are candidates. If none are, null is passed as the
        // fallback.
        java.util.Map<String, Integer> filtered = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, Integer> entry : layoutWeights.entrySet()) {
            if (registry.isSupported(entry.getKey())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        return WeightedPicker.pick(filtered, null, random);
    }

    public int getCloseButtonSizeDp() {
        return closeButtonSizeDp;
    }

    public int getDisappearOpenStoreSeconds() {
        return disappearOpenStoreSeconds;
    }

    public int getDelayAppearCloseButtonSeconds() {
        return delayAppearCloseButtonSeconds;
    }

    public int getDelayEnableCloseButtonSeconds() {
        return delayEnableCloseButtonSeconds;
    }

    /** The share of full-screen shows, 0 to 100, that show the open-store button. */
    public int getFullscreenOpenStoreModePercent() {
        return fullscreenOpenStoreModePercent;
    }

    public List<Integer> getCountdownPhase1() {
        // Returns the stored list itself, not a copy.
        return countdownPhase1;
    }
}
