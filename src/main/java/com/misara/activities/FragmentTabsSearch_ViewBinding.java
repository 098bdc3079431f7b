/*
 * Binds FragmentTabsSearch's web view from the inflated layout into the fragment's field, and
 * unbind clears that field again. Each binding can be unbound only once: the first call nulls the
 * target, so a second finds it gone and throws.
 */
package com.misara.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misara.R;

/**
 * ButterKnife binding of FragmentTabsSearch's web view
 */

public class FragmentTabsSearch_ViewBinding implements Unbinder {
  private FragmentTabsSearch target;

  @UiThread
  public FragmentTabsSearch_ViewBinding(FragmentTabsSearch target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabsSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
