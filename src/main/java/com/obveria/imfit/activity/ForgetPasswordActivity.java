/*
 * Drives the password reset form: the user enters a phone number or email, requests a verification
 * code, then submits that code with a new password typed twice. Both requests go through the
 * shared CallManager, which is given this screen's ResponseBodyString callback just before each
 * call. That callback turns every reply into a Message whose obj is the reply's protocol and whose
 * what is its result code, and mHandler maps that pair to a toast, the countdown, or a move to
 * LoginActivity. The 60 second countdown on the code button starts only after the server confirms
 * that the code was sent.
 */
package com.obveria.imfit.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SoftKeyboardUtil;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Error kinds passed to wrongFormat to choose the field and the message. PHONE and EMAIL also
     * serve as the account type that judgeFormat detects.
     */
    private final int PHONE = 0;
    private final int EMAIL = 1;
    private final int REGIS = 2;
    private final int PASSW = 3;
    private final int AGAIN = 4;
    private final int HINTS = 5;
    private final int NULL_P_E = 6;
    private final int PASSW_AGAIN_ERROR = 8;

    /**
     * Result codes from the server's result_code, compared with msg.what in mHandler. MSG_OTHERR
     * matches the local code 9 used for an unreadable reply.
     */
    private final int MSG_SIGNUP_RORR = 0;
    private final int MSG_SIGNUP = 1;
    private final int MSG_PADMIS = 2;
    private final int MSG_USEMIS = 3;
    private final int MSG_OTHERR = 9;
    private EditText mUsername;
    private EditText mEncode;
    private ImageView mIcsms;
    private TextView mGetCode;
    private EditText mPassword;
    private EditText mAgainPassword;
    private LinearLayout mEditLayout;
    private ProgressBar mLoading;
    private Button mReset;
    private TextView mCacel;

    private CallManager.ResponseBodyString mResponseBodyString;
    /**
     * The timer runs 60000 ms in total and ticks every 1000 ms, driving the seconds shown on the
     * code button.
     */
    private CountDownTimerSupport mTimer = new CountDownTimerSupport(60 * 1000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
        initData();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Dropping the messages already queued and stopping the timer keeps pending replies and
        // ticks from touching this screen's views after it is destroyed.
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
        mReset = findViewById(R.id.reset);
        mCacel = findViewById(R.id.cacel);

        mGetCode.setOnClickListener(this);
        mReset.setOnClickListener(this);
        mCacel.setOnClickListener(this);

        mTimer.setOnCountDownTimerListener(onCountDownTimerListener);
    }

    private void initData() {
        // This callback is created once and reused for both requests; the protocol field of each
        // reply tells which request it answers.
        mResponseBodyString = new CallManager.ResponseBodyString() {
            @Override
            public void onResponseString(String content) {
                LogUtils.d("wl", "ForgetPasswordActivity onResponseString 1: " + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    Message msg = Message.obtain();
                    // A reply with any other protocol sends no message, so the loading indicator
                    // stays as it is.
                    if (jsonObject.getString("protocol").equals(RequestConfig2.getInstance().GET_RESET_PWD_RETURN)) {
                        msg.obj = RequestConfig2.getInstance().GET_RESET_PWD_RETURN;
                        // result_code must be numeric, e.g. "1" becomes MSG_SIGNUP. A non-numeric
                        // code throws and is reported as code 9 below.
                        msg.what = Integer.parseInt(jsonObject.getString("result_code"));
                        mHandler.sendMessage(msg);
                    } else if (jsonObject.getString("protocol").equals(RequestConfig2.getInstance().RESET_PWD_RETURN)) {
                        msg.obj = RequestConfig2.getInstance().RESET_PWD_RETURN;
                        msg.what = Integer.parseInt(jsonObject.getString("result_code"));
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(9);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                LogUtils.d("wl", "ForgetPasswordActivity onFailure");
                // 500 is the local code for a failed request. Its message has no obj, and the 500
                // branch in mHandler never reads the protocol.
                mHandler.sendEmptyMessage(500);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.getCode:
                // Empty input stops here with the empty-account message. Otherwise judgeFormat
                // validates the account, and only on success is the code request sent with all
                // spaces removed.
                String username = mUsername.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    mUsername.requestFocus();
                    wrongFormat(NULL_P_E);
                    return;
                }
                if (judgeFormat(username)) {
                    // The callback is set right before each call so that the reply to this request
                    // reaches this screen's handler.
                    CallManager.getCallManager().setResponseBodyString(mResponseBodyString);
                    CallManager.getCallManager().httpGetForgetPawVCode(username.replace(" ", ""));
                }
                break;
            case R.id.reset:
                submit();
                break;
            case R.id.cacel:
                finish();
                mTimer.stop();
                mIcsms.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void submit() {
        String username = mUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            mUsername.requestFocus();
            wrongFormat(NULL_P_E);
            return;
        }
        if (!judgeFormat(username)) {
            return;
        }

        String encode = mEncode.getText().toString().trim();
        if (TextUtils.isEmpty(encode)) {
            mEncode.requestFocus();
            wrongFormat(REGIS);
            return;
        }

        String password = mPassword.getText().toString().trim();
        // The length is checked after trimming and must be 6 to 20 characters; e.g. "abc12" (5
        // characters) or an empty field fails with the six-character message.
        if (password.length() < 6 || password.length() > 20) {
            mPassword.requestFocus();
            wrongFormat(PASSW);
            return;
        }
        String again_password = mAgainPassword.getText().toString().trim();
        if (TextUtils.isEmpty(again_password)) {
            mAgainPassword.requestFocus();
            wrongFormat(AGAIN);
            return;
        }
        // The repeat must match exactly. A blank repeat was already caught above with its own
        // message.
        if (!password.equals(again_password)) {
            mAgainPassword.requestFocus();
            wrongFormat(PASSW_AGAIN_ERROR);
            return;
        }
        // The keyboard is hidden and the loading indicator shown only on this path; mHandler hides
        // the indicator for every reply message.
        SoftKeyboardUtil.hideSoftKeyboard(getCurrentFocus(), true);
        mLoading.setVisibility(View.VISIBLE);
        CallManager.getCallManager().setResponseBodyString(mResponseBodyString);
        // Arguments are passed in this order: account with spaces removed, new password, then the
        // verification code.
        CallManager.getCallManager().httpResetLogin(username.replace(" ", ""), password, encode);
    }

    private boolean judgeFormat(String username) {
        // Inner spaces are removed and the cleaned text is written back into the field. Callers
        // still strip spaces themselves, because their own copy of the string is unchanged.
        if (username.contains(" ")) {
            username = username.replace(" ", "");
            mUsername.setText(username);
        }
        int type = PHONE;
        boolean login_type = true;
        // An @ marks the input as an email, and CallManager.isEmail decides whether it is valid.
        // Input without @ must pass isPhoneNumber, and a failure shows the phone message.
        if (username.contains("@")) {
            login_type = CallManager.getCallManager().isEmail(username);
            type = EMAIL;
        } else {
            //如果全是数字
            boolean isDigit = CallManager.getCallManager().isPhoneNumber(username);
            if (!isDigit) {
                login_type = isDigit;
            }
        }

        // On failure, focus moves to the account field and the message for the detected type is
        // shown. The returned value decides whether the caller goes on.
        if (!login_type) {
            mUsername.requestFocus();
            wrongFormat(type);
        }
        return login_type;
    }

    /**
     * Each kind maps to an inline error on one field or to a toast. A kind with no branch here
     * shows nothing.
     */
    private void wrongFormat(int type) {
        if (type == PHONE) {
            setEditTextSetErorrTitleColor(mUsername, Color.WHITE, getResources().getString(R.string.activity_login_phone));
        } else if (type == EMAIL) {
            setEditTextSetErorrTitleColor(mUsername, Color.WHITE, getResources().getString(R.string.activity_login_email));
        } else if (type == REGIS) {
            showToast(R.string.activity_login_code);
        } else if (type == PASSW) {
            setEditTextSetErorrTitleColor(mPassword, Color.WHITE, getResources().getString(R.string.activity_login_six_pass));
        } else if (type == AGAIN) {
            setEditTextSetErorrTitleColor(mAgainPassword, Color.WHITE, getResources().getString(R.string.activity_login_input_pwd_repeat));
        } else if (type == PASSW_AGAIN_ERROR) {
            setEditTextSetErorrTitleColor(mAgainPassword, Color.WHITE, getResources().getString(R.string.activity_signup_error_again_pass_error));
        } else if (type == HINTS) {
            showToast(R.string.activity_login_hint3);
        } else if (type == NULL_P_E) {
            setEditTextSetErorrTitleColor(mUsername, Color.WHITE, getResources().getString(R.string.activity_login_phone_email_null));
        }
    }


    /**
     * The Handler is built during field initialization on the main thread that creates the
     * activity, so its messages are handled on the main looper.
     */
    private Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message hides the loading indicator first, including result codes that no
            // branch handles.
            mLoading.setVisibility(View.GONE);
            String str_protocol = (String) msg.obj;
            // With result 1, a code-send reply hides the SMS icon and starts the countdown, while
            // a reset reply toasts success and opens LoginActivity.
            if (msg.what == MSG_SIGNUP) {
                if (str_protocol.equals(RequestConfig2.getInstance().GET_RESET_PWD_RETURN)) {
                    showToast(R.string.activity_signup_error_send_code_success);
                    mIcsms.setVisibility(View.GONE);
                    mTimer.start();
                } else if (str_protocol.equals(RequestConfig2.getInstance().RESET_PWD_RETURN)) {
                    showToast(R.string.activity_loing_user_forget_success);
                    BaseActivity.startActivity(ForgetPasswordActivity.this, LoginActivity.class, 0, true);
                }
                return true;
            } else if (msg.what == MSG_SIGNUP_RORR) {
                if (str_protocol.equals(RequestConfig2.getInstance().GET_RESET_PWD_RETURN)) {
                    showToast(R.string.activity_signup_error_send_code_failure);
                } else if (str_protocol.equals(RequestConfig2.getInstance().RESET_PWD_RETURN)) {
                    showToast(R.string.activity_loing_user_forget_failure);
                }
                return true;
            } else if (msg.what == MSG_PADMIS) {
                if (str_protocol.equals(RequestConfig2.getInstance().GET_RESET_PWD_RETURN)) {
                    showToast(R.string.activity_login_error_account);
                } else if (str_protocol.equals(RequestConfig2.getInstance().RESET_PWD_RETURN)) {
                    showToast(R.string.activity_loing_code_error);
                }
                return true;
            } else if (msg.what == 500) {
                showToast(R.string.activity_http_failed);
                return true;
            } else if (msg.what == 9) {
                LogUtils.e("wl", "ForgetPasswordActivity 解析服务器数据错误");
                showToast("ForgetPasswordActivity Parsing server data error 解析服务器数据错误");
                return true;
            }
            // Any other result code, such as 3, is left unhandled, so only the loading indicator
            // is hidden.
            return false;
        }
    }).get()
    );

    public OnCountDownTimerListener onCountDownTimerListener = new OnCountDownTimerListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // The button shows the whole seconds left, e.g. 42000 ms gives 42S.
            mGetCode.setText((l / 1000) + "S");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button text is cleared and the SMS icon is shown again.
            mGetCode.setText("");
            mIcsms.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCancel() {
        }
    };
}
