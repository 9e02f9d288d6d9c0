/*
 * Login screen that checks an email or phone number and a 6 to 20 character password, then sends
 * them through the shared CallManager. On success it fetches the user profile to choose between
 * the main screen and SettingInfo1Activity. Each network reply comes into one ResponseBodyString
 * callback, which parses the JSON and posts a Message to mHandler, and all UI work happens in that
 * handler. A MSG_LONGIN reply stores the account and login state and then requests user info
 * through the same callback. After the info reply the callback is removed from CallManager. Until
 * the statement flag is set, a WebView overlay must be accepted before the three SDK init calls
 * run.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SoftKeyboardUtil;
import com.obveria.imfit.util.SystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
    /**
     * Literal account name that skips the phone/email format check in judgeFormat. The password
     * length and agreement checks still apply to it.
     */
    private final String TEST_ACCOUNT = "TEST_ACCOUNT";

    /**
     * Error kinds passed to wrongFormat to pick the field and message. OTHER has no branch there.
     */
    private final int PHONE = 0;
    private final int EMAIL = 1;
    private final int REGIS = 2;
    private final int PASSW = 3;
    private final int HINTS = 4;
    private final int NULL_P_E = 5;
    private final int OTHER = 9;

    /**
     * For a login reply the server's numeric result_code is used directly as msg.what, so these
     * values must equal the codes the server sends. Codes 4 and 5 are set locally from the info
     * reply.
     */
    private final int MSG_LONGINE_RORR = 0;
    private final int MSG_LONGIN = 1;
    private final int MSG_PADMIS = 2;
    private final int MSG_USEMIS = 3;
    private final int MSG_GETINFO = 4;
    private final int MSG_GETINFO_ERORR = 5;
    private final int MSG_OTHERR = 9;

    private EditText mUsername;
    private EditText mPassword;
    private TextView mForgetPassword, mSkipLogin;
    private ProgressBar mLoading;
    private Button mLogin;

    private TextView mSignUp;
    private CheckBox mIsAgree;
    private TextView mPrivacyPolicy;
    private TextView mUserAgreement;

    /**
     * Last submitted credentials. userName has every space removed.
     */
    private String userName;
    private String password;

    private CallManager.ResponseBodyString mResponseBodyString;

    /**
     * MSG_LONGIN is handled before the loading spinner is hidden, so the spinner keeps showing
     * through the follow-up info request. Every other code hides it first, including codes the
     * handler does not consume.
     */
    private Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //登录
            if (msg.what == MSG_LONGIN) {
                // For a login reply, obj holds the server's userid.
                String s1 = (String) msg.obj;
                SmuuApplication.getApplication().setUserAccount(s1);
                SmuuApplication.getApplication().setUserLoginState(true);
                // Registering the same callback again routes the info reply back here as
                // MSG_GETINFO or MSG_GETINFO_ERORR.
                CallManager.getCallManager().setResponseBodyString(mResponseBodyString);
                CallManager.getCallManager().httpGetUserInfo();

                return true;

            }

            mLoading.setVisibility(View.GONE);

            if (msg.what == MSG_GETINFO) {
                LoginActivity.this.showToast(R.string.activity_login);
                String json = (String) msg.obj;

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String name = jsonObject.getString("username");
                    String user = jsonObject.getString("userheight");
                    String user2 = jsonObject.getString("userweight");
                    String user3 = jsonObject.getString("userbirth");
                    String user4 = jsonObject.getString("userpic");

                    // The profile counts as filled when any field differs from its default:
                    // username or birth not "", height or weight not "0", picture not "n". For
                    // example, height "170" with every other field at its default still opens the
                    // main screen. If all fields are at their defaults, SettingInfo1Activity opens
                    // instead.
                    if ((!name.equals("") && !name.isEmpty())
                            || (!user.equals("0") && !user.isEmpty())
                            || (!user2.equals("0") && !user2.isEmpty())
                            || (!user3.equals("") && !user3.isEmpty())
                            || (!user4.equals("n") && !user4.isEmpty())) {
                        toActivity(true);
                    } else {
                        toActivity(false);
                    }
                } catch (JSONException e) {
                    LogUtils.e("wl", e.getMessage());
                    toActivity(true);
                    e.printStackTrace();
                }

                // Clearing the callback stops later CallManager replies from reaching this screen.
                CallManager.getCallManager().setResponseBodyString(null);

                return true;

            } else if (msg.what == MSG_GETINFO_ERORR) {
                toActivity(true);
                CallManager.getCallManager().setResponseBodyString(null);

                return true;

            } else if (msg.what == MSG_LONGINE_RORR) {
                Toast.makeText(LoginActivity.this,
                        getResources().getString(R.string.activity_login_erorr),
                        Toast.LENGTH_SHORT).show();

                return true;

            } else if (msg.what == MSG_USEMIS) {
                Toast.makeText(LoginActivity.this,
                        getResources().getString(R.string.activity_login_error_account),
                        Toast.LENGTH_SHORT).show();

                // A wrong account clears the stored account but leaves the login state as it was.
                // The same applies to a wrong password below.
                SmuuApplication.getApplication().setUserAccount("");

                return true;

            } else if (msg.what == MSG_PADMIS) {
                Toast.makeText(LoginActivity.this,
                        getResources().getString(R.string.activity_login_error_pass),
                        Toast.LENGTH_SHORT).show();

                SmuuApplication.getApplication().setUserAccount("");

                return true;

            } else if (msg.what == 500) {
                LoginActivity.this.showToast(R.string.activity_http_failed);

                return true;

            } else if (msg.what == 9) {
                LogUtils.e("wl", "登录 解析服务器数据错误");
                LoginActivity.this.showToast("Login Parsing server data error" + " " + "解析服务器数据错误");

                return true;

            } else {
                // The message is not consumed, but the spinner has already been hidden above.
                return false;
            }
        }
    }).get());

    private Button mCancel;
    private Button mAgree;
    private WebView mWebView;
    private LinearLayout mStatementLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setContext(this);

        // initView must run first, because initData writes into the EditTexts it looks up.
        initView();

        initData();


        LogUtils.e("gy_view", "isUserLoginState: " +
                SmuuApplication.getApplication().isUserLoginState());

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs again when the user comes back from a screen opened here. This rebuilds the
        // callback and refills any saved credentials.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a late network reply from touching views or starting
        // screens after this screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setOnClickListener(this);
        mCancel = (Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mAgree = (Button) findViewById(R.id.agree);
        mAgree.setOnClickListener(this);
        mStatementLayout = (LinearLayout) findViewById(R.id.statementLayout);
        mUsername = (EditText) findViewById(R.id.username);
        mPassword = (EditText) findViewById(R.id.password);
        mForgetPassword = (TextView) findViewById(R.id.forget_password);
        mForgetPassword.setOnClickListener(this);
        mLoading = (ProgressBar) findViewById(R.id.loading);
        mLoading.setOnClickListener(this);
        mLogin = (Button) findViewById(R.id.login);
        mLogin.setOnClickListener(this);
        mSignUp = (TextView) findViewById(R.id.Sign_up);
        mSignUp.setOnClickListener(this);
        mIsAgree = (CheckBox) findViewById(R.id.isAgree);
        mUserAgreement = (TextView) findViewById(R.id.userAgreement);
        mUserAgreement.setOnClickListener(this);
        mPrivacyPolicy = (TextView) findViewById(R.id.privacyPolicy);
        mPrivacyPolicy.setOnClickListener(this);
        mSkipLogin = (TextView) findViewById(R.id.Skip_login);
        mSkipLogin.setOnClickListener(this);

        boolean isStatement = SmuuApplication.getApplication().isStatement();
        // The overlay only shows while the statement flag is unset. Systems whose language
        // contains "zh" get the Chinese page, and all others get the English page.
        if (SystemUtil.getSystemLanguage().contains("zh") && !isStatement) {
            mWebView.loadUrl("file:android_asset/html/statement.html");
            mStatementLayout.setVisibility(View.VISIBLE);
        } else if (!isStatement) {
            mWebView.loadUrl("file:android_asset/html/statement_en.html");
            mStatementLayout.setVisibility(View.VISIBLE);
        }

        // Exposes this activity to page JavaScript under the name "android", so the statement
        // pages can call startFunction.
        mWebView.getSettings().setJavaScriptEnabled(true);//设置与JS交互的权限
        mWebView.addJavascriptInterface(this, "android");//设置交互接口
    }

    private void initData() {
        SmuuApplication.getApplication().setRequestConfigIp(true);
        mResponseBodyString = new CallManager.ResponseBodyString() {
            @Override
            public void onResponseString(String s) {
                LogUtils.d("wl", "LoginActivity onResponseString 1: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Message message = Message.obtain();

                    // Two kinds of reply share this callback. An info reply (protocol equal to
                    // GET_INFO_RETURN) carries the profile in userinfo, and result_code "1"
                    // becomes MSG_GETINFO. Any other reply is treated as a login reply: its
                    // numeric result_code becomes msg.what and its userid becomes the payload. A
                    // missing key or a non-numeric code throws and is reported as code 9.
                    if (jsonObject.getString("protocol")
                            .equals(RequestConfig2.getInstance().GET_INFO_RETURN)) {
                        message.obj = jsonObject.getString("userinfo");
                        if ("1".equals(jsonObject.getString("result_code"))) {
                            message.what = MSG_GETINFO;
                        } else {
                            message.what = MSG_GETINFO_ERORR;
                        }
                    } else {
                        message.obj = jsonObject.getString("userid");
                        message.what = Integer.parseInt(jsonObject.getString("result_code"));
                    }
                    mHandler.sendMessage(message);

                } catch (Exception e) {
                    LogUtils.e("wl", "LoginActivity Json onFailure: " + e.getMessage());
                    mHandler.sendEmptyMessage(9);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                LogUtils.e("wl", "LoginActivity onFailure");
                mHandler.sendEmptyMessage(500);
            }
        };

        String userName = SmuuApplication.getApplication().getUserId_2();
        String pwd = SmuuApplication.getApplication().getPwd();
        // Credentials stored in the application are tried first. Only when either is empty, and
        // the device runs Android 10 or lower with write-storage permission granted, is u.json
        // under outputFile tried.
        if (!userName.equals("") && !pwd.equals("")) {
            mUsername.setText(userName);
            mPassword.setText(pwd);

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            int checkWriteStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                String js = readJsonFile(outputFile + "u.json");
                // readJsonFile returns "" on any failure, so a missing file skips parsing.
                if (!js.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(js);
                        String s = jsonObject.getString("userid");
                        String s2 = jsonObject.getString("pwd");
                        if (!s.equals("") && !s2.equals("")) {
                            mUsername.setText(s);
                            mPassword.setText(s2);
                        }
                    } catch (JSONException e) {
                        LogUtils.e("gy_view", "readJsonFile JSONException: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * JavaScript-interface calls arrive off the UI thread, so the screen change is posted with
     * runOnUiThread. "u" opens the user agreement, and any other value opens the privacy policy.
     */
    @JavascriptInterface
    public void startFunction(String txt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (txt.equals("u")) {
                    startActivity(LoginActivity.this, UserAgreementActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                } else {
                    startActivity(LoginActivity.this, PrivacyPolicyActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mForgetPassword || v == mSignUp || v == mSkipLogin) {
            // Hides the keyboard before leaving for another screen.
            SoftKeyboardUtil.hideSoftKeyboard(getCurrentFocus(), true);
        }
        if (v == mLogin) {
            submit();
            LogUtils.i("gy", "onClick getURL_Request: " + SmuuApplication.getURL_Request());

        } else if (v == mForgetPassword) {
            startActivity(this, ForgetPasswordActivity.class,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP, false);

        } else if (v == mSignUp) {
            startActivity(this, SignUpActivity.class,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP, false);

        } else if (v == mSkipLogin) {
            // Skipping also requires the agreement box. It sends no request and sets no login
            // state.
            if (!mIsAgree.isChecked()) {
                showToast(R.string.activity_login_hint3);
                return;
            }

            startActivity(this, MainActivity.class,
                    0, true);

        } else if (v == mCancel) {
            // Declining the statement ends the whole process.
            Process.killProcess(Process.myPid());

        } else if (v == mAgree) {
            mStatementLayout.setVisibility(View.GONE);
            // The flag is saved so the overlay is not shown again, and the three init calls follow
            // acceptance.
            SmuuApplication.getApplication().setStatement(true);
            SmuuApplication.getApplication().initBugly();
            SmuuApplication.getApplication().initMTK();
            SmuuApplication.getApplication().initRTK_OTA();

        } else if (v == mUserAgreement) {
            startActivity(this, UserAgreementActivity.class,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP, false);

        } else if (v == mPrivacyPolicy) {
            startActivity(this, PrivacyPolicyActivity.class,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        }
    }

    private void submit() {
        // Checks run in this order: empty username, then format, then password length 6 to 20
        // after trimming, then the agreement box. The first failure flags the field and stops. For
        // example, a password of "abc12" (five characters) fails with PASSW.
        String username = mUsername.getText().toString().trim();
        String password = mPassword.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            mUsername.requestFocus();
            // 5 is NULL_P_E, the empty-field message.
            wrongFormat(5);
            return;
        }
        // judgeFormat may rewrite the field without spaces and shows its own error text.
        if (!judgeFormat(username)) {
            // 格式不合法
            return;
        }

        if (password.length() < 6 || password.length() > 20) {
            mPassword.requestFocus();
            wrongFormat(PASSW);
            return;
        }

        if (!mIsAgree.isChecked()) {
            showToast(R.string.activity_login_hint3);
            return;
        }

        SoftKeyboardUtil.hideSoftKeyboard(getCurrentFocus(), true);

        mLoading.setVisibility(View.VISIBLE);


        //Sign in to request.
        userName = username.replace(" ", "");
        this.password = password;

        // The callback is registered before the request so that the reply is delivered to this
        // screen.
        CallManager.getCallManager().setResponseBodyString(mResponseBodyString);
        CallManager.getCallManager().httpLogin(userName, password);
    }

    /**
     * Decodes the file as UTF-8 one character at a time. Any exception is logged and gives "", so
     * an empty file and a failed read look the same to callers.
     */
    public static String readJsonFile(String fileName) {
        try {
            File jsonFile = new File(fileName);
            FileInputStream fileInputStream = new FileInputStream(jsonFile);
            Reader reader;
            reader = new InputStreamReader(fileInputStream, "utf-8");
            int ch = 0;
            StringBuffer sb = new StringBuffer();
            while ((ch = reader.read()) != -1) {
                sb.append((char) ch);
            }
            fileInputStream.close();
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e("gye", "readJsonFile : " + e.getMessage());
            e.printStackTrace();
        }
        return "";
    }

    private boolean judgeFormat(String username) {
        if (username.contains(" ")) {
            username = username.replace(" ", "");

            mUsername.setText(username);
        }

        boolean isValid;
        int type;
        // An "@" selects the email check, and anything else the phone check. The chosen type also
        // picks the error text: "a@b" is judged as email, "12345" as phone.
        if (username.contains("@")) {
            isValid = CallManager.getCallManager().isEmail(username);
            type = EMAIL;
        } else {
            isValid = CallManager.getCallManager().isPhoneNumber(username);
            type = PHONE;
        }

        // 测试账号不校验格式
        if (username.equals(TEST_ACCOUNT)) {
            isValid = true;
        }

        if (!isValid) {
            mUsername.requestFocus();
            wrongFormat(type);
        }

        return isValid;
    }


    private void wrongFormat(int type) {
        // Field errors appear on the EditText, REGIS and HINTS use toasts, and any other type
        // shows nothing.
        if (type == PHONE) {
            setEditTextSetErorrTitleColor(mUsername, Color.WHITE, getResources().getString(R.string.activity_login_phone));
        } else if (type == EMAIL) {
            setEditTextSetErorrTitleColor(mUsername, Color.WHITE, getResources().getString(R.string.activity_login_email));
        } else if (type == REGIS) {
            Toast.makeText(this, getResources().getString(R.string.activity_login_code),
                    Toast.LENGTH_SHORT).show();
        } else if (type == PASSW) {
            setEditTextSetErorrTitleColor(mPassword, Color.WHITE, getResources().getString(R.string.activity_login_six_pass));
        } else if (type == HINTS) {
            Toast.makeText(this, getString(R.string.activity_login_hint3), Toast.LENGTH_SHORT).show();
        } else if (type == NULL_P_E) {
            setEditTextSetErorrTitleColor(mUsername, Color.WHITE, getResources().getString(R.string.activity_login_phone_email_null));
        }
    }

    /**
     * true opens the main screen with the same flags as skipping login. false opens
     * SettingInfo1Activity with SINGLE_TOP.
     */
    public void toActivity(boolean isSWCH) {
        if (isSWCH) {
            startActivity(this, MainActivity.class, 0, true);
        } else {
            startActivity(this, SettingInfo1Activity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        }
    }
}
