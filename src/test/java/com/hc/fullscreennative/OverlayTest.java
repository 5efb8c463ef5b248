package com.hc.fullscreennative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest extends UnityTestBase {

    private static final String LOADED = "Ads.OnLoaded: Native Ad Loaded";
    private static final String CLOSED = "Ads.OnClosed: Native Ad Closed";

    /**
     * Null once the overlay has been removed.
     */
    private View adView() {
        return unity.findViewById(R.id.native_ad_view);
    }

    private static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    /** The banner's refresh runs on a java.util.Timer, so real time has to pass. */
    private static void waitForRefresh() throws InterruptedException {
        // Each wait is followed by exactly one more loaded event in the assertions below.
        Thread.sleep(1500);
        idle(0);
    }

    @Test
    public void bannerShowsRefreshesAndCloses() throws InterruptedException {
        NativeAdManager manager = load("unit-a");
        // No banner is shown yet, so the height reads 0.
        assertEquals(0, manager.getBannerHeight());
        // With arguments 1 and 4 the banner sits at TOP|START, as asserted below; later, 30 and 9
        // give BOTTOM.
        manager.showNativeAdBanner(1, 4);
        idle(0);

        View shown = adView();
        assertEquals("Alpha", ((TextView) shown.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(4.5f, ((RatingBar) shown.findViewById(R.id.ad_rating_bar)).getRating(), 0.01f);
        assertEquals(Gravity.TOP | Gravity.START, gravity(shown));
        assertTrue(manager.getBannerHeight() > 0);
        // The reported height equals the shown view's laid-out height.
        assertEquals(shown.getHeight(), manager.getBannerHeight());

        waitForRefresh();
        assertEquals(2, count(LOADED));
        // A refresh replaces the ad view with a new one in the same position.
        assertNotSame(shown, adView());
        assertEquals(Gravity.TOP | Gravity.START, gravity(adView()));
        waitForRefresh();
        assertEquals(3, count(LOADED));

        // Closing removes the view, sends one closed event, resets the height and stops the
        // refresh, so a later wait adds no load.
        manager.closeNativeAdBanner();
        idle(0);
        assertNull(adView());
        assertEquals(1, count(CLOSED));
        assertEquals(0, manager.getBannerHeight());
        waitForRefresh();
        assertEquals(3, count(LOADED));

        manager.loadNativeAd("unit-a");
        idle(0);
        manager.showNativeAdBanner(30, 9);
        idle(0);
        assertEquals(Gravity.BOTTOM, gravity(adView()));
        manager.closeNativeAdBanner();
    }

    @Test
    public void collapsibleCountsDownThenClosesOnATapAfterTheDelay() {
        NativeAdManager manager = load("unit-a");
        // The countdown runs three seconds; after that, the close button needs two more seconds
        // before a tap closes it.
        manager.showNativeAdCollapsible("pause", 3, 2, false);
        idle(0);
        // A second show while one is up sends no second opened event.
        manager.showNativeAdCollapsible("pause", 3, 2, false);
        idle(0);

        assertEquals(1, count("Ads.OnOpened: Native Ad Opened"));
        assertEquals("Alpha", ((TextView) adView().findViewById(R.id.ad_headline)).getText().toString());
        TextView countdown = unity.findViewById(R.id.tv_countdown);
        View close = unity.findViewById(R.id.btn_close);
        for (String value : new String[]{"3s", "2s", "1s"}) {
            assertEquals(value, countdown.getText().toString());
            assertEquals(View.GONE, close.getVisibility());
            idle(1);
        }
        assertEquals(View.GONE, countdown.getVisibility());
        // At 3 s the button is already visible, but it does not take taps yet.
        assertEquals(View.VISIBLE, close.getVisibility());
        idle(1);
        // At 4 s this tap is ignored; at 5 s the next tap closes the ad.
        close.performClick();
        assertEquals(0, count(CLOSED));
        idle(1);
        close.performClick();
        idle(0);

        assertEquals(1, count(CLOSED));
        assertNull(adView());
    }
}
