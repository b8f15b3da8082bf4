/*
 * Fills the back button, title and WebView fields of an ActionDetailActivity from a root view and
 * sets them to null again in unbind.
 */
package com.renlavel.intelligence.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;

public class ActionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which marks the bindings
   * as cleared.
   */
  private ActionDetailActivity target;

  @UiThread
  public ActionDetailActivity_ViewBinding(ActionDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionDetailActivity_ViewBinding(ActionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view found has a different
    // type.
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
    target.actionWebView = Utils.findRequiredViewAsType(source, R.id.actionWebView, "field 'actionWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails fast.
    this.target = null;

    target.commonBackBtn = null;
    target.centerTopTitle = null;
    target.actionWebView = null;
  }
}
