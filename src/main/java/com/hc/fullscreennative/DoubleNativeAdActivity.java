/*
 * A two-slot screen: onCreate fills each slot from AdManagerMap by ad id and schedules the close
 * button, and finish cancels that step and closes each manager that filled a slot.
 */
package com.hc.fullscreennative;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Two ads on one full screen, started by NativeAdManager.showNativeAdDouble: each slot shows the
 * ad held by the manager of its ad id, and a slot with no loaded ad is hidden. When the screen
 * ends, each shown manager's onAdClose runs.
 */
public class DoubleNativeAdActivity extends Activity {

    /**
     * Seconds before the close button appears; a missing extra counts as 0.
     */
    public static final String CloseDelayIntExtra = "CloseDelayIntExtra";
    public static final String AdId1StringExtra = "AdId1StringExtra";
    public static final String AdId2StringExtra = "AdId2StringExtra";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only managers whose ad was shown are kept, so finish never closes a manager whose slot was
     * hidden.
     */
    private final List<NativeAdManager> managers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_native_double);
        fillSlot(R.id.ad_1, getIntent().getStringExtra(AdId1StringExtra));
        fillSlot(R.id.ad_2, getIntent().getStringExtra(AdId2StringExtra));

        View btnClose = findViewById(R.id.btn_close);
        // Unlike the single screen, the button is never disabled here, so it takes taps as soon as
        // it is visible.
        btnClose.setVisibility(View.GONE);
        btnClose.setOnClickListener(v -> finish());
        // With a delay of 3, the button appears after 3000 ms of looper time.
        handler.postDelayed(() -> btnClose.setVisibility(View.VISIBLE),
                getIntent().getIntExtra(CloseDelayIntExtra, 0) * 1000L);
    }

    private void fillSlot(int slotId, String adId) {
        View slot = findViewById(slotId);
        NativeAdManager manager = AdManagerMap.getInstance().getManager(adId);
        // A null ad id from a missing extra also ends here, unless a manager is held under null.
        if (manager == null || manager.nativeAd == null) {
            slot.setVisibility(View.GONE);
            return;
        }
        managers.add(manager);
        manager.populateNativeAdView(manager.nativeAd, slot.findViewById(R.id.native_ad_view));
    }

    @Override
    public void finish() {
        super.finish();
        // Drops the pending visibility change so it does not run after the screen ends.
        handler.removeCallbacksAndMessages(null);
        for (NativeAdManager manager : managers) {
            manager.onAdClose();
        }
    }
}
