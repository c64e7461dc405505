/*
 * Shows web content in a WebView. initView reads the intent extras and passes either a page
 * address from ExtraKeys.KEY_URL or an HTML string from ExtraKeys.KEY_HTML to loadContent.
 * initListeners makes the title bar follow the loaded page's title and turns its left icon into a
 * back action. Links followed inside the page open in the same WebView, and the back key closes
 * the screen.
 */
package com.norrotec.app.activity.normal;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.utils.ExtraKeys;
import com.vondear.rxui.view.RxTitle;

public class WebViewActivity extends JBaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.web_view_content)
    WebView web_view_content;

    @Override
    public Handler setHandler() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded and the WebView stays blank.
        if (bundle == null) {
            return;
        }
        String url = bundle.getString(ExtraKeys.KEY_URL);
        // A non-empty URL takes priority and is loaded as an address (type 1). An empty or missing
        // URL falls through to the KEY_HTML string, which is loaded as markup (type 2).
        if (url != null && !"".equals(url)) {
            loadContent(url, 1);
        } else {
            String diqu = bundle.getString(ExtraKeys.KEY_HTML);
            loadContent(diqu, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife searches the window's decor view, so binding follows super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        // Sets onBackPressed as the left icon's click listener, replacing the one setLeftFinish
        // installed.
        rxTitle.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rxTitle.setElevation(0);
        web_view_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar text follows each page's HTML title as the WebView reports it.
                rxTitle.setTitle(title);
            }
        });
    }


    // Web视图
    private void loadContent(String url, int allowType) {
        // Settings are reapplied on every call, and nothing loads when the WebView was not bound.
        // allowType 1 loads url as an address; any other value renders the string as HTML markup.
        if (web_view_content != null) {
            WebSettings webSettings = web_view_content.getSettings();
            // 关闭js脚本支持
            webSettings.setJavaScriptEnabled(false);
            // 禁止js自动打开窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            // 设置文件读取权限
            webSettings.setAllowFileAccess(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(false);
            // 多窗口支持
            webSettings.setSupportMultipleWindows(true);
            // AppCache设置
            webSettings.setAppCacheEnabled(true);
            // DomStorage设置
            webSettings.setDomStorageEnabled(true);
            // GPS定位
            webSettings.setGeolocationEnabled(true);
            // 缓存
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // 缓存级别
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Returning true after loadUrl keeps every followed link inside this WebView instead
            // of passing it to another app.
            web_view_content.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView web_view_content, String url) {
                    web_view_content.loadUrl(url);
                    return true;
                }
            });
            // The markup branch calls loadDataWithBaseURL with no base URL and renders the string
            // as UTF-8 text/html, so relative links have no host to resolve against.
            if (allowType == 1) {
                // 网页
                web_view_content.loadUrl(url);
            } else {
                // 内容
                web_view_content.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        }
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Ends the activity at once rather than stepping back through pages visited in the
            // WebView; the event still reaches super.onKeyDown.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
