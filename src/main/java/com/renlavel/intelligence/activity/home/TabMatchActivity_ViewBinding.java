/*
 * Binds TabMatchActivity's list and title fields from a view tree and clears them on unbind.
 * Binding happens once, in the constructor. unbind may be called only once.
 */
package com.renlavel.intelligence.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;

public class TabMatchActivity_ViewBinding implements Unbinder {
  private TabMatchActivity target;

  @UiThread
  public TabMatchActivity_ViewBinding(TabMatchActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabMatchActivity_ViewBinding(TabMatchActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the source or the view has the wrong type.
    target.matchListView = Utils.findRequiredViewAsType(source, R.id.matchListView, "field 'matchListView'", ListView.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMatchActivity target = this.target;
    // Clearing target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchListView = null;
    target.centerTopTitle = null;
  }
}
