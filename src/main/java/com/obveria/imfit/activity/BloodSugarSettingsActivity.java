/*
 * Shows the user's profile and blood sugar answers in text rows, lets each row be changed, and
 * saves the result into the application's stored BloodSugarUserEn. initData reads the stored
 * entity and writes one label per row. Each row's click opens either a list dialog or a number
 * wheel, and the pick is written back as that row's text. On save, saveBloodSugarInfo parses the
 * row texts back into a new entity. The text views are the only state held between load and save,
 * so every text a picker writes must be one that saveBloodSugarInfo can parse or match.
 */
package com.obveria.imfit.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.databinding.ActivityBloodSugarSettingsBinding;
import com.obveria.imfit.databinding.DialogViewListviewBinding;
import com.obveria.imfit.en.BloodSugarUserEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.util.UnitConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * blood sugar settings page
 */
public class BloodSugarSettingsActivity extends BaseActivity implements SmuuBluetoothManager.OnUpdateSyncDataSets {

    /**
     * Control status labels, where a label's position is the index kept in bloodSugarControlStatus
     * (0 normal through 4 very poor). The array is empty until initData fills it, and initData
     * fills it before using it to look up the stored index.
     */
    private String[] bloodSugarControlStatuss = new String[0];
    /**
     * Target-range labels indexed like bloodSugarControlStatuss, so a stored targetTimeProportion
     * of 2 shows "10.1–13.9". The dialog offers these same strings, so saving always finds a match
     * for them.
     */
    private final String[] targetTimeProportions = new String[]{"<3.9", "3.9–10", "10.1–13.9", ">13.9"};
    private ActivityBloodSugarSettingsBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding, and the only reference to the rows that initView, initData and
        // saveBloodSugarInfo read and write.
        binding = ActivityBloodSugarSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView sets up mLeft, mRight and mTitle, so it runs after initTitleBarView. initData
        // writes into the bound rows, so it runs last.
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // The back button leaves without saving. The right button saves. Every other branch opens
        // the picker for the row that was tapped.
        if (v == mLeft) {
            finish();
        } else if (v == mRight) {
            // For device code "1021" the page saves and closes at once. Any other model sends
            // cmdSet85, and the page saves only when updataSets receives the matching reply.
            if (SmuuApplication.getApplication().getDeviceModel("code").equals("1021")) {
                saveBloodSugarInfo();
                showToast(R.string.activity_setting_info2_save_success);
                finish();
                return;
            }
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet85();
        } else if (v == binding.userSexLayout) {
            setSex();
        } else if (v == binding.userAgeLayout) {
            setAge();
        } else if (v == binding.userHeightLayout) {
            setHeight();
        } else if (v == binding.userWeightLayout) {
            setWeight();
        } else if (v == binding.bloodSugarHighLayout) {
            setBloodSugarHigh();
        } else if (v == binding.bloodSugarControlStatusLayout) {
            setBloodSugarControlStatus();
        } else if (v == binding.targetTimeProportionLayout) {
            setTargetTimeProportion();
        } else if (v == binding.currentDayBloodSugarBeforeMealLayout) {
            setBeforeMeal();
        } else if (v == binding.currentDayBloodSugarAfterMealLayout) {
            setAfterMeal();
        }
    }

    /**
     * sync data
     * saves the settings once the device has confirmed them
     */
    @Override
    public void updataSets(String code, String defit) {
        // Only the SMUU_DATA_SET_85 reply saves and closes the page; any other code is ignored,
        // and the page stays open.
        if (code.equals(SmuuBluetoothManager.SMUU_DATA_SET_85)) {
            showToast(R.string.activity_setting_info2_save_success);
            saveBloodSugarInfo();
            // Only this confirmed-by-device path sets the create mode day to 1; the "1021" path in
            // onClick does not.
            SmuuApplication.getApplication().setBloodSugarCreateModeDay(1);
            finish();
        }
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_set_title);
        mRight.setVisibility(View.VISIBLE);
        mRight.setText(R.string.device_set_alarm_clock_save);

        setOnClickListeners(binding.userSexLayout, binding.userAgeLayout,
                binding.userHeightLayout, binding.userWeightLayout,
                binding.bloodSugarHighLayout, binding.bloodSugarControlStatusLayout,
                binding.targetTimeProportionLayout, binding.currentDayBloodSugarBeforeMealLayout,
                binding.currentDayBloodSugarAfterMealLayout);

        // For languages whose system code contains "ar", "he" or "iw", the backgrounds of t9 and
        // t9s are swapped to the other pair of drawables.
        if (SystemUtil.getSystemLanguage().contains("ar") || SystemUtil.getSystemLanguage().contains("he") || SystemUtil.getSystemLanguage().contains("iw")) {
            binding.t9.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt2);
            binding.t9s.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt);
        }
    }

    private void initData() {

        // Registers this page so that the reply to cmdSet85 reaches updataSets.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataSets(this);

        bloodSugarControlStatuss = new String[]{
                getString(R.string.activity_blood_sugar_settings_normal),
                getString(R.string.activity_blood_sugar_settings_ideal),
                getString(R.string.activity_blood_sugar_settings_generally),
                getString(R.string.activity_blood_sugar_settings_not_ideal),
                getString(R.string.activity_blood_sugar_settings_very_poor)
        };

        BloodSugarUserEn bloodSugarUserEn = SmuuApplication.getApplication().getBloodSugarUserEn();
        // With no stored entity, every row keeps its layout text.
        if (bloodSugarUserEn != null) {
            int sex = bloodSugarUserEn.sex;
            // A sex of 1 shows the sex_1 label; any other value shows sex_0.
            int sexInt = (sex == 1) ? R.string.activity_uesr_sex_1 : R.string.activity_uesr_sex_0;
            binding.userSexTxt.setText(sexInt);
            binding.userAgeTxt.setText(String.valueOf(bloodSugarUserEn.age));
            // When the unit setting is 1, height and weight are converted with
            // unitHeight/unitWeight mode 1 and shown with the imperial labels. Otherwise they are
            // shown as whole metric numbers with cm and kg labels.
            if (SmuuApplication.getApplication().getDrinkType("device_set_unit") == 1) {
                binding.userHeightTxt.setText(UnitConvertUtil.unitHeight(String.valueOf(bloodSugarUserEn.height), 1));
                binding.userHeightUnit.setText(R.string.frament_user_height_mile);
                binding.userWeightTxt.setText(UnitConvertUtil.unitWeight(String.valueOf(bloodSugarUserEn.weight), 1));
                binding.userWeightUnit.setText(R.string.frament_user_weight_mile);
            } else {
                binding.userHeightTxt.setText(String.valueOf(Float.valueOf(bloodSugarUserEn.height).intValue()));
                binding.userHeightUnit.setText(R.string.frament_user_height_cm);
                binding.userWeightTxt.setText(String.valueOf(Float.valueOf(bloodSugarUserEn.weight).intValue()));
                binding.userWeightUnit.setText(R.string.frament_user_weight_kg);
            }

            int bloodSugarHigh = bloodSugarUserEn.bloodSugarHigh;
            int bloodSugarHighInt = (bloodSugarHigh == 1) ? R.string.activity_blood_sugar_settings_yes : R.string.activity_blood_sugar_settings_no;
            binding.bloodSugarHighTxt.setText(bloodSugarHighInt);
            // The stored status is used directly as an array index, so it must be 0 to 4.
            String status = bloodSugarControlStatuss[bloodSugarUserEn.bloodSugarControlStatus];
            binding.bloodSugarControlStatusTxt.setText(status);
            // The stored target proportion must be 0 to 3, the four entries of
            // targetTimeProportions.
            String s = targetTimeProportions[bloodSugarUserEn.targetTimeProportion];
            binding.targetTimeProportionTxt.setText(s);
            // The "mmol/L" suffix added here is stripped again in saveBloodSugarInfo before the
            // number is parsed.
            binding.currentDayBloodSugarBeforeMealTxt.setText(bloodSugarUserEn.bloodSugarBeforeMeal + "mmol/L");
            binding.currentDayBloodSugarAfterTxt.setText(bloodSugarUserEn.bloodSugarAfterMeal + "mmol/L");

        }
    }

    /**
     * Rebuilds the entity from the row texts alone, not from the entity that was loaded. Age,
     * height and weight must read as numbers, and both meal rows must read as numbers once
     * "mmol/L" is removed.
     */
    private void saveBloodSugarInfo() {
        String sexTxt = binding.userSexTxt.getText().toString().trim();
        String ageTxt = binding.userAgeTxt.getText().toString().trim();
        String height = binding.userHeightTxt.getText().toString().trim();
        String weight = binding.userWeightTxt.getText().toString().trim();
        String bloodSugarHighTxt = binding.bloodSugarHighTxt.getText().toString().trim();
        String bloodSugarControlStatusTxt = binding.bloodSugarControlStatusTxt.getText().toString().trim();
        String targetTimeProportionTxt = binding.targetTimeProportionTxt.getText().toString().trim();
        String currentDayBloodSugarBeforeMealTxt = binding.currentDayBloodSugarBeforeMealTxt.getText().toString().trim();
        String currentDayBloodSugarAfterTxt = binding.currentDayBloodSugarAfterTxt.getText().toString().trim();

        BloodSugarUserEn bloodSugarUserEn = new BloodSugarUserEn();
        // Sex is found by comparing the row text with the localized sex_1 label. Any other text,
        // including the sex_0 label, gives 0.
        bloodSugarUserEn.sex = sexTxt.equals(getString(R.string.activity_uesr_sex_1)) ? 1 : 0;
        // Parsing as Float and truncating accepts both "25" and "25.0", keeping 25.
        bloodSugarUserEn.age = Float.valueOf(ageTxt).intValue();
        bloodSugarUserEn.height = Float.valueOf(height).intValue();
        bloodSugarUserEn.weight = Float.valueOf(weight).intValue();
        if (SmuuApplication.getApplication().getDrinkType("device_set_unit") == 1) {
            bloodSugarUserEn.height = Float.valueOf(UnitConvertUtil.unitHeight(height, 0)).intValue();
            bloodSugarUserEn.weight = Float.valueOf(UnitConvertUtil.unitWeight(weight, 0)).intValue();
        }
        bloodSugarUserEn.bloodSugarHigh = bloodSugarHighTxt.equals(getString(R.string.activity_blood_sugar_settings_yes)) ? 1 : 0;

        // If no label matches, the index stays 0. Matching against the same array the dialog
        // offers keeps the shown label and the stored index in step.
        int bloodSugarControlStatus = 0;
        for (int i = 0; i < bloodSugarControlStatuss.length; i++) {
            if (bloodSugarControlStatusTxt.equals(bloodSugarControlStatuss[i])) {
                bloodSugarControlStatus = i;
            }
        }
        bloodSugarUserEn.bloodSugarControlStatus = bloodSugarControlStatus;

        // Same label-to-index lookup as above, defaulting to 0 when nothing matches.
        int targetTimeProportion = 0;
        for (int i = 0; i < targetTimeProportions.length; i++) {
            if (targetTimeProportionTxt.equals(targetTimeProportions[i])) {
                targetTimeProportion = i;
            }
        }
        bloodSugarUserEn.targetTimeProportion = targetTimeProportion;

        // Nothing on this page edits the shares, so the questionnaire's stored ones are kept.
        String userDataProportion = SmuuApplication.getApplication().getBloodSugarUserEn().userDataProportion;
        bloodSugarUserEn.userDataProportion = userDataProportion;

        // The picker writes e.g. "5.0mmol/L" with no space, so this leaves "5.0" for parseFloat.
        currentDayBloodSugarBeforeMealTxt = currentDayBloodSugarBeforeMealTxt.replace("mmol/L", "");
        currentDayBloodSugarAfterTxt = currentDayBloodSugarAfterTxt.replace("mmol/L", "");
        bloodSugarUserEn.bloodSugarBeforeMeal = Float.parseFloat(currentDayBloodSugarBeforeMealTxt);
        bloodSugarUserEn.bloodSugarAfterMeal = Float.parseFloat(currentDayBloodSugarAfterTxt);
        // Replaces the stored entity as a whole; any field not set above keeps its default in the
        // new object.
        SmuuApplication.getApplication().setBloodSugarUserEn(bloodSugarUserEn);
    }

    /**
     * Offers sex_0 then sex_1 and writes the chosen label. saveBloodSugarInfo turns it back into 0
     * or 1.
     */
    private void setSex() {
        String[] sex = new String[]{
                getString(R.string.activity_uesr_sex_0),
                getString(R.string.activity_uesr_sex_1)
        };

        selectorItemDialog(BloodSugarSettingsActivity.this, new OnDialogItemClickListener() {
            @Override
            public void onItemClick(Object obj, int pos) {
                String str = (String) obj;
                binding.userSexTxt.setText(str);
            }
        }, sex);

    }

    private void setAge() {
        // Type 2 picks whole numbers with no unit label. The range is 1 to 150, and default index
        // 20 selects 21. The unit argument is only read for types 0 and 1.
        selectorWheelWindow(BloodSugarSettingsActivity.this, binding.userAgeTxt, 2, 2, 1, 150, 20);
    }

    private void setHeight() {
        // The unit setting chooses only the wheel's label. The wheel holds 50 to 260 either way,
        // and default index 120 selects 170.
        int length = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        selectorWheelWindow(BloodSugarSettingsActivity.this, binding.userHeightTxt, 0, length, 50, 260, 120);
    }

    private void setWeight() {
        // The weight wheel runs from 3 to 300, and default index 60 selects 63.
        int length = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        selectorWheelWindow(BloodSugarSettingsActivity.this, binding.userWeightTxt, 1, length, 3, 300, 60);
    }

    private void setBeforeMeal() {
        // Type 3 turns 21 to 150 into 2.1 to 15.0 mmol/L. Default index 29 gives (21 + 29) / 10 =
        // 5.0.
        int length = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        selectorWheelWindow(BloodSugarSettingsActivity.this, binding.currentDayBloodSugarBeforeMealTxt, 3, length, 21, 150, 29);
    }

    private void setAfterMeal() {
        // Same wheel as before-meal, but default index 49 gives (21 + 49) / 10 = 7.0 mmol/L.
        int length = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        selectorWheelWindow(BloodSugarSettingsActivity.this, binding.currentDayBloodSugarAfterTxt, 3, length, 21, 150, 49);
    }

    private void setBloodSugarHigh() {
        // The order is yes, then no. saveBloodSugarInfo stores 1 only when the row text equals the
        // yes label.
        String[] sex = new String[]{
                getString(R.string.activity_blood_sugar_settings_yes),
                getString(R.string.activity_blood_sugar_settings_no)};


        selectorItemDialog(BloodSugarSettingsActivity.this, new OnDialogItemClickListener() {
            @Override
            public void onItemClick(Object obj, int pos) {
                String str = (String) obj;
                binding.bloodSugarHighTxt.setText(str);
            }
        }, sex);
    }

    private void setBloodSugarControlStatus() {
        // Offers the bloodSugarControlStatuss labels, which saveBloodSugarInfo maps back to an
        // index.
        selectorItemDialog(BloodSugarSettingsActivity.this, new OnDialogItemClickListener() {
            @Override
            public void onItemClick(Object obj, int pos) {
                String str = (String) obj;
                binding.bloodSugarControlStatusTxt.setText(str);
            }
        }, bloodSugarControlStatuss);
    }

    private void setTargetTimeProportion() {

        // Offers the fixed range strings, which are the values saveBloodSugarInfo matches against
        // targetTimeProportions.
        selectorItemDialog(BloodSugarSettingsActivity.this, new OnDialogItemClickListener() {
            @Override
            public void onItemClick(Object obj, int pos) {
                String str = (String) obj;
                binding.targetTimeProportionTxt.setText(str);
            }
        }, targetTimeProportions);
    }

    /**
     * dialog item select
     */
    public interface OnDialogItemClickListener {
        /**
         * item  data
         *
         * @param obj selector data
         * @param pos dialog pos
         */
        void onItemClick(Object obj, int pos);
    }

    /**
     * Builds a list dialog over items and shows it before returning it. A tap passes the item's
     * text and position to the listener, if there is one, and then always dismisses the dialog.
     * Its window is restyled to show white, full width and at the bottom.
     */
    public static AlertDialog selectorItemDialog(final Context context, final OnDialogItemClickListener listener, String... items) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        DialogViewListviewBinding dialogViewListviewBinding = DialogViewListviewBinding.inflate(LayoutInflater.from(context));
        builder.setView(dialogViewListviewBinding.getRoot());
        final AlertDialog dialog = builder.create();
        // The adapter and the click handler share the items array, so a clicked position indexes
        // straight into items.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_dialog_view_listview, R.id.text, items);
        dialogViewListviewBinding.listView.setAdapter(arrayAdapter);

        dialogViewListviewBinding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(items[position], position);
                }
                // Dismisses even when listener is null, so a tap always closes the dialog.
                dialog.dismiss();
            }
        });
        dialog.show();
        final Window window = dialog.getWindow();
        if (window != null) {
            // Clearing these two flags lets the dialog window take focus and work with the input
            // method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        window.setBackgroundDrawableResource(R.color.white);
        // settings  show in bottom
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
        // Full screen width, with height wrapping the list.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * wheel picker for a numeric value; type 3 picks a blood sugar value in tenths
     */
    public static void selectorWheelWindow(Context context, final TextView textView, final int type, int unit, int startRange, int endRange, int... options) {
        // Only one list is filled: itemsFloat for type 3, and itemsInt for every other type.
        // options[0] is the index selected first, so callers must pass at least one option.
        final List<Integer> itemsInt = new ArrayList<>();
        final List<Float> itemsFloat = new ArrayList<>();

        String values = "";
        // The unit label applies only to type 0 (height) and type 1 (weight). When unit is 1 it
        // switches to the imperial string.
        if (type == 0) {
            values = context.getString(R.string.frament_user_height_cm);
            if (unit == 1) {
                values = context.getString(R.string.frament_user_height_mile);
            }
        } else if (type == 1) {
            values = context.getString(R.string.frament_user_weight_kg);
            if (unit == 1) {
                values = context.getString(R.string.frament_user_weight_mile);
            }
        }
        if (type == 3) {
            // The range is inclusive and divided by ten, so 21 to 150 gives 130 entries from 2.1
            // to 15.0.
            for (float i = startRange; i <= endRange; i++) {
                float f = i / 10f;
                LogUtils.e("gy", "selectorWheelWindow f: " + f);
                itemsFloat.add(f);
            }
            // This label is only drawn on the wheel. The text written to the view uses plain
            // "mmol/L", which is what saveBloodSugarInfo strips.
            values = "\t mmol/L";
        } else {
            // Inclusive whole-number range, so 1 to 150 gives 150 entries.
            for (int i = startRange; i <= endRange; i++) {
                itemsInt.add(i);
            }
        }


        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String data = "";
                if (type == 3) {
                    data = String.valueOf(itemsFloat.get(options1)) + "mmol/L";
                } else {
                    data = String.valueOf(itemsInt.get(options1));
                }
                textView.setText(data);
            }
        })
                .setCancelText(" ")//取消按钮文字
                .setSubmitText(context.getString(R.string.dialog_prompt_ok))//确定按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTextColorOut(Color.BLACK)//设置没有被选中项的颜色
                .setDividerColor(Color.BLACK)
                .setTitleSize(20)
                .setItemVisibleCount(7)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setLabels(values, "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(options[0], 1, 1)  //设置默认选中项
                .build();
        if (type == 3) {
            pvOptions.setPicker(itemsFloat, null, null);
        } else {
            pvOptions.setPicker(itemsInt, null, null);
        }

        // The view is updated only when the user confirms inside the picker.
        pvOptions.show();
    }

}
