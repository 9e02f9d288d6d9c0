package com.obveria.imfit.reminders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.AlarmEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two lists. One is the alarm list read from the device (index 1). The other is the reminder
 * image URLs fetched from the server (any other index). Device replies arrive through updataSets.
 */
public class RemindersPageViewModel extends ViewModel implements SmuuBluetoothManager.OnUpdateSyncDataSets {

    private int mImgPosition = 0;
    private final MutableLiveData<List<AlarmEn>> alarmsMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> imgsMutableLiveData = new MutableLiveData<>();


    /**
     * The listener is registered before cmdGet76 is sent, so the reply reaches updataSets.
     */
    public void setIndex(int index) {
        if (index == 1) {
            SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataSets(this);
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet76();
        } else {
            httpGetReminders();
        }
    }

    public void setImgPosition(int imgPosition) {
        this.mImgPosition = imgPosition;
    }

    public LiveData<List<AlarmEn>> getAlarms() {
        return alarmsMutableLiveData;
    }

    public LiveData<List<String>> getImgs() {
        return imgsMutableLiveData;
    }


    @Override
    public void updataSets(String key, String dataStr) {
        List<AlarmEn> dialListLocal;
        // GET_76 replaces the stored list with the device's JSON array. Each entry keeps the image
        // path of the local entry that has the same padded label and days.
        if (key.equals(SmuuBluetoothManager.SMUU_DATA_GET_76)) {
            LogUtils.d("gy", "updataSets SMUU_DATA_GET_76: " + dataStr);
            dialListLocal = SmuuApplication.getApplication().getRemindersEn();
            List<AlarmEn> dialList = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(dataStr);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String time = obj.getString("label");
                        String dclock = obj.getString("time");
                        String days = obj.getString("days");
                        String ring = obj.getString("ring");
                        String type = obj.getString("type");
                        String flag = obj.getString("flag");
                        String imgPath = "";
                        String label = time;
                        for (int j = 0; j < dialListLocal.size(); j++) {
                            AlarmEn alarmEn = dialListLocal.get(j);
                            // The label is padded to six characters, for example "1230" becomes
                            // "001230". Padding happens only inside this loop, so with an empty
                            // local list the label stays as received.
                            if (time.length() == 4) {
                                label = "00" + time;
                            } else if (time.length() == 5) {
                                label = "0" + time;
                            }
                            // If several local entries match, the last match's image path wins.
                            if (label.equals(alarmEn.label) && days.equals(alarmEn.days)) {
                                imgPath = alarmEn.imgPath;
                            }
                        }
                        AlarmEn dialEn = new AlarmEn();
                        dialEn.time = dclock;
                        dialEn.days = days;
                        dialEn.ring = ring;
                        dialEn.type = type;
                        dialEn.flag = flag;
                        dialEn.label = label;
                        dialEn.imgPath = imgPath;
                        dialList.add(dialEn);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // After a JSON error, the entries parsed before the failure are still stored and
            // published.
            SmuuApplication.getApplication().setRemindersEn(dialList);
            alarmsMutableLiveData.setValue(dialList);
        } else if (key.equals(SmuuBluetoothManager.SMUU_DATA_SET_76)) {
            List<AlarmEn> dialList = SmuuApplication.getApplication().getRemindersEn();
            if (dialList.size() > 0) {
                // mImgPosition must be the index the user tapped. The fragment sets it before
                // sending cmdSet76.
                AlarmEn dialEn = dialList.remove(mImgPosition);
                SmuuApplication.getApplication().setRemindersEn(dialList);
                alarmsMutableLiveData.setValue(dialList);
                deleteFiles(dialEn);
            }
        } else if (key.equals(SmuuBluetoothManager.SMUU_DATA_SEND_76)) {
            List<AlarmEn> dialList = SmuuApplication.getApplication().getRemindersEn();
            for (int i = 0; i < dialList.size(); i++) {
                // Only the first entry whose label equals the reply text is removed, and its image
                // file is deleted.
                if (dataStr.equals(dialList.get(i).label)) {
                    AlarmEn dialEn = dialList.remove(i);
                    SmuuApplication.getApplication().setRemindersEn(dialList);
                    alarmsMutableLiveData.setValue(dialList);
                    deleteFiles(dialEn);
                    break;
                }
            }
        }
    }


    public void deleteFiles(AlarmEn alarmEn) {
        try {
            File file = new File(alarmEn.imgPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private void httpGetReminders() {
        String mVersion = SmuuApplication.getApplication().getSoftwareVersion();
        // Everything up to and including the first uppercase "V" is cut, so "V1.2" becomes "1.2".
        // With only a lowercase "v", indexOf returns -1 and the whole string is kept.
        if (mVersion.contains("V") || mVersion.contains("v")) {
            mVersion = mVersion.substring(mVersion.indexOf("V") + 1, mVersion.length());
        }

        // "1.0" is sent as "1.00".
        if (mVersion.equals("1.0")) {
            mVersion = "1.00";
        }

        String service_code = SmuuApplication.getApplication().getDeviceModel("code");
        // Some model codes are sent to the server under another code. The first pair also forces
        // version "1.00".
        if (service_code.equals("2012") || service_code.equals("2112")) {
            service_code = "W1";
            mVersion = "1.00";
        } else if (service_code.equals("2225")) {
            service_code = "2125";
        }

        // The query keys are sent exactly as spelled here. Changing them changes the request.
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_THEME_REMINDERS)
                .params("vserion", mVersion)
                .params("service_code", service_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.i("gy", "UPDATE_THEME_REMINDERS: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            List<String> imgs = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                String img = obj.getString("data_url");
                                imgs.add(img);
                            }
                            // postValue delivers on the main thread whatever thread calls it.
                            imgsMutableLiveData.postValue(imgs);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }


}
