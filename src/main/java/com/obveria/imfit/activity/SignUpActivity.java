/*
 * Runs sign-up by phone number or email on a single screen: the user can request an SMS code, then
 * register either with that code or through a quick path that sends a fixed code instead. Both
 * requests go through the shared CallManager, whose string callback parses the reply JSON and
 * posts a Message whose what is the server result_code and whose obj is the reply protocol.
 * mHandler turns those messages into toasts, the resend countdown, or finishing the screen. After
 * a successful quick registration the screen checks the storage or media-image permission, which
 * may take a two-step explanation dialog and an EasyPermissions request. It then offers to save
 * the new credentials, as a JSON file below Android 11 or as a picture in the gallery from Android
 * 11 on.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SoftKeyboardUtil;
import com.obveria.imfit.view.PermissionDialog;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SignUpActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private CallManager.ResponseBodyString mResponseBodyString;
    private EditText mUsername, mEncode, mPassword, mAgainPassword;
    private TextView mQuickRegister;
    private CheckBox mIsAgree;
    private TextView mUserAgreement, mPrivacyPolicy;
    private Button mRegister;
    private TextView mCacel, mHelp;
    /**
     * Error kinds that wrongFormat maps to a field error or a toast. Value 7 is not used.
     */
    private final int PHONE = 0, EMAIL = 1, REGIS = 2, PASSW = 3, AGAIN = 4, HINTS = 5, NULL_P_E = 6, PASSW_AGAIN_ERROR = 8;
    /**
     * MSG_SIGNUP_RORR, MSG_SIGNUP and MSG_PADMIS equal the server result_code values 0, 1 and 2,
     * because the parsed code is posted directly as msg.what.
     */
    private static final int MSG_SIGNUP_RORR = 0;
    private static final int MSG_SIGNUP = 1;
    private AlertDialog permissionDialog;
    /**
     * Holds a single entry that initRequiredPermission overwrites on Android 13 and later, so the
     * later permission request uses whatever that check left here.
     */
    private final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int MSG_PADMIS = 2;
    private static final int MSG_USEMIS = 3;
    private boolean isQuickRegister = false;
    private ImageView mIcsms;
    private ProgressBar mLoading;
    /**
     * Counts down 60 seconds in 1-second ticks to stop the SMS code from being requested again at
     * once.
     */
    private final CountDownTimerSupport mTimer = new CountDownTimerSupport(60 * 1000, 1000);
    private String userName, password;
    private LinearLayout mEditLayout;
    private TextView mGetCode;
    private static final int MSG_OTHERR = 9;
    /**
     * The callback runs on the looper of the thread that builds the activity, so the network
     * callback can touch views only through these messages. A Handler.Callback that returns false
     * for an unknown what lets the message fall through unhandled.
     */
    private final Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each reply ends the request, so the spinner is hidden before the message kind is
            // checked.
            mLoading.setVisibility(View.GONE);
            // Empty messages (500 and MSG_OTHERR) carry no obj, so protocol is null there and only
            // the branches that never read it may handle them.
            String protocol = (String) msg.obj;
            if (msg.what == MSG_SIGNUP) {
                if (protocol.equals(RequestConfig2.getInstance().GET_REGISTER_RETURN)) {
                    showToast(R.string.activity_signup_error_send_code_success);
                    mIcsms.setVisibility(View.GONE);
                    // The SMS icon stays hidden until the countdown's onFinish shows it again.
                    mTimer.start();
                } else if (protocol.equals(RequestConfig2.getInstance().REGISTER_RETURN)) {
                    showToast(R.string.activity_loing_user_resgit_success);
                    // The credentials stored here were saved by submit only after every check
                    // passed.
                    SmuuApplication.getApplication().setUserId(userName);
                    SmuuApplication.getApplication().setPwd(password);
                    if (isQuickRegister) {
                        // Must run before the dialog path below, because it may replace the
                        // permission in the permissions array that the later request sends.
                        boolean isGranted = initRequiredPermission();
                        if (isGranted) {
                            saveUserInfo();
                        } else {
                            // Counts dialog clicks: the first positive click (num1 == 1) only
                            // swaps in the second title and text, and the second click requests
                            // the permission.
                            AtomicInteger num = new AtomicInteger(0);
                            permissionDialog = PermissionDialog.show(getContext(), R.string.permissions_sign_up_title1, R.string.permissions_sign_up_text1, (dialog, title, msg1, num1) -> {
                                if (num1 == 1) {
                                    if (num.get() == 0) {
                                        title.setText(R.string.permissions_sign_up_title2);
                                        msg1.setText(R.string.permissions_sign_up_text2);
                                        num.set(1);
                                    } else {
                                        dialog.dismiss();
                                        // Request code 100 is what onPermissionsGranted checks
                                        // before it calls saveUserInfo.
                                        EasyPermissions.requestPermissions(SignUpActivity.this, getString(R.string.permissions_write_external_storage4),
                                                100, permissions);
                                    }
                                }
                            }, 1);
                        }
                    } else {
                        // A normal registration has nothing to save, so the screen closes straight
                        // away.
                        finish();
                    }
                }
            } else if (msg.what == MSG_SIGNUP_RORR) {
                if (protocol.equals(RequestConfig2.getInstance().GET_REGISTER_RETURN)) {
                    showToast(R.string.activity_signup_error_send_code_failure);
                } else if (protocol.equals(RequestConfig2.getInstance().REGISTER_RETURN)) {
                    showToast(R.string.activity_loing_user_resgit_failure);
                }
            } else if (msg.what == MSG_PADMIS) {
                if (protocol.equals(RequestConfig2.getInstance().GET_REGISTER_RETURN)) {
                    showToast(R.string.activity_loing_user_again);
                } else if (protocol.equals(RequestConfig2.getInstance().REGISTER_RETURN)) {
                    showToast(R.string.activity_loing_code_error);
                }
            } else if (msg.what == 500) {
                showToast(R.string.activity_http_failed);
            } else if (msg.what == MSG_OTHERR) {
                LogUtils.e("wl", "SignUpActivity 解析服务器数据错误");
                showToast("SignUpActivity Parsing server data error 解析服务器数据错误");
            } else {
                // Covers any result_code other than 0, 1 or 2, for example 3, which is dropped
                // without a toast.
                return false;
            }

            return true;
        }
    }).get());

    @AfterPermissionGranted(100)
    private boolean initRequiredPermission() {
        //判斷版本，Android 13 起改用媒體圖片權限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // SDK levels above S_V2 (API 32) mean Android 13 or later, where the check and the
            // request use the media-image permission instead of external storage.
            permissions[0] = Manifest.permission.READ_MEDIA_IMAGES;
        }
        // Returns true only if every entry in the array is already granted.
        return EasyPermissions.hasPermissions(this, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setContext(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving the destroyed
        // activity's window.
        if (null != permissionDialog && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // Removing queued messages stops replies that arrive late from updating views after
        // destruction, and stopping the timer ends its ticks.
        mHandler.removeCallbacksAndMessages(null);
        mTimer.stop();
    }

    private void initView() {
        mUsername = findViewById(R.id.username);
        mEncode = findViewById(R.id.encode);
        mIcsms = findViewById(R.id.ic_sms);
        mGetCode = findViewById(R.id.getCode);

        mPassword = findViewById(R.id.password);
        mAgainPassword = findViewById(R.id.againPassword);
        mEditLayout = findViewById(R.id.editLayout);

        mLoading = findViewById(R.id.loading);

        mRegister = findViewById(R.id.register);
        mQuickRegister = findViewById(R.id.quickRegister);
        mIsAgree = findViewById(R.id.isAgree);
        mUserAgreement = findViewById(R.id.userAgreement);
        mPrivacyPolicy = findViewById(R.id.privacyPolicy);

        mCacel = findViewById(R.id.cacel);
        mHelp = findViewById(R.id.help);

        mGetCode.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mQuickRegister.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mPrivacyPolicy.setOnClickListener(this);

        mCacel.setOnClickListener(this);
        mHelp.setOnClickListener(this);

        // The timer is only configured here and started when a code-request reply reports success.
        mTimer.setOnCountDownTimerListener(onCountDownTimerListener);
    }

    private void initData() {
        // Parses every reply into a Message for mHandler. A protocol that matches neither known
        // value posts nothing, so the spinner stays visible.
        mResponseBodyString = new CallManager.ResponseBodyString() {
            @Override
            public void onResponseString(String results) {
                LogUtils.d("wl", "SignUpActivity onResponseString 1: " + results);
                // A missing key or a non-numeric result_code (JSONException or
                // NumberFormatException) ends up in the catch and posts MSG_OTHERR.
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    Message msg = Message.obtain();
                    if (jsonObject.getString("protocol").equals(RequestConfig2.getInstance().GET_REGISTER_RETURN)) {
                        //获取短信验证码返回//1成功 0失败 2已注册
                        msg.obj = RequestConfig2.getInstance().GET_REGISTER_RETURN;
                        // For example, a reply with result_code "2" becomes what 2 (MSG_PADMIS),
                        // which for this protocol means already registered.
                        msg.what = Integer.parseInt(jsonObject.getString("result_code"));
                        mHandler.sendMessage(msg);
                    } else if (jsonObject.getString("protocol").equals(RequestConfig2.getInstance().REGISTER_RETURN)) {
                        //注册短信码返回//1成功  0失败  2验证码错误
                        msg.obj = RequestConfig2.getInstance().REGISTER_RETURN;
                        msg.what = Integer.parseInt(jsonObject.getString("result_code"));
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    //数据解析失败
                    mHandler.sendEmptyMessage(MSG_OTHERR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                //请求失败返回
                LogUtils.d("wl", "SignUpActivity onFailure");
                // Posted as an empty message, so the handler gets no protocol for this case.
                mHandler.sendEmptyMessage(500);
            }
        };
    }

    public OnCountDownTimerListener onCountDownTimerListener = new OnCountDownTimerListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 42000 ms left shows as "42S". Integer division drops the part below a
            // second.
            mGetCode.setText(String.valueOf(millisUntilFinished / 1000) + "S");
        }

        @Override
        public void onFinish() {
            // Clearing the text and showing the icon again lets the user request a new code.
            mGetCode.setText("");
            mIcsms.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.getCode) {
            // Empty input is checked first, so judgeFormat never sees an empty string.
            String phone = mUsername.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                mUsername.requestFocus();
                wrongFormat(NULL_P_E);
                return;
            }
            if (judgeFormat(phone)) {
                // The shared CallManager keeps one response callback, so this screen sets its own
                // again before each request.
                CallManager.getCallManager().setResponseBodyString(mResponseBodyString);
                // judgeFormat already stripped spaces from the field, but the local string still
                // has them, so they are removed again here.
                CallManager.getCallManager().httpGetResgisterVCode(phone.replace(" ", ""));
            }
        } else if (i == R.id.register) {//注册并登陆
            submit(false);
        } else if (i == R.id.quickRegister) {//快速注册并登陆
            submit(true);
        } else if (i == R.id.userAgreement) {
            startActivity(this, UserAgreementActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (i == R.id.privacyPolicy) {
            startActivity(this, PrivacyPolicyActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (i == R.id.cacel) {
            finish();
            mTimer.isFinish();
            mIcsms.setVisibility(View.VISIBLE);
        } else if (i == R.id.help) {
            startActivity(this, HelpActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        }
    }

    private void submit(boolean isQuickRegister) {
        // validate
        String phone = mUsername.getText().toString().trim();
        // Checks run in field order and stop at the first failure, which gets focus: account,
        // code, password length, confirmation, matching passwords, then the agreement box.
        if (TextUtils.isEmpty(phone)) {
            mUsername.requestFocus();
            wrongFormat(NULL_P_E);
            return;
        }

        if (!judgeFormat(phone)) return;
        // judgeFormat changed only the field, so the value sent on still needs its spaces removed.
        phone = phone.replace(" ", "");

        String encode = mEncode.getText().toString().trim();
        if (!isQuickRegister) {
            if (TextUtils.isEmpty(encode)) {
                mEncode.requestFocus();
                wrongFormat(REGIS);
                return;
            }
        } else {
            // Quick registration ignores the code field and always sends this fixed value.
            encode = "smt-link666";
        }

        String password = mPassword.getText().toString().trim();
        // Accepts 6 to 20 characters after trimming. For example, "abc12" (5 characters) fails and
        // marks the password field.
        if (password.length() < 6 || password.length() > 20) {
            mPassword.requestFocus();
            wrongFormat(PASSW);
            return;
        }

        String checkPassword = mAgainPassword.getText().toString().trim();
        if (TextUtils.isEmpty(checkPassword)) {
            mAgainPassword.requestFocus();
            wrongFormat(AGAIN);
            return;
        }
        if (!password.equals(checkPassword)) {
            mAgainPassword.requestFocus();
            wrongFormat(PASSW_AGAIN_ERROR);
            return;
        }

        // The keyboard is hidden before the agreement check, so a missing tick shows its toast
        // with the keyboard already closed.
        SoftKeyboardUtil.hideSoftKeyboard(getCurrentFocus(), true);

        if (!mIsAgree.isChecked()) {
            wrongFormat(HINTS);
            return;
        }

        // The fields are written only after validation, so the success handler never sees values
        // from a rejected attempt.
        this.isQuickRegister = isQuickRegister;
        this.userName = phone;
        this.password = password;

        mLoading.setVisibility(View.VISIBLE);
        CallManager.getCallManager().setResponseBodyString(mResponseBodyString);
        CallManager.getCallManager().httpRegisterLogin(phone, password, encode);
    }

    private boolean judgeFormat(String phone) {
        // Rewrites the field without spaces, so the user sees the value that will actually be
        // sent.
        if (phone.contains(" ")) {
            phone = phone.replace(" ", "");
            mUsername.setText(phone);
        }
        int num;
        boolean flag;
        if (phone.contains("@")) {//正则匹配邮箱
            flag = CallManager.getCallManager().isEmail(phone);
            num = EMAIL;
        } else {//匹配号码
            flag = CallManager.getCallManager().isPhoneNumber(phone);
            num = PHONE;
        }

        if (!flag) {
            mUsername.requestFocus();
            wrongFormat(num);
        }
        return flag;
    }

    /**
     * REGIS and HINTS show a toast. The other kinds set an error on the field they concern, and
     * unknown kinds do nothing.
     */
    private void wrongFormat(int typeId) {
        if (typeId == PHONE) {
            setEditTextSetErorrTitleColor(mUsername, -1, getResources().getString(R.string.activity_login_phone));
        } else if (typeId == EMAIL) {
            setEditTextSetErorrTitleColor(mUsername, -1, getResources().getString(R.string.activity_login_email));
        } else if (typeId == REGIS) {
            showToast(R.string.activity_login_code);
        } else if (typeId == PASSW) {
            setEditTextSetErorrTitleColor(mPassword, -1, getResources().getString(R.string.activity_login_six_pass));
        } else if (typeId == AGAIN) {
            setEditTextSetErorrTitleColor(mAgainPassword, -1, getResources().getString(R.string.activity_login_input_pwd_repeat));
        } else if (typeId == PASSW_AGAIN_ERROR) {
            setEditTextSetErorrTitleColor(mAgainPassword, -1, getResources().getString(R.string.activity_signup_error_again_pass_error));
        } else if (typeId == HINTS) {
            showToast(R.string.activity_login_hint3);
        } else if (typeId == NULL_P_E) {
            setEditTextSetErorrTitleColor(mUsername, -1, getResources().getString(R.string.activity_login_phone_email_null));
        }
    }

    private void saveFileForJson(String userName, String pwd) {
        BufferedOutputStream bos = null;
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", userName);
            jsonObject.put("pwd", pwd);

            // Encoded with the platform default charset.
            byte[] b = jsonObject.toString().getBytes();

            // Creates the outputFile directory path first so that opening the file below does not
            // fail because its parent is missing.
            File filePath = new File(outputFile);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            // The name is joined to outputFile with no separator, so the file ends up inside that
            // directory only if outputFile ends with one.
            File file = new File(outputFile + "u.json");
            FileOutputStream stream = new FileOutputStream(file);
            bos = new BufferedOutputStream(stream);

            bos.write(b);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("gye", "saveFileForJson JSONException: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "saveFileForJson Exception: " + e.getMessage());
        } finally {
            // Only the buffered stream is closed. Closing it flushes the bytes and also closes the
            // FileOutputStream it wraps.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    public void saveUserInfo() {
        // Shows the new credentials and, on OK, stores them. Both buttons dismiss the dialog and
        // close the screen, so this is the last step of quick registration.
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_signup_save_user_info, null);
        localBuilder.setTitle(R.string.activity_signup_save_user_info_title);

        // Below Android 11 (API 30) the dialog is text only and OK writes a file. From Android 11
        // on it shows the filled-in layout, which OK captures as an image.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            localBuilder.setMessage(R.string.activity_signup_save_user_info_msg1);
        } else {
            localBuilder.setMessage(R.string.activity_signup_save_user_info_msg2);
            // The view is drawn in the dialog, so by the time OK is pressed it has a measured size
            // for the bitmap below.
            localBuilder.setView(view);

            TextView username = view.findViewById(R.id.username);
            TextView password = view.findViewById(R.id.password);
            username.setText(userName);
            password.setText(this.password);
        }

        localBuilder.setPositiveButton(R.string.dialog_prompt_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This check matches the one that built the dialog, so only the image branch uses
                // the view, which is attached only in that case.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    saveFileForJson(userName, password);
                } else {
                    //新建一张空白图
                    Bitmap temBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                    //新建一个画布，将空白图放入画布
                    Canvas canvas = new Canvas(temBitmap);

                    //将需要保存的视图渲染到图上
                    view.draw(canvas);

                    //通过 MediaStore 将图片保存到系统相册
                    Uri temUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), temBitmap, "UesrInfo", "UesrInfo"));
                }
                // Closing the screen right after saving returns the user to whatever opened
                // sign-up.
                dialog.dismiss();
                finish();
            }
        });

        localBuilder.setNegativeButton(R.string.dialog_prompt_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        localBuilder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 100 leads to the save dialog.
        if (requestCode == 100) {
            saveUserInfo();
        }
    }

    /**
     * A denial leaves the registered user on this screen and offers no save dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
