/*
 * Drives the splash screen end to end against the mock server inherited from ServerTest, covering
 * four outcomes: a good category answer, a failed request with a cached copy, no network and no
 * cache, and a server error. Each test queues a response or changes connectivity first, then
 * launches the splash and lets its delayed work run. It then checks whether the activity finished,
 * which activity it opened and what was cached or shown.
 */
package com.misara.activities;

import android.app.Activity;

import com.misara.Host;
import com.misara.R;
import com.misara.ServerTest;
import com.misara.model.ModelCategories;
import com.misara.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityJavaTest extends ServerTest {

    private Activity splashAfterItsDelay() throws Exception {
        Activity splash = Host.launch();
        // Advances the main looper two seconds so work the splash posts with a delay has run
        // before the test inspects it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private static String started(Activity activity) {
        // Robolectric removes the intent it returns from the started-activity queue, so each test
        // can call this once per launch.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void categoriesAreCachedAndOpenTheLandingPage() throws Exception {
        server.enqueue(new MockResponse().setBody(CATEGORIES));
        Activity splash = splashAfterItsDelay();

        assertTrue(Host.runUntil(splash::isFinishing));
        assertEquals("/categories", server.takeRequest().getPath());
        Utils utils = new Utils(app);
        // The categories answer is cached as its raw string under the APP_CATEGORY key, so parsing
        // it back proves what was stored.
        ModelCategories cached = utils.convertStringToModelCategories(utils.getString("APP_CATEGORY", ""));
        assertEquals("Watches", cached.getCategories().get(2).getCat_name());
        assertEquals("https://two.test/s?k=", cached.getWebsites().get(1).getWebsiteSearchUrl());
        assertEquals(LandingActivity.class.getName(), started(splash));
    }

    @Test
    public void failedRequestOpensTheLandingPageFromTheCache() throws Exception {
        new Utils(app).setString("APP_CATEGORY", CATEGORIES);
        // Shutting the server down makes the categories request fail, forcing the splash onto the
        // cached string.
        server.shutdown();
        Activity splash = splashAfterItsDelay();

        assertTrue(Host.runUntil(splash::isFinishing));
        assertEquals(LandingActivity.class.getName(), started(splash));
        // The shared ModelCategories instance must have been filled from the cache for this entry
        // to be present.
        assertEquals(7, ModelCategories.getCategoryInstance().getCategories().get(1).getCat_id());
    }

    @Test
    public void offlineWithoutCacheShowsTheMessageAndCloses() throws Exception {
        goOffline();
        Activity splash = splashAfterItsDelay();

        // No wait is needed here, because the splash has already finished by the end of its delay.
        assertTrue(splash.isFinishing());
        assertEquals(app.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void errorAnswerShowsErrorAndStays() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Activity splash = splashAfterItsDelay();

        // A 500 answer should leave the splash open showing Error and starting nothing.
        assertTrue(Host.runUntil(() -> Host.shows(splash, "Error")));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
