/*
 * Checks what a load reports to Unity, when nothing is sent at all, and what binding and tapping
 * an ad send, using the Unity messages collected by UnityTestBase. The order in messages() follows
 * the order of the loads, binds and clicks.
 */
package com.hc.fullscreennative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LoadAndEventsTest extends UnityTestBase {

    @Test
    public void loadReportsLoadedOrNoFillAndRegistersTheManager() {
        NativeAdManager manager = load("unit-a");
        // This unit id produces the no-fill failure message asserted below.
        load("unit-missing");

        assertEquals("Ads.OnLoaded: Native Ad Loaded", messages().get(0));
        assertEquals("Ads.OnLoadFailed: Native Ad Failed: No fill.", messages().get(1));
        assertSame(manager, AdManagerMap.getInstance().getManager("unit-a"));
    }

    @Test
    public void withoutListenerObjectOrInitNothingIsSent() {
        // The manager is initialized with a listener method but no listener object, so its load
        // reports nothing.
        NativeAdManager silent = new NativeAdManager();
        silent.init(unity);
        silent.setAdLoadedListener("OnLoaded");
        silent.loadNativeAd("unit-a");
        NativeAdManager noInit = new NativeAdManager();
        // A manager never given an activity through init has no ad after the load.
        noInit.loadNativeAd("unit-a");
        idle(0);

        assertTrue(messages().isEmpty());
        assertNull(noInit.nativeAd);
    }

    @Test
    public void boundAdSendsPaidJsonAndTapsOnTheCallToAction() throws Exception {
        NativeAdManager manager = load("unit-a");
        AtomicInteger callbacks = new AtomicInteger();
        manager.setOnAdClickedCallback(callbacks::incrementAndGet);
        // Set directly so that the paid event carries this placement.
        manager.adPlacement = "level_end";
        // The single ad layout's root is the NativeAdView itself; it is inflated with a null
        // parent.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(unity).inflate(R.layout.single_native_ad, null);

        // Binding sends the paid event right after the loaded event, which is why the paid event
        // is at index 1.
        manager.populateNativeAdView(manager.nativeAd, adView);
        adView.findViewById(R.id.ad_call_to_action).performClick();

        String paid = messages().get(1);
        assertTrue(paid, paid.startsWith("Ads.OnPaid: "));
        // Strips the prefix so the rest parses as the ImpressionData JSON.
        JSONObject data = new JSONObject(paid.substring("Ads.OnPaid: ".length()));
        assertEquals(1.5, data.getDouble("Revenue"), 1e-9);
        assertEquals("unit-a", data.getString("AdUnitIdentifier"));
        assertEquals("level_end", data.getString("Placement"));
        assertEquals("TestNetwork", data.getString("NetworkName"));
        assertEquals("native", data.getString("AdFormat"));
        assertEquals("Ads.OnClicked: Native Ad Click", messages().get(2));
        // One tap fires both the Java callback and the Unity click message once.
        assertEquals(1, callbacks.get());
    }
}
