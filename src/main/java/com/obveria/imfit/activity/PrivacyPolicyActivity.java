/*
 * Shows the privacy policy from a bundled HTML asset in a WebView, choosing the Chinese or English
 * page by the current locale; back closes the page.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obveria.imfit.R;

/**
 * desc :隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {


    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        initTitleBarView();
        initView();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_set_privacy);


        mWebView = (WebView) findViewById(R.id.webView);
        // Any locale tag containing "zh", including region and script variants, gets the Chinese
        // file; every other language gets the English one.
        if (getResources().getConfiguration().locale.toLanguageTag().contains("zh")) {
            mWebView.loadUrl("file:android_asset/html/PrivacyPolicy.html");
        } else {
            mWebView.loadUrl("file:android_asset/html/PrivacyPolicy_en.html");
        }


    }

    @Override
    public void onClick(View view) {
        if (view == mLeft) {
            finish();
        }
    }

}
