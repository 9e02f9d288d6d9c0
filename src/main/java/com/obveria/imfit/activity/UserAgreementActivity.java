/*
 * Shows the user agreement as a local HTML page in a WebView, using the Chinese page when the
 * locale's language tag contains "zh" and the English page for any other language.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obveria.imfit.R;

import java.util.Locale;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        setContext(this);
        initTitleBarView();
        initView();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_set_user_agreement);
        WebView webView = findViewById(R.id.webView);
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.toLanguageTag();
        if (language.contains("zh")){
            webView.loadUrl("file:android_asset/html/UserAgreement.html");
        }else {
            // Only the English branch shrinks the title to 16sp.
            mTitle.setTextSize(16);
            webView.loadUrl("file:android_asset/html/UserAgreement_en.html");
        }
    }

    @Override
    public void onClick(View v) {
        if (v==mLeft){
            finish();
        }
    }
}
