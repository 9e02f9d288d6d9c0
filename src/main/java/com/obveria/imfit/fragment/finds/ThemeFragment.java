/*
 * Fetches the list of themes for the current device with an OkGo GET and shows it in a two-column
 * staggered grid; tapping a theme opens its detail screen. initData derives the query parameters
 * and fills themeEnList from the reply in the OkGo callback. It then messages mHandler, which
 * gives the list to ThemeFragmentAdapter and stops the refresh spinner. The request is tagged with
 * the fragment so that onDestroyView can cancel it.
 */
package com.obveria.imfit.fragment.finds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.WatchThemeDetailsActivity;
import com.obveria.imfit.adapter.ThemeFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.ThemeEn;
import com.obveria.imfit.fragment.BaseFragment;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题
 */

public class ThemeFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Message code that only stops the swipe spinner; 200–202 report success, network failure and
     * bad data.
     */
    private static final int REFRESH_TIME = 2;
    private static final int MSG_SUCCESS = 200;
    private static final int MSG_ERORR = 201;
    private static final int MSG_JSON_ERORR = 202;

    private String mParam1;
    private String mParam2;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;
    private SinaRefreshView mHeaderView;

    private ThemeFragmentAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place by
     * each reply.
     */
    private List<ThemeEn> themeEnList = new ArrayList<>();

    public ThemeFragment() {
        // Required empty public constructor
    }

    public static ThemeFragment newInstance(String param1, String param2) {
        ThemeFragment fragment = new ThemeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme, container, false);
        initView(view);
        initData();
        // Inflate the layout for this fragment
        LogUtils.d("gy_view", "ThemeFragment onCreateView");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the theme request, which is tagged with this fragment when it is sent.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Success gives the list to the adapter and stops the spinner 2 s later. A network error shows
     * a toast and stops the spinner at once. A data error only shows a toast. Unknown codes return
     * false.
     */
    public Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            if (msg.what == MSG_SUCCESS) {
                if (themeEnList != null && adapter != null) {
                    adapter.setDialList(themeEnList);
                    adapter.notifyDataSetChanged();
                }
                mHandler.sendEmptyMessageDelayed(REFRESH_TIME, 2000);
                return true;
            } else if (msg.what == MSG_ERORR) {
                showToast(R.string.activity_http_failed);
                mHandler.sendEmptyMessage(REFRESH_TIME);
                return true;
            } else if (msg.what == MSG_JSON_ERORR) {
                showToast(R.string.fragment_server_data_erorr);
                return true;
            } else if (msg.what == REFRESH_TIME) {
                if (mRefresh != null && mRefresh.isRefreshing())
                    mRefresh.setRefreshing(false);
                return true;
            }
            return false;
        }
    }).get());

    /**
     * Passes the tapped ThemeEn as a Serializable under "theme_en", inside "theme_en_bundle", to
     * the detail activity in single-top mode.
     */
    public ThemeFragmentAdapter.TOAItemOnClickListener toaItemOnClickListener = new ThemeFragmentAdapter.TOAItemOnClickListener() {
        @Override
        public void OnClick(View v, int index, ThemeEn themeEn) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("theme_en", themeEn);
            BaseFragment.startActivity(getActivity(), WatchThemeDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "theme_en_bundle", bundle);
        }
    };

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        /**
         * 设置SwipeRefreshLayout
         */
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        // A pull reloads the themes, and the spinner is stopped after 2000 ms whether or not a
        // reply has come back.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        adapter = new ThemeFragmentAdapter(getContext());
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setGOMItemOnClickListener(toaItemOnClickListener);
    }

    /**
     * Unlike the dial screen, customerCode starts from the model, not the code. Example: platform
     * "2", code "2112" and model "5" give customerCode "W1" and isRespDefaultData "0". Platform
     * "1" with model "0" gives "d" and "1", because any platform other than "2" asks for default
     * data.
     */
    public void initData() {
        String platform = SmuuApplication.getApplication().getDeviceModel("platform");
        String dialVersion = SmuuApplication.getApplication().getDeviceModel("dial");
        String model = SmuuApplication.getApplication().getDeviceModel("model");
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        String customerCode = model;
        String isRespDefaultData = "0";
        if (model.equals("0")) {
            customerCode = "d";
        }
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
        // The tag ties the request to this fragment so that cancelTag in onDestroyView can drop
        // it.
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_THEMES)
                .tag(this)
                .params("deviceId", dialVersion)
                .params("customerCode", customerCode)
                .params("isRespDefaultData", isRespDefaultData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The list is cleared before parsing, and again when a response fails
                        // partway, so bad data shows an empty list rather than part of one.
                        themeEnList.clear();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            JSONArray data = jsonObject.getJSONArray("data");
                            // A missing key in any item throws JSONException and stops the loop.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject smartObject = data.getJSONObject(i);
                                ThemeEn themeEn = new ThemeEn();
                                String id = smartObject.getString("id");
                                String pic_url = smartObject.getString("pic_url");
                                String data_url = smartObject.getString("data_url");
                                String title_cn = smartObject.getString("title_cn");
                                String title_en = smartObject.getString("title_en");
                                themeEn.setId(id);
                                themeEn.setPic_url(pic_url);
                                themeEn.setData_url(data_url);
                                themeEn.setTitle_cn(title_cn);
                                themeEn.setTitle_en(title_en);
                                themeEnList.add(themeEn);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(MSG_JSON_ERORR);
                            themeEnList.clear();
                        }
                        // Sent on both paths, so after a bad reply the grid is refreshed with the
                        // now-empty list and the spinner is stopped 2 s later.
                        mHandler.sendEmptyMessage(MSG_SUCCESS);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request posts MSG_ERORR, which shows a toast and stops the
                        // spinner at once.
                        mHandler.sendEmptyMessage(MSG_ERORR);
                    }
                });
    }

    /**
     * 重新请求数据，之前无任何数据时显示刷新
     */
    public void setRefreshing() {

        // Slot 2 of the shared flag array belongs to this tab. When the flag is not set, the only
        // condition checked is that the list is non-null, which holds from construction, so the
        // tab reloads on every call.
        if (!SmuuApplication.getApplication().repalaceDeviceToFindTabs[2]) {
            if (themeEnList == null) return;
        } else {
            SmuuApplication.getApplication().repalaceDeviceToFindTabs[2] = false;
        }
        if (mRefresh != null) {
            initData();
            // The size is read right after the request is sent, before any reply, so the spinner
            // is shown only when no themes were loaded before.
            if (themeEnList.size() == 0)
                mRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.setRefreshing(true);
                    }
                });
        }
    }
}
