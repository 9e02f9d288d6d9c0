/*
 * Shows the app's help page from a bundled HTML asset in a WebView, under a title bar whose back
 * button closes the screen.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obveria.imfit.R;

public class StartedManualActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_started_manual);
        initTitleBarView();
        initView();
    }

    private void initView() {

        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);

        mTitle.setText(R.string.activity_set_manual);

        mWebView = (WebView) findViewById(R.id.webView);
        String zh = getResources().getConfiguration().locale.toLanguageTag();
        // Any language tag containing "zh" gets the Chinese page; every other locale gets the
        // English one.
        if (zh.contains("zh")) {
            mWebView.loadUrl("file:android_asset/html/imfitHelp.html");
        } else {
            mWebView.loadUrl("file:android_asset/html/imfitHelp_en.html");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mLeft) {

            finish();
        }
    }
}
