/*
 * Bridges a Unity game to Google Mobile Ads native ads. It loads one native ad per ad unit and
 * shows it as a full-screen activity, a two-ad activity, a timed refreshing banner, or a
 * collapsible overlay laid over the activity's content view. State is shared across these paths:
 * nativeAd is the ad ready to show, nextNativeAd holds an ad that arrives during a show, and
 * isShowingAd is set by sendAdOpenedEvent and cleared by onAdClose. Every outcome goes back to
 * Unity through UnitySendMessage, using the object and method names given to the setters. The
 * expected order is init, then loadNativeAd, then a show after the loaded message, then onAdClose
 * when a full-screen show ends.
 */
package com.hc.fullscreennative;

import android.app.Activity;
import android.content.Intent;
import android.icu.util.ULocale;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class NativeAdManager {

    /**
     * Set by init. loadNativeAd and every show method do nothing while this is null.
     */
    private Activity unityActivity;

    /**
     * Unity object that receives all messages. While it is null, sendMessage drops every event.
     */
    private String gameObjectName;

    /**
     * Unity method names, one per event. A null name silences only that event.
     */
    private String onAdClosedMethodName;
    private String onAdClickMethodName;
    private String onAdLoadedMethodName;
    private String onAdLoadFailMethodName;
    private String onAdOpenedMethodName;
    private String onAdPaidMethodName;
    /**
     * Runs after the click message in both the load listener and the banner refresh listener.
     */
    private Runnable onAdClickedCallback;

    /* ===================== Native AD ===================== */

    public NativeAd nativeAd;
    // A load that completes while nativeAd is showing waits here until onAdClose.
    private NativeAd nextNativeAd;
    /**
     * Ad unit of the last loadNativeAd call. Banner refreshes reuse it, and show intents pass it
     * on.
     */
    public String adId;
    private final Gson gson = new Gson();
    /**
     * Placement of the latest show, or "banner" for the banner. It is copied into each paid event.
     */
    public String adPlacement;
    /**
     * True from sendAdOpenedEvent until onAdClose. While true, shows are refused and loaded ads
     * wait in nextNativeAd.
     */
    private boolean isShowingAd;

    /* ===================== Collapsible ===================== */
    private static final NativeAdPluginConfig nativeAdPluginConfig = new NativeAdPluginConfig();
    public static NativeAdPluginConfig getNativeAdPluginConfig() {
        return nativeAdPluginConfig;
    }

    /* ===============================================================================
     *
     * Utils
     *
     * =============================================================================== */

    public void setOnAdClickedCallback(Runnable onAdClickedCallback) {
        this.onAdClickedCallback = onAdClickedCallback;
    }

    /* ===================== INIT ===================== */

    public void init(Object unityActivity) {

        // The parameter is typed Object, so an argument that is not an Activity throws
        // ClassCastException here.
        this.unityActivity = (Activity) unityActivity;
    }

    /* ===============================================================================
     *
     * Native AD - Load, show fullscreen
     *
     * =============================================================================== */

    /**
     * Load native ads
     *
     * @param adId The Ad Id
     */
    public void loadNativeAd(String adId) {
        if (unityActivity == null) return;

        // Stored before the load finishes, so shows and banner refreshes use this unit even if the
        // load fails.
        this.adId = adId;
        AdManagerMap.getInstance().addManager(this);
        // The AdLoader is built and started on the UI thread.
        unityActivity.runOnUiThread(() -> {
            AdLoader nativeAdLoader = new AdLoader.Builder(unityActivity, adId)
                    .forNativeAd(nativeAd -> {
                                // A second load before showing replaces the pending ad, and the
                                // older one is destroyed so only one NativeAd is held. During a
                                // show, the shown ad stays and the new one waits.
                                if (isShowingAd) {
                                    if (nextNativeAd != null) {
                                        nextNativeAd.destroy();
                                    }
                                    nextNativeAd = nativeAd;
                                } else {
                                    if (this.nativeAd != null) {
                                        this.nativeAd.destroy();
                                    }
                                    this.nativeAd = nativeAd;
                                }
                                // A show closed while this load was in flight unregistered it.
                                AdManagerMap.getInstance().addManager(this);
                                LogServices.d("NativeAdManager", "UnitySenD REV " + nativeAd.getResponseInfo());
                                // Each ad gets its own paid listener, bound to the ad unit of this
                                // load.
                                nativeAd.setOnPaidEventListener(adValue -> {
                                    NativeAdManager.this.sendAdPaidEvent(nativeAd, adValue, adId);
                                });
                                // The loaded message goes out whether the ad became current or
                                // went to nextNativeAd.
                                sendAdLoadedEvent();
                            }
                    ).withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A failure leaves any ad already held in place and only reports the
                            // error message.
                            sendAdLoadFailEvent(loadAdError);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            sendAdClickEvent();
                            if (onAdClickedCallback != null) {
                                onAdClickedCallback.run();
                            }
                        }
                    }).build();

            nativeAdLoader.loadAd(new AdRequest.Builder().build());
        });
    }

    /**
     * Show a fullscreen native ad
     *
     * @param placement           Placement
     * @param countdown           Countdown time
     * @param isPreventBackButton Is prevent Back button
     */
    public void showNativeAd(String placement, int countdown, boolean isPreventBackButton) {

        // Without a loaded ad, or while another show is open, this returns without sending any
        // event.
        if (unityActivity != null && nativeAd != null && !isShowingAd) {
            this.adPlacement = placement;
            // Sending the opened event sets isShowingAd before the activity starts. Loads that
            // finish during the show therefore go to nextNativeAd, and the ad being shown is not
            // destroyed.
            sendAdOpenedEvent();
            Intent intent = new Intent(unityActivity, NativeAdActivity.class);
            // The activity receives only the ad unit id.
            intent.putExtra(NativeAdActivity.AdIdStringExtra, adId);
            safedkStartActivity(unityActivity, intent);
        }
    }

    /**
     * Works like showNativeAd, but starts the two-ad activity and passes the countdown and both ad
     * unit ids.
     */
    public void showNativeAdDouble(String placement, String adId2, int countdown, boolean isPreventBackButton) {
        if (unityActivity != null && nativeAd != null && !isShowingAd) {
            this.adPlacement = placement;
            sendAdOpenedEvent();
            Intent intent = new Intent(unityActivity, DoubleNativeAdActivity.class);
            intent.putExtra(DoubleNativeAdActivity.CloseDelayIntExtra, countdown);
            intent.putExtra(DoubleNativeAdActivity.AdId1StringExtra, adId);
            intent.putExtra(DoubleNativeAdActivity.AdId2StringExtra, adId2);
            safedkStartActivity(unityActivity, intent);
        }
    }

    /**
     * Does nothing when no ad is held, so repeated closes send only one closed event. After this,
     * a new loadNativeAd is needed before any show, unless one completed during the show.
     */
    public void onAdClose() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // The pending ad takes over. For example, if A is shown and B loads meanwhile, closing
            // destroys A, and B can be shown next without a reload.
            nativeAd = nextNativeAd;
            nextNativeAd = null;
            if (nativeAd == null) {
                // The manager is removed only when no ad is left.
                AdManagerMap.getInstance().removeManager(this);
            }
            sendMessage(gameObjectName, onAdClosedMethodName, "Native Ad Closed");
            isShowingAd = false;
        }
    }

    /* ===============================================================================
     *
     * Native AD - Banner
     *
     * =============================================================================== */

    private NativeBanner banner;
    /**
     * A new Timer is made for each scheduled refresh, and the previous one is cancelled first.
     */
    private Timer refreshTimer;

    /**
     * Builds a NativeBanner from the current ad and starts the refresh cycle. It sends no opened
     * event, so isShowingAd stays false.
     */
    public void showNativeAdBanner(int refreshTime, int height) {

        if (unityActivity == null || nativeAd == null || isShowingAd) return;

        adPlacement = "banner";

        banner = new NativeBanner(this, unityActivity, nativeAd, height);

        delayRefreshBanner(refreshTime);
    }

    /**
     * Does nothing once the banner is closed, which is what ends the refresh cycle.
     */
    private void delayRefreshBanner(int refreshTime) {

        if (banner == null) return;

        // Cancelling the old timer keeps at most one refresh pending.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        refreshTimer = new Timer();

        TimerTask task = new TimerTask() {

            @Override
            public void run() {

                refreshNativeAdBanner(refreshTime);
            }
        };

        // refreshTime is in seconds, so 30 becomes 30000 ms. The task runs on the Timer thread,
        // which is why refreshNativeAdBanner posts its work to the UI thread.
        refreshTimer.schedule(task, refreshTime * 1000L);
    }

    /**
     * Loads a fresh ad for the same unit and hands it to the banner. Success and failure both
     * schedule the next refresh, so the cycle runs until closeNativeAdBanner.
     */
    private void refreshNativeAdBanner(int refreshTime) {

        if (banner == null) return;

        unityActivity.runOnUiThread(() -> {

            AdLoader nativeAdLoader = new AdLoader.Builder(unityActivity, adId)

                    .forNativeAd(nativeAd -> {

                        // The previous ad is destroyed no matter what isShowingAd says.
                        if (this.nativeAd != null) {
                            this.nativeAd.destroy();
                        }

                        this.nativeAd = nativeAd;
                        // A banner closed while this load was in flight unregistered it.
                        AdManagerMap.getInstance().addManager(this);
                        nativeAd.setOnPaidEventListener(adValue -> {
                            NativeAdManager.this.sendAdPaidEvent(nativeAd, adValue, adId);
                        });

                        sendAdLoadedEvent();

                        // The banner may have been closed while this load was in flight.
                        if (banner != null) {

                            banner.refreshAd(this.nativeAd);
                        }

                        delayRefreshBanner(refreshTime);
                    })

                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            super.onAdFailedToLoad(loadAdError);
                            sendAdLoadFailEvent(loadAdError);
                            // After a failure, the next attempt waits the same refreshTime.
                            delayRefreshBanner(refreshTime);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            sendAdClickEvent();
                            if (onAdClickedCallback != null) {
                                onAdClickedCallback.run();
                            }
                        }
                    })

                    .build();

            nativeAdLoader.loadAd(new AdRequest.Builder().build());
        });
    }

    public int getBannerHeight() {

        // Returns 0 when no banner is open.
        if (banner == null) return 0;

        return banner.getBannerHeight();
    }

    public void closeNativeAdBanner() {

        // Closing the banner also stops the refresh timer. The held nativeAd is kept, not
        // destroyed.
        if (banner != null) {

            banner.closeAd();
            banner = null;

            if (refreshTimer != null) {

                refreshTimer.cancel();
                refreshTimer = null;
            }
        }
    }

    /* ===============================================================================
     *
     * Native AD - Collapsible
     *
     * =============================================================================== */

    private FrameLayout overlayContainer;
    /**
     * Layout inflated for the current collapsible show. setupCloseButton looks up its views here,
     * so it must be set first.
     */
    private View adContainer;
    private Button btnClose;

    /**
     * Shows the ad inside an overlay in this activity rather than a new one. After countdown
     * seconds the close button appears, and after delay more seconds it becomes tappable.
     */
    public void showNativeAdCollapsible(String placement, int countdown, int delay, boolean isPreventBackButton) {

        if (unityActivity == null || nativeAd == null || isShowingAd) return;

        adPlacement = placement;

        unityActivity.runOnUiThread(() -> {

            // Checked again on the UI thread, because the ad may have been closed after the post.
            if (nativeAd == null) return;

            ensureOverlay();

            // isShowingAd is only set at the end of this block, so two shows queued before either
            // runs would both pass the first check. This stops the second one.
            if (overlayContainer.getVisibility() == View.VISIBLE) {
                return;
            }

            // Removes the views left by an earlier show before adding new ones.
            overlayContainer.removeAllViews();

            // The overlay is passed only so the inflated layout gets matching layout params. It is
            // not attached here; addView below attaches it with MATCH_PARENT.
            adContainer = LayoutInflater.from(unityActivity)
                    .inflate(R.layout.native_collapsible, overlayContainer, false);

            NativeAdView adView = adContainer.findViewById(R.id.native_ad_view);

            populateNativeAdView(nativeAd, adView);
            setupCloseButton(countdown, delay, isPreventBackButton);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );

            overlayContainer.addView(adContainer, params);

            // bringToFront and a raised Z keep the overlay above the Unity view. If setting Z
            // fails, the error is ignored.
            overlayContainer.bringToFront();
            try {
                overlayContainer.setZ(100f);
            } catch (Throwable ignored) {
            }

            overlayContainer.setVisibility(View.VISIBLE);

            // The opened event, which also sets isShowingAd, is sent only once the overlay is
            // visible.
            sendAdOpenedEvent();
        });
    }

    /* ===============================================================================
     *
     * Populate content
     *
     * =============================================================================== */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Lấy tham chiếu đến view trong Layout
        View headlineView = adView.findViewById(R.id.ad_headline);
        // Asset views missing from a layout come back null and are skipped below.
        View bodyView = adView.findViewById(R.id.ad_body);
        View callToActionView = adView.findViewById(R.id.ad_call_to_action);
        View iconView = adView.findViewById(R.id.ad_app_icon);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        View background = adView.findViewById(R.id.background2);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        // The background view, if present, takes the call-to-action role
        if (background != null) {
            // The whole background is then registered as the call-to-action, so a tap anywhere on
            // it counts as a click.
            adView.setCallToActionView(background);
        } else {
            adView.setCallToActionView(callToActionView);
        }
        adView.setIconView(iconView);
        adView.setMediaView(mediaView);
        // Each asset view that exists is hidden when the ad lacks that asset. Otherwise it is
        // filled in, which assumes headline, body and call-to-action are TextViews and the icon is
        // an ImageView.
        if (headlineView != null) {
            if (nativeAd.getHeadline() == null) {
                headlineView.setVisibility(View.GONE);
            } else {
                headlineView.setVisibility(View.VISIBLE);
                ((TextView) headlineView).setText(nativeAd.getHeadline());
            }
        }

        if (mediaView != null) {
            if (nativeAd.getMediaContent() == null) {
                mediaView.setVisibility(View.GONE);
            } else {
                mediaView.setVisibility(View.VISIBLE);
                mediaView.setMediaContent(nativeAd.getMediaContent());
                // Reached only after getMediaContent was checked as non-null.
                VideoController videoController = nativeAd.getMediaContent().getVideoController();
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(
                            new VideoController.VideoLifecycleCallbacks() {
                                @Override
                                public void onVideoEnd() {
                                    super.onVideoEnd();
                                }
                            });
                }
            }
        }
        if (bodyView != null) {
            if (nativeAd.getBody() == null) {
                bodyView.setVisibility(View.GONE);
            } else {
                bodyView.setVisibility(View.VISIBLE);
                ((TextView) bodyView).setText(nativeAd.getBody());
            }
        }
        if (callToActionView != null) {
            if (nativeAd.getCallToAction() == null) {
                callToActionView.setVisibility(View.GONE);
            } else {
                callToActionView.setVisibility(View.VISIBLE);
                ((TextView) callToActionView).setText(nativeAd.getCallToAction());
            }
        }
        if (iconView != null) {
            if (nativeAd.getIcon() == null) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                ((ImageView) iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
        }
        // setNativeAd is called after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);
    }

    private void ensureOverlay() {

        // Created once, then reused for every later collapsible show.
        if (overlayContainer != null) return;

        FrameLayout rootView =
                unityActivity.findViewById(android.R.id.content);

        overlayContainer = new FrameLayout(unityActivity);

        overlayContainer.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                )
        );

        // Do not steal touches from underlying app UI.
        overlayContainer.setClickable(false);
        overlayContainer.setFocusable(false);
        overlayContainer.setFocusableInTouchMode(false);

        // Start hidden until an ad is actually shown.
        overlayContainer.setVisibility(View.GONE);

        // Added as the last child of the content view, so it is drawn above the earlier ones.
        rootView.addView(overlayContainer);
    }

    private void setupCloseButton(int countdown, int delay, Boolean isPreventBackButton) {

        // If the layout has no btn_close, no countdown or timer starts and no close button is set
        // up. tv_countdown is optional.
        btnClose = adContainer.findViewById(R.id.btn_close);
        TextView tvCountdown = adContainer.findViewById(R.id.tv_countdown);
        if (btnClose == null) return;

        // Converts the configured dp size to pixels. For example, 25 dp at density 3.0 gives 75
        // px.
        int sizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                getNativeAdPluginConfig().getCloseButtonSizeDp(),
                unityActivity.getResources().getDisplayMetrics()
        );

        // The cast assumes the button's parent is a FrameLayout.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) btnClose.getLayoutParams();

        // Fixed size, anchored top-right
        p.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
        p.width = sizePx;
        p.height = sizePx;

        btnClose.setLayoutParams(p);
        btnClose.setPadding(0, 0, 0, 0);
        // Zeroing padding and minimum sizes stops the Button defaults from making it larger than
        // sizePx.
        btnClose.setMinWidth(0);
        btnClose.setMinHeight(0);
        btnClose.setMinimumWidth(0);
        btnClose.setMinimumHeight(0);

        // The button starts hidden and untappable. The timers below turn it on.
        btnClose.setEnabled(false);
        btnClose.setClickable(false);
        btnClose.setVisibility(View.GONE);

        if (tvCountdown != null) {
            FrameLayout.LayoutParams cp = (FrameLayout.LayoutParams) tvCountdown.getLayoutParams();
            cp.gravity = p.gravity;
            cp.width = sizePx;
            cp.height = sizePx;
            tvCountdown.setLayoutParams(cp);
            tvCountdown.setPadding(0, 0, 0, 0);
            tvCountdown.setMinWidth(0);
            tvCountdown.setMinHeight(0);
            tvCountdown.setMinimumWidth(0);
            tvCountdown.setMinimumHeight(0);
            tvCountdown.setVisibility(View.VISIBLE);
            // Shown right away so the label is correct before the first tick, for example "5s".
            tvCountdown.setText(countdown + "s");
        }

        // The timers keep this show's button, as a later show replaces btnClose.
        Button closeButton = btnClose;
        // Started from the UI-thread block in showNativeAdCollapsible, so the timer callbacks run
        // on that thread.
        new CountDownTimer(countdown * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. For example, 4200 ms becomes 5199 / 1000 = 5, shown
                // as "5s".
                int remain = (int) ((millisUntilFinished + 999) / 1000);
                if (tvCountdown != null) {
                    tvCountdown.setText(remain + "s");
                }
            }

            @Override
            public void onFinish() {
                if (tvCountdown != null) {
                    tvCountdown.setVisibility(View.GONE);
                }
                // The button appears at once but stays disabled for delay seconds. With countdown
                // 5 and delay 2, it appears at 5 s and can be tapped at 7 s.
                closeButton.setVisibility(View.VISIBLE);
                new CountDownTimer(delay * 1000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        closeButton.setEnabled(true);
                        closeButton.setClickable(true);
                        // The click handler is attached only here, so taps before this do nothing.
                        closeButton.setOnClickListener(v -> closeCollapsibleAd());
                    }
                }.start();
            }
        }.start();
    }

    public void closeCollapsibleAd() {

        // Does nothing if no ad is held or no collapsible overlay was ever created.
        if (nativeAd == null) return;
        if (overlayContainer == null) return;

        // onAdClose destroys the ad, sends the closed message and clears isShowingAd before the
        // overlay is hidden.
        onAdClose();


        if (unityActivity != null) {

            unityActivity.runOnUiThread(() -> {

                if (overlayContainer != null) {

                    overlayContainer.setVisibility(View.GONE);
                    // Removing the views drops the NativeAdView that held the destroyed ad.
                    overlayContainer.removeAllViews();
                }
            });
        }
    }

    /* ===============================================================================
     *
     * Callback Ad State
     *
     * =============================================================================== */

    public void setListenerObject(String value) {

        // No message of any kind is sent until this is set.
        gameObjectName = value;
    }

    public void setAdLoadedListener(String value) {

        onAdLoadedMethodName = value;
    }

    public void setAdOpenedListener(String value) {

        onAdOpenedMethodName = value;
    }

    public void setAdLoadFailListener(String value) {

        onAdLoadFailMethodName = value;
    }

    public void setAdPaidListener(String value) {
        onAdPaidMethodName = value;
    }

    public void setAdClosedListener(String value) {

        onAdClosedMethodName = value;
    }

    public void setAdClickListener(String value) {

        onAdClickMethodName = value;
    }

    public void setNativeAdConfig(String configJson) {
        // Applies to the shared static config, so every manager sees the change. Bad JSON is
        // logged, not thrown.
        LogServices.d("NativeAdManager", "setNativeAdConfig from Unity: " + configJson);
        getNativeAdPluginConfig().applyFromJson(configJson);
    }

    public void setFullscreenOpenStoreModePercent(int percent) {
        try {
            // Passed through the JSON path so the 0 to 100 clamp applies. For example, 150 is
            // stored as 100.
            org.json.JSONObject root = new org.json.JSONObject();
            root.put("fullscreenOpenStoreModePercent", percent);
            getNativeAdPluginConfig().applyFromJson(root);
        } catch (Exception ignored) {
        }
    }

    private void sendMessage(String objectName, String methodName, String message) {

        // A null object name or method name drops the message without logging.
        if (objectName == null) return;
        if (methodName == null) return;

        try {

            // If the Unity player class is absent, a NoClassDefFoundError is caught and only
            // logged.
            UnityPlayer.UnitySendMessage(objectName, methodName, message);

        } catch (NoClassDefFoundError | Exception ignored) {

            // Unity Player not present

            LogServices.d("NativeAdManager",
                    "UnitySendMessage failed (Unity not found): " + message);
        }
    }

    public void sendAdLoadedEvent() {

        sendMessage(gameObjectName, onAdLoadedMethodName, "Native Ad Loaded");
    }

    public void sendAdOpenedEvent() {

        sendMessage(gameObjectName, onAdOpenedMethodName, "Native Ad Opened");

        // Any caller of this public method marks the manager as showing, and from then on shows
        // are refused until onAdClose.
        isShowingAd = true;
    }

    private void sendAdLoadFailEvent(LoadAdError loadAdError) {

        sendMessage(
                gameObjectName,
                onAdLoadFailMethodName,
                "Native Ad Failed: " + loadAdError.getMessage()
        );
    }

    public void sendAdClickEvent() {

        sendMessage(gameObjectName, onAdClickMethodName, "Native Ad Click");
    }

    /**
     * Revenue is converted from micros, for example 1500000 becomes 1.5. NetworkName is "" when no
     * adapter info is available. CountryCode comes from the device's default locale. nativeAd is
     * the ad that was paid for.
     */
    private void sendAdPaidEvent(NativeAd nativeAd, AdValue adValue, String adId) {

        ImpressionData data = new ImpressionData();

        AdapterResponseInfo adapterResponseInfo = null;

        // getResponseInfo can be null, and then NetworkName falls back to "".
        if (nativeAd.getResponseInfo() != null) {

            adapterResponseInfo =
                    nativeAd.getResponseInfo().getLoadedAdapterResponseInfo();
        }

        data.AdFormat = "native";
        data.AdUnitIdentifier = adId;
        data.CountryCode = ULocale.getDefault().getCountry();
        data.NetworkName =
                adapterResponseInfo != null
                        ? adapterResponseInfo.getAdSourceName()
                        : "";
        data.Placement = adPlacement;
        data.Revenue =
                adValue.getValueMicros() / 1000000f;

        sendMessage(
                gameObjectName,
                onAdPaidMethodName,
                gson.toJson(data)
        );
    }

    /**
     * Logs a fixed line, then starts the activity. A null intent is ignored after the log.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
