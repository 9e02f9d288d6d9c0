/*
 * Fetches a list of app entries from a server, keyed by values describing the connected device,
 * and shows them in a two-column staggered grid; tapping an entry opens a detail screen for it.
 * initData builds the request parameters and fires an OkGo GET tagged with this fragment; the
 * callback parses the "data" array into appsEnList and signals mHandler, which pushes the list
 * into the adapter, shows error toasts and ends the pull-to-refresh spinner after a delay.
 * onDestroyView cancels pending requests by that same tag. appsEnList is shared by the network
 * callback, the handler and setRefreshing, and the adapter receives this very list.
 */
package com.obveria.imfit.fragment.finds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.obveria.imfit.adapter.AppsFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.AppsEn;
import com.obveria.imfit.fragment.BaseFragment;
import com.obveria.imfit.okhttp.RequestConfig2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsFragment extends BaseFragment {

    /**
     * Message codes for mHandler: 200 success, 201 network error, 202 parse error; REFRESH_TIME
     * (2) is a message code that ends the spinner, not a duration.
     */
    private static final int MSG_SUCCESS = 200;
    private static final int MSG_ERORR = MSG_SUCCESS + 1;
    private static final int MSG_JSON_ERORR = MSG_SUCCESS + 2;
    private static final int REFRESH_TIME = 2;
    private SwipeRefreshLayout mRefresh;
    private SinaRefreshView mHeaderView;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView mRecyclerView;

    private AppsFragmentAdapter adapter;
    private List<AppsEn> appsEnList = new ArrayList<AppsEn>();

    /**
     * Passes the tapped entry to the detail activity as a Serializable under "apps_en", wrapped in
     * a Bundle sent as the "apps_en_bundle" extra.
     */
    public AppsFragmentAdapter.TOAItemOnClickListener toaItemOnClickListener = new AppsFragmentAdapter.TOAItemOnClickListener() {

        @Override
        public void OnClick(View v, int position, AppsEn appsEn) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("apps_en", appsEn);
            BaseFragment.startActivity(getActivity(), WatchThemeDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "apps_en_bundle", bundle);
        }
    };


    public AppsFragment() {
        // Required empty public constructor
    }

    public static AppsFragment newInstance(String param1, String param2) {
        AppsFragment fragment = new AppsFragment();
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
        // The request is sent each time the view is created, including when the fragment returns
        // from the back stack.
        View view = inflater.inflate(R.layout.fragment_apps, container, false);
        initView(view);
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The cancel tag is this fragment instance, which matches the .tag(AppsFragment.this) set
        // on each request in initData.
        super.onDestroyView();
        //当前Fragment销毁的时候，取消数据请求
        OkGo.getInstance().cancelTag(AppsFragment.this);
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);

        // A pull reloads and also hides the spinner after a fixed 2 s; the handler's REFRESH_TIME
        // message may hide it too, and whichever comes second finds nothing to do.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                //通过handler设置2s，进行延迟处理
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.setRefreshing(false);
                    }
                }, 2 * 1000);
            }
        });

        adapter = new AppsFragmentAdapter(getContext());
        // Two columns, scrolling vertically; items of differing heights are packed per column.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setGOMItemOnClickListener(toaItemOnClickListener);
    }
    public void initData() {

        // Each lookup reads a stored device value by key from the application object.
        String platformCode = (SmuuApplication.getApplication()).getDeviceModel("platform");
        String dialId = (SmuuApplication.getApplication()).getDeviceModel("dial");
        String model = (SmuuApplication.getApplication()).getDeviceModel("model");
        String code = (SmuuApplication.getApplication()).getDeviceModel("code");
        String defUrl = "0";

        // A stored model of "0" is sent as "d".
        if (model.equals("0")) {
            model = "d";
        }
        // Only when the platform value equals the literal "platform" can the model be overridden
        // (code "2010" sends "Y7"; "2012" or "2112" send "W1") and isRespDefaultData stays "0";
        // any other platform sends "1".
        if (platformCode.equals("platform")) {
            if (code.equals("2010")) {
                model = "Y7";
            }
            if (code.equals("2012") || code.equals("2112")) {
                model = "W1";
            }
        } else {
            defUrl = "1";
        }
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_APPS)
                .params("deviceId", dialId)
                .params("customerCode", model)
                .params("isRespDefaultData", defUrl)
                .tag(AppsFragment.this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // Cleared first so a reload replaces the list instead of appending; if
                        // parsing fails midway, entries parsed before the failure are kept.
                        appsEnList.clear();
                        // getString throws on any missing key, so one incomplete entry stops
                        // parsing of the rest of the array.
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONArray array = object.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                AppsEn appsEn = new AppsEn();
                                String id = jsonObject.getString("id");
                                String pic_url = jsonObject.getString("pic_url");
                                String data_url = jsonObject.getString("data_url");
                                String title_cn = jsonObject.getString("title_cn");
                                String title_en = jsonObject.getString("title_en");
                                appsEn.setId(id);
                                appsEn.setPic_url(pic_url);
                                appsEn.setData_url(data_url);
                                appsEn.setTitle_cn(title_cn);
                                appsEn.setTitle_en(title_en);
                                appsEnList.add(appsEn);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(MSG_JSON_ERORR);
                        }
                        // Sent after the parse-error message too, so a parse failure shows its
                        // toast and then still pushes whatever entries were parsed.
                        mHandler.sendEmptyMessage(MSG_SUCCESS);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mHandler.sendEmptyMessage(MSG_ERORR);
                    }
                });
    }

    /**
     * get() is called at once, so the Handler receives the callback object itself; messages run on
     * the looper of the thread that created the fragment. Before each message, change animations
     * are turned off so notifyDataSetChanged redraws items without a crossfade.
     */
    public Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            if (msg.what == MSG_SUCCESS) {
                if( appsEnList !=null && adapter!=null) {
                    adapter.setDialList(appsEnList);
                    adapter.notifyDataSetChanged();
                }
                // Ends the spinner 2 s after the list is shown; the parse-error branch schedules
                // nothing because the success message that follows it does.
                mHandler.sendEmptyMessageDelayed(REFRESH_TIME, 2000);
                return true;
            } else if (msg.what == MSG_ERORR) {
                showToast(R.string.activity_http_failed);
                mHandler.sendEmptyMessageDelayed(REFRESH_TIME, 2000);
                return true;
            } else if (msg.what == MSG_JSON_ERORR) {
                showToast(R.string.fragment_server_data_erorr);
                return true;
            } else if (msg.what == REFRESH_TIME) {
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    // Once the data refresh is completed, the refresh status needs to be canceled.
                    mRefresh.setRefreshing(false);
                }
                return true;
            }
            // Returning false for unknown codes lets the Handler fall back to its own
            // handleMessage.
            return false;
        }
    }).get());

    /**
     * Reloads the list when the tab is shown. If flag index 3 in repalaceDeviceToFindTabs is set,
     * it is cleared and the reload proceeds; otherwise a null list stops here.
     */
    public void setRefreshing() {
        if (SmuuApplication.getApplication().repalaceDeviceToFindTabs[3]) {
            SmuuApplication.getApplication().repalaceDeviceToFindTabs[3] = false;
        } else {
            if( appsEnList == null) {
                return;
            }
            if (appsEnList.size() == 0) {
            }
        }
        // mRefresh is null until onCreateView has run, so no request is sent before the view
        // exists.
        if (mRefresh != null) {
            initData();
            // initData is asynchronous, so this size check sees the list from the previous load;
            // the spinner is shown only when that load left it empty, and post delays the call
            // until the layout has been run.
            if (appsEnList.size() == 0) {
                mRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.setRefreshing(true);
                    }
                });
            }
        }
    }
}
