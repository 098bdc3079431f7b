/*
 * Checks LandingActivity against a MockWebServer that answers each request from the answers map by
 * path, with the all-products list as the fallback. It covers category lists, the empty-list
 * message, refreshes that succeed or fail in three ways, late answers after the page is destroyed,
 * and a row's open and share intents. Every test first stores the shared categories, three of
 * them, so the pager has three tabs. Each wait for an answer goes through Host.runUntil, which
 * idles the main looper where the callbacks run.
 */
package com.misara.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.misara.Host;
import com.misara.R;
import com.misara.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandingActivityTest extends ServerTest {
    /**
     * ALL and SHOES differ in name and link, so a row's text shows which request answered it.
     */
    private static final String ALL = products("Lamp", "https://one.test/p/lamp");
    private static final String SHOES = products("Boot", "https://one.test/p/boot");

    // Answers by request path; other paths get ALL.
    private final Map<String, MockResponse> answers = new HashMap<>();
    private LandingActivity landing;

    /**
     * Every list built here prices its product at 499 and 999, which rows show as "Rs 499" and "Rs
     * 999".
     */
    private static String products(String name, String link) {
        return "{\"products\":[{\"name\":\"" + name + "\",\"sale_price\":\"499\",\"regular_price\":\"999\","
                + "\"image\":\"\",\"link\":\"" + link + "\"}]}";
    }

    @Before
    public void setUp() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes the query, so "/products" and "/products?cat_id=7" are separate
                // keys. The fallback means any path without an entry, "/categories" among them,
                // still gets ALL with code 200.
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setBody(ALL);
            }
        });
        useCategories();
    }

    /** Tab i once its answer has come. */
    private FragmentTabs loadedTab(int i) throws Exception {
        // A tab counts as loaded once its fragment exists and its refresh spinner has stopped.
        // Otherwise the assert fails after 10 s.
        assertTrue(Host.runUntil(() -> Host.page(landing, i) != null
                && !((FragmentTabs) Host.page(landing, i)).swipeRefreshLayout.isRefreshing()));
        return Host.page(landing, i);
    }

    private View firstRow(FragmentTabs tab) throws Exception {
        assertTrue(Host.runUntil(() -> tab.recyclerView.getChildCount() > 0));
        return tab.recyclerView.getChildAt(0);
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    private void refresh(FragmentTabs tab) {
        // This calls the listener the layout holds in its private mListener field, read by
        // reflection, so it runs what a pull-down would trigger without performing the gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(tab.swipeRefreshLayout, "mListener").onRefresh();
    }

    @Test
    public void eachCategoryTabListsItsOwnProducts() throws Exception {
        answers.put("/products?cat_id=7", new MockResponse().setBody(SHOES));
        landing = Robolectric.buildActivity(LandingActivity.class).setup().get();

        TabLayout tabs = landing.findViewById(R.id.tabLayout);
        // CATEGORIES has three entries: All, then Shoes as cat_id 7, then Watches.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Shoes", tabs.getTabAt(1).getText());
        View row = firstRow(loadedTab(0));
        assertEquals("Lamp", text(row, R.id.tvName));
        assertEquals("Rs 499", text(row, R.id.tvPriceNew));
        assertEquals("Rs 999", text(row, R.id.tvPriceOld));
        View image = row.findViewById(R.id.imgProduct);
        // The product image must be laid out square.
        assertEquals(image.getWidth(), image.getHeight());
        assertEquals("Boot", text(firstRow(loadedTab(1)), R.id.tvName));
        // The two tabs' requests may reach the server in either order, hence the comparison as
        // sets. Tab 0 sends no cat_id, and tab 1 sends its category's id, 7.
        assertEquals(new HashSet<>(asList("/products", "/products?cat_id=7")),
                new HashSet<>(asList(server.takeRequest().getPath(), server.takeRequest().getPath())));
    }

    @Test
    public void emptyListShowsNoProducts() throws Exception {
        answers.put("/products", new MockResponse().setBody("{\"products\":[]}"));
        landing = Robolectric.buildActivity(LandingActivity.class).setup().get();

        FragmentTabs tab = loadedTab(0);
        assertEquals(View.GONE, tab.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, tab.tv_noVideo.getVisibility());
    }

    @Test
    public void refreshAsksAgainAndShowsWhatWentWrong() throws Exception {
        landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        FragmentTabs tab = loadedTab(0);
        // The count so far may include requests from pages the pager created beside tab 0, so only
        // the rise after the refresh is checked.
        int asked = server.getRequestCount();

        refresh(tab);
        // The refresh must send exactly one more request and end with the spinner off.
        assertTrue(Host.runUntil(() -> server.getRequestCount() == asked + 1 && !tab.swipeRefreshLayout.isRefreshing()));
        // After reloading the count is still one, so loading the list again must not add another
        // decoration.
        assertEquals(1, tab.recyclerView.getItemDecorationCount());

        // A 500 answer must surface as text beginning "Error". Host.shows searches the whole
        // window, snackbars included.
        answers.put("/products", new MockResponse().setResponseCode(500));
        refresh(tab);
        assertTrue(Host.runUntil(() -> Host.shows(landing, "Error")));

        // With the server shut down, the connection is refused and OkHttp's failure message starts
        // with "Failed to connect".
        server.shutdown();
        refresh(tab);
        assertTrue(Host.runUntil(() -> Host.shows(landing, "Failed to connect")));

        // With no active network, the app's own R.string.internet text must show.
        goOffline();
        refresh(tab);
        assertTrue(Host.runUntil(() -> Host.shows(landing, app.getString(R.string.internet))));
    }

    @Test
    public void answerAfterLeavingIsDropped() throws Exception {
        // Both tab requests get their headers only after 300 ms, so the activity can be destroyed
        // while both are still pending.
        MockResponse late = new MockResponse().setResponseCode(500).setHeadersDelay(300, TimeUnit.MILLISECONDS);
        answers.put("/products", late);
        answers.put("/products?cat_id=7", late);
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class).setup();
        // Both requests must have reached the server before the activity is taken down.
        assertTrue(Host.runUntil(() -> server.getRequestCount() == 2));
        controller.pause().stop().destroy();

        // The answers come once the page has gone; running their callbacks must not throw.
        assertTrue(Host.runUntil(() -> !shadowOf(Looper.getMainLooper()).isIdle()));
        // runUntil stopped as soon as the late answers' callbacks were queued, before idling
        // again, so this runs them; the test passes if nothing throws.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowOpensItsLinkAndShareSendsIt() throws Exception {
        landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        View row = firstRow(loadedTab(0));

        row.performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // share.
        Intent open = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://one.test/p/lamp", open.getDataString());

        row.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://one.test/p/lamp", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
