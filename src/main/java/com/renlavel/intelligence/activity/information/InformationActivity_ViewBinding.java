/*
 * Fills the back button, title and category ListView fields of an InformationActivity from a root
 * view and sets them to null again in unbind.
 */
package com.renlavel.intelligence.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a second call is detected.
   */
  private InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, so binding fails at once
    // rather than leaving a null field.
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
    target.categoryListView = Utils.findRequiredViewAsType(source, R.id.categoryListView, "field 'categoryListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.commonBackBtn = null;
    target.centerTopTitle = null;
    target.categoryListView = null;
  }
}
