/*
 * Shows a list of fitness courses fetched from the server, with pull-to-refresh, and a tap opens
 * the course list screen. initData sends a GET to UPDATE_SPORTS_VIDEO, rebuilds fitnessEnList from
 * the response's data array and posts a result code to mHandler. The handler binds the list to the
 * adapter or shows an error toast. fitnessEnList is shared between the request callback and the
 * handler, and the adapter and its click listener are attached only when MSG_SUCCESS arrives.
 */
package com.obveria.imfit.fragment.sports.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.FitnessListActivity;
import com.obveria.imfit.adapter.FitnessFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.FitnessEn;
import com.obveria.imfit.fragment.BaseFragment;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.view.SpaceItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动课程Fragment
 */
public class FitnessFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;
    /**
     * Reused across loads: each successful response clears and refills it, and MSG_SUCCESS hands
     * it to the adapter.
     */
    private final List<FitnessEn> fitnessEnList =new ArrayList<>();
    private FitnessFragmentAdapter adapter;
    /**
     * Result codes that initData posts to mHandler.
     */
    private static final int MSG_SUCCESS=200;
    private static final int MSG_ERORR=201;
    private static final int MSG_JSON_ERORR=202;

    public static FitnessFragment newInstance(Bundle bundle) {
        FitnessFragment fitnessFragment = new FitnessFragment();
        fitnessFragment.setArguments(bundle);
        return fitnessFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_fitness, container, false);
        initView(view);
        initData();
        return view;

    }

    private void initView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler);
        mRefresh = rootView.findViewById(R.id.refresh);
        // A refresh stores the load time in the application and reloads; the spinner stops after a
        // fixed 2 seconds, whatever the request outcome.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // currentTimeMillis is wall-clock time in milliseconds.
                SmuuApplication.getApplication().setFitnessLoadingTimestemp(System.currentTimeMillis());
                initData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.setRefreshing(false);
                    }
                },2000);
            }
        });
        // Created here but attached to the RecyclerView only in the MSG_SUCCESS branch.
        adapter=new FitnessFragmentAdapter(getActivity());
        // A one-column vertical grid, laid out like a plain list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 1, GridLayoutManager.VERTICAL, false));
        //为Item添加分割线
        if (mRecyclerView.getItemDecorationCount() == 0) {
            // Adds the spacing only when the RecyclerView has no decoration yet, so it is not
            // added twice.
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), 20, 0));
        }
    }
    private void initData() {
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_SPORTS_VIDEO)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Cleared before parsing, so the list holds only the latest response.
                        fitnessEnList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Each element of the data array needs title, img and days_data; a
                            // missing key throws JSONException.
                            JSONArray jsonArray =jsonObject.getJSONArray("data");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject json=jsonArray.getJSONObject(i);
                                FitnessEn fitnessEn=new FitnessEn();
                                String title=json.getString("title");
                                String img=json.getString("img");
                                String days_data=json.getString("days_data");
                                fitnessEn.setTitle(title);
                                fitnessEn.setImg(img);
                                fitnessEn.setDays_data(days_data);
                                fitnessEnList.add(fitnessEn);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // After a parse failure the error code is posted and then MSG_SUCCESS
                            // as well. The toast is handled first, and the items parsed before the
                            // failure are still bound.
                            mHandler.sendEmptyMessage(MSG_JSON_ERORR);
                        }
                        mHandler.sendEmptyMessage(MSG_SUCCESS);
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures post only the error code; the list and adapter keep
                        // their previous state.
                        mHandler.sendEmptyMessage(MSG_ERORR);
                    }
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    public Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // The cast relies on the RecyclerView keeping its default animator. Change animations
            // are turned off so the range refresh below does not fade items already shown.
            DefaultItemAnimator mAnimator=(DefaultItemAnimator)mRecyclerView.getItemAnimator();
            mAnimator.setSupportsChangeAnimations(false);
            // Runs for every message, errors included, and refreshes the items already shown.
            if (adapter!=null&&adapter.getItemCount()>0){
                adapter.notifyItemRangeChanged(0,adapter.getItemCount());
            }
            if(msg.what==MSG_SUCCESS){
                // Each success hands the adapter the list again and re-attaches it to the
                // RecyclerView.
                adapter.setDialList(fitnessEnList);
                mRecyclerView.setAdapter(adapter);
                adapter.setGOMItemOnClickListener(gomItemOnClickListener);
                return true;
            }else if(msg.what==MSG_ERORR){
                showToast(R.string.activity_http_failed);
                return true;
            }else if(msg.what==MSG_JSON_ERORR){
                showToast(R.string.fragment_server_data_erorr);
                return true;
            }
            // Unknown codes are left unhandled.
            return false;
        }
    }).get());

    /**
     * Puts the tapped FitnessEn under "fitness_en" in a bundle, which is passed under
     * "fitness_en_bundle" to FitnessListActivity with FLAG_ACTIVITY_SINGLE_TOP.
     */
    private FitnessFragmentAdapter.GOMItemOnClickListener gomItemOnClickListener = new FitnessFragmentAdapter.GOMItemOnClickListener() {
        @Override
        public void OnClick(View view, int position,FitnessEn fitnessEn) {
            //跳转运动视频
            FragmentActivity fragmentActivity = getActivity();
            Bundle bundle = new Bundle();
            bundle.putSerializable("fitness_en", fitnessEn);
            BaseFragment.startActivity(fragmentActivity, FitnessListActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "fitness_en_bundle", bundle);
        }
    };
}
