/*
 * Drives one ad show end to end as a Unity host would, with a Robolectric Activity in place of
 * Unity's and the main looper's clock stepped by hand. run reads the system properties, builds and
 * loads managers through manager, then opens the chosen show and lets tapClose wait out the close
 * button. Every clock step goes through advance, which also prints the Unity log lines that
 * arrived since the last step, so output appears in call order. printed is the only state shared
 * between steps.
 */
package com.hc.fullscreennative.example;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.hc.fullscreennative.DoubleNativeAdActivity;
import com.hc.fullscreennative.NativeAdActivity;
import com.hc.fullscreennative.NativeAdManager;
import com.hc.fullscreennative.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * Does the Unity host's part for one show, under Robolectric: an Activity stands in for Unity's,
 * the managers are set up as a Unity script sets them up, and the clock runs through the show.
 * Run by the example profile: mvn -q -Pexample test -Dshow=banner
 * (show: fullscreen, double, banner or collapsible; unit, ads.inventory and config may be set too).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * Index of the next "Unity" log item to print; advance moves it forward so each message is
     * printed once across all steps.
     */
    private int printed;

    @Test
    public void run() throws Exception {
        // An unknown show name still loads an ad and then reaches the default branch, which only
        // prints a notice.
        String show = System.getProperty("show", "fullscreen");
        String unit = System.getProperty("unit", "unit-a");
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdManager manager = manager(unity, unit);
        // An empty config property means no file is read and the manager keeps its current config.
        String config = System.getProperty("config", "");
        if (!config.isEmpty()) {
            manager.setNativeAdConfig(new String(Files.readAllBytes(Paths.get(config)), UTF_8));
        }
        manager.loadNativeAd(unit);
        if (show.equals("double")) {
            // The double show needs a second manager with its own loaded ad under "unit-b"; its
            // listener object becomes "NativeAds_unit-b".
            manager(unity, "unit-b").loadNativeAd("unit-b");
        }
        // Runs what the main looper has queued so the load results arrive before nativeAd is
        // checked.
        advance(0);
        // With no ad after the load, for example on no fill, there is nothing to show and the run
        // ends after the printed messages.
        if (manager.nativeAd == null) return;

        switch (show) {
            case "fullscreen":
                manager.showNativeAd("level_end", 5, false);
                // showNativeAd only records a start request on the Unity activity; building the
                // next started intent through setup runs NativeAdActivity.onCreate, which
                // schedules the close button.
                tapClose(Robolectric.buildActivity(NativeAdActivity.class,
                        shadowOf(unity).getNextStartedActivity()).setup().get().findViewById(R.id.btn_close));
                break;
            case "double":
                manager.showNativeAdDouble("level_end", "unit-b", 3, false);
                tapClose(Robolectric.buildActivity(DoubleNativeAdActivity.class,
                        shadowOf(unity).getNextStartedActivity()).setup().get().findViewById(R.id.btn_close));
                break;
            case "banner":
                manager.showNativeAdBanner(2, 0);
                advance(0);
                // The height is read after the looper has run, as OverlayTest does before it
                // checks the height.
                System.out.println("host: banner height " + manager.getBannerHeight() + " px");
                // The refresh runs on a timer thread, in real time.
                Thread.sleep(2500);
                // Runs on the main looper whatever the timer's refresh queued, then prints its
                // messages.
                advance(0);
                manager.closeNativeAdBanner();
                advance(0);
                break;
            case "collapsible":
                manager.showNativeAdCollapsible("pause", 3, 1, false);
                advance(0);
                // The collapsible ad sits in the Unity activity's own view tree, so its close
                // button is found there rather than in a started activity.
                tapClose(unity.findViewById(R.id.btn_close));
                break;
            default:
                System.out.println("host: no such show: " + show);
        }
    }

    /**
     * Sets the object and method names the manager sends Unity messages to; LoadAndEventsTest
     * shows that without setListenerObject nothing is sent.
     */
    private static NativeAdManager manager(Activity unity, String unit) {
        NativeAdManager manager = new NativeAdManager();
        manager.init(unity);
        manager.setListenerObject("NativeAds_" + unit);
        manager.setAdLoadedListener("OnAdLoaded");
        manager.setAdLoadFailListener("OnAdLoadFailed");
        manager.setAdOpenedListener("OnAdOpened");
        manager.setAdClosedListener("OnAdClosed");
        manager.setAdClickListener("OnAdClicked");
        manager.setAdPaidListener("OnAdPaid");
        return manager;
    }

    /** Lets the countdown run a second at a time until the close button takes taps, then taps it. */
    private void tapClose(View close) {
        // Counts simulated seconds for the printout; the loop stops only once the button is both
        // visible and enabled, because NativeAdActivity shows it before it takes taps.
        int seconds = 0;
        while (close.getVisibility() != View.VISIBLE || !close.isEnabled()) {
            advance(1);
            seconds++;
        }
        System.out.println("host: close tapped after " + seconds + " s");
        close.performClick();
        // Lets the close run and prints the closed message.
        advance(0);
    }

    /** Runs the main looper's clock, then prints what the Unity stand-in received. */
    private void advance(int seconds) {
        // idleFor runs every main-looper task due within the duration; with 0, only tasks already
        // due run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Starts from printed, not 0, because the log list keeps every item from earlier steps.
        for (; printed < logs.size(); printed++) {
            System.out.println(logs.get(printed).msg);
        }
    }
}
