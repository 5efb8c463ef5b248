package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ResponseInfo: holds the adapter that served the ad.
 */
public class ResponseInfo {

    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(AdapterResponseInfo loadedAdapterResponseInfo) {
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }

    @Override
    public String toString() {
        // Only the source name, unlike the real JSON output.
        return "ResponseInfo{adSource=" + loadedAdapterResponseInfo.getAdSourceName() + "}";
    }
}
