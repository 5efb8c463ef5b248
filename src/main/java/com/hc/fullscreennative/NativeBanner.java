/*
 * Shows a native ad in a full-size overlay placed over the activity's content view. The
 * constructor posts one UI-thread task. That task creates the overlay, inflates the banner layout
 * chosen by the position code, binds the ad's assets into its NativeAdView, then shows the overlay
 * and reports the opening to the manager. refreshAd rebinds a new ad using the saved layout, and
 * closeAd reports the close and hides and empties the overlay. refreshAd relies on the
 * constructor's task having already run.
 */
package com.hc.fullscreennative;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * 原生横幅广告：
 * - 在 android.R.id.content 下创建 overlayContainer（普通 View，不是 TextureView）
 * - 根据 position 选择布局，用 LayoutInflater 解析后填充 NativeAd
 * - 将该 view 添加到 overlayContainer，并 bringToFront()
 *
 * 创建/展示在 UI 线程执行。
 */
public class NativeBanner {

    private final NativeAdManager manager;
    private final Activity unityActivity;

    /**
     * Created once by ensureOverlay and left attached to the content view; it is GONE whenever no
     * banner is on screen.
     */
    private FrameLayout overlayContainer;
    private NativeAdView adView;
    /**
     * Chosen in the constructor's task and reused by refreshAd, so a refresh keeps the banner in
     * the same position.
     */
    private int adLayout;

    private View adContainer;

    public NativeBanner(NativeAdManager manager, Activity unityActivity, NativeAd nativeAd, int position) {
        this.manager = manager;
        this.unityActivity = unityActivity;
        // With no activity or ad, nothing is built or shown and no opened event is sent;
        // overlayContainer stays null, so closeAd then does nothing.
        if (unityActivity == null || nativeAd == null) {
            return;
        }

        unityActivity.runOnUiThread(() -> {
            if (nativeAd == null) {
                return;
            }

            ensureOverlay();
            if (overlayContainer.getVisibility() == View.VISIBLE) {
                return;
            }

            overlayContainer.removeAllViews();

            // Inflate the selected banner layout from resources
            LayoutInflater inflater = LayoutInflater.from(unityActivity);
            // Position codes: 1 bottom-left, 2 bottom-right, 3 top, 4 top-left, 5 top-right. 0 and
            // any other value, such as 7 or -1, fall to the bottom layout.
            switch (position) {
                case 1:
                    adLayout = R.layout.native_banner_bottomleft;
                    break;
                case 2:
                    adLayout = R.layout.native_banner_bottomright;
                    break;
                case 3:
                    adLayout = R.layout.native_banner_top;
                    break;
                case 4:
                    adLayout = R.layout.native_banner_topleft;
                    break;
                case 5:
                    adLayout = R.layout.native_banner_topright;
                    break;
                case 0:
                default:
                    adLayout = R.layout.native_banner_bottom;
                    break;
            }

            // Passing the overlay as parent lets the layout's root params be read, but
            // attachToRoot is false; the view is added below with MATCH_PARENT params that replace
            // them.
            adContainer = inflater.inflate(adLayout, overlayContainer, false);
            adView = adContainer.findViewById(R.id.native_ad_view);


            populateNativeAdView(nativeAd);

                // Full-screen layout params for the ad container
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            overlayContainer.addView(adContainer, containerParams);
            // bringToFront moves the overlay to the end of the content view's children so it draws
            // above the other views. setZ also raises it, and any Throwable from setZ is swallowed
            // so the banner still shows.
            overlayContainer.bringToFront();
            try {
                overlayContainer.setZ(100f);
            } catch (Throwable ignored) {
            }
            overlayContainer.setVisibility(View.VISIBLE);

            // Sent on the UI thread once the overlay is visible; it is not sent when the activity
            // or ad was null.
            manager.sendAdOpenedEvent();
        });
    }

    /**
     * Each asset view is looked up by id and registered with the NativeAdView, then filled from
     * the ad, or set to GONE when that asset is null. A view absent from the layout is skipped,
     * and setNativeAd runs last, after every view is registered and filled.
     */
    private void populateNativeAdView(NativeAd nativeAd) {
        if (adView == null) return;

        // 根据布局ID获取所有可能的视图
        View headlineView = adView.findViewById(R.id.ad_headline);
        View ratingView = adView.findViewById(R.id.ad_rating_bar);
        View ctaView = adView.findViewById(R.id.ad_call_to_action);
        View iconView = adView.findViewById(R.id.ad_app_icon);
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        // 首先设置所有视图引用
        adView.setHeadlineView(headlineView);
        adView.setStarRatingView(ratingView);
        adView.setCallToActionView(ctaView);
        adView.setIconView(iconView);
        adView.setMediaView(mediaView);


        // 然后根据广告数据决定显示/隐藏并填充内容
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
            }
        }

        if (ratingView != null) {
            if (nativeAd.getStarRating() == null) {
                ratingView.setVisibility(View.GONE);
            } else {
                ratingView.setVisibility(View.VISIBLE);
                ((RatingBar) ratingView).setRating(nativeAd.getStarRating().floatValue());
            }
        }

        if (ctaView != null) {
            if (nativeAd.getCallToAction() == null) {
                ctaView.setVisibility(View.GONE);
            } else {
                ctaView.setVisibility(View.VISIBLE);
                ((TextView) ctaView).setText(nativeAd.getCallToAction());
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


        // 设置广告数据
        adView.setNativeAd(nativeAd);
    }


    /**
     * Builds the overlay only on the first call. It matches the content view's size, starts GONE,
     * and is neither clickable nor focusable itself.
     */
    private void ensureOverlay() {
        if (overlayContainer != null) return;
        FrameLayout contentView = unityActivity.findViewById(android.R.id.content);
        overlayContainer = new FrameLayout(unityActivity);
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayContainer.setLayoutParams(lp);
        overlayContainer.setClickable(false);
        overlayContainer.setFocusable(false);
        overlayContainer.setFocusableInTouchMode(false);
        overlayContainer.setVisibility(View.GONE);
        contentView.addView(overlayContainer);
    }

    // 如果需要刷新广告，以下方法在 UI 线程调用
    public void refreshAd(NativeAd nativeAd) {
        // Must run on the UI thread after the constructor's task has created the overlay. It swaps
        // in a freshly inflated layout with the new ad but leaves visibility alone, so a closed
        // banner stays hidden and no opened event is sent.
        overlayContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(unityActivity);
        adContainer = inflater.inflate(adLayout, overlayContainer, false);
        adView = adContainer.findViewById(R.id.native_ad_view);
        populateNativeAdView(nativeAd);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayContainer.addView(adContainer, containerParams);
    }

    public void closeAd() {
        if (overlayContainer != null) {
            // The close is reported on the calling thread right away, before the UI task hides the
            // overlay.
            manager.onAdClose();
            if (unityActivity != null) {
                unityActivity.runOnUiThread(() -> {
                    if (overlayContainer != null) {
                        overlayContainer.setVisibility(View.GONE);
                        overlayContainer.removeAllViews();
                    }
                });
            }
        }
    }

    /**
     * Height in pixels of the bound ad view; it is 0 before the banner is inflated or before its
     * first layout pass.
     */
    public int getBannerHeight() {
        if (adView == null) {
            return 0;
        }
        return adView.getHeight();
    }

}
