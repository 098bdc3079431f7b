/*
 * Takes the keyword from the starting intent, URL-encodes it once and stores it in every website
 * entry. It then builds a horizontal strip of logos and a pager with one FragmentTabsSearch page
 * per website. Both the logo adapter and the pager index the same websites list, so a logo's
 * position names the same website as the pager page. When a logo is tapped, the adapter calls back
 * with that position and the pager turns to it.
 */
package com.misara.activities;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misara.R;
import com.misara.adaptor.AdapterHomeLogo;
import com.misara.model.ModelSearchTabs;

import java.util.ArrayList;

/**
 * Search: a strip of website logos over one tab per website, each searching that website for the
 * keyword typed on the landing page. Tapping a logo shows its website's tab.
 */
public class SearchActivity extends BaseActivity implements AdapterHomeLogo.TabAdaptorCallback {
    public static final String KEYWORD = "keyword";
    ViewPager viewPager;
    ArrayList<ModelSearchTabs> websites;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreateStuff() {
        // The list returned is the same object the shared categories instance holds, so the loop
        // below writes the keyword into those shared entries as well.
        websites = ModelSearchTabs.getCategoryInstance();
        // Escaped here, since FragmentTabsSearch appends it to the search URL as it is.
        String keyword = Uri.encode(getIntent().getStringExtra(KEYWORD));
        for (ModelSearchTabs website : websites) {
            website.setWebsiteSearchValue(keyword);
        }
    }

    @Override
    protected void initUI() {
        RecyclerView logos = findViewById(R.id.recyclerView);
        logos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        logos.setAdapter(new AdapterHomeLogo(this, websites, this));
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FragmentTabsSearch.newInstance(position, position == 0);
            }

            @Override
            public int getCount() {
                return websites.size();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void adaptorTabAdaptorItemClicked(int position) {
        // Because the logos and the pages share one list, this shows the tapped logo's website;
        // setCurrentItem scrolls there with animation.
        viewPager.setCurrentItem(position);
    }
}
