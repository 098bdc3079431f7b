/*
 * ButterKnife binding for BaseActivity that looks up root_View in the window's decor view, or in a
 * given source view, and assigns it to the activity. unbind clears the field again.
 */
package com.misara.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misara.R;

/**
 * ButterKnife binding View
 */

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id.
    target.root_View = Utils.findRequiredView(source, R.id.root_View, "field 'root_View'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_View = null;
  }
}
