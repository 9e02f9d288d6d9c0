/*
 * Account management screen: change password, log in or out, close the account, clear cached files
 * and, on some device models, clear stored GPS data. Closing an account runs in steps: a dialog
 * with a progress bar, a POST to the delete endpoint, then a message to the handler, which
 * finishes the work on the main thread. Clear cache and a successful account close both delete the
 * app's external files directory recursively. The GPS clear also does this after it clears the GPS
 * table. Requests are tagged with this activity, so onDestroy can cancel them along with pending
 * messages.
 */
package com.obveria.imfit.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.okhttp.RequestConfig2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 管理账户Activity
 */
public class UserManagerActivity extends BaseActivity implements View.OnClickListener {
    private static final String USER_CONTEXT="USER_CONTEXT";
    private static final String GIRL_INFO="GIRL_INFO";
    private RelativeLayout mChangePassword;
    private RelativeLayout mCloseAccount;
    private Button mLoginOrLogout;
    private boolean userLoginState;
    private RelativeLayout mClearCache,mClearDatabaseGPS;
    private static final int MSG_DELETE_SUCCESS=200;
    private static final int MSG_DELETE_FAILED=201;
    private static final int MSG_DELETE_NET_ERROR=404;
    private ProgressBar closeProgressBar;
    private AlertDialog closeDialog;
    /**
     * Root of the app's external files directory; deleteDir removes this directory itself, not
     * only its contents.
     */
    private File parent_dir;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manager);
        initTitleBarView();
        initView();
        // getExternalFilesDir can return null when external storage is unavailable, in which case
        // requireNonNull throws here.
        parent_dir = Objects.requireNonNull(getExternalFilesDir(null)).getAbsoluteFile();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged requests and dropping queued messages keeps late network callbacks
        // from touching a closed dialog or a finished activity.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        if (closeDialog!=null){
            closeDialog.dismiss();
        }
    }

    /**
     * Runs the outcome of deleteUser on the main thread. Success dismisses the dialog, clears the
     * stored account and login flag, deletes the files directory and restarts at login with the
     * task cleared. Either failure keeps the dialog open, hides its progress bar and lets an
     * outside touch dismiss it again.
     */
    private Handler handler=new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what==MSG_DELETE_SUCCESS){
                if (closeDialog.isShowing()){
                    closeDialog.dismiss();
                }
                showToast(R.string.activity_user_manager_close_account_success);
                SmuuApplication.getApplication().setUserAccount("");
                SmuuApplication.getApplication().setUserLoginState(false);
                deleteDir(parent_dir);
                BaseActivity.startActivity(UserManagerActivity.this,LoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TASK,true);
                return true;
            }else if (msg.what==MSG_DELETE_FAILED){
                if (closeDialog.isShowing()){
                    closeDialog.setCanceledOnTouchOutside(true);
                }
                if (closeProgressBar!=null){
                    closeProgressBar.setVisibility(View.GONE);
                }
                showToast(R.string.activity_user_manager_close_account_failed);
            }else if (msg.what==MSG_DELETE_NET_ERROR){
                if (closeDialog.isShowing()){
                    closeDialog.setCanceledOnTouchOutside(true);
                }
                if (closeProgressBar!=null){
                    closeProgressBar.setVisibility(View.GONE);
                }
                showToast(R.string.activity_http_failed);
            }
            // Only the success branch returns true; both failure branches fall through to this
            // return.
            return false;
        }
    }).get());
    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_me_user_manager);
        mChangePassword = (RelativeLayout) findViewById(R.id.changePassword);
        mCloseAccount = (RelativeLayout) findViewById(R.id.closeAccount);
        mLoginOrLogout = (Button) findViewById(R.id.login_or_logout);
        mClearCache = (RelativeLayout) findViewById(R.id.clearCache);
        mClearDatabaseGPS=(RelativeLayout)findViewById(R.id.clear_database_gps);
        mChangePassword.setOnClickListener(this);
        mCloseAccount.setOnClickListener(this);
        mLoginOrLogout.setOnClickListener(this);
        mClearCache.setOnClickListener(this);
        mClearDatabaseGPS.setOnClickListener(this);
        setOnClickListeners(mChangePassword,mCloseAccount,mLoginOrLogout,mLoginOrLogout,mClearDatabaseGPS);
        userLoginState = SmuuApplication.getApplication().isUserLoginState();
        // When no user is logged in, the close and change-password rows keep their layout
        // visibility and the button keeps its layout text.
        if (userLoginState){
            mCloseAccount.setVisibility(View.VISIBLE);
            mChangePassword.setVisibility(View.VISIBLE);
            mLoginOrLogout.setText(R.string.frament_user_exid_login);
        }
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        // The GPS clear row is shown only for these four device model codes.
        if(code.equals("2004")||code.equals("2104")||code.equals("2204")||code.equals("2304") ){
            mClearDatabaseGPS.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // finish() does not return, so the click still goes through the switch below.
        if (v==mLeft){
            finish();
        }
        switch (v.getId()){
            case R.id.changePassword:
                startActivity(UserManagerActivity.this,ChangePasswordActivity.class,Intent.FLAG_ACTIVITY_SINGLE_TOP,false);
                break;
            case R.id.closeAccount:
                closeAccount();
                break;
            case R.id.login_or_logout:
                // When logged in, the stored account and flag are cleared first; the login screen
                // then opens with the task cleared in either case.
                if (userLoginState){
                    SmuuApplication.getApplication().setUserAccount("");
                    SmuuApplication.getApplication().setUserLoginState(false);
                }
                startActivity(UserManagerActivity.this,LoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TASK,true);
                break;
            case R.id.clearCache:
                clearCache();
                break;
            case R.id.clear_database_gps:
                clearDatabaseGPS();
                break;
        }

    }

    private void clearDatabaseGPS() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.clear_cache)
                .setTitle(R.string.activity_user_manager_clear_database_gps)
                .setMessage(R.string.activity_user_manager_clear_database_gps_msg)
                .setNegativeButton(R.string.dialog_prompt_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_prompt_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The GPS table is cleared before the file deletion, and the toast reports
                        // only whether the directory was deleted.
                        SQLiteUtil sqLiteUtil=new SQLiteUtil(UserManagerActivity.this);
                        sqLiteUtil.sqlClearGPSTable();
                        boolean b = deleteDir(parent_dir);
                        if (b){
                            showToast(R.string.activity_user_manager_clear_success);
                        }else {
                            showToast(R.string.activity_user_manager_clear_error);
                        }
                    }
                })
                .show();
    }

    /**
     * 注销账户
     */
    private void closeAccount() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(UserManagerActivity.this).inflate(R.layout.dialog_user_manage_close_account, null);
        // closeDialog and closeProgressBar are assigned here, and the handler reads them after the
        // request returns.
        closeDialog = build.setView(view).show();
        closeProgressBar = view.findViewById(R.id.progressBar);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside-touch dismissal is turned off while the request runs; the handler turns
                // it back on if the request fails.
                closeDialog.setCanceledOnTouchOutside(false);
                closeProgressBar.setVisibility(View.VISIBLE);
                deleteUser();
            }
        });
    }

    /**
     * 注销account
     */
    private void deleteUser() {
        // The protocol and user id are sent as form parameters. A result_code of "1" counts as
        // success; any other code, or a body that cannot be parsed, is a failure, and a transport
        // error sends the separate network-error message.
        OkGo.<String>post(RequestConfig2.getInstance().DELETE_URL)
                .tag(this)
                .params("protocol",RequestConfig2.getInstance().DELETE_POST,true)
                .params("userid",SmuuApplication.getApplication().getUserAccount(),true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object=new JSONObject(response.body());
                            String resultCode = object.getString("result_code");
                            if (resultCode.equals("1")){
                                handler.sendEmptyMessage(MSG_DELETE_SUCCESS);
                            }else {
                                handler.sendEmptyMessage(MSG_DELETE_FAILED);
                            }
                        }  catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(MSG_DELETE_FAILED);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        handler.sendEmptyMessage(MSG_DELETE_NET_ERROR);
                    }
                });


    }
    private void clearCache() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.clear_cache)
                .setTitle(R.string.activity_user_manager_clear_cache)
                .setMessage(R.string.activity_user_manager_clear_cache_msg)
                .setNegativeButton(R.string.dialog_prompt_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_prompt_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean b = deleteDir(parent_dir);
                        if (b){
                            showToast(R.string.activity_user_manager_clear_success);
                        }else {
                            showToast(R.string.activity_user_manager_clear_error);
                        }
                    }
                })
                .show();
    }

    /**
     * Deletes depth-first: each child is removed before its parent, and the walk stops at the
     * first child that cannot be deleted. In that case it returns false and leaves the rest in
     * place. A plain file goes straight to delete().
     */
    private boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

}
