/*
 * Chooses black or white as a contrasting color, based on a weighted perceived brightness of the
 * input.
 */
package com.misara.customviews;

import android.graphics.Color;

public class Colors {
    /**
     * Pure white gives sqrt(255² × 1.0) = 255 > 130, so it is light and pairs with black. Pure red
     * gives sqrt(255² × .241) ≈ 125, so it is dark and pairs with white.
     */
    public static boolean isLight(int color) {
        return Math.sqrt(
                Color.red(color) * Color.red(color) * .241 +
                        Color.green(color) * Color.green(color) * .691 +
                        Color.blue(color) * Color.blue(color) * .068) > 130;
    }

    public static int getBaseColor(int color) {
        if (isLight(color)) {
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }
    }
}
