/*
 * Shows one section of diving options as checkboxes whose labels are string resource ids, and
 * keeps that section's selection state. setTitleId picks one of four behaviours: two single-choice
 * sections tracked by an index, and two multi-choice sections tracked by lists of positions.
 * setDivingEn seeds that state from comma-separated strings and must run before binding. convert
 * then checks boxes from the state, and each user tap updates the state and reports the new value
 * through OnItemCheckedChangeListener. Single-choice taps report the chosen position, while
 * multi-choice taps report the whole sorted selection as a comma-separated string.
 */
package com.obveria.imfit.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obveria.imfit.R;
import com.obveria.imfit.en.DivingEn;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Items are string resource ids, but what gets selected, stored and reported is each item's
 * position in the list, not the id value.
 */
public class DivingCheckAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Receives every state change; when it is null, changes are still stored but not reported.
     */
    public OnItemCheckedChangeListener onItemCheckedChangeListener;
    private DivingEn divingEn;
    /**
     * Selected positions for the diving-type section, kept sorted by updateDivingTypes after each
     * change.
     */
    private List<Integer> divingTypesList = new ArrayList<>();
    private List<Integer> divingAddressTypesList = new ArrayList<>();
    /**
     * Defaults to 0, so a fresh adapter shows the first option selected when the source string is
     * empty.
     */
    private int divingModeCurrentIndex = 0;
    private int entryModeCurrentIndex = 0;
    /**
     * Resource id of the section title, compared against four known title strings; any other value
     * leaves every box unchecked and every tap without effect.
     */
    private int titleId = 0;

    public DivingCheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * Parses the record's strings into selection state, e.g. divingMode "2" selects position 2 and
     * divingType "1,4" fills the list with 1 and 4. The lists are cleared first but the indexes
     * are not, so an empty mode string keeps the previous index. A parse failure, or a null record
     * or field, throws inside the try and is only logged, leaving whatever was parsed before it.
     * Nothing is redrawn here.
     */
    public void setDivingEn(DivingEn divingEn) {
        this.divingEn = divingEn;
        divingTypesList.clear();
        divingAddressTypesList.clear();
        try {
            if (!divingEn.divingMode.equals("")) {
                divingModeCurrentIndex = Integer.parseInt(divingEn.divingMode);
            }
            if (!divingEn.divingEntryMode.equals("")) {
                entryModeCurrentIndex = Integer.parseInt(divingEn.divingEntryMode);
            }

            if (!divingEn.divingType.equals("")) {
                if (divingEn.divingType.indexOf(",") != -1) {
                    String[] split = divingEn.divingType.split(",");
                    for (String s : split) {
                        divingTypesList.add(Integer.parseInt(s));
                    }
                } else {
                    divingTypesList.add(Integer.parseInt(divingEn.divingType));
                }
            }
            if (!divingEn.divingAddressType.equals("")) {
                if (divingEn.divingAddressType.indexOf(",") != -1) {
                    String[] split = divingEn.divingAddressType.split(",");
                    for (String s : split) {
                        divingAddressTypesList.add(Integer.parseInt(s));
                    }
                } else {
                    divingAddressTypesList.add(Integer.parseInt(divingEn.divingAddressType));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "DivingCheckAdapter setDivingEn Exception: " + e.getMessage());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer id) {
        // The label is set through the int overload of setText, so each item must be a string
        // resource id.
        CheckBox checkBox = (CheckBox) holder.findView(R.id.checkBox);
        // 设置文本
        checkBox.setText(id);

        // 根据数据设置选中状态
        if (titleId == R.string.activity_gd_diving_mode || titleId == R.string.activity_gd_diving_entry_mode) {

            if (titleId == R.string.activity_gd_diving_mode) {
                //潜水模式 单选

                //当前选中的状态
                if (divingModeCurrentIndex == getItemPosition(id)) {
                    // The selected box is made unclickable so the user cannot clear a
                    // single-choice section; the only way to change it is to pick another box.
                    checkBox.setClickable(false);
                    checkBox.setChecked(true);
                } else {
                    checkBox.setClickable(true);
                    checkBox.setChecked(false);
                }


            } else {
                //入水方式 单选

                //当前选中的状态
                if (entryModeCurrentIndex == getItemPosition(id)) {
                    checkBox.setClickable(false);
                    checkBox.setChecked(true);
                } else {
                    checkBox.setClickable(true);
                    checkBox.setChecked(false);
                }
            }


        } else if (titleId == R.string.activity_gd_diving_type || titleId == R.string.activity_gd_diving_address_type) {

            checkBox.setChecked(false);
            if (titleId == R.string.activity_gd_diving_type) {
                // The box is unchecked above and checked here only if its position is selected.
                // This relies on getItemViewType giving each position its own holder.
                for (Integer integer : divingTypesList) {
                    // The stored Integer is unboxed against the int position, so this compares
                    // values rather than references.
                    if (integer == getItemPosition(id)) {
                        checkBox.setChecked(true);
                    }
                }

            } else {

                for (Integer integer : divingAddressTypesList) {
                    if (integer == getItemPosition(id)) {
                        checkBox.setChecked(true);
                    }
                }
            }
        }


        // 设置监听器处理选中状态
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only real presses count: setChecked calls made by convert on a rebound box still
                // fire the previously attached listener and are dropped here.
                if (!buttonView.isPressed()) {
                    return;
                }

                if (isChecked) {
                    // 设置为选中状态


                    //单选
                    if (titleId == R.string.activity_gd_diving_mode || titleId == R.string.activity_gd_diving_entry_mode ) {

                        if (titleId == R.string.activity_gd_diving_mode) {
                            // Tapping the box at position 1 sets the index to 1 and reports
                            // parentPosition 1 with a null string.
                            divingModeCurrentIndex = getItemPosition(id);
                        } else {
                            entryModeCurrentIndex = getItemPosition(id);
                        }
                        // The listener is told first, then notifyDataSetChanged rebinds every box,
                        // which unchecks the old choice and makes it clickable again.
                        if (onItemCheckedChangeListener!=null) {
                            onItemCheckedChangeListener.onCheckedChanged(buttonView,titleId,getItemPosition(id),null);
                        }
                        //刷新页面
                        notifyDataSetChanged();

                    } else if (titleId == R.string.activity_gd_diving_type || titleId == R.string.activity_gd_diving_address_type) {

                        if (titleId == R.string.activity_gd_diving_type) {

                            // No rebind is needed because the tapped box already shows checked;
                            // the list gains its position and the full selection is reported.
                            divingTypesList.add(getItemPosition(id));
                            //发送通知 潜水种类修改
                            updateDivingTypes(buttonView);

                        } else {

                            divingAddressTypesList.add(getItemPosition(id));
                            //发送通知 潜水地点修改

                            updateDivingAddressTypes(buttonView);
                        }


                    }

                } else {
                    // 设置为未选中状态

                    if (titleId == R.string.activity_gd_diving_type || titleId == R.string.activity_gd_diving_address_type) {
                        if (titleId == R.string.activity_gd_diving_type) {
                            // Unchecking the last selected box is undone: the list stays as it is,
                            // nothing is reported, and the box is re-checked 100 ms later through
                            // a Handler on the current thread's looper.
                            if (divingTypesList.size() == 1) {
                                // 至少保留一项，恢复选中
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        buttonView.setChecked(true);
                                    }
                                }, 100);
                                return;
                            }
                            // Removal is by value through Integer.valueOf; passing the int
                            // directly would call remove(int index) and drop the wrong entry.
                            divingTypesList.remove(Integer.valueOf(getItemPosition(id)));
                            updateDivingTypes(buttonView);
                        } else {
                            if (divingAddressTypesList.size() == 1) {
                                // 至少保留一项，恢复选中

                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        buttonView.setChecked(true);
                                    }
                                }, 100);

                                return;
                            }

                            divingAddressTypesList.remove(Integer.valueOf(getItemPosition(id)));
                            updateDivingAddressTypes(buttonView);
                        }


                    }
                }
            }
        });
    }

    /**
     * Sorts the selection and joins it with commas, e.g. [3, 0, 2] becomes "0,2,3" and [5] becomes
     * "5", then reports it with parentPosition 0. It reads get(0), so the list must hold at least
     * one entry.
     */
    private void updateDivingTypes(CompoundButton buttonView) {
        Collections.sort(divingTypesList);

        String divingTypes = "";
        if (divingTypesList.size() > 1) {
            for (Integer i : divingTypesList) {
                // Only the entry equal to the first value is written without a leading comma.
                if (i == divingTypesList.get(0).intValue()) {
                    divingTypes = divingTypes + i;
                } else {
                    divingTypes = divingTypes + "," + i;
                }
            }
        } else {
            divingTypes = String.valueOf(divingTypesList.get(0));
        }

        LogUtils.d("gy", "updateDivingTypes divingTypes: " + divingTypes);

        if (onItemCheckedChangeListener!=null) {
            onItemCheckedChangeListener.onCheckedChanged(buttonView,titleId,0,divingTypes);
        }
    }

    /**
     * Same sort-and-join as updateDivingTypes, applied to the address-type selection.
     */
    private void updateDivingAddressTypes(CompoundButton buttonView) {
        Collections.sort(divingAddressTypesList);

        String divingAddressTypes = "";
        if (divingAddressTypesList.size() > 1) {
            for (Integer i : divingAddressTypesList) {
                if (i == divingAddressTypesList.get(0).intValue()) {
                    divingAddressTypes = divingAddressTypes + i;
                } else {
                    divingAddressTypes = divingAddressTypes + "," + i;
                }
            }
        } else {
            divingAddressTypes = String.valueOf(divingAddressTypesList.get(0));
        }

        LogUtils.d("gy", "updateDivingAddressTypes divingAddressTypes: " + divingAddressTypes);

        if (onItemCheckedChangeListener!=null) {
            onItemCheckedChangeListener.onCheckedChanged(buttonView,titleId,0,divingAddressTypes);

        }
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }


    /**
     * For single-choice sections parentPosition is the chosen position and str is null; for
     * multi-choice sections parentPosition is 0 and str holds the joined selection.
     */
    public interface OnItemCheckedChangeListener {
        void onCheckedChanged(View view,int titleId ,int parentPosition  ,String str);
    }

    /**
     * Giving each position its own view type means holders are never reused across positions, so
     * each box keeps its own view and listener state.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
