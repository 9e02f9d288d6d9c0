/*
 * Shows a three-column grid of wall entries passed in by the calling screen, titled in Chinese or
 * English by system language. With no network, it only shows a toast and leaves the grid empty.
 * Tapping an entry opens the detail screen with that entry and a custom transition.
 */
package com.obveria.imfit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.adapter.MoreWallAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.FileEn;
import com.obveria.imfit.en.TitleOrFileEn;
import com.obveria.imfit.util.SystemUtil;

import java.util.ArrayList;

public class WallMoreActivity extends BaseActivity{
    private RecyclerView mRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_wall);
        initTitleBarView();
        initView();
        if (!SystemUtil.isNetworkConnected(WallMoreActivity.this)) {
            showToast(R.string.no_internet_connection);
        }else {
            initData();
        }
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }
    private void initData() {
        // The title and list come from a bundle inside the intent; without that bundle the title
        // and grid stay unset.
        Bundle bundle = getIntent().getBundleExtra("fileEnList_bundle");
        if (bundle!=null){
            TitleOrFileEn titleOrFileEn = bundle.getParcelable("fileEnList_title");
            // The Chinese title is used when the system language contains "zh", and the English
            // title otherwise.
            if (SystemUtil.getSystemLanguage().contains("zh")){
                mTitle.setText(titleOrFileEn.getTitle_cn());
            } else {
                mTitle.setText(titleOrFileEn.getTitle_en());
            }
            ArrayList<FileEn> fileEnArrayList = bundle.getParcelableArrayList("fileEnList");
            mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(),3,GridLayoutManager.VERTICAL,false));
            MoreWallAdapter moreWallAdapter = new MoreWallAdapter(WallMoreActivity.this, fileEnArrayList);
            moreWallAdapter.setMoreWallDialImgOnClickListener(mMoreWallDialImgOnClickListener);
            mRecyclerView.setAdapter(moreWallAdapter);
        }
    }

    private MoreWallAdapter.MoreWallDialImgOnClickListener mMoreWallDialImgOnClickListener=new MoreWallAdapter.MoreWallDialImgOnClickListener() {
        @Override
        public void OnClick(View view, int position, FileEn mDialFileInfo) {
            // The chosen entry is put in a nested bundle under "fileEn", and the detail screen
            // reads it from "fileEn_bundle".
            Bundle data=new Bundle();
            data.putSerializable("fileEn",mDialFileInfo);
            Intent intent = new Intent(WallMoreActivity.this, WallDetailActivity.class);
            // With SINGLE_TOP, no new copy of the detail screen is started when it is already at
            // the top of the stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("fileEn_bundle", data);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    };

    @Override
    public void onClick(View v) {
        if (v==mLeft){
            finish();
        }
    }
    /**
     * Returns the application's current device connection state and shows a toast when there is no
     * device connected.
     */
    private boolean isConnect() {
        boolean currConnectState = SmuuApplication.getApplication().getCurrConnectState();
        if (!currConnectState) {
            showToast(R.string.fragment_device_curr_no);
            return false;
        }
        return true;
    }
}
