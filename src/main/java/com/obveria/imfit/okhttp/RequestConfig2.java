/*
 * Collects the server endpoints the app talks to: for most features a URL, a request type name to
 * send with the call and, where one is given, the response type name expected back. Instance
 * fields are built when an object is constructed, most from the base string returned by
 * SmuuApplication.getURL_Request(), so each object from getInstance() reflects the base current at
 * that moment. The static constants further down are fixed literals that stay the same whatever
 * base is in use.
 */
package com.obveria.imfit.okhttp;

import com.obveria.imfit.application.SmuuApplication;

/**
 * Has no logic beyond field initialization: the implicit constructor runs every initializer below
 * in declaration order, so one failing initializer prevents the whole object from being built.
 */
public class RequestConfig2 {

    //网络请求url与接口参数
    public static final String URL_CN_Request = "https://203.0.113.200/app/";
    public static final String URL_EN_Request = "https://203.0.113.100/app/";


    /**
     * Each URL here is the base with a script name appended. String concatenation in Java turns a
     * null base into the text null instead of throwing, so these fields would not fail on a null
     * base, unlike the substring-based fields further down.
     */
    public String GET_REGISTER_URL = SmuuApplication.getURL_Request()+"getRegcode.php";
    /**
     * Endpoints follow a triple pattern: the URL, a _POST name identifying the request and a
     * _RETURN name identifying the matching response.
     */
    public String GET_REGISTER_POST="USER_REG_GETREGCODE_REQ";
    public String GET_REGISTER_RETURN="USER_REG_GETREGCODE_RSP";
    public String REGISTER_URL = SmuuApplication.getURL_Request()+"userReg.php";
    public String REGISTER_POST="USER_REG_REQ";
    public String REGISTER_RETURN="USER_REG_RSP";
    public String DELETE_URL = SmuuApplication.getURL_Request()+"deleteUser.php";
    public String DELETE_POST="USER_DELETE_REQ";
    public String DELETE_RETURN="USER_DELETE_RSP";
    public String LOGIN_URL = SmuuApplication.getURL_Request()+"userLogin.php";
    public String LOGIN_POST="USER_LOGIN_REQ";
    public String LOGIN_RETURN="USER_LOGIN_RSP";
    public String LOGOUT_URL = SmuuApplication.getURL_Request()+"userLogout.php";
    public String LOGOUT_POST="USER_LOGOUT_REQ";
    public String LOGOUT_RETURN="USER_LOGOUT_RSP";
    public String GET_RESET_PWD_URL = SmuuApplication.getURL_Request()+"getResetPwdCode.php";
    public String GET_RESET_PWD_POST="USER_REG_GETPWDCODE_REQ";
    public String GET_RESET_PWD_RETURN="USER_REG_GETPWDCODE_RSP";
    public String RESET_PWD_URL = SmuuApplication.getURL_Request()+"userResetPwd.php";
    public String RESET_PWD_POST="USER_RESETPWD_REQ";
    public String RESET_PWD_RETURN="USER_RESETPWD_RSP";
    public String CHANGER_PWD_URL = SmuuApplication.getURL_Request()+"userUpdatePwd.php";
    public String CHANGER_PWD_POST="USER_UPDATEPWD_REQ";
    public String CHANGER_PWD_RETURN="USER_UPDATEPWD_RSP";
    public String GET_INFO_URL = SmuuApplication.getURL_Request()+"getInfo.php";
    public String GET_INFO_POST="USER_GET_INFORMATION_REQ";
    public String GET_INFO_RETURN="USER_GET_INFORMATION_RSP";
    public String CHANGER_INFO_URL = SmuuApplication.getURL_Request()+"userUpdateInfo.php";
    public String CHANGER_INFO_POST="USER_UPDATE_INFORMATION_REQ";
    public String CHANGER_INFO_RETURN="USER_UPDATE_INFORMATION_RSP";
    public String CHANGER_INFOPIC_URL = SmuuApplication.getURL_Request()+"userUpdateUserPic.php";
    public String CHANGER_INFOPIC_POST="USER_UPDATE_INFORMATION_USERPIC_REQ";
    public String CHANGER_INFOPIC_RETURN="USER_UPDATE_INFORMATION_USERPIC_RSP";
    /**
     * Period data is read and written through the same script; only GET_GIRL_POST versus
     * CHANGER_GIRL_POST tells the server which operation is asked for.
     */
    public String GET_GIRL_URL = SmuuApplication.getURL_Request()+"periodset.php";
    public String GET_GIRL_POST="DOWN_PERIOD_DATA_REQ";
    public String GET_GIRL_RETURN="DOWN_PERIOD_DATA_RSP";
    public String CHANGER_GIRL_URL = SmuuApplication.getURL_Request()+"periodset.php";
    public String CHANGER_GIRL_POST="UPDATE_PERIOD_DATA_REQ";
    public String CHANGER_GIRL_RETURN="UPDATE_PERIOD_DATA_RSP";
    /**
     * One shared URL serves both reading and changing device settings, told apart only by the GET_
     * and CHANGER_ request names.
     */
    public String ALL_DEVICE_SET_URL = SmuuApplication.getURL_Request()+"deviceSet.php";
    public String GET_DEVICE_SET_POST="USER_GET_INFODEVICE_REQ";
    public String GET_DEVICE_SET_RETURN="USER_GET_INFODEVICE_RSP";
    public String CHANGER_DEVICE_SET_POST="USER_UPDATE_INFODEVICE_REQ";
    public String CHANGER_DEVICE_SET_RETURN="USER_UPDATE_INFODEVICE_RSP";
    public String UPDATE_PHONE_INFO = SmuuApplication.getURL_Request()+"phoneInfo.php";
    public String GET_PHONE_SET_POST="UPDATE_PHONE_REQ";
    public String GET_PHONE_SET_RETURN="UPDATE_PHONE_RSP";
    public String UPDATE_APP_ERRORLOG = SmuuApplication.getURL_Request()+"appLog.php";
    public String GET_APP_ERRORLOG_SET_POST="DOWNDLOAD_APPLOG_REQ";
    public String GET_APP_ERRORLOG_SET_RETURN="DOWNDLOAD_APPLOG_RSP";

