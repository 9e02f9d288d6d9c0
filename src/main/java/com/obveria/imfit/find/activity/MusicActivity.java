/*
 * Shows music groups from MusicActivityViewModel in a two-column grid with pull-to-refresh.
 * onCreate sets the title from the "title" extra, starts the spinner, observes the view model and
 * makes the first request. Swiping clears Glide's memory cache and requests again. A null result
 * shows an error toast and a list fills the adapter; both end the spinner. Tapping a group opens
 * WatchMusicListActivity with that group.
 */
package com.obveria.imfit.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.activity.WatchMusicListActivity;
import com.obveria.imfit.adapter.MusicFragmentAdapter;
import com.obveria.imfit.en.MusicTypeEn;

import java.util.List;

public class MusicActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;

    /**
     * Comes from ViewModelProvider, so it survives configuration changes; onCreate still requests
     * again each time it runs.
     */
    private MusicActivityViewModel musicActivityViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        String title = getIntent().getStringExtra("title");

        // 创建ViewModel
        musicActivityViewModel = new ViewModelProvider(this).get(MusicActivityViewModel.class);

        setContentView(R.layout.activity_push);
        initTitleBarView();
        mTitle.setText(title);
        setLeftImg(R.drawable.ic_back);
        mLeft.setVisibility(View.VISIBLE);

        mRecyclerView = findViewById(R.id.recyclerView);
        // Two spans place two groups in each row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 2, LinearLayoutManager.VERTICAL, false));

        mRefresh = findViewById(R.id.refresh);
        // Posted so the spinner turns on once the layout is in place.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });

        // 应用适配器
        MusicFragmentAdapter adapter = new MusicFragmentAdapter(getContext());

        setItemOnclick(adapter);
        // 视图更新观察
        musicActivityViewModel.response().observe(this, new Observer<List<MusicTypeEn>>() {
            @Override
            public void onChanged(List<MusicTypeEn> list) {
                if (list == null) {
                    showToast(R.string.fragment_server_data_erorr);
                    mRefresh.setRefreshing(false);
                } else {
                    // The first entry is always the local-music group built by the view model, so
                    // a non-null list here always holds at least one group.
                    adapter.setDialList(list);
                    mRecyclerView.setAdapter(adapter);
                    mRefresh.setRefreshing(false);
                }
            }
        });

        // 请求数据
        musicActivityViewModel.request();

        // 下拉刷新监听
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing Glide's memory cache makes the group images reload with the refreshed
                // data.
                Glide.get(MusicActivity.this).clearMemory();
                musicActivityViewModel.request();
            }
        });
    }

    private void setItemOnclick(MusicFragmentAdapter adapter) {
        adapter.setGOMItemOnClickListener(new MusicFragmentAdapter.GOMItemOnClickListener() {
            @Override
            public void OnClick(View v, int position, MusicTypeEn musicTypeEn) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("musicList_en", musicTypeEn);
                // The group is sent as a Serializable inside a bundle stored under
                // "musicList_en_bundle". For the local group, its song list is null.
                startActivity(MusicActivity.this, WatchMusicListActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "musicList_en_bundle", bundle);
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
