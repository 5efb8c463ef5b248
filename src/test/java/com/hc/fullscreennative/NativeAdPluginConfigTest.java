/*
 * Unit tests of NativeAdPluginConfig on a fresh instance, kept apart from the shared config the
 * screens read. They check that applyFromJson updates only the keys present, clamps values and
 * drops malformed input whole, and that the weighted picks skip names they don't know.
 */
package com.hc.fullscreennative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class NativeAdPluginConfigTest {

    /**
     * JUnit builds a new test object for each test method, so each test starts from the defaults.
     */
    private final NativeAdPluginConfig config = new NativeAdPluginConfig();

    @Test
    public void partialUpdatesKeepWhatTheJsonLeavesOut() {
        config.applyFromJson("{\"close_button_size\": 40, \"countdown_phase1\": [3, 2, 1]}");
        // countdown_phase1 given as a number rather than an array leaves the earlier list in
        // place.
        config.applyFromJson("{\"delay_appear_close_button\": 4, \"countdown_phase1\": 7}");

        assertEquals(40, config.getCloseButtonSizeDp());
        assertEquals(4, config.getDelayAppearCloseButtonSeconds());
        // The enable delay was never set, so this is its default of 1.
        assertEquals(1, config.getDelayEnableCloseButtonSeconds());
        assertEquals(Arrays.asList(3, 2, 1), config.getCountdownPhase1());
    }

    @Test
    public void valuesAreClamped() {
        // 10 rises to the 24 dp minimum, the negative values become 0 and 150 falls to 100.
        config.applyFromJson("{\"close_button_size\": 10, \"disappear_open_store\": -1,"
                + " \"delay_enable_close_button\": -3, \"fullscreenOpenStoreModePercent\": 150}");
        assertEquals(24, config.getCloseButtonSizeDp());
        assertEquals(0, config.getDisappearOpenStoreSeconds());
        assertEquals(0, config.getDelayEnableCloseButtonSeconds());
        assertEquals(100, config.getFullscreenOpenStoreModePercent());

        // 200 falls to the 96 dp maximum and -5 rises to 0.
        config.applyFromJson("{\"close_button_size\": 200, \"fullscreenOpenStoreModePercent\": -5}");
        assertEquals(96, config.getCloseButtonSizeDp());
        assertEquals(0, config.getFullscreenOpenStoreModePercent());
    }

    @Test
    public void malformedJsonLeavesTheConfigAlone() {
        config.applyFromJson("{\"close_button_size\": 40, \"fullscreenOpenStoreModePercent\": 30}");
        // The JSON is truncated, so not even the close_button_size before the break is applied.
        config.applyFromJson("{\"close_button_size\": 60,");

        assertEquals(40, config.getCloseButtonSizeDp());
        assertEquals(30, config.getFullscreenOpenStoreModePercent());
    }

    @Test
    public void defaultsPickOneOfTheFiveStyles() {
        // Seeded so the run repeats; the default weights name one of the five registered styles.
        String name = config.pickLayoutName(new Random(7), new LayoutRegistry());
        assertTrue(name, name != null && name.startsWith("native_fullscreen_style_0"));
    }

    @Test
    public void unknownWeightNamesAreSkipped() {
        // "middle", "fancy" and "style_99" are unknown and skipped, and "Bottom_Right" still
        // matches BOTTOM_RIGHT despite its case, which leaves one valid name for each pick.
        config.applyFromJson("{\"close_button_position\": {\"middle\": 50, \"Bottom_Right\": 1},"
                + " \"flow\": {\"fancy\": 3},"
                + " \"layouts\": {\"style_99\": 50, \"native_fullscreen_style_02\": 1}}");
        Random random = new Random(7);

        // With one valid choice each, every one of the 20 draws must return it, whatever the
        // Random gives.
        for (int i = 0; i < 20; i++) {
            assertEquals(CloseButtonPosition.BOTTOM_RIGHT, config.pickPosition(random));
            assertEquals(FlowType.DEFAULT, config.pickFlow(random));
            assertEquals("native_fullscreen_style_02", config.pickLayoutName(random, new LayoutRegistry()));
        }
    }
}