    public String UPDATE_WEATHER = SmuuApplication.getURL_Request()+"getWeather.php";
    public String GET_WEATHER_SET_POST="USER_GET_WEATHER_REQ";
    public String GET_WEATHHER_SET_RETURN="USER_GET_WEATHER_RSP";
    /**
     * This endpoint, like several below, declares a request name but no response name.
     */
    public String UPDATE_HISTORY_WEATHER = SmuuApplication.getURL_Request()+"weather.php";
    public String GET_HISTORY_WEATHER_SET_POST="HISTORY_WEATHER_REQ";

    public String UPDATE_FILES = SmuuApplication.getURL_Request()+"files.php";
    public String GET_FILES_SET_POST="DOWNDLOAD_FILES_REQ";
    public String GET_FILES_SET_RETURN="DOWNDLOAD_FILES_RSP";
    public String UPDATE_GAMES= SmuuApplication.getURL_Request()+"getGame.php";
    public String GET_GAMES_SET_POST="USER_REG_GETGAME_REQ";
    public String UPDATE_MUSICS = SmuuApplication.getURL_Request()+"getMusic.php";
    public String GET_MUSICS_SET_POST="USER_REG_GETMUSIC_REQ";
    public String UPDATE_THEMES = SmuuApplication.getURL_Request()+"getTheme.php";
    public String GET_THEMES_SET_POST="USER_REG_GETTHEME_REQ";
    public String UPDATE_THEME_REMINDERS = SmuuApplication.getURL_Request()+"getReminders.php";
    public String UPDATE_APPS = SmuuApplication.getURL_Request()+"getApps.php";
    public String GET_APPS_SET_POST="USER_REG_GETAPPS_REQ";
    /**
     * Points straight at a data file under the base path rather than at a script, and so has no
     * request name.
     */
    public String UPDATE_EPO = SmuuApplication.getURL_Request()+"files/EPO_GR_3_1.DAT";
    public String UPDATE_DEVICE_LOGO = SmuuApplication.getURL_Request()+"devicelogo.php";
    public String GET_LOGO_SET_POST="DOWN_DEVICEELOGO_REQ";
    public String UPLOAD_DEVICE_INFO = SmuuApplication.getURL_Request()+"deviceinfo.php";

    public String UPDATE_OTA = SmuuApplication.getURL_Request()+"ota.php";
    public String GET_OTA_SET_POST="DOWNDLOAD_OTA_REQ";
    public String GET_OTA_SET_RETURN="DOWNDLOAD_OTA_RSP";

