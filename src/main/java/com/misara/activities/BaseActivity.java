/*
 * Abstract base for the app's activities that runs a fixed setup sequence and leaves the
 * screen-specific parts to subclass hooks. onCreate sets the layout from getContentView, creates
 * Utils, loads four Roboto typefaces from assets, binds views with ButterKnife and records the
 * screen size. It then calls onCreateStuff, reads the error strings, and finally calls initUI and
 * initListener, so each hook sees only what the earlier steps set up. onStart calls onPosted and
 * then onStarted on every start. The snackbar helpers share one mSnackbar field, and the
 * connectivity checks build a Connection_Detector on mContext for each call.
 */
package com.misara.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misara.R;
import com.misara.utils.Connection_Detector;
import com.misara.utils.Utils;

/**
 * Base Activity that the activities extend
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set from the subclass's getContext() during onCreate. It must be non-null by then because
     * TAG and the connectivity checks read it.
     */
    protected Context mContext;
    /**
     * Screen size in pixels, filled by getDefaults before onCreateStuff runs.
     */
    protected int mHeight, mWidth;
    /**
     * The error strings are loaded from resources after onCreateStuff returns, so they are still
     * null inside that hook but ready in initUI and initListener.
     */
    protected String errorInternet;
    protected String errorAPI;
    protected String errorAccessToken;
    protected String terminateAccount;

    public Utils utils;
    /**
     * Every subclass layout must contain a view with id root_View, because the generated binding
     * requires it.
     */
    @BindView(R.id.root_View)//root view
    public View root_View;
    String TAG;
    Typeface typefaceRegular, typefaceLight, typefaceSemiBold, typefaceBold;
    /**
     * Holds the most recent snackbar from any helper. Each call replaces it without dismissing the
     * earlier one.
     */
    private Snackbar mSnackbar;

    /**
     * Static, so one value is shared by every activity instance for as long as the process lives.
     */
    public static int NUM_OF_QUESTIONS;

    public String DEFAULT_COLOR = "#8B75FE";


    /**
     * Default init methods
     *
     * @param savedInstanceState Method used to initial info
     */

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, or root_View cannot be found.
        setContentView(getContentView());
        // Created before getDefaults, which writes the screen size through it.
        utils = new Utils(this);

        mContext = getContext();

        typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        typefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");


        // The logging tag is the class name of whatever object getContext returns, for example the
        // concrete subclass when it returns this.
        TAG = mContext.getClass().getName();

        ButterKnife.bind(this);

        //Initialising the display matrics


        getDefaults();

        // This hook runs before the error strings are read and before initUI, so setup code here
        // cannot rely on those strings.
        onCreateStuff();

        errorInternet = getResources().getString(R.string.internet);
        errorAPI = getResources().getString(R.string.error);
        errorAccessToken = getResources().getString(R.string.invalid_access_token);


        // initialize UI elements
        initUI();

        // set listeners
        initListener();
    }


    /**
     * Get Device height and width
     */
    protected void getDefaults() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the passed object in place with the default display's metrics.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mWidth = displayMetrics.widthPixels;
        mHeight = displayMetrics.heightPixels;


        // The measured size is also saved through Utils under the keys "width" and "height".
        utils.setInt("width", mWidth);
        utils.setInt("height", mHeight);

        Log.e("Height = ", mHeight + " width " + mWidth);
    }

    /**
     * Hides the soft keyboard for the view that currently has focus. With no focused view it does
     * nothing.
     */
    public static void hideKeyboard(final Activity activity) {

        if (activity.getCurrentFocus() != null) {
            View view = activity.getCurrentFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Runs the same steps as hideKeyboard.
     */
    public static void hideKeyboardDialog(final Activity activity) {

        if (activity.getCurrentFocus() != null) {
            View view = activity.getCurrentFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        // onPosted runs before onStarted on each start. Both have empty default bodies for
        // subclasses to override.
        onPosted();
        onStarted();

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Returns the current activity context
     */
    protected abstract Context getContext();

    /**
     * Provides the xml from the activity
     * <p>Use for get the xml from the activity</p>
     */
    protected abstract int getContentView();


    /**
     * Method for any Stuff needed at initial level
     */
    protected abstract void onCreateStuff();

    /**
     * UI initialization logic
     */
    protected abstract void initUI();

    /**
     * Used to provide all listeners to the UI
     * <p>Specify and provide all the Listeners of the UI in this Method</p>
     */
    protected abstract void initListener();

    /**
     * After the {@link BaseActivity#onStart()} this method is used to perform other operations/call other methods
     */
    protected void onStarted() {
    }

    protected void onPosted() {
    }

    /**
     * Invoke Snack-bar without any action button
     *
     * @param view    root View
     * @param message message string
     */
    public void showSnackBar(View view, String message) {
        // Shows a short snackbar with default styling, anchored to the given view.
        mSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        mSnackbar.show();
    }

    public void toast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    public void toastWorkInProgress() {
        Toast.makeText(this, "Work in progress", Toast.LENGTH_SHORT).show();
    }

    protected void showAlertSnackBar(View view, String message) {
        mSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        // Same as showSnackBar, but tints the background with R.color.app_color.
        mSnackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.app_color));
        mSnackbar.show();
    }

    protected void showAlertSnackBarOnTop(View view, String message) {
        mSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);

        View sbView = mSnackbar.getView();
        // The cast assumes the snackbar view's layout params are FrameLayout.LayoutParams. Any
        // other params type throws ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView
                .getLayoutParams();
        // Gravity TOP places the snackbar at the top edge of its parent instead of the bottom.
        params.gravity = Gravity.TOP;
        sbView.setLayoutParams(params);

        mSnackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.app_color));
        mSnackbar.show();
    }


    public boolean connectedToInternet() {
        // A new detector is built for every check, so the result reflects the connection state at
        // call time.
        Connection_Detector cd = new Connection_Detector(mContext);
        if (cd.isConnectingToInternet()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean connectedToInternet(View v) {
        Connection_Detector cd = new Connection_Detector(mContext);
        if (cd.isConnectingToInternet()) {
            return true;
        } else {
            // With no connection it also shows a long snackbar with errorInternet on the given
            // view before returning false.
            showInternetAlert(v);
            return false;
        }
    }

    public void showInternetAlert(View v) {
        mSnackbar = Snackbar.make(v, errorInternet, Snackbar.LENGTH_LONG);
        mSnackbar.show();
    }

}
