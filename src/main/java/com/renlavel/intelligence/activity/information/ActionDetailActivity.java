/*
 * Shows a web page in a WebView for the URL passed in the linkUrl extra and puts the page's title
 * in the top bar once loading finishes. Both the on-screen back button and the system back key
 * step back through the page history before they close the screen. launchToDetail is the entry
 * point and packs the URL into the intent.
 */
package com.renlavel.intelligence.activity.information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.inject.Inject;
import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.base.QmBaseActivity;
import com.renlavel.intelligence.model.UserBean;
import com.renlavel.intelligence.model.UserSessionStore;

import prefs.PreferenceHelper;
import util.ImageHelper;
import util.WebViewUtils;

/**
 * 网页详情：在WebView中打开"linkUrl"，返回键先后退网页
 */
public class ActionDetailActivity extends QmBaseActivity implements View.OnClickListener {

    @BindView(R.id.commonBackBtn)
    Button commonBackBtn;
    @BindView(R.id.centerTopTitle)
    TextView centerTopTitle;
    @BindView(R.id.actionWebView)
    WebView actionWebView;

    @Inject
    private PreferenceHelper shellRW;
    @Inject
    private ImageHelper publicMethod;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private UserBean userBean;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, such as an application or
     * service context, because Android refuses to start an activity from such a context without
     * that flag.
     */
    public static void launchToDetail(Context context, String linkUrl) {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", linkUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonBackBtn.setVisibility(View.VISIBLE);
        commonBackBtn.setOnClickListener(this);
        WebViewUtils.setupWebView(actionWebView);
        // The title comes from the loaded page, so it is replaced each time a page finishes
        // loading, including pages reached by going back.
        actionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                centerTopTitle.setText(view.getTitle());
            }
        });
        actionWebView.loadUrl(getIntent().getStringExtra("linkUrl"));
    }

    @Override
    protected int getContentView() {
        return R.layout.action_detail_layout;
    }

    @Override
    public void onClick(View v) {
        // Routes through onBackPressed so the button behaves exactly like the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links from the first page, two presses go back through the
        // history and a third press leaves the activity.
        if (actionWebView.canGoBack()) {
            actionWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
