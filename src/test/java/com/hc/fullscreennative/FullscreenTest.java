package com.hc.fullscreennative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullscreenTest extends UnityTestBase {

    /**
     * Expected once in the Unity messages for each manager closed.
     */
    private static final String CLOSED = "Ads.OnClosed: Native Ad Closed";

    /**
     * Asserts that the started intent targets NativeAdActivity; setup runs onCreate, so the
     * returned screen is already bound and scheduled.
     */
    private Activity show(NativeAdManager manager) {
        manager.showNativeAd("level_end", 5, false);
        Intent intent = shadowOf(unity).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NativeAdActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each full-screen layout tags the ad view's parent with its own resource name, which is what
     * the layout assertions compare.
     */
    private static String layoutName(Activity activity) {
        return (String) ((View) activity.findViewById(R.id.native_ad_view).getParent()).getTag();
    }

    @Test
    public void showsTheAdWithCountdownThenAClosingButton() {
        NativeAdManager manager = load("unit-a");
        Activity screen = show(manager);
        // A show while the screen is open starts no second activity and sends no second opened
        // event.
        manager.showNativeAd("level_end", 5, false);

        assertEquals(1, count("Ads.OnOpened: Native Ad Opened"));
        assertNull(shadowOf(unity).getNextStartedActivity());
        assertEquals("Alpha", text(screen, R.id.ad_headline));
        assertEquals("Alpha body", text(screen, R.id.ad_body));
        View close = screen.findViewById(R.id.btn_close);
        // Five one-second steps: each countdown value is on screen for its second while the close
        // button stays hidden.
        for (String value : new String[]{"5s", "4s", "3s", "2s", "1s"}) {
            assertEquals(value, text(screen, R.id.tv_countdown));
            assertEquals(View.GONE, close.getVisibility());
            idle(1);
        }
        // At 5 s the countdown is gone, but the appear delay of 1 s still keeps the button hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals(View.GONE, close.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, close.getVisibility());
        // At 6 s the button is visible but not yet enabled, so this tap does nothing.
        close.performClick();
        assertFalse(screen.isFinishing());
        idle(1);
        // At 7 s the enable delay has passed, and the tap finishes the screen.
        close.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(1, count(CLOSED));
        // The close dropped the ad, so showing again starts nothing until a new load.
        manager.showNativeAd("level_end", 5, false);
        assertNull(shadowOf(unity).getNextStartedActivity());
        manager.loadNativeAd("unit-a");
        idle(0);
        show(manager);
        assertEquals(2, count("Ads.OnOpened: Native Ad Opened"));
    }

    @Test
    public void aLoadDuringTheShowIsKeptForTheNextShow() {
        NativeAdManager manager = load("unit-a");
        Activity screen = show(manager);
        // A load that completes during the show is kept when the screen closes, so the next show
        // needs no new load.
        manager.loadNativeAd("unit-a");
        idle(0);
        screen.finish();
        screen = show(manager);
        assertEquals("Alpha", text(screen, R.id.ad_headline));

        // Here the load completes only at idle, after finish, and its ad is still there for the
        // next show.
        manager.loadNativeAd("unit-a");
        screen.finish();
        idle(0);
        // A screen without an ad would finish in onCreate, so a screen that is not finishing had
        // its ad.
        assertFalse(show(manager).isFinishing());
        assertEquals(3, count("Ads.OnOpened: Native Ad Opened"));
    }

    @Test
    public void configuredLayoutIsUsedAndUnknownNamesFallBack() {
        // The config is shared by all screens, so this weight applies to the next show.
        NativeAdManager.getNativeAdPluginConfig().applyFromJson("{\"layouts\": {\"native_fullscreen_style_03\": 1}}");
        assertEquals("native_fullscreen_style_03", layoutName(show(load("unit-a"))));

        // An unknown name leaves no supported weight, so the layout comes from the selector's
        // rotation instead.
        NativeAdManager.getNativeAdPluginConfig().applyFromJson("{\"layouts\": {\"style_99\": 1}}");
        assertTrue(layoutName(show(load("unit-b"))).startsWith("native_fullscreen_style_0"));
    }

    @Test
    public void closeButtonSizeIsClampedAndTakesTheConfiguredCorner() {
        // 200 dp is clamped to the 96 dp maximum, and the lower-case corner name with weight 1
        // makes BOTTOM_LEFT the only choice.
        NativeAdManager.getNativeAdPluginConfig().applyFromJson(
                "{\"close_button_size\": 200, \"close_button_position\": {\"bottom_left\": 1}}");
        Activity screen = show(load("unit-a"));

        // The expected pixel size is computed from the clamped 96 dp and the screen density.
        int expectedPx = Math.round(96 * screen.getResources().getDisplayMetrics().density);
        for (int id : new int[]{R.id.btn_close, R.id.tv_countdown}) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) screen.findViewById(id).getLayoutParams();
            assertEquals(expectedPx, params.width);
            assertEquals(Gravity.BOTTOM | Gravity.START, params.gravity);
        }
    }

    @Test
    public void openStoreButtonFollowsItsPercentAndCountsAsAClick() {
        NativeAdManager manager = load("unit-a");
        // The open-store button hides 2 s after the screen opens.
        manager.setNativeAdConfig("{\"disappear_open_store\": 2}");
        // With 100, every nextInt(100) draw falls below the percent, so the button always shows.
        manager.setFullscreenOpenStoreModePercent(100);
        Activity screen = show(manager);
        View openStore = screen.findViewById(R.id.btn_open_store);

        assertEquals(View.VISIBLE, openStore.getVisibility());
        openStore.performClick();
        assertEquals(1, count("Ads.OnClicked: Native Ad Click"));
        idle(2);
        assertEquals(View.GONE, openStore.getVisibility());

        // With 0, the next screen never shows the button; the change takes effect because the
        // config is read in onCreate.
        manager.setFullscreenOpenStoreModePercent(0);
        screen.finish();
        manager.loadNativeAd("unit-a");
        idle(0);
        assertEquals(View.GONE, show(manager).findViewById(R.id.btn_open_store).getVisibility());
    }

    @Test
    public void doubleScreenShowsBothAdsAndClosesBothManagers() {
        NativeAdManager first = load("unit-a");
        NativeAdManager second = load("unit-b");
        // The first manager starts a double screen holding its own ad and unit-b's ad, with a 3 s
        // close delay.
        first.showNativeAdDouble("menu", "unit-b", 3, false);
        Intent intent = shadowOf(unity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(DoubleNativeAdActivity.class, intent).setup().get();

        assertEquals("Alpha", text(screen.findViewById(R.id.ad_1), R.id.ad_headline));
        assertEquals("Beta", text(screen.findViewById(R.id.ad_2), R.id.ad_headline));
        View close = screen.findViewById(R.id.btn_close);
        assertEquals(View.GONE, close.getVisibility());
        // The double screen has no enable delay, so the button that is visible after 3 s takes the
        // tap at once.
        idle(3);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();

        assertTrue(screen.isFinishing());
        // One closed event is sent per manager shown, and each manager's ad is dropped.
        assertEquals(2, count(CLOSED));
        assertNull(first.nativeAd);
        assertNull(second.nativeAd);

        // Only the first manager loads again, so the second slot has no ad and is hidden.
        first.loadNativeAd("unit-a");
        idle(0);
        first.showNativeAdDouble("menu", "unit-b", 3, false);
        screen = Robolectric.buildActivity(DoubleNativeAdActivity.class,
                shadowOf(unity).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.ad_2).getVisibility());
    }

    /**
     * Looks up text inside one slot's view instead of the whole activity.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
