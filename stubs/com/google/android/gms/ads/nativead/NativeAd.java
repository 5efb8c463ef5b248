package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import org.json.JSONObject;

/**
 * Stand-in for Google Mobile Ads' NativeAd: one entry of the stand-in inventory. A key missing
 * from the entry leaves that asset null; the inventory has no icon or media.
 */
public class NativeAd {

    private final String headline;
    private final String body;
    private final String callToAction;
    private final Double starRating;
    private final long valueMicros;
    private final ResponseInfo responseInfo;
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean paid;

    public NativeAd(JSONObject entry, AdListener adListener) {
        headline = entry.optString("headline", null);
        body = entry.optString("body", null);
        callToAction = entry.optString("callToAction", null);
        starRating = entry.has("starRating") ? entry.optDouble("starRating") : null;
        valueMicros = entry.optLong("valueMicros");
        responseInfo = new ResponseInfo(new AdapterResponseInfo(entry.optString("adSourceName", null)));
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Double getStarRating() {
        return starRating;
    }

    /**
     * Always null, so no icon is ever shown, whereas a real ad can carry one.
     */
    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void destroy() {
        onPaidEventListener = null;
    }

    /** Called by NativeAdView when the ad is shown: the paid event goes out once per ad. */
    void recordImpression() {
        // The real SDK raises paid events itself; here only NativeAdView.setNativeAd triggers one,
        // once per ad, and only if a listener was set beforehand.
        if (paid || onPaidEventListener == null) return;
        paid = true;
        onPaidEventListener.onPaidEvent(new AdValue(valueMicros));
    }

    void performClick() {
        adListener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
