package com.obveria.imfit.service.notification;

import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The list of notification sources the watch is sent, kept in the app's files folder (file
 * "app_list"): key "MaxApp" holds the highest index, keys 1..MaxApp hold the app ids. Besides
 * apps (package names) it holds the phone's own sources BATTERYLOW_APPID and SMSRESULT_APPID.
 */
public class AppList {
    public static final String BATTERYLOW_APPID = "com.obveria.imfit.batterylow";
    public static final String SMSRESULT_APPID = "com.obveria.imfit.smsresult";
    private static final String FILE_NAME = "app_list";
    private static AppList sInstance;
    private Map<Object, Object> appList;

    @SuppressWarnings("unchecked")
    private AppList() {
        File file = getFile();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                appList = (Map<Object, Object>) in.readObject();
            } catch (Exception e) {
                LogUtils.e("gy", "AppList read error: " + e.getMessage());
            }
        }
        if (appList == null) {
            appList = new HashMap<>();
        }
    }

    public static synchronized AppList getInstance() {
        if (sInstance == null) {
            sInstance = new AppList();
        }
        return sInstance;
    }

    /**
     * The live map; empty when nothing was saved yet.
     */
    public Map<Object, Object> getAppList() {
        return appList;
    }

    public synchronized void saveAppList(Map<Object, Object> map) {
        appList = map;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile()))) {
            out.writeObject(new HashMap<>(map));
        } catch (Exception e) {
            LogUtils.e("gy", "AppList save error: " + e.getMessage());
        }
    }

    private static File getFile() {
        return new File(SmuuApplication.getApplication().getFilesDir(), FILE_NAME);
    }
}
