package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for Google Mobile Ads' AdLoader (the ad service is not served here). It serves native
 * ads from the inventory file named by the system property "ads.inventory": a JSON object keyed
 * by ad unit id. A unit missing from it, or no file, fails with code 3, "No fill.". Results come
 * on the main looper.
 */
public class AdLoader {

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdLoadedListener = builder.nativeAdLoadedListener;
        adListener = builder.adListener;
    }

    /**
     * Ignores the request and rereads the inventory file on every call instead of asking the ad
     * service; the result is always posted, never delivered during the call.
     */
    public void loadAd(AdRequest adRequest) {
        JSONObject entry = readInventory().optJSONObject(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (entry == null) {
                adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            } else {
                nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(entry, adListener));
            }
        });
    }

    private static JSONObject readInventory() {
        String path = System.getProperty("ads.inventory");
        if (path == null) return new JSONObject();
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    public static class Builder {

        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            // The context is ignored.
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
