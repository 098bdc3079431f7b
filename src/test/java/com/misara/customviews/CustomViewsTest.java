/*
 * Checks two custom view helpers under Robolectric: the text colour picked for a background and
 * the spacing a two-column grid decoration gives each item. The grid helper feeds the decoration a
 * RecyclerView that reports a fixed adapter position, and renders the resulting offsets as a
 * string.
 */
package com.misara.customviews;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    @Test
    public void textIsBlackOnLightColoursAndWhiteOnDarkOnes() {
        // Light backgrounds get black text and dark ones get white, including saturated blue.
        assertEquals(Color.BLACK, Colors.getBaseColor(Color.WHITE));
        assertEquals(Color.BLACK, Colors.getBaseColor(Color.parseColor("#F4A261")));
        assertEquals(Color.WHITE, Colors.getBaseColor(Color.parseColor("#264653")));
        assertEquals(Color.WHITE, Colors.getBaseColor(Color.BLUE));
    }

    /** Left, top, right and bottom offsets of the item at position in a 2-column grid, spacing 10. */
    private static String offsets(boolean includeEdge, final int position) {
        // Overriding the adapter position lets one view stand for any grid slot without an adapter
        // or layout pass.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getChildAdapterPosition(View child) {
                return position;
            }
        };
        Rect outRect = new Rect();
        // Null is passed for the view and the state, so the decoration's result here comes only
        // from the position the parent reports.
        new GridSpacingItemDecoration(2, 10, includeEdge).getItemOffsets(outRect, null, parent, null);
        return outRect.left + " " + outRect.top + " " + outRect.right + " " + outRect.bottom;
    }

    @Test
    public void gridSpacingSharesEachGapBetweenColumnsAndRows() {
        // With edges, position 0 (column 0) gets the full 10 on its outer left and half, 5, toward
        // its neighbour.
        assertEquals("10 10 5 10", offsets(true, 0));
        assertEquals("5 10 10 10", offsets(true, 1));
        // Position 2 starts the second row, so its top is 0 and the gap above comes from row one's
        // bottom.
        assertEquals("10 0 5 10", offsets(true, 2));
        // Without edges, outer sides get 0 and only the inner column gap is split, 5 per side.
        assertEquals("0 0 5 0", offsets(false, 0));
        assertEquals("5 0 0 0", offsets(false, 1));
        assertEquals("0 10 5 0", offsets(false, 2));
    }
}
