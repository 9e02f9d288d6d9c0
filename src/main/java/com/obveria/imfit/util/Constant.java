package com.obveria.imfit.util;

import com.obveria.imfit.application.SmuuApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch models the app knows (the project-info list).
 * <p>
 * The list is the server's projectInfo.php reply, which CallManager stores whole through
 * SmuuApplication.setProjectInfo (preferences key "PROJECT_INFO"). While nothing is stored, the
 * bundled asset json/project_info.json is read instead (DeviceFragment stores the same asset when
 * the server gave nothing). Both have this form:
 * <pre>
 * {"protocol": "DOWN_PROJECTINFO_RSP",
 *  "data": [{"code": "2010", "name": "Y7", "dialID": "1", "platform": "2", "orderHeader": "ICA"}, ...]}
 * </pre>
 * All values are strings. code: the project code the watch reports (also embedded in its
 * address); name: the model name; dialID: the model's face type (WallDetailActivity's dialType
 * "1".."6", also the id the face/theme catalogue is asked for); platform: "3" for watches reached
 * through the MediaTek SDK (device type 1), anything else for plain BLE (device type 2);
 * orderHeader: the text put before each BLE command ("" or absent: none; SmuuBluetoothManager
 * then uses "ICA").
 */
public class Constant {
    private static final String ASSET_PROJECT_INFO = "json/project_info.json";

    /**
     * Every model as {code, name, dialID, platform}, in the order of the data. Empty when there is
     * no readable data.
     */
    public static List<String[]> PROJECT_INFO_LIST() {
        List<String[]> list = new ArrayList<>();
        JSONArray data = getProjectData(null);
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                list.add(new String[]{item.optString("code"), item.optString("name"),
                        item.optString("dialID"), item.optString("platform")});
            }
        }
        return list;
    }

    /**
     * The command header of the model with this code, or "" when the model has none or is unknown.
     */
    public static String getProjectInfoOrderHeader(String code) {
        JSONArray data = getProjectData(null);
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null && item.optString("code").equals(code)) {
                return item.optString("orderHeader");
            }
        }
        return "";
    }

    /**
     * The model whose code or name equals key, as {code, name, dialID, platform}, looked up in
     * projectInfo (a reply text of the form above) or, when that is null, in the stored list.
     * An unknown key gives {"", "", "", ""}.
     */
    public static String[] getProjectInfo(String key, String projectInfo) {
        JSONArray data = getProjectData(projectInfo);
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null && (item.optString("code").equals(key) || item.optString("name").equals(key))) {
                return new String[]{item.optString("code"), item.optString("name"),
                        item.optString("dialID"), item.optString("platform")};
            }
        }
        return new String[]{"", "", "", ""};
    }

    private static JSONArray getProjectData(String projectInfo) {
        if (projectInfo == null) {
            SmuuApplication application = SmuuApplication.getApplication();
            projectInfo = application.getProjectInfo();
            if (projectInfo.equals("")) {
                projectInfo = FileUtil.getAssetsStringForJson(application, ASSET_PROJECT_INFO);
            }
        }
        try {
            JSONArray data = new JSONObject(projectInfo).optJSONArray("data");
            if (data != null) {
                return data;
            }
        } catch (JSONException e) {
            LogUtils.e("gy", "Constant project info error: " + e.getMessage());
        }
        return new JSONArray();
    }
}
