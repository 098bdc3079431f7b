/*
 * Fragment for one tab of product results, shown as a two-column grid with pull-to-refresh.
 * newInstance stores the tab index and a firstPage flag in the arguments, and onCreateView reads
 * them, adds the grid spacing, wires the refresh listener and calls setData. The first page asks
 * the server for all products; other pages ask for the products of the category at the tab index
 * in ModelCategories. Each successful response replaces productList, and populateData builds a
 * fresh adapter over it. Tapping an item opens its link in another app, and the share action sends
 * the link as plain text.
 */
package com.misara.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misara.R;
import com.misara.adaptor.ProductsAdapter;
import com.misara.callbacks.AdaptorClick;
import com.misara.customviews.GridSpacingItemDecoration;
import com.misara.model.ModelCategories;
import com.misara.model.ModelProduct;
import com.misara.network.RetrofitClient;
import com.misara.utils.Connection_Detector;
import com.misara.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class FragmentTabs extends Fragment implements AdaptorClick {
    /**
     * The inflated root, also used as the anchor for every snackbar in this fragment.
     */
    View xmlView;
    protected Context mContext;
    /**
     * Index into the ModelCategories category list, used to look up both the color and the
     * category id.
     */
    int currentPosition;

    public String categoryColor = "";
    LandingActivity landingActivity;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ProductsAdapter productsAdapter;
    @BindView(R.id.tv_noVideo)
    TextView tv_noVideo;

    /**
     * Each successful response replaces this list rather than refilling it. populateData then
     * passes the new list to a new adapter.
     */
    ArrayList<ModelProduct> productList = new ArrayList();

    Utils utils;
    Typeface typefaceRegular, typefaceLight, typefaceSemiBold, typefaceBold;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    boolean firstPage;

    /**
     * The values travel in the arguments Bundle so the framework keeps them when it recreates the
     * fragment.
     */
    public static FragmentTabs newInstance(int index, boolean firstPage) {
        FragmentTabs f = new FragmentTabs();

        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("firstPage", firstPage);
        f.setArguments(args);

        return f;
    }

    private void readBundle(Bundle bundle) {
        // With no arguments the defaults stay at index 0 and firstPage false, so the tab loads the
        // first category's products.
        if (bundle != null) {
            currentPosition = bundle.getInt("index");
            firstPage = bundle.getBoolean("firstPage");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        xmlView = inflater.inflate(R.layout.tabs, container, false);
        ButterKnife.bind(this, xmlView);
        mContext = getContext();
        // The cast fails with ClassCastException if the host activity is not a LandingActivity.
        landingActivity = (LandingActivity) getActivity();
        readBundle(getArguments());
        // Added once here: populateData runs on every load.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen._10sdp), true));

        addListner();
        setData();
        return xmlView;
    }

    private void addListner() {
        // pull to refresh reloads the current tab
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh repeats the same request that setData chose for this tab.
                if (firstPage) {
                    getCategories();
                } else {
                    getProducts(ModelCategories.getCategoryInstance().getCategories().get(currentPosition).getCat_id());
                }

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so utils and the typefaces are ready when the views
        // are built.
        utils = new Utils(getActivity());
        typefaceLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
    }

    void setData() {
        productList.clear();
        // The color is read even on the first page and passed to the adapter. The category list
        // must have an entry at currentPosition, or get throws IndexOutOfBoundsException.
        categoryColor = ModelCategories.getCategoryInstance().getCategories().get(currentPosition).getCat_color();

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would stop view creation.
        int color = Color.parseColor(categoryColor);

        if (firstPage) {
            getCategories();
        } else {
            // Only category tabs tint the refresh spinner with their color.
            swipeRefreshLayout.setColorSchemeColors(color);
            getProducts(ModelCategories.getCategoryInstance().getCategories().get(currentPosition).getCat_id());

        }
    }

    void populateData() {
        // An empty list hides the grid and shows tv_noVideo instead.
        if (productList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_noVideo.setVisibility(View.GONE);
            // The two columns here match the span count of 2 given to GridSpacingItemDecoration in
            // onCreateView.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // A new adapter is built on every load, so positions in the click callbacks index the
            // productList that was current at that load.
            productsAdapter = new ProductsAdapter(mContext, categoryColor, productList, this);
            recyclerView.setAdapter(productsAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_noVideo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void adaptorItemClicked(int position) {
        // Any failure shows the error snackbar. This covers an out-of-range position, a null link,
        // or no app able to open the URL.
        try {
            String productURL = productList.get(position).getLink();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(productURL)));


        } catch (Exception e) {
            showAlertSnackBar(xmlView, getResources().getString(R.string.error));
        }
    }


    @Override
    public void adaptorItemShareClicked(int position) {
        // Any exception here is caught and ignored, so a failed share shows the user no message.
        try {
            String productURL = productList.get(position).getLink();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, productURL);
            // createChooser makes the user pick the target app each time, under the title "Share
            // product with".
            startActivity(Intent.createChooser(shareIntent, "Share product with"));

        } catch (Exception e) {

        }
    }

    private void getProducts(int catId) {
        if (connectedToInternet()) {
            // The spinner is switched on before the request, and both callbacks switch it off.
            swipeRefreshLayout.setRefreshing(true);
            // The id is sent as text, so catId 7 becomes "7".
            RetrofitClient.getInstance().getProducts(catId+"").enqueue(new Callback<ModelCategories.CategoriesList>() {
                @Override
                public void onResponse(@NonNull Call<ModelCategories.CategoriesList> call, @NonNull Response<ModelCategories.CategoriesList> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    productList.clear();
                    // Retrofit leaves the body null for an unsuccessful HTTP status, which ends in
                    // the generic "Error" snackbar.
                    if (response.body() != null) {
                        productList = response.body().getProducts();
                        populateData();
                    } else {
                        showAlertSnackBar(xmlView, "Error");

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ModelCategories.CategoriesList> call, @NonNull Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    // The throwable's message is shown unchanged.
                    showAlertSnackBar(xmlView, t.getMessage());
                }
            });
        } else {

            // When offline, no request is made and the spinner is not started.
            showAlertSnackBar(xmlView, getResources().getString(R.string.internet));

        }
    }

    public boolean connectedToInternet() {
        Connection_Detector cd = new Connection_Detector(mContext);
        if (cd.isConnectingToInternet()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Invoke Snack-bar without any action button. An answer that comes after the fragment has
     * left its activity shows nothing.
     *
     * @param view    root View
     * @param message message string
     */
    protected void showAlertSnackBar(View view, String message) {
        if (getActivity() == null) {
            return;
        }
        Snackbar mSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        mSnackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color));
        mSnackbar.show();
    }

    /**
     * Loads every product rather than one category into the same grid. The response handling
     * matches getProducts.
     */
    private void getCategories() {
        if (connectedToInternet()) {
            swipeRefreshLayout.setRefreshing(true);
            RetrofitClient.getInstance().getAllProducts().enqueue(new Callback<ModelCategories.CategoriesList>() {
                @Override
                public void onResponse(@NonNull Call<ModelCategories.CategoriesList> call, @NonNull Response<ModelCategories.CategoriesList> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    productList.clear();
                    if (response.body() != null) {
                        productList.clear();
                        productList = response.body().getProducts();
                        populateData();
                    } else {
                        showAlertSnackBar(xmlView, "Error");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ModelCategories.CategoriesList> call, @NonNull Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    showAlertSnackBar(xmlView, t.getMessage());
                }
            });
        } else {
            showAlertSnackBar(xmlView, getResources().getString(R.string.internet));
        }
    }
}
