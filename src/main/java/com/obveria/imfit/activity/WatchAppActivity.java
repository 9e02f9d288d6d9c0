package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.WatchAppAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.databinding.ActivityWatchAppBinding;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The apps offered for the connected watch (getApps.php, the same request as the Discover apps
 * page), listed by name in the system language; pulling down loads the list again.
 */
public class WatchAppActivity extends BaseActivity {

    private ActivityWatchAppBinding binding;
    private WatchAppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWatchAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitleBarView();
        mTitle.setText(R.string.activity_watch_app_details_title);
        setLeftImg(R.drawable.ic_back);
        mLeft.setVisibility(View.VISIBLE);

        adapter = new WatchAppAdapter(this);
        binding.listView.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow_black);
        headerView.setPullDownStr(getString(R.string.fragment_my_sina_refresh_pull_down));
        headerView.setReleaseRefreshStr(getString(R.string.fragment_my_sina_refresh_release_refresh));
        headerView.setRefreshingStr(getString(R.string.fragment_my_sina_refresh_refreshing));
        headerView.setTextColor(0xff000000);
        binding.refresh.setHeaderView(headerView);
        binding.refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request();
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
        String dialId = SmuuApplication.getApplication().getDeviceModel("dial");
        String model = SmuuApplication.getApplication().getDeviceModel("model");
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        String customerCode = model.equals("0") ? "d" : model;
        String isRespDefaultData = "1";
        if (platform.equals("2")) {
            isRespDefaultData = "0";
            if (code.equals("2010")) {
                customerCode = "Y7";
            } else if (code.equals("2012") || code.equals("2112")) {
                customerCode = "W1";
            }
        }
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_APPS)
                .tag(this)
                .params("deviceId", dialId)
                .params("customerCode", customerCode)
                .params("isRespDefaultData", isRespDefaultData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        binding.refresh.finishRefreshing();
                        boolean zh = SystemUtil.getSystemLanguage().contains("zh");
                        List<String> names = new ArrayList<>();
                        try {
                            JSONArray data = new JSONObject(response.body()).getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject app = data.getJSONObject(i);
                                names.add(app.getString(zh ? "title_cn" : "title_en"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(R.string.fragment_server_data_erorr);
                            return;
                        }
                        adapter.setData(names);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        binding.refresh.finishRefreshing();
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
