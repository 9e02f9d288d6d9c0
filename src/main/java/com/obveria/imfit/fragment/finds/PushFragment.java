/*
 * Loads the groups of dial files offered for the current device and shows them in a one-column
 * list; tapping a group's "more" entry or a single dial opens another screen. initData works out
 * request parameters from the device model and asks CallManager for the files, with
 * responseBodyString as the callback. That callback, and its failure path, post messages to
 * mHandler, so parsing and adapter updates run on the handler's thread. loadUpdateData rebuilds
 * allDialList from the reply, sorts it and hands it to PushFragmentAdapter. Pull-to-refresh and
 * setRefreshing both go through initData, and REFRESH_TIME messages stop the refresh spinner.
 */
package com.obveria.imfit.fragment.finds;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.WallDetailActivity;
import com.obveria.imfit.activity.WallMoreActivity;
import com.obveria.imfit.adapter.PushFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.FileEn;
import com.obveria.imfit.en.TitleOrFileEn;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.WaveProgressView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表盘
 */

public class PushFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Message code that only stops the swipe spinner, kept apart from the 200–202 result codes.
     */
    private static final int REFRESH_TIME = 2;

//  获取表盘成功
    private static final int LOAD_UPDATE_DATA = 200;
//  获取表盘网络错误
    private static final int LOAD_UPDATE_ERROR = 201;
