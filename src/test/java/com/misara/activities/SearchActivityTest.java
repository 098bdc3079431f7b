/*
 * Checks SearchActivity with the two websites in the shared categories. A keyword typed on the
 * landing page must appear appended to each website's search URL, and a tapped logo must turn the
 * pager to its website. An empty keyword, or no network, must leave the web view with no loaded
 * URL. loaded waits for a website tab's fragment and reads the last URL its web view loaded, which
 * is null when nothing was loaded.
 */
package com.misara.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.misara.Host;
import com.misara.R;
import com.misara.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends ServerTest {
    @Before
    public void setUp() {
        useCategories();
    }

    /** The URL that website tab i's web view loaded last, once the tab is there. */
    private static String loaded(SearchActivity search, int i) throws Exception {
        assertTrue(Host.runUntil(() -> Host.page(search, i) != null));
        WebView webView = ((FragmentTabsSearch) Host.page(search, i)).mWebView;
        return shadowOf(webView).getLastLoadedUrl();
    }

    private SearchActivity search(String keyword) {
        Intent intent = new Intent(app, SearchActivity.class)
                .putExtra(SearchActivity.KEYWORD, keyword);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void keywordFromTheLandingPageIsSearchedOnEachWebsite() throws Exception {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ((EditText) landing.findViewById(R.id.etSearch)).setText("shoes");
        landing.findViewById(R.id.btnSearch).performClick();
        // follow builds the search activity from the intent the button actually started, so the
        // keyword travels the way it does for a user.
        SearchActivity search = (SearchActivity) Host.follow(landing);

        // "shoes" needs no escaping, so it is appended as typed after "q=".
        assertEquals("https://one.test/search?q=shoes", loaded(search, 0));
        assertEquals("https://two.test/s?k=shoes", loaded(search, 1));
        RecyclerView logos = search.findViewById(R.id.recyclerView);
        assertTrue(Host.runUntil(() -> logos.getChildCount() == 2));
        logos.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) search.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void emptyKeywordOrNoNetworkLoadsNothing() throws Exception {
        // search builds the activity straight from an intent, skipping the landing page; with an
        // empty keyword, tab 0 must load nothing.
        assertNull(loaded(search(""), 0));

        goOffline();
        SearchActivity offline = search("shoes");
        assertNull(loaded(offline, 0));
        assertTrue(Host.runUntil(() -> Host.shows(offline, app.getString(R.string.internet))));
    }
}
