/*
 * Fetches the game list for the connected watch and publishes it as LiveData for AppsActivity.
 * request reads device values from SmuuApplication, derives a customerCode and a default-data
 * flag, and sends an asynchronous GET through OkGo. The success callback parses the JSON "data"
 * array into GameEn objects. Each outcome posts one value: the parsed list, or null when the array
 * is empty, a field is missing or the request fails. Observers therefore treat null as the error
 * signal.
 */
package com.obveria.imfit.find.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.GameEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsActivityViewModel extends ViewModel {
    /**
     * Holds the latest result. postValue is used because the value may be set off the main thread,
     * and only the newest value posted before the main thread runs is delivered.
     */
    private final MutableLiveData<List<GameEn>> gamelistMutableLiveData = new MutableLiveData<>();

    public void request(){
        // curBleMac is filled from the "dial" device value and is sent as deviceId.
        String watchPlatform, curBleMac, watchModel, watchBid, customerCode;

        watchPlatform = SmuuApplication.getApplication().getDeviceModel("platform");
        curBleMac = SmuuApplication.getApplication().getDeviceModel("dial");
        watchModel = SmuuApplication.getApplication().getDeviceModel("model");
        watchBid = SmuuApplication.getApplication().getDeviceModel("code");
        // The server's default data is requested only when the model value is "0"; otherwise the
        // flag stays "0".
        String isRespDefaultData = "0";
        if (watchModel.equals("0")) {
            customerCode="d";
            isRespDefaultData="1";
        }else{
            customerCode = watchBid;
        }

        // These platform overrides run after the model check and win over it. Example: model "0",
        // platform "2", code "2010" gives customerCode "Y7", while isRespDefaultData stays "1".
        // Code "2225" on the same platform gives "2125". Any other code on platform "2" keeps the
        // earlier value.
        if (watchPlatform.equals("2")) {
            if (watchBid.equals("2010")) {
                customerCode = "Y7";
            }
            if (watchBid.equals("2012") || watchBid.equals("2112")) {
                customerCode = "W1";
            }
            if (watchBid.equals("2225")) {
                customerCode = "2125";
            }
        }
        // Four query parameters are sent. execute returns at once, and the result arrives later in
        // one of the two callbacks below.
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_GAMES)
                .params("protocol", RequestConfig2.getInstance().
                        GET_GAMES_SET_POST, new boolean[0])
                .params("deviceId", curBleMac, new boolean[0])
                .params("customerCode", customerCode, new boolean[0])
                .params("isRespDefaultData", isRespDefaultData, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<GameEn> gameEns = new ArrayList<>();

                        try {
                            JSONObject object = new JSONObject(response.body());
                            JSONArray jsonArray1;

                            // getJSONArray throws JSONException if "data" is absent or is not an
                            // array; that lands in the catch, which posts null.
                            jsonArray1 = object.getJSONArray("data");

                            // An empty array is reported as null, the same signal as a failure, so
                            // the screen shows the error toast instead of an empty list.
                            if (jsonArray1.length() < 1) {
                                gamelistMutableLiveData.postValue(null);
                                return;
                            }
                            for (int m = 0; m < jsonArray1.length(); m++) {
                                JSONObject jsonObject = jsonArray1.getJSONObject(m);
                                GameEn gameEn = new GameEn();
                                List<String> label_cn = new ArrayList<>();
                                List<String> label_en = new ArrayList<>();
                                List<String> icons = new ArrayList<>();
                                String id; //ID
                                String groupIcon;
                                String groupPic;
                                String title_cn; //标题中文
                                String title_en; //标题英文
                                String label_cn1;
                                String label_en1;
                                String grade; //评分
                                String data;
                                String logo; //应用Icon
                                String icon1; //应用图片1
                                String icon2; //应用图片2
                                String showTxt_cn; //详情文本中文
                                String showTxt_en; //详情文本英文

                                // Every key is read with getString, which throws when the key is
                                // missing, so one incomplete item discards the whole list.
                                id = jsonObject.getString("id");
                                groupIcon = jsonObject.getString("groupIcon");
                                groupPic = jsonObject.getString("groupPic");
                                title_cn = jsonObject.getString("title_cn");
                                title_en = jsonObject.getString("title_en");
                                label_cn1 = jsonObject.getString("label_cn");
                                // A label that contains a comma keeps at most its first three
                                // parts. A label without a
                                // comma leaves the list empty.
                                if (label_cn1.contains(",")) {
                                    String[] split = label_cn1.split(",");
                                    for (int i = 0; i < split.length && i < 3; i++) label_cn.add(split[i]);
                                }
                                label_en1 = jsonObject.getString("label_en");
                                if (label_en1.contains(",")) {
                                    String[] split = label_en1.split(",");
                                    for (int i = 0; i < split.length && i < 3; i++) label_en.add(split[i]);
                                }
                                grade = jsonObject.getString("grade");
                                data = jsonObject.getString("data");
                                logo = jsonObject.getString("logo");
                                icon1 = jsonObject.getString("icon1");
                                icon2 = jsonObject.getString("icon2");
                                // The two screenshots are kept in a fixed order: icon1 at index 0
                                // and icon2 at index 1.
                                icons.add(icon1); icons.add(icon2);
                                showTxt_cn = jsonObject.getString("showTxt_cn");
                                showTxt_en = jsonObject.getString("showTxt_en");

                                gameEn.setId(id);
                                gameEn.setGroupIcon(groupIcon);
                                gameEn.setGroupPic(groupPic);
                                gameEn.setTitle_cn(title_cn);
                                gameEn.setTitle_en(title_en);
                                gameEn.setLabels_cn(label_cn);
                                gameEn.setLabels_en(label_en);
                                gameEn.setGrade(grade);
                                gameEn.setLogo(logo);
                                gameEn.setData(data);
                                gameEn.setIcons(icons);
                                gameEn.setShowTxt_cn(showTxt_cn);
                                gameEn.setShowTxt_en(showTxt_en);

                                gameEns.add(gameEn);

                            }

                            // Items keep the order of the server array.
                            gamelistMutableLiveData.postValue(gameEns);
                        } catch (JSONException e) {
                            // Parsing failures are logged and turned into null, so the observer
                            // stops its spinner in either case.
                            LogUtils.e("gye", "AppsActivityViewModel initData JSONException: " + e.getMessage());
                            e.printStackTrace();
                            gamelistMutableLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP failures also post null, which gives the same toast as
                        // bad data.
                        gamelistMutableLiveData.postValue(null);
                    }
                });
    }

    /**
     * Exposed as read-only LiveData so that only this class can change the value.
     */
    public LiveData<List<GameEn>> response() {
        return gamelistMutableLiveData;
    }
}
