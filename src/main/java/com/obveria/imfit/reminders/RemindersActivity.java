/*
 * Lets the user build one reminder for the connected watch from an image passed in the intent: a
 * 24-hour time, repeat days, ring, type and an optional text label shown over the image. It then
 * packs everything into one byte buffer and sends it over Bluetooth. The TimePicker, EditText and
 * picker dialogs only update fields (time, label, addDayList, ringTxt, typeTxt), and saveAlarm
 * reads those fields when the install button is tapped. saveAlarm hands off through setEnToString
 * to pushData, which registers mSmartWallListener; its callbacks drive the progress UI and, on
 * success, store the alarm list in the application. The inherited iswalling flag makes onClick
 * ignore everything but the back arrow while a transfer runs.
 */
package com.obveria.imfit.reminders;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.adapter.RepeatAlarmDayAdapter;
import com.obveria.imfit.adapter.RingAlarmAdapter;
import com.obveria.imfit.adapter.TypeAlarmAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.AlarmEn;
import com.obveria.imfit.en.RemindersEn;
import com.obveria.imfit.en.RepeatDayEn;
import com.obveria.imfit.util.BitmapUtils;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.RepeatAlarmInfoRIDUtil;
import com.obveria.imfit.util.SaveBmpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RemindersActivity extends BaseActivity {
    private RelativeLayout mImgLayout;
    private ImageView mImage;
    private RelativeLayout mLabelLayout;
    private TextView mLabel;
    private EditText mLabelEdit;
    private TextView mRepeatTxt;
    private LinearLayout mRepeat;
    private TextView mRingTxt;
    private RelativeLayout mRing;
    private TextView mTypeTxt;
    private RelativeLayout mType;
    /**
     * Replaced in saveAlarm by the list the application returns when that list is non-empty, then
     * the new alarm is added; it is handed back to the application only in isWallSuccessful.
     */
    private List<AlarmEn> alarmEnList = new ArrayList<>();//闹钟集合
    private TimePicker mTimePicker;
    /**
     * Single slot holding the picked time as "HH:mm", written by getTime and read by saveAlarm.
     */
    private final String[] time = {""};
    private Button mDownloadInstall;
    private FrameLayout mSetAlarmInfoLyout;
    /**
     * Picked time as "HHmm"; saveAlarm appends the two-digit image label, so 07:05 with imgLabel
     * "3" gives "070503".
     */
    private String label = "";
    /**
     * One RepeatDayEn per entry of RepeatAlarmInfoRIDUtil.dayList, with ids equal to their
     * positions; addDayList holds the ids of the checked days.
     */
    private final List<RepeatDayEn> dayEnList = new ArrayList<>();
    private final List<Integer> addDayList = new ArrayList<>();
    /**
     * Used as the days string only when dayEnList is empty.
     */
    private String repeatTxt = "0000000";
    /**
     * Only the length of this array is read, and it sets the number of rings built in initRing.
     */
    private final int[] ringStrs = new int[5];
    private final List<String> ringList = new ArrayList<>();
    /**
     * Zero-based index into ringList, sent to the watch as its decimal string.
     */
    private int ringTxt = 0;
    private final List<String> typeList = new ArrayList<>();
    /**
     * Zero-based index into typeList; it starts at 1, so the second type is preselected.
     */
    private int typeTxt = 1;
    private Bitmap imgBitmap;
    private int imgPosition = 1;
    private String imgLabel = "1";
    private Dialog mDialog;
    private ImageView mProgressBar1;    //接收进度条
    private NumberProgressBar mProgressBar;
    private TextView mPoint;
    /**
     * When true the back arrow finishes the activity; when false it hides mSetAlarmInfoLyout and
     * mRight instead and sets this back to true.
     */
    private boolean isFinishActivity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminders);
        initTitleBarView();
        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Undoes the setSmartFragmentListener call made in pushData before the activity is
        // destroyed.
        SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(null);
        super.onDestroy();
    }

    private void initView() {
        mTitle.setText(R.string.fragment_device_reminders);
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mProgressBar1 = (ImageView) findViewById(R.id.progressBar);
        mImgLayout = (RelativeLayout) findViewById(R.id.img_layout);
        mLabelLayout = (RelativeLayout) findViewById(R.id.labelLayout);
        mRepeatTxt = (TextView) findViewById(R.id.repeatTxt);
        mRepeat = (LinearLayout) findViewById(R.id.repeat);
        mImage = (ImageView) findViewById(R.id.image);
        mLabel = (TextView) findViewById(R.id.label);
        mLabel = (TextView) findViewById(R.id.label);
        mLabelEdit = (EditText) findViewById(R.id.labelEdit);
        mRingTxt = (TextView) findViewById(R.id.ringTxt);
        mRing = (RelativeLayout) findViewById(R.id.ring);
        mTypeTxt = (TextView) findViewById(R.id.typeTxt);
        mType = (RelativeLayout) findViewById(R.id.type);
        mTimePicker = (TimePicker) findViewById(R.id.timePicker);
        mSetAlarmInfoLyout = (FrameLayout) findViewById(R.id.setAlarmInfoLyout);
        mDownloadInstall = (Button) findViewById(R.id.downloadInstall);
        // All four views route to this activity's onClick, which tells them apart by reference.
        mRepeat.setOnClickListener(this);
        mRing.setOnClickListener(this);
        mType.setOnClickListener(this);
        mDownloadInstall.setOnClickListener(this);
        mTimePicker.setIs24HourView(true);//24时制
    }

    private void initData() {
        // With isShow false this only creates an empty dialog in mDialog, so later
        // mDialog.isShowing() calls in onKeyDown and setProgress have an object to act on.
        showProgressDialog(false, 1);
        //获取传入的数据
        imgBitmap = (Bitmap) getIntent().getExtras().getParcelable("file_bitmap");
        mImage.setImageBitmap(imgBitmap);
        imgLabel = getIntent().getExtras().getString("imgLabel");
        imgPosition = getIntent().getExtras().getInt("imgPosition");
        // Only image label "1" offers the text label; any other value clears and hides it, so the
        // label checks in saveAlarm and pushData fail and the plain image is used.
        if (imgLabel.equals("1")) {
            mLabel.setText(mLabelEdit.getText().toString().trim());
            mLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mLabel.setText("");
            mLabelLayout.setVisibility(View.GONE);
        }
        initRepeatDay();
        initRing();
        initType();
        selectorAlarmTime();
        setLabel();
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet0();
    }

    //按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while iswalling is set and the dialog is showing; any other key,
        // or back with the dialog hidden, clears iswalling and so re-enables the clicks onClick
        // skips.
        if ((keyCode == KeyEvent.KEYCODE_BACK && iswalling) && mDialog.isShowing()) {//当闹钟开始传输时，按返回键，不执行，用户必须等待传输完成，或者传输失败
            return true;
        } else {
            iswalling = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Handled before the iswalling check, so the back arrow still works during a transfer.
        if (v == mLeft) {
            if (isFinishActivity) {
                finish();
            } else {
                isFinishActivity = true;
                mSetAlarmInfoLyout.setVisibility(View.GONE);
                mRight.setVisibility(View.GONE);
            }
        }
        if (iswalling) {
            return;
        }
        if (v == mRepeat) {
            setRepeatDay();
        } else if (v == mRing) {
            // For head codes 2110 and 2010 the ring picker does not open, so ringTxt keeps its
            // default 0; the same check below keeps typeTxt at 1.
            String headCode = SmuuApplication.getApplication().getDeviceModel("code");
            if (headCode.equals("2110") || headCode.equals("2010")) {
                return;
            }
            setRing();
        } else if (v == mType) {
            String headCode = SmuuApplication.getApplication().getDeviceModel("code");
            if (headCode.equals("2110") || headCode.equals("2010")) {
                return;
            }
            setType();
        } else if (v == mDownloadInstall) {
            //推送到手表
            if (!SmuuApplication.getApplication().getCurrConnectState()) {
                showToast(R.string.fragment_device_curr_no);
                return;
            }
            int battery = SmuuApplication.getApplication().getBatteryNum();
            if (battery < 20) {
                showToast(R.string.watch_battery_is_too_low);
                return;
            }
            if (imgBitmap != null) {
                saveAlarm(imgBitmap);
            }
        }
    }

    /**
     * 保存闹钟并推送
     */
    public void saveAlarm(Bitmap bmp) {
        alarmEnList.clear();
        //先判断集合中是否有数据
        List<AlarmEn> alarmEnList1 = SmuuApplication.getApplication().getRemindersEn();
        // The check is for exactly five stored alarms.
        if (alarmEnList1.size() == 5) {
            showToast(R.string.activity_reminders_add_point);
            return;
        }
        if (alarmEnList1.size() > 0) {
            alarmEnList = alarmEnList1;
        }

        isFinishActivity = true;
        AlarmEn alarmEn = new AlarmEn();
        alarmEn.time = time[0];
        String days = "";
        // Builds one character per dayEnList entry in list order, '1' if its id is in addDayList.
        // For example, seven entries with ids 0 and 6 checked give "1000001". repeatTxt is used
        // only when dayEnList is empty.
        if (dayEnList.size() == 0) {
            days = repeatTxt;
        } else {
            for (RepeatDayEn rDayEn : dayEnList) {
                boolean isTrue = false;
                for (int day : addDayList) {
                    if (rDayEn.getId() == day) isTrue = true;
                }
                if (isTrue) {//在就为true
                    days = days + "1";
                } else {
                    days = days + "0";
                }
            }
        }
        alarmEn.days = days;
        alarmEn.ring = String.valueOf(ringTxt);
        alarmEn.type = String.valueOf(typeTxt);
        alarmEn.flag = "1";
        String imgLabel1 = imgLabel;
        // Pads the image label to two digits, so "3" becomes "03" and "12" stays; parseInt throws
        // NumberFormatException for a non-numeric label.
        if (Integer.parseInt(imgLabel) < 10) {
            imgLabel1 = "0" + imgLabel1;
        }
        alarmEn.label = label + imgLabel1;
        //设置图片路径
        byte[] fgByte;
        // The preview starts as the original image. When label text is present and imgLabel is
        // "1", it is replaced by a capture of mImgLayout: 320x200 for head codes 2025, 2125 and
        // 2225, and 368x194 otherwise.
        fgByte = ImageDispose.getByteFromBit3(bmp);
        if (!TextUtils.isEmpty(mLabel.getText().toString().trim()) && imgLabel.equals("1")) {
            //将布局转成bitmap
            String headCode = SmuuApplication.getApplication().getDeviceModel("code");
            int w, h;//设置布局宽度
            if (headCode.equals("2025") || headCode.equals("2125") || "2225".equals(headCode)) {
                w = 320;
                h = 200;
            } else {
                w = 368;
                h = 194;
            }

            Bitmap bitmap = BitmapUtils.getBitmapFromView4(mImgLayout, w, h);
            fgByte = ImageDispose.getByteFromBit3(bitmap);
        }
        // The preview is stored under REMINDERS in the app's external files directory as model +
        // "_" + alarm label + ".png".
        File file = ImageDispose.getFileFromBytes2(fgByte, getExternalFilesDir(null).getAbsolutePath() + "/REMINDERS", SmuuApplication.getApplication().getDeviceModel("model") + "_" + alarmEn.label + ".png");
        alarmEn.imgPath = file.getAbsolutePath();
        // The alarm joins the list now, but the list reaches the application only when the push
        // succeeds.
        alarmEnList.add(alarmEn);
        LogUtils.e("gy_view", "time: " + alarmEn.time + "\tdays: " + alarmEn.days + "\tring: " + alarmEn.ring + "\ttype: " + alarmEn.type + "\tflag: " + alarmEn.flag + "\tlabel: " + alarmEn.label);

        //闹钟数据转成字符串并推送
        setEnToString(alarmEn);
    }

    private void setEnToString(AlarmEn alarmEn) {
        if (alarmEn != null) {
            RemindersEn remindersEn = new RemindersEn();
            remindersEn.label = alarmEn.label;
            // Joins the alarm fields with '|', for example "07:05|1000001|0|1|1".
            remindersEn.alarms = alarmEn.time + "|" + alarmEn.days + "|" + alarmEn.ring + "|" + alarmEn.type + "|" + alarmEn.flag;
            remindersEn.imgPath = alarmEn.imgPath;
            LogUtils.d("gy_view", "RemindersActivity setEnToString remindersEn.label : " + remindersEn.label);
            LogUtils.d("gy_view", "RemindersActivity setEnToString remindersEn.alarms : " + remindersEn.alarms);
            LogUtils.d("gy_view", "RemindersActivity setEnToString remindersEn.imgPath : " + remindersEn.imgPath);
            pushData(remindersEn);
        }
    }

    public void pushData(RemindersEn remindersEn) {
        // Starts the inline spinner, disables the button and sets iswalling; the listener is
        // registered before sending so that the transfer callbacks reach this activity.
        showProgressDialog(true, 1);
        SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(mSmartWallListener);
        Date date = Calendar.getInstance().getTime();
        // Seconds since the epoch, stored big-endian in four bytes: 0x65A1B2C3 becomes 65 A1 B2
        // C3.
        long Time = date.getTime() / 1000;
        byte[] timeByte = new byte[4];
        //时间戳数值
        timeByte[0] = (byte) (Time >>> 24);
        timeByte[1] = (byte) (Time >>> 16);
        timeByte[2] = (byte) (Time >>> 8);
        timeByte[3] = (byte) Time;

        try {
            // The text block is ",label,alarms", padded with '0' until it is at least 2004 UTF-8
            // bytes. ",070503,07:05|1000001|0|1|1" is 27 bytes and gets 1977 zeros; a longer
            // string is neither padded nor cut.
            String alarms = "," + remindersEn.label + "," + remindersEn.alarms;

            while (true) {
                if (alarms.getBytes("utf-8").length < 2004) {
                    alarms = alarms + "0";
                } else {
                    break;
                }
            }

            byte[] alarmsBytes = alarms.getBytes("utf-8");

            // By default the images are rotated -90 degrees, with a 242x131 foreground and a
            // 368x194 background. Head codes 2025, 2125 and 2225 use +90 degrees, 210x131 and
            // 320x200, and these background sizes match the ones saveAlarm uses.
            int degrees = -90;
            int width1 = 242, height1 = 131;
            int width2 = 368, height2 = 194;

            String headCode = SmuuApplication.getApplication().getDeviceModel("code");
            if (headCode.equals("2025") || headCode.equals("2125") || "2225".equals(headCode)) {
                degrees = 90;
                width1 = 210;
                height1 = 131;
                width2 = 320;
                height2 = 200;
            }
            // Bitmap.copy returns new bitmaps, so the scaling and rotation below leave imgBitmap
            // unchanged.
            Bitmap fg_bitmap = imgBitmap.copy(Bitmap.Config.RGB_565, true);//前景图片
            Bitmap bg_bitmap = imgBitmap.copy(Bitmap.Config.RGB_565, true);//背景图片

            fg_bitmap = BitmapUtils.createBitmapBySize(fg_bitmap, width1, height1);
            bg_bitmap = BitmapUtils.createBitmapBySize(bg_bitmap, width2, height2);
            //如果设置了Label
            if (!TextUtils.isEmpty(mLabel.getText().toString().trim()) && imgLabel.equals("1")) {
                fg_bitmap = BitmapUtils.getBitmapFromView4(mImgLayout, width1, height1);
                bg_bitmap = BitmapUtils.getBitmapFromView4(mImgLayout, width2, height2);
            }
            //旋转图片
            fg_bitmap = getRotate90Bitmap(degrees, fg_bitmap);
            bg_bitmap = getRotate90Bitmap(degrees, bg_bitmap);
            //从bitmap中获取不带表头的数组数据
            byte[] fg_imgBytes = SaveBmpUtil.notHeadBytesFromBitmap(fg_bitmap);
            byte[] bg_imgBytes = SaveBmpUtil.notHeadBytesFromBitmap(bg_bitmap);
            fg_imgBytes = SaveBmpUtil.endianBigTolittle(fg_imgBytes);
            bg_imgBytes = SaveBmpUtil.endianBigTolittle(bg_imgBytes);

            int length = 4;
            // The buffer holds the 4 time bytes, then the text block, then the background pixels,
            // and the foreground pixels last.
            byte[] bytes = new byte[length + fg_imgBytes.length + bg_imgBytes.length + alarmsBytes.length];
            System.arraycopy(timeByte, 0, bytes, 0, 4);
            System.arraycopy(alarmsBytes, 0, bytes, length, alarmsBytes.length);
            System.arraycopy(bg_imgBytes, 0, bytes, alarmsBytes.length + length, bg_imgBytes.length);
            System.arraycopy(fg_imgBytes, 0, bytes, alarmsBytes.length + length + bg_imgBytes.length, fg_imgBytes.length);
            LogUtils.i("gy", "timeByte: " + length);
            LogUtils.i("gy", "alarmsBytes: " + alarmsBytes.length);
            LogUtils.i("gy", "bg_imgBytes: " + bg_imgBytes.length);
            LogUtils.i("gy", "fg_imgBytes: " + fg_imgBytes.length);
            LogUtils.i("gy", "bytes: " + bytes.length);

            // Packet count is the size divided by 1024, rounded up: 5000 bytes make 4 full packets
            // plus a remainder, so 5.
            int packageNum = bytes.length / 1024;
            if (bytes.length % 1024 != 0) {
                packageNum += 1;
            }
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetReminderRTK(bytes, 8, String.valueOf(packageNum));
        } catch (Exception e) {
            LogUtils.e("gy", "pushData Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public Bitmap getRotate90Bitmap(int n, Bitmap bitmap) {
        // Rotates by n degrees in either direction; filtering is on to smooth the resampled
        // pixels.
        Matrix matrix = new Matrix();
        matrix.setRotate(n);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap1;
    }

    /**
     * 显示传输进度条
     *
     * @param isShow false 时仅创建弹出框
     * @param i      1、外部显示小的进度条；2、弹出框中的进度条
     */
    private void showProgressDialog(boolean isShow, int i) {
        // There are three modes. With isShow false a fresh empty dialog replaces mDialog. With
        // isShow true and i == 1 the inline spinner starts. With isShow true and any other i,
        // dialog_push_wall is inflated into mDialog, binding mProgressBar and mPoint, which the
        // listener callbacks use.
        if (!isShow) {
            mDialog = new AlertDialog.Builder(this).create();
        } else {
            if (i == 1) {
                mProgressBar1.setVisibility(View.VISIBLE);
                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate2);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                mProgressBar1.setAnimation(operatingAnim);
                mDownloadInstall.setClickable(false);

                iswalling = true;
                setCountDownTimer(mProgressBar1, mDownloadInstall, this);
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_push_wall, null);
                mProgressBar = (NumberProgressBar) view.findViewById(R.id.progressBar);
                mPoint = (TextView) view.findViewById(R.id.point);
                // Touching outside cannot close the transfer dialog; it is dismissed only in
                // isWallSuccessful.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                mDialog.setContentView(view);
                mDownloadInstall.setClickable(true);
            }
        }
    }

    /**
     * 重复日期初始化数据
     */
    private void initRepeatDay() {
        // This resource text is the fallback days string that saveAlarm uses only when dayEnList
        // is empty.
        repeatTxt = getString(R.string.device_set_alarm_clock_day_zero);//默认值

        if (dayEnList.size() > 0) dayEnList.clear();
        for (int i = 0; i < RepeatAlarmInfoRIDUtil.dayList.length; i++) {
            RepeatDayEn rDayEn = new RepeatDayEn();
            // Ids equal list positions; saveAlarm and the OK handler match addDayList entries
            // against these ids.
            rDayEn.setId(i);
            rDayEn.setDay(getString(RepeatAlarmInfoRIDUtil.dayList[i]));
            rDayEn.setChecked(false);
            dayEnList.add(rDayEn);
        }
    }

    /**
     * 铃声初始化数据
     */
    private void initRing() {
        // Builds one entry per ringStrs slot, the resource text followed by 1 to 5; ringTxt 0
        // selects the first.
        if (ringList != null) ringList.clear();
        for (int i = 1; i <= ringStrs.length; i++) {
            ringList.add(getString(R.string.device_set_alarm_clock_ring) + i);
        }
    }

    /**
     * 类型初始化数据
     */
    private void initType() {
        // Adds without clearing, and is called once from initData.
        typeList.add(getString(R.string.device_set_alarm_clock_type1));
        typeList.add(getString(R.string.device_set_alarm_clock_type2));
        typeList.add(getString(R.string.device_set_alarm_clock_type3));
    }

    /**
     * 设置重复日期
     */
    public void setRepeatDay() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_repeat_day, null);
        builder.setView(view);
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        Button mCancel = (Button) view.findViewById(R.id.cancel);
        Button mOk = (Button) view.findViewById(R.id.ok);
        // Checkbox changes replace entries with new RepeatDayEn objects instead of changing them,
        // so these shallow copies keep the states from when the dialog opened.
        final List<RepeatDayEn> savedDayEnList = new ArrayList<>(dayEnList);
        final List<Integer> savedAddDayList = new ArrayList<>(addDayList);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        RepeatAlarmDayAdapter adapter = new RepeatAlarmDayAdapter(this);
        // The adapter gets dayEnList itself, so the set() calls below change the rows it shows.
        adapter.setData(dayEnList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnCheckedChangeListener(new RepeatAlarmDayAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RepeatDayEn rDayEn, int position, CompoundButton buttonView, boolean isChecked) {
                LogUtils.e("gy_view", "rDayEnList position: " + position);
                if (isChecked) {
                    RepeatDayEn ee = new RepeatDayEn();
                    ee.setId(rDayEn.getId());
                    ee.setDay(rDayEn.getDay());
                    ee.setChecked(true);
                    dayEnList.set(position, ee);
                    addDayList.add(rDayEn.getId());
                } else {
                    RepeatDayEn ee = new RepeatDayEn();
                    ee.setId(rDayEn.getId());
                    ee.setDay(rDayEn.getDay());
                    ee.setChecked(false);
                    dayEnList.set(position, ee);
                    // Boxed as Integer so remove(Object) drops the day id by value; with an int,
                    // remove(int) would treat it as an index.
                    Integer de = rDayEn.getId();
                    addDayList.remove(de);
                }
            }
        });
        // Cancel restores dayEnList and addDayList to their state when the dialog opened, then
        // dismisses.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayEnList.clear();
                dayEnList.addAll(savedDayEnList);
                addDayList.clear();
                addDayList.addAll(savedAddDayList);
                dialog.dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorting makes the summary list days in id order. No days checked shows the
                // one-time text, as many as dayEnList shows the every-day text, and otherwise the
                // names are joined with commas, so ids 1 and 3 give "name1,name3".
                Collections.sort(addDayList);
                for (int day : addDayList) {
                    LogUtils.e("gy_view", "addDayList day: " + day);
                }
                LogUtils.e("gy_view", "dayEnList.size: " + dayEnList.size() + ",addDayList.size: " + addDayList.size());
                //如果都不选，代表单次
                if (addDayList.size() == 0) {
                    mRepeatTxt.setText(R.string.device_set_alarm_clock_day_zero);
                } else if (addDayList.size() == dayEnList.size()) {   //如果全选，代表每天
                    mRepeatTxt.setText(R.string.device_set_alarm_clock_day_all);
                } else {
                    String days = "";
                    for (int i = 0; i < addDayList.size(); i++) {
                        for (RepeatDayEn rDayEn1 : dayEnList) {
                            if (addDayList.get(i) == rDayEn1.getId()) {
                                if (i == addDayList.size() - 1) {
                                    days = days + rDayEn1.getDay();
                                    break;
                                } else {
                                    days = days + rDayEn1.getDay() + ",";
                                }
                            }
                        }
                    }
                    mRepeatTxt.setText(days);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        // The transparent window background leaves only the inflated layout visible; setRing and
        // setType do the same.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setRing() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ring, null);
        builder.setView(view);
        Dialog dialog = builder.show();
        ListView mListView = (ListView) view.findViewById(R.id.listView);
        RingAlarmAdapter adapter = new RingAlarmAdapter(this);
        adapter.setData(ringList, ringTxt);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnClickListener(new RingAlarmAdapter.OnClickListener() {
            @Override
            public void OnClick(int position, View v) {
                // Stores the zero-based position; picking the third ring sends "2" in the alarm
                // string.
                ringTxt = position;
                mRingTxt.setText(ringList.get(ringTxt));
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_type, null);
        builder.setView(view);
        Dialog dialog = builder.show();
        ListView mListView = (ListView) view.findViewById(R.id.listView);
        TypeAlarmAdapter adapter = new TypeAlarmAdapter(this);
        adapter.setData(typeList, typeTxt);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnClickListener(new TypeAlarmAdapter.OnClickListener() {
            @Override
            public void OnClick(int position, View v) {
                // Same as setRing: picking the first type sends "0".
                typeTxt = position;
                mTypeTxt.setText(typeList.get(typeTxt));
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 时间选择监听
     */
    private void selectorAlarmTime() {
        // Seeds time and label from the picker's starting value, so saving without moving the
        // picker still has a time.
        getTime(mTimePicker.getHour(), mTimePicker.getMinute());
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                getTime(hour, minute);
            }
        });
    }

    public void getTime(int hour, int minute) {
        String hour1 = String.valueOf(hour);
        // Pads both parts to two digits: 7 and 5 give label "0705" and time "07:05".
        if (hour < 10) {
            hour1 = "0" + hour1;
        }
        String minute1 = String.valueOf(minute);
        if (minute < 10) {
            minute1 = "0" + minute1;
        }
        label = hour1 + minute1;
        time[0] = hour1 + ":" + minute1;
        LogUtils.e("gy_view", "TimePicker: " + hour1 + ":" + minute1);
    }

    private void setLabel() {
        mLabelEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the typed text into mLabel, whose non-empty text is what saveAlarm and
                // pushData check before capturing mImgLayout.
                mLabel.setText(s.toString());
            }
        });
    }

    /**
     * 推送进度监听
     */
    private final SmuuBluetoothManager.onSmartWallListener mSmartWallListener = new SmuuBluetoothManager.onSmartWallListener() {
        @Override
        public void showDialog() {
            // Moves from the inline spinner to the dialog's progress bar, starting at 0.
            showProgressDialog(true, 2);
            mProgressBar.setProgress(0);
            mProgressBar1.setVisibility(View.GONE);
            mProgressBar1.clearAnimation();
            mPoint.setText(R.string.fragment_smart_text);
        }

        @Override
        public void isWallSuccessful(boolean type) {
            // Only success saves alarmEnList to the application; both outcomes dismiss the dialog
            // and clear iswalling.
            if (type) {
                mProgressBar.setProgress(100);
                showToast(R.string.fragment_smart_tuisong_text);
                //保存闹钟列表
                SmuuApplication.getApplication().setRemindersEn(alarmEnList);
            } else {
                showToastLong(R.string.fragment_smart_tuisong_erorr_p_re);
            }
            mDialog.dismiss();
            iswalling = false;
        }

        @Override
        public void lowBattery() {
            // Stops the inline spinner and clears iswalling without touching mDialog.
            mProgressBar1.setVisibility(View.GONE);
            mProgressBar1.clearAnimation();
            iswalling = false;
        }

        @Override
        public void setProgress(int progress) {
            // Opens the transfer dialog if a progress update arrives before showDialog.
            if (!mDialog.isShowing()) {
                showProgressDialog(true, 2);
            }
            mProgressBar.setProgress(progress);
        }
    };
}
