/*
 * Looks up the five views of the settings screen, assigns them to its fields and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches the given root.
 */
package com.renlavel.intelligence.activity.setting;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.component.ShapeTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that message.
    target.login_quit = Utils.findRequiredViewAsType(source, R.id.login_quit, "field 'login_quit'", ShapeTextView.class);
    target.selectorButton = Utils.findRequiredViewAsType(source, R.id.quiet_btn, "field 'selectorButton'", TextView.class);
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    target.login_quit = null;
    target.selectorButton = null;
    target.commonBackBtn = null;
    target.centerTopTitle = null;
    target.container = null;
  }
}
