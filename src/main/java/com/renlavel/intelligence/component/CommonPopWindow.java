/*
 * Shows a full-width popup with a title, a message and confirm and cancel buttons, and reports
 * taps and closing to one PopWindowListener. content() inflates the view on first use, so the
 * injected Context must be set before any method that touches the view. Callers set the texts and
 * button flags, then call showAt, which applies the flags and centres the popup; any tap dismisses
 * the popup before the listener learns which button it was.
 */
package com.renlavel.intelligence.component;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;

/**
 * 通用提示弹窗：标题、内容、确定和取消
 */
public class CommonPopWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * onDismiss fires on every close, including a close caused by a button tap.
     */
    public interface PopWindowListener {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }

    @Inject
    private Context context;

    private PopWindowListener listener;
    private TextView titleText;
    private TextView contentText;
    private boolean showCancel;
    private boolean showConfirm = true;

    public CommonPopWindow() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Registering itself here is what routes closes to PopWindowListener.onDismiss; a later
        // setOnDismissListener call replaces it.
        super.setOnDismissListener(this);
    }

    /**
     * Inflates once and caches both text views; later calls return the same view.
     */
    private View content() {
        if (getContentView() == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_pop_window, null);
            titleText = (TextView) view.findViewById(R.id.popTitle);
            contentText = (TextView) view.findViewById(R.id.popContent);
            view.findViewById(R.id.popConfirm).setOnClickListener(this);
            view.findViewById(R.id.popCancel).setOnClickListener(this);
            setContentView(view);
        }
        return getContentView();
    }

    public void setListener(PopWindowListener listener) {
        this.listener = listener;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }

    public void setTitleAndContent(String title, String message) {
        content();
        titleText.setText(title);
        contentText.setText(message);
    }

    public void showAt(View parent) {
        View view = content();
        // The flags are applied on each show, so a flag change takes effect at the next showAt;
        // showAsDropDown leaves the buttons as they are.
        view.findViewById(R.id.popCancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.popConfirm).setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        content();
        super.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        // Only the confirm and cancel buttons carry this listener, so any other id is treated as
        // cancel.
        if (v.getId() == R.id.popConfirm) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
