/*
 * Lets the user pick, crop and send one of two payment code images, stored under the app's
 * external files directory as crop_payment_wx.jpg and crop_payment_ali.jpg. Tapping a slot's image
 * or marker sets payNum and selectorUri, then openAlbum starts an image picker (request 2). Its
 * result starts a crop (request 3), whose output is loaded into that slot's ImageButton. On
 * Android 10 and above the crop goes to a new MediaStore entry, which is copied into the app
 * directory and then deleted. The two check boxes act as one choice kept in paySelector, and the
 * send button pushes the chosen file's bytes through pushBTSPP.
 */
package com.obveria.imfit.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.FileUtil;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LogUtils;

import java.io.File;

/**
 * @ClassName PaymentManagementActivity
 * @Description: 收款码管理
 */

public class PaymentManagementActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView mWeixin;
    private ImageButton mWxQc;
    private ImageView mWx_point;
    private TextView mAlipay;
    private ImageButton mAlipayQc;
    private ImageView mAlipay_point;
    private CheckBox mCheckBoxWx;
    private CheckBox mCheckBoxAlipay;
    private Button mSendQc;
    /**
     * Fixed file URIs of the two saved crops, built when the activity object is created. initData
     * and sendImg read them, and below Android 10 the crop writes straight into them.
     */
    private Uri imageUri = Uri.fromFile(new File(SmuuApplication.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/PAYMENT/crop_payment_wx.jpg"));
    private Uri imageUri2 = Uri.fromFile(new File(SmuuApplication.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/PAYMENT/crop_payment_ali.jpg"));
    /**
     * Target of the pending crop: onClick sets it to the slot's file URI, and on Android 10 and
     * above onActivityResult replaces it with the inserted MediaStore URI.
     */
    private Uri selectorUri = null;
    /**
     * Slot being edited, 0 for wx and 1 for ali. It must hold from the click through both activity
     * results, because request 3 uses it to choose the ImageButton.
     */
    private int payNum = 0;
    /**
     * Slot to send: -1 for none, 0 for wx, 1 for ali.
     */
    private int paySelector = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_payment);

        initTitleBarView();

        initView();

        initData();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_device_pay_manage);
        mWeixin = (TextView)findViewById(R.id.weixin);
        mWxQc = (ImageButton)findViewById(R.id.wx_qc);
        mWx_point = (ImageView)findViewById(R.id.wx_point);
        mAlipay = (TextView)findViewById(R.id.alipay);
        mAlipayQc = (ImageButton)findViewById(R.id.alipay_qc);
        mAlipay_point= (ImageView)findViewById(R.id.alipay_point);
        mCheckBoxWx = (CheckBox)findViewById(R.id.checkBox_wx);
        mCheckBoxAlipay = (CheckBox)findViewById(R.id.checkBox_alipay);
        mSendQc = (Button)findViewById(R.id.send_qc);

        mWxQc.setOnClickListener(this);
        mWx_point.setOnClickListener(this);
        mAlipayQc.setOnClickListener(this);
        mAlipay_point.setOnClickListener(this);
        mCheckBoxWx.setOnCheckedChangeListener(this);
        mCheckBoxAlipay.setOnCheckedChangeListener(this);
        mSendQc.setOnClickListener(this);
    }

    private void initData() {
        // A slot's button is made visible only when its saved file decodes, so a slot with no
        // saved crop keeps its layout visibility.
        Bitmap bparyWx = ImageDispose.getBitmapFromUri(this , imageUri);
        Bitmap bparyAli = ImageDispose.getBitmapFromUri(this , imageUri2);
        if(bparyWx != null){
            mWxQc.setVisibility(View.VISIBLE);
            mWxQc.setImageBitmap(bparyWx);
        }
        if(bparyAli != null){
            mAlipayQc.setVisibility(View.VISIBLE);
            mAlipayQc.setImageBitmap(bparyAli);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView == mCheckBoxWx){
            if(isChecked){
                // Unchecking the other box calls this listener again, which sets paySelector to
                // -1. The assignment below runs after that nested call, so the final value is the
                // box just checked. For example, with ali checked, checking wx first gives -1 from
                // ali's callback and then 0.
                mCheckBoxAlipay.setChecked(!isChecked);
            }
            // paySelector records the box touched last, or -1 when that box was unchecked.
            paySelector = isChecked ? 0 : -1;
        } else if(buttonView == mCheckBoxAlipay){
            if(isChecked){
                mCheckBoxWx.setChecked(!isChecked);
            }
            paySelector = isChecked ? 1 : -1;
        }
    }

    @Override
    public void onClick(View v) {
        // A slot's marker and its image lead to the same pick flow; the two slots differ only in
        // payNum and the target URI.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.wx_point:
                payNum = 0;
                selectorUri = imageUri;
                openAlbum();
                break;
            case R.id.wx_qc:
                payNum = 0;
                selectorUri = imageUri;
                openAlbum();
                break;
            case R.id.alipay_point:
                payNum = 1;
                selectorUri = imageUri2;
                openAlbum();
                break;
            case R.id.alipay_qc:
                payNum = 1;
                selectorUri = imageUri2;
                openAlbum();
                break;
            case R.id.send_qc:
                // Nothing is sent unless a box is checked.
                if(paySelector == -1){
                    showToast(R.string.activity_payment_management_not_select_qc);
                } else if(paySelector == 0){
                    sendImg(imageUri);
                } else{
                    sendImg(imageUri2);
                }
                break;
        }
    }

    private void sendImg(Uri uri) {
        LogUtils.d("gy","imageUri path: " + uri.getEncodedPath());
        // The file URI's encoded path is used as a plain file path, so this reads the saved crop
        // on disk, not the ImageButton's bitmap.
        byte [] bytes = ImageDispose.getByteFromPath2(uri.getEncodedPath());
        // A missing or unreadable file gives null and ends here with an error toast.
        if (bytes == null) {
            LogUtils.e("gye","PaymentManagementActivity sendImg get IMG error");
            showToast(R.string.activity_payment_management_get_error);
            return;
        }
        pushBTSPP(bytes, R.string.activity_base_push_bt_spp_success,R.string.activity_base_no_connect_bt);
    }

    public void openAlbum() {
        // The directory must exist before a crop can be written into a slot file below Android 10.
        File path = new File(getExternalFilesDir(null).getAbsolutePath()+"/PAYMENT");//这里一定要是目录
        if (!path.exists()) {
            // 创建文件夹
            path.mkdirs();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // If no app can handle the pick, nothing starts and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("gy","requestCode: " + requestCode + ", resultCode: " + resultCode);
        if (resultCode == RESULT_OK) {
            // Only "1" selects the taller 240 by 280 output; any other value gives 240 by 240.
            String deviceType = SmuuApplication.getApplication().getDeviceModel("dial");
            if (requestCode == 2) {  //相册
                if (data != null) {
                    Uri uri = data.getData();
                    //对相册返回的Uri数据进行裁剪
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", true);
                    //华为手机单独设置裁剪比例
                    if (Build.MANUFACTURER.equals("HUAWEI")) {
                        intent.putExtra("aspectX", 9998);
                        intent.putExtra("aspectY", 9999);
                    } else {
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                    }
                    // 裁剪框的绝对值尺寸
                    if (deviceType.equals("1")) {
                        intent.putExtra("outputX", 240);
                        intent.putExtra("outputY", 280);
                    } else {
                        intent.putExtra("outputX", 240);
                        intent.putExtra("outputY", 240);
                    }
                    // With return-data false the crop app writes its result to EXTRA_OUTPUT
                    // instead of returning a bitmap in the intent, so request 3 reads from
                    // selectorUri.
                    intent.putExtra("return-data", false);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出的格式
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // android 10 以上
                        //裁剪结果输出到媒体库中新建的URI
                        ContentValues contentValues = new ContentValues();
                        String fileName = (payNum > 0)? "crop_payment_ali.jpg": "crop_payment_wx.jpg";
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        // selectorUri now points to the new MediaStore entry, named after the slot
                        // by payNum, and no longer to the slot file.
                        selectorUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, selectorUri);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, selectorUri);
                    }
                    // Request code 3 sends the crop result to the second branch below.
                    startActivityForResult(intent, 3);
                } else {
                    showToast(R.string.activity_user_info_get_img_failure);
                }
            } else if (requestCode == 3) {
                LogUtils.i("gy","==aaaa: get image success");
                LogUtils.i("gy" ,"selectorUri: " + selectorUri.getPath());
                LogUtils.i("gy" ,"imageUri: " + imageUri.getPath());
                // tmpUri starts as the crop target; on Android 10 and above it is replaced by the
                // file the entry was copied to.
                Uri tmpUri = selectorUri;
                Bitmap bpary = null;
                // android 10 及以上，将裁剪结果复制到 getExternalFilesDir() 下再读取
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String payChatReference = "";
                    if (payNum > 0) {
                        payChatReference= "/PAYMENT/crop_payment_ali.jpg";
                    } else {
                        payChatReference = "/PAYMENT/crop_payment_wx.jpg";
                    }
                    // The relative path given here is the same suffix used by imageUri and
                    // imageUri2, the files that initData and sendImg read.
                    tmpUri = Uri.fromFile(FileUtil.uriToFile(this, selectorUri, payChatReference));
                    bpary = ImageDispose.getExternalFilesDirUriBitmap(PaymentManagementActivity.this , tmpUri);
                    // The temporary MediaStore entry is deleted once it has been copied.
                    getContentResolver().delete(selectorUri, null, null);
                } else {
                    // Below Android 10 the crop was written directly to the slot file, so it is
                    // decoded from there.
                    bpary = ImageDispose.getBitmapFromUri(PaymentManagementActivity.this , tmpUri);
                }
                LogUtils.e("gy", "setPaymentImg Path: " + tmpUri.getEncodedPath());
                LogUtils.d("gy", "payNum: " + payNum);
                // payNum decides the slot: 0 updates wx, and any other value updates ali.
                if(payNum == 0){
                    mWxQc.setVisibility(View.VISIBLE);
                    mWxQc.setImageBitmap(bpary);
                } else{
                    mAlipayQc.setVisibility(View.VISIBLE);
                    mAlipayQc.setImageBitmap(bpary);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling either the pick or the crop shows the same failure toast; other result
            // codes are ignored.
            showToast(R.string.activity_user_info_get_img_failure);
        }
    }
}
