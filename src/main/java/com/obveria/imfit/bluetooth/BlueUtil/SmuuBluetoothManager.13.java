package com.obveria.imfit.bluetooth.BlueUtil;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.en.SleepDataEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.WeatherLangUtil;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmuuBluetoothManager {

    private Context context = null;
    private int dataType = 0;
    private double latitude = 0;                 //纬度
    private double longitude = 0;               //经度

    public onSmartWallListener onSmartWallListener;


    public static String SMUU_ACTION_DATA = "smuu.data";
    public static String SMUU_ACTION_DATA_TYPE = "smuu.type";
    public static String SMUU_ACTION_STATE_DATA = "smmu_action.smuu.data";
    public static String SMUU_DATA_GET_14 = "GET_14";



    public interface onSmartWallListener{
        void isWallSuccessful(boolean b);
        void lowBattery();
        void showDialog();
        void setProgress(int percent);
    }

    public void cmdSetEPOFilePrepare(){
        String str_lo = String.valueOf(longitude);
        String str_La = String.valueOf(latitude);
        // This block runs only when both coordinate strings contain the literal two-character
        // sequence backslash-dot. Otherwise they are sent exactly as String.valueOf produced them.
        if(!(str_lo.indexOf("\\.") == -1) && !(str_La.indexOf("\\.") == -1)) {
            String lo[] = str_lo.split("\\.");
            String La[] = str_La.split("\\.");
            String last_str_lo = lo[1];
            String last_str_La = La[1];
            if(last_str_lo.toCharArray().length < 6){
                //缺0
                last_str_lo = lo[1]+"0";
            }else if(lo[1].toCharArray().length > 6){
                last_str_lo = lo[1].substring(0,5);
            }
            if(La[1].toCharArray().length < 6){
                //缺0
                last_str_La = La[1]+"0";
            }else if(La[1].toCharArray().length > 6){
                last_str_La = La[1].substring(0,5);
            }
            str_lo = lo[0] + "." + last_str_lo;
            str_La = La[0] + "." + last_str_La;
        }

        // Marks this as an EPO exchange so that cmdDialorWallRe broadcasts the EPO result when the
        // band replies. Nothing in these methods resets it.
        dataType = 100;
        // The payload is "longitude,latitude", the same order getHttpWeather uses for its lola
        // parameter.
        wall_label_or_data_size = str_lo+","+str_La;
        cmdGet67(dataType,wall_label_or_data_size);
    }

    private String wall_label_or_data_size = "0";
    public void cmdDialorWallRe(String s){
        LogUtils.d("ts","cmdDialorWallRe: "+s);
        // Without a listener the reply is ignored entirely, including the EPO broadcast and the
        // PHY reset below.
        if (onSmartWallListener == null) return;

        // Turns '|' into ',' so replies using either separator split the same way. A third field
        // of "1" means success.
        s = s.replace("|",",");
        String[] sData = s.split(",");
        if (sData.length>2){
            onSmartWallListener.isWallSuccessful(sData[2].equals("1"));
        }else {
            // Replies with fewer than three fields count as failure, and any queued band commands
            // are dropped.
            SmuuApplication.getBandUtil().clearCmdList();
            onSmartWallListener.isWallSuccessful(false);
        }

        if (dataType == 100){
            sendEPOCmdAndBroadcast("1");
        }
        // If the first call returns false, it is tried exactly once more and the second result is
        // not checked.
        boolean b = SmuuApplication.getBandUtil().setPhyAndPriority(0);
        if (!b){
            SmuuApplication.getBandUtil().setPhyAndPriority(0);
        }
    }

    public void getHttpEPOFile(final String data) {
        final String targetPath = context.getExternalFilesDir(null).getPath() + "/EPO_FILE";
        // The file is saved as EPO_FILE/EPO_GR_3_1.DAT, the path cmdSetNewEPOFilePrepareRe reads
        // back, so both must change together. On error nothing is sent to the band.
        OkGo.<File>get(RequestConfig2.getInstance().UPDATE_EPO)
                .tag(this)
                .headers("content-type", "application/octet-stream")
                .headers("Accept-Encoding", "compress")
                .execute(new FileCallback(targetPath, "EPO_GR_3_1.DAT") {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(Response<File> response) {
                        LogUtils.d("wl", "EPO httpDownload onSuccess");
                        cmdSetNewEPOFilePrepareRe(data);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        LogUtils.d("wl", "EPO httpDownload onError: " + response.message());

                    }

                });
    }

    public void cmdSetNewEPOFilePrepareRe(String s){
        LogUtils.d("gy", "SmuuBluetoothManager cmdSetNewEPOFilePrepareRe : "+ s);
        byte[] datas = ImageDispose.getByteFromPath(context.getExternalFilesDir(null).getPath()+ "/EPO_FILE/EPO_GR_3_1.DAT");
        if (datas == null) {
            LogUtils.e("gy", "SmuuBluetoothManager cmdSetEPOFilePrepare : datas == null");
            return;
        }
        // Sending goes ahead only for a reply with at least three comma fields or exactly
        // "SEND,69". The command queue is cleared first.
        if (s.split(",").length>=3 || s.equals("SEND,69")){
            SmuuApplication.getBandUtil().clearCmdList();
            cmdSetNewEPOFile(datas);
        }

    }

    /**
     * Sends "BABACODE07" followed by the picture bytes in one buffer. The header length counts
     * both parts. For example, 10 command bytes plus a 1000-byte picture gives "2 1 1010 ".
     */
    public void cmdSetSPPWallPrepare(byte[] pic_data){
        final String setWallPic = "BABACODE07";

        byte[] cmdBytes = setWallPic.getBytes();
        String cmdString = "2 1 ";
        int devLength = cmdBytes.length + pic_data.length;//data
        byte[] pictureWallSendData = new byte[devLength];//send_data
        //组合成一条完整发送数据
        System.arraycopy(cmdBytes, 0, pictureWallSendData, 0, cmdBytes.length);
        System.arraycopy(pic_data, 0, pictureWallSendData, cmdBytes.length, pic_data.length);

        //cmdstr+长度
        cmdString += devLength +" ";
        LogUtils.i("wearable_ts","cmdBytes.length :"+cmdBytes.length
                +" *** pic_data.length: "+pic_data.length
                +"cmdString: "+cmdString);
        getExcdController().send(cmdString, pictureWallSendData, true,true,0);

    }
    private String mSleepList = "";
    /**
     * Collects sleep chunks in arrival order. setSleepTimeListOver saves or drops them and then
     * empties the buffer.
     */
    private void setSleepTimeList(String args){
        mSleepList = mSleepList + args;
    }

    private void setSleepTimeListOver(String date,String cmd){
        if (mSleepList.equals("")){
            LogUtils.d("gy", "****** setSleepTimeListOver == null");
            return;
        }
        LogUtils.d("gy", "setSleepTimeListOver mSleepList: " + mSleepList);

        long timestamp = getTimeStamp2(date+" 0:0:0");
        // The timestamp is scaled by 1000 before this check. When the check is true, the collected
        // list is discarded without saving.
        if (isCurrentDateGreaterRecordDate15Day(timestamp*1000L)){
            mSleepList = "";
            return;
        }
        SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
        SleepDataEn sleepDataEn = new SleepDataEn();
        String deviceId = SmuuApplication.getApplication().getConnectDevice();

        String userId = SmuuApplication.getApplication().getUserAccount();
        // An empty account or device id is stored as "000000" so the record still has both keys.
        if (userId.equals("")){
            userId = "000000";
        }
        if (deviceId.equals("")){
            deviceId = "000000";
        }
        sleepDataEn.userId = userId;
        sleepDataEn.deviceId = deviceId;
        sleepDataEn.timestamp = String.valueOf(getTimeStamp2(date+" 0:0:0"));
        // The "-1" suffix distinguishes these sleep rows by date, as setLvdata does for non-zero
        // types.
        sleepDataEn.date = date+ "-1" ;
        sleepDataEn.sleepList = mSleepList;

        sqLiteUtil.saveSleepData(sleepDataEn);
        mSleepList = "";

        // 立即返回结果并广播
        try {
            if (!sleepDataEn.sleepList.isEmpty()) {
                JSONObject parmaJson = new JSONObject();
                parmaJson.put("userid", userId);
                parmaJson.put("deviceid", deviceId);
                parmaJson.put("date", date);
                parmaJson.put("timestamp", sleepDataEn.timestamp);
                parmaJson.put("sleep_detail", sleepDataEn.sleepList);
                analyticalDataCallBackJsonObject("GET,13", parmaJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e("gye", "setSleepTimeListOver JSONException: " + e.getMessage());
        }


    }
    /**
     * Fields are read in groups of three. Only single-character fields count as sleep states;
     * longer fields pass through unchanged. Returns the rebuilt list with a trailing comma, or
     * null on empty input or any number that fails to parse.
     */
    private String updateSleepStatus(String date,String s){
        try {
            if (s.isEmpty()) return null;
            // 分割数据为数组
            String[] parts = s.split(",");
            int firstNonZeroIndex = 0;
            int lastNonZeroIndex = 0;
            int dHH = 0;
            int dmm = 0;
            int lHH = 0;
            int lmm = 0;

            // 首先找到第一个和最后一个非零位置
            for (int i = 0; i < parts.length; i += 3) {
                if (!parts[i].isEmpty() && Integer.parseInt(parts[i]) > 0) {
                    firstNonZeroIndex = i;
                    break;
                }
            }

            // Scans groups backwards and stops before index 0. If no positive group is found,
            // lastNonZeroIndex stays 0 and no gaps are filled.
            for (int i = parts.length - 3; i > 0; i -= 3) {
                if (Integer.parseInt(parts[i]) > 0) {
                    lastNonZeroIndex = i;
                    break;
                }
            }

            StringBuilder mobileStatus = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {

                // 检查数组长度是否为一
                if (parts[i].length() == 1&&!parts[i].equals("")) {
                    int curState = Integer.parseInt(parts[i]);
                    // Only zeros strictly between the first and last active groups become light
                    // sleep. Leading and trailing zeros are kept.
                    if (firstNonZeroIndex < i && i < lastNonZeroIndex) {
                        if (curState == 0) {
                            parts[i] = "1"; //将 0 (空睡) 修改为 浅睡 "1"
                        }
                    }
                    //计算深睡，浅睡时长
                    if (parts[i].equals("2")) {
                        // Each state field stands for five minutes. For example, 14 deep fields
                        // give 70 minutes, reported as 1:10.
                        dmm+=5;
                    }
                    if (parts[i].equals("1")) {
                        lmm+=5;
                    }
                }
                mobileStatus.append(parts[i]).append(",");
            }

            LogUtils.d("gy", "updateSleepStatus firstIndex: "+ firstNonZeroIndex);
            LogUtils.d("gy", "updateSleepStatus lastIndex: "+ lastNonZeroIndex);
            String sQ = mobileStatus.toString();
            LogUtils.d("gy", "updateSleepStatus mSleepList: " + sQ);

            dHH = dmm / 60;
            dmm = dmm % 60;
            lHH = lmm / 60;
            lmm = lmm % 60;
            LogUtils.d("gy", "updateSleepStatus dHH: "+ dHH+", dmm: "+dmm+", lHH: "+lHH+", lmm: "+lmm);
            //保存深浅睡数据
            s = "ICA GET,12,"+date+"|"+dHH+":"+dmm+"|"+lHH+":"+lmm;
            LogUtils.d("gy", "updateSleepStatus data: " + s);
            cmdGet12Re(s.split(","));

            return sQ;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gy", "updateSleepStatus Exception: " + e.getMessage());
        }
        return null;
    }
    public void setLvdata(String date,String time, String lvdata, boolean flagBack,int type,String data_type){

        SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
        HealthyDataEn healthyDataEn = new HealthyDataEn();
        String deviceId = SmuuApplication.getApplication().getConnectDevice();

        String userId = SmuuApplication.getApplication().getUserAccount();
        if (userId.equals("")){
            userId = "000000";
        }
        if (deviceId.equals("")){
            deviceId = "000000";
        }
        healthyDataEn.userId = userId;
        healthyDataEn.deviceId = deviceId;
        healthyDataEn.timestamp = String.valueOf(getTimeStamp2(date+" "+ time));
        healthyDataEn.date = date + " " + time;
        // Type 0 keys the row by plain date; any other type appends "-1".
        if (type == 0){
            healthyDataEn.xinlv = date;
        }else {
            healthyDataEn.xinlv = date+ "-1";
        }
        healthyDataEn.healthydata = lvdata;
        sqLiteUtil.saveHealthyData(healthyDataEn);
        // 立即返回结果并广播
        if (flagBack){
            // Broadcasts {"arr":[{date_time, day_time, bmp}]} under GET_14. data_type is only
            // logged.
            JSONObject json = new JSONObject();
            JSONArray arr = new JSONArray();

            try {
                JSONObject temp = new JSONObject();
                temp.put("date_time", date);
                temp.put("day_time", time);
                temp.put("bmp", lvdata);
                arr.put(temp);
                json.put("arr", arr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.i("gy", "setLvdata SMUU_ACTION_DATA_TYPE: " + data_type);

            Intent intent1 = new Intent(SMUU_ACTION_STATE_DATA);
            intent1.putExtra(SMUU_ACTION_DATA, json.toString());//返回结果
            intent1.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_14);//操作类型
            SmuuApplication.getApplication().sendBroadcast(intent1);

        }



    }



    public ByteBuffer getByteBufferAndFlip(byte[] b){
        ByteBuffer byteBuffer = ByteBuffer.allocate(b.length).put(b);
        ((Buffer) byteBuffer).flip();
        // The byte order is set after the put, so it affects only later multi-byte reads.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer;
    }


    /**
     * Reads big-endian. Lengths 5 to 7 and above 8 return -1, which matches an 8-byte input of all
     * 0xFF. For example, {0x01, 0x02} gives 258.
     */
    public static long byteArrayToLong(byte[] b) {
        switch (b.length) {
            case 0:
                return 0;
            case 1:
                return b[0] & 0xFF;

            case 2:
                return (b[0] & 0xFF) << 8 | b[1] & 0xFF;

            case 3:
                return (b[0] & 0xFF) << 16
                        | (b[1] & 0xFF) << 8
                        | b[2] & 0xFF;

            case 4:
                // The long casts stop a first byte of 0x80 or more from sign-extending into a
                // negative value.
                return ((long) b[0] & 0xFF) << 24
                        | ((long) b[1] & 0xFF) << 16
                        | ((long) b[2] & 0xFF) << 8
                        | (long) b[3] & 0xFF;

            case 8:
                return ((long) b[0] & 0xFF) << 56
                        | ((long) b[1] & 0xFF) << 48
                        | ((long) b[2] & 0xFF) << 40
                        | ((long) b[3] & 0xFF) << 32
                        | ((long) b[4] & 0xFF) << 24
                        | ((long) b[5] & 0xFF) << 16
                        | ((long) b[6] & 0xFF) << 8
                        | (long) b[7] & 0xFF;
            default:
                return -1;
        }

    }


    public void getHttpWeather() {
        // Location lookup and the request start off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 开始定位
                LocationAndGeocoderUtil locationAndGeocoderUtil = LocationAndGeocoderUtil.getInstance(context);
                Location location = locationAndGeocoderUtil.getLocation(null, null);
                if (location == null){
                    LogUtils.e("gy", "getHttpWeather location == null");
                    // Without a location, no weather request is made and command 268 is sent
                    // instead.
                    continuousSendCmdDatas(268);
                    return;
                }
                // These coordinates are kept for later use by cmdSetEPOFilePrepare.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                String lola = longitude+","+latitude;
                LogUtils.i("gy", "lola: " + lola);
                String lang = WeatherLangUtil.getLang();
                //非中国手环需要转换天气文字
                if (SmuuApplication.getApplication().getDeviceModel("code").equals("2014")&&lang.contains("zh")){
                    lang = WeatherLangUtil.en;
                }

                // Here "this" is the Runnable, so the request is tagged with it rather than with
                // the manager.
                OkGo.<String>get(RequestConfig2.getInstance().UPDATE_WEATHER)
                        .tag(this)
                        .params("protocol", RequestConfig2.getInstance().GET_WEATHER_SET_POST)
                        .params("lola",lola)
                        .params("lang",lang)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                LogUtils.d("wl", "WEATHER httpDownload onSuccess");
                                parsingWeatherData(response.body());
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                LogUtils.d("wl", "WEATHER httpDownload onError: "+ response.message());

                            }

                        });

            }
        }).start();

    }


}
