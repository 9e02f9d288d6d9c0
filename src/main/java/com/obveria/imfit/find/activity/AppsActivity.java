/*
 * Shows a one-column list of game entries fetched by AppsActivityViewModel, with pull-to-refresh
 * and a back button. onCreate fills the title bar from the "title" extra and switches on the
 * refresh spinner. It then registers an observer on the view model's LiveData and starts the first
 * request. Each later swipe clears Glide's memory cache and requests again. Every value the view
 * model posts ends the spinner: null shows an error toast, while a list is handed to the adapter,
 * and tapping an item opens WatchGameDetailsActivity with that entry.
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
import com.obveria.imfit.activity.WatchGameDetailsActivity;
import com.obveria.imfit.adapter.GameFragmentAdapter;
import com.obveria.imfit.en.GameEn;
import com.obveria.imfit.view.SpaceItemDecoration;

import java.util.List;

public class AppsActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;

    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes,
     * while onCreate still issues a fresh request each time it runs.
     */
    private AppsActivityViewModel appsActivityViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        String title = getIntent().getStringExtra("title");

        // 创建ViewModel
        appsActivityViewModel = new ViewModelProvider(this).get(AppsActivityViewModel.class);

        setContentView(R.layout.activity_push);
        initTitleBarView();
        mTitle.setText(title);
        setLeftImg(R.drawable.ic_back);
        mLeft.setVisibility(View.VISIBLE);

        mRecyclerView = findViewById(R.id.recyclerView);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 1, OrientationHelper.VERTICAL, false));
        // Keeps the list to one spacing decoration, even if this code runs against a list that
        // already has one.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 20, 0));
        }

        mRefresh = findViewById(R.id.refresh);
        // Posted so the spinner is switched on after the layout has been attached and measured,
        // when setRefreshing takes visible effect.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });

        // 应用适配器
        GameFragmentAdapter adapter = new GameFragmentAdapter(getContext());

        setItemOnclick(adapter);
        // 视图更新观察
        appsActivityViewModel.response().observe(this, new Observer<List<GameEn>>() {
            @Override
            public void onChanged(List<GameEn> list) {
                if (list == null) {
                    showToast(R.string.fragment_server_data_erorr);
                    mRefresh.setRefreshing(false);
                } else {
                    adapter.setDialList(list);
                    // The adapter is attached only once data arrives, and it is attached again on
                    // each later update.
                    mRecyclerView.setAdapter(adapter);
                    mRefresh.setRefreshing(false);
                }
            }
        });

        // 请求数据
        appsActivityViewModel.request();

        // 下拉刷新监听
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Dropping Glide's in-memory cache makes the item images load afresh along with
                // the new data.
                Glide.get(AppsActivity.this).clearMemory();
                appsActivityViewModel.request();
            }
        });
    }

    private void setItemOnclick(GameFragmentAdapter adapter) {
        adapter.setGOMItemOnClickListener(new GameFragmentAdapter.GOMItemOnClickListener() {
            @Override
            public void OnClick(View v, int position, GameEn gameEn) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("game_en", gameEn);
                // The entry travels as a Serializable under "game_en", inside a bundle stored
                // under "game_en_bundle"; the detail screen must read both keys.
                startActivity(AppsActivity.this, WatchGameDetailsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "game_en_bundle", bundle);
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
