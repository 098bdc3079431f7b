/*
 * Fragment for one search tab that shows a website's search results in a WebView. newInstance
 * stores the tab index and a firstPage flag in the arguments, and onCreateView reads them and
 * calls setData. setData takes the tab's color, keyword and search URL from ModelSearchTabs at
 * that index. When the keyword is not blank, loadWebView checks connectivity and loads the URL
 * with DOM storage and JavaScript enabled. When offline, it shows a snackbar instead.
 */
package com.misara.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misara.R;
import com.misara.model.ModelProduct;
import com.misara.model.ModelSearchTabs;
import com.misara.utils.Connection_Detector;
import com.misara.utils.Utils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FragmentTabsSearch extends Fragment {
    View xmlView;
    protected Context mContext;
    int currentPosition;

    public String categoryColor = "";
    SearchActivity searchActivity;



    ArrayList<ModelProduct> productList = new ArrayList();

    Utils utils;
    Typeface typefaceRegular, typefaceLight, typefaceSemiBold, typefaceBold;

    boolean firstPage;

    /**
     * The tabs_search layout must contain a view with id webView for ButterKnife.bind to succeed.
     */
    @BindView(R.id.webView)
    WebView mWebView;

    public static FragmentTabsSearch newInstance(int index, boolean firstPage) {
        FragmentTabsSearch f = new FragmentTabsSearch();

        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("firstPage", firstPage);
        f.setArguments(args);

        return f;
    }

    /**
     * Missing arguments leave the index at 0, so the first search tab is shown.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            currentPosition = bundle.getInt("index");
            firstPage = bundle.getBoolean("firstPage");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        xmlView = inflater.inflate(R.layout.tabs_search, container, false);
        ButterKnife.bind(this, xmlView);
        mContext = getContext();
        // The cast fails with ClassCastException if the host activity is not a SearchActivity.
        searchActivity = (SearchActivity) getActivity();
        readBundle(getArguments());

        setData();
        return xmlView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        utils = new Utils(getActivity());
        typefaceLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
    }

    void setData() {
        productList.clear();

        categoryColor = ModelSearchTabs.getCategoryInstance().get(currentPosition).getWebsiteColor();

        // The list must have an entry at currentPosition, or get throws IndexOutOfBoundsException.
        String websiteKeyword=ModelSearchTabs.getCategoryInstance().get(currentPosition).getWebsiteSearchValue();

        // search page is only loaded when there is a keyword
        if (!websiteKeyword.equalsIgnoreCase(""))
        {
            // Plain string concatenation, so the search URL must end where the keyword belongs.
            // For example, a URL ending in "q=" with the keyword "shoes" gives "...q=shoes".
            loadWebView(ModelSearchTabs.getCategoryInstance().get(currentPosition).getWebsiteSearchUrl()+websiteKeyword);
        }
    }

    private void loadWebView(String searchUrl) {

        Log.e("mWebView Url ==== ", searchUrl);
        if (connectedToInternet()) {
            mWebView.loadUrl(searchUrl);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to a browser app.
            mWebView.setWebViewClient(new WebViewClient());

        } else {
            showAlertSnackBar(xmlView, getResources().getString(R.string.internet));

        }
    }


    public boolean connectedToInternet() {
        // Builds a new detector for each check, using the mContext set in onCreateView.
        Connection_Detector cd = new Connection_Detector(mContext);
        if (cd.isConnectingToInternet()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Invoke Snack-bar without any action button
     *
     * @param view    root View
     * @param message message string
     */
    protected void showAlertSnackBar(View view, String message) {
        Snackbar mSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        // Reads the color through getActivity, so the fragment must still be attached when this
        // runs.
        mSnackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color));
        mSnackbar.show();
    }


}
