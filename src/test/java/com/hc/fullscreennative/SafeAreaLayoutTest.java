/*
 * Checks that SafeAreaLayout pads each edge by its base padding plus the larger of the system-bar
 * and display-cutout inset, that edges can be switched off, and that a right-to-left layout leaves
 * insets on their own side. Insets reach the layout only through
 * ViewCompat.dispatchApplyWindowInsets, so each check dispatches first and then reads the padding.
 */
package com.hc.fullscreennative;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SafeAreaLayoutTest {

    @Test
    public void padsEachEdgeByTheLargerOfBarAndCutout() {
        SafeAreaLayout layout = new SafeAreaLayout(RuntimeEnvironment.getApplication());
        layout.setPadding(5, 5, 5, 5);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 80, 0, 40))
                .setDisplayCutout(new DisplayCutoutCompat(new Rect(30, 110, 0, 0), Collections.emptyList()))
                .build();

        ViewCompat.dispatchApplyWindowInsets(layout, insets);
        // Left is 5 + max(0, 30) = 35, top is 5 + max(80, 110) = 115, right is 5 + 0 = 5 and
        // bottom is 5 + max(40, 0) = 45.
        assertEquals(35, layout.getPaddingLeft());
        assertEquals(115, layout.getPaddingTop());
        assertEquals(5, layout.getPaddingRight());
        assertEquals(45, layout.getPaddingBottom());

        // Top and bottom are switched off, so after the same insets are dispatched again they fall
        // back to the base 5 while left keeps 35.
        layout.setPadEdges(true, false, true, false);
        ViewCompat.dispatchApplyWindowInsets(layout, insets);
        assertEquals(5, layout.getPaddingTop());
        assertEquals(5, layout.getPaddingBottom());
        assertEquals(35, layout.getPaddingLeft());
    }

    @Test
    public void rightToLeftKeepsInsetsOnTheirOwnSide() {
        // Android only honours an RTL layout direction when the application declares RTL support,
        // so the flag must be set before the direction is.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        SafeAreaLayout layout = new SafeAreaLayout(RuntimeEnvironment.getApplication());
        layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        ViewCompat.dispatchApplyWindowInsets(layout, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 48, 0)).build());
        assertEquals(0, layout.getPaddingLeft());
        assertEquals(48, layout.getPaddingRight());
    }
}