    public String UPDATE_PROJECT_INFO = SmuuApplication.getURL_Request()+"projectInfo.php";
    public String GET_PROJECT_INFO_POST="DOWN_PROJECTINFO_REQ";
    public String GET_PROJECT_INFO_RETURN="DOWN_PROJECTINFO_RSP";

    /**
     * substring drops the last four characters of the base, so a base ending in app/, such as
     * either static base constant, is reduced to the server root before imfitPro/ota/ is added. A
     * base shorter than four characters makes substring throw StringIndexOutOfBoundsException
     * during construction, and a null base throws NullPointerException.
     */
    public String RTK_UPDATE_OTA_HEAD = SmuuApplication.getURL_Request().substring(0,SmuuApplication.getURL_Request().length()-4)+"imfitPro/ota/";
    /**
     * Not joined to RTK_UPDATE_OTA_HEAD here; the head ends in a slash and this tail starts with
     * an underscore, so other text belongs between them.
     */
    public String RTK_UPDATE_OTA_TAIL = "_ota_update.json";

    /**
     * Same root-stripping as RTK_UPDATE_OTA_HEAD, with a fixed JSON file name appended.
     */
    public String UPDATE_VERSION = SmuuApplication.getURL_Request().substring(0,SmuuApplication.getURL_Request().length()-4)+"imfitPro/IMFitPro_Version.json";
    /**
     * Built through ServerAddress.of from a fixed literal, so unlike the fields above it does not
     * follow the base from SmuuApplication.
     */
    public String DOWN_APP_URL = ServerAddress.of("https://www.wearable-vendor.example/imfitPro/IMFitPro_Download.html");
    /**
     * Names a folder under the server root; a file name plus GET_DEVICE_LOGO_MIME still has to be
     * appended.
     */
    public String GET_DEVICE_LOGO = SmuuApplication.getURL_Request().substring(0,SmuuApplication.getURL_Request().length()-4)+"admin/uploadfile/devicelogo/";
    public String GET_DEVICE_LOGO_MIME = ".png";

    public String UPDATE_THEME_REMINDERS_PNG = SmuuApplication.getURL_Request().substring(0,SmuuApplication.getURL_Request().length()-4)+"admin/uploadfile/reminder/";
    /**
     * Ends in autostart_, a partial file name, so this string only works as a prefix for further
     * text.
     */
    public String GET_AUTO_START_HTML = SmuuApplication.getURL_Request().substring(0,SmuuApplication.getURL_Request().length()-4)+"autostart/autostart_";
    public String GET_LOCK_TASK_HTML = SmuuApplication.getURL_Request().substring(0,SmuuApplication.getURL_Request().length()-4)+"locktask/";

    /**
     * Head and tail pair like the OTA fields: the head ends in a slash and the tail starts with
     * one, so some path segment goes between them.
     */
    public String RTK_ALL_NUMBER_ICONS_HEAD = SmuuApplication.getURL_Request().substring(0,SmuuApplication.getURL_Request().length()-4)+"admin/uploadfile/app_number_icons/";
    public String RTK_ALL_NUMBER_ICONS_TAIL = "/icons_info.json";
    /**
     * Unlike the root-based paths above, this keeps the full base, so the JSON file sits beneath
     * the same folder as the scripts.
     */
    public String UPDATE_FINDS_INFO = SmuuApplication.getURL_Request()+"findsFiles/getDisInfo.json";
    public String UPDATE_BLOOD_SUGAR = ServerAddress.of("https://www.wearable-vendor.example/imfitPro/bloodGlucose/bloodGlucose.json");
    /**
     * Like DOWN_APP_URL, this is built from a fixed literal, so it stays on one host regardless of
     * the base.
     */
    public String UPDATE_SPORTS_VIDEO = ServerAddress.of("https://203.0.113.200/app/getSport.php");

    /**
     * Returns a fresh object on every call instead of a shared one, so each call re-reads the base
     * and rebuilds every instance string; callers that change the base must fetch a new instance
     * to see it.
     */
    public static RequestConfig2 getInstance(){
        return new RequestConfig2();
    }



