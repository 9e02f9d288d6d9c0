/*
 * Second profile setup screen: picks height and weight on ruler views, then saves them together
 * with the gender, name and birthday received from SettingInfo1Activity. On save it builds a
 * UserEn, stores it on the application and starts an update request through the shared CallManager
 * with this screen's response callback. The callback turns the server's result_code, or a local
 * failure code, into a Handler message. The handler hides the spinner and then shows success and
 * opens MainActivity, or shows the matching error.
 */
package com.obveria.imfit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.view.MyRulerView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Description 身高，体重
 */
public class SettingInfo2Activity extends BaseActivity implements View.OnClickListener {


    private MyRulerView mHeight;
    private MyRulerView mWeight;
    private Button mSave;
    
    private String sex;
    private String name;
    private String birth;
    
    /**
     * Stays null until the ruler reports a final value, and in that case the UserEn default is
     * kept on save.
     */
    private String height;//身高
    private String weight;//体重

    private ProgressBar mLoading;

    /**
     * Registered on the shared CallManager just before each save request, so responses reach this
     * screen.
     */
    private CallManager.ResponseBodyString mResponseBodyString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_info2);
        initView();
        initData();
        // The extras are only read at save time, so reading them after initView and initData is
        // fine.
        Intent intent = getIntent();
        sex = intent.getStringExtra("sex");
        name = intent.getStringExtra("name");
        birth = intent.getStringExtra("birth");
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that a response arriving after destroy cannot touch the views
        // or start MainActivity.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        mHeight = findViewById(R.id.rulerHeight);
        mWeight = findViewById(R.id.rulerWeight);
        mLoading = findViewById(R.id.loading);
        mSave = findViewById(R.id.save);
        mSave.setOnClickListener(this);

        mHeight.setOnChooseResulterListener(new MyRulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String t, float result) {
                // The float is truncated, not rounded, so 170.8 is stored as "170".
                height = String.valueOf( (int)result );;
            }

            @Override
            public void onScrollResult(String t) {

            }
        });

        mWeight.setOnChooseResulterListener(new MyRulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String t, float result) {
                weight = String.valueOf( (int)result );;
            }

            @Override
            public void onScrollResult(String t) {

            }
        });

    }


    private void initData() {
        mResponseBodyString = new CallManager.ResponseBodyString() {
            @Override
            public void onResponseString(String responseBodyString) {
                LogUtils.d("wl", "SettingInfo2Activity onResponseString 1: " + responseBodyString);
                try {
                    JSONObject jas = new JSONObject( responseBodyString );
                    // The server's result_code is used directly as the message code: 1 means saved
                    // and 0 means failed. A value that is not an integer, or missing JSON, ends in
                    // the catch with MSG_OTHERR.
                    mHandler.sendEmptyMessage(Integer.parseInt(jas.getString("result_code")));
                }catch (Exception e) {
                    mHandler.sendEmptyMessage( MSG_OTHERR );
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                LogUtils.d("wl", "SettingInfo2Activity onFailure");
                // 500 is a local code for transport failure, not an HTTP status read from a
                // response.
                mHandler.sendEmptyMessage(500);
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v == mSave){
            // The spinner stays visible until the handler gets one of the four codes it knows. A
            // different result_code leaves it showing.
            mLoading.setVisibility(View.VISIBLE);
            UserEn userEn = new UserEn();
            userEn.sex = sex;
            userEn.name = name;
            userEn.birthdate = birth;
            userEn.height = height == null ? userEn.height : height;
            userEn.weight = weight == null ? userEn.weight : weight;

            // The user object is stored on the application before the request, and presumably it
            // is what the update call sends.
            SmuuApplication.getApplication().setUserEn(userEn);

            CallManager.getCallManager().setResponseBodyString(mResponseBodyString);
            CallManager.getCallManager().httpUpdateInfo("n");

        }
    }

    private final int MSG_UPINFO_RORR = 0;
    private final int MSG_UPINFO = 1;
    private final int MSG_OTHERR = 9;
    /**
     * A Handler built with only a callback uses the looper of the thread that constructs it. For
     * an activity that is the main thread, so the network callbacks' messages update the UI there.
     */
    private Handler mHandler = new Handler((Handler.Callback) new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what == MSG_UPINFO) {
                mLoading.setVisibility(View.GONE);
                showToast(R.string.activity_setting_info2_save_success);
                startActivity(SettingInfo2Activity.this, MainActivity.class,0,true);
                return true;
            }else if (msg.what == MSG_UPINFO_RORR) {
                mLoading.setVisibility(View.GONE);
                showToast(R.string.activity_setting_info2_save_failure);
                return true;
            }else if (msg.what == 500){
                mLoading.setVisibility(View.GONE);
                showToast(R.string.activity_http_failed);
                return true;
            }else if (msg.what == MSG_OTHERR){
                mLoading.setVisibility(View.GONE);
                final String TAG = "SettingInfo2Activity";
                LogUtils.e("wl", TAG + " 解析服务器数据错误" );
                showToast(TAG + " Parsing server data error 解析服务器数据错误");
                return true;
            }
            return false;
        }
    }).get());

}
