/*
 * Opens a screen whose title bar has a back button and whose WebView loads an address supplied by
 * the caller.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obveria.imfit.R;
import com.obveria.imfit.util.LogUtils;

/**
 * 血糖文章
 */

public class BloodSugarArticleActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar_article);
        initTitleBarView();
        initView();
        initData();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText("Article");
        mWebView = this.findViewById(R.id.webView);
    }

    private void initData() {
        // The address comes from the "html_url" extra of the starting intent and is passed to
        // loadUrl unchanged.
        String html_url = getIntent().getStringExtra("html_url");
        LogUtils.d("gy_view", "BloodSugarArticleActivity initData html_url: " + html_url);
        mWebView.loadUrl(html_url);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        }
    }
}