//  获取表盘json错误
    private static final int MSG_JSON_ERORR = 202;

    private String mParam1;
    private String mParam2;
    private RecyclerView mRecyclerView;

    private SwipeRefreshLayout mRefresh;

    private PushFragmentAdapter adapter;
    private RelativeLayout mTitleLayout;

    private Dialog mWaveProgressDialog;

    private View mDialogView;
    private WaveProgressView mWaveProgressView;

    private Uri imageUri;

    private Bitmap zoomBitmapFg;

    /**
     * Rebuilt from scratch on each successful reply and holds only groups with at least one file;
     * setRefreshing treats an empty list as "never loaded".
     */
    private List<TitleOrFileEn> allDialList = new ArrayList<>();

    /**
     * True only during the 3-second window after a pull-to-refresh, and passed to the adapter by
     * loadUpdateData together with the new list.
     */
    private boolean isSkipMemoryCache = false;

    public PushFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings travel in the arguments Bundle so the fragment framework can restore them
     * when it recreates the fragment; onCreate copies them back into mParam1 and mParam2.
     */
    public static PushFragment newInstance(String param1, String param2) {
        PushFragment fragment = new PushFragment();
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
        View view = inflater.inflate(R.layout.fragment_push, container, false);

        mTitleLayout = (RelativeLayout) view.findViewById(R.id.titleLayout);
        // Must run before initData, because initData registers responseBodyString with
        // CallManager; in the other order the first request would register null.
        setResponseBodyString();
        initView(view);
        initData();
        // Inflate the layout for this fragment
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only warns with a toast when there is no network; the load started in onCreateView is
        // not stopped.
        if (SystemUtil.isNetworkConnected(getContext())) {

        } else {
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    ;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkGo request tagged with this fragment once its view is gone.
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Every message first refreshes the adapter. A successful load is parsed and the spinner is
     * stopped 2 s later. A network error shows a toast and stops the spinner at once. A data error
     * only shows a toast, so the spinner is left to the pull-to-refresh timer. Unknown codes
     * return false.
     */
    public Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            if (msg.what == LOAD_UPDATE_DATA) {
                // Parsing is skipped if the adapter is not built yet, but the delayed spinner stop
                // is still queued.
                if (allDialList != null && adapter != null)
                    loadUpdateData(msg);
                mHandler.sendEmptyMessageDelayed(REFRESH_TIME, 2000);
                return true;
            } else if (msg.what == LOAD_UPDATE_ERROR) {
                if (getContext() != null)
                    Toast.makeText(getContext(), R.string.activity_http_failed, Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(REFRESH_TIME);
                return true;
            } else if (msg.what == MSG_JSON_ERORR) {
                if (getContext() != null)
                    Toast.makeText(getContext(), R.string.fragment_server_data_erorr, Toast.LENGTH_SHORT).show();
                return true;
            } else if (msg.what == REFRESH_TIME) {
                if (mRefresh != null && mRefresh.isRefreshing()) mRefresh.setRefreshing(false);
                return true;
            }
            return false;
        }
    }).get());

    private CallManager.ResponseBodyString responseBodyString;

    /**
     * Builds the CallManager callback. It forwards replies to mHandler instead of touching views
     * directly, because the adapter must be changed on the handler's thread.
     */
    private void setResponseBodyString() {
        responseBodyString = new CallManager.ResponseBodyString() {
            @Override
            public void onResponseString(String result) {
                LogUtils.d("wl", "PushFragment onResponseString 1");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String protocol = jsonObject.getString("protocol");
                    // Only replies whose protocol equals GET_FILES_SET_RETURN are passed on; other
                    // protocols, and replies that are not JSON, are dropped after the stack trace
                    // is printed.
                    if (protocol.equals(RequestConfig2.getInstance().GET_FILES_SET_RETURN)) {
                        Message message = Message.obtain();
                        message.what = LOAD_UPDATE_DATA;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                LogUtils.e("gye_wl", "获取表盘网络错误! get wall net error");
                mHandler.sendEmptyMessage(LOAD_UPDATE_ERROR);
            }
        };
    }

    /**
     * Opens the "more dials" screen for one group and puts the group and its file list in a Bundle
     * under "fileEnList_bundle".
     */
    public PushFragmentAdapter.MoreDialImgOnClickListener mMoreDialImgOnClickListener = new PushFragmentAdapter.MoreDialImgOnClickListener() {
        @Override
        public void OnClick(int index, View radio, TitleOrFileEn titleOrFileEn, List<FileEn> fileEnList) {
            //更多表盘
            Bundle bundle = new Bundle();
            bundle.putParcelable("fileEnList_title", titleOrFileEn);
            // The cast holds for lists built by loadUpdateData, which are ArrayLists; any other
            // List type would throw ClassCastException here.
            bundle.putParcelableArrayList("fileEnList", (ArrayList<? extends Parcelable>) fileEnList);
            Intent intent = new Intent(getContext(), WallMoreActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("fileEnList_bundle", bundle);
            startActivity(intent);
            // getActivity() must be non-null, so this listener only works while the fragment is
            // attached.
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    };

    public PushFragmentAdapter.PushDialImgOnClickListener mPushDialImgOnClickListener = new PushFragmentAdapter.PushDialImgOnClickListener() {

        // Opens the detail screen for one dial. Unlike the group listener, the FileEn goes in as a
        // Serializable under "fileEn", inside "fileEn_bundle".
        @Override
        public void OnClick(int type_index, View itemView, int item_index, FileEn fileEn) {
            //表盘详情
            LogUtils.i("gy_view", "第: " + type_index + "---种类型 ==> 第: " + item_index + "---张表盘");
            Intent intent;
            Bundle bundle;
            bundle = new Bundle();
            bundle.putSerializable("fileEn", fileEn);
            intent = new Intent(getContext(), WallDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("fileEn_bundle", bundle);

            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

        }
    };


    private void initView(View view) {

        /**
         * 设置SwipeRefreshLayout
         */
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        // A pull sets the cache-skip flag and reloads, and then clears both the flag and the
        // spinner after 3000 ms on a new main-thread Handler. A reply that arrives later than that
        // reaches the adapter with the flag already false.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSkipMemoryCache = true;
                initData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.setRefreshing(false);
                        isSkipMemoryCache = false;
                    }
                }, 3000);
            }
        });

        /**
         * 设置RecyclerView
         */
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a single vertical column of group rows.
        mRecyclerView.setLayoutManager(
                new GridLayoutManager(mRecyclerView.getContext(), 1, GridLayoutManager.VERTICAL, false));
        //适配器
        adapter = new PushFragmentAdapter(getContext());
        adapter.setMoreDialImgOnClickListener(mMoreDialImgOnClickListener);
        adapter.setPushDialImgOnClickListener(mPushDialImgOnClickListener);
        mRecyclerView.setAdapter(adapter);

        //波浪进度 Dialog
        mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wave_progress, null);
        mWaveProgressDialog = new AlertDialog.Builder(getContext()).create();
        mWaveProgressView = (WaveProgressView) mDialogView.findViewById(R.id.waveProgressView);
        // The progress dialog cannot be dismissed by touching outside it, and its window
        // background is transparent so only the wave view shows.
        mWaveProgressDialog.setCanceledOnTouchOutside(false);
        mWaveProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//窗口透明
    }

    /**
     * Clears Glide's memory cache and then derives the request parameters. Example: platform "2",
     * code "2012", model "1" and software "V1.2.3" give software "1.2.3", fileversion "1.2.3",
     * customerCode "W1" and isRespDefaultData "0". With platform "2", code "2010" and model "0",
     * customerCode goes from "d" to "Y7" while isRespDefaultData stays "1".
     */
    public void initData() {
        Glide.get(getContext()).clearMemory();
        String platform = SmuuApplication.getApplication().getDeviceModel("platform");
        String dialVersion = SmuuApplication.getApplication().getDeviceModel("dial");
        String model = SmuuApplication.getApplication().getDeviceModel("model");
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        String software = SmuuApplication.getApplication().getSoftwareVersion();
        String fileversion = "1.0";
        // Keeps what follows the last uppercase V, or the last lowercase v if there is no
        // uppercase V. For example "abcV2.1" becomes "2.1", and "V1v2" becomes "1v2".
        if (software.contains("V") || software.contains("v")) {
            int index = software.lastIndexOf("V");
            if (index == -1) {
                index = software.lastIndexOf("v");
            }
            if (index != -1) software = software.substring(index + 1);
        }
        String customerCode = code;
        String isRespDefaultData = "0";
        // Only for these two codes is the trimmed software version sent as fileversion; every
        // other code sends "1.0".
        if (code.equals("2012") || code.equals("2112")) {
            fileversion = software;
        }
        if (model.equals("0")) {
            customerCode = "d";
            isRespDefaultData = "1";
        }
        // The platform checks come after the model check, so they can replace the "d" set for
        // model "0"; code 2304 changes only isRespDefaultData.
        if (platform.equals("2")) {
            if (code.equals("2010")) {
                customerCode = "Y7";
            } else if (code.equals("2012") || code.equals("2112")) {
                customerCode = "W1";
            } else if (code.equals("2014")) {
                customerCode = "S8Pro";
            } else if (code.equals("2004")) {
                customerCode = "G5";
            } else if (code.equals("2304")) {
                isRespDefaultData = "1";
            }
        } else if (platform.equals("1")) {
            if (code.equals("1008")) {
                customerCode = "T89";
            }
        }
        // The callback is registered just after the request is issued. loadUpdateData sets it back
        // to null after handling a reply, so each call re-registers it.
        CallManager.getCallManager().httpGetFiles(dialVersion, customerCode, fileversion, software, isRespDefaultData);
        CallManager.getCallManager().setResponseBodyString(responseBodyString);
    }

    /**
     * 需要刷新标记 或 之前无任何数据时 才刷新数据
     */
    public void setRefreshing() {

        // Slot 0 of the shared flag array belongs to this tab. A set flag is cleared and forces a
        // reload; otherwise the reload happens only when no groups are loaded yet.
        if (!SmuuApplication.getApplication().repalaceDeviceToFindTabs[0]) {
            if (allDialList == null) return;
            if (allDialList.size() > 0) return;
        } else {
            SmuuApplication.getApplication().repalaceDeviceToFindTabs[0] = false;
        }
        if (mRefresh != null) {
            initData();
            // Posting defers setRefreshing(true) until the layout has run, so the spinner shows
            // even right after the view is created.
            mRefresh.post(new Runnable() {
                @Override
                public void run() {
                    mRefresh.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Shows a "device not connected" toast and returns false when the application reports no
     * current connection.
     */
    private boolean isConnect() {
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            Toast.makeText(getContext(), getString(R.string.fragment_device_curr_no), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Runs on the handler's thread. It empties the list and then rebuilds it from the reply's
     * "data" array, one TitleOrFileEn per group, each with its FileEn entries. wallNum counts
     * files across all groups, so a reply made only of empty groups is reported as a data error
     * rather than shown as a blank list.
     */
    public void loadUpdateData(Message msg) {
        // The removal is reported with the old size before clearing, so the adapter's count
        // matches what is removed.
        adapter.notifyItemRangeRemoved(0, allDialList.size());
        allDialList.clear();
        //通过Message的obj属性来接受数据
        String responseData = (String) msg.obj;
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
            int wallTypeNum = dataJsonArray.length();
            LogUtils.i("wl", "表盘类型数wallTypeNum: " + wallTypeNum);
            int wallNum = 0;
            for (int m = 0; m < wallTypeNum; m++) {
                TitleOrFileEn titleOrFileEn = new TitleOrFileEn();
                JSONObject groupObject = dataJsonArray.getJSONObject(m);
                String id = groupObject.getString("id");
                String filetype = groupObject.getString("filetype");
                String groupName_cn = groupObject.getString("groupName_cn");
                String groupName_en = groupObject.getString("groupName_en");
                titleOrFileEn.setId(id);
                titleOrFileEn.setFiletype(filetype);
                titleOrFileEn.setTitle_cn(groupName_cn);
                titleOrFileEn.setTitle_en(groupName_en);
                LogUtils.d("wl", "groupObj: " + groupObject.getString("data"));
                JSONArray data = groupObject.getJSONArray("data");
                // Groups with no files are skipped, so no empty header row is ever added.
                if (data.length() == 0) {
                    continue;
                }
                wallNum += data.length();
                List<FileEn> fileEnList = new ArrayList<>();
                for (int j = 0; j < data.length(); j++) {
                    FileEn fileEn = new FileEn();
                    JSONObject fileObject = data.getJSONObject(j);
                    String smart_file = fileObject.getString("smart_file");
                    String filetype_ = fileObject.getString("filetype");
                    String devicetype = fileObject.getString("devicetype");
                    String smart_pic_1 = fileObject.getString("smart_pic_1");
                    String smart_pic_2 = fileObject.getString("smart_pic_2");
                    String smart_name_cn = fileObject.getString("smart_name_cn");
                    String smart_name_en = fileObject.getString("smart_name_en");
                    String smart_desc_cn = fileObject.getString("smart_desc_cn");
                    String smart_desc_en = fileObject.getString("smart_desc_en");
                    fileEn.setFiletype(filetype_);
                    fileEn.setDevicetype(devicetype);
                    fileEn.setSmart_pic_1(smart_pic_1);
                    fileEn.setSmart_pic_2(smart_pic_2);
                    fileEn.setSmart_file(smart_file);
                    fileEn.setSmart_name_cn(smart_name_cn);
                    fileEn.setSmart_name_en(smart_name_en);
                    fileEn.setSmart_desc_cn(smart_desc_cn);
                    fileEn.setSmart_desc_en(smart_desc_en);
                    fileEnList.add(fileEn);
                }
                titleOrFileEn.setFileEnList(fileEnList);
                allDialList.add(titleOrFileEn);
            }
            LogUtils.i("wl", "表盘数量wallNum: " + wallNum);
            // For example, three groups whose "data" arrays are all empty give wallNum 0 and a
            // data-error toast, and the list stays empty.
            if (wallNum == 0) {
                mHandler.sendEmptyMessage(MSG_JSON_ERORR);
            } else {
                // A fresh TitleOrFileEn is used as the Comparator, so its compare method decides
                // the group order.
                Collections.sort(allDialList, new TitleOrFileEn());
                adapter.setAllDialList(allDialList, isSkipMemoryCache);
                adapter.notifyItemRangeInserted(0, allDialList.size());
            }
            // The callback is cleared after a parsed reply, even when wallNum is 0, but not when
            // an exception jumps to the catch blocks below.
            CallManager.getCallManager().setResponseBodyString(null);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("gye_wl", "表盘json解析错误! get wall JSONException: " + e.getMessage());
            mHandler.sendEmptyMessage(MSG_JSON_ERORR);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "PushFragment handleMessage LOAD_UPDATE_DATA Exception: " + e.getMessage());
            mHandler.sendEmptyMessage(MSG_JSON_ERORR);
        }
    }

}
