/*
 * Sets up tests that drive NativeAdManager the way a Unity script would. Before each test it
 * writes the ad inventory to a temporary file, names that file in the "ads.inventory" property for
 * AdLoader, resets the shared plugin config and starts a fresh activity. load then wires the
 * listener names and starts a load, and messages and count read back what UnityPlayer logged at
 * tag "Unity".
 */
package com.hc.fullscreennative;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Plays the Unity side: a Unity activity, an inventory of two units, and managers set up as a
 * Unity script sets them up. Messages are what the Unity stand-in received.
 */
public abstract class UnityTestBase {

    /**
     * unit-b has no starRating, so its NativeAd reports a null star rating, and an ad id missing
     * from this object fails with "No fill.".
     */
    static final String INVENTORY = "{\"unit-a\": {\"headline\": \"Alpha\", \"body\": \"Alpha body\","
            + " \"callToAction\": \"Install\", \"starRating\": 4.5, \"valueMicros\": 1500000,"
            + " \"adSourceName\": \"TestNetwork\"},"
            + " \"unit-b\": {\"headline\": \"Beta\", \"body\": \"Beta body\", \"callToAction\": \"Play\","
            + " \"valueMicros\": 250000, \"adSourceName\": \"OtherNetwork\"}}";

    /** The config is shared by all managers, so each test starts from these settings. */
    static final String DEFAULT_CONFIG = "{\"close_button_size\": 25, \"disappear_open_store\": 5,"
            + " \"delay_appear_close_button\": 1, \"delay_enable_close_button\": 1,"
            + " \"countdown_phase1\": [5, 4, 3, 2, 1], \"close_button_position\": {\"TOP_RIGHT\": 100},"
            + " \"layouts\": {}, \"fullscreenOpenStoreModePercent\": 0}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Activity unity;

    @Before
    public void setUpUnity() throws IOException {
        File inventory = folder.newFile("inventory.json");
        Files.write(inventory.toPath(), INVENTORY.getBytes(UTF_8));
        System.setProperty("ads.inventory", inventory.getPath());
        NativeAdManager.getNativeAdPluginConfig().applyFromJson(DEFAULT_CONFIG);
        // setup() takes the activity through create, start and resume, so it can host views before
        // any manager uses it.
        unity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected NativeAdManager load(String adId) {
        NativeAdManager manager = new NativeAdManager();
        manager.init(unity);
        manager.setListenerObject("Ads");
        manager.setAdLoadedListener("OnLoaded");
        manager.setAdLoadFailListener("OnLoadFailed");
        manager.setAdOpenedListener("OnOpened");
        manager.setAdClosedListener("OnClosed");
        manager.setAdClickListener("OnClicked");
        manager.setAdPaidListener("OnPaid");
        manager.loadNativeAd(adId);
        // AdLoader posts its result to the main looper, so running the tasks already due makes the
        // loaded or failed callback fire before load returns.
        idle(0);
        return manager;
    }

    protected static List<String> messages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Counts whole-message exact matches, so a message logged twice gives 2.
     */
    protected static long count(String message) {
        return messages().stream().filter(message::equals).count();
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task that falls due, so
     * tests can reach delayed steps.
     */
    protected static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
