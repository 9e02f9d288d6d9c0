/*
 * Lists the health cards stored in SQLite as a single-column list and lets the user switch each
 * card on or off. onCreate sets up the title bar, then the RecyclerView, then loads the rows in
 * initData. Each row's title is taken from HealthRIdsUtil.cardListTitle by position, so the
 * database order must line up with that array. When the adapter reports a switch change,
 * switchClick checks the connected device's model code against the card's title resource. A
 * rejected combination shows a toast and turns the switch back off after 200 ms without writing
 * anything; an allowed one stores isSwitch for that card's row.
 */
package com.obveria.imfit.activity;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.adapter.HealthCardSettingsActivityAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthCardEn;
import com.obveria.imfit.util.HealthRIdsUtil;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 卡片配置
 */
public class HealthCardSettingsActivity extends BaseActivity implements HealthCardSettingsActivityAdapter.OnSwitchClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Same list instance the adapter displays; positions passed to switchClick index into it, so
     * it must keep the adapter's order.
     */
    private final List<HealthCardEn> healthCardEnList = new ArrayList<>();
    /**
     * Created in initData and reused by switchClick to save toggles, so switchClick depends on
     * initData having run first.
     */
    private SQLiteUtil sqLiteUtil;
    private HealthCardSettingsActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_card_settings);
        setContext(this);

        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        // A grid with one vertical span behaves as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 1, GridLayoutManager.VERTICAL, false));
    }

    private void initData() {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the back icon is
        // sized to its minimum width and height first.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back, null);
        int minimumWidth = drawable.getMinimumWidth();
        int minimumHeight = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, minimumWidth, minimumHeight);
        mLeft.setVisibility(View.VISIBLE);
        mLeft.setCompoundDrawables(drawable, null, null, null);
        mTitle.setText(getString(R.string.activity_health_card_management));

        sqLiteUtil = new SQLiteUtil(this);
        List<HealthCardEn> healthCardData = sqLiteUtil.getHealthCardData();
        LogUtils.d("gy_view", "HealthCardSettingsActivity healthCardEnList.size(): " + healthCardData.size());
        // Row i gets title resource cardListTitle[i]. If the database has more rows than the array
        // has entries, the exception is logged and the row is still added with the title and
        // resource id it already had.
        for (int i = 0; i < healthCardData.size(); i++) {
            try {
                healthCardData.get(i).setTitle(getString(HealthRIdsUtil.cardListTitle[i]));
                healthCardData.get(i).setTitle_res_id(HealthRIdsUtil.cardListTitle[i]);
            } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                arrayIndexOutOfBoundsException.printStackTrace();
                LogUtils.e("gy_view", "HealthCardSettingsActivity healthCardEnList.size()---R.id size(): " + arrayIndexOutOfBoundsException.getMessage());
            }

            healthCardEnList.add(healthCardData.get(i));
        }

        // The adapter shares healthCardEnList, and this activity receives its switch callbacks.
        adapter = new HealthCardSettingsActivityAdapter(this, healthCardEnList);
        adapter.setOnSwitchClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        if (view == mLeft) {
            this.finish();
        }
    }

    @Override
    public void switchClick(HealthCardSettingsActivityAdapter.MainViewHolder viewHolder, int position, boolean isChecked) {
        //处理卡片显示逻辑。
        int title_res_id = healthCardEnList.get(position).getTitle_res_id();
        LogUtils.i("gy", "title_res_id: " + getString(title_res_id));
        String deviceCode = SmuuApplication.getApplication().getDeviceModel("code");

        // For these codes only the two listed cards may change. The empty branch lets them
        // continue to the later checks; every other card is rejected here.
        if (deviceCode.equals("2012") || deviceCode.equals("2112")) {
            if (title_res_id == R.string.fragment_run_sleep
                    || title_res_id == R.string.fragment_healthy_text_1
            ) {

            } else {
                setChecked(viewHolder);
                return;
            }

        }
        // Allow-list for this group of codes: four cards pass on, all others are rejected.
        if (deviceCode.equals("2025") || deviceCode.equals("2125") || deviceCode.equals("2225") || deviceCode.equals("2026")) {
            if (title_res_id == R.string.activity_main_fragment_run
                    || title_res_id == R.string.fragment_run_sleep
                    || title_res_id == R.string.fragment_healthy_text_1
                    || title_res_id == R.string.fragment_girl_message
            ) {

            } else {
                setChecked(viewHolder);
                return;
            }
        }
        // Block-list for this group: the three listed cards are rejected, and any other card
        // continues.
        if (deviceCode.equals("2004")
                || deviceCode.equals("2304")
                || deviceCode.equals("2404")) {
            if (title_res_id == R.string.fragment_healthy_text_3
                    || title_res_id == R.string.fragment_healthy_text_2
                    || title_res_id == R.string.fragment_girl_message
            ) {
                setChecked(viewHolder);
                return;
            }
        }
        // Same block-list form as above, with two cards.
        if (deviceCode.equals("2204")) {
            if (title_res_id == R.string.fragment_healthy_text_2
                    || title_res_id == R.string.fragment_girl_message
            ) {
                setChecked(viewHolder);
                return;
            }
        }

        // Only the run card passes for these codes.
        if (deviceCode.equals("2022") || deviceCode.equals("2122")) {
            if (title_res_id == R.string.activity_main_fragment_run
            ) {

            } else {
                setChecked(viewHolder);
                return;
            }
        }

        // Three cards pass for this code; the rest are rejected.
        if (deviceCode.equals("2020")) {
            if (title_res_id == R.string.fragment_run_sleep
                    || title_res_id == R.string.fragment_healthy_text_1
                    || title_res_id == R.string.fragment_healthy_text_3
            ) {

            } else {
                setChecked(viewHolder);
                return;
            }
        }


        // These per-card checks apply to every device code that got past the blocks above. For
        // example, code "2004" toggling fragment_healthy_text_0 is not blocked above, is in the
        // allowed set here, and so gets saved. Code "2012" toggling the same card was already
        // rejected at the first block.
        if (title_res_id == R.string.activity_main_fragment_run) {
            if (deviceCode.equals("2017") || deviceCode.equals("2024")) {
                setChecked(viewHolder);
                return;
            }
        } else if (title_res_id == R.string.fragment_healthy_text_0
                || title_res_id == R.string.fragment_healthy_text_14
                || title_res_id == R.string.fragment_healthy_text_15
        ) {
            if (deviceCode.equals("2004") || deviceCode.equals("2204") || deviceCode.equals("2304") || deviceCode.equals("2404")) {

            } else {
                setChecked(viewHolder);
                return;
            }
        } else if (title_res_id == R.string.fragment_health_blood_sugar) {//血糖
            if (deviceCode.equals("2017") || deviceCode.equals("1021")) {

            } else {
                setChecked(viewHolder);
                return;
            }
        } else if (title_res_id == R.string.fragment_healthy_text_16) {//体温
            if (deviceCode.equals("1021") || deviceCode.equals("2024")) {

            } else {
                setChecked(viewHolder);
                return;
            }
        } else if (title_res_id == R.string.fragment_girl_message) {//生理周期
            if (deviceCode.equals("2015") || deviceCode.equals("1021")) {
                setChecked(viewHolder);
                return;
            }
        } else if (title_res_id == R.string.activity_home_health_card_title) {
            if (deviceCode.equals("1021")) {

            } else {
                setChecked(viewHolder);
                return;
            }
        }

        // Reached only when no check rejected the toggle. The row whose cardId matches the card's
        // id gets the string "true" or "false". Rejected toggles are never written, so the stored
        // value stays as it was.
        ContentValues contentValues = new ContentValues();
        contentValues.put("isSwitch", String.valueOf(isChecked));// true / false
        sqLiteUtil.sqlUpdateHealthCard2(contentValues, "cardId", String.valueOf(healthCardEnList.get(position).getId()));

    }

    /**
     * Always turns the switch off, whatever the user chose, and shows the not-supported toast.
     */
    private void setChecked(HealthCardSettingsActivityAdapter.MainViewHolder viewHolder) {
        //设备不支持，提示并关闭开关
        showToast(R.string.fragment_2502_not_support);

        /**
         * 延迟关闭开关（0.2秒）
         */
        new Handler().postDelayed(new Runnable() {
            // Posted to a Handler 200 ms later instead of being applied inside the switch
            // callback, so the user's toggle is visibly reverted afterwards.
            public void run() {
                viewHolder.mIswitch.setChecked(false);
            }
        }, 200);
    }
}
