/*
 * Wraps the app's private "misara" preferences file for int and string values, and turns the
 * categories answer into JSON and back with Gson. Writes use apply, so they return before reaching
 * disk, but later reads through the same preferences see the new values at once.
 */
package com.misara.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.misara.model.ModelCategories;

/**
 * The app's stored values, and the categories as the text they are cached in.
 */
public class Utils {
    private SharedPreferences preferences;

    public Utils(Context context) {
        preferences = context.getSharedPreferences("misara", Context.MODE_PRIVATE);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String convertModelCategoriesToString(ModelCategories categories) {
        return new Gson().toJson(categories);
    }

    public ModelCategories convertStringToModelCategories(String categories) {
        // Gson fills the fields by their names, such as cat_id and websiteSearchUrl, so the
        // server's JSON parses into the model directly; a null string gives null.
        return new Gson().fromJson(categories, ModelCategories.class);
    }
}
