/*
 * Shows music groups in a two-column, pull-to-refresh grid filled from a server request. initData
 * builds device-derived parameters and sends a tagged GET. The success callback hands the raw
 * response body to mHandler in a Message, and parsing happens in updateMusicData on the handler's
 * thread. updateMusicData puts a fixed local-music group first, adds the server's groups and their
 * songs after it, and then refreshes the adapter. Tapping a group opens the song-list screen, and
 * setRefreshing lets outside code reload the grid, clearing a flag kept in the application.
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
import com.obveria.imfit.activity.WatchMusicListActivity;
import com.obveria.imfit.adapter.MusicFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.MusicSongEn;
import com.obveria.imfit.en.MusicTypeEn;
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
 * showToast and the six-argument startActivity called below are inherited from BaseFragment, not
 * defined here.
 */
public class MusicFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The strings are kept in the arguments Bundle so they survive recreation; onCreate copies
     * them into mParam1 and mParam2.
     */
    public static MusicFragment newInstance(String param1, String param2) {
        MusicFragment fragment = new MusicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView mRecyclerView;
    private MusicFragmentAdapter adapter;
    private SwipeRefreshLayout mRefresh;
    /**
     * Rebuilt on each successful parse, and element 0 is always the fixed local group added by
     * updateMusicData.
     */
    private List<MusicTypeEn> musicEnList = new ArrayList<>();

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
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        // initView must come before initData because mHandler reads mRecyclerView, adapter and
        // mRefresh.
        initView(view);
        initData();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an in-flight request from initData, which tags each request with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefresh = view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // A pull hides the spinner after 2000 ms even if the response is still pending;
                // mHandler may also hide it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        // A span count of 2 lays the groups out as a two-column vertical grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 2, RecyclerView.VERTICAL, false));
        adapter = new MusicFragmentAdapter(getContext());
        adapter.setGOMItemOnClickListener(gomItemOnClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    public MusicFragmentAdapter.GOMItemOnClickListener gomItemOnClickListener = new MusicFragmentAdapter.GOMItemOnClickListener() {
        @Override
        public void OnClick(View view, int pos, MusicTypeEn musicTypeEn) {
            Bundle bundle = new Bundle();
            // The receiving activity has to read "musicList_en" from inside the bundle passed
            // under "musicList_en_bundle"; MusicTypeEn must be Serializable.
            bundle.putSerializable("musicList_en", musicTypeEn);
            startActivity(getActivity(), WatchMusicListActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "musicList_en_bundle", bundle);
        }
    };

    /**
     * The customerCode mapping matches the game list, but no isRespDefaultData or protocol
     * parameter is sent. Example: platform "2", model "0" and code "2010" send "Y7"; platform "3"
     * with model "0" sends "d".
     */
    public void initData() {
        String platform = SmuuApplication.getApplication().getDeviceModel("platform");
        String deviceId = SmuuApplication.getApplication().getDeviceModel("dial");
        String customerCode = SmuuApplication.getApplication().getDeviceModel("model");
        String productCode = SmuuApplication.getApplication().getDeviceModel("code");

        if (customerCode.equals("0")) {
            customerCode = "d";
        }
        // Product codes only override customerCode on platform "2"; other platforms keep the model
        // value, or "d".
        if (platform.equals("2")) {
            if (productCode.equals("2010")) {
                customerCode = "Y7";
            }
            if (productCode.equals("2012") || productCode.equals("2112")) {
                customerCode = "W1";
            }
        }
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_MUSICS)
                .tag(this)
                .params("deviceId", deviceId, new boolean[0])
                .params("customerCode", customerCode, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only the raw body is passed on, so a malformed response is caught later
                        // in updateMusicData rather than in this callback.
                        Message msg = Message.obtain();
                        msg.what = MSG_SUCCESS;
                        msg.obj = response.body();
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows a toast and stops the spinner immediately
                        // through REFRESH_TIME.
                        mHandler.sendEmptyMessage(MSG_ERORR);
                    }
                });
    }

    /**
     * These are message codes for mHandler. REFRESH_TIME is the code value 2, not a delay.
     */
    private static final int MSG_SUCCESS = 200;
    private static final int MSG_ERORR = 201;
    private static final int MSG_JSON_ERORR = 202;
    private static final int REFRESH_TIME = 2;
    /**
     * The Handler uses the looper of the thread that constructs the fragment, so parsing and
     * adapter updates run there.
     */
    public Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            if (msg.what == MSG_SUCCESS) {
                if (musicEnList != null && null != adapter) {
                    updateMusicData(msg);
                }
                // This runs even when parsing failed, so the spinner still stops 2000 ms after any
                // successful response.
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
            // Unknown codes return false so the Handler's own handleMessage can take them.
            return false;
        }
    }).get());

    /**
     * Expects msg.obj to hold the response body as a String, so it should only be called with
     * MSG_SUCCESS messages built by initData.
     */
    public void updateMusicData(Message msg) {
        musicEnList.clear();
        String data = (String) msg.obj;
        // The fixed entry is added before parsing, so it is still in the list after a parse
        // failure. It has id "0", grade "5", no images and a null song list, and code that opens
        // it has to handle that null.
        MusicTypeEn lMusicTypeEn = new MusicTypeEn();
        lMusicTypeEn.setId("0");
        lMusicTypeEn.setGroupIcon(null);
        lMusicTypeEn.setGroupPic(null);
        lMusicTypeEn.setGroupName_cn("\u672c\u5730\u97f3\u4e50");
        lMusicTypeEn.setGroupName_en("SD Music");
        lMusicTypeEn.setGrade("5");
        lMusicTypeEn.setMusicSongEns(null);
        musicEnList.add(lMusicTypeEn);

        try {
            JSONArray array = new JSONObject(data).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject indexArray = array.getJSONObject(i);
                MusicTypeEn musicTypeEn = new MusicTypeEn();
                List<MusicSongEn> musicSongEnList = new ArrayList<>();
                String id = indexArray.getString("id");
                String icon = indexArray.getString("groupIcon");
                String bkImageUrl = indexArray.getString("groupPic");
                String groupName_cn = indexArray.getString("groupName_cn");
                String groupName_en = indexArray.getString("groupName_en");
                String grade = indexArray.getString("grade");
                // Every group must carry a "music_data" array, and every song needs all five keys.
                // One missing key sends control to the JSONException branch.
                JSONArray music_data = indexArray.getJSONArray("music_data");
                for (int i1 = 0; i1 < music_data.length(); i1++) {
                    MusicSongEn musicSongEn = new MusicSongEn();
                    JSONObject jsonObject = music_data.getJSONObject(i1);
                    String music_icon = jsonObject.getString("music_icon");
                    String music_songer = jsonObject.getString("music_songer");
                    String music_name = jsonObject.getString("music_name");
                    String music_lyric = jsonObject.getString("music_lyric");
                    String music_url = jsonObject.getString("music_url");
                    musicSongEn.setMusic_icon(music_icon);
                    musicSongEn.setMusic_songer(music_songer);
                    musicSongEn.setMusic_name(music_name);
                    musicSongEn.setMusic_lyric(music_lyric);
                    musicSongEn.setMusic_url(music_url);
                    musicSongEnList.add(musicSongEn);
                }

                musicTypeEn.setId(id);
                musicTypeEn.setGroupIcon(icon);
                musicTypeEn.setGroupPic(bkImageUrl);
                musicTypeEn.setGroupName_cn(groupName_cn);
                musicTypeEn.setGroupName_en(groupName_en);
                musicTypeEn.setGrade(grade);
                musicTypeEn.setMusicSongEns(musicSongEnList);
                musicEnList.add(musicTypeEn);
            }
            // The adapter is updated only if the whole response parses; on failure it keeps its
            // earlier contents, and only the toast appears.
            adapter.setDialList(musicEnList);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            LogUtils.e("gye", "MusicFragment JSONException: " + e.getMessage());
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_JSON_ERORR);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "MusicFragment handleMessage LOAD_UPDATE_DATA Exception: " + e.getMessage());
            mHandler.sendEmptyMessage(MSG_JSON_ERORR);
        }
    }

    /**
     * Reloads on request from outside the fragment, and does nothing before initView has set
     * mRefresh.
     */
    public void setRefreshing() {
        // Element 1 of the application's repalaceDeviceToFindTabs array is read here. When it is
        // true, it is reset to false, so it takes effect for only one call.
        boolean replaceDeviceToFindTabs = SmuuApplication.getApplication().repalaceDeviceToFindTabs[1];
        if (!replaceDeviceToFindTabs) {
            if (musicEnList == null) return;
            int size = musicEnList.size();
        } else {
            SmuuApplication.getApplication().repalaceDeviceToFindTabs[1] = false;
        }
        if (mRefresh != null) {
            initData();
            // The spinner appears only while nothing is loaded, and post defers it until the view
            // can draw it.
            if (musicEnList.size() == 0) {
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
