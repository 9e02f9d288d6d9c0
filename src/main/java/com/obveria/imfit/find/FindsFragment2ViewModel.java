/*
 * Fetches the find-page configuration with an OkGo GET to RequestConfig2's UPDATE_FINDS_INFO
 * address and publishes the result through LiveData. On success, each element of the body's "info"
 * array is turned back into its own JSON string, and the list is posted as one value. A request or
 * parse failure posts null instead. response() exposes the data read-only to FindsFragment2, which
 * parses each string again.
 */
package com.obveria.imfit.find;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindsFragment2ViewModel extends ViewModel {
   // 注意：请求或解析失败时值为null，观察者也要处理null
    private final MutableLiveData<List<String>> StringListMutableLiveData = new MutableLiveData<>();
    /**
     * Each call starts a new request that overwrites the previous value, so when requests overlap,
     * the last one to finish decides what is shown.
     */
    public void request() {
        OkGo.<String>get(RequestConfig2.getInstance().UPDATE_FINDS_INFO)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 解析JSON数据，将其拆分成多个模块
                        try {
                            JSONObject jsonResponse = new JSONObject(response.body());
                            JSONArray jsonArray = jsonResponse.getJSONArray("info");
                            List<String> jsonList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // 获取每个模块的JSON数据，并添加到列表中
                                jsonList.add(jsonArray.getJSONObject(i).toString());
                            }
                            // 更新数据
                            StringListMutableLiveData.setValue(jsonList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 解析失败时置空
                            StringListMutableLiveData.setValue(null);
                            LogUtils.e("gy", "FindsFragment2ViewModel setString Exception: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request posts null like a parse failure does, so the observer
                        // can still stop its refresh spinner.
                        super.onError(response);
                        // 请求失败时置空
                        StringListMutableLiveData.setValue(null);
                    }
                });
    }

    /**
     * Returned as LiveData so that only this view model can set values.
     */
    public LiveData<List<String>> response() {
        return StringListMutableLiveData;
    }
}
