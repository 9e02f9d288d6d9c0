package com.obveria.imfit.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.activity.WatchThemeDetailsActivity;
import com.obveria.imfit.adapter.ThemeFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.ThemeEn;
import com.obveria.imfit.okhttp.RequestConfig2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The themes for the connected watch (getTheme.php), two per row with pull-to-refresh, titled by
 * the "title" extra. A theme opens its details, as on the Discover tab's theme page.
 */
public class ThemeActivity extends BaseActivity {
    private SwipeRefreshLayout mRefresh;
    private ThemeFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        initTitleBarView();
        mTitle.setText(getIntent().getStringExtra("title"));
        setLeftImg(R.drawable.ic_back);
        mLeft.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ThemeFragmentAdapter(this);
        adapter.setGOMItemOnClickListener(new ThemeFragmentAdapter.TOAItemOnClickListener() {
            @Override
            public void OnClick(View view, int position, ThemeEn themeEn) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("theme_en", themeEn);
                startActivity(ThemeActivity.this, WatchThemeDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "theme_en_bundle", bundle);
            }
        });
        recyclerView.setAdapter(adapter);

        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Glide.get(ThemeActivity.this).clearMemory();
                request();
            }
        });
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    private void request() {
        String platform = SmuuApplication.getApplication().getDeviceModel("platform");
        String dialVersion = SmuuApplication.getApplication().getDeviceModel("dial");
        String model = SmuuApplication.getApplication().getDeviceModel("model");
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        String customerCode = model.equals("0") ? "d" : model;
        String isRespDefaultData = "0";
        if (platform.equals("2")) {
            if (code.equals("2010")) {
                customerCode = "Y7";
            }
            if (code.equals("2012") || code.equals("2112")) {
                customerCode = "W1";
            }
        } else {
            isRespDefaultData = "1";
        }
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_THEMES)
                .tag(this)
                .params("deviceId", dialVersion)
                .params("customerCode", customerCode)
                .params("isRespDefaultData", isRespDefaultData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mRefresh.setRefreshing(false);
                        List<ThemeEn> themeEnList = new ArrayList<>();
                        try {
                            JSONArray data = new JSONObject(response.body()).getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject smartObject = data.getJSONObject(i);
                                ThemeEn themeEn = new ThemeEn();
                                themeEn.setId(smartObject.getString("id"));
                                themeEn.setPic_url(smartObject.getString("pic_url"));
                                themeEn.setData_url(smartObject.getString("data_url"));
                                themeEn.setTitle_cn(smartObject.getString("title_cn"));
                                themeEn.setTitle_en(smartObject.getString("title_en"));
                                themeEnList.add(themeEn);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(R.string.fragment_server_data_erorr);
                            return;
                        }
                        adapter.setDialList(themeEnList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mRefresh.setRefreshing(false);
                        showToast(R.string.activity_http_failed);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        }
    }
}
