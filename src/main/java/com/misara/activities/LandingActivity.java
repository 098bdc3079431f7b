/*
 * Shows the shared categories as swipeable tabs, each tab a FragmentTabs page, and flags page 0 as
 * the all-products page. The tab strip takes the colour of whichever category is selected, and the
 * search button hands the typed text to SearchActivity. categories must already be filled by
 * onCreateStuff when the pager's adapter first asks for its count and titles.
 */
package com.misara.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.misara.R;
import com.misara.customviews.Colors;
import com.misara.model.ModelCategories;

import java.util.ArrayList;

/**
 * Landing page: a search field over one tab of products per category, tab 0 listing all products.
 */
public class LandingActivity extends BaseActivity {
    EditText etSearch;
    TabLayout tabLayout;
    ViewPager viewPager;
    ArrayList<ModelCategories.Category> categories;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_landing;
    }

    @Override
    protected void onCreateStuff() {
        // This reads the instance that setCategoryInstance stored earlier. If none was ever
        // stored, getCategoryInstance returns null and this call throws.
        categories = ModelCategories.getCategoryInstance().getCategories();
    }

    @Override
    protected void initUI() {
        etSearch = findViewById(R.id.etSearch);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The flag is true only for position 0. FragmentPagerAdapter calls getItem only
                // when the page's fragment doesn't exist yet, so these arguments are fixed when
                // the fragment is created.
                return FragmentTabs.newInstance(position, position == 0);
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getCat_name();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // No page-change event announces the starting page, and the listener is only added in
        // initListener, so the first category's colour is applied here directly.
        showCategoryColor(0);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btnSearch).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCategoryColor(position);
            }
        });
    }

    /**
     * The tab strip takes the selected category's colour, with black or white text to stay
     * readable on it; the other tabs' titles are that text colour dimmed.
     */
    void showCategoryColor(int position) {
        // parseColor throws IllegalArgumentException when cat_color isn't a colour string such as
        // "#8B75FE".
        int color = Color.parseColor(categories.get(position).getCat_color());
        int textColor = Colors.getBaseColor(color);
        tabLayout.setBackgroundColor(color);
        tabLayout.setSelectedTabIndicatorColor(textColor);
        // The AND keeps the RGB part and caps alpha at 0x99, which is 153 of 255. For example,
        // white 0xFFFFFFFF becomes 0x99FFFFFF for the unselected titles, while the selected title
        // stays fully opaque.
        tabLayout.setTabTextColors(textColor & 0x99FFFFFF, textColor);
    }

    /**
     * The search button opens the search with the typed keyword.
     */
    @Override
    public void onClick(View view) {
        hideKeyboard(this);
        // The text is sent exactly as typed, an empty field included; SearchActivity does the URL
        // encoding.
        startActivity(new Intent(this, SearchActivity.class)
                .putExtra(SearchActivity.KEYWORD, etSearch.getText().toString()));
    }
}
