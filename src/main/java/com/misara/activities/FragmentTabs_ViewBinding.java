/*
 * Finds FragmentTabs' product list, its no-products message and its pull-to-refresh layout in the
 * given view, writes them into the fragment's fields, and clears the same three fields on unbind.
 * As with the other bindings, unbind works once per binding and throws after that.
 */
package com.misara.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misara.R;

/**
 * ButterKnife binding of FragmentTabs' views
 */

public class FragmentTabs_ViewBinding implements Unbinder {
  private FragmentTabs target;

  @UiThread
  public FragmentTabs_ViewBinding(FragmentTabs target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id isn't in the view or the view isn't of the stated
    // class, so a layout that lacks any of these three views fails here rather than at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_noVideo = Utils.findRequiredViewAsType(source, R.id.tv_noVideo, "field 'tv_noVideo'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_noVideo = null;
    target.swipeRefreshLayout = null;
  }
}
