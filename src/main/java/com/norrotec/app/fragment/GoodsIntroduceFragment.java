/*
 * Shows a product's HTML description in a WebView. Views are injected in onCreateView. On every
 * onResume the Product is read again from the arguments, and its description is loaded with
 * wide-viewport, overview and single-column settings.
 */
package com.norrotec.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrotec.app.R;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Product;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商品介绍详情界面
 */
@ContentView(R.layout.fragment_goods_introduce)
public class GoodsIntroduceFragment extends BaseFragment {
    @ViewInject(R.id.goods_web_view)
    private WebView goods_web_view; //加载网页信息

    private Product data;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = x.view().inject(this, inflater, container);
        goods_web_view = (WebView) v.findViewById(R.id.goods_web_view);
        return v;
    }


    /**
     * 初始化WebView
     */
    private void initWebViewSettings(final String html) {
        if (goods_web_view != null) {
            goods_web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存
            goods_web_view.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String mime = "text/html";
                    String encoding = "utf-8";
                    view.loadDataWithBaseURL(null, html, mime, encoding, null);
                    // Returning true tells the WebView not to load url itself.
                    return true;
                }
            });
            goods_web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    private void initWebview(String msg) {
        goods_web_view.getSettings().setUseWideViewPort(true);// 关键点
        goods_web_view.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        goods_web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // With a null base URL the page gets about:blank as its base, so relative links and images
        // in the description have no server to resolve against.
        goods_web_view.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);
    }

    @Override
    protected void initData() {
        super.initData();


    }


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, so the description is reloaded whenever the fragment comes back to
        // the foreground; a null Product loads nothing.
        data = (Product) getArguments().getSerializable(KKMconfig.id);
        if (data != null)
            initWebview(data.getDes());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
