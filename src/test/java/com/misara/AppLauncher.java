/*
 * Drives the real app screen by screen. It starts the launcher activity, waits for the splash to
 * finish and follows it to the landing page, then visits each category tab and prints its
 * products. Given a keyword, it also searches for it and prints the URL each website tab loaded.
 * Every wait goes through Host.runUntil, which gives up after 10 s even if its condition never
 * held, so a slow or silent server yields a shorter printout or a failure at a later lookup, not a
 * hang.
 */
package com.misara;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.misara.activities.FragmentTabs;
import com.misara.activities.FragmentTabsSearch;
import com.misara.activities.LandingActivity;
import com.misara.activities.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, the way its users start it, against the server that
 * -Dmisara.server names (the stand-in in stubs/ on localhost:8080 by default), and prints what
 * each screen shows. With -Dkeyword=..., it searches for that keyword from the landing page.
 * Plain `mvn test` leaves it out: run it with `mvn -B test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Host.declareProviders();
        Activity splash = Host.launch();
        System.out.println("Splash: " + splash.getClass().getSimpleName());
        // This advances the main looper's clock two seconds and runs the posts that fall due in
        // that time; a real sleep would not advance that clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.runUntil(splash::isFinishing);
        // follow returns null when the splash started nothing, and the instanceof check below
        // catches that case too.
        Activity next = Host.follow(splash);
        if (!(next instanceof LandingActivity)) {
            System.out.println("The splash closed without opening the landing page.");
            return;
        }
        LandingActivity landing = (LandingActivity) next;
        ViewPager viewPager = landing.findViewById(R.id.viewPager);
        TabLayout tabLayout = landing.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            viewPager.setCurrentItem(i);
            int page = i;
            // A page's fragment exists only once the pager has laid that page out, so the lookup
            // is retried until it appears.
            Host.runUntil(() -> Host.page(landing, page) != null);
            View tab = Host.<FragmentTabs>page(landing, i).getView();
            RecyclerView products = tab.findViewById(R.id.recyclerView);
            // If neither rows nor the message ever appear, the wait ends after 10 s and the tab
            // prints its title without rows.
            Host.runUntil(() -> products.getChildCount() > 0 || tab.findViewById(R.id.tv_noVideo).isShown());
            System.out.println("Tab " + i + ": " + tabLayout.getTabAt(i).getText());
            RecyclerView.Adapter adapter = products.getAdapter();
            for (int row = 0; adapter != null && row < adapter.getItemCount(); row++) {
                // Each row is bound into a fresh holder rather than read from the recycler's
                // children, so rows off screen print too; view type 0 is used for every row.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(products, 0);
                adapter.bindViewHolder(holder, row);
                View product = holder.itemView;
                System.out.println("  " + text(product, R.id.tvName) + " | " + text(product, R.id.tvPriceNew)
                        + " | was " + text(product, R.id.tvPriceOld));
            }
        }
        String keyword = System.getProperty("keyword");
        if (keyword != null) {
            ((TextView) landing.findViewById(R.id.etSearch)).setText(keyword);
            landing.findViewById(R.id.btnSearch).performClick();
            SearchActivity search = (SearchActivity) Host.follow(landing);
            ViewPager websites = search.findViewById(R.id.viewPager);
            for (int i = 0; i < websites.getAdapter().getCount(); i++) {
                websites.setCurrentItem(i);
                int page = i;
                Host.runUntil(() -> Host.page(search, page) != null);
                WebView webView = Host.<FragmentTabsSearch>page(search, i).getView().findViewById(R.id.webView);
                // The shadow reports null when the web view never loaded anything.
                System.out.println("Website tab " + i + ": " + shadowOf(webView).getLastLoadedUrl());
            }
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
