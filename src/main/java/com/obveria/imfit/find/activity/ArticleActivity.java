/*
 * Shows a web page in a WebView. The title and address come from a bundle stored under "bundle" in
 * the launching intent. A progress bar tracks the loading and hides when it completes, and the
 * back image closes the screen.
 */
package com.obveria.imfit.find.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;

public class ArticleActivity extends BaseActivity {
    private WebView mWebView;
    private ProgressBar mProgressbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle nothing is set up: the title bar stays uninitialised and no page
        // loads.
        if (bundle != null) {
            String title = bundle.getString("title");
            String mUrl = bundle.getString("url");

            initTitleBarView();
            mTitle.setText(title);
            setLeftImg(R.drawable.ic_back);
            mLeft.setVisibility(View.VISIBLE);

            mWebView = findViewById(R.id.webView);
            mProgressbar = findViewById(R.id.progress_bar);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is hidden and reset to 0, so the next load starts from an
                    // empty bar. Any lower value shows the bar at that progress.
                    if (newProgress == 100) {
                        mProgressbar.setVisibility(View.GONE);
                        mProgressbar.setProgress(0);
                    } else {
                        mProgressbar.setVisibility(View.VISIBLE);
                        mProgressbar.setProgress(newProgress);
                    }
                }
            });
            mWebView.loadUrl(mUrl);

            WebSettings webSettings = mWebView.getSettings();
            // JavaScript is enabled on this WebView's settings, for the pages it loads.
            webSettings.setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        }
    }
}
