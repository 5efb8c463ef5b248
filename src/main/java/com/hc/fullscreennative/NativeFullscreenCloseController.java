/*
 * Randomly places the close button and the countdown in screen corners given as Gravity flags.
 * Each corner is top with topRatio percent chance, and start or end evenly. With sameRatio percent
 * chance both share one corner; otherwise the countdown is redrawn until it differs.
 */
package com.hc.fullscreennative;

import android.view.Gravity;

import java.util.Random;

public class NativeFullscreenCloseController {
    public static PositionResult getPositions(Random random, int sameRatio, int topRatio) {
        // nextInt(100) gives 0 to 99, so sameRatio 30 means a 30% chance; 0 or less never matches,
        // and 100 or more always does.
        boolean isSame = random.nextInt(100) < sameRatio;
        int closeBtnPos = getRandomGravity(random, topRatio);
        int countdownPos;

        if (isSame) {
            countdownPos = closeBtnPos;
        } else {
            do {
                countdownPos = getRandomGravity(random, topRatio);
            } while (countdownPos == closeBtnPos);
        }

        return new PositionResult(closeBtnPos, countdownPos);
    }

    private static int getRandomGravity(Random random, int topRatio) {
        boolean top = random.nextInt(100) < topRatio;
        int horizontalGravity = random.nextInt(100) < 50 ? Gravity.START : Gravity.END;
        return (top ? Gravity.TOP : Gravity.BOTTOM) | horizontalGravity;
    }

    public static class PositionResult {
        public final int closeGravity;
        public final int countdownGravity;

        public PositionResult(int closeGravity, int countdownGravity) {
            this.closeGravity = closeGravity;
            this.countdownGravity = countdownGravity;
        }
    }
}