    /**
     * From here on the constants are static literals tied to one host, whichever base the instance
     * fields use; each data kind pairs a script URL with UPDATE_ and DOWN_ request names. The
     * semicolon on the next line still ends this declaration.
     */
    public static final String URL_BLOOD_PRESSURE = "https://203.0.113.200/app/bloodData.php"
            ;//血压
    public static final String URL_BLOOD_PRESSURE_UPDATE_REQ="UPDATE_BLOOD_REQ";//更新血压
    public static final String URL_BLOOD_PRESSURE_DOWN_REQ="DOWN_BLOOD_REQ";//获取血压

    public static final String URL_HEART_RATE = "https://203.0.113.200/app/heartData.php";//心率
    public static final String URL_HEART_RATE_UPDATE_REQ="UPDATE_HEART_REQ";//更新心率
    public static final String URL_HEART_RATE_DOWN_REQ="DOWN_HEART_REQ";//获取心率

    public static final String URL_BLOOD_OXYGEN = "https://203.0.113.200/app/oxygenData.php";//血氧
    public static final String URL_BLOOD_OXYGEN_UPDATE_REQ="UPDATE_OXYGEN_REQ";//更新血氧
    public static final String URL_BLOOD_OXYGEN_DOWN_REQ="DOWN_OXYGEN_REQ";//获取血氧

    /**
     * Sleep data has two levels, a summary and a detailed record, each with its own upload and
     * download request names on the same script.
     */
    public static final String URL_SLEEP = "https://203.0.113.200/app/sleepData.php";//睡眠
    public static final String URL_SLEEP_UPDATE_TOTAL_REQ="UPDATE_SLEEP_TOTAL_REQ";//更新睡眠汇总
    public static final String URL_SLEEP_DOWN_TOTAL_REQ="DOWN_SLEEP_TOTAL_REQ";//获取睡眠汇总
    public static final String URL_SLEEP_UPDATE_DETAIL_REQ="UPDATE_SLEEP_DETAIL_REQ";//更新睡眠精细
    public static final String URL_SLEEP_DOWN_DETAIL_REQ="DOWN_SLEEP_DETAIL_REQ";//获取睡眠精细

    public static final String URL_STEP = "https://203.0.113.200/app/stepData.php";//计步
    public static final String URL_STEP_UPDATE_TOTAL_REQ="UPDATE_STEP_TOTAL_REQ";//更新计步汇总
    public static final String URL_STEP_DOWN_TOTAL_REQ="DOWN_STEP_TOTAL_REQ";//获取计步汇总
    public static final String URL_STEP_UPDATE_DETAIL_REQ="UPDATE_STEP_DETAIL_REQ";//更新计步精细
    public static final String URL_STEP_DOWN_DETAIL_REQ="DOWN_STEP_DETAIL_REQ";//获取计步精细
    /**
     * The air pressure request names sit in the step group, while the air pressure script URL is
     * declared separately below.
     */
    public static final String URL_STEP_UPDATE_AIR_PRESSURE_REQ="UPDATE_AIR_PRESSURE_REQ";//更新气压
    public static final String URL_STEP_DOWN_AIR_PRESSURE_REQ="DOWN_AIR_PRESSURE_REQ";//获取气压

    public static final String URL_AIR_PRESSURE = "https://203.0.113.200/app/airPressureData.php";//气压
    public static final String URL_BLOOD_GLUCOSE = "https://203.0.113.200/app/bloodGlucoseData.php";//血糖
    public static final String URL_BLOOD_GLUCOSE_UPDATE_REQ="UPDATE_GLUCOSE_REQ";//更新血糖
    public static final String URL_BLOOD_GLUCOSE_DOWN_REQ="DOWN_GLUCOSE_REQ";//获取血糖

    public static final String URL_BODY_TEMPERATURE = "https://203.0.113.200/app/bodyTemperatureData.php";//体温
    public static final String URL_BODY_TEMPERATURE_UPDATE_REQ="UPDATE_TEMPERATURE_REQ";//更新体温
    public static final String URL_BODY_TEMPERATURE_DOWN_REQ="DOWN_TEMPERATURE_REQ";//获取体温

    public static final String URL_BREATHE = "https://203.0.113.200/app/breathe.php";//呼吸
    public static final String URL_BREATHE_UPDATE_REQ="UPDATE_BREATHE_REQ";//更新呼吸
    /**
     * Every data kind in this group uses the same two request names for upload and download; none
     * declares a response name.
     */
    public static final String URL_BREATHE_DOWN_REQ="DOWN_BREATHE_REQ";//获取呼吸

}
