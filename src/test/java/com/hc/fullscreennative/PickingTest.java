/*
 * Plain JUnit tests, with no Android runtime, of WeightedPicker's weighted draw and of the layout
 * selector's rotation.
 */
package com.hc.fullscreennative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/** Plain JVM: the layout selector here is a fresh instance, not the one the Android tests share. */
public class PickingTest {

    /** A Random whose nextDouble gives a set value. */
    private static Random fixed(double value) {
        // Only nextDouble is fixed, so the picker's draw is pinned to the given value.
        return new Random() {
            @Override
            public double nextDouble() {
                return value;
            }
        };
    }

    @Test
    public void weightedPickerFollowsTheWeights() {
        // Insertion order is kept, so the draw walks "skipped", "a" and "b" in that order; the
        // zero weight takes no share.
        Map<String, Integer> weights = new LinkedHashMap<>();
        weights.put("skipped", 0);
        weights.put("a", 1);
        weights.put("b", 3);

        // Read as shares of the total weight of 4: 0.2 gives 0.8, inside a's share of 1, while 0.3
        // gives 1.2 and 0.99 gives 3.96, both in b's share.
        assertEquals("a", WeightedPicker.pick(weights, "none", fixed(0.2)));
        assertEquals("b", WeightedPicker.pick(weights, "none", fixed(0.3)));
        assertEquals("b", WeightedPicker.pick(weights, "none", fixed(0.99)));
        // A map with only a negative weight and a null map both fall back to the default.
        assertEquals("none", WeightedPicker.pick(Collections.singletonMap("a", -2), "none", fixed(0.5)));
        assertEquals("none", WeightedPicker.pick(null, "none", fixed(0.5)));
    }

    @Test
    public void layoutSelectorKeepsAStyleForThreeShows() {
        // No other test in this JVM uses this selector, so the rotation starts fresh here.
        NativeFullscreenLayoutSelector selector = NativeFullscreenLayoutSelector.getInstance();
        int first = selector.getLayoutForNextShow();

        // Each style is returned for three calls in a row, and then a different style follows.
        assertEquals(first, selector.getLayoutForNextShow());
        assertEquals(first, selector.getLayoutForNextShow());
        int fourth = selector.getLayoutForNextShow();
        assertNotEquals(first, fourth);
        assertEquals(fourth, selector.getLayoutForNextShow());
        assertEquals(fourth, selector.getLayoutForNextShow());
        assertNotEquals(fourth, selector.getLayoutForNextShow());
    }
}
