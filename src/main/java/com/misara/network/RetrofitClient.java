/*
 * Builds one Retrofit service for the three server calls, with Gson parsing the JSON answers, and
 * caches it along with the base URL it was built for. Every getInstance call rereads the system
 * property. If the value has changed since the last build, as it does when each test starts its
 * own MockWebServer, the service is rebuilt for the new URL.
 */
package com.misara.network;

import com.misara.model.ModelCategories;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's server API. The system property "misara.server" sets the server's base URL; without
 * it the app asks the server stand-in (stubs/) on this machine.
 */
public class RetrofitClient {
    public static final String SERVER_PROPERTY = "misara.server";
    private static final String DEFAULT_SERVER = "http://localhost:8080/";
    private static String baseUrl;
    private static Api api;

    public static Api getInstance() {
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        // Retrofit rejects a base URL that doesn't end in "/". The relative paths "categories" and
        // "products" resolve beneath it.
        if (api == null || !url.equals(baseUrl)) {
            baseUrl = url;
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    public interface Api {
        @GET("categories")
        Call<ModelCategories> getCategories();

        @GET("products")
        Call<ModelCategories.CategoriesList> getAllProducts();

        @GET("products")
        Call<ModelCategories.CategoriesList> getProducts(@Query("cat_id") String catId);
    }
}
