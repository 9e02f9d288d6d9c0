/*
 * Lists the sections of a diving record's detail screen, each with an icon, a title and a nested
 * RecyclerView. The details section builds a vertical list of label and value rows with
 * DivingTextAdapter, formatting each value from the DivingEn record. Every other section gets a
 * three-column grid of checkboxes backed by a fresh DivingCheckAdapter seeded from the same
 * record. Check changes from those grids are passed up unchanged through this adapter's own
 * listener. setDivingEn must be called before binding, because convert reads the record and the
 * setter does not redraw.
 */
package com.obveria.imfit.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.DivingEn;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.view.GridSpacingItemDecoration;
import com.obveria.imfit.view.UIUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DivingFragment2Adapter extends BaseQuickAdapter<DivingFragment2Adapter.Info, BaseViewHolder> {
    /**
     * Receives changes forwarded from every section's checkbox grid; it may stay null.
     */
    public OnItemCheckedChangeListener onItemCheckedChangeListener;
    private DivingEn divingEn;

    public void setDivingEn(DivingEn divingEn) {
        this.divingEn = divingEn;
    }

    public DivingFragment2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Info info) {

        TextView title = (TextView) holder.findView(R.id.title);
        // info.iconId must be a drawable resource, as setLeftImg loads it with getDrawable.
        setLeftImg(title, info.iconId);
        title.setText(info.titleId);
        // 获取RecyclerView
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerView);
        // Only the details title gets the text list; any other title is treated as an option
        // section. The layout manager and adapter are created anew on each bind, so a recycled row
        // never keeps the previous section's adapter.
        if (info.titleId == R.string.activity_gd_diving_details) {
            // 配置布局为线性布局
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            DivingTextAdapter adapter = new DivingTextAdapter(R.layout.item_activity_diving_fragment2_text);
            recyclerView.setAdapter(adapter);
            // 创建子项数据列表
            List<DivingTextAdapter.Info> childItems = new ArrayList<>();

            // 单位：1 为英尺，否则为米
            int unitType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
            // The unit is only appended as a label; averageDepth and maxDepth are shown as stored,
            // and only some values pass through scaleFoot2.
            String unit = getContext().getString(R.string.activity_diving_m);
            if (unitType == 1) {
                unit = getContext().getString(R.string.activity_diving_foot);
            }
            // 为每个子项设置数据
            for (int textId : info.childTextIds) {
                DivingTextAdapter.Info childInfo = new DivingTextAdapter.Info();
                childInfo.titleId = textId;
                switch (textId) {
                    case R.string.activity_gd_diving_details_average_depth://平均深度
                        // A null depth shows the "- -" placeholder followed by the unit.
                        if (divingEn.averageDepth != null) {
                            childInfo.text = divingEn.averageDepth + unit;
                        } else {
                            childInfo.text = "- -" + unit;
                        }
                        break;
                    case R.string.activity_gd_diving_details_end_time://结束时间
                        // timestamp and timeLong are parsed as seconds; a non-numeric value throws
                        // NumberFormatException and the bind fails.
                        long startTime1 = Long.parseLong(divingEn.timestamp);
                        long timeLong1 = Long.parseLong(divingEn.timeLong);
                        // The end time is start plus duration in seconds, then converted to
                        // milliseconds: timestamp 1000 and timeLong 600 give 1600 s, i.e.
                        // Date(1600000).
                        String endForm1 = SimpleDateFormatUtil.Y_M_dHms().format(new Date((startTime1 + timeLong1) * 1000));
                        childInfo.text = endForm1;

                        break;
                    case R.string.activity_gd_diving_details_major_warning://重大警告
                        childInfo.text = divingEn.majorWarning + getContext().getString(R.string.fragment_sleep_text_7);

                        break;
                    case R.string.activity_gd_diving_details_max_depth://最大深度
                        if (divingEn.maxDepth != null) {
                            childInfo.text = divingEn.maxDepth + unit;
                        } else {
                            childInfo.text = "- -" + unit;
                        }

                        break;
                    case R.string.activity_gd_diving_details_max_dive_speed://最大下潜速度
                        if (divingEn.maxDiveSpeed != null) {
                            // Speeds are shown per minute, and a null value gets the same "- -"
                            // placeholder with the per-minute suffix.
                            childInfo.text = UnitConvertUtil.scaleFoot2(divingEn.maxDiveSpeed) + unit + "/" + getContext().getString(R.string.activity_gd_diving_time_min);
                        } else {
                            childInfo.text = "- -" + unit + "/" + getContext().getString(R.string.activity_gd_diving_time_min);
                        }

                        break;
                    case R.string.activity_gd_diving_details_max_floating_speed://最大上浮速度
                        if (divingEn.maxComeupSpeed != null) {
                            childInfo.text = UnitConvertUtil.scaleFoot2(divingEn.maxComeupSpeed) + unit + "/" + getContext().getString(R.string.activity_gd_diving_time_min);
                        } else {
                            childInfo.text = "- -" + unit + "/" + getContext().getString(R.string.activity_gd_diving_time_min);
                        }

                        break;
                    case R.string.activity_gd_diving_details_ordinary_warning://一般警告
                        childInfo.text = divingEn.ordinaryWarning + getContext().getString(R.string.fragment_sleep_text_7);

                        break;
                    case R.string.activity_gd_diving_details_safe_stay_depth://安全停留深度
                        if (divingEn.safeStayDepth != null) {
                            childInfo.text = UnitConvertUtil.scaleFoot2(divingEn.safeStayDepth) + unit;
                        } else {
                            childInfo.text = "- -" + unit;
                        }
                        break;
                    case R.string.activity_gd_diving_details_safe_stay_time://安全停留时间
                        childInfo.text = divingEn.safeStayTime + getContext().getString(R.string.activity_gd_diving_time_min);
                        break;
                    case R.string.activity_gd_diving_details_start_time://开始时间
                        long startTime = Long.parseLong(divingEn.timestamp);
                        String startForm = SimpleDateFormatUtil.Y_M_dHms().format(new Date(startTime * 1000));
                        childInfo.text = startForm;

                        break;
                    case R.string.activity_gd_diving_details_time_long://运动时长
                        // Integer division truncates, so a timeLong of "659" shows as 10 minutes.
                        childInfo.text = Integer.parseInt(divingEn.timeLong) / 60 + getContext().getString(R.string.activity_gd_diving_time_min);

                        break;
                    case R.string.activity_gd_diving_details_water_stay_time://水中停留时间
                        // The stored string is shown as it is, with no unit added.
                        childInfo.text = divingEn.waterStayTime;

                        break;

                }
                childItems.add(childInfo);
            }
            adapter.setList(childItems);
        } else {
            // 配置布局为网格布局
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
            // 设置 RecyclerView 项间距
            if (recyclerView.getItemDecorationCount() == 0) {
                // The count check above keeps a recycled RecyclerView from gaining another spacing
                // decoration on every bind, which would stack the gaps.
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, UIUtils.dp2px(getContext(), 10), true));
            }
            // A new grid adapter on each bind copies its selections from the record through
            // setDivingEn, so taps made in a grid live only in that adapter and reach the record
            // only through the forwarded callback.
            DivingCheckAdapter adapter = new DivingCheckAdapter(R.layout.item_activity_diving_fragment2_check);
            adapter.setTitleId(info.titleId);
            adapter.setDivingEn(divingEn);
            recyclerView.setAdapter(adapter);
            adapter.setList(info.childTextIds);
            // titleId, position and joined string are forwarded without change.
            adapter.setOnItemCheckedChangeListener(new DivingCheckAdapter.OnItemCheckedChangeListener() {
                @Override
                public void onCheckedChanged(View view,int titleId, int parentPosition, String str) {

                    //子回调
                    if (onItemCheckedChangeListener != null) {
                        onItemCheckedChangeListener.onCheckedChanged(view,titleId, parentPosition, str);
                    }

                }
            });
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so they are set to its
     * minimum size before it is attached on the left.
     */
    public void setLeftImg(TextView textView, int id) {
        Drawable drawable = getContext().getResources().getDrawable(id, null);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        //left top right bottom 代表所设置的图像的位置
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    /**
     * childTextIds are string resource ids: value labels for the details section and option labels
     * for the grid sections.
     */
    public static class Info {
        public int iconId;
        public int titleId;
        public List<Integer> childTextIds;
    }

    /**
     * Same shape as DivingCheckAdapter's callback, so events pass through one to one.
     */
    public interface OnItemCheckedChangeListener {
        void onCheckedChanged(View view,int titleId, int parentPosition, String str);
    }
}
