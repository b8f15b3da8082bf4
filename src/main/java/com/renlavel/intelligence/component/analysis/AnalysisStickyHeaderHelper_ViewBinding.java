/*
 * ButterKnife view binding for AnalysisStickyHeaderHelper. Its constructor finds the four required
 * views in the header, assigns them to the helper's fields, and sends clicks on rl_content,
 * arrowTip and screenBtn to the helper's onClick. unbind clears those fields and listeners, and
 * calling it a second time throws.
 */
package com.renlavel.intelligence.component.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlavel.intelligence.R;

public class AnalysisStickyHeaderHelper_ViewBinding implements Unbinder {
  private AnalysisStickyHeaderHelper target;

  /**
   * Kept so that unbind can remove their click listeners.
   */
  private View rlContentView;
  private View screenBtnView;
  private View arrowTipView;

  @UiThread
  public AnalysisStickyHeaderHelper_ViewBinding(final AnalysisStickyHeaderHelper target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, and the quoted
    // field description goes into the error message.
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.groupTitle, "field 'groupTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    rlContentView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach the helper's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrowTip, "field 'arrowTip' and method 'onClick'");
    target.arrowTip = Utils.castView(view, R.id.arrowTip, "field 'arrowTip'", ImageView.class);
    arrowTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenBtn, "field 'screenBtn' and method 'onClick'");
    target.screenBtn = Utils.castView(view, R.id.screenBtn, "field 'screenBtn'", RelativeLayout.class);
    screenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisStickyHeaderHelper target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTitle = null;
    target.rlContent = null;
    target.arrowTip = null;
    target.screenBtn = null;

    // Removes the listeners so the views no longer hold the helper through the click callbacks.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
    arrowTipView.setOnClickListener(null);
    arrowTipView = null;
    screenBtnView.setOnClickListener(null);
    screenBtnView = null;
  }
}
