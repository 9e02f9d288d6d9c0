/*
 * Shows one fitness plan: its title, a header image, and an expandable list whose groups are days
 * and whose children are exercise videos. initData unpacks the plan from the launching intent,
 * parses its day JSON into days_data and passes that same list to FitnessListAdapter, so the
 * list's group and child positions index straight into days_data. Tapping a child opens a dialog
 * with a video player that starts the clip, and onPause and onBackPressed keep that dialog and the
 * player in step with the activity. A WebView helper that starts a video through page JavaScript
 * is also defined here.
 */
package com.obveria.imfit.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.FitnessListAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.FitnessEn;
import com.obveria.imfit.en.FitnessEnChildEn;
import com.obveria.imfit.en.FitnessEnChildEnChildEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.view.MyJzvdStd;
import com.obveria.imfit.okhttp.ServerAddress;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FitnessListActivity extends BaseActivity {

    private ExpandableListView mExpandedMenu;
    /**
     * At most one video dialog is kept here; each child click dismisses the previous one before
     * replacing it.
     */
    private Dialog dialog;
    private TextView mTitleName;
    private ImageView mBgImg;
    /**
     * Parsed days in display order, filled once by initData and shared with the adapter and the
     * child click listener.
     */
    private ArrayList<FitnessEnChildEn> days_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_list);
        initTitleBarView();
        initView();
        initData();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the video dialog and releases the Jzvd players, so playback
        // stops while the activity is paused.
        if (dialog != null) {
            dialog.dismiss();
        }
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player has consumed the back key, for example to
        // leave fullscreen. Only when it returns false does back close the activity.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mBgImg = findViewById(R.id.bg_img);
        mTitleName = findViewById(R.id.title_name);
        mExpandedMenu = findViewById(R.id.expanded_menu);
        mExpandedMenu.setOnChildClickListener(onChildClickListener);
    }

    private void initData() {
        try {
            // The plan is expected as a serializable FitnessEn under fitness_en inside the
            // fitness_en_bundle extra. A missing bundle throws inside the try, and the list is
            // then shown empty.
            Bundle mBundle = getIntent().getBundleExtra("fitness_en_bundle");
            FitnessEn fitnessEn = (FitnessEn) mBundle.getSerializable("fitness_en");
            LogUtils.d("gy", "title: " + fitnessEn.getTitle());
            LogUtils.d("gy", "getDay_title: " + fitnessEn.getImg());
            LogUtils.d("gy", "getDays_data: " + fitnessEn.getDays_data());
            mTitle.setText(fitnessEn.getTitle());
            mTitleName.setText(fitnessEn.getTitle());
            // The ObjectKey signature ties Glide's cache entry to the application's fitness
            // loading timestamp, so a new timestamp makes Glide fetch the image again instead of
            // serving it from cache.
            Glide.with(this).load(fitnessEn.getImg())
                    .signature(new ObjectKey(SmuuApplication.getApplication().getFitnessLoadingTimestemp()))
                    .into(mBgImg);
            // Returning here also skips attaching the adapter further down, so the list view is
            // left without one.
            if (fitnessEn.getDays_data() == null) {
                return;
            }
            // days_data is a JSON array string. Each entry needs id, day_title and a videos array
            // whose items carry day_title and video_url. A missing key throws and ends the loop,
            // but days already added stay in the list.
            JSONArray array = new JSONArray(fitnessEn.getDays_data());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                FitnessEnChildEn enChildEn = new FitnessEnChildEn();
                // an entry without an id aborts parsing
                object.getString("id");
                String day_title = object.getString("day_title");
                if (!fitnessEn.getTitle().equals(day_title)){//过滤与标题重复的day_title
                    JSONArray list = object.getJSONArray("videos");
                    ArrayList<FitnessEnChildEnChildEn> list_new = new ArrayList<FitnessEnChildEnChildEn>();
                    for (int t = 0; t < list.length(); t++) {
                        FitnessEnChildEnChildEn enChildEnChildEn = new FitnessEnChildEnChildEn();
                        JSONObject object1 = list.getJSONObject(t);
                        // Inside videos, the day_title key holds the exercise name. It becomes the
                        // child's action description and later the player title.
                        String action_title = object1.getString("day_title");
                        String video_url = object1.getString("video_url");
                        enChildEnChildEn.setAction_desc(action_title);
                        enChildEnChildEn.setVideo_url(video_url);
                        list_new.add(enChildEnChildEn);
                    }
                    enChildEn.setDay_title(day_title);
                    enChildEn.setVideos(list_new);
                    days_data.add(enChildEn);
                }
            }
        } catch (Exception e) {
            // Any exception, JSON or otherwise, is only logged. Execution falls through, so the
            // adapter is still attached with the days parsed so far.
            e.printStackTrace();
            LogUtils.e("gye","FitnessListActivity JSONException: "+e.getMessage());
        }
        FitnessListAdapter mFitnessListAdapter = new FitnessListAdapter(this, days_data);
        mExpandedMenu.setAdapter(mFitnessListAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        }
    }

    public ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Both lookups rely on days_data being the adapter's own list, so groupPosition and
            // childPosition match it exactly.
            String video_url = days_data.get(groupPosition).getVideos().get(childPosition).getVideo_url();
            LogUtils.d("gy", "FitnessListActivity video_url: " + video_url);

            String title = days_data.get(groupPosition).getVideos().get(childPosition).getAction_desc();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(FitnessListActivity.this);
            View dialog_view = LayoutInflater.from(FitnessListActivity.this).inflate(R.layout.dialog_fitness_webview_video, null);
            builder.setView(dialog_view);
            // builder.show creates and displays the dialog in one step. Touches outside are
            // ignored, so the dialog closes only through the close button, back, fullscreen or
            // onPause.
            dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            MyJzvdStd mJzvdStd = dialog_view.findViewById(R.id.jz_video);
            mJzvdStd.setUp(video_url, title);
            mJzvdStd.startPreloading();
            mJzvdStd.startVideoAfterPreloading();
            mJzvdStd.setOnClickFullscreen(new MyJzvdStd.OnClickFullscreen() {
                @Override
                public void isFullscreen(boolean b) {
                    // Entering fullscreen (b is true) dismisses the dialog, and leaving fullscreen
                    // does nothing here.
                    if (b) {
                        dialog.dismiss();
                    }
                }
            });
            ImageView close = dialog_view.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Returning true marks the child click as handled.
            return true;
        }
    };


    //webView加载视频
    private void setWebView(WebView webView, String videoUrl) {
        // JavaScript must be enabled for the page's startvideo function, which videoJS calls, to
        // run.
        WebSettings webSettings = webView.getSettings();
        //打开WebView的js开关,加载网页中的js
        webSettings.setJavaScriptEnabled(true);
        //true表示WebView会自动在Windows中创建视图
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // The posted runnable runs on the UI thread only after this method returns, so videoJS is
        // issued after loadUrl below has started loading the page.
        webView.post(new Runnable() {
            @Override
            public void run() {
                videoJS(webView, videoUrl);
            }
        });
        webView.loadUrl(ServerAddress.of("https://203.0.113.10/sport/video.html"));
    }

    /**
     * 调用webview中嵌套的JavaScript的方法
     */
    public void videoJS(final WebView webview, final String videoUrl) {
        // The URL is placed between double quotes as a JavaScript string literal, e.g. a videoUrl
        // of a.mp4 gives javascript:startvideo("a.mp4").
        final String call = "javascript:startvideo(" + "\"" + videoUrl + "\")";
        // When evaluateJavascript delivers its result, the same javascript: string is also passed
        // to loadUrl.
        webview.evaluateJavascript(call, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                webview.loadUrl(call);
            }
        });
    }
}
