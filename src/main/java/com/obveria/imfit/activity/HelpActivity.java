/*
 * Shows a help screen with a title bar and a WebView. The title bar's left view gets a back icon
 * and closes the screen when tapped, and the WebView loads a bundled HTML page.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obveria.imfit.R;

/**
 * 帮助类界面
 */
public class HelpActivity extends BaseActivity {
    private WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initTitleBarView();
        initView();

    }


    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        }
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_help);

        mWebView = (WebView) findViewById(R.id.webView);
        // The URL points into the APK's asset folder, so the page needs no network access.
        mWebView.loadUrl("file:android_asset/html/help.html");
    }
}
