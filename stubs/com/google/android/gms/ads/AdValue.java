package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdValue: the revenue of one impression, in micros.
 */
public class AdValue {

    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
