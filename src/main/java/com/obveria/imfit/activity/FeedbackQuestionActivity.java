/*
 * Collects a feedback text and a contact entry, refuses to send if either is blank, and posts them
 * to the server with device, app and locale details. The submit button goes through onClick to
 * submit, which validates both fields, builds one JSON object and passes it to an OkGo POST as the
 * msginfo form field. The reply is parsed on the UI thread and reported to the user with a toast.
 */
package com.obveria.imfit.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SystemUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackQuestionActivity extends BaseActivity implements View.OnClickListener {
    private EditText mFeedback;
    private EditText mContact;
    private Button mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_question);
        initTitleBarView();
        initView();
    }

    private void initView() {
        mTitle.setText(R.string.fragment_me_feedback_question);
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mFeedback = findViewById(R.id.feedback);
        mContact = findViewById(R.id.contact);
        mSubmit = findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // mLeft is the title bar's back control inherited from BaseActivity; tapping it closes the
        // screen without sending anything.
        if (v == mLeft) {
            finish();
        } else if (v == mSubmit) {
            submit();
        }
    }

    private void submit() {
        // Both fields are trimmed first, so input made only of spaces counts as empty, and the
        // send stops with an inline error on that field.
        String feedback = mFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            setEditTextSetErorrTitleColor(mFeedback, Color.WHITE, getResources().getString(R.string.activity_feedback_question_text_is_null));
            return;
        }

        String contact = mContact.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            setEditTextSetErorrTitleColor(mContact, Color.WHITE, getResources().getString(R.string.activity_feedback_question_email_user_is_null));
            return;
        }

        //生成必要数据
        JSONObject object = new JSONObject();
        // A JSONException is only logged, so the request below still goes out with whatever keys
        // were put before the failure.
        try {
            object.put("phone_brand", SystemUtil.getDeviceBrand());
            object.put("phone_model", SystemUtil.getSystemModel());
            object.put("phone_version", SystemUtil.getSystemVersion());
            object.put("app_version", SmuuApplication.getApplication().getPackageInfo().versionName);
            object.put("software_version",SmuuApplication.getApplication().getSoftwareVersion());
            object.put("language", SystemUtil.getSystemLanguage());
            object.put("date_time", SimpleDateFormatUtil.Y_M_dHms().format(Calendar.getInstance().getTime()));
            object.put("exception_text", feedback);
            object.put("exception_title", contact);
            object.put("object", "null");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The form carries two fields: protocol, a fixed value from RequestConfig2, and msginfo,
        // the JSON object above serialized to a string.
        PostRequest<String> request = OkGo.<String>post(RequestConfig2.getInstance().UPDATE_APP_ERRORLOG)
                .params("protocol", RequestConfig2.getInstance().GET_APP_ERRORLOG_SET_POST)
                .params("msginfo", object.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.d("wl", response.body());
                // The body is parsed and the toasts are shown inside runOnUiThread, so the UI work
                // runs on the main thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only a result_code equal to the string "1" counts as success, and
                            // any other value, e.g. "0", shows the error toast. A body that is not
                            // JSON or has no result_code goes to the catch below.
                            if (jsonObject.getString("result_code").equals("1")) {
                                //日志已经提交
                                showToast(R.string.activity_feedback_question_email_submit_success);
                            } else {
                                //日志提交出错
                                showToast(R.string.activity_feedback_question_email_submit_error);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.e("wl", "FeedbackQuestionActivity 解析服务器数据错误");
                            showToast("FeedbackQuestionActivity Parsing server data error 解析服务器数据错误");
                        }
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request shows the generic HTTP failure toast. Nothing is retried, and
                // both fields keep their text, as they also do after a success.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(R.string.activity_http_failed);
                    }
                });
            }
        });

    }
}
