/*
 * Changes the account password through the shared CallManager and reports the outcome as toasts.
 * submit checks both fields in turn and stops at the first problem, marking that field through
 * wrongFormat. When both pass, it shows the spinner, registers mResponseBodyString and sends the
 * request. The response callback turns the server's result_code, or a local error code, into a
 * Handler message. The Handler hides the spinner and picks the toast, and onDestroy drops any
 * messages still queued.
 */
package com.obveria.imfit.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.obveria.imfit.R;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * change password activity
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mOldPassword;
    private EditText mNewPassword;

    private Button mChange;
    private ProgressBar mLoading;

    /**
     * Error kinds passed to wrongFormat: empty field, length outside 6 to 20, and old equal to
     * new.
     */
    private final int PWD_FONT = 0;
    private final int PWD_LENGTH = 1;
    private final int PWD_EQUALS = 2;

    private final int MSG_ERORR = 0;
    private final int MSG_CHANGE = 1;
    private final int MSG_PWDERORR = 2;
    private final int MSG_OTHERR = 9;

    private CallManager.ResponseBodyString mResponseBodyString = null;
    /**
     * Created when the activity object is constructed, so messages run on the main thread. Every
     * message hides the spinner first; a code with no branch returns false and shows no toast.
     */
    private Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mLoading.setVisibility(View.GONE);
            if (msg.what == MSG_CHANGE) {
                showToast(R.string.activity_loing_user_change_success);
                return true;
            } else if (msg.what == MSG_PWDERORR) {
                showToast(R.string.activity_login_error_pass);
                return true;
            } else if (msg.what == MSG_ERORR) {
                showToast(R.string.activity_loing_user_change_failure);
                return true;
            } else if (msg.what == MSG_OTHERR) {
                showToast("Change Password Failure Server system error");
                return true;
            } else if (msg.what == MSG_OTHERR) {
                LogUtils.e("wl", "ForgetPasswordActivity 解析服务器数据错误");
                showToast("ForgetPasswordActivity Parsing server data error 解析服务器数据错误");
                return true;
            }

            return false;
        }
    }).get());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        initTitleBarView();

        initView();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages that are still queued, so no toast is shown for a reply after the screen
        // has closed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_update_pwd_title);

        mOldPassword = (EditText) findViewById(R.id.oldPassword);
        mNewPassword = (EditText) findViewById(R.id.newPassword);

        mLoading = (ProgressBar) findViewById(R.id.loading);
        mChange = (Button) findViewById(R.id.change);
        mChange.setOnClickListener(this);
    }

    private void initData() {
        mResponseBodyString = new CallManager.ResponseBodyString() {

            @Override
            public void onResponseString(String data) {
                LogUtils.d("wl", "ChangePasswordActivity onResponseString : " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String protocol = jsonObject.getString("protocol");
                    // A reply with any other protocol sends no message, so the spinner stays
                    // visible.
                    if (protocol.equals(RequestConfig2.getInstance().CHANGER_PWD_RETURN)) {
                        // A reply of "result_code":"2" becomes MSG_PWDERORR and the wrong-password
                        // toast. A non-numeric code throws and becomes MSG_OTHERR through the
                        // catch.
                        int result_code = Integer.parseInt(jsonObject.getString("result_code"));
                        mHandler.sendEmptyMessage(result_code);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(MSG_OTHERR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                LogUtils.d("wl", "ChangePasswordActivity onFailure");
                // A network failure becomes MSG_ERORR, which shows the change-failure toast.
                mHandler.sendEmptyMessage(MSG_ERORR);
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        } else if (v == mChange) {
            submit();
        }
    }

    private void submit() {
        // Lengths are measured after trimming, so "  abc12  " counts as 5 characters and fails the
        // 6 to 20 check, and spaces alone count as empty.
        String oldPassword = mOldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            wrongFormat(PWD_FONT, mOldPassword);
            return;
        }

        if (oldPassword.length() < 6 || oldPassword.length() > 20) {
            wrongFormat(PWD_LENGTH, mOldPassword);
            return;
        }

        String newPassword = mNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            wrongFormat(PWD_FONT, mNewPassword);
            return;
        }

        if (newPassword.length() < 6 || newPassword.length() > 20) {
            wrongFormat(PWD_LENGTH, mNewPassword);
            return;
        }

        // Compared after trimming, so " secret1" and "secret1" count as the same password.
        if (oldPassword.equals(newPassword)) {
            wrongFormat(PWD_EQUALS, null);
            return;
        }

        // The spinner is shown only once every check has passed; the Handler hides it when the
        // reply or failure message arrives.
        mLoading.setVisibility(View.VISIBLE);
        CallManager.getCallManager().setResponseBodyString(mResponseBodyString);
        CallManager.getCallManager().httpUpdatePwd(oldPassword, newPassword);

    }


    /**
     * For an empty or wrongly sized field, any editText other than mOldPassword marks
     * mNewPassword. The equal-passwords case passes null and always marks mNewPassword.
     */
    private void wrongFormat(int error, EditText editText) {
        if (error == PWD_FONT) {
            if (editText == mOldPassword) {
                setEditTextSetErorrTitleColor(mOldPassword, Color.WHITE, getResources().getString(R.string.activity_login_input_pwd));
            } else {
                setEditTextSetErorrTitleColor(mNewPassword, Color.WHITE, getResources().getString(R.string.activity_login_input_pwd_new));
            }

        } else if (error == PWD_LENGTH) {
            if (editText == mOldPassword) {
                setEditTextSetErorrTitleColor(mOldPassword, Color.WHITE, getResources().getString(R.string.activity_login_six_pass));
            } else {
                setEditTextSetErorrTitleColor(mNewPassword, Color.WHITE, getResources().getString(R.string.activity_login_six_pass));
            }

        } else if (error == PWD_EQUALS) {
            setEditTextSetErorrTitleColor(mNewPassword, Color.WHITE, getResources().getString(R.string.activity_changepwd_oldpwd_equal_newpwd));
        }
    }
}
