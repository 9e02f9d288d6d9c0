/*
 * Shows the current user's profile on a settings-style screen and sends taps on its rows to other
 * activities. onCreateView inflates the layout and calls initView, which binds the views and makes
 * this fragment the click listener for each clickable row; onClick then maps the tapped view to an
 * activity launch. onResume registers a Bluetooth sync callback that reruns initData on a
 * SMUU_DATA_SEND_46 update, then calls initData itself, so the profile is reloaded on every
 * resume. initData reads the user and the avatar path from the application object and fills in
 * name, sex icon, birthdate, height, weight with units, and avatar.
 */
package com.obveria.imfit.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.AboutActivity;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.activity.FeedbackQuestionActivity;
import com.obveria.imfit.activity.PrivacyPolicyActivity;
import com.obveria.imfit.activity.StartedManualActivity;
import com.obveria.imfit.activity.TargetActivity;
import com.obveria.imfit.activity.UserAgreementActivity;
import com.obveria.imfit.activity.UserInfoActivity;
import com.obveria.imfit.activity.UserManagerActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.view.UserIconImage2;

import java.io.File;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private UserIconImage2 mUserAvatar; //用户头像
    private TextView mUsername; //用户名
    private TextView mUserAge; //用户年龄
    private TextView mHeightNum;//用户身高值
    private TextView mHeightUnit;//用户身高传入单位
    private TextView mWeightNum;//用户体重值
    private TextView mWeigthUnit;//用户体重传入单位

    private LinearLayout mHandLayout;//封装布局点击事件
    private CardView mUserInfo;
    private LinearLayout mTargetSteps;
    private LinearLayout mAbout;
    private LinearLayout mFeedbackQuestion;

    private LinearLayout mStartedManual;
    private LinearLayout mUserAgreement;
    private LinearLayout mPrivacyPolicy;
    private LinearLayout mUserManager;

    private TwinklingRefreshLayout mRefreshAllSettingsLayout;

    private String mParam1;
    private String mParam2;

    public MeFragment() {
        // Required empty public constructor
    }
    /**
     * Stores both values in the arguments Bundle rather than in fields, because the framework
     * re-creates fragments through the empty constructor and only the arguments survive that.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance, so the fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.e("gy_test","MeFragment onCreateView");
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("gy_test","MeFragment onResume");
            // The callback is held by the shared Bluetooth manager object, not by this fragment,
            // so it can fire while the views are unbound or the fragment is detached; initData's
            // own guard handles that.
            SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((type, obj) -> {
                LogUtils.d("gy", "MeFragment updataGets type: " + type);
                // Only the SMUU_DATA_SEND_46 type triggers a reload; every other type is only
                // logged.
                if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                    initData();
                }
            });
        // Direct call so the screen is filled on resume even when no sync event arrives.
        initData();
    }

    /**
     * Must run before initData can fill anything, since every view field stays null until this
     * binds it.
     */
    private void initView(View view) {
        mUsername = (TextView) view.findViewById(R.id.username);
        mUserAge = (TextView) view.findViewById(R.id.userAge);
        mUserAvatar = (UserIconImage2) view.findViewById(R.id.userAvatar);

        mHeightNum = (TextView) view.findViewById(R.id.heightNum);
        mHeightUnit = (TextView) view.findViewById(R.id.heightUnit);

        mWeightNum = (TextView) view.findViewById(R.id.weightNum);
        mWeigthUnit = (TextView) view.findViewById(R.id.weigthUnit);

        mHandLayout = (LinearLayout) view.findViewById(R.id.hand_layout);
        mHandLayout.setOnClickListener(this);
        mUserInfo = (CardView) view.findViewById(R.id.userInfo);
        mUserInfo.setOnClickListener(this);
        mTargetSteps = (LinearLayout) view.findViewById(R.id.targetSteps);
        mTargetSteps.setOnClickListener(this);
        mAbout = (LinearLayout) view.findViewById(R.id.about);
        mAbout.setOnClickListener(this);
        mFeedbackQuestion = (LinearLayout) view.findViewById(R.id.feedbackQuestion);
        mFeedbackQuestion.setOnClickListener(this);
        mStartedManual = (LinearLayout) view.findViewById(R.id.startedManual);
        mStartedManual.setOnClickListener(this);
        mUserAgreement = (LinearLayout) view.findViewById(R.id.userAgreement);
        mUserAgreement.setOnClickListener(this);
        mPrivacyPolicy = (LinearLayout) view.findViewById(R.id.privacyPolicy);
        mPrivacyPolicy.setOnClickListener(this);
        mUserManager = (LinearLayout) view.findViewById(R.id.userManager);
        mUserManager.setOnClickListener(this);
    }

    public void initData() {
        SmuuApplication application = SmuuApplication.getApplication();
        UserEn user = application.getUserEn();
        // initData is public and also runs from the sync callback, so it can run before
        // onCreateView has bound the views, or after the fragment has been detached. All text
        // views are bound together in initView, so checking one covers the rest.
        if (mUsername != null && isAdded()) {
            if (user != null) {
                mUsername.setText(user.name);
                String systemLanguage = SystemUtil.getSystemLanguage();
                // The language code is matched by substring; "iw" is Java's legacy code for
                // Hebrew, so both Hebrew codes count as right-to-left.
                boolean isRtl = systemLanguage.contains("ar") || systemLanguage.contains("he") || systemLanguage.contains("iw");

                // A sex value of "0" selects frament_user_sex_icon and any other value selects the
                // _nan variant; in RTL languages the icon goes on the left so it still trails the
                // name in reading order.
                if (user.sex.equals("0")) {
                    if (!isRtl) {
                        setRightImg(R.drawable.frament_user_sex_icon, mUsername);
                    } else {
                        setLeftImg(R.drawable.frament_user_sex_icon, mUsername);
                    }
                } else {
                    if (!isRtl) {
                        setRightImg(R.drawable.frament_user_sex_icon_nan, mUsername);
                    } else {
                        setLeftImg(R.drawable.frament_user_sex_icon_nan, mUsername);
                    }
                }

                // The birthdate string is shown unchanged in the age view; no age is computed
                // here.
                mUserAge.setText(user.birthdate);

                // A stored unit setting of 1 converts through UnitConvertUtil with mode 1 and the
                // "mile" unit strings; any other value shows metric cm and kg.
                if ((SmuuApplication.getApplication()).getDrinkType("device_set_unit") == 1) {
                    mHeightNum.setText(UnitConvertUtil.unitHeight(user.height, 1));
                    mHeightUnit.setText(getString(R.string.frament_user_height_mile_unit));
                    mWeightNum.setText(UnitConvertUtil.unitWeight(user.weight, 1));
                    mWeigthUnit.setText(getString(R.string.frament_user_weight_mile_unit));
                } else {
                    // Metric values are truncated, not rounded: a stored height of "175.8" parses
                    // to 175.8f, intValue gives 175, and "175" is shown.
                    String heightStr = String.valueOf(Float.valueOf(user.height).intValue());
                    mHeightNum.setText(heightStr);
                    mHeightUnit.setText(getString(R.string.frament_user_height_cm_unit));
                    mWeightNum.setText(String.valueOf(Float.valueOf(user.weight).intValue()));
                    mWeigthUnit.setText(getString(R.string.frament_user_weight_kg_unit));
                }
            }
        }
        // The avatar step runs even when the views are unbound or the user is null; any exception
        // here is logged and leaves the avatar as it was.
        try {
            String path = application.getUserIcon();
            LogUtils.i("gy", "UserIcon path: " + path);

            Bitmap bt = BitmapFactory.decodeFile(path);
            boolean lastPathExist = false;

            // All three checks must pass: a non-empty path, a file with length above zero
            // (File.length returns 0 for a missing file), and a bitmap that decoded to non-null;
            // otherwise the default drawable is used.
            if (!path.equals("") && new File(path).length() > 0 && bt != null) {
                lastPathExist = true;
            }

            // The avatar view is null until onCreateView has run, in which case nothing is drawn.
            if (mUserAvatar != null) {
                if (lastPathExist) {
                    mUserAvatar.setImageBitmap(bt);
                } else {
                    // 默认头像
                    mUserAvatar.setImageResource(R.drawable.user);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "MeFragment initData getUserIcon path Exception: " + e.getMessage());
        }
    }
    //设置左侧额图片
    public void setLeftImg(int leftImg, TextView textView) {
        // requireContext throws IllegalStateException if the fragment is detached, so initData
        // calls this only while it is added.
        Drawable leftDrawable = ContextCompat.getDrawable(requireContext(), leftImg);
        // setCompoundDrawables draws nothing unless bounds are set first, so the drawable is sized
        // to its minimum width and height.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        // Passing null for the other three sides clears them, so switching between LTR and RTL
        // removes the icon from the opposite side.
        textView.setCompoundDrawables(leftDrawable, null, null, null);
    }
    /**
     * Mirror of setLeftImg for the right side; it also needs the fragment to be attached because
     * of requireContext.
     */
    public void setRightImg(int rightImg, TextView textView) {
        Drawable rightDrawable = ContextCompat.getDrawable(requireContext(), rightImg);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, rightDrawable, null);
    }

    @Override
    public void onClick(View v) {
        // The header layout and the user info card both open the same screen; every launch here
        // uses FLAG_ACTIVITY_SINGLE_TOP, so tapping a row whose activity is already on top does
        // not start a second copy.
        if (v == mHandLayout || v == mUserInfo) {
            BaseActivity.startActivity(getActivity(), UserInfoActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (v == mTargetSteps) {
            BaseActivity.startActivity(getActivity(), TargetActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (v == mAbout) {
            BaseActivity.startActivity(getActivity(), AboutActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (v == mFeedbackQuestion) {
            BaseActivity.startActivity(getActivity(), FeedbackQuestionActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (v == mStartedManual) { //使用手册
            BaseActivity.startActivity(getActivity(), StartedManualActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (v == mUserAgreement) {
            BaseActivity.startActivity(getActivity(), UserAgreementActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);//用户协议
        } else if (v == mPrivacyPolicy) {
            BaseActivity.startActivity(getActivity(), PrivacyPolicyActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);//隐私政策
        } else if (v == mUserManager)//用户管理
        {
            BaseActivity.startActivity(getActivity(), UserManagerActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        }
    }
}
