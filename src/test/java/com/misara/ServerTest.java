package com.misara;

import android.content.Context;
import android.net.ConnectivityManager;

import com.misara.model.ModelCategories;
import com.misara.network.RetrofitClient;
import com.misara.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in its host against a MockWebServer on this machine, which each test answers from.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /** A categories answer: the all-products page, two categories and two search websites. */
    protected static final String CATEGORIES = "{\"categories\":["
            + "{\"cat_id\":0,\"cat_name\":\"All\",\"cat_color\":\"#8B75FE\"},"
            + "{\"cat_id\":7,\"cat_name\":\"Shoes\",\"cat_color\":\"#F4A261\"},"
            + "{\"cat_id\":9,\"cat_name\":\"Watches\",\"cat_color\":\"#264653\"}],"
            + "\"websites\":["
            + "{\"image\":\"\",\"websiteColor\":\"#E76F51\",\"websiteSearchUrl\":\"https://one.test/search?q=\"},"
            + "{\"image\":\"\",\"websiteColor\":\"#457B9D\",\"websiteSearchUrl\":\"https://two.test/s?k=\"}]}";

    protected final MockWebServer server = new MockWebServer();
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.start();
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.url("/").toString());
        Host.declareProviders();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The categories that the splash leaves for the landing page. */
    protected void useCategories() {
        ModelCategories.setCategoryInstance(new Utils(app).convertStringToModelCategories(CATEGORIES));
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
