/*
 * Sends account, profile, cycle-tracking, device-setting and firmware requests to the server
 * addresses held by RequestConfig2, and writes certain replies back into the shared application
 * state. Each public http method builds a form body from a protocol code and its fields, and
 * passes the URL to postJsonTry, which queues an asynchronous OkHttp call. One callback reads each
 * reply as JSON and branches on its "protocol" value to setUserInfo, setGirlDate, setDeviceSetting
 * or setUpdateOtaPoint. It then passes the raw text to the one registered ResponseBodyString
 * unless that branch marked the reply as handled. The user id is cached here and reloaded from the
 * application whenever it is empty.
 */
package com.obveria.imfit.okhttp;

import android.content.Context;

import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.util.Constant;
import com.obveria.imfit.util.DayUtil;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CallManager {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The one shared instance, created by getCallManager. Listeners are stored on it, so a
     * listener set by one screen also receives replies to requests made from anywhere else.
     */
    public static CallManager smuuCallManager;
    private Context mContext = null;
    /**
     * Overwritten by most request builders with the protocol code they send. The response path
     * branches on the code inside the reply, not on this field.
     */
    private String protocol = "";
    /**
     * Cached account id; empty means it is not known yet, and getUserId then reloads it from the
     * application. Login, register and reset set it directly, and logout clears it.
     */
    private String userId = "";
    private String deviceId = "";
    private UpDateHttpUI mUpDateHttpUI = null;
    /**
     * Receives every reply body that the dispatcher does not mark as handled, plus call failures.
     * It is read when the callback fires, so replacing it before a reply arrives sends that reply
     * to the new listener.
     */
    private ResponseBodyString mBodyString = null;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setResponseBodyString(ResponseBodyString mBodyString) {
        LogUtils.i("wl", "Call Manager call request onResponse mBodyString: " + mBodyString);
        this.mBodyString = mBodyString;
    }

    public void setUpDateHttpUI(UpDateHttpUI upDateHttpUI) {
        mUpDateHttpUI = upDateHttpUI;
    }

    /**
     * Creates the instance on the first call only. Later calls return the same object, with
     * whatever context and listeners were set on it before.
     */
    public static CallManager getCallManager() {
        if (smuuCallManager == null) {
            smuuCallManager = new CallManager();
        }
        return smuuCallManager;
    }

    public void httpGetResgisterVCode(String email) {
        protocol = RequestConfig2.getInstance().GET_REGISTER_POST;

        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().GET_REGISTER_POST)
                .add("userid", email)
                .build();
        String url = RequestConfig2.getInstance().GET_REGISTER_URL;
        LogUtils.d("wl", "CallManager httpGetVerificationCode userid: " + email);
        postJsonTry(url, formBody);
    }

    public void httpRegisterLogin(String userid, String userpwd, String regcode) {
        protocol = RequestConfig2.getInstance().REGISTER_POST;
        // The id is stored before the request is sent, so calls that need an id can use it without
        // waiting for the reply.
        userId = userid;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().REGISTER_POST)
                .add("userid", userid)
                .add("userpwd", userpwd)
                .add("regcode", regcode)
                .build();
        String url = RequestConfig2.getInstance().REGISTER_URL;
        LogUtils.d("wl", "CallManager httpRegisterLogin userid: " + userid);
        postJsonTry(url, formBody);
    }

    public void httpUpdateVersion() {
        String url = RequestConfig2.getInstance().UPDATE_VERSION;
        LogUtils.d("wl", "CallManager httpLogin userid: " + userId);
        // A null body makes postJson issue a GET to the version URL. The protocol field is not
        // changed here.
        postJsonTry(url, null);
    }

    public void httpUpdateProjectInfo() {
        String url = RequestConfig2.getInstance().UPDATE_PROJECT_INFO;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().GET_PROJECT_INFO_POST)
                .build();
        LogUtils.d("wl", "CallManager httpLogin userid: " + userId);
        postJsonTry(url, formBody);
    }

    public void httpUpdatePhoneInfo(String info) {
        protocol = RequestConfig2.getInstance().LOGIN_POST;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().GET_PHONE_SET_POST)
                .add("phoneinfo", info)
                .build();
        String url = RequestConfig2.getInstance().UPDATE_PHONE_INFO;
        LogUtils.d("wl", "CallManager httpUpdatePhoneInfo info: " + info);
        postJsonTry(url, formBody);
    }

    public void httpLogin(String userid, String userpwd) {
        userId = userid;
        protocol = RequestConfig2.getInstance().LOGIN_POST;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().LOGIN_POST)
                .add("userid", userid)
                .add("userpwd", userpwd)
                .build();
        String url = RequestConfig2.getInstance().LOGIN_URL;
        LogUtils.d("wl", "CallManager httpLogin userid: " + userid);
        postJsonTry(url, formBody);
    }

    public void httpLogOut(String userid, String pwd) {

        protocol = RequestConfig2.getInstance().LOGOUT_POST;
        // The form sends getUserId(), the cached or application account; the userid argument is
        // only logged.
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().LOGOUT_POST)
                .add("userid", getUserId())
                .build();
        String url = RequestConfig2.getInstance().LOGOUT_URL;
        LogUtils.d("wl", "CallManager httpLogOut userid: " + userid);
        postJsonTry(url, formBody);
        // The id is cleared only after the form body has been built with it, so the logout request
        // still carries the id. The next call that needs an id reloads it from the application.
        userId = "";
    }

    public void httpGetForgetPawVCode(String userid) {
        protocol = RequestConfig2.getInstance().GET_RESET_PWD_POST;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().GET_RESET_PWD_POST).
                        add("userid", userid)
                .build();
        String url = RequestConfig2.getInstance().GET_RESET_PWD_URL;

        LogUtils.d("wl", "CallManager httpGetForgetPawVCode userid: " + userid);
        postJsonTry(url, formBody);
    }

    public void httpResetLogin(String userid, String userpwd, String regcode) {
        protocol = RequestConfig2.getInstance().RESET_PWD_POST;
        userId = userid;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().RESET_PWD_POST)
                .add("userid", userid)
                .add("userpwd", userpwd)
                .add("regcode", regcode)
                .build();
        String url = RequestConfig2.getInstance().RESET_PWD_URL;
        LogUtils.d("wl", "CallManager httpResetLogin userid: " + userid);
        postJsonTry(url, formBody);
    }

    public void httpUpdatePwd(String oldpwd, String newpwd) {
        // Calls that need a logged-in user return silently when neither the cache nor the
        // application has an account id. No request is made, so no listener callback follows.
        if (getUserId().equals("")) {
            LogUtils.d("wl", "Not userid");
            return;
        }
        protocol = RequestConfig2.getInstance().CHANGER_PWD_POST;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().CHANGER_PWD_POST)
                .add("userid", getUserId())
                .add("userpwd", oldpwd)
                .add("userpwd_new", newpwd)
                .build();
        String url = RequestConfig2.getInstance().CHANGER_PWD_URL;
        LogUtils.d("wl", "CallManager httpUpdatePwd userid: " + userId);
        postJsonTry(url, formBody);

    }

    public void httpGetUserInfo() {
        if (getUserId().equals("")) {
            LogUtils.d("wl", "Not userid");
            return;
        }
        protocol = RequestConfig2.getInstance().GET_INFO_POST;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().GET_INFO_POST)
                .add("userid", getUserId())
                .build();
        String url = RequestConfig2.getInstance().GET_INFO_URL;
        LogUtils.d("wl", "CallManager httpGetUserInfo userid: " + userId);

        postJsonTry(url, formBody);
    }

    public void httpUpdateInfo(String icon) {
        if (getUserId().equals("")) {
            LogUtils.d("wl", "Not userid");
            return;
        }
        protocol = RequestConfig2.getInstance().CHANGER_INFO_POST;
        // The profile fields come from the application's current UserEn rather than from
        // parameters, so callers must update that object first; only the picture is passed in.
        UserEn userEn = SmuuApplication.getApplication().getUserEn();
        JSONObject infoParams = new JSONObject();
        try {
            infoParams.put("username", userEn.name);
            infoParams.put("usersex", userEn.sex);
            infoParams.put("userheight", userEn.height);
            infoParams.put("userweight", userEn.weight);
            infoParams.put("userbirth", userEn.birthdate);
            infoParams.put("TargetSteps", userEn.goal);
            infoParams.put("userpic", icon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String infos = infoParams.toString();
        LogUtils.d("wl", "httpUpdateInfo info : " + infos);
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().CHANGER_INFO_POST)
                .add("userid", getUserId())
                .add("userinfo", infos)
                .build();
        String url = RequestConfig2.getInstance().CHANGER_INFO_URL;
        LogUtils.d("wl", "CallManager httpUpdateInfo userid: " + userId);
        postJsonTry(url, formBody);

    }

    public void httpGetGirlInfo() {
        if (getUserId().equals("")) {
            LogUtils.d("wl", "Not userid");
            return;
        }
        protocol = RequestConfig2.getInstance().GET_GIRL_POST;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().GET_GIRL_POST)
                .add("userid", getUserId())
                .build();
        String url = RequestConfig2.getInstance().GET_GIRL_URL;
        LogUtils.d("wl", "CallManager httpGetGirlInfo userid: " + userId);
        postJsonTry(url, formBody);

    }

    public void httpUpdateGirlInfo(GirlEn girlEn) {
        if (getUserId().equals("")) {
            LogUtils.d("wl", "Not userid");
            return;
        }
        protocol = RequestConfig2.getInstance().CHANGER_GIRL_POST;
        JSONObject infoParams = new JSONObject();
        try {
            infoParams.put("periodday", girlEn.men_continued_day);
            infoParams.put("perioditerval", girlEn.men_interval_day);
            infoParams.put("perioddate", girlEn.men_start_day);
            infoParams.put("periodpregnancy", girlEn.men_pregnancy_day);
            infoParams.put("prompt", girlEn.men_pregnancy_switch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String infos = infoParams.toString();
        LogUtils.d("wl", "httpUpdateGirlInfo info : " + infos);
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().CHANGER_GIRL_POST)
                .add("userid", getUserId())
                .add("periodinfo", infos)
                .build();
        String url = RequestConfig2.getInstance().CHANGER_GIRL_URL;
        LogUtils.d("wl", "CallManager httpUpdateGirlInfo userid: " + userId);
        postJsonTry(url, formBody);

    }

    /**
     * Parses the JSON string nested under "periodinfo" and stores a new GirlEn in the application.
     * Each field equal to "n" gets a default, so {"periodday":"n","perioditerval":"28",...} yields
     * 7 days and an interval of 28. A missing key throws, is caught, and leaves the stored cycle
     * data unchanged.
     */
    private void setGirlDate(JSONObject json) {

        try {
            String info = json.getString("periodinfo");
            JSONObject jsonInfo = new JSONObject(info);
            // Today's date in the same unpadded year-month-day form as the other dates here; it is
            // used when no start date is stored.
            String day = DayUtil.getCurrentDateStr("yyyy-M-d");
            GirlEn girlEn = new GirlEn();
            // "n" means the value is not set; fall back to defaults
            if ("n".equals(jsonInfo.getString("periodday"))) {
                girlEn.men_continued_day = "7";
            } else {
                girlEn.men_continued_day = jsonInfo.getString("periodday");
            }
            if ("n".equals(jsonInfo.getString("perioditerval"))) {
                girlEn.men_interval_day = "30";
            } else {
                girlEn.men_interval_day = jsonInfo.getString("perioditerval");
            }
            if ("n".equals(jsonInfo.getString("perioddate"))) {
                girlEn.men_start_day = day;
            } else {
                girlEn.men_start_day = jsonInfo.getString("perioddate");
            }
            // new pregnancy days
            if ("n".equals(jsonInfo.getString("periodpregnancy"))) {
                girlEn.men_pregnancy_day = "";
            } else {
                girlEn.men_pregnancy_day = jsonInfo.getString("periodpregnancy");
            }
            if ("n".equals(jsonInfo.getString("prompt"))) {
                girlEn.men_pregnancy_switch = "0";
            } else {
                girlEn.men_pregnancy_switch = jsonInfo.getString("prompt");
            }
            SmuuApplication.getApplication().setGirlInfo(girlEn);
            LogUtils.d("wl", "CallManager setGirlInfo : " + info);
        } catch (Exception e) {
            LogUtils.d("wl", "CallManager setGirlInfo error : " + e);
            e.printStackTrace();
        }
    }

    public void httpUpdateImage(String icon) {
        if (getUserId().equals("")) {
            LogUtils.d("wl", "Not userid");
            return;
        }
        protocol = RequestConfig2.getInstance().CHANGER_INFOPIC_POST;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().CHANGER_INFOPIC_POST)
                .add("userid", getUserId())
                .add("userpic", icon)
                .build();
        String url = RequestConfig2.getInstance().CHANGER_INFOPIC_URL;
        LogUtils.d("wl", "CallManager httpUpdateImage userid: " + userId);
        postJsonTry(url, formBody);

    }

    /**
     * Parses "userinfo" and replaces the application's UserEn, filling blanks with defaults: an
     * empty name, a height of "0", a weight of "0" and an empty birth date each get a fixed value.
     * Any missing key throws before setUserEn, so the old profile stays in place.
     */
    private void setUserInfo(JSONObject json) {
        try {
            String info = json.getString("userinfo");
            JSONObject jsonInfo = new JSONObject(info);
            String userPic = jsonInfo.getString("userpic");
            UserEn userEn = new UserEn();
            String name = jsonInfo.getString("username");
            userEn.sex = jsonInfo.getString("usersex");
            userEn.goal = jsonInfo.getString("TargetSteps");
            UserEn u = SmuuApplication.getApplication().getUserEn();
            // A step goal set locally wins over the server's value. The server's goal is used only
            // while the local one is empty.
            if (!u.goal.equals("")) {
                userEn.goal = u.goal;
            }
            String height = jsonInfo.getString("userheight");
            String weight = jsonInfo.getString("userweight");
            String birthdate = jsonInfo.getString("userbirth");
            if (name.isEmpty()) {
                userEn.name = "You NickName";
            } else {
                userEn.name = jsonInfo.getString("username");
            }
            if (height.equals("0")) {
                userEn.height = "175";
            } else {
                userEn.height = jsonInfo.getString("userheight");
            }
            if (weight.equals("0")) {
                userEn.weight = "60";
            } else {
                userEn.weight = jsonInfo.getString("userweight");
            }
            if (birthdate.isEmpty()) {
                userEn.birthdate = "1990-1-10";
            } else {
                userEn.birthdate = jsonInfo.getString("userbirth");
            }
            SmuuApplication.getApplication().setUserEn(userEn);

            LogUtils.d("wl", "CallManager setUserInfo userpic: " + userPic);
            // The picture arrives as a hex string. It is turned into bytes and written to a file
            // by ImageDispose, and that file's path becomes the user icon.
            if (!userPic.isEmpty()) {
                byte[] bitmapArray = hexStringToBytes(userPic);
                File f = ImageDispose.getFileFromBytes(bitmapArray);
                String path = f.getPath();
                LogUtils.d("wl", "CallManager setUserInfo userpic path: " + path);
                SmuuApplication.getApplication().setUserIcon(path);
            }
        } catch (Exception e) {
            LogUtils.d("wl", "CallManager setUserInfo error : " + e);
            e.printStackTrace();
        }
    }

    public void setDeviceSetting(JSONObject json) {
        try {
            LogUtils.d("wl", "CallManager setDeviceSetting");
            // For each setting, "n" or an empty string means unset and leaves the application's
            // value untouched.
            String info = json.getString("deviceinfo");
            JSONObject jsonInfo = new JSONObject(info);
            // The value is discarded, but getString throws if the key is missing, which ends the
            // method before any setting is applied.
            jsonInfo.getString("notifications");
            String sedentary = jsonInfo.getString("sedentary");
            String water = jsonInfo.getString("water");
            String unil = jsonInfo.getString("unil");
            if (!sedentary.equals("n") && !sedentary.isEmpty()) {
                LogUtils.d("wl", "CallManager setDeviceSetting sedentary : " + sedentary);
                SmuuApplication.getApplication().setSedentary(sedentary);
            }
            if (!water.equals("n") && !water.isEmpty()) {
                // A non-numeric water value is stored as 0 rather than skipped: "45" stores 45,
                // "abc" stores 0.
                int w =0;
                try {
                    w = Integer.parseInt(water);
                } catch (Exception e){
                    e.printStackTrace();
                }
                LogUtils.d("wl", "CallManager setDeviceSetting water : " + water);
                SmuuApplication.getApplication().setDrinkType("device_set_drinkwater", w);
            }
            if (!unil.equals("n") && !unil.isEmpty()) {
                LogUtils.d("wl", "CallManager setDeviceSetting unil : " + unil);
                // Any set unit value stores 0 under device_set_unit. The received value itself is
                // only logged.
                SmuuApplication.getApplication().setDrinkType("device_set_unit", 0);
            }
            LogUtils.d("wl", "CallManager setDeviceSetting Over");
        } catch (JSONException e) {
            LogUtils.e("wl", "CallManager setDeviceSetting Exception  -----  " + e);
        }

    }

    public void httpOTA() {
        // Asks for firmware details by the connected device's model code; the platform value is
        // only logged. The reply is handled by setUpdateOtaPoint.
        String name = SmuuApplication.getApplication().getDeviceModel("code");
        LogUtils.d("wl", "CallManager httpOTA device code: " + name);
        String url = RequestConfig2.getInstance().UPDATE_OTA;
        String platform = SmuuApplication.getApplication().getDeviceModel("platform");
        LogUtils.d("wl", "CallManager httpOTA platform: " + platform);
        protocol = RequestConfig2.getInstance().GET_OTA_SET_POST;
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", protocol)
                .add("name", name)
                .build();
        postJsonTry(url, formBody);
        LogUtils.d("wl", "CallManager httpOTA url: " + url);
    }

    /**
     * A result_code of "0" returns early and leaves the flag as it was. Otherwise the flag is true
     * only when the server's version number exceeds the installed software version: "2.1" against
     * 2.0 gives true, "2.0" gives false. A missing or empty version gives false, and an
     * unparseable one throws, is caught and leaves the flag unchanged.
     */
    private void setUpdateOtaPoint(JSONObject json) {
        try {
            if (!json.isNull("result_code")) {
                String result_code = json.getString("result_code");
                if (result_code.equals("0")) {
                    return;
                }
            }
            double http_v = 0;
            if (!json.isNull("version")) {
                String version = json.getString("version");
                if (!version.isEmpty()) {
                    http_v = Double.parseDouble(version);
                    double soft_v = BaseActivity.getSoftwareVersion();
                    LogUtils.i("wl", "http_v: " + http_v + " ****** soft_v: " + soft_v);
                    if (http_v > soft_v) {
                        SmuuApplication.getApplication().setUpdateOtaPoint(true);
                    } else {
                        SmuuApplication.getApplication().setUpdateOtaPoint(false);
                    }
                } else {
                    SmuuApplication.getApplication().setUpdateOtaPoint(false);
                }
            } else {
                SmuuApplication.getApplication().setUpdateOtaPoint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void httpGetFiles(String type, String customerCode, String version, String dialVersion, String ksh) {
        protocol = RequestConfig2.getInstance().GET_FILES_SET_POST;
        // The type argument appears only in the log. ksh is sent as isRespDefaultData.
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", protocol)
                .add("customerCode", customerCode)
                .add("version", version)
                .add("dialVersion", dialVersion)
                .add("isRespDefaultData", ksh)
                .build();
        String url = RequestConfig2.getInstance().UPDATE_FILES;
        LogUtils.d("wl", "CallManager httpFiles devicetype: " + type + ", customerCode: " + customerCode +
                ", version: " + version + ", dialVersion: " + dialVersion + ", isRespDefaultData: " + ksh);
        postJsonTry(url, formBody);
    }

    public void httpGetNumberIcons(String deviceType) {
        String[] type = Constant.getProjectInfo(deviceType, null);
        String addr = deviceType;
        // Maps the project code to a folder name: 2010 becomes Y7, 2012 or 2112 becomes W1, and
        // anything else uses deviceType unchanged. The URL is head + name + tail, and the null
        // body makes this a GET.
        if (type[0].equals("2010")) {
            addr = "Y7";
        }else if (type[0].equals("2012") || type[0].equals("2112")) {
            addr = "W1";
        }
        String url = RequestConfig2.getInstance().RTK_ALL_NUMBER_ICONS_HEAD + addr + RequestConfig2.getInstance().RTK_ALL_NUMBER_ICONS_TAIL;
        LogUtils.d("wl", "CallManager httpGetNumberIcons deviceid: " + deviceId);
        postJsonTry(url, null);
    }

    public void httpGetDeviceLogo(String deviceid) {
        protocol = RequestConfig2.getInstance().GET_LOGO_SET_POST;
        // devicename carries the deviceid argument as given.
        RequestBody formBody = new FormBody.Builder()
                .add("protocol", RequestConfig2.getInstance().GET_LOGO_SET_POST)
                .add("devicename", deviceid)
                .build();
        String url = RequestConfig2.getInstance().UPDATE_DEVICE_LOGO;
        LogUtils.d("wl", "CallManager httpGetDeviceLogo deviceid: " + deviceId);
        postJsonTry(url, formBody);
    }

    /**
     * Only an IOException raised while building or queueing the call lands here. Errors from the
     * network itself arrive later through onFailure.
     */
    private void postJsonTry(final String url, final RequestBody formBody) {
        try {
            postJson(url, formBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void postJson(final String url, final RequestBody formBody) throws IOException {

        // A new client is built for each request. enqueue runs the call on OkHttp's own threads,
        // so both callbacks run off the main thread and listeners must switch threads before
        // touching views.
        OkHttpClient client = new OkHttpClient();
        Request.Builder request = new Request.Builder();
        request.url(url);
        // A null body selects GET; any other body selects POST with form encoding.
        if (formBody == null) {
            request.get();
        } else {
            request.post(formBody);
        }
        Call call = client.newCall(request.build());
        //异步调用
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("wl", "Call Manager call request failure");
                // Called when no response was received. HTTP error statuses still go to
                // onResponse. No application state changes here.
                if (mBodyString != null) {
                    mBodyString.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.d("wl", "Call Manager call request onResponse message String : " + response.message());
                // The body can be read only once, so the text is kept in str and used both for
                // parsing and for the listener.
                String str = response.body().string();
                LogUtils.d("wl", "Call Manager call request onResponse String : " + str);
                // Set to true for replies fully handled here: cycle, device-setting and
                // project-info replies are not passed on. User-info and OTA replies update state
                // and are still passed on.
                boolean isReturn = false;
                try {
                    JSONObject json = new JSONObject(str);
                    if (!json.isNull("protocol")) {
                        LogUtils.d("wl", "Call Manager call request onResponse protocol : " + json.getString("protocol"));
                        if (json.getString("protocol").equals(RequestConfig2.getInstance().GET_INFO_RETURN)) {
                            setUserInfo(json);
                        } else if (json.getString("protocol").equals(RequestConfig2.getInstance().GET_GIRL_RETURN)) {
                            setGirlDate(json);
                            isReturn = true;
                        } else if (json.getString("protocol").equals(RequestConfig2.getInstance().GET_DEVICE_SET_RETURN)) {
                            setDeviceSetting(json);
                            isReturn = true;
                        } else if (json.getString("protocol").equals(RequestConfig2.getInstance().GET_PROJECT_INFO_RETURN)) {
                            SmuuApplication.getApplication().setProjectInfo(str);
                            isReturn = true;
                        } else if (json.getString("protocol").equals(RequestConfig2.getInstance().GET_OTA_SET_RETURN)) {
                            setUpdateOtaPoint(json);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON skips dispatch but still reaches onResponseString
                    // through the finally block; a reply with no "protocol" key is passed on the
                    // same way.
                    LogUtils.e("wl", "Call Manager call request onResponse error: " + e);
                    e.printStackTrace();
                } finally {
                    LogUtils.d("wl", "Call Manager call request onResponse isReturn: " + isReturn);
                    LogUtils.d("wl", "Call Manager call request onResponse mBodyString: " + mBodyString);
                    if (!isReturn && mBodyString != null) {
                        mBodyString.onResponseString(str);
                    }
                }
            }
        });

    }

    /**
     * Judgment Email
     */
    public boolean isEmail(String email) {
        if (null == email || "".equals(email)) return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");//复杂匹配
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Judgment PhoneNumber
     *
     * @param phone Limit：digits only, length between 9 to 11
     */
    public boolean isPhoneNumber(String phone) {
        // Length is checked first, then every character must be a digit: "123456789" passes,
        // "12345678a" fails, and 8 or 12 digits fail on length.
        if (null == phone || phone.length() < 9 || phone.length() > 11)
            return false;
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Transformation method
     */
    public byte[] hexStringToBytes(String hexString) {
        // Empty input returns null; setUserInfo calls this only with a non-empty string.
        if (hexString.isEmpty()) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // Two hex characters make one byte, and an odd trailing character is dropped. For example,
        // "1aF" becomes "1AF" and yields one byte, 1<<4 | 10 = 26 (0x1A), with F ignored.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Transformation subfunction
     */
    private byte charToByte(char c) {
        // The character's position in the uppercase hex alphabet is its nibble value, so 'A' gives
        // 10. Input is uppercased first, so lowercase letters are found too.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    private String getUserId() {
        // Reloads the account from the application only while the cache is empty. After logout it
        // therefore picks up whatever account the application still holds.
        if (userId.isEmpty()) {
            userId = SmuuApplication.getApplication().getUserAccount();
        }
        return userId;
    }

    private String getDeviceId() {
        // Caches the connected device id from the application the same way, reloading it only
        // while the field is empty.
        if (deviceId.isEmpty()) {
            deviceId = SmuuApplication.getApplication().getConnectDevice();
        }
        return deviceId;
    }

    public interface UpDateHttpUI {
        void onUpDateHttpUI(int ok);
    }

    /**
     * onResponseString receives the raw text of each reply not handled by the dispatcher, on a
     * background thread. onFailure is called, with no details, when the call gets no response.
     */
    public interface ResponseBodyString {

        void onResponseString(String data);

        void onFailure();
    }

}
