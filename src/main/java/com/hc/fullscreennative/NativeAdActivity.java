/*
 * Builds the single full-screen ad. onCreate finds the manager by ad id, picks a layout, binds the
 * ad, then schedules the countdown, the close button and the optional open-store button on one
 * main-looper handler. The layout, the corner and the open-store share all come from the shared
 * plugin config and one Random. finish cancels every pending step before it closes the manager, so
 * nothing scheduled touches the screen afterwards.
 */
package com.hc.fullscreennative;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;
import java.util.Random;

/**
 * The full-screen ad that NativeAdManager.showNativeAd starts. Only the ad id comes in the
 * intent: the ad is the one its manager holds in AdManagerMap. However the screen ends, the
 * manager's onAdClose runs, so a new load is needed before the next show, unless one completed
 * during this one.
 */
public class NativeAdActivity extends Activity {

    public static final String AdIdStringExtra = "AdIdStringExtra";

    /**
     * One Random per screen serves the layout, corner and open-store draws.
     */
    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when onCreate finds no manager; finish checks for that.
     */
    private NativeAdManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = AdManagerMap.getInstance().getManager(getIntent().getStringExtra(AdIdStringExtra));
        // A manager found without an ad still gets onAdClose from this finish, because manager is
        // already set.
        if (manager == null || manager.nativeAd == null) {
            finish();
            return;
        }

        // The config is static and shared, so a change from setNativeAdConfig or applyFromJson
        // applies to the next screen created.
        NativeAdPluginConfig config = NativeAdManager.getNativeAdPluginConfig();
        LayoutRegistry registry = new LayoutRegistry();
        // Null means the config named no supported layout, and the shared selector's rotation
        // chooses the layout instead.
        String layoutName = config.pickLayoutName(random, registry);
        setContentView(layoutName != null
                ? registry.getLayoutId(layoutName)
                : NativeFullscreenLayoutSelector.getInstance().getLayoutForNextShow());

        NativeAdView adView = findViewById(R.id.native_ad_view);
        // Every candidate layout must contain native_ad_view, because binding and the open-store
        // tap depend on it.
        manager.populateNativeAdView(manager.nativeAd, adView);
        setupCloseButton(config);
        setupOpenStoreButton(config, adView);
    }

    /**
     * tv_countdown shows each countdown value for a second. Then btn_close appears after the
     * appear delay, and takes taps after the enable delay more. Both sit in the picked corner.
     */
    private void setupCloseButton(NativeAdPluginConfig config) {
        View btnClose = findViewById(R.id.btn_close);
        TextView tvCountdown = findViewById(R.id.tv_countdown);

        // Converts dp to pixels for the screen density and truncates the result; 48 dp at density
        // 2.0 gives 96 px.
        int sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                config.getCloseButtonSizeDp(), getResources().getDisplayMetrics());
        int gravity = config.pickPosition(random).gravity;
        for (View view : new View[]{btnClose, tvCountdown}) {
            // The cast requires both views to sit directly in a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = gravity;
            params.width = sizePx;
            params.height = sizePx;
            view.setLayoutParams(params);
        }
        // The button stays hidden and disabled until the delayed steps below, so taps during the
        // countdown do nothing.
        btnClose.setVisibility(View.GONE);
        btnClose.setEnabled(false);

        List<Integer> countdown = config.getCountdownPhase1();
        // Each value shows a second after the previous one: for 5, 4, 3, 2, 1 the texts "5s" to
        // "1s" appear at 0, 1000, and so on up to 4000 ms.
        for (int i = 0; i < countdown.size(); i++) {
            String text = countdown.get(i) + "s";
            handler.postDelayed(() -> tvCountdown.setText(text), i * 1000L);
        }
        // Traced with five values, appear delay 1 and enable delay 1: the countdown hides at 5000
        // ms, the button shows at 6000 ms and takes taps from 7000 ms. An empty list makes
        // countdownEnd 0.
        long countdownEnd = countdown.size() * 1000L;
        long appear = countdownEnd + config.getDelayAppearCloseButtonSeconds() * 1000L;
        handler.postDelayed(() -> tvCountdown.setVisibility(View.GONE), countdownEnd);
        handler.postDelayed(() -> btnClose.setVisibility(View.VISIBLE), appear);
        handler.postDelayed(() -> {
            btnClose.setEnabled(true);
            // The click listener is attached only here, so a tap on the visible but disabled
            // button cannot finish the screen.
            btnClose.setOnClickListener(v -> finish());
        }, appear + config.getDelayEnableCloseButtonSeconds() * 1000L);
    }

    /**
     * In the configured share of shows, btn_open_store shows for the disappear delay. A tap on it
     * is a tap on the ad's call to action.
     */
    private void setupOpenStoreButton(NativeAdPluginConfig config, NativeAdView adView) {
        // nextInt(100) yields 0 to 99, so a percent of 30 shows the button on 30 of 100 outcomes,
        // 0 never shows it and 100 always does.
        if (random.nextInt(100) >= config.getFullscreenOpenStoreModePercent()) return;
        View btnOpenStore = findViewById(R.id.btn_open_store);
        btnOpenStore.setVisibility(View.VISIBLE);
        // Clicking the ad's own call-to-action view makes the tap count as an ad click, as
        // FullscreenTest expects.
        btnOpenStore.setOnClickListener(v -> adView.getCallToActionView().performClick());
        // A value of 0 hides the button on the next looper pass.
        handler.postDelayed(() -> btnOpenStore.setVisibility(View.GONE),
                config.getDisappearOpenStoreSeconds() * 1000L);
    }

    @Override
    public void finish() {
        super.finish();
        // Cancels the countdown, close-button and open-store steps that are still queued.
        handler.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.onAdClose();
        }
    }
}
