/*
 * Sends health-measurement uploads and queries to per-metric server endpoints and hands each reply
 * back through a single listener. Each public method picks an endpoint and a protocol string, then
 * builds a form POST either from a caller's JSON object (uploads) or from the current user,
 * connected device and a date (queries). Every request goes through OkGo asynchronously, and
 * okGoPostExecute wraps the reply in a DataInfo whose key is the endpoint string and whose code
 * marks a JSON reply, a non-JSON reply or an error. The listener in requestHttpClientCallback is
 * read when each reply arrives, not when the request is sent, so replies that land while it is
 * null are only logged.
 */
package com.obveria.imfit.okhttp;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHttpClient {
    
    /**
     * Log tag for every response and parse-error message written by the execute helpers.
     */
    private static final String TAG = "wl";
    /**
     * Receives every DataInfo. Null is allowed and means replies are logged but dropped. Because
     * the field is public it can be swapped at any time, and a reply still in flight goes to
     * whichever listener is set when it lands.
     */
    public RequestHttpClientCallback requestHttpClientCallback;
    
    public void setRequestHttpClientCallback(RequestHttpClientCallback requestHttpClientCallback) {
        this.requestHttpClientCallback = requestHttpClientCallback;
    }
    
    /**
     * The listener may be null here and set later through the setter.
     */
    public RequestHttpClient(RequestHttpClientCallback requestHttpClientCallback) {
        setRequestHttpClientCallback(requestHttpClientCallback);
    }
    
    // 更新或者覆盖心率
    public void requestUpdateHeartRate(JSONObject jsonObject) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        // Requires jsonObject to carry "userid", "deviceid" and an "array" JSON array;
        // requestUpdate describes what happens when one is missing.
        requestUpdate("https://203.0.113.10/app/heartData.php", "UPDATE_HEART_REQ", jsonObject);
    }
    
    // 获取心率记录
    public void requestGetHeartRate(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        // A null date means today. The value of day is passed to the server as text without any
        // range check.
        requestGet(date, "https://203.0.113.10/app/heartData.php", "DOWN_HEART_REQ", day);
    }
    
    // 更新或者覆盖血压
    public void requestUpdateBloodPressure(JSONObject jsonObject) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestUpdate("https://203.0.113.10/app/bloodData.php", "UPDATE_BLOOD_REQ", jsonObject);
    }
    
    // 获取血压记录
    public void requestGetBloodPressure(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/bloodData.php", "DOWN_BLOOD_REQ", day);
    }
    
    // 更新或者覆盖血氧
    public void requestUpdateBloodOxygen(JSONObject jsonObject) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestUpdate("https://203.0.113.10/app/oxygenData.php", "UPDATE_OXYGEN_REQ", jsonObject);
    }
    
    // 获取血氧记录
    public void requestGetBloodOxygen(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/oxygenData.php", "DOWN_OXYGEN_REQ", day);
    }
    
    // 更新或者覆盖血糖
    public void requestUpdateBloodGlucose(JSONObject jsonObject) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestUpdate("https://203.0.113.10/app/bloodGlucoseData.php", "UPDATE_GLUCOSE_REQ", jsonObject);
    }
    
    // 获取血糖记录
    public void requestGetBloodGlucose(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/bloodGlucoseData.php", "DOWN_GLUCOSE_REQ", day);
    }
    
    // 更新或者覆盖体温
    public void requestUpdateBodyTemperature(JSONObject jsonObject) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestUpdate("https://203.0.113.10/app/bodyTemperatureData.php", "UPDATE_TEMPERATURE_REQ", jsonObject);
    }
    
    // 获取体温记录
    public void requestGetBodyTemperature(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/bodyTemperatureData.php", "DOWN_TEMPERATURE_REQ", day);
    }
    
    // 更新或者覆盖呼吸率
    public void requestUpdateBreathe(JSONObject jsonObject) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestUpdate("https://203.0.113.10/app/breathe.php", "UPDATE_BREATHE_REQ", jsonObject);
    }
    
    // 获取呼吸率记录
    public void requestGetBreathe(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/breathe.php", "DOWN_BREATHE_REQ", day);
    }
    
    // 更新或者覆盖总睡眠时间
    public void requestUpdateEverydayTotalSleep(JSONObject jsonObject) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        // Total and detail sleep share this endpoint, so the DataInfo key alone cannot tell their
        // replies apart. The protocol sent differs, but it is not returned in DataInfo.
        requestUpdate("https://203.0.113.10/app/sleepData.php", "UPDATE_SLEEP_TOTAL_REQ", jsonObject);
    }
    
    // 获取总睡眠时间
    public void requestGetEverydayTotalSleep(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/sleepData.php", "DOWN_SLEEP_TOTAL_REQ", day);
    }
    
    // 更新或者覆盖睡眠详情
    public void requestUpdateEverydayDetailSleep(JSONObject jsonObject) {
        try {
            RequestConfig2.getInstance();
            // Built by hand rather than through requestUpdate because the detail upload sends
            // date, timestamp and a detail string instead of a "data" array.
            PostRequest<String> postRequest = OkGo.<String>post(ServerAddress.of("https://203.0.113.10/app/sleepData.php"));
            RequestConfig2.getInstance();
            // Each getString throws JSONException if its key is absent. That skips the send
            // entirely, so no DataInfo reaches the listener for such an input.
            postRequest = postRequest
                    .params("protocol", "UPDATE_SLEEP_DETAIL_REQ")
                    .params("userid", jsonObject.getString("userid"))
                    .params("deviceid", jsonObject.getString("deviceid"))
                    .params("date", jsonObject.getString("date"))
                    .params("timestamp", jsonObject.getString("timestamp"))
                    .params("sleep_detail", jsonObject.getString("sleep_detail"));
            // The endpoint string, not the protocol, becomes the DataInfo key.
            okGoPostExecute(postRequest, "https://203.0.113.10/app/sleepData.php");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    // 获取睡眠详情
    public void requestGetEverydayDetailSleep(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/sleepData.php", "DOWN_SLEEP_DETAIL_REQ", day);
    }
    
    // 更新或者覆盖总步数
    public void requestUpdateEverydayTotalStep(JSONObject jsonObject) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestUpdate("https://203.0.113.10/app/stepData.php", "UPDATE_STEP_TOTAL_REQ", jsonObject);
    }
    
    // 获取总步数
    public void requestGetEverydayTotalStep(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/stepData.php", "DOWN_STEP_TOTAL_REQ", day);
    }
    
    // 更新或者覆盖步数详情
    public void requestUpdateEverydayDetailStep(JSONObject jsonObject) {
        try {
            RequestConfig2.getInstance();
            PostRequest<String> postRequest = OkGo.<String>post(ServerAddress.of("https://203.0.113.10/app/stepData.php"));
            RequestConfig2.getInstance();
            // Same contract as the sleep detail upload, with "step_detail" as the payload key.
            postRequest = postRequest
                    .params("protocol", "UPDATE_STEP_DETAIL_REQ")
                    .params("userid", jsonObject.getString("userid"))
                    .params("deviceid", jsonObject.getString("deviceid"))
                    .params("date", jsonObject.getString("date"))
                    .params("timestamp", jsonObject.getString("timestamp"))
                    .params("step_detail", jsonObject.getString("step_detail"));
            okGoPostExecute(postRequest, "https://203.0.113.10/app/stepData.php");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    // 获取步数详情
    public void requestGetEverydayDetailStep(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/stepData.php", "DOWN_STEP_DETAIL_REQ", day);
    }
    
    // 更新或者覆盖气压详情
    public void requestUpdateAirPressure(JSONObject jsonObject) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestUpdate("https://203.0.113.10/app/airPressureData.php", "UPDATE_AIR_PRESSURE_REQ", jsonObject);
    }
    
    // 获取气压详情
    public void requestGetAirPressure(String date, int day) {
        RequestConfig2.getInstance();
        RequestConfig2.getInstance();
        requestGet(date, "https://203.0.113.10/app/airPressureData.php", "DOWN_AIR_PRESSURE_REQ", day);
    }
    
    
    /**
     * 最基本的更新请求方法
     */
    private void requestUpdate(String httpUrl, String protocol, JSONObject jsonObject) {
        try {
            // The JSON array under "array" is serialized with toString and sent as one form field
            // named "data". For example, an array [{"v":72}] goes out as the text [{"v":72}]. A
            // missing key throws before the request is built, so nothing is sent and the listener
            // is never called.
            okGoPostExecute(OkGo.<String>post(ServerAddress.of(httpUrl))
                .params("protocol", protocol)
                .params("userid", jsonObject.getString("userid"))
                .params("deviceid", jsonObject.getString("deviceid"))
                .params("data", jsonObject.getJSONArray("array").toString()), httpUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 最基本的获取请求方法
     */
    private void requestGet(String date, String httpUrl, String protocol, int day) {
        try {
            // User and device come from the application object, not from the caller, so every
            // query targets the current account and the connected device.
            String userId = SmuuApplication.getApplication().getUserAccount();
            String deviceId = SmuuApplication.getApplication().getConnectDevice();
            if(date == null) {
                // A null date is replaced by today's date from the device clock, formatted with
                // the shared Y_M_d formatter.
                date = SimpleDateFormatUtil.Y_M_d().format(Calendar.getInstance().getTime());
            }
            // The timestamp is derived from the date string and sent alongside it. If the
            // conversion throws, the broad catch below swallows it and no request is sent.
            String timestamp = String.valueOf(SimpleDateFormatUtil.getTimeStamp(date));
            
            // day is sent as decimal text; for example, 7 becomes "7".
            okGoPostExecute(OkGo.<String>post(ServerAddress.of(httpUrl))
                .params("protocol", protocol)
                .params("userid", userId)
                .params("deviceid", deviceId)
                .params("date", date)
                .params("timestamp", timestamp)
                .params("day", String.valueOf(day)), httpUrl);
        } catch (Exception e) {
            // Catches any exception, not just JSONException. Failures from the application object
            // or the date conversion therefore also end with no request and no callback.
            e.printStackTrace();
        }
    }
    
    /**
     * Queues the request asynchronously. execute returns at once, and the listener is called later
     * from OkGo's callback.
     */
    private void okGoPostExecute(PostRequest<String> postRequest, final String httpUrl) {
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.i(TAG, "okGoPost response: " + response.body());
                // code becomes 1 when the body parses as a JSON object and 4 when parsing throws
                // JSONException.
                int code = 0;
                try {
                    // The parsed object is discarded, so this only tests the shape of the body. A
                    // body of {"ok":1} yields 1, while a top-level array such as [1], or plain
                    // text, yields 4 even though the HTTP call succeeded.
                    new JSONObject(response.body());
                    code = 1;
                } catch (JSONException e) {
                    LogUtils.e(TAG, "okGoPost JSONException: " + e.getMessage());
                    e.printStackTrace();
                    code = 4;
                } finally {
                    // Running this in finally means the listener hears about both parsed and
                    // unparsed bodies. The raw body is passed on either way, so the caller must
                    // parse it again.
                    if(requestHttpClientCallback != null) {
                        requestHttpClientCallback.response(new DataInfo(httpUrl, code, response.body(), null));
                    }
                }
            }
    
            @Override
            public void onError(Response<String> response) {
                // Calling super keeps OkGo's default error handling before code 5 is reported with
                // whatever body the error response holds.
                super.onError(response);
                if(requestHttpClientCallback != null) {
                    requestHttpClientCallback.response(new DataInfo(httpUrl, 5, response.body(), null));
                }
            }
        });
    }
    
    /**
     * Works like okGoPostExecute but for GET requests. It reports code 1 for any successful body
     * without checking that it is JSON, and 5 on error.
     */
    private void okGoGetExecute(GetRequest<String> request, final String httpUrl) {
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.i(TAG, "okGoGet response: " + response.body());
                if(requestHttpClientCallback != null) {
                    requestHttpClientCallback.response(new DataInfo(httpUrl, 1, response.body(), null));
                }
            }
            
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(requestHttpClientCallback != null) {
                    requestHttpClientCallback.response(new DataInfo(httpUrl, 5, response.body(), null));
                }
            }
        });
    }
    
    /**
     * Downloads to a file. On success, json carries the file's absolute path and file holds the
     * File itself, so callers can use either.
     */
    private void okGoFileExecute(GetRequest<File> request, final String httpUrl) {
        request.execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                LogUtils.i(TAG, "okGoFile response: " + response.body().getAbsolutePath());
                if(requestHttpClientCallback != null) {
                    requestHttpClientCallback.response(new DataInfo(httpUrl, 1, response.body().getAbsolutePath(), response.body()));
                }
            }
            
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                if(requestHttpClientCallback != null) {
                    // a failed download may have no file
                    File file = response.body();
                    // When the failed response holds no file, both the path and the file are
                    // passed as null instead of dereferencing it.
                    requestHttpClientCallback.response(new DataInfo(httpUrl, 5, file != null ? file.getAbsolutePath() : null, file));
                }
            }
        });
    }
    
    public void requestTest(String userId, String deviceId) {
    }
    
    /**
     * Reply record handed to the listener. key is the endpoint string, and code is set by the
     * execute helpers: 1 for success, 4 for a non-JSON body, 5 for an error. json holds the raw
     * body or the file path, and file holds the downloaded file when there is one.
     */
    public static class DataInfo {
        public String key;
        public int code;
        public String json;
        public File file;
        /**
         * The empty constructor leaves code at 0 and every reference null; none of the helpers
         * here build a DataInfo this way.
         */
        public DataInfo() {}
        
        public DataInfo(String key, int code, String json, File file) {
            this.key = key;
            this.code = code;
            this.json = json;
            this.file = file;
        }
    }
    
    /**
     * Single-method listener, called once per request that was actually sent and completed.
     */
    public interface RequestHttpClientCallback {
        /**
         * For uploads and queries, file is null; only file downloads set it.
         */
        void response(DataInfo dataInfo);
    }
    
}
