/*
 * Keeps the app's settings, device link data, login data and user profiles in one private
 * SharedPreferences file named "imfit.share", using static get and set pairs. Every accessor goes
 * through getShare, which opens the file once and caches it in a static field, so all methods
 * share one store. Most values sit under one fixed key. Some keys join a prefix with the logged-in
 * account, the saved device address or a type string from the caller, so values stay apart per
 * account, device or type. Reminders, profiles and cycle info are written as JSON text and parsed
 * back, with fallbacks for missing or bad data.
 */
package com.obveria.imfit.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obveria.imfit.en.AlarmEn;
import com.obveria.imfit.en.BloodSugarUserEn;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.okhttp.ServerAddress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesUtil {
    /**
     * Cached store that every method shares. It stays null until the first getShare call fills it.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * The constants below are the key names in the store, so changing a value strands any data
     * saved under the old key. Several of them are used as prefixes or suffixes rather than whole
     * keys, as the accessors show.
     */
    private static String URL_IP = "URL_IP";
    private static String INFO_STEP = "INFO_STEP";
    private static String INFO_DISTANCE = "INFO_DISTANCE";
    private static String INFO_CALORIE = "INFO_CALORIE";
    private static String ADDRESS_DEVICE = "ADDRESS_DEVICE";
    private static String ADDRESS_DEVICE_BT = "ADDRESS_DEVICE_BT";
    private static String IS_LINK_STATE = "IS_LINK_STATE";
    private static String CREATE_HEALTHD_TABLE_STATE = "CREATE_HEALTHD_TABLE_STATE";
    private static String IS_UP9ONE_STATE = "IS_UP9ONE_STATE";
    private static String IS_UP6ONE_STATE = "IS_UP6ONE_STATE";
    private static String SYSTEM_LANGUAGE = "SYSTEM_LANGUAGE";
    private static String SYSTEM_TIEMZONE = "SYSTEM_TIEMZONE";
    private static String RUN_OR_TABID = "RUN_OR_TABID";
    private static String PROTOCOL_VERSION = "PROTOCOL_VERSION";
    private static String SOFTWARE_VERSION = "SOFTWARE_VERSION";
    private static String BATTERY_NUM = "BATTERY_NUM";
    private static String USERID = "USERID";
    private static String PWD = "PWD";
    private static String MAC_OTA_ADDRESS = "MAC_OTA_ADDRESS";
    private static String NEW_SOFTWARE_VERSION = "NEW_SOFTWARE_VERSION";//升级新版本号
    private static String OPEN_VOICE = "OPEN_VOICE";
    private static String SPORTS_DATAS = "SPORTS_DATAS";
    private static String STATEMENT = "STATEMENT";
    private static String REMINDERS_CONTEXT = "REMINDERS_CONTEXT";
    private static String BLOOD_SUGAR_USER_CONTEXT = "BLOOD_SUGAR_USER_CONTEXT";
    private static String BLOOD_SUGAR_CREATE_MODE_DAY = "BLOOD_SUGAR_CREATE_MODE_DAY";
    private static String USER_CONTEXT = "USER_CONTEXT";
    private static String USER_ICON = "USER_ICON";
    private static String PROJECT_INFO = "PROJECT_INFO";
    private static String HAND_SWITCH = "HAND_SWITCH";
    private static String DEVICE_TYPE = "DEVICE_TYPE";
    private static String DRINK_TYPE = "DRINK_TYPE";
    private static String FLIP_MUTE_TYPE = "FLIP_MUTE_TYPE";
    private static String RAISE_HAND_TYPE = "RAISE_HAND_TYPE";//抬手亮屏
    private static String RAISE_HAND_TYPE2 = "RAISE_HAND_TYPE2";//抬手亮屏2
    private static String SCREEN_QUENCHING = "SCREEN_QUENCHING";//灭屏时间
    private static String SCREEN_STAYS_ON = "SCREEN_STAYS_ON";//屏幕常亮
    private static String TIME_FORMAT = "TIME_FORMAT";//时间格式
    private static String DISTURB_MODE = "DISTURB_MODE";//勿扰模式
    private static String TURN_VIBRATION = "TURN_VIBRATION";//转动震动
    private static String HEALTH_MONITORING = "HEALTH_MONITORING";//实时监测
    private static String EQUIMENT_NAME = "EQUIMENT_NAME";
    private static String KEEP_ALIVE = "KEEP_ALIVE";
    private static String WEATHER = "WEATHER";
    private static String OPEN_NOTIFICATION = "OPEN_NOTIFICATION";

    /**
     * Most of these stored key strings carry a "SMUU_" prefix, so the text written to the file
     * differs from the constant's name. The barcode key does not have the prefix.
     */
    private static String USER_LOGIN_STATE = "SMUU_USER_LOGIN_STATE";//登录状态
    private static String USER_PASSWORD_SHOW = "SMUU_USER_PASSWORD_SHOW";//密码显示
    private static String USER_LOGIN_ACCOUNT = "SMUU_USER_LOGIN_ACCOUNT";//登录账号
    private static String USER_DEVICE_BARCODE = "USER_DEVICE_BARCODE";//设备二维码
    private static String USER_DEVICE_TYPE_ID = "SMUU_DEVICE_TYPE_ID";//设备类型
    private static String USER_DEVICE_MODEL_ID = "SMUU_DEVICE_MODEL_ID";//设备ID

    //女生信息
    private static String GIRL_MODE = "GIRL_MODE";//是否成为女生的模式
    private static String GIRL_INFO = "GIRL_INFO";//存储当前女生的模式信息

    /**
     * Opens "imfit.share" in private mode on the first call and returns the cached instance after
     * that, so the context passed to later calls is not used. Every accessor in this class depends
     * on this method.
     */
    public static SharedPreferences getShare(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("imfit.share", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }


    public static String getURL_Request(Context context) {
        // When no URL has been set, falls back to the address that ServerAddress.of builds.
        String ip = getShare(context).getString(URL_IP, ServerAddress.of("https://203.0.113.10/app/"));
        return ip;
    }

    public static void setURL_Request(Context context, String url) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read straight after any setter here already sees the new value.
        getShare(context).edit().putString(URL_IP, url).apply();
    }


    public static String getConnectDevice(Context context) {
        return getShare(context).getString(ADDRESS_DEVICE, "");
    }

    /**
     * The saved address is also the prefix of the blood sugar start-time key, so changing it
     * changes which entry those methods read and write.
     */
    public static void saveConnectDevice(Context context, String address) {
        getShare(context).edit().putString(ADDRESS_DEVICE, address).apply();
    }

    public static String getBTConnectDevice(Context context) {
        return getShare(context).getString(ADDRESS_DEVICE_BT, "");
    }

    public static void saveBTConnectDevice(Context context, String address) {
        getShare(context).edit().putString(ADDRESS_DEVICE_BT, address).apply();
    }

    /**
     * The link flag and the upgrade flags are kept as strings, and their getters default to the
     * text "false". Callers therefore compare strings, not booleans.
     */
    public static void setIsLinkState(Context context, String address) {
        getShare(context).edit().putString(IS_LINK_STATE, address).apply();
    }

    public static String getIsLinkState(Context context) {
        return getShare(context).getString(IS_LINK_STATE, "false");
    }

    public static void setIsUP9OneState(Context context, String address) {
        getShare(context).edit().putString(IS_UP9ONE_STATE, address).apply();
    }


    public static String getIsUP9OneState(Context context) {
        return getShare(context).getString(IS_UP9ONE_STATE, "false");
    }


    /**
     * Pairs with getIsUP6OneState; both use the IS_UP6ONE_STATE key.
     */
    public static void setIsUP6SOnetate(Context context, String address) {
        getShare(context).edit().putString(IS_UP6ONE_STATE, address).apply();
    }

    public static String getIsUP6OneState(Context context) {
        return getShare(context).getString(IS_UP6ONE_STATE, "false");
    }


    /**
     * 当前是否创建了健康表的状态
     *
     * @param context
     * @param is_Created
     */
    public static void setCreateHealthdTableFlag(Context context, boolean is_Created) {
        getShare(context).edit().putBoolean(CREATE_HEALTHD_TABLE_STATE, is_Created).apply();
    }


    /**
     * Defaults to false, so a fresh install reports that the health table has not been created
     * yet.
     */
    public static boolean getCreateHealthdTableFlag(Context context) {
        return getShare(context).getBoolean(CREATE_HEALTHD_TABLE_STATE, false);
    }

    public static void setLanguage(Context context, String language) {
        getShare(context).edit().putString(SYSTEM_LANGUAGE, language).apply();
    }

    public static String getLanguage(Context context) {
        // Returns "zh_Hans_CN" when no language has been saved.
        return getShare(context).getString(SYSTEM_LANGUAGE, "zh_Hans_CN");
    }

    public static void setTimeZone(Context context, String time) {
        getShare(context).edit().putString(SYSTEM_TIEMZONE, time).apply();
    }

    public static String getTimeZone(Context context) {
        // Returns "GMT+8:00" when no zone has been saved.
        return getShare(context).getString(SYSTEM_TIEMZONE, "GMT+8:00");
    }


    public static void setCurrentRun(Context context, String Run) {
        // Stores the string exactly as given. getCurrentRun applies its same-day check only if the
        // caller wrote a comma-joined date and value (see getStringInfo).
        getShare(context).edit().putString(INFO_STEP, Run).apply();
    }

    public static String getCurrentRun(Context context) {
        // Reads through getStringInfo. For this key the fallback is "0" rather than "0.0" when the
        // value is absent or dated to another day.
        return getStringInfo(context, INFO_STEP);
    }

    public static void setCurrentDistance(Context context, String Distance) {
        getShare(context).edit().putString(INFO_DISTANCE, Distance).apply();
    }


    public static String getCurrentDistance(Context context) {
        // Falls back to "0.0" through getStringInfo when the value is absent or dated to another
        // day.
        return getStringInfo(context, INFO_DISTANCE);
    }

    public static void setCurrentCalorie(Context context, String Calories) {
        getShare(context).edit().putString(INFO_CALORIE, Calories).apply();
    }


    public static String getCurrentCalorie(Context context) {
        return getStringInfo(context, INFO_CALORIE);
    }

    public static void setRunOrTabId(Context context, int runOrTabId) {
        // Stored as an int; getRunOrTabId returns 0 when nothing is set.
        getShare(context).edit().putInt(RUN_OR_TABID, runOrTabId).apply();
    }


    public static int getRunOrTabId(Context context) {
        return getShare(context).getInt(RUN_OR_TABID, 0);
    }

    public static void setProtocolVersion(Context context, String protocolVersion) {
        getShare(context).edit().putString(PROTOCOL_VERSION, protocolVersion).apply();
    }


    public static String getProtocolVersion(Context context) {
        // Both version getters return "1.0" when nothing is stored.
        return getShare(context).getString(PROTOCOL_VERSION, "1.0");
    }

    public static void setSoftwareVersion(Context context, String softwareVersion) {
        getShare(context).edit().putString(SOFTWARE_VERSION, softwareVersion).apply();
    }


    public static String getSoftwareVersion(Context context) {
        return getShare(context).getString(SOFTWARE_VERSION, "1.0");
    }

    public static void setBatteryNum(Context context, int batteryNum) {
        getShare(context).edit().putInt(BATTERY_NUM, batteryNum).apply();
    }


    public static int getBatteryNum(Context context) {
        // Returns 0 until a battery level has been saved.
        return getShare(context).getInt(BATTERY_NUM, 0);
    }

    public static void setUserId(Context context, String userId) {
        getShare(context).edit().putString(USERID, userId).apply();
    }


    public static String getUserId(Context context) {
        return getShare(context).getString(USERID, "");
    }

    public static void setPwd(Context context, String pwd) {
        getShare(context).edit().putString(PWD, pwd).apply();
    }


    public static String getPwd(Context context) {
        return getShare(context).getString(PWD, "");
    }

    public static void setOTAMac(Context context, String mac) {
        getShare(context).edit().putString(MAC_OTA_ADDRESS, mac).apply();
    }


    public static String getOTAMac(Context context) {
        return getShare(context).getString(MAC_OTA_ADDRESS, "");
    }


    public static void setNewSoftwareVersion(Context context, String newSoftwareVersion) {
        getShare(context).edit().putString(NEW_SOFTWARE_VERSION, newSoftwareVersion).apply();
    }


    public static String getNewSoftwareVersion(Context context) {
        return getShare(context).getString(NEW_SOFTWARE_VERSION, "");
    }


    public static void setOpenVoice(Context context, boolean isOpen) {
        getShare(context).edit().putBoolean(OPEN_VOICE, isOpen).apply();
    }

    public static boolean isOpenVoice(Context context) {
        // Defaults to true, so voice stays on until setOpenVoice(false) is called.
        return getShare(context).getBoolean(OPEN_VOICE, true);
    }

    public static void setSportsDatas(Context context, String sportsDatas) {
        getShare(context).edit().putString(SPORTS_DATAS, sportsDatas).apply();
    }

    public static String getSportsDatas(Context context) {
        return getShare(context).getString(SPORTS_DATAS, "");
    }


    public static void setStatement(Context context, boolean isOpen) {
        getShare(context).edit().putBoolean(STATEMENT, isOpen).apply();
    }

    public static boolean isStatement(Context context) {
        // Returns false until setStatement(true) has been called.
        return getShare(context).getBoolean(STATEMENT, false);
    }

    /**
     * 设置手表测量血糖的开始时间
     *
     * @param context
     * @param bloodTime
     */
    public static void setBloodSugarCreateModeDay(Context context, int bloodTime) {
        // The key is the saved device address followed by BLOOD_SUGAR_CREATE_MODE_DAY, so each
        // watch keeps its own start time. Saving a different address with saveConnectDevice
        // changes which entry is used.
        String address = SharedPreferencesUtil.getConnectDevice(context);
        getShare(context).edit().putInt(address + BLOOD_SUGAR_CREATE_MODE_DAY, bloodTime).apply();
    }

    public static int getBloodSugarCreateModeDay(Context context) {
        String address = SharedPreferencesUtil.getConnectDevice(context);
        // Reads the entry for the device address saved now, and returns 0 if that device has none.
        return getShare(context).getInt(address + BLOOD_SUGAR_CREATE_MODE_DAY, 0);
    }

    public static void saveReminders(Context context, List<AlarmEn> alarmEnList) {
        // Turns each alarm's seven fields into one JSON object and stores the whole array as a
        // single string.
        JSONArray jsonArray = new JSONArray();
        String remindersStr = "";
        // A null list skips the build and writes the empty string, which clears any saved
        // reminders.
        if (alarmEnList != null) {
            try {

                for (AlarmEn alarmEn : alarmEnList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("time", alarmEn.time);
                    jsonObject.put("days", alarmEn.days);
                    jsonObject.put("ring", alarmEn.ring);
                    jsonObject.put("type", alarmEn.type);
                    jsonObject.put("flag", alarmEn.flag);
                    jsonObject.put("label", alarmEn.label);
                    jsonObject.put("imgPath", alarmEn.imgPath);
                    jsonArray.put(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty list also writes the empty string rather than "[]", so getReminders sees no
            // data in either case.
            if (alarmEnList.size() > 0) {
                remindersStr = jsonArray.toString();
            }
        }
        getShare(context).edit().putString(REMINDERS_CONTEXT, remindersStr).apply();

    }

    /**
     * 获取提醒信息
     *
     * @param context
     * @return
     */
    public static List<AlarmEn> getReminders(Context context) {
        // The returned list is never null: it is empty when nothing is stored or when parsing
        // fails at the first entry.
        List<AlarmEn> userList = new ArrayList<>();
        // The empty default covers two cases: nothing was ever saved, or the last save was given a
        // null or empty list.
        String remindersStr = getShare(context).getString(REMINDERS_CONTEXT, "");
        LogUtils.i("gy", "getReminders JSONArray: " + remindersStr);
        // Each object must hold all seven keys. getString throws on a missing key, the catch ends
        // the loop, and the alarms parsed before that point are still returned.
        if (!remindersStr.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(remindersStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String time = jsonObject.getString("time");
                    String days = jsonObject.getString("days");
                    String ring = jsonObject.getString("ring");
                    String type = jsonObject.getString("type");
                    String flag = jsonObject.getString("flag");
                    String label = jsonObject.getString("label");
                    String imgPath = jsonObject.getString("imgPath");

                    AlarmEn alarmEn = new AlarmEn();
                    alarmEn.time = time;
                    alarmEn.days = days;
                    alarmEn.ring = ring;
                    alarmEn.type = type;
                    alarmEn.flag = flag;
                    alarmEn.label = label;
                    alarmEn.imgPath = imgPath;
                    userList.add(alarmEn);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userList;
    }

    /**
     * 保存血糖的个人用户信息
     *
     * @param context
     * @param bloodSugarUserEn
     */
    public static void saveBloodSugarUserEn(Context context, BloodSugarUserEn bloodSugarUserEn) {
        // Both the store key and every JSON field name are prefixed with the logged-in account, so
        // each account keeps its own profile.
        String userId = getUserAccount(context);//获取登录的账号
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(userId + "sex", bloodSugarUserEn.sex);//性别
            jsonObject.put(userId + "age", bloodSugarUserEn.age);//年龄
            jsonObject.put(userId + "height", bloodSugarUserEn.height);//身高
            jsonObject.put(userId + "weight", bloodSugarUserEn.weight);//体重
            jsonObject.put(userId + "bloodSugarHigh", bloodSugarUserEn.bloodSugarHigh);//血糖高限
            jsonObject.put(userId + "bloodSugarControlStatus", bloodSugarUserEn.bloodSugarControlStatus);//血糖控制情况
            jsonObject.put(userId + "targetTimeProportion", bloodSugarUserEn.targetTimeProportion);//目标时间比重
            jsonObject.put(userId + "userDataProportion", bloodSugarUserEn.userDataProportion);
            jsonObject.put(userId + "bloodSugarBeforeMeal", bloodSugarUserEn.bloodSugarBeforeMeal);//餐前血糖
            jsonObject.put(userId + "bloodSugarAfterMeal", bloodSugarUserEn.bloodSugarAfterMeal);//饭后血糖
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The string is written even when a put failed, so a partial object can be saved.
        // getBloodSugarUserEn copes with missing fields.
        getShare(context).edit().putString(userId + BLOOD_SUGAR_USER_CONTEXT, jsonObject.toString()).apply();

    }


    /**
     * 获取血糖的个人用户信息
     *
     * @param context
     */
    public static BloodSugarUserEn getBloodSugarUserEn(Context context) {
        String userId = getUserAccount(context);//获取登录的账号
        // If nothing is stored for this account, this fresh object is returned with its own
        // default field values.
        BloodSugarUserEn bloodSugarUserEn = new BloodSugarUserEn();
        String bloodSugarUserEnStr = getShare(context).getString(userId + BLOOD_SUGAR_USER_CONTEXT, "");
        if (bloodSugarUserEnStr.equals("")) {
            return bloodSugarUserEn;
        }

        try {
            JSONObject jsonObject = new JSONObject(bloodSugarUserEnStr);
            // optInt gives 0 for a missing or non-numeric field, so absent values read as 0
            // instead of throwing.
            bloodSugarUserEn.sex = jsonObject.optInt(userId + "sex");//性别
            bloodSugarUserEn.age = jsonObject.optInt(userId + "age");//年龄
            bloodSugarUserEn.height = jsonObject.optInt(userId + "height");//身高
            bloodSugarUserEn.weight = jsonObject.optInt(userId + "weight");//体重
            bloodSugarUserEn.bloodSugarHigh = jsonObject.optInt(userId + "bloodSugarHigh");//血糖高限
            bloodSugarUserEn.bloodSugarControlStatus = jsonObject.optInt(userId + "bloodSugarControlStatus");//血糖控制情况
            bloodSugarUserEn.targetTimeProportion = jsonObject.optInt(userId + "targetTimeProportion");//目标时间比重
            // optString gives an empty string when this field is missing.
            bloodSugarUserEn.userDataProportion = jsonObject.optString(userId + "userDataProportion");
            // optDouble gives NaN for a missing field, and the float cast keeps it as NaN. The int
            // fields above fall back to 0 instead.
            bloodSugarUserEn.bloodSugarBeforeMeal = (float) jsonObject.optDouble(userId + "bloodSugarBeforeMeal");//餐前血糖
            bloodSugarUserEn.bloodSugarAfterMeal = (float) jsonObject.optDouble(userId + "bloodSugarAfterMeal");//饭后血糖


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bloodSugarUserEn;
    }

    public static void saveUser(Context context, UserEn userEn) {
        // Height, weight, sex, goal and targetSleep go into one JSON string keyed by account.
        // Birthdate and name are kept under their own account-prefixed keys.
        String userId = getUserAccount(context);//获取登录的账号
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(userId + "height", userEn.height);
            jsonObject.put(userId + "weight", userEn.weight);
            jsonObject.put(userId + "sex", userEn.sex);
            jsonObject.put(userId + "goal", userEn.goal);
            jsonObject.put(userId + "targetSleep", userEn.targetSleep);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON string replaces this account's earlier profile as a whole. Earlier values
        // survive only if this UserEn still holds them.
        getShare(context).edit().putString(userId + USER_CONTEXT, jsonObject.toString()).apply();

        // Birthdate and name are written together, and only when a birthdate is present. Saving a
        // profile without a birthdate leaves the earlier name and birthdate in place.
        if (userEn.birthdate != null && !"".equals(userEn.birthdate)) {
            getShare(context).edit().putString(userId + "birthdate",
                    userEn.birthdate)
                    .putString(userId + "name", userEn.name).apply();
        }

    }


    public static UserEn getUser(Context context) {
        String userId = getUserAccount(context);//获取登录的账号
        UserEn userEn = new UserEn();
        // Birthdate, name and targetSleep are read from separate keys first. Both branches of the
        // JSON step below then overwrite targetSleep.
        String birthdate = getShare(context).getString(userId + "birthdate", "");
        if (!"".equals(birthdate) && birthdate != null) {
            userEn.birthdate = birthdate;
        }
        String name = getShare(context).getString(userId + "name", "");

        if (name != null && !"".equals(name)) {
            userEn.name = name;
        }

        String targetSleep = getShare(context).getString(userId + "targetSleep", "");
        if (targetSleep != null && !"".equals(targetSleep)) {
            userEn.targetSleep = targetSleep;
        }


        String jsonStr = getShare(context).getString(userId + USER_CONTEXT, "");
        // With no saved profile, the method returns built-in defaults: height "175", weight "60",
        // sex "1", goal "10000" and targetSleep "0".
        if (jsonStr.equals("")) {
            userEn.height = "175";
            userEn.weight = "60";
            userEn.sex = "1";
            userEn.goal = "10000";
            userEn.targetSleep = "0";
            return userEn;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString returns an empty string for any field missing from the JSON, so a partly
            // written profile yields empty fields, not the defaults above.
            userEn.height = jsonObject.optString(userId + "height");
            userEn.weight = jsonObject.optString(userId + "weight");
            userEn.sex = jsonObject.optString(userId + "sex");
            userEn.goal = jsonObject.optString(userId + "goal");
            userEn.targetSleep = jsonObject.optString(userId + "targetSleep");

        } catch (JSONException e) {
            // If parsing fails, the fields already set are kept and the rest stay as the new
            // UserEn left them.
            e.printStackTrace();
        }
        return userEn;
    }

    public static boolean isHandSwitch(Context context) {
        return getShare(context).getBoolean(HAND_SWITCH, false);

    }

    public static void setHandSwitch(Context context, boolean handSwitch) {
        getShare(context).edit().putBoolean(HAND_SWITCH, handSwitch).apply();

    }

    public static String getProjectInfo(Context context) {
        return getShare(context).getString(PROJECT_INFO, "");
    }

    public static void setProjectInfo(Context context, String projectInfo) {
        getShare(context).edit().putString(PROJECT_INFO, projectInfo).apply();
    }


    public static String getUserIcon(Context context) {
        String userId = getUserAccount(context);//获取登录的账号
        // The icon name is kept per account by prefixing the key with the logged-in account.
        return getShare(context).getString(userId + USER_ICON, "");
    }

    public static void setUserIcon(Context context, String iconName) {
        String userId = getUserAccount(context);//获取登录的账号
        getShare(context).edit().putString(userId + USER_ICON, iconName).apply();
    }


    public static void setDeviceType(Context context, int deviceType) {
        // The int is stored as decimal text, which getDeviceType parses back.
        getShare(context).edit().putString(DEVICE_TYPE, "" + deviceType).apply();
    }

    public static int getDeviceType(Context context) {
        String deviceType = getShare(context).getString(DEVICE_TYPE, "");
        // Returns 2 when no type has been stored. Otherwise it parses the saved text, so "3"
        // becomes 3.
        return ((!"".equals(deviceType) && deviceType != null) ? Integer.parseInt(deviceType) : 2);
    }

    public static void setDrinkType(Context context, String type, int drinkType) {
        // The key is DRINK_TYPE followed by the caller's type string, so each type keeps its own
        // int, stored as text. The flip-mute and raise-hand setters below use the same pattern.
        getShare(context).edit().putString(DRINK_TYPE + type, "" + drinkType).apply();
    }

    public static int getDrinkType(Context context, String type) {
        String drinkType = getShare(context).getString(DRINK_TYPE + type, "");
        // Returns 0 when nothing is stored for this type.
        return ((!"".equals(drinkType) && drinkType != null) ? Integer.parseInt(drinkType) : 0);
    }

    public static void setFlipMuteType(Context context, String type, int flipType) {
        getShare(context).edit().putString(FLIP_MUTE_TYPE + type, "" + flipType).apply();
    }

    public static int getFlipMuteType(Context context, String type) {
        String flipType = getShare(context).getString(FLIP_MUTE_TYPE + type, "");
        return ((!"".equals(flipType) && flipType != null) ? Integer.parseInt(flipType) : 0);
    }


    public static void setRaiseHandType(Context context, String type, int raiseHandType) {
        getShare(context).edit().putString(RAISE_HAND_TYPE + type, "" + raiseHandType).apply();
    }

    public static int getRaiseHandType(Context context, String type) {
        String raiseHandType = getShare(context).getString(RAISE_HAND_TYPE + type, "");
        return ((!"".equals(raiseHandType) && raiseHandType != null) ? Integer.parseInt(raiseHandType) : 0);
    }


    public static void setRaiseHandType2(Context context, String type) {
        // Unlike setRaiseHandType, this takes no type suffix and stores the string as given under
        // one fixed key.
        getShare(context).edit().putString(RAISE_HAND_TYPE2, type).apply();
    }

    public static String getRaiseHandType2(Context context) {
        String raiseHandType = getShare(context).getString(RAISE_HAND_TYPE2, "");
        return raiseHandType;
    }


    public static void setScreenQuenchingTime(Context context, int time) {
        // The screen-off, screen-on, time-format, disturb, vibration and monitoring settings below
        // are plain ints, and each returns 0 when unset.
        getShare(context).edit().putInt(SCREEN_QUENCHING, time).apply();
    }

    public static int getScreenQuenchingTime(Context context) {
        return getShare(context).getInt(SCREEN_QUENCHING, 0);
    }

    public static void setScreenStaysOn(Context context, int on) {
        getShare(context).edit().putInt(SCREEN_STAYS_ON, on).apply();
    }

    public static int getScreenStaysOn(Context context) {
        return getShare(context).getInt(SCREEN_STAYS_ON, 0);
    }

    public static void setTimeFormat(Context context, int format) {
        getShare(context).edit().putInt(TIME_FORMAT, format).apply();
    }

    public static int getTimeFormat(Context context) {
        return getShare(context).getInt(TIME_FORMAT, 0);
    }

    public static void setDisturbMode(Context context, int disturb) {
        getShare(context).edit().putInt(DISTURB_MODE, disturb).apply();
    }

    public static int getDisturbMode(Context context) {
        return getShare(context).getInt(DISTURB_MODE, 0);
    }

    public static void setTurnVibration(Context context, int vibration) {
        getShare(context).edit().putInt(TURN_VIBRATION, vibration).apply();
    }

    public static int getTurnVibration(Context context) {
        return getShare(context).getInt(TURN_VIBRATION, 0);
    }

    public static void setHealthMonitoring(Context context, int monitoring) {
        getShare(context).edit().putInt(HEALTH_MONITORING, monitoring).apply();
    }

    public static int getHealthMonitoring(Context context) {
        return getShare(context).getInt(HEALTH_MONITORING, 0);
    }


    public static void setSedentarType(Context context, String type, String sedentarType) {
        // The caller's type string is the whole key, with no prefix, so it must not match any
        // other key in the file. setNotificationType uses the same raw-key scheme.
        getShare(context).edit().putString(type, sedentarType).apply();
    }

    public static String getSedentarType(Context context, String type) {
        // Returns "0" when the key has not been set.
        String sedentarType = getShare(context).getString(type, "0");
        return sedentarType;
    }


    public static void setEquipmentName(Context context, String name) {
        getShare(context).edit().putString(EQUIMENT_NAME, name).apply();
    }

    public static String getEquipmentName(Context context) {
        return getShare(context).getString(EQUIMENT_NAME, "");
    }


    public static void setNotificationType(Context context, String type, int notificationType) {
        // Stores the int as decimal text under the caller's raw key. getNotificationType parses it
        // back and returns 0 when the key is absent.
        getShare(context).edit().putString(type, "" + notificationType).apply();
    }

    public static int getNotificationType(Context context, String type) {
        String notificationType = getShare(context).getString(type, "");
        return ((!"".equals(notificationType) && notificationType != null) ? Integer.parseInt(notificationType) : 0);
    }

    public static void setOpenNotificationSettingsForAppState(Context context, int OpenNotification) {
        getShare(context).edit().putInt(OPEN_NOTIFICATION, OpenNotification).apply();
    }

    public static int getOpenNotificationSettingsForAppState(Context context) {
        return getShare(context).getInt(OPEN_NOTIFICATION, 0);
    }


    public static void setActivityKeepAlive(Context context, String alive) {
        getShare(context).edit().putString(KEEP_ALIVE, alive).apply();
    }

    public static String getActivityKeepAlive(Context context) {
        // Defaults to "off", and a stored empty string is also turned into "off". Callers
        // therefore get either a saved non-empty value or "off".
        String alive = getShare(context).getString(KEEP_ALIVE, "off");
        return ((!"".equals(alive) && alive != null) ? alive : "off");
    }


    public static void setUserLoginState(Context context, boolean userLoginState) {
        getShare(context).edit().putBoolean(USER_LOGIN_STATE, userLoginState).apply();

    }

    public static boolean isUserLoginState(Context context) {
        return getShare(context).getBoolean(USER_LOGIN_STATE, false);
    }


    public static void setUserPasswordShow(Context context, boolean show) {
        getShare(context).edit().putBoolean(USER_PASSWORD_SHOW, show).apply();
    }

    public static boolean isUserPasswordShow(Context context) {
        return getShare(context).getBoolean(USER_PASSWORD_SHOW, false);
    }


    public static void setUserAccount(Context context, String account) {
        getShare(context).edit().putString(USER_LOGIN_ACCOUNT, account).apply();
    }

    /**
     * This result prefixes the keys for the profile, icon, blood sugar data and cycle info, so
     * changing the account switches which entries all those methods read and write.
     */
    public static String getUserAccount(Context context) {
        return getShare(context).getString(USER_LOGIN_ACCOUNT, "");
    }

    public static void setDeviceBarcode(Context context, String barcode) {
        getShare(context).edit().putString(USER_DEVICE_BARCODE, barcode).apply();
    }

    public static String getDeviceBarcode(Context context) {
        // A null context returns an empty string straight away, without opening the store.
        if (context == null) {
            return "";
        }
        return getShare(context).getString(USER_DEVICE_BARCODE, "");
    }

    public static void setDeviceTypeWall(Context context, String typeId) {
        getShare(context).edit().putString(USER_DEVICE_TYPE_ID, typeId).apply();
    }

    public static String getDeviceTypeWall(Context context) {
        // Returns "01" when no type has been chosen.
        return getShare(context).getString(USER_DEVICE_TYPE_ID, "01");
    }

    public static void setDeviceModel(Context context, String typeId, String deviceID) {
        // Model ids are kept per device type by adding typeId to the end of the key.
        // getDeviceModel returns "0" for a type with nothing saved.
        getShare(context).edit().putString(USER_DEVICE_MODEL_ID + typeId, deviceID).apply();
    }

    public static String getDeviceModel(Context context, String typeId) {
        return getShare(context).getString(USER_DEVICE_MODEL_ID + typeId, "0");
    }

    public static void setGirlMode(Context context, boolean isGirlMode) {
        getShare(context).edit().putBoolean(GIRL_MODE, isGirlMode).apply();
    }

    public static boolean getGirlMode(Context context) {
        // Returns false when unset. Unlike the cycle info, this flag is not kept per account.
        return getShare(context).getBoolean(GIRL_MODE, false);
    }

    public static void setGirlInfo(Context context, GirlEn girlMode) {
        // Logs the whole object through its toString before saving.
        LogUtils.d("gy","CallManager setGirlInfo men_start_day : "+girlMode.toString());
        // Cycle data is stored per account, under the account followed by GIRL_INFO. Unlike the
        // profile methods, the JSON field names here carry no account prefix.
        String userId = getUserAccount(context);//获取登录的账号
        JSONObject jsonObject = new JSONObject();
        // The two flags are written as the strings "true" and "false", not as JSON booleans, and
        // getGirlInfo compares them as strings.
        String isMenMode = "true";
        if (girlMode.isMenMode) {
            isMenMode = "true";
        } else {
            isMenMode = "false";
        }
        String isPregnancyKnow = "true";
        if (!girlMode.isPregnancyKnow) {
            isPregnancyKnow = "false";
        } else {
            isPregnancyKnow = "true";
        }
        try {
            jsonObject.put("start_day", girlMode.men_start_day);
            jsonObject.put("conti_day", girlMode.men_continued_day);
            jsonObject.put("inter_day", girlMode.men_interval_day);
            jsonObject.put("remin_off", girlMode.men_pregnancy_day);
            jsonObject.put("end_remin_off", girlMode.men_end_pregnancy_day);
            jsonObject.put("remin_switch", girlMode.men_pregnancy_switch);
            jsonObject.put("boolean_men", isMenMode);
            jsonObject.put("boolean_know", isPregnancyKnow);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is saved even if a put failed; in that case the stored object lacks the later
        // fields.
        String json = jsonObject.toString();

        LogUtils.d("view", "---------- json1 : " + json);

        getShare(context).edit().putString(userId + GIRL_INFO, json).apply();

    }

    public static GirlEn getGirlInfo(Context context) {
        String userId = getUserAccount(context);//获取登录的账号
        // Stays null when nothing is stored for the account or the stored text is not valid JSON,
        // so callers must handle a null result.
        GirlEn girlMode = null;
        String girlStr = getShare(context).getString((userId + GIRL_INFO), "");
        LogUtils.d("gy", "---------- json2 : " + girlStr);
        if (!girlStr.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(girlStr);
                girlMode = new GirlEn();
                // optString gives an empty string for any missing field.
                girlMode.men_start_day = jsonObject.optString("start_day");
                girlMode.men_continued_day = jsonObject.optString("conti_day");
                girlMode.men_interval_day = jsonObject.optString("inter_day");
                girlMode.men_end_pregnancy_day = jsonObject.optString("end_remin_off");
                girlMode.men_pregnancy_switch = jsonObject.optString("remin_switch");
                girlMode.men_pregnancy_day = jsonObject.optString("remin_off");

                String isMenMode = jsonObject.optString("boolean_men");
                // Only the exact string "false" clears a flag. A missing field reads as "" and so
                // becomes true.
                if (isMenMode.equals("false")) {
                    girlMode.isMenMode = false;
                } else {
                    girlMode.isMenMode = true;
                }

                String isPregnancyKnow = jsonObject.optString("boolean_know");
                if (isPregnancyKnow.equals("false")) {
                    girlMode.isPregnancyKnow = false;
                } else {
                    girlMode.isPregnancyKnow = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return girlMode;
    }


    /**
     * 获取保存的一些信息安装日期隔离，如果不是今天，那么返回0
     *
     * @param context
     * @return
     */
    private static String getStringInfo(Context context, String key) {
        // The fallback is "0" for the step key and "0.0" for the distance and calorie keys. It is
        // returned when the key is absent or its stored date is not today.
        String runStr = "0.0";
        if (key.equals(INFO_STEP)) {
            runStr = "0";
        }
        // Today's date in the SimpleDateFormatUtil Y_M_d pattern, compared as text with the date
        // part of the stored value.
        String day = SimpleDateFormatUtil.Y_M_d().format(new Date());
        String getInfoStr = getShare(context).getString(key, runStr);

        // A value of the form "date,value" is split on commas, and the value part is returned only
        // if the date part equals today. For example, today's date followed by ",1234" gives
        // "1234", while any other date gives the fallback.
        if (getInfoStr.contains(",")) {
            String[] keyValue = getInfoStr.split(",");
            if (day.equals(keyValue[0])) {
                runStr = keyValue[1];

            }
        } else {
            // A value with no comma is returned as it is, with no date check. The fallback also
            // ends up here when the key is absent, since it holds no comma.
            runStr = getInfoStr;
        }
        return runStr;
    }
}
