/*
 * Shows and edits the stored user profile: name, birth date, sex, height, weight and avatar.
 * onCreate finds the views, then initData loads the UserEn from SmuuApplication into the text
 * views, in inches and pounds when the "device_set_unit" setting is 1 and centimetres and
 * kilograms otherwise, and builds the popups. Each editor only rewrites a text view, and nothing
 * is stored until saveData reads the views back, converts them to metric, stores them, sends them
 * to the watch over Bluetooth if connected and uploads them if logged in. Avatar picking goes
 * through a permission check, ImageGridActivity and onActivityResult, which stores the chosen file
 * path as the user icon. A Bluetooth listener reloads the screen when the SMUU_DATA_SEND_46 key
 * arrives.
 */
package com.obveria.imfit.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.SpeedDialog.listener.OnMenuItemClickListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.util.DayUtil;
import com.obveria.imfit.util.FileUtil;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.view.GlideImageLoader;
import com.obveria.imfit.view.NumPopwindow;
import com.obveria.imfit.view.PermissionDialog;
import com.obveria.imfit.view.PhotoPopwindow;
import com.obveria.imfit.view.UserIconImage2;
import com.obveria.imfit.view.wheel.NumViewEn;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BaseActivity {
    /**
     * Profile last loaded by initData; saveData fetches its own copy from the application instead
     * of using this one.
     */
    private UserEn userEn;
    private RelativeLayout mUserAgeLayout;
    private TextView mUserAgetxt;
    private RelativeLayout mUserHeightLayout;
    private RelativeLayout mUserNameLayout;
    private RelativeLayout mUserSexLayout;
    private RelativeLayout mUserWeightLayout;
    private TextView mUserHeightTxt;
    private TextView mUserHeightUnit;
    private TextView mUserWeightTxt;
    private TextView mUserWeightUnit;
    private OptionsPickerView<String> pvCustomOptions;
    private UserIconImage2 mUserAvatar;
    private String photoPath = "";
    private TextView mUserNametxt;
    private TextView mUserSexTxt;
    /**
     * Unit system read in initData: 1 selects imperial ranges and conversions everywhere in this
     * class, and any other value selects metric.
     */
    private int drinkType = 0;
    private static String IMAGE_FILE_LOCATION = "";
    private Uri photoUri;
    /**
     * File Uri under the app's external files directory that receives the cropped image below
     * Android Q. On Q and later, onActivityResult replaces it with a MediaStore Uri before each
     * crop. Building it at field init needs the application object and its external files
     * directory to be available when the activity is created.
     */
    private Uri imageUri = Uri.fromFile(new File(SmuuApplication.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/AVATAR/crop_photo.jpg"));

    /**
     * Height and weight wheel popups, rebuilt on every initData call by initWindow.
     */
    private NumPopwindow mHeightView;
    private NumPopwindow mWidthView;
    /**
     * Camera or gallery chooser, rebuilt on every initData call; showPPW assumes it has already
     * been built.
     */
    private PhotoPopwindow mPhotoPopwindow;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's listener is removed: the Me tab shown again has set its own by now.
        if (SmuuBluetoothManager.getSmuuBluetoothManger().onUpdateSyncDataGets == onUpdateSyncDataGets) {
            SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
        }
        // Dismissing here keeps the permission explanation dialog from outliving the activity's
        // window.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Title bar views (mLeft, mRight, mTitle) must exist before initData sets them up.
        initTitleBarView();
        // initView must run before initData, because initData writes straight into the views it
        // finds.
        initView();
        initData();
        // Configures the picker before any ImageGridActivity launch from the photo popup can
        // happen.
        initImagePicker();
    }

    private void initView() {
        mUserAvatar = (UserIconImage2) findViewById(R.id.userAvatar);
        mUserNametxt = (TextView) findViewById(R.id.userNametxt);
        mUserNameLayout = (RelativeLayout) findViewById(R.id.userNameLayout);
        mUserAgetxt = (TextView) findViewById(R.id.userAgetxt);
        mUserAgeLayout = (RelativeLayout) findViewById(R.id.userAgeLayout);
        mUserSexTxt = (TextView) findViewById(R.id.userSexTxt);
        mUserSexLayout = (RelativeLayout) findViewById(R.id.userSexLayout);
        mUserHeightTxt = (TextView) findViewById(R.id.userHeightTxt);
        mUserHeightUnit = (TextView) findViewById(R.id.userHeightUnit);
        mUserHeightLayout = findViewById(R.id.userHeightLayout);
        mUserWeightTxt = (TextView) findViewById(R.id.userWeightTxt);
        mUserWeightUnit = (TextView) findViewById(R.id.userWeightUnit);
        mUserWeightLayout = findViewById(R.id.userWeightLayout);

        mUserAvatar.setOnClickListener(this);
        mUserNameLayout.setOnClickListener(this);
        mUserAgeLayout.setOnClickListener(this);
        mUserSexLayout.setOnClickListener(this);
        mUserHeightLayout.setOnClickListener(this);
        mUserWeightLayout.setOnClickListener(this);
        // Replaces whatever listener the manager held; onDestroy clears it again only if it is
        // still this one.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(onUpdateSyncDataGets);
    }

    /**
     * When the watch sends key SMUU_DATA_SEND_46, the whole screen is reloaded from the stored
     * UserEn. Any edits that have not been saved are overwritten in the text views, and the popups
     * are rebuilt.
     */
    private final SmuuBluetoothManager.OnUpdateSyncDataGets onUpdateSyncDataGets = (key, value) -> {
        if (key.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
            initData();
        }
    };

    private void initData() {
        drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        // Rebuilt here, so each reload gives a fresh chooser bound to this activity.
        setPhotoPopwindow();
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mRight.setVisibility(View.VISIBLE);
        mRight.setText(R.string.device_set_alarm_clock_save);
        mTitle.setText(R.string.frament_user_title);
        userEn = SmuuApplication.getApplication().getUserEn();
        mUserNametxt.setText(userEn.name);
        // Only "0" sets the sex text. Any other stored value leaves the text view as it was,
        // either the layout default or the text from an earlier load.
        if (userEn.sex.equals("0")) {
            mUserSexTxt.setText(R.string.activity_uesr_sex_0);
        }
        mUserAgetxt.setText(userEn.birthdate);
        if (SmuuApplication.getApplication().getDrinkType("device_set_unit") == 1) {
            // Mode 1 converts the stored metric value for display; saveData calls the same helpers
            // with mode 0 to convert back.
            mUserHeightTxt.setText(UnitConvertUtil.unitHeight(userEn.height, 1));   //height
            mUserHeightUnit.setText(R.string.frament_user_height_mile);
            mUserWeightTxt.setText(UnitConvertUtil.unitWeight(userEn.weight, 1));
            mUserWeightUnit.setText(R.string.frament_user_weight_mile);
        } else {
            // Metric values are truncated to whole numbers, so a stored "175.8" shows as 175. An
            // empty or non-numeric stored value throws here, because only the avatar block below
            // is guarded.
            int unitHeight = Float.valueOf(userEn.height).intValue();
            mUserHeightTxt.setText(String.valueOf(unitHeight));         //height
            mUserHeightUnit.setText(R.string.frament_user_height_cm);
            int unitWeight = Float.valueOf(userEn.weight).intValue();
            mUserWeightTxt.setText(String.valueOf(unitWeight));         //weight
            mUserWeightUnit.setText(R.string.frament_user_weight_kg);
        }

        try {
            String path = SmuuApplication.getApplication().getUserIcon();
            LogUtils.i("gy", "UserIcon path2: " + path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // An empty path, an empty or missing file, or a file that does not decode all fall
            // back to the default avatar drawable.
            if ((!path.equals("")) && (new File(path).length() > 0) && bitmap != null) {
                mUserAvatar.setImageBitmap(bitmap);
            } else {
                mUserAvatar.setImageResource(R.drawable.user);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "UserInfoActivity initData getUserIcon path Exception: " + e.getMessage());
        }
        // Runs last because initWindow reads the height and weight text views that were just
        // filled.
        initWindow(drinkType);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen without saving. There is no else, but mLeft matches none of the
        // branches below, so nothing else runs.
        if (v == mLeft) {
            finish();
        }
        if (v == mRight) {
            // finish runs even when saveData returns early on a negative age, so the screen closes
            // without the watch update or the upload.
            saveData();
            finish();
        } else if (v == mUserAvatar) {
            showPPW();
        } else if (v == mUserNameLayout) {
            setUserName();
        } else if (v == mUserAgeLayout) {
            setBirth();
        } else if (v == mUserSexLayout) {
            setUserSex();
        } else if (v == mUserHeightLayout) {
            setHeight();
        } else if (v == mUserWeightLayout) {
            setWeight();
        }
    }

    /**
     * Puts what the screen shows into the stored UserEn and stores it. It then sends it to the
     * watch if connected and to the server if logged in. Fields the screen does not show (the
     * step goal, the sleep target) keep their stored values.
     */
    public void saveData() {
        UserEn userEn = SmuuApplication.getApplication().getUserEn();
        // Sex is taken from the displayed text: only an exact match with the first option's string
        // gives "0", and anything else, including empty, gives "1".
        if (getString(R.string.activity_uesr_sex_0).equals(mUserSexTxt.getText().toString())) {
            userEn.sex = "0";
        } else {
            userEn.sex = "1";
        }

        // The placeholder nickname text means no name was entered, so an empty name is stored.
        if (mUserNametxt.getText().toString().equals(getString(R.string.activity_uesr_nickname))) {
            userEn.name = "";
        } else {
            userEn.name = mUserNametxt.getText().toString().trim();
        }

        String birthDate = mUserAgetxt.getText().toString();
        userEn.birthdate = birthDate;
        String height = mUserHeightTxt.getText().toString();
        String weight = mUserWeightTxt.getText().toString();
        // Imperial values are converted back to metric before storing; metric text is stored as
        // shown, which can be a truncated whole number.
        if (drinkType == 1) {
            userEn.height = UnitConvertUtil.unitHeight(height, 0);  //height   转公制
            userEn.weight = UnitConvertUtil.unitWeight(weight, 0);  //weight   转公制
        } else {
            userEn.height = height;
            userEn.weight = weight;
        }
        /** 身高乘10后截断取整 */
        String heights = String.valueOf(Float.valueOf(Float.valueOf(height) * 10).intValue());
        LogUtils.d("gy_view", "en.height: " + userEn.height + " ****** en.weight: " + userEn.weight);
        LogUtils.d("gy_view", "height: " + heights + " ****** weight: " + weight);
        // Stored locally before any sending, so the local profile is updated even if the watch or
        // server steps stop early.
        SmuuApplication.getApplication().setUserEn(userEn);
        if (SmuuApplication.getApplication().getCurrConnectState()) {
            LogUtils.d("gy_view", "UserActivity setUserContext cmdSet10");
            // Both years default to 1990. If the current year fails to parse as well, age comes
            // out as 0; if only the birth date fails, age is the current year minus 1990.
            int yearOfBirthday = 1990;
            int currentYear = 1990;
            try {
                currentYear = Integer.parseInt(SimpleDateFormatUtil.YYYY().format(new Date()));
                yearOfBirthday = Integer.parseInt(SimpleDateFormatUtil.YYYY().format(SimpleDateFormatUtil.Y_MM_dd().parse(birthDate)));
            } catch (Exception e) {
                LogUtils.e("gye", "UserInfoActivity saveData Exception: " + e.getMessage());
                e.printStackTrace();
            }
            int age = currentYear - yearOfBirthday;
            // A birth year later than the current year returns here, skipping both the watch
            // command and the server upload.
            if (age < 0) {
                return;
            }
            // Weight goes to the watch as the displayed string in the current unit, height as the
            // tenths string above, and the step goal keeps its stored value.
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet10(userEn.goal, userEn.sex, heights, weight, yearOfBirthday, drinkType, age, false);
        }
        if (SmuuApplication.getApplication().isUserLoginState()) {
            // pic keeps "n" only if getPicString itself throws. If httpUpdateInfo throws, the
            // catch calls it a second time with the same string.
            String pic = "n";
            try {
                pic = getPicString();
                CallManager.getCallManager().httpUpdateInfo(pic);
            } catch (Exception e) {
                CallManager.getCallManager().httpUpdateInfo(pic);
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.activity_login_no_login));
        }
    }

    /**
     * Hex-encodes the stored avatar file as two lowercase digits per byte. For example, byte 0x0A
     * becomes "0a" and byte -1 becomes "ff" after masking with 0xFF, so the result is twice the
     * file length. Any failure while reading returns the text built so far, which can be "".
     */
    private String getPicString() {
        StringBuilder picString = new StringBuilder("");
        try {
            byte[] bytes = ImageDispose.getByteFromPath(SmuuApplication.getApplication().getUserIcon());
            LogUtils.d("wl", "UserInfoActivity byte length: " + bytes.length);
            for (int i = 0; i < bytes.length; i++) {
                String str = Integer.toHexString(0xFF & bytes[i]);
                if (str.length() < 2) {
                    picString.append(0);
                }
                picString.append(str);
            }
            LogUtils.d("wl", "UserInfoActivity picString : " + picString.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return picString.toString();
    }

    private void setUserName() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_set_username, null);
        // show is called before setContentView because an AlertDialog builds its own layout when
        // shown, and that would replace content set any earlier.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(layout);
        // An AlertDialog window carries this flag by default, which keeps the soft keyboard from
        // opening for the EditText.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.activity_user_dialog_username_bg);

        final EditText mUserName = layout.findViewById(R.id.username);
        TextView mCancel = layout.findViewById(R.id.cancel);
        TextView mOk = layout.findViewById(R.id.ok);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mUserName.getText().toString().trim();
                // A blank or whitespace-only name shows an error on the field and keeps the dialog
                // open.
                if (TextUtils.isEmpty(name)) {
                    setEditTextSetErorrTitleColor(mUserName, Color.WHITE, getString(R.string.activity_setting_info1_fill_in_nickname));
                    return;
                }
                // Only the text view changes here; the name is stored when the save button runs
                // saveData.
                mUserNametxt.setText(name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a year-month-day picker limited to 1 January 1920 through today. It starts on today
     * rather than on the shown birth date, and a choice is written to the age text in the
     * "yyyy-M-d" pattern. The returned picker is not used by onClick.
     */
    public TimePickerView setBirth() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1920, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DayUtil.getCurrentDateStr("yyyy-M-d", date);
                mUserAgetxt.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(" ")
                .setSubmitText(getString(R.string.dialog_prompt_ok))
                .setContentTextSize(18)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.BLACK)
                .setDividerColor(Color.GRAY)
                .setTitleSize(20)
                .setItemVisibleCount(5)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel(getString(R.string.fragment_run_year), getString(R.string.fragment_run_month), getString(R.string.fragment_run_day), "H", "m", "s")
                .build();
        pvTime.show();

        return pvTime;
    }

    /**
     * Builds a one-column number picker for height or weight, chosen by which text view is passed.
     * Ranges are inclusive: 90 to 240 cm or 35 to 95 in for height, and 20 to 240 kg or 40 to 528
     * lb for weight. The choice is written back to that text view. The current value is truncated
     * and preselected: metric height 175 sits at index 175 - 90 = 85, while a value outside the
     * range or an empty text (treated as "0") selects the first item.
     */
    private void initOptionPicker(TextView mUserTxt) {
        String unit = getResources().getString(R.string.frament_user_height_cm);//默认公制cm
        String proty = mUserTxt.getText().toString();
        if (proty.isEmpty()) {
            proty = "0";
        }
        int start = 90, end = 240;
        if (drinkType == 1) {//英制inch
            unit = getResources().getString(R.string.frament_user_height_mile);
            start = 35;//默认英制in  height
            end = 95;
        }
        if (mUserTxt == mUserWeightTxt) {
            unit = getResources().getString(R.string.frament_user_weight_kg);//默认公制kg
            start = 20;//默认公制kg weight
            end = 240;
            if (drinkType == 1) {
                unit = getResources().getString(R.string.frament_user_weight_mile);
                start = 40;//英制lb weight
                end = 528;
            }
        }
        final List<String> options1Items = new ArrayList<>();
        int p = 0;
        int index = 0;
        int prot = (int) Float.parseFloat(proty);
        for (int i = start; i < end + 1; i++) {
            /** 将主列表遍历存数据 */
            options1Items.add(String.valueOf(i));
            if (i == prot) {
                p = index;
            }
            index++;
        }
        // Each call replaces the shared pvCustomOptions field. The OK and cancel handlers read
        // that field when clicked, after it already holds the picker built here.
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                /** 设置输入框显示数据 */
                mUserTxt.setText(options1Items.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView ok = v.findViewById(R.id.ok);
                        TextView cancel = v.findViewById(R.id.cancel);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // position, which writes the value into the text view.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setSelectOptions(p)
                .setContentTextSize(20)
                .setItemVisibleCount(5)
                .setLabels(unit, "", "")
                .setOutSideCancelable(true)
                .build();
        pvCustomOptions.setPicker(options1Items);
        pvCustomOptions.show();
    }

    private void setUserSex() {
        List<String> result = new ArrayList<>();
        result.add(getString(R.string.activity_uesr_sex_0));
        result.add(getString(R.string.activity_uesr_sex_1));
        SpeedDialog dialog = new SpeedDialog(this, 4);
        dialog.showCancelButton(false);
        dialog.setMenuNameList(result)
                .setMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int position) {
                        // Position 0 is the first option string, which saveData maps to "0"; any
                        // other position shows the second option, which saveData maps to "1".
                        if (position == 0) {
                            mUserSexTxt.setText(getString(R.string.activity_uesr_sex_0));
                        } else {
                            mUserSexTxt.setText(getString(R.string.activity_uesr_sex_1));
                        }
                    }
                })
                .show();
    }

    /**
     * 身高
     */
    private void setHeight() {
        initOptionPicker(mUserHeightTxt);
    }

    /**
     * 体重
     */
    private void setWeight() {
        initOptionPicker(mUserWeightTxt);
    }

    /**
     * Builds the height and weight wheel popups from the displayed values, with curr as an offset
     * from the range start. For metric height 175 that is 175 - 90 = 85, and for imperial 68 it is
     * 68 - 35 = 33. Metric heights below 90 keep their raw value, and an empty height keeps the
     * default of 90 metric or 68 imperial.
     */
    private void initWindow(int drink_type) {
        NumViewEn mHeightViewEn = new NumViewEn();
        //默认公制
        int height = 90;
        if (drink_type == 1) {		//英制
            mHeightViewEn.start = 35;
            mHeightViewEn.end = 95;
            height = 68;
        } else {
            mHeightViewEn.start = 90;
            mHeightViewEn.end = 240;
        }
        String h = mUserHeightTxt.getText().toString();
        if (!h.isEmpty()) {
            height = (int) Float.parseFloat(h);
            if (drink_type == 1) {
                if (height >= 3) {
                    height = height - mHeightViewEn.start;
                }
            } else {
                if (height >= 90) {
                    height = height - mHeightViewEn.start;
                }
            }
        }
        mHeightViewEn.curr = height;
        if (drink_type == 1) {       //英制
            mHeightViewEn.lable = getResources().getString(R.string.frament_user_height_mile);
        } else {
            mHeightViewEn.lable = getResources().getString(R.string.frament_user_height_cm);
        }
        mHeightView = new NumPopwindow(this, mHeightViewEn, new NumPopwindow.OnWheelPopwindowListener() {
            @Override
            public void OnWheelPopwindowClick(int choice, String value) {
                // A value of "1" is ignored and leaves the height text unchanged.
                if (!value.equals("1"))
                    mUserHeightTxt.setText(value);
            }
        }, 0);

        NumViewEn mWidthViewEn = new NumViewEn();
        //公制
        mWidthViewEn.start = 20;
        mWidthViewEn.end = 240;
        int width = 40;
        // The weight text is parsed as an integer, so decimal or empty text leaves the default of
        // 40. Values of 60 or more become an offset from 20, so 70 gives 50, and the offset is
        // taken before the imperial range is set below.
        String w = mUserWeightTxt.getText().toString();
        if (!w.isEmpty()) {
            try {
                width = Integer.parseInt(w);
            } catch (NumberFormatException e) {
                width = 40;
                e.printStackTrace();
            }
            if (width >= 60) {
                width = width - mWidthViewEn.start;
            }
        }
        mWidthViewEn.curr = width;

        if (drink_type == 1) {          //英制
            mWidthViewEn.start = 40;
            mWidthViewEn.end = 528;
            mWidthViewEn.lable = getResources().getString(R.string.frament_user_weight_mile);
        } else {
            mWidthViewEn.lable = getResources().getString(R.string.frament_user_weight_kg);
        }

        mWidthView = new NumPopwindow(this, mWidthViewEn, new NumPopwindow.OnWheelPopwindowListener() {
            @Override
            public void OnWheelPopwindowClick(int choice, String value) {
                if (!value.equals("1"))
                    mUserWeightTxt.setText(value);
            }
        }, 0);
    }

    /** start image picker */
    private final static int REQUEST_IMAGE = 100;
    /**
     * REQUEST_IMAGE and REQUEST_CODE_TAKE_PHOTO tag ImageGridActivity launches. CAMERA, IMAGE and
     * CROP_PHOTO tag the system gallery, camera and crop steps handled in onActivityResult.
     */
    private final static int REQUEST_CODE_TAKE_PHOTO = 200;
    private final static int REQUEST_CODE_CAMERA = 50;
    private final static int REQUEST_CODE_IMAGE = 2;
    private final static int REQUEST_CODE_CROP_PHOTO = 3;

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings also apply to any later use of it
        // elsewhere in the app.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);                      //设置是否多选
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);                            //是否裁剪
        imagePicker.setSaveRectangle(true);                 //设置是否保存裁剪的边框区域
        imagePicker.setSelectLimit(1);                        //设置可多选的最大数
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);   //设置裁剪框的形状，矩形，圆形
        imagePicker.setFocusWidth(300);                      //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(300);                     //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(140);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(140);                          //保存文件的高度。单位像素
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two blocks below are independent: RESULT_OK covers the system gallery, camera and
        // crop steps, and RESULT_CODE_ITEMS covers ImageGridActivity results.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE) {
                if (data != null) {
                    Uri newUri = data.getData();
                    // Sends the picked image to a system crop activity for a square 140 by 140
                    // JPEG, written to imageUri rather than returned in the Intent.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(newUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", true);
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 140);
                    intent.putExtra("outputY", 140);
                    intent.putExtra("return-data", false);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, "crop_photo.jpg");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        // On Q and later, the crop output goes to a newly inserted MediaStore
                        // image entry, and imageUri is replaced with that entry's Uri.
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    }

                    startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);    //  Intent - action.id = 3
                } else {
                    showToast(R.string.activity_user_info_get_img_failure);
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(photoUri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 140);
                intent.putExtra("outputY", 140);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "crop_photo.jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);    //  Intent - action.id = 3
            } else if (requestCode == REQUEST_CODE_CROP_PHOTO) {
                LogUtils.i("gy", "==aaaa: get image success");
                Bitmap bitmp;
                Uri selectedImage = imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and later, the MediaStore entry is copied into the app file
                    // /AVATAR/crop_photo.jpg and decoded from there, then the entry is deleted so
                    // no copy stays in shared storage.
                    File mFile = FileUtil.uriToFile(this, imageUri, "/AVATAR/crop_photo.jpg");
                    selectedImage = Uri.fromFile(mFile);
                    bitmp = ImageDispose.getExternalFilesDirUriBitmap(this, selectedImage);
                    getContentResolver().delete(imageUri, null, null);
                } else {
                    bitmp = ImageDispose.getBitmapFromUri(this, selectedImage);
                }
                // The encoded path of the file Uri is stored as the user icon, and initData and
                // getPicString later read the avatar from it.
                String photoPath = selectedImage.getEncodedPath();
                SmuuApplication.getApplication().setUserIcon(photoPath);
                LogUtils.e("gye", "setUserIcon Path: " + photoPath);
                mUserAvatar.setImageBitmap(bitmp);
            }
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && (requestCode == REQUEST_IMAGE || requestCode == REQUEST_CODE_TAKE_PHOTO)) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    if (images.size() > 0) {
                        // Only the first returned item is used, since the picker is set to single
                        // selection. Its path is stored and it is decoded down to 140 by 140 for
                        // display.
                        SmuuApplication.getApplication().setUserIcon(images.get(0).path);
                        Bitmap bitmp = ImageDispose.fileAsBitmap3(images.get(0).path, 140, 140);
                        mUserAvatar.setImageBitmap(bitmp);
                        LogUtils.d("gy", "ImageItem Path: " + images.get(0).path);
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            showToast(R.string.activity_user_info_get_img_failure);
        }
    }

    /**
     * Resolves a content Uri to a file through its DATA column. It returns null when the query
     * returns no cursor or no row, and the finally block closes the cursor on every path,
     * including the early return.
     */
    public File getCropFile(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor query = getContentResolver().query(uri, proj, null, null, null);

        int column_index;
        if (query == null) {
            return null;
        }
        try {
            if (query.moveToFirst()) {
                column_index = query.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String imgPath = query.getString(column_index);
                return new File(imgPath);
            }
        } finally {
            query.close();
        }
        return null;
    }

    public void showPPW() {
        if (!mPhotoPopwindow.isShowing()) {
            // Shown at the bottom centre of the window, using the avatar view only as the anchor
            // for finding the window.
            mPhotoPopwindow.showAtLocation((View) findViewById(R.id.userAvatar), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void setPhotoPopwindow() {
        mPhotoPopwindow = new PhotoPopwindow(this, new PhotoPopwindow.OnImagePopWindowClick() {
            @Override
            public void OnImagePopWindowClickItem(String choice) {
                // The camera choice needs the camera permission plus a storage permission:
                // READ_MEDIA_IMAGES on Android 13 and later, WRITE_EXTERNAL_STORAGE below that.
                String[] mPermissionsItems = new String[]{android.Manifest.permission.CAMERA,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                                : "android.permission.WRITE_EXTERNAL_STORAGE"};
                // Kept in the field so the permission callback knows which launch to perform: 1
                // for gallery, 0 for camera.
                requestCode = 0;
                int titleId;
                int desTextId;
                if ("image".equals(choice)) {
                    // gallery only needs the storage/media permission
                    requestCode = 1;
                    mPermissionsItems = new String[]{mPermissionsItems[1]};
                    titleId = R.string.permissions_user_info_title2;
                    desTextId = R.string.permissions_user_info_text2;
                } else {
                    titleId = R.string.permissions_user_info_title1;
                    desTextId = R.string.permissions_user_info_text1;
                }
                boolean permissionRequest = true;
                // The first permission is checked first, and the second only if there is one. If
                // the camera is granted but storage is missing, the dialog switches to the storage
                // wording.
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, mPermissionsItems[0]) != PackageManager.PERMISSION_GRANTED) {
                    permissionRequest = false;
                } else if (mPermissionsItems.length > 1
                        && ContextCompat.checkSelfPermission(UserInfoActivity.this, mPermissionsItems[1]) != PackageManager.PERMISSION_GRANTED) {
                    // camera granted, only storage/media missing
                    permissionRequest = false;
                    titleId = R.string.permissions_user_info_title2;
                    desTextId = R.string.permissions_user_info_text2;
                }

                if (!permissionRequest) {
                    String[] finalMPermissionsItems = mPermissionsItems;
                    // Asks the system only when the dialog button reports which == 1; any other
                    // answer closes without requesting.
                    permissionDialog = PermissionDialog.show(getContext(), titleId, desTextId, (dialog, views, item, which) -> {
                        if (which == 1) {
                            activityResultLauncher.launch(finalMPermissionsItems);
                        }
                    }, 0);
                } else { /*权限已打开*/
                    startActivityForResult(requestCode);
                }
            }
        });
    }

    /**
     * Two-argument overload of the Activity method. It closes the chooser and opens
     * ImageGridActivity, either as a grid for the gallery (requestCode 1) or straight into the
     * camera for any other value.
     */
    private void startActivityForResult(int requestCode) {
        if (mPhotoPopwindow != null) {
            if (mPhotoPopwindow.isShowing())
                mPhotoPopwindow.dismiss();
        }
        if (requestCode == 1) {
            Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);  //  Intent - action.id = 100
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 设置标志位，直接打开相机
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    private AlertDialog permissionDialog;
    /**
     * Written by the chooser click before a permission request and read when the permission result
     * arrives, so it must be set before the launcher is called.
     */
    private int requestCode = 0;
    /**
     * Registered at field initialisation because the activity result API needs registration before
     * the activity reaches the started state.
     */
    private final ActivityResultLauncher<String[]> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // requestNum stays 1 only when the map is non-empty and every permission was
                    // granted. An empty map from a cancelled request, or any denial, gives 0, and
                    // nothing is launched and no message is shown.
                    int requestNum = result.isEmpty() ? 0 : 1;
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        requestNum = entry.getValue() ? requestNum : 0;
                    }
                    LogUtils.d("gy", "UserInfoActivity onActivityResult requestNum: " + requestNum);
                    if (requestNum > 0) {
                        startActivityForResult(requestCode);
                    }
                }
            });
}
