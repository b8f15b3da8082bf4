/*
 * A RecyclerView footer that shows a web page in a WebView with a progress bar. setUrl first runs
 * the address through checkUrl, which adds version, channel and productName query parameters. It
 * then enables JavaScript and DOM storage, exposes WebCallBack to page script as "webCallBack",
 * loads the page and drives the progress bar from load progress. When the page calls
 * webCallBack.setData with JSON holding a url, the handler checks after 500 ms that both that url
 * and the current page are on linkUrl's host, and only then opens the url in ActionDetailActivity.
 */
package com.renlavel.intelligence.component.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.activity.information.ActionDetailActivity;
import com.renlavel.intelligence.model.BaseBean;

import java.util.List;

import handler.CallbackHandler;
import handler.DataCallback;
import util.DialogUtils;
import util.JsonUtils;
import util.LogUtils;
import util.WebViewUtils;
import app.config.AppConfig;

public class AnalysisReferenceFooter extends BaseRecyclerViewFooter implements DataCallback {

    @BindView(R.id.referenceWebView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * The address actually loaded, after checkUrl. Until setUrl runs it is empty, so isLinkHost
     * returns false and no script link opens.
     */
    protected String linkUrl = "";
    /**
     * Handler tied to this footer. In the code here it is only used to move the script callback's
     * check onto the UI thread after a delay.
     */
    protected CallbackHandler mHandler = new CallbackHandler(this);

    public AnalysisReferenceFooter(Context context) {
        super(context);
    }

    /**
     * Factory method that just builds a footer for the given context.
     */
    public static AnalysisReferenceFooter inflater(Context context) {
        return new AnalysisReferenceFooter(context);
    }

    @Override
    protected void inflater() {
        // Inflates with attachToRoot true, so the layout becomes a child of this footer.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_reference_item_view, this, true);
    }

    /**
     * The JavaScript interface is added before loadUrl, so script on the first page load can
     * already reach webCallBack.
     */
    public void setUrl(String url) {
        LogUtils.log("url", url);
        webView.requestFocus();
        linkUrl = checkUrl(url);
        WebSettings mSettings = webView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebCallBack(), "webCallBack");
        webView.loadUrl(linkUrl);
        mSettings.setDomStorageEnabled(true);//开启dom storage api功能。
        mProgressBar.setMax(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    mProgressBar.setVisibility(VISIBLE);
                }

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    final String url) {
                // Each navigation re-enables automatic image loading. http and https links load in
                // this same WebView and return true. Any other scheme, or an exception, returns
                // false and leaves the load to the WebView.
                try {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        WebViewUtils.setupWebView(webView);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String tag) {

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> dataList, String tag) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String requestCode, String tag) {

    }


    private String checkUrl(String url) {
        try {
            SharedPreferences share = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            if (!url.contains("?")) {
                url = url + "?";
            }
            if (!url.contains("version")) {
                if (url.endsWith("?")) {
                    url = url + "version=" + AppConfig.appVersion;
                } else {
                    url = url + "&version=" + AppConfig.appVersion;
                }
            }
            if (!url.contains("channel")) {
                String channel = share.getString("channel", "");
                url = url + "&channel=" + channel;
            }
            if (!url.contains("productName")) {
                // The product name is read once and kept in AppConfig.cachedProductName for later
                // calls.
                if (TextUtils.isEmpty(AppConfig.cachedProductName)) {
                    AppConfig.cachedProductName = DialogUtils.getProductName();
                }
                url = url + "&productName=" + AppConfig.cachedProductName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Compares hosts case-insensitively. It returns false when either address is empty or when
     * linkUrl has no parsable host.
     */
    private boolean isLinkHost(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(linkUrl)) {
            return false;
        }
        String host = Uri.parse(linkUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }


    /**
     * Bridge object exposed to page script. Its constructor is private, and setUrl creates the
     * only instance.
     */
    class WebCallBack {
        private WebCallBack() {
        }

        /**
         * Called from page script, not on the UI thread.
         */
        @JavascriptInterface
        public void setData(String result) {
            try {
                // Reads the "url" field from the JSON the page passed in. Any exception from this
                // is caught and printed, and no link is opened.
                final String url = JsonUtils.getString("url", result);
                // Posted through the handler because webView.getUrl has to be read on the UI
                // thread. The link opens only if it is on linkUrl's host and the page showing
                // 500 ms later is still on that host.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checking the current page again after the delay stops a link sent just
                        // before a navigation away from the host.
                        if (isLinkHost(webView.getUrl()) && isLinkHost(url)) {
                            ActionDetailActivity.launchToDetail(mContext, url);
                        }
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
