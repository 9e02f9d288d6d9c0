package com.obveria.imfit.find.activity;

import android.os.Bundle;
import android.view.View;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays one Discover video. Its title and URL arrive in the "bundle" extra; without it only the
 * empty screen shows. Playback stops when the screen leaves the foreground, and back first leaves
 * full screen.
 */
public class VideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initTitleBarView();
        setLeftImg(R.drawable.ic_back);
        mLeft.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            String title = bundle.getString("title");
            String url = bundle.getString("url");
            mTitle.setText(title);
            JzvdStd jzvdStd = findViewById(R.id.jz_video);
            jzvdStd.setUp(url, title);
            jzvdStd.startPreloading();
            jzvdStd.startVideoAfterPreloading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        }
    }
}
