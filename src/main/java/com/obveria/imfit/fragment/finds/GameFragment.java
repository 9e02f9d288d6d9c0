/*
 * Shows the game catalogue as a single-column, pull-to-refresh list filled from a server request.
 * onCreateView builds the list and then calls initData. initData turns the application's
 * device-model values into request parameters and sends a tagged GET. The success callback parses
 * the JSON "data" array into gameEnList and posts messages to mHandler, which hands the list to
 * the adapter and stops the refresh spinner. Tapping a row opens the detail screen for that
 * GameEn. onDestroyView cancels any request still carrying this fragment's tag.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.WatchGameDetailsActivity;
import com.obveria.imfit.adapter.GameFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.GameEn;
import com.obveria.imfit.fragment.BaseFragment;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.view.SpaceItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * showToast and the six-argument startActivity called below are not defined in this class, so they
 * come from BaseFragment.
 */
public class GameFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * The two strings go into the arguments Bundle, so they survive fragment recreation; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static GameFragment newInstance(String param1, String param2) {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView mRecyclerView;
    private GameFragmentAdapter adapter;
    private SwipeRefreshLayout mRefresh;
    /**
     * Shared between the network callback, which fills it, and mHandler, which passes it to the
     * adapter; it starts empty and is never null here.
     */
    private List<GameEn> gameEnList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    private String mParam1;
    private String mParam2;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        // initView has to run first because mHandler later reads mRecyclerView, adapter and
        // mRefresh, which initView assigns.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initData tags every request with this fragment, so this call cancels a load that is
        // still in flight when the view goes away.
        OkGo.getInstance().cancelTag(this);
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.gameRecyclerView);
        mRefresh = view.findViewById(R.id.refresh);
        // A pull reloads the data and also hides the spinner after 2000 ms on its own, whether or
        // not a response has come back by then.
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
        adapter = new GameFragmentAdapter(getContext());
        // A span count of 1 makes the grid a plain vertical list with one game per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 1, RecyclerView.VERTICAL, false));
        // This guard keeps a second spacing decoration from stacking on the same RecyclerView if
        // initView runs on it again.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 20, 0));
        }
        mRecyclerView.setAdapter(adapter);
        adapter.setGOMItemOnClickListener(gomItemOnClickListener);
    }

    public GameFragmentAdapter.GOMItemOnClickListener gomItemOnClickListener = new GameFragmentAdapter.GOMItemOnClickListener() {
        @Override
        public void OnClick(View view, int pos, GameEn gameEn) {
            Bundle bundle = new Bundle();
            // GameEn must be Serializable to go into the Bundle; the detail activity has to read
            // "game_en" from inside the bundle passed under "game_en_bundle".
            bundle.putSerializable("game_en", gameEn);
            startActivity(getActivity(), WatchGameDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "game_en_bundle", bundle);
        }
    };

    /**
     * Example: platform "2", model "0" and code "2112" send customerCode "W1" (first "d", then
     * overwritten) and isRespDefaultData "0". Platform "1" with model "0" sends customerCode "d"
     * and isRespDefaultData "1".
     */
    public void initData() {
        String platform = SmuuApplication.getApplication().getDeviceModel("platform");
        String deviceId = SmuuApplication.getApplication().getDeviceModel("dial");
        String customerCode = SmuuApplication.getApplication().getDeviceModel("model");
        String productCode = SmuuApplication.getApplication().getDeviceModel("code");
        String isRespDefaultData = "0";
        // A model value of "0" becomes "d" before the platform checks run, so the product-code
        // rules below can still replace it.
        if (customerCode.equals("0")) {
            customerCode = "d";
        }
        if (platform.equals("2")) {
            if (productCode.equals("2010")) {
                customerCode = "Y7";
            }
            if (productCode.equals("2012") || productCode.equals("2112")) {
                customerCode = "W1";
            }
        } else {
            // Any platform other than "2" asks the server for default data.
            isRespDefaultData = "1";
        }
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_GAMES)
                .tag(this)
                .params("protocol", RequestConfig2.getInstance().GET_GAMES_SET_POST, new boolean[0])
                .params("deviceId", deviceId, new boolean[0])
                .params("customerCode", customerCode, new boolean[0])
                .params("isRespDefaultData", isRespDefaultData, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Clearing first makes each response replace the list instead of appending
                        // duplicates of earlier loads.
                        gameEnList.clear();
                        try {
                            // The body must be a JSON object with a "data" array. A missing key in
                            // any element throws JSONException and ends the loop, but the games
                            // already added stay in the list.
                            JSONArray jsonArrayData = new JSONObject(response.body()).getJSONArray("data");
                            for (int i1 = 0; i1 < jsonArrayData.length(); i1++) {
                                JSONObject jsonObject = jsonArrayData.getJSONObject(i1);
                                GameEn gameEn = new GameEn();
                                String id = jsonObject.getString("id");
                                String groupIcon = jsonObject.getString("groupIcon");
                                String groupPic = jsonObject.getString("groupPic");
                                String title_cn = jsonObject.getString("title_cn");
                                String title_en = jsonObject.getString("title_en");
                                String labelString_cn = jsonObject.getString("label_cn");
                                // label_cn keeps at most its first three comma-separated parts.
                                // "a,b,c,d" keeps a, b and c; "a,b" keeps a and b.
                                String[] labels_cn = labelString_cn.split(",");
                                List<String> labelList_cn = new ArrayList<>();
                                for (int i = 0; i < labels_cn.length && i < 3; i++) labelList_cn.add(labels_cn[i]);
                                // The key is spelled "lable_en" as the server sends it, and the
                                // same three-part cap is applied to it.
                                String labelString_en = jsonObject.getString("lable_en");
                                String[] labels_en = labelString_en.split(",");
                                List<String> labelList_en = new ArrayList<>();
                                for (int i = 0; i < labels_en.length && i < 3; i++) labelList_en.add(labels_en[i]);
                                String grade = jsonObject.getString("grade");
                                String data = jsonObject.getString("data");
                                String icon = jsonObject.getString("logo");
                                String icon1 = jsonObject.getString("icon1");
                                String icon2 = jsonObject.getString("icon2");
                                // The icons list always holds exactly two entries, icon1 then
                                // icon2; "logo" is stored separately through setLogo.
                                List<String> icons = new ArrayList<>();
                                icons.add(icon1);
                                icons.add(icon2);
                                String showTxt_cn = jsonObject.getString("showTxt_cn");
                                String showTxt_en = jsonObject.getString("showTxt_en");
                                gameEn.setId(id);
                                gameEn.setGroupIcon(groupIcon);
                                gameEn.setGroupPic(groupPic);
                                gameEn.setTitle_cn(title_cn);
                                gameEn.setTitle_en(title_en);
                                gameEn.setLabels_cn(labelList_cn);
                                gameEn.setLabels_en(labelList_en);
                                gameEn.setGrade(grade);
                                gameEn.setLogo(icon);
                                gameEn.setData(data);
                                gameEn.setIcons(icons);
                                gameEn.setShowTxt_cn(showTxt_cn);
                                gameEn.setShowTxt_en(showTxt_en);
                                gameEnList.add(gameEn);
                            }
                        } catch (JSONException e) {
                            LogUtils.e("gye", "GameFragment initData JSONException: " + e.getMessage());
                            e.printStackTrace();
                            // No return follows, so a parse failure queues the error toast and
                            // then MSG_SUCCESS. The partly filled list is shown, and the spinner
                            // stops 2 s later.
                            mHandler.sendEmptyMessage(MSG_JSON_ERORR);
                        }
                        mHandler.sendEmptyMessage(MSG_SUCCESS);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows a toast and stops the spinner at once through
                        // REFRESH_TIME, without touching the current list.
                        mHandler.sendEmptyMessage(MSG_ERORR);
                    }
                });
    }

    /**
     * These are message codes for mHandler. REFRESH_TIME is the code value 2, not a duration; the
     * delays are the separate 2000 ms arguments.
     */
    private static final int MSG_SUCCESS = 200;
    private static final int MSG_ERORR = 201;
    private static final int MSG_JSON_ERORR = 202;
    private static final int REFRESH_TIME = 2;
    /**
     * The Handler binds to the looper of the thread that constructs the fragment. The network
     * callbacks route their UI work through these messages.
     */
    public Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // The adapter gets a reference to gameEnList itself, so a later clear inside onSuccess
            // empties what the adapter holds until the next notify.
            if (msg.what == MSG_SUCCESS) {
                if (gameEnList != null && null != adapter) {
                    adapter.setDialList(gameEnList);
                    adapter.notifyDataSetChanged();
                }
                // The success path hides the spinner 2000 ms after the list updates.
                mHandler.sendEmptyMessageDelayed(REFRESH_TIME, 2000);
                return true;
            }
            if (msg.what == MSG_ERORR) {
                showToast(R.string.activity_http_failed);
                mHandler.sendEmptyMessage(REFRESH_TIME);
                return true;
            }
            if (msg.what == MSG_JSON_ERORR) {
                showToast(R.string.fragment_server_data_erorr);
                return true;
            }
            if (msg.what == REFRESH_TIME) {
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                return true;
            }
            // Returning false for an unknown code lets the Handler fall back to its own
            // handleMessage.
            return false;
        }
    }).get());

    /**
     * Reloads on request from outside the fragment. It does nothing before initView has set
     * mRefresh. The spinner is shown only while no games are loaded, and post defers it until the
     * view can draw it.
     */
    public void setRefreshing() {
        if (gameEnList == null) return;
        int size = gameEnList.size();
        if (mRefresh != null) {
            initData();
            if (gameEnList.size() == 0) {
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
