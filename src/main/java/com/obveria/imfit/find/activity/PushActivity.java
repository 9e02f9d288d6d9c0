/*
 * Lists watch-face entries from PushActivityViewModel and opens their detail or "more" screens.
 * onCreate inflates the layout and finds the list and refresh views before calling initView, which
 * needs mRefresh, starts the spinner and wires pull-to-refresh. initData then creates the adapter,
 * registers the observer and sends the first request. A non-null result records a load time in
 * SmuuApplication and fills the adapter; null shows an error toast. Each time the screen starts, a
 * Bluetooth command is sent through SmuuBluetoothManager.
 */
package com.obveria.imfit.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.activity.WallDetailActivity;
import com.obveria.imfit.activity.WallMoreActivity;
import com.obveria.imfit.adapter.PushFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.FileEn;
import com.obveria.imfit.en.TitleOrFileEn;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PushActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;

    /**
     * Obtained through ViewModelProvider, so it outlives configuration changes, while onCreate
     * still triggers a fresh request.
     */
    private PushActivityViewModel pushActivityViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");

        // 创建ViewModel
        pushActivityViewModel = new ViewModelProvider(this).get(PushActivityViewModel.class);

        setContentView(R.layout.activity_push);
        initTitleBarView();
        mTitle.setText(title);
        setLeftImg(R.drawable.ic_back);
        mLeft.setVisibility(View.VISIBLE);

        mRecyclerView = findViewById(R.id.recyclerView);
        // One span makes the grid a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 1, OrientationHelper.VERTICAL, false));

        mRefresh = findViewById(R.id.refresh);
        initView();

        initData();
    }

    private void initView() {
        // Posted so the spinner appears once the layout is attached.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });

        // 下拉刷新监听
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing Glide's memory cache forces the images to reload with the refreshed
                // data.
                Glide.get(PushActivity.this).clearMemory();
                pushActivityViewModel.request();
            }
        });
    }

    private void initData() {
        // 应用适配器
        PushFragmentAdapter adapter = new PushFragmentAdapter(this);

        setItemOnclicks(adapter);
        // 视图更新观察
        pushActivityViewModel.response().observe(this, new Observer<List<TitleOrFileEn>>() {
            @Override
            public void onChanged(List<TitleOrFileEn> list) {
                if (list == null) {
                    showToast(R.string.fragment_server_data_erorr);
                    mRefresh.setRefreshing(false);
                } else {
                    // currentTimeMillis is wall-clock time in milliseconds.
                    SmuuApplication.getApplication().setWallsLoadingTimestemp(System.currentTimeMillis());
                    mRefresh.setRefreshing(false);
                    // The whole list of title and file entries goes to the adapter, and the
                    // adapter is attached again on every update.
                    adapter.setAllDialList(list, true);
                    mRecyclerView.setAdapter(adapter);
                }
            }
        });

        // 请求数据
        pushActivityViewModel.request();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Placed in onStart rather than onCreate, so the command is sent again each time the
        // screen returns to the foreground.
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet73();
    }

    private void setItemOnclicks(PushFragmentAdapter adapter) {
        adapter.setMoreDialImgOnClickListener(new PushFragmentAdapter.MoreDialImgOnClickListener() {
            @Override
            public void OnClick(int position, View v, TitleOrFileEn titleEn, List<FileEn> list) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("fileEnList_title", titleEn);
                // The raw cast requires the adapter to supply an ArrayList. The title entry and
                // its files travel together in one bundle stored under "fileEnList_bundle".
                bundle.putParcelableArrayList("fileEnList", (ArrayList) list);
                Intent intent = new Intent(getContext(), WallMoreActivity.class);
                // SINGLE_TOP reuses a WallMoreActivity already at the top of the stack instead of
                // stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("fileEnList_bundle", bundle);
                startActivity(intent);
                // Custom enter and exit animations replace the default transition; this call has
                // to follow startActivity.
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });
        adapter.setPushDialImgOnClickListener(new PushFragmentAdapter.PushDialImgOnClickListener() {
            @Override
            public void OnClick(int position_in, View v, int position, FileEn fileEn) {
                // position_in is the index of the section and position is the index of the face
                // within it.
                LogUtils.i("gy_view", "第: " + position_in + "---种类型 ==> 第: " + position + "---张表盘");

                Bundle bundle = new Bundle();
                // The face is passed as a Serializable under "fileEn", inside a bundle stored
                // under "fileEn_bundle".
                bundle.putSerializable("fileEn", fileEn);
                Intent intent = new Intent(getContext(), WallDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("fileEn_bundle", bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back image in the title bar closes this screen.
        if (v == mLeft) {
            finish();
        }
    }
}
