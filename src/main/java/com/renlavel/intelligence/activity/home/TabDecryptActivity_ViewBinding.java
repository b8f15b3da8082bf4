/*
 * Binds TabDecryptActivity's list and title fields from a view tree and clears them on unbind.
 * Binding happens once, in the constructor. unbind may be called only once.
 */
package com.renlavel.intelligence.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;

public class TabDecryptActivity_ViewBinding implements Unbinder {
  private TabDecryptActivity target;

  @UiThread
  public TabDecryptActivity_ViewBinding(TabDecryptActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabDecryptActivity_ViewBinding(TabDecryptActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the source or the view has a different
    // type.
    target.decryptListView = Utils.findRequiredViewAsType(source, R.id.decryptListView, "field 'decryptListView'", RecyclerView.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabDecryptActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.decryptListView = null;
    target.centerTopTitle = null;
  }
}
