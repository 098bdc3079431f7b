/*
 * Shows the splash screen for two seconds, then loads the product categories before opening the
 * landing screen. With a connection it asks the server through the Retrofit client, saves a
 * successful body in preferences under APP_CATEGORY and sets it as the shared ModelCategories
 * instance. If the request fails, or the device is offline, the saved string is used instead. With
 * nothing saved, the activity reports the problem and closes. Members such as utils, root_View,
 * toast and connectedToInternet are inherited from BaseActivity.
 */
package com.misara.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.misara.R;
import com.misara.model.ModelCategories;
import com.misara.network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivityJava extends BaseActivity {


    @Override
    protected void initListener() {


    }

    @Override
    protected void initUI() {
        // A Handler built with no arguments posts to the looper of the thread running initUI, so
        // getCategories runs on that thread after the 2000 ms delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCategories();
            }
        }, 2000);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    /**
     * Finishing the splash after starting LandingActivity takes it off the back stack, so Back
     * from the landing screen does not return here.
     */
    void gotoLandingPage() {
        startActivity(new Intent(this, LandingActivity.class));
        finish();
    }

    @Override
    protected void onCreateStuff() {

    }

    private void getCategories() {
        if (connectedToInternet()) {
            Call<ModelCategories> call = RetrofitClient.getInstance().getCategories();
            call.enqueue(new Callback<ModelCategories>() {
                @Override
                public void onResponse(@NonNull Call<ModelCategories> call, @NonNull Response<ModelCategories> response) {
                    // A response with no body leaves the user on the splash with only an alert:
                    // nothing is cached and the activity stays open.
                    if (response.body() != null) {
                        utils.setString("APP_CATEGORY", utils.convertModelCategoriesToString(response.body()));
                        ModelCategories.setCategoryInstance(response.body());
                        gotoLandingPage();
                    } else {
                        showAlertSnackBar(root_View, "Error");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ModelCategories> call, @NonNull Throwable t) {
                    getFromLocal();
                }
            });

        } else {
            // The offline path repeats getFromLocal's cache lookup but reports the missing
            // connection through the internet string resource.
            final String categoryString = utils.getString("APP_CATEGORY", "");
            if (!TextUtils.isEmpty(categoryString)) {
                ModelCategories.setCategoryInstance(utils.convertStringToModelCategories(categoryString));
                gotoLandingPage();
            } else {
                toast(getResources().getString(R.string.internet));
                finish();
            }
        }

    }

    public void getFromLocal() {
        final String categoryString = utils.getString("APP_CATEGORY", "");
        if (!TextUtils.isEmpty(categoryString)) {
            ModelCategories.setCategoryInstance(utils.convertStringToModelCategories(categoryString));
            gotoLandingPage();
        } else {
            showSnackBar(root_View, "Failed to connect to server.");
            Toast.makeText(this, "Failed to connect to server.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

}
