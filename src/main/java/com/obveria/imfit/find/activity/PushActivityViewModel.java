package com.obveria.imfit.find.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.FileEn;
import com.obveria.imfit.en.TitleOrFileEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the watch-face catalogue (files.php) for the connected watch, grouped by type, with the
 * same request and parsing as the Discover tab's dial page. Groups without faces are left out;
 * null is posted on any failure, bad data or a catalogue without faces.
 */
public class PushActivityViewModel extends ViewModel {
    private final MutableLiveData<List<TitleOrFileEn>> dialListMutableLiveData = new MutableLiveData<>();

    public void request() {
        String platform = SmuuApplication.getApplication().getDeviceModel("platform");
        String model = SmuuApplication.getApplication().getDeviceModel("model");
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        String software = SmuuApplication.getApplication().getSoftwareVersion();
        String fileversion = "1.0";
        // Keeps the text after the last 'V' (or 'v'), e.g. "V1.0.5" becomes "1.0.5".
        if (software.contains("V") || software.contains("v")) {
            int index = software.lastIndexOf("V");
            if (index == -1) {
                index = software.lastIndexOf("v");
            }
            if (index != -1) software = software.substring(index + 1);
        }
        String customerCode = code;
        String isRespDefaultData = "0";
        if (code.equals("2012") || code.equals("2112")) {
            fileversion = software;
        }
        if (model.equals("0")) {
            customerCode = "d";
            isRespDefaultData = "1";
        }
        if (platform.equals("2")) {
            if (code.equals("2010")) {
                customerCode = "Y7";
            } else if (code.equals("2012") || code.equals("2112")) {
                customerCode = "W1";
            } else if (code.equals("2014")) {
                customerCode = "S8Pro";
            } else if (code.equals("2004")) {
                customerCode = "G5";
            } else if (code.equals("2304")) {
                isRespDefaultData = "1";
            }
        } else if (platform.equals("1")) {
            if (code.equals("1008")) {
                customerCode = "T89";
            }
        }
        OkGo.<String>post(RequestConfig2.getInstance().UPDATE_FILES)
                .params("protocol", RequestConfig2.getInstance().GET_FILES_SET_POST)
                .params("customerCode", customerCode)
                .params("version", fileversion)
                .params("dialVersion", software)
                .params("isRespDefaultData", isRespDefaultData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialListMutableLiveData.postValue(parse(response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialListMutableLiveData.postValue(null);
                    }
                });
    }

    public LiveData<List<TitleOrFileEn>> response() {
        return dialListMutableLiveData;
    }

    private List<TitleOrFileEn> parse(String body) {
        List<TitleOrFileEn> allDialList = new ArrayList<>();
        try {
            JSONArray groups = new JSONObject(body).getJSONArray("data");
            int wallNum = 0;
            for (int m = 0; m < groups.length(); m++) {
                JSONObject groupObject = groups.getJSONObject(m);
                JSONArray data = groupObject.getJSONArray("data");
                if (data.length() == 0) {
                    continue;
                }
                TitleOrFileEn titleOrFileEn = new TitleOrFileEn();
                titleOrFileEn.setId(groupObject.getString("id"));
                titleOrFileEn.setFiletype(groupObject.getString("filetype"));
                titleOrFileEn.setTitle_cn(groupObject.getString("groupName_cn"));
                titleOrFileEn.setTitle_en(groupObject.getString("groupName_en"));
                wallNum += data.length();
                List<FileEn> fileEnList = new ArrayList<>();
                for (int j = 0; j < data.length(); j++) {
                    JSONObject fileObject = data.getJSONObject(j);
                    FileEn fileEn = new FileEn();
                    fileEn.setSmart_file(fileObject.getString("smart_file"));
                    fileEn.setFiletype(fileObject.getString("filetype"));
                    fileEn.setDevicetype(fileObject.getString("devicetype"));
                    fileEn.setSmart_pic_1(fileObject.getString("smart_pic_1"));
                    fileEn.setSmart_pic_2(fileObject.getString("smart_pic_2"));
                    fileEn.setSmart_name_cn(fileObject.getString("smart_name_cn"));
                    fileEn.setSmart_name_en(fileObject.getString("smart_name_en"));
                    fileEn.setSmart_desc_cn(fileObject.getString("smart_desc_cn"));
                    fileEn.setSmart_desc_en(fileObject.getString("smart_desc_en"));
                    fileEnList.add(fileEn);
                }
                titleOrFileEn.setFileEnList(fileEnList);
                allDialList.add(titleOrFileEn);
            }
            if (wallNum == 0) {
                return null;
            }
            Collections.sort(allDialList, new TitleOrFileEn());
            return allDialList;
        } catch (JSONException | RuntimeException e) {
            LogUtils.e("gye", "PushActivityViewModel parse error: " + e.getMessage());
            return null;
        }
    }
}
