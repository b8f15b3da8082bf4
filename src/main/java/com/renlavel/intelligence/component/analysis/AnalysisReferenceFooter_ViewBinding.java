/*
 * Binds the WebView, progress bar and container of an AnalysisReferenceFooter by id, and clears
 * them again on unbind.
 */
package com.renlavel.intelligence.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;

public class AnalysisReferenceFooter_ViewBinding implements Unbinder {
  private AnalysisReferenceFooter target;

  @UiThread
  public AnalysisReferenceFooter_ViewBinding(AnalysisReferenceFooter target) {
    // Uses the footer itself as the root for the lookups, which compiles only because the target
    // is a View.
    this(target, target);
  }

  @UiThread
  public AnalysisReferenceFooter_ViewBinding(AnalysisReferenceFooter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.referenceWebView, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReferenceFooter target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressBar = null;
    target.container = null;
  }
}
