/*
 * Picks a map key at random with chance proportional to its positive weight, or returns
 * defaultValue for a null or empty map or when no weight is positive. With A=1 and B=3, r runs
 * 0–3, and r=2 passes A's cumulative 1 and lands on B.
 */
package com.hc.fullscreennative;

import java.util.Map;
import java.util.Random;

public class WeightedPicker {
    public static <T> T pick(Map<T, Integer> weights, T defaultValue, Random random) {
        if (weights == null || weights.isEmpty()) return defaultValue;
        long sum = 0;
        for (Integer w : weights.values()) {
            if (w > 0) sum += w;
        }
        if (sum <= 0) return defaultValue;
        long r = (long) (random.nextDouble() * sum);
        long cumulative = 0;
        for (Map.Entry<T, Integer> e : weights.entrySet()) {
            int w = e.getValue();
            if (w <= 0) continue;
            cumulative += w;
            if (r < cumulative) return e.getKey();
        }
        return defaultValue;
    }
}
