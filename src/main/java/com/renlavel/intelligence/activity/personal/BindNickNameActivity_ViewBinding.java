/*
 * Attaches the nickname screen's five views to BindNickNameActivity and detaches them on unbind.
 * NickNameWatcher reads nickNameEditText and imgClearNickName in its constructor, so this binding
 * must happen first.
 */
package com.renlavel.intelligence.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.component.ShapeTextView;

public class BindNickNameActivity_ViewBinding implements Unbinder {
  private BindNickNameActivity target;

  @UiThread
  public BindNickNameActivity_ViewBinding(BindNickNameActivity target) {
    // The decor view is the lookup root, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNickNameActivity_ViewBinding(BindNickNameActivity target, View source) {
    this.target = target;

    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    target.imgClearNickName = Utils.findRequiredViewAsType(source, R.id.imgClearNickName, "field 'imgClearNickName'", ImageView.class);
    target.nickNameEditText = Utils.findRequiredViewAsType(source, R.id.nickNameEditText, "field 'nickNameEditText'", EditText.class);
    // The layout's confirmNickName must be a ShapeTextView; a view of any other class there makes
    // the typed lookup throw.
    target.confirmNickName = Utils.findRequiredViewAsType(source, R.id.confirmNickName, "field 'confirmNickName'", ShapeTextView.class);
    target.centerTopTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'centerTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A cleared target marks the binding as spent, and the guard above throws on any later call.
    this.target = null;

    target.commonBackBtn = null;
    target.imgClearNickName = null;
    target.nickNameEditText = null;
    target.confirmNickName = null;
    target.centerTopTitle = null;
  }
}
