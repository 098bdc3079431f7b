package com.misara.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.misara.Host;
import com.misara.R;
import com.misara.model.ModelCategories;
import com.misara.network.RetrofitClient;
import com.misara.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.url("/").toString());
        Host.declareProviders();
        ModelCategories.setCategoryInstance(new Utils(app).convertStringToModelCategories(Host.CATEGORIES));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The URL that website tab i's web view loaded last, once the tab is there. */
    private static String loaded(SearchActivity search, int i) throws Exception {
        assertTrue(Host.runUntil(() -> Host.page(search, i) != null));
        WebView webView = ((FragmentTabsSearch) Host.page(search, i)).mWebView;
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static SearchActivity search(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.KEYWORD, keyword);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void keywordFromTheLandingPageIsSearchedOnEachWebsite() throws Exception {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ((EditText) landing.findViewById(R.id.etSearch)).setText("shoes");
        landing.findViewById(R.id.btnSearch).performClick();
        SearchActivity search = (SearchActivity) Host.follow(landing);

        assertEquals("https://one.test/search?q=shoes", loaded(search, 0));
        assertEquals("https://two.test/s?k=shoes", loaded(search, 1));
        RecyclerView logos = search.findViewById(R.id.recyclerView);
        assertTrue(Host.runUntil(() -> logos.getChildCount() == 2));
        logos.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) search.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void emptyKeywordOrNoNetworkLoadsNothing() throws Exception {
        assertNull(loaded(search(""), 0));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SearchActivity offline = search("shoes");
        assertNull(loaded(offline, 0));
        assertTrue(Host.runUntil(() -> Host.shows(offline, app.getString(R.string.internet))));
    }
}
