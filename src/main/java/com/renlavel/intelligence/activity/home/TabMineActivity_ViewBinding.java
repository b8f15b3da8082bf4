/*
 * Fills the menuContainer and centerTopTitle fields of a TabMineActivity from a root view and sets
 * them back to null in unbind, so the fields can be used only between those two calls.
 */
package com.renlavel.intelligence.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;

public class TabMineActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private TabMineActivity target;

  @UiThread
  public TabMineActivity_ViewBinding(TabMineActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabMineActivity_ViewBinding(TabMineActivity target, View source) {
    this.target = target;

    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", LinearLayout.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMineActivity target = this.target;
    // A repeated unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuContainer = null;
    target.centerTopTitle = null;
  }
}
