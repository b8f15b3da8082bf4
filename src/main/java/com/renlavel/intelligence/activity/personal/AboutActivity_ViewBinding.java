/*
 * Binds the About screen's eight views to AboutActivity fields and releases them on unbind; unbind
 * throws if it is called twice.
 */
package com.renlavel.intelligence.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or names a view of another class, so a layout
    // lacking any of these eight views fails here.
    target.commonBackBtn = Utils.findRequiredViewAsType(source, R.id.commonBackBtn, "field 'commonBackBtn'", Button.class);
    // The field topCenterTitle is filled from the shared centerTopTitle id; renaming either side
    // means editing this line.
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.centerTopTitle, "field 'topCenterTitle'", TextView.class);
    target.btnServiceClause = Utils.findRequiredViewAsType(source, R.id.btnServiceClause, "field 'btnServiceClause'", TextView.class);
    target.btnUserAgreement = Utils.findRequiredViewAsType(source, R.id.btnUserAgreement, "field 'btnUserAgreement'", TextView.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.textVersion, "field 'textVersion'", TextView.class);
    target.textCompanyPhone = Utils.findRequiredViewAsType(source, R.id.textCompanyPhone, "field 'textCompanyPhone'", TextView.class);
    target.textCompanyNet = Utils.findRequiredViewAsType(source, R.id.textCompanyNet, "field 'textCompanyNet'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.textCompany, "field 'textCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields so the null check above catches repeated unbinds.
    this.target = null;

    target.commonBackBtn = null;
    target.topCenterTitle = null;
    target.btnServiceClause = null;
    target.btnUserAgreement = null;
    target.textVersion = null;
    target.textCompanyPhone = null;
    target.textCompanyNet = null;
    target.textCompany = null;
  }
}
