/*
 * Fetches music groups for the connected watch and publishes them as LiveData for MusicActivity.
 * request derives a customerCode from device values held by SmuuApplication and sends an
 * asynchronous OkGo GET. The success callback builds a list that always starts with a fixed
 * local-music group, followed by one MusicTypeEn per server group, each with its parsed songs. A
 * JSON error or a failed request posts null instead, which the activity shows as an error.
 */
package com.obveria.imfit.find.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.MusicSongEn;
import com.obveria.imfit.en.MusicTypeEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicActivityViewModel extends ViewModel {
    /**
     * postValue is used because results may arrive off the main thread; only the newest value
     * posted before delivery reaches the observers.
     */
    private final MutableLiveData<List<MusicTypeEn>> gamelistMutableLiveData = new MutableLiveData<>();

    public void request(){
        String watchPlatform, curBleMac, watchModel, watchBid, customerCode;

        watchPlatform = SmuuApplication.getApplication().getDeviceModel("platform");
        // The "dial" device value is sent as deviceId.
        curBleMac = SmuuApplication.getApplication().getDeviceModel("dial");
        watchModel = SmuuApplication.getApplication().getDeviceModel("model");
        watchBid = SmuuApplication.getApplication().getDeviceModel("code");
        // A model value of "0" selects customerCode "d"; otherwise the "code" value is sent
        // unchanged.
        if (watchModel.equals("0")) {
            customerCode="d";
        }else {
            customerCode = watchBid;
        }

        // On platform "2", these code values replace the earlier choice, even "d". Example: model
        // "0", platform "2", code "2112" sends "W1". Unlike the games request, no default-data
        // flag is sent here and "2225" is not remapped.
        if (watchPlatform.equals("2")) {
            if (watchBid.equals("2010")) {
                customerCode = "Y7";
            }
            if (watchBid.equals("2012") || watchBid.equals("2112")) {
                customerCode = "W1";
            }
        }
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_MUSICS)
                .params("protocol", RequestConfig2.getInstance().
                        GET_MUSICS_SET_POST, new boolean[0])
                .params("deviceId", curBleMac, new boolean[0])
                .params("customerCode", customerCode, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<MusicTypeEn> musicTypeEns = new ArrayList<>();
                        // The local-music group has id "0", no images, grade "5" and a null song
                        // list. It sits at index 0 of every successful result.
                        MusicTypeEn gameEn0 = new MusicTypeEn();
                        gameEn0.setId("0");
                        gameEn0.setGroupIcon(null);
                        gameEn0.setGroupPic(null);
                        gameEn0.setGroupName_cn("本地音乐");
                        gameEn0.setGroupName_en("SD Music");
                        gameEn0.setGrade("5");
                        gameEn0.setMusicSongEns(null);
                        musicTypeEns.add(0,gameEn0);

                        try {
                            JSONObject object = new JSONObject(response.body());
                            JSONArray jsonArray1;

                            jsonArray1 = object.getJSONArray("data");

                            // Only the first item is checked. An empty data array also
                            // posts the local-only list.
                            if (jsonArray1.length() == 0 || jsonArray1.getJSONObject(0).isNull("id")) {
                                // 无分组数据时只返回本地音乐
                                gamelistMutableLiveData.postValue(musicTypeEns);
                                return;
                            }
                            // With two server groups, the posted list has three entries: the local
                            // group first, then the two groups in server order.
                            for (int m = 0; m < jsonArray1.length(); m++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(m);
                                MusicTypeEn musicTypeEn = new MusicTypeEn();

                                String id; //ID
                                String groupIcon;
                                String groupPic;
                                String groupName_cn; //标题中文
                                String groupName_en; //标题英文
                                String grade; //评分
                                List<MusicSongEn> musicSongEns = new ArrayList<>();
                                JSONObject jsonObject2;
                                // getString throws for a missing key, so one incomplete group
                                // discards everything, the local group included.
                                id = jsonObject1.getString("id");
                                groupIcon = jsonObject1.getString("groupIcon");
                                groupPic = jsonObject1.getString("groupPic");
                                groupName_cn = jsonObject1.getString("groupName_cn");
                                groupName_en = jsonObject1.getString("groupName_en");
                                grade = jsonObject1.getString("grade");

                                // "music_data" must be present as an array. An empty array yields
                                // a group with no songs.
                                JSONArray jsonArray2 = jsonObject1.getJSONArray("music_data");
                                for (int n = 0; n < jsonArray2.length(); n++) {
                                    MusicSongEn musicSongEn = new MusicSongEn();
                                    jsonObject2 = jsonArray2.getJSONObject(n);

                                    String music_icon; //歌曲Icon
                                    String music_songer;
                                    String music_name; //歌曲名字
                                    String music_lyric; //歌词
                                    String music_url; //歌曲链接
                                    // Each song needs all five keys; a missing one ends parsing
                                    // through the catch below.
                                    music_icon = jsonObject2.getString("music_icon");
                                    music_songer = jsonObject2.getString("music_songer");
                                    music_name = jsonObject2.getString("music_name");
                                    music_lyric = jsonObject2.getString("music_lyric");
                                    music_url = jsonObject2.getString("music_url");

                                    musicSongEn.setMusic_icon(music_icon);
                                    musicSongEn.setMusic_songer(music_songer);
                                    musicSongEn.setMusic_name(music_name);
                                    musicSongEn.setMusic_lyric(music_lyric);
                                    musicSongEn.setMusic_url(music_url);

                                    musicSongEns.add(musicSongEn);
                                }
                                musicTypeEn.setId(id);
                                musicTypeEn.setGroupIcon(groupIcon);
                                musicTypeEn.setGroupPic(groupPic);
                                musicTypeEn.setGroupName_cn(groupName_cn);
                                musicTypeEn.setGroupName_en(groupName_en);
                                musicTypeEn.setGrade(grade);
                                musicTypeEn.setMusicSongEns(musicSongEns);

                                musicTypeEns.add(musicTypeEn);

                            }

                            gamelistMutableLiveData.postValue(musicTypeEns);
                        } catch (JSONException e) {
                            LogUtils.e("gye", "MusicActivityViewModel initData JSONException: " + e.getMessage());
                            e.printStackTrace();
                            // A parse failure posts null rather than the local-only list.
                            gamelistMutableLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Request failures post null as well.
                        gamelistMutableLiveData.postValue(null);
                    }
                });
    }

    /**
     * Read-only view of the result, for observers.
     */
    public LiveData<List<MusicTypeEn>> response() {
        return gamelistMutableLiveData;
    }
}
