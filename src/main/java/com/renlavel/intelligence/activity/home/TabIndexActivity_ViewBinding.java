/*
 * Binds six view fields of TabIndexActivity by id, looked up in either the window's decor view or
 * a given root view. unbind clears those fields and the stored target. A second unbind fails
 * because the target is already null.
 */
package com.renlavel.intelligence.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.component.homepage.HomeAdFlipperLayout;
import com.renlavel.intelligence.component.homepage.HomeBottomLayout;
import com.renlavel.intelligence.component.homepage.HomeMidLayout;
import com.renlavel.intelligence.component.homepage.HomeNestedScrollView;
import com.renlavel.intelligence.component.homepage.HomeTopTitle;
import com.renlavel.intelligence.component.refreshlayout.SmoothRefreshLayout;

public class TabIndexActivity_ViewBinding implements Unbinder {
  private TabIndexActivity target;

  @UiThread
  public TabIndexActivity_ViewBinding(TabIndexActivity target) {
    // Searches the whole window hierarchy, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabIndexActivity_ViewBinding(TabIndexActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type; the quoted field description is used in
    // that error message.
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    target.homeTopTitle = Utils.findRequiredViewAsType(source, R.id.homeTopTitle, "field 'homeTopTitle'", HomeTopTitle.class);
    target.homeNestedScrollView = Utils.findRequiredViewAsType(source, R.id.homeNestedScrollView, "field 'homeNestedScrollView'", HomeNestedScrollView.class);
    target.homeAdFlipperLayout = Utils.findRequiredViewAsType(source, R.id.homeAdFlipperLayout, "field 'homeAdFlipperLayout'", HomeAdFlipperLayout.class);
    target.homeMidLayout = Utils.findRequiredViewAsType(source, R.id.homeMidLayout, "field 'homeMidLayout'", HomeMidLayout.class);
    target.homeBottomLayout = Utils.findRequiredViewAsType(source, R.id.homeBottomLayout, "field 'homeBottomLayout'", HomeBottomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabIndexActivity target = this.target;
    // The target is cleared before the fields, so a repeated call fails at once rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothRefreshLayout = null;
    target.homeTopTitle = null;
    target.homeNestedScrollView = null;
    target.homeAdFlipperLayout = null;
    target.homeMidLayout = null;
    target.homeBottomLayout = null;
  }
}
