package com.obveria.imfit.bluetooth.BlueUtil;

import android.Manifest;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import com.android.internal.telephony.ITelephony;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.mediatek.camera.service.RemoteCameraController;
import com.mediatek.ctrl.epo.EpoDownloadController;
import com.mediatek.ctrl.map.MapController;
import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.ctrl.sync.DataSyncController;
import com.mediatek.wearable.WearableListener;
import com.mediatek.wearable.WearableManager;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.bean.MessageType;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.bluetooth.bt.s.EXCDController;
import com.obveria.imfit.bluetooth.bt.s.MusicController;
import com.obveria.imfit.contacts.ContactsPhoneEn;
import com.obveria.imfit.contacts.ContactsUtil;
import com.obveria.imfit.db.BreatheDao;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.AirPerssureEn;
import com.obveria.imfit.en.BloodSugarDataEn;
import com.obveria.imfit.en.BodyTemperatureEn;
import com.obveria.imfit.en.DivingDepthWaterTemperatureEn;
import com.obveria.imfit.en.DivingEn;
import com.obveria.imfit.en.FishingEn;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.en.HealthMonitoringEn;
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.en.SendInfoEn;
import com.obveria.imfit.en.SleepDataEn;
import com.obveria.imfit.en.SportsHeartRateDataEn;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.en.StepDataEn;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.okhttp.RequestHttpClient;
import com.obveria.imfit.service.notification.NotificationService;
import com.obveria.imfit.service.remotecamera.RemoteCameraService;
import com.obveria.imfit.util.Constant;
import com.obveria.imfit.util.FileUtil;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SetInfoUtil;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.util.WeatherLangUtil;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmuuBluetoothManager {

    public static String SMUU_ACTION_DATA ="smuu.data";
    public static String SMUU_ACTION_DATA_TYPE ="smuu.type";

    public static String SMUU_DATA_GET_0 ="GET_0";
    public static String SMUU_DATA_GET_10 ="GET_10";
    public static String SMUU_DATA_GET_11 ="GET_11";
    public static String SMUU_DATA_GET_12 ="GET_12";
    public static String SMUU_DATA_GET_13 ="GET_13";
    public static String SMUU_DATA_GET_14 ="GET_14";
    public static String SMUU_DATA_GET_15 ="GET_15";
    public static String SMUU_DATA_GET_19 ="GET_19";
    public static String SMUU_DATA_GET_20 ="GET_20";
    public static String SMUU_DATA_GET_22 ="GET_22";
    public static String SMUU_DATA_GET_23 ="GET_23";
    public static String SMUU_DATA_GET_24 ="GET_24";
    public static String SMUU_DATA_GET_65 ="GET_65";
    public static String SMUU_DATA_GET_69 ="GET_69";
    public static String SMUU_DATA_GET_70 ="GET_70";
    public static String SMUU_DATA_GET_71 ="GET_71";
    public static String SMUU_DATA_GET_72 ="GET_72";
    public static String SMUU_DATA_GET_73 ="GET_73";
    public static String SMUU_DATA_GET_76 ="GET_76";

    public static String SMUU_DATA_GET_77 ="GET_77";
    public static String SMUU_DATA_GET_78 ="GET_78";
    public static String SMUU_DATA_GET_79 ="GET_79";
    public static String SMUU_DATA_GET_80 ="GET_80";
    public static String SMUU_DATA_GET_81 ="GET_81";
    public static String SMUU_DATA_GET_82 ="GET_82";

    public static String SMUU_DATA_GET_85 ="GET_85";
    public static String SMUU_DATA_GET_86 ="GET_86";
    public static final String SMUU_DATA_GET_87 ="GET_87";
    public static String SMUU_DATA_GET_88 ="GET_88";

    public static String SMUU_DATA_GET_90 ="GET_90";
    public static String SMUU_DATA_RET_SET_10 ="RET_SET_10";
    public static String SMUU_DATA_RET_SET_12 ="RET_SET_12";
    public static String SMUU_DATA_RET_SET_14 ="RET_SET_14";
    public static String SMUU_DATA_RET_SET_15 ="RET_SET_15";
    public static String SMUU_DATA_RET_SET_16 ="RET_SET_16";
    public static String SMUU_DATA_RET_SET_18 ="RET_SET_18";
    public static String SMUU_DATA_RET_SET_19 ="RET_SET_19";
    public static String SMUU_DATA_RET_SET_20 ="RET_SET_20";
    public static String SMUU_DATA_RET_SET_21 ="RET_SET_21";
    public static String SMUU_DATA_RET_SET_44 ="RET_SET_44";
    public static String SMUU_DATA_RET_SET_45 ="RET_SET_45";
    public static String SMUU_DATA_RET_SET_46 ="RET_SET_46";
    public static String SMUU_DATA_RET_SET_68 ="RET_SET_68";

    public static String SMUU_DATA_RET_SET_100 ="RET_SET_100";


    public static String SMUU_DATA_SEND_10 ="SEND_10";
    public static String SMUU_DATA_SEND_11 ="SEND_11";
    public static String SMUU_DATA_SEND_12 ="SEND_12";
    /**
     * From here the SEND keys use a comma, unlike SEND_10 to SEND_12. Receivers compare the exact
     * string, so the separator must match.
     */
    public static String SMUU_DATA_SEND_13 ="SEND,13";
    public static String SMUU_DATA_SEND_14 ="SEND,14";
    public static String SMUU_DATA_SEND_15 ="SEND,15";
    public static String SMUU_DATA_SEND_16 ="SEND,16";
    public static String SMUU_DATA_SEND_20 ="SEND,20";

    public static String SMUU_DATA_SEND_23 ="SEND,23";
    public static String SMUU_DATA_SEND_24 ="SEND,24";

    public static String SMUU_DATA_SEND_46 ="SEND,46";

    public static String SMUU_DATA_GET_101 ="GET_101";

    public static String SMUU_DATA_SEND_78_79_80_81_82 ="SEND,78_79_80_81_82";
    public static String SMUU_DATA_SEND_76 ="SEND,76";
    public static final String SMUU_DATA_SEND_84 ="SEND_84";

    public static String SMUU_DATA_SET_10 ="SET_10";
    public static String SMUU_DATA_SET_12 ="SET_12";
    public static String SMUU_DATA_SET_13 ="SET_13";
    public static String SMUU_DATA_SET_14 ="SET_14";
    public static String SMUU_DATA_SET_72 ="SET_72";
    public static String SMUU_DATA_SET_76 ="SET_76";
    public static String SMUU_DATA_SET_73 ="SET_73";
    public static String SMUU_DATA_SET_85 ="SET_85";
    public static String SMUU_DATA_SET_87 ="SET_87";
    public static String SMUU_CONTINUOUS_CMDS_OVER ="continuous_cmds_over";

    //广播
    public static String SMUU_ACTION_STATE_CONNECT ="smmu_action.smuu.connect";

    public static String SMUU_ACTION_STATE_DATA ="smmu_action.smuu.data";

    public static String SMUU_ACTION_STATE_DIS ="smmu_action.smuu.dis";

    public static String SMUU_ACTION_CAMERA ="smmu_action.camera";
    public static String SMUU_ACTION_CAMERA_TYPE ="smmu_action.camera.type";

    public static String SMUU_ACTION_LOCK_SCREEN_TYPE ="smmu_action.lock_screen.type";

    public static String SMUU_ACTION_UNPAIR ="smmu_action_unpair";
    public static String SMUU_ACTION_CONTROL_MUSIC ="smmu_action.control.music";
    public static String SMUU_ACTION_CONTROL_MUSIC_TYPE ="smmu_action.control.music.type";

    public static SmuuBluetoothManager smuuBluetoothManager;
    /**
     * This equals the default what of a Message, so a message sent without setting what ends the
     * continuous command run.
     */
    public static final int MSG_CMD_CONTINUOUS_OVER = 0;

    /**
     * Handler what codes: GET n uses 100 + n and SET n uses 200 + n. For example, GET_65 is 165
     * and SET_44 is 244.
     */
    public static final int MSG_CMD_GET_0 = 100;
    public static final int MSG_CMD_GET_10 = 110;
    public static final int MSG_CMD_GET_11 = 111;
    public static final int MSG_CMD_GET_12 = 112;
    public static final int MSG_CMD_GET_13 = 113;
    public static final int MSG_CMD_GET_14 = 114;
    public static final int MSG_CMD_GET_19 = 119;
    public static final int MSG_CMD_GET_20 = 120;

    public static final int MSG_CMD_GET_21 = 121;
    public static final int MSG_CMD_GET_22 = 122;
    public static final int MSG_CMD_GET_23 = 123;
    public static final int MSG_CMD_GET_65 = 165;

    public static final int MSG_CMD_GET_66 = 166;
    public static final int MSG_CMD_GET_67 = 167;
    public static final int MSG_CMD_GET_67_100 = 167100;
    public static final int MSG_CMD_GET_69 = 169;
    public static final int MSG_CMD_GET_70 = 170;
    public static final int MSG_CMD_GET_71 = 171;
    public static final int MSG_CMD_GET_78 = 178;
    public static final int MSG_CMD_GET_84 = 184;
    public static final int MSG_CMD_GET_90 = 190;

    public static final int MSG_CMD_SET_10 = 210;
    public static final int MSG_CMD_SET_12 = 212;
    public static final int MSG_CMD_SET_15 = 215;
    public static final int MSG_CMD_SET_19 = 219;
    public static final int MSG_CMD_SET_44 = 244;
    public static final int MSG_CMD_SET_45 = 245;
    public static final int MSG_CMD_SET_46 = 246;
    public static final int MSG_CMD_SET_30 = 230;
    public static final int MSG_CMD_SET_68 = 268;

    /**
     * This breaks the 200 + n pattern of the SET codes. Any new code must avoid every value
     * already used here, since the handler branches only on what.
     */
    public static final int MSG_CMD_SEND_18 = 247;

    public static final int MSG_CMD_SYNC_PARSING_DATA_GET_70 = 1170;
    public static final int MSG_CMD_SYNC_PARSING_DATA_GET_71 = 1171;
    public static final int MSG_CMD_SYNC_PARSING_DATA_GET_101 = 1101;
    public EXCDController excdController;

    //传输用的变量
    public int cmdIndexNum = 0;
    public int cmdTotalNum = 3;
    private int indexTime = 0;
    private int runHourStep = 0;
    private int runHourDistance = 0;
    private int runHourCalorie = 0;
    private int runDayStep = 0;
    private int runDayDistance = 0;
    private int runDayCalorie = 0;
    private String mSleepList = "";
    private boolean isAskBlePrepare = true;
    private boolean isClearRunSql = false;

    private boolean isSyncAllInit = false;

    public void setSyncAllInit(boolean syncAllInit) {
        isSyncAllInit = syncAllInit;
    }
    public boolean isSyncAllInit() {
        return isSyncAllInit;
    }


    private boolean isGet101Ing = false;
    public boolean isGet101Ing() {
        return isGet101Ing;
    }

    /**
     * Guards the reassembly state in stringCmd and cmdIndex.
     */
    private Lock lock = new ReentrantLock();//锁
    //数据处理
    private byte[] stringCmd = new byte[0];
    private byte[]  mType_image_or_bin;
    private List<byte[]> img_data_list=new ArrayList<byte[]>();
    private int dataType = 0;
    private byte[] img_type;
    private byte[] img_all_bytes;
    //闹钟包数据
    private List<byte[]> mClock_Data;//闹钟数据
    //墙纸数据
    private byte[] mWall_Data;
    private String wall_label_or_data_size = "0";
    /**
     * Total packet count taken from the index-0 packet, used to recognise the last packet of a
     * message.
     */
    private int cmdIndex = 0;
    private int cmdDeviceId_index = 0;

    //传输用的变量 end
    private RemoteCameraService mRemoteCameraService = null;
    private NotificationService mNotificationService = null;
    private Context context = null;

    int HH = 0;
    int MM = 0;
    public String appendAirPa = "";
    public String appendFishingAirPressure = "";
    private boolean isSR08Get79 = false;
    private double latitude = 0.0;
    private double longitude = 0.0;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static SmuuBluetoothManager getSmuuBluetoothManger(){
        if(smuuBluetoothManager == null){
            smuuBluetoothManager = new SmuuBluetoothManager();
        }
        return smuuBluetoothManager;
    }

    /**
     * 连接设备 接口
     * @param mBDevice
     */
    public void BTConnect(BluetoothDevice mBDevice) {
        LogUtils.d("gy", "SmuuBluetoothManager BTConnect device : " + mBDevice);
        if (mBDevice==null){
            LogUtils.e("gy","BTConnect device is null");
            return;
        }
        try {
            // The remote device must be set before connect so the connection targets it. Failures
            // are only logged, so the caller gets no error.
            addWearableManagerControllers();
            WearableManager.getInstance().setRemoteDevice(mBDevice);
            WearableManager.getInstance().connect();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("gy", "SmuuBluetoothManager BTConnect Error");
        }
    }

    /**
     * 断开连接
     */
    public void disConnect() {
        // Device type 2 is disconnected through the band utility; all other types go through
        // WearableManager.
        if(SmuuApplication.getApplication().getDeviceType() == 2){
            LogUtils.d("gy","******** SmuuBlutoothManager disConnect BRACELET");
            SmuuApplication.getBandUtil().disConnectDevice();
        }else{
            LogUtils.d("gy","******** SmuuBlutoothManager disConnect WHATCH");
            WearableManager.getInstance().disconnect();
            // State is cleared and SMUU_ACTION_STATE_DIS is broadcast here only when the stored
            // connected-device value is empty; otherwise this method broadcasts nothing.
            if(SmuuApplication.getApplication().getBTConnectDevice().equals("")){
                SmuuApplication.getApplication().setCurrConnectState(false);
                Intent intent = new Intent();
                intent.setAction(SMUU_ACTION_STATE_DIS);
                SmuuApplication.getApplication().sendBroadcast(intent);
            }
        }
    }

    /*
     接收的数据 解析
    */
    public void BluetoothDataParsing(byte[] dataBuffer) {
        // Serializes use of the shared reassembly buffer and packet count that parsingOther reads
        // and writes.
        lock.lock();
        String  cmdStr = HexString.parseStringHex(dataBuffer);
        //GET,101 的数据交给 parsingGet101，其余按分包解析
        if(cmdStr.contains("49434120524554204745542C313031") || isGet101Ing){
            try {
                parsingGet101(dataBuffer);
            } finally {
                lock.unlock();
            }
        }else {
            // The finally releases the lock even when parsing throws, so later packets are not
            // blocked.
            try {
                parsingOther(dataBuffer);
            } finally {
                lock.unlock();
            }
        }
    }



    /*
     *解析分包 获取的数据
     */
    private void parsingOther(byte[] dataBuffer) {
        // Shorter buffers cannot hold the header, count, index and trailing byte.
        if (dataBuffer == null || dataBuffer.length < 4) {
            return;
        }
        // Packet layout: byte 0 is the 0xED header, byte 1 the total packet count, byte 2 this
        // packet's index counted from 0, and the payload runs from byte 3 up to but not including
        // the last byte. Packets with any other first byte are dropped without notice.
        if (0xed == (dataBuffer[0] & 0xFF)) {//包头
            // Index 0 starts a new message. The total count is kept in cmdIndex and the buffer is
            // reset, so any unfinished earlier message is discarded.
            if ((dataBuffer[2] & 0xFF) == 0) {
                LogUtils.d("gy","--- sataParsings more data : " + 0);
                cmdIndex = dataBuffer[1] & 0xFF;
                stringCmd = new byte[0];
                // A 20-byte packet gives 16 payload bytes, bytes 3 to 18. The length check above
                // keeps this size from going negative.
                byte[] bufferSub = new byte[dataBuffer.length - 4];
                System.arraycopy(dataBuffer, 3, bufferSub, 0, dataBuffer.length
                        - 4);
                stringCmd = byteMerger(stringCmd, bufferSub);
                // A count of 1 means the whole message is in this packet, so it is parsed at once
                // and never reaches the last-packet branch below.
                if ((dataBuffer[1] & 0xFF) == 1) {
                    LogUtils.d("gy","--- sataParsings only data");
                    //单包数据
                    try {
                        AnalyticalData(stringCmd);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else if ((dataBuffer[2] & 0xFF) == (cmdIndex - 1)) {
                LogUtils.d("gy","--- sataParsings more data Over");
                //接收结束
                byte[] bufferSub = new byte[dataBuffer.length - 4];
                System.arraycopy(dataBuffer, 3, bufferSub, 0, dataBuffer.length
                        - 4);
                byte[] dt = byteMerger(stringCmd, bufferSub);
                stringCmd = dt;
                String tempData =  new String(dt) ;
                try {
                    AnalyticalData(stringCmd);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.d("gy","--- sataParsings more data ...");
                //拼接处理
                byte[] bufferSub = new byte[dataBuffer.length - 4];
                System.arraycopy(dataBuffer, 3, bufferSub, 0, dataBuffer.length
                        - 4);
                byte[] dt = byteMerger(stringCmd, bufferSub);
                stringCmd = dt;
            }
        }
    }

    public interface OnUpdateSyncDataGets{
        void updataGets(String data,String val);
    }

    public interface OnUpdateSyncData{
        void updata(String data,boolean isGPSData,int progress);
    }

    public interface OnUpdateSyncDataSets{
        void updataSets(String data,String val);
    }
    /**
     * The handler delivers sync updates only to listeners that are not null, so an unassigned
     * listener simply misses them.
     */
    public OnUpdateSyncData onUpdateSyncData;
    public OnUpdateSyncDataSets onUpdateSyncDataSets;
    public OnUpdateSyncDataGets onUpdateSyncDataGets;


    public interface onSmartWallListener{
        void isWallSuccessful(boolean isSuccessful);
        void showDialog();
        void setProgress(int count);
        void lowBattery();
    }
    public  onSmartWallListener onSmartWallListener;

    public WearableListener mWearableListener = new WearableListener() {
        @Override
        public void onConnectChange(int oldstate, int newstate) {
            LogUtils.d("gy", "SmuuBluetoothManager 286 Line onConnectChange old = " + oldstate + " new = " + newstate);
            // Connection changes are not forwarded for device type 2.
            if(SmuuApplication.getApplication().getDeviceType() == 2){
                return;
            }
            if (onBTCallBack != null) {
                onBTCallBack.onConnectChange(oldstate, newstate);
            }
        }

        @Override
        public void onModeSwitch(int newMode) {
            // Mode switches are only logged, not forwarded to onBTCallBack.
            LogUtils.d("gy", "onModeSwitch newMode = " + newMode);
        }

        @Override
        public void onDeviceChange(BluetoothDevice device) {
        }


        @Override
        public void onDeviceScan(BluetoothDevice device) {
        }
    };

    public EXCDController.onExcdController onExcdController = new EXCDController.onExcdController() {
        @Override
        public void onConnectionStateChange(int newState) {
            LogUtils.d("gy", "SmuuBluetoothManager 321 Line Whatch onConnectionStateChange : " + newState);
            int deviceType = SmuuApplication.getApplication().getDeviceType();
            LogUtils.d("gy", "SmuuBluetoothManager 321 Line Whatch onConnectionStateChange deviceType: " + deviceType);
            // Device type 2 is ignored here as well, so only other types reach onBTCallBack.
            if(deviceType == 2){
                return;
            }
            if (onBTCallBack != null) {
                onBTCallBack.onConnectionStateChange(newState);
            }
        }

        @Override
        public void onReceive(byte[] dataBuffer) {
            LogUtils.d("gy", "SmuuBluetoothManager Whatch onReceive");
            // The raw buffer reaches onBTCallBack before parsing, so the callback sees it even
            // when parsing fails.
            if (onBTCallBack != null) {
                onBTCallBack.onReceive(dataBuffer);
            }
            // This path hands the whole buffer straight to AnalyticalData instead of going through
            // BluetoothDataParsing, so it gets no packet reassembly and takes no lock.
            try {
                LogUtils.d("gy", "dataBuffer.length : " + dataBuffer.length);
                AnalyticalData(dataBuffer);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };

    public interface OnBTCallBack {
        void onConnectionStateChange(int newState);

        void onConnectChange(int oldState, int newState);

        void onDeviceChange(BluetoothDevice device);

        void onDeviceScan(BluetoothDevice device);

        void onModeSwitch(int mode);

        void onReceive(byte[] dataBuffer);
    }

    public OnBTCallBack onBTCallBack;

    int indexContinuousCmd = 0;
    public Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message is dropped while not connected, and this handler does not requeue them
            // after a reconnect.
            if(!SmuuApplication.getApplication().getCurrConnectState()){
               return false;
            }
            /**
             *  获取数据
             */
            if (msg.what == MSG_CMD_GET_0) {
                cmdGet0();
            } else if (msg.what == MSG_CMD_GET_10) {
                cmdGet10();
            } else if (msg.what == MSG_CMD_GET_11) {
                String today = SimpleDateFormatUtil.Y_M_d().format(new Date());
                cmdGet11(today);
            } else if (msg.what == MSG_CMD_GET_12) {
                cmdGet12();
            } else if (msg.what == MSG_CMD_GET_13) {
                cmdGet13();
            } else if (msg.what == MSG_CMD_GET_14) {//心率
                cmdGetXinLvData();
            } else if (msg.what == MSG_CMD_GET_19) {
                cmdGet19();
            } else if (msg.what == MSG_CMD_GET_20) {
                cmdGet20();
            } else if (msg.what == MSG_CMD_GET_21) {
                cmdGet21();
            } else if (msg.what == MSG_CMD_GET_22) {
                cmdGetXueYaData();
            } else if (msg.what == MSG_CMD_GET_23) {
                cmdGetXueYangData();
            } else if (msg.what == MSG_CMD_GET_65) {
                cmdGet65();
            } else if (msg.what == MSG_CMD_GET_66) {
                cmdGet66();
            } else if(msg.what == MSG_CMD_GET_67){
                // The sender must put the command String in obj; any other type fails the cast.
                String cmd = (String) msg.obj;
                sendBtCmd(cmd);
            } else if (msg.what == MSG_CMD_GET_69) {
                cmdGet69();
            } else if (msg.what == MSG_CMD_GET_70) {
                cmdGet70(100);
            }else if (msg.what == MSG_CMD_SYNC_PARSING_DATA_GET_70) {
                // The sender puts the value as a String in obj, and it is passed on under the
                // GET_70 key.
                String hig = (String) msg.obj;
                if(onUpdateSyncDataGets!=null){
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_70,hig);
                }
            }else if (msg.what == MSG_CMD_SYNC_PARSING_DATA_GET_71) {
                String hig = (String) msg.obj;
                if(onUpdateSyncDataGets!=null){
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_71,hig);
                }
            }else if (msg.what == MSG_CMD_GET_71) {
                cmdGet71(100);
            } else if (msg.what == MSG_CMD_GET_78) {
                cmdGet78();
            } else if (msg.what == MSG_CMD_GET_84) {
                cmdGet84();
            } else if (msg.what == MSG_CMD_GET_90) {
                cmdGet90();
            }else if(msg.what == MSG_CMD_SYNC_PARSING_DATA_GET_101){
                // The sender puts isGPSData and progress in the message Bundle. When they are
                // absent they read as false and 0.
                Bundle bundle = msg.getData();
                boolean isGPSData = bundle.getBoolean("isGPSData", false);
                int progress = bundle.getInt("progress",0);
                if(onUpdateSyncData!=null){
                    onUpdateSyncData.updata(SMUU_DATA_GET_101,isGPSData,progress);
                }
            }
            /**
             发送数据
             */
            if (msg.what == MSG_CMD_SET_10) {
                setUserInfo();
            } else if (msg.what == MSG_CMD_SET_12) {
                String dataSdent = SmuuApplication.getApplication().getSedentary();
                cmdSetSedentary(dataSdent,true);
            } else if (msg.what == MSG_CMD_SET_15) {
                cmdSet15("1");
            } else if (msg.what == MSG_CMD_SET_19) {
                // The stored int is sent as its decimal string.
                cmdSetDrinking(SmuuApplication.getApplication().getDrinkType("device_set_drinkwater")+"",true);
            } else if (msg.what == MSG_CMD_SET_44) {//语言
                cmdSetLocale();
            } else if (msg.what == MSG_CMD_SET_46) {//单位
                cmdSetUnit(SmuuApplication.getApplication().getDrinkType("device_set_unit")+"");
            } else if (msg.what == MSG_CMD_SET_45) {//时间格式,时区
                // This needs the context passed to setContext. It sends "1" for 24-hour format,
                // else "0".
                cmdSetDate(is24(context)?"1":"0",getCurrentTimeZone());
            } else if (msg.what == MSG_CMD_SET_30) {//经期
                GirlEn mGirlEn = SmuuApplication.getApplication().getGirlInfo();
                // Without saved info, this falls back to 7 and 28 for the continued and interval
                // days, with today as the start day.
                if (mGirlEn != null)
                    cmdSetGirlInfo(mGirlEn.men_continued_day, mGirlEn.men_interval_day, mGirlEn.men_start_day);
                else
                    cmdSetGirlInfo("7", "28", SimpleDateFormatUtil.Y_M_d().format(new Date()));
            } else if (msg.what == MSG_CMD_SET_68) {//天气
                getHttpWeather();
            } else if (msg.what == MSG_CMD_GET_67_100) {
                cmdSetEPOFilePrepare();
            }

            /**
             * 短信发送
             */
            if (msg.what == MSG_CMD_SEND_18) {
                sendSMS(msg);

            }

            if (msg.what == MSG_CMD_CONTINUOUS_OVER) {
                continuousSendCmdOver();
            }

            // Returning false also lets Handler.handleMessage run, which does nothing for a plain
            // Handler.
            return  false;
        }
    }).get());

    //解析返回的数据信息
    private void parsingGet101(byte[] datas) {
        // Each frame needs one header byte, two count bytes, two index bytes and one trailing
        // byte, so anything shorter than 6 bytes is dropped before any state changes.
        if (datas == null || datas.length < 6) {
            return;
        }
        // Stays true from the first frame until the frame whose index equals cmdIndex - 1 arrives.
        isGet101Ing = true;
        byte[] datalen = new byte[2];
        datalen[0] = datas[1];
        datalen[1] = datas[2];
        byte[] datafragment = new byte[2];
        datafragment[0] = datas[3];
        datafragment[1] = datas[4];

        //总片段数
        int all = (int) byteArrayToLong(datalen);
        //当前片段
        int curr = (int) byteArrayToLong(datafragment);

        // Fragment 0 starts a new transfer. It discards any partial buffer and records the total
        // count. Frames that arrive before a fragment 0 are appended to the previous buffer and
        // compared against the previous total.
        if (curr == 0) {
            stringCmd = new byte[0];
            cmdIndex = all;
        }
        LogUtils.d("gy", "--- sataParsingGet101 more data : 0，all = " + cmdIndex + ", curr = " + curr);

        //解析数据内容载荷
        int dlen = datas.length - 6;
        byte[] getHistoryDataAll = new byte[dlen];
        System.arraycopy(datas, 5, getHistoryDataAll, 0, dlen);
        // Payloads are joined in arrival order. Fragment indexes are used only to detect the start
        // and the end, not to reorder.
        stringCmd = byteMerger(stringCmd, getHistoryDataAll);
        int pCurr = curr;
        int pAll = all;
        // Progress is scaled to 0..49, not 0..100. For example, fragment 5 of 20 gives 25% / 2 =
        // 12, and the last fragment (19 of 20) gives 95 / 2 = 47.
        int schedule = pAll > 0 ? (int) (((float) pCurr / pAll) * 100) / 2 : 0;
        // A progress message is posted only on even fragment indexes, which halves the traffic to
        // mHandler.
        if (curr % 2 == 0) {
            Message msg = Message.obtain();
            msg.what = 1101;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGPSData",false);
            bundle.putInt("progress",schedule);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
        // The last fragment is cmdIndex - 1 because indexes start at 0. If cmdIndex is 0, this
        // never matches and nothing is parsed.
        if (curr == cmdIndex-1) {
            isGet101Ing = false;
            LogUtils.e("gy", "--- sataParsingGet101 more data Over");
            // 解析
            try {
                // The reassembled buffer goes back through the same parser, so it may take either
                // the binary step-detail path or the UTF-8 text path.
                AnalyticalData(stringCmd);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                LogUtils.e("gy", "sataParsingGet101 UnsupportedEncodingException: " + e.getMessage());
            }
        }
    }

    // 合并两个byte数组
    public byte[] byteMerger (byte[] bytes_1, byte[] bytes_2) {
        // Always returns a new array and leaves both inputs untouched. A null argument throws
        // NullPointerException.
        byte[] bytes_3 = new byte[bytes_1.length + bytes_2.length];
        System.arraycopy(bytes_1, 0, bytes_3, 0, bytes_1.length);
        System.arraycopy(bytes_2, 0, bytes_3, bytes_1.length, bytes_2.length);
        return bytes_3;
    }

/**
 * 解析收到数据
 * @param buffer
 * @throws UnsupportedEncodingException
 */
    public void AnalyticalData(byte[] buffer) throws UnsupportedEncodingException {
        LogUtils.i("gy", "------ AnalyticalData data.length: " + buffer.length);
        // 返回数据转字符串
        String datastr = "";
        SmuuApplication.getApplication().getDeviceModel("platform");
        String currProductCode = SmuuApplication.getApplication().getDeviceModel("code");
        // A binary step-detail frame is recognised by two equal leading bytes, a third byte of 11,
        // and at least 9 bytes in total. Any other buffer is treated as UTF-8 text.
        if (buffer.length >= 9 && buffer[0] == buffer[1] && (buffer[2] & 0xff) == 11) {
            int limitDatas = buffer.length - 5;
            int[] chars = new int[limitDatas];

            for (int i = 5; i < buffer.length; i++) {
                // Bytes are widened to unsigned values so that values above 127 do not turn
                // negative in the arithmetic below.
                int data = buffer[i] & 0xff; // 将byte转换为无符号整数
                chars[i-5] = data;
            }
            String dataTime = "";
            // The year is sent as two bytes. For example, 20 and 24 give 20*100 + 24 = 2024, and
            // with month 3 and day 5 this gives "2024-3-5".
            dataTime = chars[0]*100 + chars[1] + "-" + chars[2] + "-" + chars[3];
            SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
            Date dataTimeD = null;
            try {
                dataTimeD = sdf.parse(dataTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            LogUtils.d("gy", "AnalyticalData dataTime: " + dataTime);
            // Formatting the parsed date normalises it to the pattern of
            // SimpleDateFormatUtil.Y_M_d() before it goes into the text form.
            String dataDStr = sdf.format(dataTimeD);
            String dataDetail = "";
            // Records are 5 bytes each, starting at offset 4. The bound limitDatas - 4 keeps i + 4
            // inside the array; for example, with limitDatas = 14, records start at 4 and 9.
            for (int i = 4; i < limitDatas-4; i += 5) {
                // The first two values are big-endian 16-bit numbers; for example, 0x01 and 0x2C
                // give 1*256 + 44 = 300. The fifth byte is used as is.
                String data1 = chars[i]*256 + chars[i+1] + "|";
                String data2 = chars[i+2]*256 + chars[i+3] + "|";
                dataDetail += data1 + data2 + chars[i+4] + ",";
            }
            // The binary frame is rewritten into the text form "RET GET,11,date,a|b|c,...".
            // Because "RET GET" contains "GET", it then reaches the GET 11 branch below, which is
            // the same path as a text reply.
            datastr = "RET GET,11," + dataDStr + "," + dataDetail;
        } else {
             datastr = new String(buffer, "utf-8");
        }

        LogUtils.e("gy", "------ AnalyticalData: " + datastr);

        // split drops trailing empty strings, so the trailing comma left by the binary path adds
        // no extra field.
        String[] split = datastr.split(",");
        // Every branch reads split[1], so a message without at least a command and a code is
        // ignored.
        if (split == null || split.length <= 1)
            return;
        // Any message with at least two fields marks the device as connected.
        SmuuApplication.getApplication().setCurrConnectState(true);
        // These blocks are not exclusive, and one message can run several of them. "RET GET,11"
        // also matches the GET block, and "RET SET,14" runs cmdOpenCapData in the SET block.
        // Reordering or narrowing the contains() checks changes which handlers fire.
        if (split[0].contains("RET GET")) {
            if ("66".contains(split[1])) {
                continuousSendCmdDatas(166);
            } else if ("65".equals(split[1])) {
                cmdSyncRecordSportsRe(buffer);// GET 65 的回应
                continuousSendCmdDatas(165);
                LogUtils.e("gy","RET GET,65");
            } else if ("101".equals(split[1])) {
                cmdSynchronizationSportsRe(buffer);
                LogUtils.e("gy","RET GET,101");
            }
        }
        // This block handles replies where "RET" and "GET" arrive as separate fields, so the code
        // sits in split[2].
        if (split[0].contains("RET") && "GET".contains(split[1]) && split.length > 2) {
            if ("66".equals(split[2])) {
                continuousSendCmdDatas(166);
            } else if ("67".equals(split[2])) {
                cmdGet67Re(datastr);
            }
        }
        // The number passed to continuousSendCmdDatas is 100 plus the GET code (GET 0 gives 100,
        // GET 90 gives 190). SET replies use 200 plus the code.
        if (split[0].contains("GET")) {
            if ("0".equals(split[1])) {
                cmdGet0Re(datastr);
                continuousSendCmdDatas(100);
        } else if ("10".equals(split[1])) { // 运动步数数据
            LogUtils.d("gy", "------ AnalyticalData Get 10");
            cmdGet10Re(split);
            continuousSendCmdDatas(110);
        } else if ("11".equals(split[1])) {
            // 运动步数详细数据
            LogUtils.d("gy", "------ AnalyticalData Get 11");
            cmdGet11Re(datastr);
            continuousSendCmdDatas(111);
        } else if ("12".equals(split[1])) {
            LogUtils.d("gy", "------ AnalyticalData Get 12");
            // Product "1021" skips parsing the sleep total but still moves on to the next step
            // with 112.
            if (!currProductCode.equals("1021")) {
                cmdGet12Re(split);
            }
            continuousSendCmdDatas(112);
         } else if ("13".equals(split[1])) {
            // GET 13 does not continue the chain. During a full sync it instead schedules message
            // 0 on mHandler after 6 s.
            cmdGet13Re(split);
             if (isSyncAllInit) {
                 // 启动同步定时器 6s
                 mHandler.sendEmptyMessageDelayed(0, 6000L);
             }
        } else if ("14".equals(split[1])) {
            // 心率数据
            cmdGetXinLvDataRe(datastr);
            continuousSendCmdDatas(114);
        } else if ("15".equals(split[1])) {  // 闹钟
            cmdGetAlarmClockRe(datastr);
        } else if ("19".equals(split[1])) {
            cmdGet19Re(split);
            continuousSendCmdDatas(119);
        } else if ("20".equals(split[1])) {
            cmdGet20Re(split);
            continuousSendCmdDatas(120);
        } else if ("21".equals(split[1])) {
            cmdGet21Re(buffer);
            continuousSendCmdDatas(121);
        } else if ("22".equals(split[1])) { // 血压数据
            cmdXueYaRe(split);
            continuousSendCmdDatas(122);
        } else if ("23".equals(split[1])) { // 血氧数据
            cmdXueYangRe(split);
            continuousSendCmdDatas(123);
        } else if ("24".equals(split[1])) {
            // GET 24 回应
            cmdGet24Re(split);
        } else if ("69".equals(split[1])) {
            //大气压数据
                cmdSynchronizationAirPressureRe(buffer);
                continuousSendCmdDatas(169);
        } else if ("70".equals(split[1])){
            //潜水数据
                cmdSynchronizationDivingRe(buffer);
                continuousSendCmdDatas(170);
        } else if ("71".equals(split[1])) {
            //钓鱼数据
                cmdSynchronizationFishingRe(buffer);
                continuousSendCmdDatas(171);
        }else if ("72".equals(split[1])) {
            cmdGetContactsRe(datastr);
        } else if ("73".equals(split[1])) {
            cmdGet73Re(datastr);
        }else if ("76".equals(split[1])) {
            cmdGet76Re(split);
        }else if ("77".equals(split[1])) {
            cmdGet77Re(split);
        } else if ("78".equals(split[1])) {
            cmdGet78Re(split);
            continuousSendCmdDatas(178);
        } else if ("79".equals(split[1])) {
            cmdGet79Re(split);
        } else if ("80".equals(split[1])) {
            cmdGet80Re(split);
        } else if ("81".equals(split[1])) {
            cmdGet81Re(split);
        } else if ("82".equals(split[1])) {
            cmdGet82Re(split);
        } else if ("84".equals(split[1])) {
            cmdGet84Re(split);
            continuousSendCmdDatas(184);
        } else if ("85".equals(split[1])) {
            cmdGet85Re(split);
        } else if ("86".equals(split[1])) {
            cmdGet86Re(split);
        } else if ("87".equals(split[1])) {
            // GET 87 回应
            cmdGet87Re(buffer);
        } else if ("88".equals(split[1])) {
            // GET 88 回应
            cmdGet88Re(split);
        } else if ("90".equals(split[1])) {
            // GET 90 回应
            cmdGet90Re(split);
            continuousSendCmdDatas(190);
        }
        }
        // This also matches "RET SET" messages. For codes 14 and 73 it is the only handler that
        // runs.
        if (split[0].contains("SET")) {
            if ("10".equals(split[1]) || "12".equals(split[1])|| "13".equals(split[1])) {

            } else if ("14".equals(split[1])) {
                cmdOpenCapData(datastr);
            }  else if ("16".equals(split[1])) {
                cmdDialorWallRe(datastr);
            } else if ("17".equals(split[1])) {
                cmdDialorWallRe(datastr);
            } else if ("73".equals(split[1])) {
                cmdSet73Re(datastr);
            }
        }
        // RET SET 回应
        if (split[0].contains("RET") && "SET".equals(split[1]) && split.length > 2) {
            if ("10".equals(split[2])) {
                cmdSet10CmdRe(datastr);
                continuousSendCmdDatas(210);
            } else if ("12".equals(split[2])) {
                cmdSetSedentaryRe(datastr);
                continuousSendCmdDatas(212);
            } else if ("13".equals(split[2])) {

            } else if ("14".equals(split[2])) {

            } else if ("15".equals(split[2])) {
                cmdSet15Re(datastr);
                continuousSendCmdDatas(215);
            } else if ("16".equals(split[2])) {

            } else if ("19".equals(split[2])) {
                cmdSetDrinkingRe(datastr);
                continuousSendCmdDatas(219);
            } else if ("20".equals(split[2])) {
                cmdScanDeviceRe(datastr);
            } else if ("21".equals(split[2])) {
                cmdSet21Re(datastr);
            } else if ("30".equals(split[2])) {
                continuousSendCmdDatas(230);
            } else if ("44".equals(split[2])) {
                cmdSetLocaleRe(datastr);
                continuousSendCmdDatas(244);
            } else if ("45".equals(split[2])) {
                cmdSetDateRe(datastr);
                continuousSendCmdDatas(245);
            } else if ("46".equals(split[2])) {
                cmdSetUnitRe(datastr);
                continuousSendCmdDatas(246);
            } else if ("68".equals(split[2])) {
                // 设置天气回应
                if (isSyncAllInit) {
                    // This clears every pending message on mHandler, including progress messages
                    // and any earlier delayed message 0, so only the timer set here remains.
                    mHandler.removeCallbacksAndMessages(null);
                    // 启动同步定时器 5s
                mHandler.sendEmptyMessageDelayed(0, 5000L);
                }
                cmdSetWeatherRe(datastr);
                continuousSendCmdDatas(268);
            } else if ("76".equals(split[2])) {
                cmdSet76Re(split);
            } else if ("85".equals(split[2])) {
                cmdSet85Re(split);
            } else if ("87".equals(split[2])) {
                cmdSet87Re(split);
            } else if ("89".equals(split[2])) {
                cmdSet89Re(split);
            }
        }
        if (split[0].contains("RET SET")) {
             if ("10".equals(split[1])) {
                cmdSet10CmdRe(datastr);
                continuousSendCmdDatas(210);
            } else if ("12".equals(split[1])) {
                cmdSetSedentaryRe(datastr);
                continuousSendCmdDatas(212);
            } else if ("13".equals(split[1])) {

            } else if ("14".equals(split[1])) {

            } else if ("15".equals(split[1])) {
                cmdSet15Re(datastr);
                continuousSendCmdDatas(215);
            } else if ("16".equals(split[1])) {

            } else if ("19".equals(split[1])) {
                cmdSetDrinkingRe(datastr);
                continuousSendCmdDatas(219);
            } else if ("20".equals(split[1])) {
                cmdScanDeviceRe(datastr);
            } else if ("21".equals(split[1])) {
                cmdSet21Re(datastr);
            } else if ("30".equals(split[1])) {
                continuousSendCmdDatas(230);
            } else if ("44".equals(split[1])) {
                cmdSetLocaleRe(datastr);
                continuousSendCmdDatas(244);
            } else if ("45".equals(split[1])) {
                cmdSetDateRe(datastr);
                continuousSendCmdDatas(245);
            } else if ("46".equals(split[1])) {
                cmdSetUnitRe(datastr);
                continuousSendCmdDatas(246);
            } else if ("68".equals(split[1])) {
                // 设置天气回应
                if (isSyncAllInit) {
                    mHandler.removeCallbacksAndMessages(null);
                    // 启动同步定时器 5s
                    mHandler.sendEmptyMessageDelayed(0, 5000L);
                }
                cmdSetWeatherRe(datastr);
                continuousSendCmdDatas(268);
            } else if ("76".equals(split[1])) {
                cmdSet76Re(split);
            } else if ("85".equals(split[1])) {
                cmdSet85Re(split);
            } else if ("87".equals(split[1])) {
                cmdSet87Re(split);
            } else if ("89".equals(split[1])) {
                cmdSet89Re(split);
            }
        }
        if (split[0].contains("SEND")) {
            if ("10".equals(split[1])) {
                cmdSend10(datastr);
            } else if ("11".equals(split[1])) {
                cmdSend11(datastr);
            } else if ("12".equals(split[1])) {
                cmdSendXinLvData(datastr);
            } else if ("14".equals(split[1])) {
                cmdGetXinLvData();
            } else if ("13".equals(split[1])) {
                // 查找手机
                cmdFindPhoneData(split);

            } else if ("15".equals(split[1])) {
                cmdSendAlarmClockData(datastr);
            } else if ("16".equals(split[1])) {
                cmdSendSMS(datastr);
            } else if ("19".equals(split[1])) {
                cmdGet19();
            } else if ("20".equals(split[1])) {
                cmdGet20();
            } else if ("22".equals(split[1])) {
                // 血压 开始同步
                cmdGetXueYaData();
            } else if ("23".equals(split[1])) {
                // 血氧 开始同步
                if (!currProductCode.equals("2020")) {
                    cmdGetXueYangData();
                } else {
                    cmdSend23(split);
                }
            } else if ("24".equals(split[1]) && split.length > 2) {
                // The listener gets the raw string before parsing, so it is notified even when the
                // value is not a number.
                if (null != onUpdateSyncDataSets) {
                    onUpdateSyncDataSets.updataSets(SMUU_DATA_SEND_24, split[2]);
                }
                // A non-numeric battery value is logged and ignored, leaving the stored battery
                // level unchanged.
                try {
                    SmuuApplication.getApplication().setBatteryNum(Integer.parseInt(split[2]));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }  else if ("45".equals(split[1])) {
                // The watch is told "1" for a 24-hour system clock and "0" otherwise, together
                // with the current time zone.
                boolean is24 = is24(context);
                String mSystemFormat = is24 ? "1" : "0";
                String currentTimeZone = getCurrentTimeZone();
                cmdSetDate(mSystemFormat, currentTimeZone);
            } else if ("46".equals(split[1])) {
                cmdSetUint(datastr);
            } else if ("62".equals(split[1])) {
                cmdSend62(datastr);
            } else if ("69".equals(split[1])) {
                // The EPO file is fetched only when setPhyAndPriority(1) reports success.
                if (SmuuApplication.getBandUtil().setPhyAndPriority(1)) {
                    getHttpEPOFile("SEND,69");
                }
            } else if ("76".equals(split[1])) {
                cmdSend76(split);
            } else if (split.length > 2 && ("78".equals(split[1]) || "79".equals(split[1]) || "80".equals(split[1])
                    || "81".equals(split[1]) || "82".equals(split[1]))) {
                if ("78".equals(split[1])) {
                    SmuuApplication.getApplication().setTimeFormat(Integer.parseInt(split[2]));
                } else if ("79".equals(split[1])) {
                    SmuuApplication.getApplication().setScreenStaysOn(Integer.parseInt(split[2]));
                } else if ("80".equals(split[1])) {
                    SmuuApplication.getApplication().setRaiseHandType2(split[2]);
                } else if ("81".equals(split[1])) {
                    SmuuApplication.getApplication().setDisturbMode(Integer.parseInt(split[2]));
                } else if ("82".equals(split[1])) {
                    SmuuApplication.getApplication().setTurnVibration(Integer.parseInt(split[2]));
                }
                // All five codes report under the same key, so the listener receives only the
                // value, not which setting changed.
                if (null != onUpdateSyncDataSets) {
                    onUpdateSyncDataSets.updataSets(SMUU_DATA_SEND_78_79_80_81_82, split[2]);
                }
            } else if ("84".equals(split[1])) {
                cmdGet84Re(split);
            }
        }
    }

    /**
     * 解析数据回调JsonObject
     *
     * @param type
     * @param jsonObject
     */
    private void analyticalDataCallBackJsonObject(String type, JSONObject jsonObject) {
        try {
            // Types GET,11, GET,13 and GET,21 are uploaded without an "array" field. Every other
            // type needs one.
            if (type.equals("GET,11") || type.equals("GET,13") || type.equals("GET,21")) {

            } else {
                // isNull is true both when "array" is missing and when it holds JSON null.
                if (jsonObject.isNull("array")) {
                    LogUtils.e("gye", "analyticalDataCallBackJsonObject jsonObject.isNull == true *** type == " + type);
                    return;
                }
            }
            // An empty or "000000" user id means no account to upload to. A missing "userid"
            // throws JSONException, which the outer catch swallows, so nothing is sent.
            if (jsonObject.get("userid").equals("") || jsonObject.get("userid").equals("000000")) {
                LogUtils.e("gye", "analyticalDataCallBackJsonObject userid == " + jsonObject.get("userid"));
                return;
            }

            RequestHttpClient httpClient = new RequestHttpClient(null);
            // Several device codes share one upload endpoint; for example, GET,14, GET,77 and
            // GET,80 all post heart rate. A type not listed here sends nothing.
            switch (type) {
                case "GET,10":
                    // 运动-总
                    httpClient.requestUpdateEverydayTotalStep(jsonObject);
                    break;
                case "GET,11":
                    // 运动-详细
                    httpClient.requestUpdateEverydayDetailStep(jsonObject);
                    break;
                case "GET,12":
                    // 睡眠-总
                    httpClient.requestUpdateEverydayTotalSleep(jsonObject);
                    break;
                case "GET,13":
                    // 睡眠-详细
                    httpClient.requestUpdateEverydayDetailSleep(jsonObject);
                    break;
                case "GET,14":
                    // 心率
                    httpClient.requestUpdateHeartRate(jsonObject);
                    break;
                case "GET,77":
                    // 心率
                    httpClient.requestUpdateHeartRate(jsonObject);
                    break;
                case "GET,80":
                    // 心率
                    httpClient.requestUpdateHeartRate(jsonObject);
                    break;
                case "GET,22":
                    // 血压
                    httpClient.requestUpdateBloodPressure(jsonObject);
                    break;
                case "GET,82":
                    // 血压
                    httpClient.requestUpdateBloodPressure(jsonObject);
                    break;
                case "GET,23":
                    // 血氧
                    httpClient.requestUpdateBloodOxygen(jsonObject);
                    break;
                case "GET,81":
                    // 血氧
                    httpClient.requestUpdateBloodOxygen(jsonObject);
                    break;
                case "GET,79":
                    // 血糖
                    httpClient.requestUpdateBloodGlucose(jsonObject);
                    break;
                case "GET,85":
                    // 体温
                    httpClient.requestUpdateBodyTemperature(jsonObject);
                    break;
                case "GET,86":
                    // 体温
                    httpClient.requestUpdateBodyTemperature(jsonObject);
                    break;
                case "GET,19":
                    // 体温
                    httpClient.requestUpdateBodyTemperature(jsonObject);
                    break;
                case "SEND,19":
                    // 体温
                    httpClient.requestUpdateBodyTemperature(jsonObject);
                    break;
                case "GET,20":
                    // 呼吸
                    httpClient.requestUpdateBreathe(jsonObject);
                    break;
                case "SEND,20":
                    // 呼吸
                    httpClient.requestUpdateBreathe(jsonObject);
                    break;
                case "GET,21":
                    // 睡眠-详细
                    httpClient.requestUpdateEverydayDetailSleep(jsonObject);
                    break;
                case "GET,69":
                    // 气压
                    httpClient.requestUpdateAirPressure(jsonObject);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call sends the command and, while fewer than cmdTotalNum retries are counted, posts
     * msgWhat again after 5 s. With cmdTotalNum 3, calls one to three arm a timer. The fourth
     * resets the counter and, during a full sync, posts the next command in the sequence, so the
     * chain moves on without a reply. The counter is shared by all commands and is reset when a
     * reply arrives.
     */
    private boolean sendCmdDatas(int msgWhat, String tempstr) {
        if (cmdIndexNum < cmdTotalNum) {
            mHandler.sendEmptyMessageDelayed(msgWhat, 5000);
            cmdIndexNum++;
        } else {
            cmdIndexNum = 0;
            if (isSyncAllInit) {
                int[] continuousCmds = ContinuousCmdsUtil.getInstanse().getContinuousCmds();
                for (int i = 0; i < continuousCmds.length; i++) {
                    // The next position is recorded here as well. If msgWhat is the last entry,
                    // nothing further is posted.
                    if (continuousCmds[i] == msgWhat)
                        if ((indexContinuousCmd = i + 1) < continuousCmds.length)
                            mHandler.sendEmptyMessage(continuousCmds[indexContinuousCmd]);
                }
            }
        }
        // The command still goes out on the call that gives up retrying.
        return sendBtCmd(tempstr);
    }

    public boolean sendBtCmd(String msg) {
        // Device type 2 takes the text-header path and every other type takes the framed path. The
        // type is set from the project platform in cmdGet0Re.
        if (SmuuApplication.getApplication().getDeviceType() == 2) {
            String deviceModel = SmuuApplication.getApplication().getDeviceModel("code");
            String projectInfoOrderHeader = Constant.getProjectInfoOrderHeader(deviceModel);
            // Projects with no header in the table fall back to "ICA".
            if (!projectInfoOrderHeader.equals("")) {
                projectInfoOrderHeader = projectInfoOrderHeader + " ";
            } else {
                projectInfoOrderHeader = "ICA ";
            }
            // Outside a full sync a failed send is tried once more at once. During a full sync it
            // is sent once.
            if (!isSyncAllInit) {
                if (SmuuApplication.getBandUtil().sendMsg(projectInfoOrderHeader + msg, projectInfoOrderHeader + msg, MessageType.MESSAGE)) {
                    return true;
                }
                return SmuuApplication.getBandUtil().sendMsg(projectInfoOrderHeader + msg, projectInfoOrderHeader + msg, MessageType.MESSAGE);
            } else {
                return SmuuApplication.getBandUtil().sendMsg(projectInfoOrderHeader + msg, projectInfoOrderHeader + msg, MessageType.MESSAGE);
            }
        } else {
            try {
                int num = 0;
                String cmdString = new String();
                String dataString = new String();
                // Example: msg "GET,0" gives "ICA_PEDOMETER ica_pedometer 0 0 5 GET,0". The length
                // is the byte count in the default charset, not the character count.
                String datasString = "ICA_PEDOMETER ica_pedometer 0 0 " + msg.getBytes().length + " " + msg;
                LogUtils.d("gy", "SmuuBluetoothManager sendBtCmd : WATCH datasString 1: " + datasString);
                // everything up to the fifth space is the command header, the rest is the payload
                for (int i = 0; i < datasString.length(); i++) {
                    char temp = datasString.charAt(i);
                    // After five spaces all remaining characters, spaces included, go to the
                    // payload. For the example above, cmdString is "ICA_PEDOMETER ica_pedometer 0
                    // 0 5 " with its trailing space, and dataString is "GET,0".
                    if (num == 5) {
                        dataString = dataString + temp;
                    } else {
                        cmdString = cmdString + temp;
                        if (temp == ' ')
                            num++;
                    }
                }
                LogUtils.d("gy", "SmuuBluetoothManager sendBtCmd : WATCH datasString 2");
                LogUtils.e("gy", "WATCH datasString 2: " + "\tcmdString: " + cmdString + " ***** " + "dataPart.getBytes(): " + (new String(dataString.getBytes())));
                getExcdController().send(cmdString, dataString.getBytes(), true, false, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This path returns true even when sending threw.
        return true;
    }

    /**
     * Sends the command that follows the given one in the continuous command sequence.
     *
     * @param msgWhat the command that has just been handled
     */
    public void continuousSendCmdDatas(int msgWhat) {
        // A reply arrived, so the retry count is cleared. Every pending handler message is dropped
        // so that no armed retry timer fires for a command that was already answered.
        cmdIndexNum = 0;
        mHandler.removeCallbacksAndMessages(null);
        int[] continuousCmds = ContinuousCmdsUtil.getInstanse().getContinuousCmds();
        LogUtils.i("gy", "continuousCmds: " + (continuousCmds.length - 1) + ", indexContinuousCmd: " + indexContinuousCmd + ", msgWhat: " + msgWhat + ", isSyncAllInit: " + isSyncAllInit);
        if (isSyncAllInit) {
            for (int i = 0; i < continuousCmds.length; i++) {
                if (continuousCmds[i] == msgWhat) {
                    // The position only moves forward when none is recorded yet or when it points
                    // at this command. A late or repeated reply for another entry leaves the
                    // position alone and reposts the command currently expected.
                    if (indexContinuousCmd == 0 || indexContinuousCmd == i) {
                        indexContinuousCmd = i + 1;
                    }
                    if (indexContinuousCmd < continuousCmds.length) {
                        mHandler.sendEmptyMessage(continuousCmds[indexContinuousCmd]);
                    } else {
                        // A reply to the last command in the sequence ends the full sync.
                        continuousSendCmdOver();
                    }
                }
            }
        } else {
            indexContinuousCmd = 0;
        }
    }

    /**
     * All sync state is reset first, then the listener is told, then the broadcast is sent.
     */
    private void continuousSendCmdOver() {
        LogUtils.d("gy", "--- SmuuBluetoothManager continuousSendCmdOver");
        indexContinuousCmd = 0;
        isSyncAllInit = false;
        ContinuousCmdsUtil.getInstanse().setContinuousCmds(0, null);
        if (onUpdateSyncDataGets != null) {
            onUpdateSyncDataGets.updataGets(SMUU_CONTINUOUS_CMDS_OVER, "");
        }
        Intent it = new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
        it.putExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, SmuuBluetoothManager.SMUU_CONTINUOUS_CMDS_OVER);
        SmuuApplication.getApplication().sendBroadcast(it);
    }

    public void cmdAskBlePrepareGet66() {
        LogUtils.d("gy", "--- SmuuBluetoothManager cmdAskBlePrepare66");
        indexContinuousCmd = 0;
        cmdIndexNum = 0;
        // Starts a full sync. The sequence position and the retry count are reset before GET,66
        // goes out.
        isSyncAllInit = true;
        ContinuousCmdsUtil.getInstanse().setContinuousCmds(0, null);
        cmdGet66();
    }

    public void cmdAskBlePrepareSet15() {
        LogUtils.d("gy", "--- SmuuBluetoothManager cmdAskBlePrepareRe");
        cmdIndexNum = 0;
        isSyncAllInit = true;
        ContinuousCmdsUtil.getInstanse().setContinuousCmds(0, null);
        cmdSet15("1");
    }
    public boolean cmdGet0() {
        // 100, 110 and 111 are the handler message ids used both for retries and for matching
        // entries in the continuous sequence.
        return sendCmdDatas(100, "GET,0");
    }

    public void cmdGet0Re(String cmd) {
        try {
            // Top-level fields are comma separated, and fields 4, 5 and 6 use "|" inside. Indices
            // up to 13 are required. A shorter reply throws, is caught below, and leaves any
            // setter that already ran, such as the protocol version, in place.
            String[] fields = cmd.split(",");
            String protocol = fields[2];
            String version = fields[3];
            SmuuApplication.getApplication().setProtocolVersion(version);
            String info = fields[4].replace("|", ",");
            String[] infoParts = info.split(",");
            String heart = infoParts[0];
            String blood = infoParts[1];
            String rythms = infoParts[2];

            String data = fields[5].replace("|", ",");
            String[] userParts = data.split(",");
            String old = userParts[0];
            String name = userParts[1];
            String aim = userParts[2];
            String choose = userParts[3];
            String height = userParts[4];
            String weight = userParts[5];

            UserEn userEn = new UserEn();
            userEn.height = height;
            userEn.weight = weight;
            userEn.sex = choose;
            userEn.goal = aim;

            String data2 = fields[6].replace("|", ",");
            String[] deviceParts = data2.split(",");
            String batteryLight = deviceParts[0];
            String vibration = deviceParts[1];
            String currentDialID = deviceParts[2];
            String dndAll = deviceParts[3];
            String batteryNum = fields[10];
            SmuuApplication.getApplication().setBatteryNum(Integer.valueOf(batteryNum));
            String macAddress = fields[11].toUpperCase();
            String version2 = fields[12];
            SmuuApplication.getApplication().setSoftwareVersion(version2);
            String sedentary = fields[13];
            String deviceBarcode = "";
            String project_code = "";
            String modelName = "";
            // Fields 14 and 15 are optional, and "0" or empty counts as absent.
            if (fields.length > 14 && fields[14] != null && !fields[14].equals("0") && !fields[14].equals("")) {
                deviceBarcode = fields[14];
                SmuuApplication.getApplication().setDeviceBarcode(deviceBarcode);
            }
            if (fields.length > 15 && fields[15] != null && !fields[15].equals("0") && !fields[15].equals("")) {
                project_code = fields[15];
                LogUtils.e("gy", "project_code: " + project_code);
                String name2 = "";
                // The project table is consulted only while no equipment name is stored. modelName
                // stays empty when a name already exists or no code matches.
                if (SmuuApplication.getApplication().getEquipmentName().equals("")) {
                    for (String[] PROJECT_INFO : Constant.PROJECT_INFO_LIST()) {
                        //PROJECT_INFO: {"code","name","dialID","platform"}
                        if (PROJECT_INFO[0].equals(project_code)) {
                            SmuuApplication.getApplication().setDeviceModel("code", PROJECT_INFO[0]);
                            SmuuApplication.getApplication().setDeviceModel("model", PROJECT_INFO[1]);
                            SmuuApplication.getApplication().setDeviceModel("dial", PROJECT_INFO[2]);
                            SmuuApplication.getApplication().setDeviceModel("platform", PROJECT_INFO[3]);
                            SmuuApplication.getApplication().setEquipmentName(PROJECT_INFO[1]);
                            // Platform "3" selects device type 1 and any other platform selects
                            // type 2.
                            if (PROJECT_INFO[3].equals("3")) {
                                SmuuApplication.getApplication().setDeviceType(1);
                            } else {
                                SmuuApplication.getApplication().setDeviceType(2);
                            }
                            name2 = PROJECT_INFO[1];
                            LogUtils.i("gy", "SmuuBluetoothManager initBLE DeviceType == " + SmuuApplication.getApplication().getDeviceType());
                            break;
                        }
                    }
                }
                modelName = name2;
            }
            String raiseHandType = "08:00|22:00|0";
            String screenStaysOn = "0";
            String timeFormat = "0";
            String dndMode = "0";
            String touchVibration = "0";
            // The settings block is read only when all of fields 16 to 20 are present. Otherwise
            // the defaults below are written, replacing stored values.
            if (fields.length > 20) {
                raiseHandType = fields[16];
                screenStaysOn = fields[17];
                timeFormat = fields[18];
                dndMode = fields[19];
                touchVibration = fields[20];
            }
            SmuuApplication.getApplication().setRaiseHandType2(raiseHandType);
            SmuuApplication.getApplication().setScreenStaysOn(Integer.parseInt(screenStaysOn));
            SmuuApplication.getApplication().setTimeFormat(Integer.parseInt(timeFormat));
            SmuuApplication.getApplication().setDisturbMode(Integer.parseInt(dndMode));
            SmuuApplication.getApplication().setTurnVibration(Integer.parseInt(touchVibration));

            int startFromAcPaused2 = 0;
            // Field 21 is optional and defaults to 0.
            if (fields.length > 21) {
                startFromAcPaused2 = Integer.parseInt(fields[21]);
            }
            SmuuApplication.getApplication().setScreenQuenchingTime(startFromAcPaused2);

            // {board, firmware}
            String[] boardAndFirmware = {"", ""};
            // split takes a regex, so "." matches any character. Example: "B1.V2.3" gives {"B1",
            // "2.3"}. A version without ".V" or ".v" gives an empty board and the whole string as
            // firmware.
            if (version2.contains(".V")) {
                boardAndFirmware = version2.split(".V");
            } else if (version2.contains(".v")) {
                boardAndFirmware = version2.split(".v");
            } else {
                boardAndFirmware[1] = version2;
            }
            String macAddressHistory = "";
            String connectDevice = SmuuApplication.getApplication().getConnectDevice();
            // The reported MAC is upper-cased before a case-sensitive comparison. When it differs
            // from the stored device, both are kept as "reported|stored".
            if (!macAddress.equals(connectDevice)) {
                macAddressHistory = macAddress + "|" + connectDevice;
            } else {
                macAddressHistory = macAddress;
            }

            String finalProject_code = project_code;
            setInfo(macAddressHistory, finalProject_code, boardAndFirmware);
            if (onUpdateSyncDataSets != null)
                onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_0, modelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setInfo(String macAddressHistory, String finalProject_code, String[] strings) {
        // Location lookup and geocoding run on their own thread, so the reply handler does not
        // wait for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String locationInfo = "";
                LocationAndGeocoderUtil instance = LocationAndGeocoderUtil.getInstance(context);
                Location location = instance.getLocation(null, null);
                if (location != null) {
                    String[] locationArray = instance.getLocationAddress(location, true);
                    locationInfo = locationArray[1] + "|" + locationArray[0] + "|" + location.getLongitude() + "," + location.getLatitude();
                }
                TimeZone timeZone = TimeZone.getDefault();
                // Short non-daylight zone name, formatted with Locale.CHINA.
                String time_zone = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
                String brand = Build.BRAND;
                String model = Build.MODEL;
                // The full-width comma "，" separates the parts here and in localeInfo.
                String phoneInfo = brand + "，" + model;
                String release = Build.VERSION.RELEASE;
                Locale locale = Locale.getDefault();
                String localeInfo = locale.toLanguageTag() + "，" + locale.getDisplayName();

                SetInfoUtil.setInfo(new SetInfoUtil.Info(finalProject_code,
                        strings[0], macAddressHistory, SmuuApplication.getApplication().getConnectDevice(),
                        strings[1], SmuuApplication.getApplication().getPackageInfo().versionName, context.getString(R.string.app_name),
                        SmuuApplication.getApplication().getUserAccount(), locationInfo, time_zone, phoneInfo, release, localeInfo));
            }
        }).start();
    }

    public void cmdGet10() {
        sendCmdDatas(110, "GET,10");
    }

    public void cmdGet10Re(String[] ss) {
        try {
            if (ss.length > 2) {
                String connectDevice = SmuuApplication.getApplication().getConnectDevice();
                String userAccount = SmuuApplication.getApplication().getUserAccount();
                // An empty account or device is stored as "000000".
                if (userAccount.equals(""))
                    userAccount = "000000";
                if (connectDevice.equals(""))
                    connectDevice = "000000";
                JSONObject allDataJsonObject = new JSONObject();
                JSONArray dataArray = new JSONArray();
                // Entries 0 and 1 are the reply header. Each record is
                // "date|step|distance|calorie", and records with fewer than four parts are
                // skipped.
                for (int i = 2; i < ss.length; i++) {
                    String s = ss[i].replace("|", ",");
                    String[] split = s.split(",");
                    if (split.length > 3) {
                        String date = split[0];
                        // Parsing normalises the numbers, so "0012" becomes "12". A non-numeric
                        // value aborts the whole batch, including the GET_10 broadcast.
                        String step = String.valueOf(Integer.parseInt(split[1]));
                        String distance = String.valueOf(Integer.parseInt(split[2]));
                        String calorie = String.valueOf(Integer.parseInt(split[3]));
                        Date date2 = null;
                        try {
                            date2 = SimpleDateFormatUtil.Y_M_d().parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            LogUtils.e("gye", "SmuuBluetoothManager cmdGetRunNumberRe ParseException: " + e.getMessage());
                        }
                        LogUtils.d("gy", "get 10 date: " + date);
                        LogUtils.d("gy", "get 10 step: " + step);
                        LogUtils.d("gy", "get 10 dist: " + distance);
                        LogUtils.d("gy", "get 10 calo: " + calorie);
                        // Only records for which isCurrentDateGreaterRecordDate15Day returns false
                        // are saved and reported.
                        if (!isCurrentDateGreaterRecordDate15Day(date2.getTime())) {
                            SQLiteUtil sqLiteUtil = new SQLiteUtil(context);//保存步数表
                            StepDataEn stepDataEn = new StepDataEn();
                            stepDataEn.userId = userAccount;
                            stepDataEn.deviceId = connectDevice;
                            stepDataEn.timestamp = String.valueOf(getTimeStamp2(date + " 0:0:0"));
                            stepDataEn.date = date;
                            stepDataEn.allStep = step;
                            stepDataEn.allDistance = distance;
                            stepDataEn.allCalories = calorie;
                            sqLiteUtil.saveEveryDayAllStepData(stepDataEn);
                            // Today's totals are seeded from the device only while the current run
                            // is still "0".
                            if (SmuuApplication.getApplication().getCurrentRun().equals("0") && SimpleDateFormatUtil.Y_M_d().format(new Date()).equals(date)) {
                                SmuuApplication.getApplication().setCurrentRun(date + "," + step);
                                SmuuApplication.getApplication().setCurrentDistance(date + "," + distance);
                                SmuuApplication.getApplication().setCurrentCalorie(date + "," + calorie);
                                Intent it = new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
                                it.putExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_10);
                                it.putExtra(SmuuBluetoothManager.SMUU_ACTION_DATA, "");
                                SmuuApplication.getApplication().sendBroadcast(it);
                            }
                            JSONObject oneDataJsonObject = new JSONObject();
                            oneDataJsonObject.put("date", date);
                            oneDataJsonObject.put("timestamp", stepDataEn.timestamp);
                            oneDataJsonObject.put("step", stepDataEn.allStep);
                            oneDataJsonObject.put("distance", stepDataEn.allDistance);
                            oneDataJsonObject.put("calorie", stepDataEn.allCalories);
                            dataArray.put(oneDataJsonObject);
                        }
                    }
                }
                // The upload is made only if a record was kept. The GET_10 broadcast below goes
                // out for any reply with more than two entries.
                if (dataArray.length() > 0) {
                    allDataJsonObject.put("userid", userAccount);
                    allDataJsonObject.put("deviceid", connectDevice);
                    allDataJsonObject.put("array", dataArray);
                    analyticalDataCallBackJsonObject("GET,10", allDataJsonObject);
                }
                Intent it = new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
                it.putExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_10);
                SmuuApplication.getApplication().sendBroadcast(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "cmdGet10Re Exception: " + e.getMessage());
        }
    }

    public void cmdGet10ReCmd() {
        // Acknowledges a GET,10 reply. It is sent directly, with no retry timer.
        sendBtCmd("RET,GET,10");
    }

    public String cmdGet11(String value) {
        // Only device type 2 takes a parameter. Example: value "3" gives "GET,11,3", and other
        // types send "GET,11". The string sent is returned.
        if (SmuuApplication.getApplication().getDeviceType() == 2) {
            value = "," + value;
        } else {
            value = "";
        }
        sendCmdDatas(111, "GET,11" + value);
        return "GET,11" + value;
    }

    public String cmdGet11Re(String cmdString) {
        String cmd = "";
        StringBuilder stepDetail = new StringBuilder();
        try {
            String date = "";
            String data_time = "", month = "",time="";
            String data_step = "";
            String data_calo = "", data_dist = "";
            String step_watch = "", distance_watch = "", calories_watch = "";
            String deviceid = SmuuApplication.getApplication().getConnectDevice();
            String userid = SmuuApplication.getApplication().getUserAccount();
            // An empty account or device is stored and reported as "000000".
            if (userid.equals("")) {
                userid = "000000";
            }
            if (deviceid.equals("")) {
                deviceid = "000000";
            }

            JSONObject stepObj = new JSONObject();
            if (SmuuApplication.getApplication().getDeviceType() == 1) {
                LogUtils.d("gy", "SmuuApplication.getApplication().getDeviceType == DEVICE_TYPE_WATCH GET 11 ");
                String[] stepDatas = cmdString.split(",");
                // Watch replies carry records from index 4, each
                // "date|time|…|step|distance|calories".
                for (int i = 4; i < stepDatas.length; i++) {
                    String[] stepData = stepDatas[i].replace("|", ",").split(",");
                    date = stepData[0];
                    data_time = stepData[1];

                    month = date.split("-")[1];
                    // ":59" is appended to the time field before it is turned into a timestamp and
                    // stored.
                    time = data_time + ":59";
                    step_watch = stepData[3];
                    distance_watch = stepData[4];
                    calories_watch = stepData[5];
                    LogUtils.d("gy", "______ 2 WATCH GET 11 date: " + date);
                    LogUtils.d("gy", "______ 3 WATCH GET 11 month: " + month);
                    LogUtils.d("gy", "______ 4 WATCH GET 11 time: " + time);
                    LogUtils.d("gy", "______ 5 WATCH GET 11 step_watch: " + step_watch);
                    LogUtils.d("gy", "______ 6 WATCH GET 11 distance_watch: " + distance_watch);
                    LogUtils.d("gy", "______ 7 WATCH GET 11 calories_watch: " + calories_watch);

                    // The check is given the getTimeStamp2 value times 1000, while the stored
                    // timestamp keeps the unscaled value.
                    if (!isCurrentDateGreaterRecordDate15Day(getTimeStamp2(date + " " + time) * 1000)) {
                        SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                        List<StepDataEn> list = sqLiteUtil.getStepData(date, 0);
                        if (list != null && list.size() != 0) {
                            LogUtils.d("gy", "______ 8 WATCH GET 11 sqLiteUtil size: " + list.size());
                            StepDataEn stepDataEn = list.get(list.size() - 1);
                            try {
                                LogUtils.d("gy", "______ 9 WATCH GET 11 step_watch: " + stepDataEn.step);
                                LogUtils.d("gy", "______ 10 WATCH GET 11 distance_watch: " + stepDataEn.distance);
                                LogUtils.d("gy", "______ 11 WATCH GET 11 calories_watch: " + stepDataEn.calories);

                                // When the day already has rows, the newest row's totals are added
                                // to this record, so allStep, distance and calories are cumulative
                                // for the day, while step keeps this hour alone (as for bracelets).
                                // If a value fails to parse, the fields from that one on keep the
                                // device values.
                                step_watch = "" + (Integer.parseInt(stepDataEn.allStep) + Integer.parseInt(step_watch));
                                distance_watch = "" + (Integer.parseInt(stepDataEn.distance) + Integer.parseInt(distance_watch));
                                calories_watch = "" + (Integer.parseInt(stepDataEn.calories) + Integer.parseInt(calories_watch));
                            } catch (Exception e) {

                            }
                            // These copies only feed the log lines below.
                            data_step = step_watch;
                            data_dist = distance_watch;
                            data_calo = calories_watch;

                            LogUtils.d("gy", "______ 12 WATCH GET 11 data_step: " + data_step);
                            LogUtils.d("gy", "______ 13 WATCH GET 11 data_dist: " + data_dist);
                            LogUtils.d("gy", "______ 14 WATCH GET 11 data_calo: " + data_calo);

                        }
                        StepDataEn stepDataEn = new StepDataEn();
                        stepDataEn.userId = userid;
                        stepDataEn.deviceId = deviceid;
                        stepDataEn.timestamp = String.valueOf(getTimeStamp2(date + " " + time));
                        // The stored date carries a "-1" suffix, in both branches.
                        stepDataEn.date = date + "-" + 1;
                        stepDataEn.time = time;
                        stepDataEn.step = stepData[3];
                        stepDataEn.allStep = step_watch;
                        stepDataEn.distance = distance_watch;
                        stepDataEn.calories = calories_watch;
                        sqLiteUtil.saveStepData(stepDataEn);
                    }
                }

            } else if (SmuuApplication.getApplication().getDeviceType() == 2) {
                LogUtils.d("gy", "SmuuApplication.getApplication().getDeviceType == DEVICE_TYPE_BRACELET GET 11 ");
                String[] stepStr = cmdString.split(",");
                if(stepStr.length<2){
                    // This return and the one after the date check end the call before the
                    // broadcast.
                    return "";
                }

                // Day totals and the slot counter restart on every reply, but the hour totals kept
                // in the fields are left as they were.
                runDayStep = 0;
                runDayDistance = 0;
                runDayCalorie = 0;
                indexTime = 0;

                date = stepStr[2];
                int step = 0;
                int dist = 0;
                int calories = 0;

                LogUtils.d("gy", "cmdSynchronizationTimeRe day : " + date);
                if(isCurrentDateGreaterRecordDate15Day(getTimeStamp2(date+" 0:0:0")*1000)){
                    return "";
                }
                // Bracelet replies carry the date at index 2 and "step|distance|calories" slots
                // from index 3; the slots are also copied unchanged into step_detail.
                for (int i = 3; i < stepStr.length; i++) {

                    if (i == 3) {
                        stepDetail.append(stepStr[i]);
                    } else {
                        stepDetail.append(",");
                        stepDetail.append(stepStr[i]);
                    }

                    step = 0;
                    dist = 0;
                    calories = 0;

                    // A "0|0|0" slot counts as zero without parsing. A slot that fails to parse
                    // keeps zero from the failing field on.
                    if (!stepStr[i].equals("0|0|0")) {
                        String[] stepMore = stepStr[i].replace("|", ",").split(",");
                        LogUtils.d("gy", "cmdSynchronizationTimeRe Step : " + stepStr[i]);
                        try {
                            step = Integer.parseInt(stepMore[0]);
                            dist = Integer.parseInt(stepMore[1]);
                            calories = Integer.parseInt(stepMore[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.d("gy", "cmdSynchronizationTimeRe Step : " + step);
                    }

                    // Every slot before index 144 is added to the hour; from index 144 on, the
                    // sixth slot of each group is left out of the hour total.
                    if (indexTime % 6 != 5 || indexTime < 144) {
                        runHourStep += step;
                        runHourDistance += dist;
                        runHourCalorie += calories;

                    }

                    // every sixth slot closes an hour
                    if (indexTime % 6 == 5) {
                        // An hour is saved only if it has steps, and the hour totals are cleared
                        // only in that case, so distance and calories of a stepless hour carry
                        // into the next hour.
                        if (runHourStep > 0) {
                            runDayStep += runHourStep;
                            runDayDistance += runHourDistance;
                            runDayCalorie += runHourCalorie;

                            // The hour is indexTime / 6, so slot 5 closes "0:59:59" and slot 143
                            // closes "23:59:59".
                            data_time = (indexTime / 6) + ":59:59";
                            data_step = "" + runHourStep;
                            data_dist = "" + runHourDistance;
                            data_calo = "" + runHourCalorie;

                            SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
                            StepDataEn stepDataEn = new StepDataEn();
                            stepDataEn.userId = userid;
                            stepDataEn.deviceId = deviceid;
                            stepDataEn.timestamp = String.valueOf(getTimeStamp2(date + " " + data_time));
                            stepDataEn.date = date + "-" + 1;
                            LogUtils.d("gy", "---------------------- data_time : "+stepDataEn.date);
                            stepDataEn.time = data_time;
                            stepDataEn.step = data_step;
                            // step holds this hour alone, while allStep, distance and calories
                            // hold the running totals for the day so far.
                            stepDataEn.allStep = "" + runDayStep;
                            stepDataEn.distance = "" + runDayDistance;
                            stepDataEn.calories = "" + runDayCalorie;
                            sqLiteUtil.saveStepData(stepDataEn);

                            runHourStep = 0;
                            runHourDistance = 0;
                            runHourCalorie = 0;

                            LogUtils.d("gy", "get 11 date: " + date + "; " + data_time + "; " + data_step + "|" + data_dist + "|" + data_calo);
                        } else {
                            LogUtils.d("gy", "get 11 date: " + null);
                        }
                    }

                    indexTime++;
                }
            }
            // stepDetail is filled only by the bracelet branch, so the GET,11 callback fires only
            // for bracelets; the broadcast below goes out for either type, carrying "{}" when
            // nothing was collected.
            if (!stepDetail.toString().isEmpty()) {
                stepObj.put("userid", userid);
                stepObj.put("deviceid", deviceid);
                stepObj.put("date", date);
                stepObj.put("timestamp", String.valueOf(getTimeStamp2(date + " 0:0:0")));
                stepObj.put("step_detail", stepDetail.toString());
                analyticalDataCallBackJsonObject("GET,11", stepObj);
            }

            Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
            intent.putExtra(SMUU_ACTION_DATA, stepObj.toString());
            intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_11);
            SmuuApplication.getApplication().sendBroadcast(intent);

        } catch (Exception e) {
            LogUtils.e("gye", "cmdGet11Re Exception : " + e);
        }
        return cmd;
    }

    public String cmdGet12() {
        String cmd = "GET,12";
        LogUtils.d("gy", "cmd GET 12 isCmdConnectInit : " + isSyncAllInit);
        sendCmdDatas(112, "GET,12");
        return cmd;
    }

    //睡眠时间
    public void cmdGet12Re(String[] cmdStrings) {

        try {
            // Records start at index 2, each "date|deep|light".
            if (cmdStrings.length > 2) {
                String deviceid = SmuuApplication.getApplication().getConnectDevice();
                String userid = SmuuApplication.getApplication().getUserAccount();
                if (userid.equals("")) {
                    userid = "000000";
                }
                if (deviceid.equals("")) {
                    deviceid = "000000";
                }

                JSONObject stepObj = new JSONObject();
                JSONArray stepArr = new JSONArray();
                for (int i = 2; i < cmdStrings.length; i++) {
                    String[] stepData = cmdStrings[i].replace("|", ",").split(",");
                    // A short record ends the method: records saved before it stay in the
                    // database, but no callback and no broadcast are sent for this reply.
                    if (stepData == null || stepData.length < 3) {
                        LogUtils.d("gy", "***  GET 12 lenght: " + stepData.length);
                        return;
                    }
                    String date = stepData[0];
                    // Field 1 is logged as deep sleep and field 2 as light sleep, and they are
                    // stored that way.
                    String data_step_detel = stepData[1];
                    String data_calo_detel = stepData[2];
                    LogUtils.d("gy", "get 12 date: " + date);
                    LogUtils.d("gy", "get 12 deep_sleep: " + data_step_detel);
                    LogUtils.d("gy", "get 12 light_sleep: " + data_calo_detel);
                    if (!isCurrentDateGreaterRecordDate15Day(getTimeStamp2(date + " 0:0:0") * 1000)) {
                        SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
                        SleepDataEn sleepDataEn = new SleepDataEn();
                        sleepDataEn.userId = userid;
                        sleepDataEn.deviceId = deviceid;
                        sleepDataEn.timestamp = String.valueOf(getTimeStamp2(date + " " + "0:0:0"));
                        sleepDataEn.date = date;
                        sleepDataEn.deep = data_step_detel;
                        sleepDataEn.light = data_calo_detel;
                        sqLiteUtil.saveSleepData(sleepDataEn);

                        JSONObject stepDetels = new JSONObject();
                        stepDetels.put("date", date);
                        stepDetels.put("timestamp", sleepDataEn.timestamp);
                        stepDetels.put("deep", sleepDataEn.deep);
                        stepDetels.put("light", sleepDataEn.light);
                        stepArr.put(stepDetels);
                    }
                }
                if (stepArr.length() > 0) {
                    stepObj.put("userid", userid);
                    stepObj.put("deviceid", deviceid);
                    stepObj.put("array", stepArr);
                    analyticalDataCallBackJsonObject("GET,12", stepObj);
                }
                Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_12);
                SmuuApplication.getApplication().sendBroadcast(intent);
            }
        } catch (Exception e) {
            LogUtils.e("gy", "****** GET 12 Sleep data Error : " + e);
        }
    }

    public String cmdGet12ReCmd() {
        String cmd = "RET,GET,12";
        sendBtCmd(cmd);
        return cmd;
    }

    //睡眠详细状态
    public String cmdGet13() {
        String cmd = "GET,13";
        sendCmdDatas(113, cmd);
        return cmd;
    }

    public void cmdGet13Re(String[] smuuGet13) {
        try {
            SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
            String date = "";
            String packet_sum = smuuGet13[2];
            String pac_index = smuuGet13[3];
            int packSum = Integer.parseInt(packet_sum);
            int packIndex = Integer.parseInt(pac_index);
            // Packet 1 starts a new transfer, so the totals kept across packets are cleared.
            if (packIndex == 1) {
                HH = 0;
                MM = 0;
                mSleepList = "";
            }
            if (smuuGet13.length > 4) {
                for (int i = 4; i < smuuGet13.length; i++) {
                    LogUtils.d("gy", "GET 13 Sleep datas.length : " + smuuGet13.length);
                    LogUtils.d("gy", "GET 13 Sleep data index : " + (i - 4) + " : data : " + smuuGet13[i]);
                    String[] sleepData = smuuGet13[i].replace("|", ",").split(",");
                    // The date comes from the first record only and is applied to every record in
                    // the packet.
                    if (i == 4) {
                        date = sleepData[0];
                    }
                    if (!date.equals("0-0-0")) {
                        SleepDataEn sleepDataEn = sqLiteUtil.getSleepData(SmuuApplication.getApplication().getConnectDevice(), date);
                        if (sleepDataEn != null) {
                            LogUtils.d("gy", "sleepDataEn light: " + sleepDataEn.light + " *** deep: " + sleepDataEn.deep);
                            // Ends the packet's loop when the stored summary for the date is "0:0"
                            // deep and "0:0" light; the last-packet handling below still runs.
                            if (sleepDataEn.light.equals("0:0") && sleepDataEn.deep.equals("0:0")) break;
                        }
                        String timeLong = sleepData[1];
                        String timeStart = sleepData[2];
                        String timeStop = "";
                        if (smuuGet13[0].contains("ICA_PEDOMETER")) {
                            // duration up to the start of the next segment
                            String[] arr1 = timeStart.replace(":", ",").split(",");
                            if((i+1)<smuuGet13.length){
                                String[] arr2 = smuuGet13[i+1].replace("|", ",").split(",")[2].replace(":", ",").split(",");
                                int h1 = Integer.parseInt(arr1[0]);
                                int h2 = Integer.parseInt(arr2[0]);
                                int m1 = Integer.parseInt(arr1[1]);
                                int m2 = Integer.parseInt(arr2[1]);
                                // Hours and minutes are subtracted separately, borrowing a day for
                                // the hour and an hour for the minute. Example: start 23:50 and
                                // next start 0:10 give hours 24 + (0 - 23) = 1, then minutes 60 +
                                // (10 - 50) = 20 with one hour borrowed, so "0:20".
                                if(h2-h1<0){
                                    h1 = 24 + (h2-h1);
                                }else{
                                    h1 = h2 -h1;
                                }

                                if(m2-m1<0){
                                    m1 = 60 + (m2-m1);
                                    h1-=1;
                                }else{
                                    m1 = m2-m1;
                                }

                                timeStop = h1+":"+m1;
                            }
                        } else {
                            timeStop = sleepData[3];
                        }
                        setSleepTimeList(timeLong + "," + timeStart + "," + timeStop);
                        // With an index no greater than the packet count this holds, so a comma
                        // follows every segment.
                        if (packIndex <= packSum) {
                            setSleepTimeList(",");
                        }

                        String[] sleepTimes = timeStop.replace(":", ",").split(",");
                        // Hours and minutes are summed without carrying, e.g. 40 and 30 minutes
                        // leave MM at 70.
                        HH = HH + Integer.parseInt(sleepTimes[0]);
                        MM = MM + Integer.parseInt(sleepTimes[1]);

                    }

                }
                Calendar calendar = Calendar.getInstance();
                // Yesterday's date is used only in the log line.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                LogUtils.d("gy", "Phone date: " + SimpleDateFormatUtil.Y_M_d().format(calendar.getTime()) + " *** device sleep date: " + date);
                LogUtils.i("gy", "packet_sum: " + packet_sum + " *** pac_index: " + packIndex);
                // Only the last packet triggers the follow-up command, the list flush, the
                // listener and the broadcast.
                if (packSum == packIndex) {
                    // Becomes "sum,index", e.g. "3,3".
                    pac_index = packet_sum + "," + pac_index;
                    LogUtils.i("gy", "total time_long HH: " + HH + " *** MM: " + MM);
                    continuousSendCmdDatas(113);
                    // The list is flushed only if some duration was summed.
                    if (HH > 0 || MM > 0) {
                        setSleepTimeListOver(date, pac_index);
                    }
                    if(onUpdateSyncDataSets!=null)
                        onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_13,"");

                    Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                    intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_13);
                    SmuuApplication.getApplication().sendBroadcast(intent);
                }

            } else {
                if (packSum == packIndex) {
                    continuousSendCmdDatas(113);
                    if(onUpdateSyncDataSets!=null)
                        onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_13,"");

                    Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                    intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_13);
                    SmuuApplication.getApplication().sendBroadcast(intent);
                }
            }

        } catch (Exception e) {
            LogUtils.e("gy", "****** GET 13 Sleep detailed data Error : " + e);
        }
    }

    public String cmdGet13ReCmd(String packet_sum, String pac_index) {
        String cmd = "RET,GET,13," + packet_sum;
        sendBtCmd(cmd);
        return cmd;
    }

    public String cmdGetXinLvData() {
        String result = "GET,14";
        String cmd = "GET,14";
        sendCmdDatas(114, cmd);
        return result;
    }

    public void cmdGetXinLvDataRe(String recmd) {
        String deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
        try {
            String[] xinlvArr = recmd.split(",");
            if (xinlvArr.length > 2) {
                JSONObject xinlvsonObj = new JSONObject();
                JSONArray xinlvArray = new JSONArray();
                // Records start at index 2, each "date time|value|…", with date and time split at
                // the space.
                for (int i = 2; i < xinlvArr.length; i++) {
                    String[] xinluData = xinlvArr[i].replace("|", ",").split(",");
                    String[] xinluTime = xinluData[0].split(" ");
                    String date = xinluTime[0];
                    String dateTimes = xinluTime[1];
                    String xinlu = xinluData[1];
                    // The age check uses the record's full timestamp, so all slots of one record
                    // are kept or dropped together.
                    if (isCurrentDateGreaterRecordDate15Day(getTimeStamp2(xinluData[0]) * 1000)) {
                        continue;
                    }

                    // 2012 时间间隔计算方式
                    if (deviceCode.equals("2012") || deviceCode.equals("2112") || deviceCode.equals("2026")) {
                        // One value per hour follows the timestamp; value index k belongs to hour
                        // k - 1, so index 3 is "2:0:0". Zero values are stored here too.
                        for (int hour = 1; hour < xinluData.length; hour++) {
                            String data_time = (hour - 1) + ":0:0";
                            String xinlv = xinluData[hour];
                            setLvdata(date, data_time, xinlv, false, 0, SMUU_DATA_GET_14);

                            JSONObject stepDetels = new JSONObject();
                            stepDetels.put("date_time", date + " " + data_time);
                            stepDetels.put("timestamp", getTimeStamp2(date + " " + data_time));
                            stepDetels.put("heart", xinlv);
                            xinlvArray.put(stepDetels);
                        }
                    }
                    // 2025 / 2125 / 2225 时间间隔计算方式
                    else if (deviceCode.equals("2025") || deviceCode.equals("2125") || "2225".equals(deviceCode)) {

                        for (int hour = 1; hour < xinluData.length; hour++) {
                            // 30-minute slots: value index 4 gives 90 minutes, stored as "1:30:0".
                            int num = (hour - 1) * 30;
                            int h = (num) / 60;
                            int m = (num) % 60;
                            String mStr;

                            if (m == 0) {
                                mStr = "0";
                            } else {
                                mStr = m + "";
                            }
                            String data_time = h + ":" + mStr + ":0";
                            String xinlv = xinluData[hour];
                            setLvdata(date, data_time, xinlv, false, 0, SMUU_DATA_GET_14);

                            JSONObject stepDetels = new JSONObject();
                            stepDetels.put("date_time", date + " " + data_time);
                            stepDetels.put("timestamp", getTimeStamp2(date + " " + data_time));
                            stepDetels.put("heart", xinlv);
                            xinlvArray.put(stepDetels);


                        }
                    }
                    // 2004 / 2204 / 2304 / 2404 时间间隔计算方式
                    else if (deviceCode.equals("2004") || deviceCode.equals("2204") || deviceCode.equals("2304") || deviceCode.equals("2404")) {

                        for (int hour = 1; hour < xinluData.length; hour++) {
                            // 15-minute slots: value index 6 gives 75 minutes, stored as "1:15:0".
                            int num = (hour - 1) * 15;
                            int h = (num) / 60;
                            int m = (num) % 60;
                            String mStr;

                            if (m == 0) {
                                mStr = "0";
                            } else {
                                mStr = m + "";
                            }

                            String data_time = h + ":" + mStr + ":0";
                            String xinlv = xinluData[hour];
                            setLvdata(date, data_time, xinlv, false, 0, SMUU_DATA_GET_14);

                            JSONObject stepDetels = new JSONObject();
                            stepDetels.put("date_time", date + " " + data_time);
                            stepDetels.put("timestamp", getTimeStamp2(date + " " + data_time));
                            stepDetels.put("heart", xinlv);
                            xinlvArray.put(stepDetels);
                        }
                    } else {
                        // Other devices send one reading at the record's own time, and a reading
                        // of "0" is dropped.
                        if (xinluData[1].equals("0")) {
                            continue;
                        }
                        setLvdata(date, dateTimes, xinlu, true, 0, SMUU_DATA_GET_14);

                        JSONObject stepDetels = new JSONObject();
                        stepDetels.put("date_time", xinluData[0]);
                        stepDetels.put("timestamp", getTimeStamp2(xinluData[0]));
                        stepDetels.put("heart", xinlu);
                        xinlvArray.put(stepDetels);
                    }
                    LogUtils.d("gy", "------ cmdGetXinLuDataRe ------ : " + i);
                }
                if (xinlvArray.length() > 0) {
                    // Empty account or device values are passed on here without the "000000"
                    // substitute, and no broadcast is sent for GET 14.
                    String userid = SmuuApplication.getApplication().getUserAccount();
                    String deviceid = SmuuApplication.getApplication().getConnectDevice();
                    xinlvsonObj.put("userid", userid);
                    xinlvsonObj.put("deviceid", deviceid);
                    xinlvsonObj.put("array", xinlvArray);
                    analyticalDataCallBackJsonObject("GET,14", xinlvsonObj);
                }
            }
        } catch (Exception e) {
            LogUtils.e("gy", "cmdGet14Re Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public String cmdGetXinLvDataReCmd() {

        sendBtCmd("RET,GET,14");

        return "RET,GET,14";
    }


    public String cmdGetAlarmClock() {
        sendBtCmd("GET,15");

        return "GET,15";
    }

    /**
     * Field 2 is the alarm count, and records start at field 3. Each record is
     * time|days|ring|type|flag, and only the first <count> records are read. An empty count reads
     * none and broadcasts {"arr":[]}. A record with fewer than five parts returns without
     * broadcasting anything, which discards the records already parsed.
     */
    public void cmdGetAlarmClockRe(String cmdreStr) {
        try {

            String[] cmdStr = cmdreStr.split(",", -1);

            int alarmNum=0;
            if (cmdStr[2].equals("")) {
                alarmNum=0;
            }else {
                alarmNum = Integer.parseInt(cmdStr[2]);
            }

            JSONObject alarm_array = new JSONObject();

            if(cmdStr.length > 2){

                JSONArray jsonArray = new JSONArray();

                for(int i = 3;i < cmdStr.length;i++){
                    if (i==alarmNum+3) {
                        break;
                    }
                    String  record= cmdStr[i];

                    String recordRex = record.replace("|", ",");
                    String[] squarer = recordRex.split(",");
                    if(squarer.length < 5){
                        return;
                    }

                    String timeRecord = squarer[0];

                    String octedStr1 = squarer[1];
                    String octedStr2 = squarer[2];
                    String octedStr3 = squarer[3];
                    String octedStr4 = squarer[4];


                    JSONObject alarm_obj = new JSONObject();
                    try {
                        alarm_obj.put("time",timeRecord);
                        alarm_obj.put("days",octedStr1);
                        alarm_obj.put("ring",octedStr2);
                        alarm_obj.put("type",octedStr3);
                        alarm_obj.put("flag",octedStr4);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    jsonArray.put(alarm_obj);
                }

                try {
                    alarm_array.put("arr",jsonArray);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
            intent.putExtra(SMUU_ACTION_DATA, alarm_array.toString());
            intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_15);

            SmuuApplication.getApplication().sendBroadcast(intent);

        }catch (Exception e){
            LogUtils.e("gye","cmdGetAlarmClockRe" + " Exception: " + e.getMessage());
            e.printStackTrace();
        }




    }

    public String cmdGetAlarmClockReCmd() {

        sendBtCmd("RET,GET,15");

        return "RET,GET,15";
    }

    public String cmdGet19() {

        sendCmdDatas(119,"GET,19");

        return "GET,19";
    }

    /**
     * Records from field 2 on are "date time|value". The value is in tenths, so "365" is saved as
     * "36.5". Every record is saved, but the listener only gets the last record's value, or "" if
     * none was parsed.
     */
    public void cmdGet19Re(String[] cmdStr) {
        try {

            String Temperature = "";

            // A reply with two or fewer fields does nothing.
            if(cmdStr.length > 2){
                String userid = SmuuApplication.getApplication().getUserAccount();
                String deviceid = SmuuApplication.getApplication().getConnectDevice();
                if(userid.equals(""))
                {
                    userid = "000000";
                }
                if(deviceid.equals(""))
                {
                    deviceid = "000000";
                }

                SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
                JSONObject temperature_array = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                for(int i = 2;i < cmdStr.length;i++){
                    String  wenduRecord= cmdStr[i];

                    String wenduStr = wenduRecord.replace("|", ",");
                    String[] Wendu = wenduStr.split(",");
                    // The date-time must contain a space. The part before it becomes the date and
                    // the part after it becomes the time.
                    String[] splitDate = Wendu[0].split(" ");

                    Temperature = String.valueOf(Double.parseDouble(Wendu[1]) / 10.0);

                    BodyTemperatureEn data = new BodyTemperatureEn();

                    data.userId = userid;
                    data.deviceId = deviceid;
                    data.timestamp = String.valueOf(getTimeStamp2(Wendu[0]));
                    data.date = splitDate[0];
                    data.time = splitDate[1];
                    data.bodyTemperature = Temperature;

                    sqLiteUtil.saveBodyTemperatureData(data);

                    final JSONObject json = new JSONObject();
                    json.put("date_time", Wendu[0]);
                    json.put("timestamp", data.timestamp);
                    json.put("temperature", data.bodyTemperature);
                    jsonArray.put(json);

                }

                sqLiteUtil.close();

                if (onUpdateSyncDataGets != null) {
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_19, Temperature);
                }

                if(jsonArray.length() > 0){
                    temperature_array.put("userid",userid);
                    temperature_array.put("deviceid",deviceid);
                    temperature_array.put("array",jsonArray);
                    analyticalDataCallBackJsonObject("GET,19", temperature_array);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye","cmdGet19Re" + " Exception: " + e.getMessage());
        }
    }

    public String cmdGet20() {
        sendCmdDatas(120,"GET,20");

        return "GET,20";
    }
    /**
     * Same layout as GET,19, but the value is saved unchanged. The listener again gets only the
     * last value.
     */
    public void cmdGet20Re(String[] cmdStr) {
        try {
            String ppull = "" ;

            if(cmdStr.length > 2){

                String userid = SmuuApplication.getApplication().getUserAccount();
                String deviceid =SmuuApplication.getApplication().getConnectDevice();
                if(userid.equals(""))
                {
                    userid = "000000";
                }
                if(deviceid.equals(""))
                {
                    deviceid = "000000";
                }

                BreatheDao dao = BreatheDao.getInstance(SmuuApplication.getApplication());
                JSONObject temperature_array = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                for(int i = 2;i < cmdStr.length;i++){
                    String  wenduRecord= cmdStr[i];

                    String wenduStr = wenduRecord.replace("|", ",");
                    String[] Wendu = wenduStr.split(",");
                    String[] splitDate = Wendu[0].split(" ");
                    ppull = Wendu[1];
                    BreatheDao.BreatheInfo data = new BreatheDao.BreatheInfo();


                    data.userId = userid;
                    data.deviceId = deviceid;
                    data.timestamp = String.valueOf(getTimeStamp2(Wendu[0]));
                    data.date = splitDate[0];
                    data.time = splitDate[1];
                    data.value = ppull;

                    dao.setContentValues(data).insertBreathe();

                    final JSONObject json = new JSONObject();
                    json.put("date_time", Wendu[0]);
                    json.put("timestamp", data.timestamp);
                    json.put("breather", data.value);
                    jsonArray.put(json);
                }
                dao.closeDB();

                if (onUpdateSyncDataGets != null) {
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_20, ppull);
                }

                if(jsonArray.length() > 0){
                    temperature_array.put("userid",userid);
                    temperature_array.put("deviceid",deviceid);
                    temperature_array.put("array",jsonArray);
                    analyticalDataCallBackJsonObject("GET,20", temperature_array);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye","cmdGet20Re"+ " Exception: " + e.getMessage());
        }
    }


    public String cmdGet21() {
        sendCmdDatas(121,"GET,21");

        return "GET,21";
    }
    public void cmdGet21Re(byte[] bytes) {

        try{
            // Shorter packets are ignored. The header is read as the first 22 bytes in US-ASCII.
            if (bytes.length<20) {
                return;
            }
            byte[] bs = new byte[22];
            System.arraycopy(bytes, 0, bs, 0, bs.length);
            String cmdStr = new String(bs, StandardCharsets.US_ASCII);
            LogUtils.d("gy","cmdGet21Re cmdReStr: " + cmdStr);
            String[] cmdStrArray = cmdStr.split(",");


            // Field 2 holds the date. Only the part before the first '|' or ',' is used.
            String date_time = cmdStrArray[2];


            String replace = date_time.replace("|", ",");
            String[] strings = replace.split(",");
            String change_date = strings[0];
            //时间转换...
            String date = SimpleDateFormatUtil.Y_M_d().format(SimpleDateFormatUtil.Y_MM_dd().parse(change_date));
            LogUtils.d("gy","cmdGet21Re date: " + date);
            // The date is reparsed from the Y_MM_dd pattern into the Y_M_d pattern. A result
            // without '-' ends processing.
            if (!date.contains("-")) {
                return;
            }

            // Everything after the 22-byte header is sleep data, one byte per 5-minute slot
            // starting at 22:05. An empty slot list is caught by the empty-string check below.
            byte[] sleepbsg = Arrays.copyOfRange(bytes, 22, bytes.length);
            LogUtils.d("gy","cmdGet21Re HexString: " + HexString.parseStringHex(sleepbsg));
            LogUtils.d("gy","cmdGet21Re bytes.length: " + sleepbsg.length);
            StringBuilder sList = new StringBuilder();

            // 每个字节对应5分钟，从22:05开始
            int hour = 22;
            int min = 5;
            // The age check takes the midnight timestamp multiplied by 1000. The saved timestamp
            // below stays unscaled. A record the check flags is dropped without saving.
            long ts = getTimeStamp2(date + " " + "0:0:0") * 1000;
            if (isCurrentDateGreaterRecordDate15Day(ts))
                return;

            for (int j = 0; j < sleepbsg.length; j++) {
                byte sleep_data=sleepbsg[j];
                // Values above 2 are recorded as state 0.
                if(sleep_data>2)
                {
                    sleep_data=0;
                }
                // Each slot appends "state,H:M,00:05," with unpadded numbers. Slots with states 1
                // and 2 give "1,22:5,00:05,2,22:10,00:05,".
                sList.append(sleep_data);
                sList.append(",");
                sList.append(hour);
                sList.append(":");
                sList.append(min);
                sList.append(",");
                sList.append("00:05");
                sList.append(",");

                min += 5;

                // After 23:55 the minute wraps to 0 and the hour wraps from 24 to 0, so the next
                // slot reads "0:0".
                if (min >= 60) {
                    min = 0;
                    hour += 1;
                }
                if (hour>=24)
                {
                    hour=0;
                }


            }

            LogUtils.d("gy","cmdGet21Re sleepList: " + sList);


            // For model code "1021" the slot list is replaced by the result of updateSleepStatus.
            // A null result ends processing before anything is saved.
            if (SmuuApplication.getApplication().getDeviceModel("code").equals("1021")) {
                String updateStatus = updateSleepStatus(date, sList.toString());
                if (updateStatus==null) {
                     LogUtils.e("gy","cmdGet21Re updateSleepStatus sleepList==null");
                    return;
                }
                sList.setLength(0);
                sList.append(updateStatus);
            }

            if (sList.toString().equals("")) {
                return;
            }

            SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
            SleepDataEn data = new SleepDataEn();


            String deviceid = SmuuApplication.getApplication().getConnectDevice();
            String userid =SmuuApplication.getApplication().getUserAccount();
            if(userid.equals(""))
            {
                userid = "000000";
            }
            if(deviceid.equals(""))
            {
                deviceid = "000000";
            }
            data.userId = userid;
            data.deviceId = deviceid;
            data.timestamp = String.valueOf(getTimeStamp2(date + " " + "0:0:0"));
            // The saved date carries a "-1" suffix, while the callback below gets the bare date.
            data.date = date + "-1";
            data.sleepList = sList.toString();

            sqLiteUtil.saveSleepData(data);

                if(!data.sleepList.isEmpty()){


                    final JSONObject sleep_object = new JSONObject();
                    sleep_object.put("userid", userid);
                    sleep_object.put("deviceid", deviceid);
                    sleep_object.put("date", date);
                    sleep_object.put("timestamp", data.timestamp);
                    sleep_object.put("sleep_detail", data.sleepList);
                    // Sleep results are reported under the "GET,13" key, not "GET,21".
                    analyticalDataCallBackJsonObject("GET,13", sleep_object);
                }

        }catch (Exception e){
            LogUtils.e("gy","cmdGet21Re Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
    public void cmdGetXueYaData() {
        sendCmdDatas(122,"GET,22");
    }
    /**
     * Records are "date time|systolic|diastolic" from field 2 on. Records flagged by the 15-day
     * check are skipped. The broadcast is sent even when every record was skipped, carrying "{}".
     */
    public void cmdXueYaRe(String[] cmdStr) {
        try {

            if(cmdStr.length > 2){

                JSONObject xueyashuju_object = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                String userid = SmuuApplication.getApplication().getUserAccount();
                String deviceid = SmuuApplication.getApplication().getConnectDevice();
                if(userid.equals(""))
                {
                    userid = "000000";
                }
                if(deviceid.equals(""))
                {
                    deviceid = "000000";
                }

                for(int i = 2;i < cmdStr.length;i++){
                    String  xueyashujuRecord= cmdStr[i];

                    String xueyashujuStr = xueyashujuRecord.replace("|", ",");
                    String[] datas = xueyashujuStr.split(",");

                    LogUtils.d("gy","SmuuBluetoothManager date_time:" + datas[0]);
                    long ts = getTimeStamp2(datas[0]) * 1000;
                    if (isCurrentDateGreaterRecordDate15Day(ts))
                        continue;


                    String[] splitDate = datas[0].split(" ");
                    String date = splitDate[0];
                    String time = splitDate[1];
                    String systolicpressure = datas[1];
                    String diastolicpressure = datas[2];

                    // A "0" in either pressure ends the whole method. Rows saved for earlier
                    // records stay saved, but no callback or broadcast follows.
                    if (systolicpressure.equals("0")||diastolicpressure.equals("0")) {
                        return;
                    }

                    LogUtils.d("gy","SmuuBluetoothManager date:" + date);
                    LogUtils.d("gy","SmuuBluetoothManager time:" + time);
                    LogUtils.d("gy","SmuuBluetoothManager bmp1:" + systolicpressure);
                    LogUtils.d("gy","SmuuBluetoothManager bmp2:" + diastolicpressure);

                    SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
                    HealthyDataEn healthyDataEn = new HealthyDataEn();



                    healthyDataEn.userId = userid;
                    healthyDataEn.deviceId = deviceid;
                    healthyDataEn.timestamp = String.valueOf(getTimeStamp2(datas[0]));
                    // date holds the full date-time, xueya holds only the date part, and
                    // healthydata holds "systolic|diastolic", e.g. "120|80".
                    healthyDataEn.date = datas[0];
                    healthyDataEn.xueya = date;
                    healthyDataEn.healthydata = systolicpressure+"|"+diastolicpressure;
                    sqLiteUtil.saveHealthyData(healthyDataEn);

                    final JSONObject json = new JSONObject();

                    json.put("date_time", datas[0]);
                    // Here the JSON timestamp is a number, while the other handlers put the string
                    // form.
                    json.put("timestamp", getTimeStamp2(datas[0]));
                    json.put("bp1", systolicpressure);
                    json.put("bp2", diastolicpressure);
                    jsonArray.put(json);
                }

                if(jsonArray.length() > 0){
                    xueyashuju_object.put("userid",userid);
                    xueyashuju_object.put("deviceid",deviceid);
                    xueyashuju_object.put("array",jsonArray);
                    analyticalDataCallBackJsonObject("GET,22", xueyashuju_object);
                }

                Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                intent.putExtra(SMUU_ACTION_DATA, xueyashuju_object.toString());
                intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_22);
                SmuuApplication.getApplication().sendBroadcast(intent);
            }
        } catch (Exception e) {
            LogUtils.e("gy","cmdGet22Re"+ " Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void cmdGetXueYangData() {
        sendCmdDatas(123,"GET,23");
    }

    /**
     * Records are "date time|oxygen" from field 2 on. Skipping, saving and broadcasting follow
     * cmdXueYaRe.
     */
    public void cmdXueYangRe(String[] cmdStr) {
        try {

            if(cmdStr.length > 2){

                JSONObject xueyang_object = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                String userid = SmuuApplication.getApplication().getUserAccount();
                String deviceid = SmuuApplication.getApplication().getConnectDevice();
                if(userid.equals(""))
                {
                    userid = "000000";
                }
                if(deviceid.equals(""))
                {
                    deviceid = "000000";
                }

                for(int i = 2;i < cmdStr.length;i++){
                    String  xueyangRecord= cmdStr[i];

                    String xueyangStr = xueyangRecord.replace("|", ",");
                    String[] datas = xueyangStr.split(",");

                    String date_time = datas[0];
                    LogUtils.d("gy","SmuuBluetoothManager date_time:" + date_time);

                    //判断时间戳是否>=15天前
                    long ts = getTimeStamp2(date_time) * 1000;
                    if (isCurrentDateGreaterRecordDate15Day(ts))
                        continue;

                    String[] splitDate = date_time.split(" ");
                    String date = splitDate[0];
                    String time = splitDate[1];

                    date_time  = datas[0];
                    String oxygen = datas[1];

                    // A "0" oxygen value ends the whole method. Earlier rows stay saved, but no
                    // callback or broadcast follows.
                    if (oxygen.equals("0")) {
                        return;
                    }

                    LogUtils.d("gy","SmuuBluetoothManager date:" + date);
                    LogUtils.d("gy","SmuuBluetoothManager time:" + time);
                    LogUtils.d("gy","SmuuBluetoothManager oxygen:" + oxygen);

                    SQLiteUtil sqliteutil = new SQLiteUtil(SmuuApplication.getApplication());
                    HealthyDataEn healthyDataEn = new HealthyDataEn();


                    healthyDataEn.userId = userid;
                    healthyDataEn.deviceId = deviceid;
                    healthyDataEn.timestamp = String.valueOf(getTimeStamp2(date_time));
                    healthyDataEn.date = date_time;
                    healthyDataEn.xueyang = date;
                    healthyDataEn.healthydata = oxygen;
                    sqliteutil.saveHealthyData(healthyDataEn);

                    final JSONObject json = new JSONObject();

                    json.put("date_time", healthyDataEn.date);
                    json.put("timestamp", healthyDataEn.timestamp);
                    json.put("oxygen", oxygen);
                    jsonArray.put(json);
                }

                if(jsonArray.length() > 0){
                    xueyang_object.put("userid",userid);
                    xueyang_object.put("deviceid",deviceid);
                    xueyang_object.put("array",jsonArray);
                    analyticalDataCallBackJsonObject("GET,23", xueyang_object);
                }

                Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                intent.putExtra(SMUU_ACTION_DATA, xueyang_object.toString());
                intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_23);
                SmuuApplication.getApplication().sendBroadcast(intent);
            }
        } catch (Exception e) {
            LogUtils.e("gy","cmdGet23Re" + " Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void cmdGet24() {
        sendBtCmd("GET,24");
    }
    /**
     * Field 2 is passed to the listener unchanged. Nothing is saved or broadcast.
     */
    public void cmdGet24Re(String[] cmdStr) {
        try {

            if(cmdStr.length > 2){
                if (onUpdateSyncDataGets != null) {
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_24, cmdStr[2]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gy","cmdGet24Re" + " Exception: " + e.getMessage());
        }
    }

    public void cmdGetAllHistoryStepDate() {
        // GET,61
        sendBtCmd("GET,61");
    }

    /**
     * Returns false without sending when not connected. Otherwise returns the result of
     * sendCmdDatas.
     */
    public boolean cmdGet66() {
        LogUtils.d("gy","cmd get 66");

        if(!SmuuApplication.getApplication().getCurrConnectState()){
            LogUtils.e("gy","cmdAsGet66 getCurrConnectState: false");
            return false;
        }
        return sendCmdDatas(166,"GET,66");
    }

    // GET,67,类型,0,大小
    public void cmdGet67(int codeType ,String size) {
        String cmd67="GET,67,"+codeType+",0,";
        cmd67=cmd67+size;
        LogUtils.d("gy",cmd67);
        if(SmuuApplication.getBandUtil().setPhyAndPriority(1))  //调高优先级
        {
            Message message= Message.obtain();
            message.what=167;
            message.obj=cmd67;
            mHandler.sendMessageDelayed(message,2000);
        }
    }

    /**
     * Replies need more than three fields. Field 3 is the type and field 4 the status, and
     * dataType is checked before field 3.
     */
    public void cmdGet67Re(String cmd) {
        LogUtils.d("gy", "SmuuBluetoothManager cmdSetWallPrepareRe : " + cmd);
        String[] cmdReArry = cmd.split(",");
        if (cmdReArry.length > 3) {
            if (dataType == 2) {
                LogUtils.i("gy", "newWallType 2: 新的自定义表盘");
            } else if (dataType == 6) {
                LogUtils.i("gy", "newWallType 6: 新的应用");
            } else if (dataType == 100 || cmdReArry[3].equals("100")) {
                LogUtils.i("gy", "newWallType 100: EPO文件");
                if (cmdReArry.length > 4) {
                    // Status "1" starts a download only when wall_label_or_data_size is not "0".
                    // Any other status lowers the priority and is forwarded through
                    // sendEPOCmdAndBroadcast.
                    if (cmdReArry[4].equals("1")) {
                        // 下载EPO文件
                        if (!wall_label_or_data_size.equals("0")) {
                            getHttpEPOFile(cmd);

                        }
                    } else {
                        // If the first call reports failure, it is retried once.
                        if(!SmuuApplication.getBandUtil().setPhyAndPriority(0))
                        {
                            SmuuApplication.getBandUtil().setPhyAndPriority(0);
                        }

                        sendEPOCmdAndBroadcast(cmdReArry[4]);
                    }
                }
                // During the initial sync, every pending handler message is dropped.
                if(isSyncAllInit)
                    mHandler.removeCallbacksAndMessages(null);
                return;
            } else if (dataType == 103) {
                LogUtils.i("gy", "newWallType 103: OTA资源文件");
            }
            // Lowers the priority and clears the pending payload and size, so that a later reply
            // cannot start a transfer, then notifies the listener.
            if(cmdReArry.length > 4 && cmdReArry[4].equals("0")) //电量不够
            {
                if(!SmuuApplication.getBandUtil().setPhyAndPriority(0))
                {
                    SmuuApplication.getBandUtil().setPhyAndPriority(0);
                }
                mType_image_or_bin=null;
                wall_label_or_data_size="0";
                if(dataType!=100)
                    Toast.makeText(context,context.getString(R.string.watch_battery_is_too_low),Toast.LENGTH_SHORT).show();
                if(onSmartWallListener!=null)
                    onSmartWallListener.lowBattery();
                return;
            }

                // The command queue is cleared before any dial transfer starts. Without a pending
                // payload, only the clearing happens.
                SmuuApplication.getBandUtil().clearCmdList();
            if(mType_image_or_bin!=null)
            {
                cmdSetNewDial(mType_image_or_bin);
            }
        }
    }

    /**
     * The broadcast carries only the type extra and no data extra. The status string reaches the
     * sets listener alone.
     */
    private void sendEPOCmdAndBroadcast(String s) {

        continuousSendCmdDatas(167100);
        LogUtils.d("gy", "SET 100: " + dataType);
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_100);
        SmuuApplication.getApplication().sendBroadcast(intent);

        if (onUpdateSyncDataSets != null) {
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_100, s);
        }
    }

    /**
     * Refused while isSyncAllInit is set, returning false without sending.
     */
    public boolean cmdGet65() {
        if(isSyncAllInit)
            return false;
        return sendBtCmd("GET,65");
    }

    public void cmdSyncRecordSportsRe(byte[] value) {
        String device_idSr = SmuuApplication.getApplication().getConnectDevice();
        String user_idSr = SmuuApplication.getApplication().getUserAccount();
        // An empty account or device id is replaced by "000000", so stored rows never carry an
        // empty userId or deviceId.
        if(user_idSr.equals("")){
            user_idSr = "000000";
        }
        if(device_idSr.equals("")){
            device_idSr = "000000";
        }
        String user_id = user_idSr;
        String device_id = device_idSr;
        try {
            // The raw payload is written as hex to GPS/65.txt before any parsing, so the file
            // holds the input even when parsing later throws.
            FileUtil.saveFile(context, HexString.parseStringHex(value), "GPS", "65.txt");// 保存数据为txt
            LogUtils.i("gy", "HexString gps: " + HexString.parseStringHex(value));
            int ofset = 0;
            int mRecordSportsLen = value.length;
            String valuestr = HexString.parseStringHex(value);
            // A leading FFFFFF marks a 3-byte prefix that is dropped before parsing. The copy
            // below shifts the data left by 3 and leaves the last 3 bytes of the buffer zero.
            if(valuestr.substring(0,6).equals("FFFFFF") || valuestr.substring(0,6).equals("ffffff")){
                ofset = 3;
                mRecordSportsLen = mRecordSportsLen - 3;
            }else{
                ofset = 0;
            }
            // This buffer keeps the full input length even when the prefix is dropped, so every
            // record offset below is counted from the header, not from the raw input.
            byte [] debrecordSportsStr = new byte[value.length];
            System.arraycopy(value, ofset, debrecordSportsStr, 0, mRecordSportsLen);
            // The first 15 bytes after any prefix are a header. It is only logged as ASCII and
            // never stored.
            byte [] cmdReStr = new byte[15];
            System.arraycopy(debrecordSportsStr, 0, cmdReStr, 0, cmdReStr.length);
            LogUtils.d("gy", "cmdReStr: "+ new String(cmdReStr,"US-ASCII"));

            // Records start right after the 15-byte header and are 104 bytes each, so a payload of
            // 15 + 2 × 104 = 223 bytes holds two records at offsets 15 and 119. The bound is the
            // raw value length, not the prefix-adjusted length. Any exception here, such as a
            // short final record, leaves the records saved so far in place and skips the rest.
            for(int i=15; i< value.length; i=i+104){// each record is 104 bytes
                byte [] recordSportsStr = new byte[104];
                System.arraycopy(debrecordSportsStr, i, recordSportsStr, 0, recordSportsStr.length);
                LogUtils.d("gy", "recordSportsStr: "+HexString.parseStringHex(recordSportsStr));

                // Field layout inside a record: the byte at 0 is the sport mode and 1..4 hold the
                // start time. The general block runs up to byte 33. Swim fields are at 34..56,
                // ride at 57..79 and run at 80..102. The record index is byte 103. Every offset is
                // added to i, and the sizes must sum to 104.
                byte[]  sport_modeS = new byte[1];
                System.arraycopy(debrecordSportsStr, i, sport_modeS, 0, sport_modeS.length);

                byte[]  start_timeS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+1, start_timeS, 0, start_timeS.length);

                byte[]  use_timeS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+5, use_timeS, 0, use_timeS.length);

                byte[]  paceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+8, paceS, 0, paceS.length);

                byte[]  pace_fastS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+11, pace_fastS, 0, pace_fastS.length);

                byte[]  step_freqS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+14, step_freqS, 0, step_freqS.length);

                byte[]  distanceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+16, distanceS, 0, distanceS.length);

                byte[]  calorieS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+19, calorieS, 0, calorieS.length);

                byte[]  stepS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+21, stepS, 0, stepS.length);

                byte[]  speedS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+24, speedS, 0, speedS.length);

                byte[]  climb_all_hightS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+26, climb_all_hightS, 0, climb_all_hightS.length);

                byte[]  climb_up_hightS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+28, climb_up_hightS, 0, climb_up_hightS.length);

                byte[]  climb_down_hightS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+30, climb_down_hightS, 0, climb_down_hightS.length);

                byte[]  hr_highestS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+32, hr_highestS, 0, hr_highestS.length);

                byte[]  hr_avgS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+33, hr_avgS, 0, hr_avgS.length);

                // The swim, ride and run blocks share one shape. Step rate (4), speed (2), pace
                // (3) and fast pace (4) come first. Highest HR (1), average HR (1), total time
                // (3), distance (3) and calories (2) follow, giving 23 bytes per block.
                byte[]  swim_step_rateS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+34, swim_step_rateS, 0, swim_step_rateS.length);

                byte[]  swim_speedS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+38, swim_speedS, 0, swim_speedS.length);

                byte[]  swim_paceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+40, swim_paceS, 0, swim_paceS.length);

                byte[]  swim_pace_fastS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+43, swim_pace_fastS, 0, swim_pace_fastS.length);

                byte[]  swim_hr_highestS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+47, swim_hr_highestS, 0, swim_hr_highestS.length);

                byte[]  swim_hr_avgS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+48, swim_hr_avgS, 0, swim_hr_avgS.length);

                byte[]  swim_all_timeS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+49, swim_all_timeS, 0, swim_all_timeS.length);

                byte[]  swim_sport_distanceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+52, swim_sport_distanceS, 0, swim_sport_distanceS.length);

                byte[]  swim_sport_caloriesS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+55, swim_sport_caloriesS, 0, swim_sport_caloriesS.length);

                byte[]  ride_step_rateS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+57, ride_step_rateS, 0, ride_step_rateS.length);

                byte[]  ride_speedS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+61, ride_speedS, 0, ride_speedS.length);

                byte[]  ride_paceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+63, ride_paceS, 0, ride_paceS.length);

                byte[]  ride_pace_fastS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+66, ride_pace_fastS, 0, ride_pace_fastS.length);

                byte[]  ride_hr_highestS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+70, ride_hr_highestS, 0, ride_hr_highestS.length);

                byte[]  ride_hr_avgS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+71, ride_hr_avgS, 0, ride_hr_avgS.length);

                byte[]  ride_all_timeS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+72, ride_all_timeS, 0, ride_all_timeS.length);

                byte[]  ride_sport_distanceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+75, ride_sport_distanceS, 0, ride_sport_distanceS.length);

                byte[]  ride_sport_caloriesS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+78, ride_sport_caloriesS, 0, ride_sport_caloriesS.length);

                byte[]  run_step_rateS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+80, run_step_rateS, 0, run_step_rateS.length);

                byte[]  run_speedS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+84, run_speedS, 0, run_speedS.length);

                byte[]  run_paceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+86, run_paceS, 0, run_paceS.length);

                byte[]  run_pace_fastS = new byte[4];
                System.arraycopy(debrecordSportsStr, i+89, run_pace_fastS, 0, run_pace_fastS.length);

                byte[]  run_hr_highestS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+93, run_hr_highestS, 0, run_hr_highestS.length);

                byte[]  run_hr_avgS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+94, run_hr_avgS, 0, run_hr_avgS.length);

                byte[]  run_all_timeS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+95, run_all_timeS, 0, run_all_timeS.length);

                byte[]  run_sport_distanceS = new byte[3];
                System.arraycopy(debrecordSportsStr, i+98, run_sport_distanceS, 0, run_sport_distanceS.length);

                byte[]  run_sport_caloriesS = new byte[2];
                System.arraycopy(debrecordSportsStr, i+101, run_sport_caloriesS, 0, run_sport_caloriesS.length);

                byte[]  indexsS = new byte[1];
                System.arraycopy(debrecordSportsStr, i+103, indexsS, 0, indexsS.length);

                String sport_modesTolong = String.valueOf(byteArrayToLong(sport_modeS));
                String start_timesTolong = String.valueOf(byteArrayToLong(start_timeS));
                String use_timesTolong = String.valueOf(byteArrayToLong(use_timeS));

                String pacesTolong = String.valueOf(byteArrayToLong(paceS));
                // For sport mode 3 the pace fields hold tenths and are divided by 10 before
                // formatting. For example, 3750 becomes 375, which is stored as 6'15". Other modes
                // pass pace through unchanged, except swim pace, which is always divided by 10.
                if(sport_modesTolong.equals("3")){
                    pacesTolong = String.valueOf(byteArrayToLong(paceS)/10);
                }
                String pace_fastsTolong = String.valueOf(byteArrayToLong(pace_fastS));
                if(sport_modesTolong.equals("3")){
                    pace_fastsTolong = String.valueOf(byteArrayToLong(pace_fastS)/10);
                }
                String step_freqsTolong = String.valueOf(byteArrayToLong(step_freqS));
                String distancesTolong = String.valueOf(byteArrayToLong(distanceS));
                String caloriesTolong = String.valueOf(byteArrayToLong(calorieS));
                String stepsTolong = String.valueOf(byteArrayToLong(stepS));
                String speedsTolong = String.valueOf(byteArrayToLong(speedS));
                String climb_all_hightsTolong = String.valueOf(byteArrayToLong(climb_all_hightS));
                String climb_up_hightsTolong = String.valueOf(byteArrayToLong(climb_up_hightS));
                String climb_down_hightsTolong = String.valueOf(byteArrayToLong(climb_down_hightS));
                String hr_highestsTolong = String.valueOf(byteArrayToLong(hr_highestS));
                String hr_avgsTolong = String.valueOf(byteArrayToLong(hr_avgS));
                String swim_step_ratesTolong = String.valueOf(byteArrayToLong(swim_step_rateS));
                String swim_speedsTolong = String.valueOf(byteArrayToLong(swim_speedS));
                String swim_pacesTolong = String.valueOf(byteArrayToLong(swim_paceS)/10);
                String swim_pace_fastsTolong = String.valueOf(byteArrayToLong(swim_pace_fastS)/10);
                String swim_hr_highestsTolong = String.valueOf(byteArrayToLong(swim_hr_highestS));
                String swim_hr_avgsTolong = String.valueOf(byteArrayToLong(swim_hr_avgS));
                String swim_all_timesTolong = String.valueOf(byteArrayToLong(swim_all_timeS));
                String swim_sport_distancesTolong = String.valueOf(byteArrayToLong(swim_sport_distanceS));
                String swim_sport_caloriessTolong = String.valueOf(byteArrayToLong(swim_sport_caloriesS));
                String ride_step_rateTolong = String.valueOf(byteArrayToLong(ride_step_rateS));
                String ride_speedTolong = String.valueOf(byteArrayToLong(ride_speedS));
                String ride_paceTolong = String.valueOf(byteArrayToLong(ride_paceS));
                String ride_pace_fastTolong = String.valueOf(byteArrayToLong(ride_pace_fastS));
                String ride_hr_highestTolong = String.valueOf(byteArrayToLong(ride_hr_highestS));
                String ride_hr_avgTolong = String.valueOf(byteArrayToLong(ride_hr_avgS));
                String ride_all_timeTolong = String.valueOf(byteArrayToLong(ride_all_timeS));
                String ride_sport_distanceTolong = String.valueOf(byteArrayToLong(ride_sport_distanceS));
                String ride_sport_caloriesTolong = String.valueOf(byteArrayToLong(ride_sport_caloriesS));
                String run_step_rateTolong = String.valueOf(byteArrayToLong(run_step_rateS));
                String run_speedTolong = String.valueOf(byteArrayToLong(run_speedS));
                String run_paceTolong = String.valueOf(byteArrayToLong(run_paceS));
                String run_pace_fastTolong = String.valueOf(byteArrayToLong(run_pace_fastS));
                String run_hr_highestTolong = String.valueOf(byteArrayToLong(run_hr_highestS));
                String run_hr_avgTolong = String.valueOf(byteArrayToLong(run_hr_avgS));
                String run_all_timeTolong = String.valueOf(byteArrayToLong(run_all_timeS));
                String run_sport_distanceTolong = String.valueOf(byteArrayToLong(run_sport_distanceS));
                String run_sport_caloriesTolong = String.valueOf(byteArrayToLong(run_sport_caloriesS));
                String indexsTolong = String.valueOf(byteArrayToLong(indexsS));

                LogUtils.i("gy", "format_start_timeS: "+ SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(start_timeS)*1000)));
                // The check uses the start time in milliseconds. When it returns true, the record
                // is skipped and nothing is stored for it. The log line above still prints the
                // date of skipped records.
                if(isCurrentDateGreaterRecordDate15Day(byteArrayToLong(start_timeS)*1000)) {
                    continue;
                }
                LogUtils.d("gy", "sport_modeS ToLong: "+ sport_modesTolong);
                LogUtils.d("gy", "start_timeS ToLong: "+ start_timesTolong);
                LogUtils.d("gy", "use_timeS ToLong: "+ use_timesTolong);

                LogUtils.d("gy", "paceS ToLong: "+ pacesTolong);
                LogUtils.d("gy", "pace_fastS ToLong: "+ pace_fastsTolong);
                LogUtils.d("gy", "step_freqS ToLong: "+ step_freqsTolong);
                LogUtils.d("gy", "distanceS ToLong: "+ distancesTolong);
                LogUtils.d("gy", "calorieS ToLong: "+ caloriesTolong);
                LogUtils.d("gy", "stepS ToLong: "+ stepsTolong);
                LogUtils.d("gy", "speedS ToLong: "+ speedsTolong);
                LogUtils.d("gy", "climb_all_hightS ToLong: "+ climb_all_hightsTolong);
                LogUtils.d("gy", "climb_up_hightS ToLong: "+ climb_up_hightsTolong);
                LogUtils.d("gy", "climb_down_hightS ToLong: "+ climb_down_hightsTolong);
                LogUtils.d("gy", "hr_highestS ToLong: "+ hr_highestsTolong);
                LogUtils.d("gy", "hr_avgS ToLong: "+ hr_avgsTolong);

                LogUtils.d("gy", "swim_step_rateS ToLong: "+ swim_step_ratesTolong);
                LogUtils.d("gy", "swim_speedS ToLong: "+ swim_speedsTolong);
                LogUtils.d("gy", "swim_paceS ToLong: "+ swim_pacesTolong);
                LogUtils.d("gy", "swim_pace_fastS ToLong: "+ swim_pace_fastsTolong);
                LogUtils.d("gy", "swim_hr_highestS ToLong: "+ swim_hr_highestsTolong);
                LogUtils.d("gy", "swim_hr_avgS ToLong: "+ swim_hr_avgsTolong);
                LogUtils.d("gy", "swim_all_timeS ToLong: "+ swim_all_timesTolong);
                LogUtils.d("gy", "swim_sport_distanceS ToLong: "+ swim_sport_distancesTolong);
                LogUtils.d("gy", "swim_sport_caloriesS ToLong: "+ swim_sport_caloriessTolong);

                LogUtils.d("gy", "ride_step_rateS ToLong: "+ ride_step_rateTolong);
                LogUtils.d("gy", "ride_speedS ToLong: "+ ride_speedTolong);
                LogUtils.d("gy", "ride_paceS ToLong: "+ ride_paceTolong);
                LogUtils.d("gy", "ride_pace_fastS ToLong: "+ ride_pace_fastTolong);
                LogUtils.d("gy", "ride_hr_highestS ToLong: "+ ride_hr_highestTolong);
                LogUtils.d("gy", "ride_hr_avgS ToLong: "+ ride_hr_avgTolong);
                LogUtils.d("gy", "ride_all_timeS ToLong: "+ ride_all_timeTolong);
                LogUtils.d("gy", "ride_sport_distanceS ToLong: "+ ride_sport_distanceTolong);
                LogUtils.d("gy", "ride_sport_caloriesS ToLong: "+ ride_sport_caloriesTolong);

                LogUtils.d("gy", "run_step_rateS ToLong: "+ run_step_rateTolong);
                LogUtils.d("gy", "run_speedS ToLong: "+ run_speedTolong);
                LogUtils.d("gy", "run_paceS ToLong: "+ run_paceTolong);
                LogUtils.d("gy", "run_pace_fastS ToLong: "+ run_pace_fastTolong);
                LogUtils.d("gy", "run_hr_highestS ToLong: "+ run_hr_highestTolong);
                LogUtils.d("gy", "run_hr_avgS ToLong: "+ run_hr_avgTolong);
                LogUtils.d("gy", "run_all_timeS ToLong: "+ run_all_timeTolong);
                LogUtils.d("gy", "run_sport_distanceS ToLong: "+ run_sport_distanceTolong);
                LogUtils.d("gy", "run_sport_caloriesS ToLong: "+ run_sport_caloriesTolong);
                LogUtils.d("gy", "indexsS ToLong: "+ indexsTolong);

                // A new SQLiteUtil is created for each record. Each saved row is tagged with
                // deviceType "1" and the device's own record index.
                SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                SportsNumDataEn sportsNumDataEn = new SportsNumDataEn();
                sportsNumDataEn.userId =user_id;
                sportsNumDataEn.deviceId =device_id;
                sportsNumDataEn.deviceType ="1";
                sportsNumDataEn.index =indexsTolong;
                sportsNumDataEn.sportMode =sport_modesTolong;
                // The start time field is in seconds, so it is scaled to milliseconds for Date.
                // The timestamp below is re-derived from this formatted text, so it carries only
                // whole-second precision.
                sportsNumDataEn.startTime = SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(start_timeS)*1000));
                sportsNumDataEn.timestamp=String.valueOf(getTimeStamp2(sportsNumDataEn.startTime));
                sportsNumDataEn.sportsTime =use_timesTolong;
                // Pace is stored as minutes'seconds". For example, 375 gives 375/60 = 6 and 375%60
                // = 15, so the stored text is 6'15". Integer.valueOf throws on values above
                // Integer.MAX_VALUE. That can only happen with the 4-byte pace fields, and it ends
                // the whole loop.
                sportsNumDataEn.pace_average = Integer.valueOf(pacesTolong)/60+"'"+Integer.valueOf(pacesTolong)%60+"\"";
                sportsNumDataEn.pace_fast =Integer.valueOf(pace_fastsTolong)/60+"'"+Integer.valueOf(pace_fastsTolong)%60+"\"";
                sportsNumDataEn.stepFreq =   step_freqsTolong;
                // Distances are divided by 1000 before storing, so 5230 is stored as "5.23".
                // Speeds are divided by 10, so 123 is stored as "12.3".
                sportsNumDataEn.distance = String.valueOf(Double.valueOf(distancesTolong)/1000);
                sportsNumDataEn.calories = caloriesTolong;
                sportsNumDataEn.stepNum = stepsTolong;
                sportsNumDataEn.speed =  String.valueOf(Double.valueOf(speedsTolong)/10);
                sportsNumDataEn.climb_all_hight = climb_all_hightsTolong;
                sportsNumDataEn.climb_up_hight = climb_up_hightsTolong;
                sportsNumDataEn.climb_down_hight = climb_down_hightsTolong;
                sportsNumDataEn.hr_highest = hr_highestsTolong;
                sportsNumDataEn.hr_avg = hr_avgsTolong;
                sportsNumDataEn.swim_step_rate = swim_step_ratesTolong;
                sportsNumDataEn.swim_speed = String.valueOf(Double.valueOf(swim_speedsTolong)/10);
                sportsNumDataEn.swim_pace = Integer.valueOf(swim_pacesTolong)/60+"'"+Integer.valueOf(swim_pacesTolong)%60+"\"";
                sportsNumDataEn.swim_pace_fast =Integer.valueOf(swim_pace_fastsTolong)/60+"'"+Integer.valueOf(swim_pace_fastsTolong)%60+"\"";
                sportsNumDataEn.swim_hr_highest =  swim_hr_highestsTolong;
                sportsNumDataEn.swim_hr_avg =  swim_hr_avgsTolong;
                sportsNumDataEn.swim_all_time = swim_all_timesTolong;
                sportsNumDataEn.swim_sport_distance = String.valueOf(Double.valueOf(swim_sport_distancesTolong)/1000);
                sportsNumDataEn.swim_sport_calories = swim_sport_caloriessTolong;
                sportsNumDataEn.ride_step_rate =ride_step_rateTolong;;

                sportsNumDataEn.ride_speed =String.valueOf(Double.valueOf(ride_speedTolong)/10);;
                sportsNumDataEn.ride_pace =Integer.valueOf(ride_paceTolong)/60+"'"+Integer.valueOf(ride_paceTolong)%60+"\"";;
                sportsNumDataEn.ride_pace_fast =Integer.valueOf(ride_pace_fastTolong)/60+"'"+Integer.valueOf(ride_pace_fastTolong)%60+"\"";;
                sportsNumDataEn.ride_hr_highest =ride_hr_highestTolong;;
                sportsNumDataEn.ride_hr_avg =ride_hr_avgTolong;;
                sportsNumDataEn.ride_all_time =ride_all_timeTolong;;
                sportsNumDataEn.ride_sport_distance =String.valueOf(Double.valueOf(ride_sport_distanceTolong)/1000);;
                sportsNumDataEn.ride_sport_calories =ride_sport_caloriesTolong;;
                sportsNumDataEn.run_step_rate =run_step_rateTolong;;

                sportsNumDataEn.run_speed =String.valueOf(Double.valueOf(run_speedTolong)/10);;
                sportsNumDataEn.run_pace =Integer.valueOf(run_paceTolong)/60+"'"+Integer.valueOf(run_paceTolong)%60+"\"";
                sportsNumDataEn.run_pace_fast =Integer.valueOf(run_pace_fastTolong)/60+"'"+Integer.valueOf(run_pace_fastTolong)%60+"\"";
                sportsNumDataEn.run_hr_highest =run_hr_highestTolong;;
                sportsNumDataEn.run_hr_avg =run_hr_avgTolong;;
                sportsNumDataEn.run_all_time =run_all_timeTolong;;
                sportsNumDataEn.run_sport_distance =String.valueOf(Double.valueOf(run_sport_distanceTolong)/1000);;
                sportsNumDataEn.run_sport_calories =run_sport_caloriesTolong;;
                sqLiteUtil.saveSportsNumData(sportsNumDataEn);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "cmdSyncRecordSportsRe Exception: "+ e.getMessage());
        }
        // This callback runs after the try block, so listeners get GET_65 whether the parse
        // succeeded, failed partway, or saved nothing.
        if(onUpdateSyncDataGets != null){
            onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_65,  null);
        }
    }
    /**
     * Sends "GET,101,<value>" unless isSyncAllInit is set. Returns 0 when nothing was sent because
     * the flag is set, 2 when sendBtCmd returned true, and 1 when it returned false.
     */
    public int cmdGet101(int value) {
        String send_cmd="GET,101,"+value;
        int result_status = 0;
        if (isSyncAllInit) {
            result_status = 0;
        } else {
            boolean ok = sendBtCmd(send_cmd);
            if (ok) {
                result_status = 2;
            } else {
                result_status = 1;
            }
        }
        return result_status;
    }
    /**
     * 同步运动数据
     * 运动数据格式分布（去掉开头的 FFFFFF 之后）
     * [0,15] cmd
     * [16,38] mode+startTime+sportsTime+distance+calories+stepNum+stepFreq+heartRate+maxHR
     * [39,58] speed+pace+gpsLength+heartRateLength+airPressureLength
     * [59,...] GPS数据、心率数据、气压数据
     */
    public void cmdSynchronizationSportsRe(final byte[] datas) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.loop() at the end does not return until this thread's looper is quit, so
                // the looper is quit just before that call.
                Looper.prepare();
                try {
                    // gps 保存原始数据
                    {
                        // The whole raw frame, prefix included, is written to GPS/101.txt before
                        // any parsing, so it is kept even if parsing later throws.
                        FileUtil.saveFile(context, HexString.parseStringHex(datas), "GPS", "101.txt");
                    }

                    int index = 0;//开始位置
                    int totalLength = 0;//num大小
                    int dataLength = datas.length;
                    LogUtils.e("gy", "datas.length: " + datas.length);
                    //若以FFFFFF开头，数据需要往前偏移 3 个字节
                    String headStr = HexString.parseStringHex(datas).substring(0, 6);
                    LogUtils.d("gy", "recordSportsStr parse: " + headStr);
                    // Only an all-upper or all-lower "FFFFFF" counts as the prefix. A mixed-case
                    // string is treated as having no prefix.
                    if (headStr.equals("FFFFFF") || headStr.equals("ffffff")) {
                        index = 3;
                        totalLength = datas.length - 3;
                    } else {
                        totalLength = datas.length;
                    }
                    // subData keeps the full received length. When the 3-byte prefix is stripped,
                    // its last three bytes stay zero, and later bounds checks use dataLength, the
                    // unstripped length.
                    byte[] subData = new byte[dataLength];
                    System.arraycopy(datas, index, subData, 0, totalLength);
                    //命令
                    byte[] cmdRe = new byte[16];
                    System.arraycopy(subData, 0, cmdRe, 0, 16);
                    //详细数据
                    byte[] recordSports = new byte[23];
                    // The 23 bytes split as 1+4+3+3+2+3+2+3+2: mode, start, duration, distance,
                    // calories, steps, cadence, heart rate, max HR.
                    System.arraycopy(subData, 16, recordSports, 0, 23);

                    //命令
                    String cmdReStr = new String(cmdRe, "US-ASCII");
                    //详细数据
                    String recordSportsStr = new String(recordSports, "US-ASCII");
                    LogUtils.d("gy", "cmdReStr: " + cmdReStr);
                    LogUtils.d("gy", "recordSportsStr: " + recordSportsStr);

                    byte[] datas30return = recordSports;

                    byte[] mode = new byte[1];
                    System.arraycopy(datas30return, 0, mode, 0, 1);

                    byte[] start_timestamp = new byte[4];
                    System.arraycopy(datas30return, 1, start_timestamp, 0, 4);

                    byte[] sportsTime = new byte[3];
                    System.arraycopy(datas30return, 5, sportsTime, 0, 3);

                    byte[] distance = new byte[3];
                    System.arraycopy(datas30return, 8, distance, 0, 3);

                    byte[] calories = new byte[2];
                    System.arraycopy(datas30return, 11, calories, 0, 2);

                    byte[] stepNum = new byte[3];
                    System.arraycopy(datas30return, 13, stepNum, 0, 3);

                    byte[] stepFreq = new byte[2];
                    System.arraycopy(datas30return, 16, stepFreq, 0, 2);

                    byte[] heartRate = new byte[3];
                    System.arraycopy(datas30return, 18, heartRate, 0, 3);

                    byte[] maxHR = new byte[2];
                    System.arraycopy(datas30return, 21, maxHR, 0, 2);

                    byte[] speed = new byte[4];
                    // Speed, pace and the three section lengths follow as 4-byte fields at 39, 43,
                    // 47, 51 and 55, so the variable data starts at 39+5*4 = 59.
                    System.arraycopy(subData, 39, speed, 0, 4);

                    byte[] pace = new byte[4];
                    System.arraycopy(subData, 43, pace, 0, 4);

                    //GPS数据的长度 byte数
                    byte[] gpsData_length = new byte[4];
                    System.arraycopy(subData, 47, gpsData_length, 0, 4);

                    //心率数据的长度
                    byte[] heartRate_length = new byte[4];
                    System.arraycopy(subData, 51, heartRate_length, 0, 4);
                    //气压数据的长度
                    byte[] airPressure_length = new byte[4];
                    System.arraycopy(subData, 55, airPressure_length, 0, 4);

                    //运动模式
                    String modeS = String.valueOf(byteArrayToLong(mode));
                    //最大心率
                    String maxHRS = String.valueOf(byteArrayToLong(maxHR));
                    //步频
                    String stepFreqS = String.valueOf(byteArrayToLong(stepFreq));
                    //步数
                    String stepNumS = String.valueOf(byteArrayToLong(stepNum));
                    //心率
                    String heartRateS = String.valueOf(byteArrayToLong(heartRate));
                    //执行时间
                    String sportsTimeS = String.valueOf(byteArrayToLong(sportsTime));
                    //距离
                    String distanceS = String.valueOf(byteArrayToLong(distance));
                    //卡路里
                    String caloriesS = String.valueOf(byteArrayToLong(calories));
                    //速度
                    String distanceSpeed = String.valueOf(getByteBufferAndFlip(speed).getInt());
                    //配速
                    String distancePace = String.valueOf(getByteBufferAndFlip(pace).getInt());
                    //开始时间
                    long start_timestampL = byteArrayToLong(start_timestamp);

                    //GPS数据长度
                    long gpsLengthL = byteArrayToLong(gpsData_length);
                    //心率数据长度
                    long heartRateLengthL = byteArrayToLong(heartRate_length);
                    //气压数据长度
                    long airPressureLengthL = byteArrayToLong(airPressure_length);


                    // If the declared sections overrun the frame, only the GPS length is shrunk,
                    // so heart and pressure still end at dataLength. Example: dataLength 200, GPS
                    // 120, HR 30, air 40 gives 249 > 200, so GPS becomes 200-70-59 = 71. A
                    // negative result sends parsing to the no-GPS branch.
                    if (gpsLengthL + 59 + heartRateLengthL + airPressureLengthL > dataLength) {
                        gpsLengthL = dataLength - (heartRateLengthL + airPressureLengthL) - 59;
                    }

                    String connectDevice = SmuuApplication.getApplication().getConnectDevice();
                    String userid = SmuuApplication.getApplication().getUserAccount();
                    if (userid.equals("")) {
                        userid = "000000";
                    }
                    if (connectDevice.equals("")) {
                        connectDevice = "000000";
                    }
                    LogUtils.d("gy", "start_timestampS ToLong: " + start_timestampL);
                    LogUtils.d("gy", "gpsLengthI: " + gpsLengthL);
                    LogUtils.d("gy", "heartRateLengthI: " + heartRateLengthL);
                    LogUtils.d("gy", "airPressureLengthI: " + airPressureLengthL);

                    //分割 GPS 数据

                    //已处理的数据条数，用于计算进度
                    int indexNum = 0;
                    int gpsIndex = 0;
                    int heartRateIndex = 0;
                    int airPressureIndex = 0;

                    //计算运动数据总数
                    int total_num = (int) (gpsLengthL / 12 + heartRateLengthL + airPressureLengthL / 2);//总运动数据的数量
                    int whileIndex = 0;
                    // Each GPS record takes 12 bytes: lat (4), lon (4), two hemisphere letters,
                    // and two bytes that are never read. Any exception in the loops below is
                    // caught at the end, and the remaining sections are then skipped.
                    if (gpsLengthL + 59 <= dataLength && gpsLengthL > 0) {//GPS数据
                        byte[] gpsData = new byte[(int) gpsLengthL];
                        System.arraycopy(subData, 59, gpsData, 0, (int) gpsLengthL);

                        //上一个点
                        double lngS_0 = -1;
                        double latS_0 = -1;
                        //第二次筛选的参照点
                        double lngSaved_0 = -1;
                        double latSaved_0 = -1;
                        while (whileIndex < gpsData.length) {
                            indexNum = indexNum + 1;
                            byte[] latb = new byte[]{gpsData[whileIndex], gpsData[whileIndex + 1], gpsData[whileIndex + 2], gpsData[whileIndex + 3]};
                            byte[] lotb = new byte[]{gpsData[whileIndex + 4], gpsData[whileIndex + 5], gpsData[whileIndex + 6], gpsData[whileIndex + 7]};
                            byte[] lat_lg = new byte[]{gpsData[whileIndex + 8]};
                            byte[] lot_lg = new byte[]{gpsData[whileIndex + 9]};
                            // Coordinates are decoded as signed ints via getByteBufferAndFlip. The
                            // other numeric fields use byteArrayToLong.
                            double lat = getByteBufferAndFlip(latb).getInt();
                            double lot = getByteBufferAndFlip(lotb).getInt();
                            LogUtils.d("gy", "HexStr lat: " + HexString.parseStringHex(latb));
                            LogUtils.d("gy", "HexStr lon: " + HexString.parseStringHex(lotb));


                            String LatLgS = new String(lat_lg, "US-ASCII");
                            String LotLgS = new String(lot_lg, "US-ASCII");

                            int latI;//维度，即水平线
                            int latF;
                            int lotI;//经度，即垂直线
                            int lotF;
                            String latS;//维度，即水平线
                            String lotS;//经度，即垂直线
                            double lats = 0;
                            double lons = 0;

                            {
                                // The cast applies to lat before the integer division. Java's %
                                // keeps the sign of lat, so latF has the same sign as latI.
                                latI = (int) lat / 1000000;
                                latF = (int) lat % 1000000;
                                {
                                    StringBuffer allStr = new StringBuffer();
                                    allStr.append("lat: " + HexString.parseStringHex(latb)
                                            + " , lon: " + HexString.parseStringHex(lotb) + "\t");
                                    // The top digits are taken as whole degrees and the low six
                                    // digits are divided by 600000. Example: 22345678 gives 22 +
                                    // 345678/600000 = 22.576130.
                                    latS = String.format(Locale.ENGLISH, "%.6f", latI + latF / 600000.0);

                                    lotI = (int) lot / 1000000;
                                    lotF = (int) lot % 1000000;
                                    lotS = String.format(Locale.ENGLISH, "%.6f", lotI + lotF / 600000.0);
                                    lats = Double.valueOf(latS);
                                    lons = Double.valueOf(lotS);

                                    allStr.append("lats: " + latS + " , lons: " + lotS + "\t");

                                    // The first record is compared with itself, so it always logs
                                    // T.
                                    if (gpsIndex == 0) {
                                        lngS_0 = lons;
                                        latS_0 = lats;
                                    }
                                    {
                                        // This first-stage check only writes T or F to
                                        // analyze_101.txt. It never decides whether a point is
                                        // stored.
                                        if ((lats - latS_0) < 0.03 &&//过滤跳线的点
                                                (lats - latS_0) > -0.03 &&
                                                (lons - lngS_0) < 0.03 &&//过滤跳线的点
                                                (lons - lngS_0) > -0.03) {
                                            allStr.append("T\n");
                                        } else {
                                            allStr.append("F\n");
                                        }
                                    }
                                    FileUtil.saveFile2(context, allStr.toString(), "GPS", "analyze_101.txt", gpsIndex + 1);
                                }
                            }


                            //过滤无效的原始坐标
                            if (lat != 0 && lot != 0 && lat != -1 && lot != -1) {
                                //经过第一次筛选后，开始做第二次筛选
                                boolean isAddSQLite = false;
                                boolean isUpdateSaved = true;
                                // gpsIndex counts every record, including skipped ones, so only
                                // the very first record bypasses the reference check.
                                if (gpsIndex != 0) {
                                    // Points within 0.03 degrees of the reference are stored on
                                    // both axes. Points 0.03 to 1 degree away are dropped but
                                    // become the new reference. Points 1 degree or more away are
                                    // dropped and leave the reference unchanged.
                                    if ((lats - latSaved_0) >= 0.03 ||//过滤跳线的点
                                            (lats - latSaved_0) <= -0.03 ||
                                            (lons - lngSaved_0) >= 0.03 ||//过滤跳线的点
                                            (lons - lngSaved_0) <= -0.03) {
                                        if ((lats - latSaved_0) >= 1 ||
                                                (lats - latSaved_0) <= -1 ||
                                                (lons - lngSaved_0) >= 1 ||
                                                (lons - lngSaved_0) <= -1) {
                                            //偏离过远的点不作为下一次筛选的参照点
                                            isUpdateSaved = false;
                                        }
                                    } else {//正常
                                        isAddSQLite = true;
                                    }
                                } else {
                                    isAddSQLite = true;
                                }
                                //保存的到数据库中
                                if (isAddSQLite) {
                                    SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                                    SportsMoveDataEn smdEn = new SportsMoveDataEn();
                                    smdEn.userId = userid;
                                    smdEn.deviceId = connectDevice;
                                    smdEn.sportMode = modeS;

                                    // The device start time is in seconds, and Date needs
                                    // milliseconds.
                                    Date date = new Date(byteArrayToLong(start_timestamp) * 1000);
                                    smdEn.startTime = SimpleDateFormatUtil.Y_M_dHms().format(date);
                                    smdEn.timestamp = String.valueOf(getTimeStamp2(smdEn.startTime));
                                    LogUtils.d("gy", "smdEn.startTime: " + smdEn.startTime);
                                    smdEn.sportsTime = sportsTimeS;
                                    // Each stored point carries the session mode, start time and
                                    // duration. The total columns are written as "0".
                                    smdEn.distance = "0";
                                    smdEn.calories = "0";
                                    smdEn.stepNum = "0";
                                    smdEn.stepFreq = "0";
                                    smdEn.heartRate = "0";
                                    smdEn.speed = "0";
                                    smdEn.pace = "0";

                                    // The sign is added only to the stored strings. Filtering
                                    // above compares unsigned magnitudes.
                                    if (LatLgS.equals("S")) {
                                        latS = "-" + latS;
                                    }
                                    if (LotLgS.equals("W")) {
                                        lotS = "-" + lotS;
                                    }
                                    smdEn.lat = latS;
                                    smdEn.lng = lotS;

                                    sqLiteUtil.saveSportsData(smdEn);

                                    // Progress is reported every 300 records, and only when that
                                    // record is stored. progress/2+49 maps 0..100 onto 49..99.
                                    // Example: 300 of 1200 gives 25, then 12+50-1 = 61. The final
                                    // message sends 100.
                                    int progress = (int) (((float) indexNum / (float) total_num) * 100f);
                                    if ((indexNum % 300) == 0) {
                                        Message msg = Message.obtain();
                                        msg.what = 1101;
                                        Bundle data = new Bundle();
                                        data.putBoolean("isGPSData", false);
                                        data.putInt("progress", progress / 2 + 50 - 1);//总数据的50%开始
                                        msg.setData(data);
                                        mHandler.sendMessage(msg);
                                        SystemClock.sleep(10);
                                    }
                                }//if (isAddSQLite) {
                                if (isUpdateSaved) {
                                    lngSaved_0 = lons;
                                    latSaved_0 = lats;
                                }
                            }
                            lngS_0 = lons;
                            latS_0 = lats;
                            whileIndex = whileIndex + 12;
                            gpsIndex++;

                        }//while (whileIndex < gpsData.length) {
                    } else {
                        //不存在GPS
                        LogUtils.e("gy", "gpsLengthL == 0, not GPS data 没有GPS数据");
                        // A session without usable GPS still gets one row, with lat and lng "0",
                        // so the session itself is recorded.
                        SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                        SportsMoveDataEn smdEn = new SportsMoveDataEn();
                        smdEn.userId = userid;
                        smdEn.deviceId = connectDevice;
                        smdEn.sportMode = modeS;
                        Date date = new Date(byteArrayToLong(start_timestamp) * 1000);
                        smdEn.startTime = SimpleDateFormatUtil.Y_M_dHms().format(date);
                        smdEn.timestamp = String.valueOf(getTimeStamp2(smdEn.startTime));
                        LogUtils.d("gy", "smdEn.startTime: " + smdEn.startTime);
                        smdEn.sportsTime = sportsTimeS;
                        smdEn.distance = "0";
                        smdEn.calories = "0";
                        smdEn.stepNum = "0";
                        smdEn.stepFreq = "0";
                        smdEn.heartRate = "0";
                        smdEn.speed = "0";
                        smdEn.pace = "0";
                        smdEn.lat = "0";
                        smdEn.lng = "0";
                        sqLiteUtil.saveSportsData(smdEn);

                    }
                    //心跳率的数据
                    long heartData_start = 59 + gpsLengthL;
                    if (heartData_start + heartRateLengthL <= dataLength && heartRateLengthL > 0) {
                        byte[] heartRateData = new byte[(int) heartRateLengthL];
                        System.arraycopy(subData, (int) heartData_start, heartRateData, 0, (int) heartRateLengthL);
                        whileIndex = 0;
                        // Each byte is one heart-rate sample.
                        while (whileIndex < heartRateData.length) {
                            indexNum = indexNum + 1;
                            heartRateIndex++;
                            {
                                int progress = (int) (((float) indexNum / (float) total_num) * 100f);
                                if ((indexNum % 300) == 0) {
                                    Message msg = Message.obtain();
                                    msg.what = 1101;
                                    Bundle data = new Bundle();
                                    data.putBoolean("isGPSData", false);
                                    data.putInt("progress", progress / 2 + 50 - 1);//总数据的50%开始
                                    msg.setData(data);
                                    mHandler.sendMessage(msg);
                                    SystemClock.sleep(10);
                                }
                            }
                            int hearRateInt = heartRateData[whileIndex] & 0xff; //byte -》 int;
                            // Both conversions yield the same 0..255 value.
                            if (Build.VERSION.SDK_INT >= 26) {
                                hearRateInt = Byte.toUnsignedInt(heartRateData[whileIndex]);
                            }
                            // Zero samples are not stored, but heartRateIndex has already
                            // advanced, so stored rows keep their sample position in indexNum.
                            if (hearRateInt != 0) { //存入数据库
                                String dateS = SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(start_timestamp) * 1000));

                                SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                                SportsHeartRateDataEn smhrdEn = new SportsHeartRateDataEn();
                                smhrdEn.userId = userid;
                                smhrdEn.deviceId = connectDevice;
                                smhrdEn.sportMode = modeS;
                                // Every sample gets the session start time. Its order is carried
                                // only by indexNum.
                                smhrdEn.timestamp = String.valueOf(getTimeStamp2(dateS));
                                smhrdEn.heartRate = String.valueOf(hearRateInt);
                                smhrdEn.indexNum = String.valueOf(heartRateIndex);
                                sqLiteUtil.saveSportsHeartRateData(smhrdEn);
                                whileIndex = whileIndex + 1;
                            } else {
                                whileIndex = whileIndex + 1;
                            }
                        }
                    }


                    long airData_start = heartData_start + heartRateLengthL;
                    if (airData_start + airPressureLengthL <= dataLength && airPressureLengthL > 0) {//气压数据
                        byte[] airPressureData = new byte[(int) airPressureLengthL];
                        System.arraycopy(subData, (int) airData_start, airPressureData, 0, (int) airPressureLengthL);
                        //保存气压到数据库
                        whileIndex = 0;
                        // Each pressure value is 4 bytes, divided by 100. Example: 101325 gives
                        // 1013.25.
                        while (whileIndex < airPressureData.length) {
                            indexNum = indexNum + 1;
                            airPressureIndex++;
                            {
                                int progress = (int) (((float) indexNum / (float) total_num) * 100f);
                                if ((indexNum % 300) == 0) {
                                    Message msg = Message.obtain();
                                    msg.what = 1101;
                                    Bundle data = new Bundle();
                                    data.putBoolean("isGPSData", false);
                                    data.putInt("progress", progress / 2 + 50 - 1);//总数据的50%开始
                                    msg.setData(data);
                                    mHandler.sendMessage(msg);
                                    SystemClock.sleep(10);
                                }
                            }

                            byte[] airPressureb = new byte[]{airPressureData[whileIndex], airPressureData[whileIndex + 1], airPressureData[whileIndex + 2], airPressureData[whileIndex + 3]};
                            LogUtils.d("gy", "airP parseStringHex: " + HexString.parseStringHex(airPressureb));
                            String airPressureS = String.valueOf(byteArrayToLong(airPressureb));
                            float airPressureF = Float.valueOf(airPressureS) / 100;
                            LogUtils.d("gy", "smdEn.airPS: " + airPressureF);
                            // Zeros are left out of the comma-separated series, which always ends
                            // with a trailing comma.
                            if (airPressureF != 0) {
                                appendAirPa = appendAirPa + airPressureF + ",";
                            }
                            whileIndex = whileIndex + 4;
                        }
                        {
                            // The whole series is saved as one row stamped with the session start,
                            // then appendAirPa is cleared for the next record.
                            String dateS = SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(start_timestamp) * 1000));

                            SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                            AirPerssureEn smdEn = new AirPerssureEn();
                            smdEn.userId = userid;
                            smdEn.deviceId = connectDevice;
                            smdEn.date = dateS;
                            smdEn.timestamp = String.valueOf(getTimeStamp2(smdEn.date));
                            smdEn.pa = appendAirPa;
                            sqLiteUtil.saveAirPressureData(smdEn);
                            appendAirPa = "";
                        }
                    }

                    LogUtils.i("gy", "gps data nums: " + gpsIndex);
                    LogUtils.i("gy", "heartRate data nums: " + heartRateIndex);
                    LogUtils.i("gy", "airPressure data nums: " + airPressureIndex);

                    // isGPSData is true whenever the GPS length after clamping is positive, even
                    // if every point was filtered out.
                    boolean gpsTime = false;
                    if (gpsLengthL > 0) {
                        gpsTime = true;
                    }

                    Message msg = Message.obtain();
                    msg.what = 1101;
                    Bundle data = new Bundle();
                    data.putBoolean("isGPSData", gpsTime);
                    data.putInt("progress", 100);
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                    SystemClock.sleep(10);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("gye", "cmdSynchronizationSportsRe Exception: " + e.getMessage());
                }

                Looper.myLooper().quitSafely();
                Looper.loop();

            }
        }).start();
    }

    /**
     * Returns the exact string sent, so the caller can match the reply.
     */
    public String cmdGet69() {
        String getCmd = "GET,69,";
        sendBtCmd(getCmd);
        return getCmd;
    }

    /**
     * 气压数据
     * //[0,10] cmd
     * //[11,14] 该记录的时间戳
     * //[15,...] 气压数据，每 4 个字节一个值
     */
    public void cmdSynchronizationAirPressureRe(byte[] datas) {
        LogUtils.i("gy", "HexString AirPressureRe data: " + HexString.parseStringHex(datas));
        try {
            byte[] cmdRe = new byte[11];
            System.arraycopy(datas, 0, cmdRe, 0, 11);
            String cmdReStr = new String(cmdRe, "US-ASCII");
            LogUtils.d("gy", "AirPressureRe cmdReStr: " + cmdReStr);

            //Data下标[11,14] 时间戳（秒）
            byte[] timestamp = new byte[4];
            timestamp[0] = datas[11];
            timestamp[1] = datas[12];
            timestamp[2] = datas[13];
            timestamp[3] = datas[14];

            String dateS = String.valueOf(byteArrayToLong(timestamp));
            LogUtils.d("gy", "dateS ToLong: " + dateS);

            // Records older than 15 days are dropped. This return also skips the listener call at
            // the end.
            if (isCurrentDateGreaterRecordDate15Day(byteArrayToLong(timestamp) * 1000)) {
                return; // 超过 15 天的数据舍弃
            }

            String userid = SmuuApplication.getApplication().getUserAccount();
            if (userid.equals("")) {
                userid = "000000";
            }

            String connectDevice = SmuuApplication.getApplication().getConnectDevice();
            if (connectDevice.equals("")) {
                connectDevice = "000000";
            }

            int indexNum = 0;
            // Unlike the sports parser, zero samples are kept here.
            for (int i = 15; i < datas.length; ) {
                byte[] airPs = new byte[4];
                airPs[0] = datas[i];
                airPs[1] = datas[i + 1];
                airPs[2] = datas[i + 2];
                airPs[3] = datas[i + 3];
                String airPressureS = String.valueOf(byteArrayToLong(airPs));
                float airPressureF = Float.valueOf(airPressureS) / 100;
                appendAirPa = appendAirPa + airPressureF + ",";

                i += 4;
                indexNum++;
            }
            LogUtils.i("gy", "indexNum: " + indexNum);
            LogUtils.e("gy", "appendAirPa: " + appendAirPa);
            // With no samples, nothing is saved and the listener is not notified. This holds
            // unless appendAirPa still holds values from an earlier parse.
            if (appendAirPa.equals("")) {
                return;
            }

            String dateS2 = SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(timestamp) * 1000));
            // Only the date part before the space is stored in date. The full date-time string
            // goes into the JSON below.
            String[] date = dateS2.split(" ");

            SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
            AirPerssureEn smdEn = new AirPerssureEn();
            smdEn.userId = userid;
            smdEn.deviceId = connectDevice;
            // Here timestamp holds the raw device seconds, not a value from getTimeStamp2 as in
            // the sports parser.
            smdEn.timestamp = dateS;
            smdEn.date = date[0];
            smdEn.pa = appendAirPa;
            sqLiteUtil.saveAirPressureData(smdEn);
            appendAirPa = "";
            LogUtils.d("gy", "smdEn.date: " + smdEn.date);
            //封装成为 JSON 保存直接发送出去
            JSONObject jsonObj = new JSONObject();
            JSONArray arrayObj = new JSONArray();
            JSONObject jsonObjA = new JSONObject();
            jsonObjA.put("date", dateS2);
            jsonObjA.put("timestamp", smdEn.timestamp);
            jsonObjA.put("pa", smdEn.pa);

            arrayObj.put(jsonObjA);
            jsonObj.put("userid", smdEn.userId);
            jsonObj.put("deviceid", smdEn.deviceId);
            jsonObj.put("array", arrayObj);
            // The same single-entry record is passed on as JSON under "GET,69".
            analyticalDataCallBackJsonObject("GET,69", jsonObj);

        } catch (Exception e) {
            LogUtils.e("gye", "cmdSynchronizationAirPressureRe Exception: " + e.getMessage());
            e.printStackTrace();
        }
        //通知监听者气压数据已处理
        if (onUpdateSyncDataGets != null) {
            onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_69, null);
        }
    }

    public String cmdGet70(int getTime) {
        // getTime is appended as a decimal number after "GET,70,".
        String getCmd = "GET,70," + getTime;//根据时间戳请求数据
        sendBtCmd(getCmd);

        return getCmd;
    }

    public void cmdSynchronizationDivingRe(byte[] data) {
        // A reply of 12 bytes or fewer carries no dive record. The listener is told with a null
        // message, and no thread is started.
        if (data.length <= 12) {
            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_70,null);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This gives the worker thread its own Looper, which the Looper.loop() call at the
                // end of run() needs. Each run uses a new thread, so prepare() is called only once
                // per thread.
                Looper.prepare();
                // dateStr is declared outside the try so that the message sent after the catch can
                // still read it.
                String dateStr = "";
                try {
                    // GET,70
                    String cmdReStr;
                    // The first 11 bytes are the ASCII command echo and are only logged. Field
                    // parsing starts at offset 11.
                    byte[] bytesCmdRe = new byte[11];
                    System.arraycopy(data, 0, bytesCmdRe, 0, 11);
                    cmdReStr = new String(bytesCmdRe, "US-ASCII");
                    LogUtils.d("gy", "DivingRe cmdReStr: " + cmdReStr);
                    // 日期
                    byte[] dateBytes = new byte[4];
                    long date;
                    dateBytes[0] = data[11];
                    dateBytes[1] = data[12];
                    dateBytes[2] = data[13];
                    dateBytes[3] = data[14];
                    // The record time is in seconds since the epoch. Both the summary and each
                    // sample store it as text in timestamp, and it is multiplied by 1000 wherever
                    // a Date is built.
                    date = byteArrayToLong(dateBytes);
                    dateStr = String.valueOf(date);

                    // 时间长度 3
                    byte[] timeLongBytes = new byte[3];
                    timeLongBytes[0] = data[15];
                    timeLongBytes[1] = data[16];
                    timeLongBytes[2] = data[17];
                    long timeLong = byteArrayToLong(timeLongBytes);
                    String timeLongS = String.valueOf(timeLong);

                    // 纬度 4
                    byte[] latBytes = new byte[4];
                    double latLong;
                    latBytes[0] = data[18];
                    latBytes[1] = data[19];
                    latBytes[2] = data[20];
                    latBytes[3] = data[21];
                    // 经度 4
                    byte[] lonBytes = new byte[4];
                    double lonLong;
                    lonBytes[0] = data[22];
                    lonBytes[1] = data[23];
                    lonBytes[2] = data[24];
                    lonBytes[3] = data[25];

                    // 球面方向 1。南北
                    byte[] nsBytes = new byte[1];
                    nsBytes[0] = data[26];
                    // 球面方向 1。东西
                    byte[] ewBytes = new byte[1];
                    ewBytes[0] = data[27];
                    // 经纬度计算
                    String lon;
                    String lat;

                    // 上升最大速度 2
                    byte[] maxComeupSpeedBytes = new byte[2];
                    maxComeupSpeedBytes[0] = data[28];
                    maxComeupSpeedBytes[1] = data[29];
                    long maxComeupSpeed = byteArrayToLong(maxComeupSpeedBytes);
                    // This is long division, so the tenths digit is dropped. A raw 57 is stored as
                    // "5". The depth samples below use / 10f instead and keep "5.7".
                    String maxComeupSpeedS = String.valueOf(maxComeupSpeed / 10);

                    // 下潜最大速度 2
                    byte[] maxDiveSpeedBytes = new byte[2];
                    maxDiveSpeedBytes[0] = data[30];
                    maxDiveSpeedBytes[1] = data[31];
                    long maxDiveSpeed = byteArrayToLong(maxDiveSpeedBytes);
                    String maxDiveSpeedS = String.valueOf(maxDiveSpeed / 10);

                    // 在水时间 3
                    byte[] waterStayTimeBytes = new byte[3];
                    waterStayTimeBytes[0] = data[32];
                    waterStayTimeBytes[1] = data[33];
                    waterStayTimeBytes[2] = data[34];
                    long waterStayTime = byteArrayToLong(waterStayTimeBytes);
                    String waterStayTimeS = String.valueOf(waterStayTime);
                    // 重要等级警告
                    byte[] majorWarningbytes = new byte[1];
                    majorWarningbytes[0] = data[35];
                    long majorWarningLong = byteArrayToLong(majorWarningbytes);
                    String majorWarningS = String.valueOf(majorWarningLong);
                    // 普通等级警告
                    byte[] ordinaryWarningbytes = new byte[1];
                    ordinaryWarningbytes[0] = data[36];
                    long ordinaryWarningLong = byteArrayToLong(ordinaryWarningbytes);
                    String ordinaryWarningS = String.valueOf(ordinaryWarningLong);
                    // 安全停留深度
                    byte[] safeStayDepthBytes = new byte[2];
                    safeStayDepthBytes[0] = data[37];
                    safeStayDepthBytes[1] = data[38];
                    long safeStayDepth = byteArrayToLong(safeStayDepthBytes);
                    String safeStayDepthS = String.valueOf(safeStayDepth);
                    // 安全停留时间
                    byte[] safeStayTimeBytes = new byte[3];
                    safeStayTimeBytes[0] = data[39];
                    safeStayTimeBytes[1] = data[40];
                    safeStayTimeBytes[2] = data[41];
                    long safeStayTime = byteArrayToLong(safeStayTimeBytes);
                    String safeStayTimeS = String.valueOf(safeStayTime);

                    latLong = byteArrayToLong(latBytes);
                    lonLong = byteArrayToLong(lonBytes);

                    LogUtils.e("gy", "HexStr lat: " + HexString.parseStringHex(latBytes));
                    LogUtils.e("gy", "HexStr lon: " + HexString.parseStringHex(lonBytes));

                    String ns = new String(nsBytes, "US-ASCII");
                    String ew = new String(ewBytes, "US-ASCII");
                    // 计算经纬度
                    int intPart = (int) latLong / 1000000;
                    // The remainder stays in minutes times 10000, so dividing by 600000 both
                    // converts minutes to degrees and removes the 10000 scale.
                    double decimalPart = latLong % 1000000;
                    double num = (intPart + (decimalPart / 600000.0));
                    intPart = (int) lonLong / 1000000;
                    decimalPart = lonLong % 1000000;
                    double num2 = (intPart + (decimalPart / 600000.0));
                    lat = String.format(Locale.ENGLISH, "%.6f", num);
                    lon = String.format(Locale.ENGLISH, "%.6f", num2);

                    LogUtils.d("gy", "DivingRe dateS ToLong: " + dateStr);
                    LogUtils.d("gy", "DivingRe timeLongS ToLong: " + timeLongS);
                    LogUtils.e("gy", "DivingRe lat: " + lat);
                    LogUtils.e("gy", "DivingRe lon: " + lon);
                    LogUtils.e("gy", "DivingRe latD: " + num);
                    LogUtils.e("gy", "DivingRe lonD: " + num2);
                    LogUtils.d("gy", "DivingRe ns: " + ns);
                    LogUtils.d("gy", "DivingRe ew: " + ew);
                    LogUtils.d("gy", "DivingRe maxComeupSpeedS: " + maxComeupSpeedS);
                    LogUtils.d("gy", "DivingRe maxDiveSpeedS: " + maxDiveSpeedS);
                    LogUtils.d("gy", "DivingRe waterStayTimeS: " + waterStayTimeS);
                    LogUtils.d("gy", "DivingRe majorWarningStr: " + majorWarningS);
                    LogUtils.d("gy", "DivingRe ordinaryWarningStr: " + ordinaryWarningS);
                    LogUtils.d("gy", "DivingRe safeStayDepthS: " + safeStayDepthS);
                    LogUtils.d("gy", "DivingRe safeStayTimeS: " + safeStayTimeS);

                    String deviceAddress = SmuuApplication.getApplication().getConnectDevice();
                    String uid = SmuuApplication.getApplication().getUserAccount();
                    // Empty account or device values are stored as "000000", so the saved rows
                    // never have an empty userId or deviceId.
                    if (uid.equals("")) {
                        uid = "000000";
                    }
                    if (deviceAddress.equals("")) {
                        deviceAddress = "000000";
                    }

                    // 南北：北纬+，南纬-；东西：东经+，西经-。
                    String signedLat = lat;
                    // Only an ASCII 'S' or 'W' flips the sign. Any other byte, including a zero
                    // byte, leaves the coordinate positive. The sign is added to the formatted
                    // text, so it is parsed back with Double.parseDouble below.
                    if (ns.equals("S")) {
                        signedLat = "-" + lat;
                    }

                    String signedLon = lon;
                    if (ew.equals("W")) {
                        signedLon = "-" + lon;
                    }

                    // Returning here leaves run() itself, so for a record this check rejects,
                    // nothing is saved, no analysis file is written, the 1170 message is not sent
                    // and Looper.loop() is never reached. The value is multiplied by 1000 because
                    // the device sends seconds.
                    if(isCurrentDateGreaterRecordDate15Day(date*1000)){
                        return;
                    }

                    Location location = new Location("gps");  // Or use LocationManager.GPS_PROVIDER
                    location.setLatitude(Double.parseDouble(signedLat));
                    location.setLongitude(Double.parseDouble(signedLon));

                    LocationAndGeocoderUtil locationAndGeocoderUtil = LocationAndGeocoderUtil.getInstance(context);
                    String[] addressS = locationAndGeocoderUtil.getLocationAddress(location, true);
                    //保存到数据库
                    SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                    DivingEn divingEn = new DivingEn();
                    divingEn.userId = uid;
                    divingEn.deviceId = deviceAddress;
                    divingEn.date = SimpleDateFormatUtil.Y_M_d().format(new Date(date * 1000));
                    divingEn.timestamp = dateStr;
                    divingEn.timeLong = timeLongS;
                    divingEn.lat = signedLat;
                    divingEn.lng = signedLon;
                    // Only the first element of the array returned by the geocoder helper is kept.
                    divingEn.address = addressS[0];

                    divingEn.maxComeupSpeed = maxComeupSpeedS;
                    divingEn.maxDiveSpeed = maxDiveSpeedS;
                    divingEn.waterStayTime = waterStayTimeS;
                    divingEn.majorWarning = majorWarningS;
                    divingEn.ordinaryWarning = ordinaryWarningS;
                    divingEn.safeStayDepth = safeStayDepthS;
                    divingEn.safeStayTime = safeStayTimeS;

                    int indexNum = 0;
                    boolean b = sqLiteUtil.saveDivingData(divingEn, false);
                    StringBuilder log = new StringBuilder();
                    // Samples are written only when the dive summary row was saved. They are
                    // linked to it by the same uid, deviceAddress and timestamp, dateStr.
                    if (b) {
                        int i = 42;
                        // 计算深度和水温
                        while (i < data.length) {
                            byte[] divingDepthBytesL = new byte[2];
                            long divingDepthLong;
                            divingDepthBytesL[0] = data[i];
                            divingDepthBytesL[1] = data[i + 1];
                            divingDepthLong = byteArrayToLong(divingDepthBytesL);

                            byte[] temperatureBytesL = new byte[1];
                            long temperatureLong;
                            temperatureBytesL[0] = data[i + 2];
                            temperatureLong = byteArrayToLong(temperatureBytesL);

                            String diving_depthS = String.valueOf(divingDepthLong / 10f);
                            String temperatureS = String.valueOf(temperatureLong);

                            LogUtils.d("gy", "divS ToLong diving_depthS : " + diving_depthS);
                            LogUtils.d("gy", "divS ToLong temperatureS : " + temperatureS);

                            SQLiteUtil sqLiteUtil2 = new SQLiteUtil(context);
                            DivingDepthWaterTemperatureEn divingDepthWaterTemperatureEn = new DivingDepthWaterTemperatureEn();
                            divingDepthWaterTemperatureEn.userId = uid;
                            divingDepthWaterTemperatureEn.deviceId = deviceAddress;
                            divingDepthWaterTemperatureEn.timestamp = dateStr;
                            divingDepthWaterTemperatureEn.divingDepth = diving_depthS;
                            divingDepthWaterTemperatureEn.waterTemperature = temperatureS;
                            // indexNum is 1-based and counts samples in the order the device sent
                            // them.
                            indexNum++;
                            divingDepthWaterTemperatureEn.indexNum = String.valueOf(indexNum);
                            sqLiteUtil2.saveDivingDepthWaterTemperatureData(divingDepthWaterTemperatureEn);
                            log.append("depth: ").append(diving_depthS).append("\n")
                                    .append("temperature: ").append(temperatureS).append("\n");

                            i = i + 3;
                        }
                    }
                    LogUtils.i("gy", "diving indexNum: " + indexNum);

                    String analyze_70 = "log date = " + SimpleDateFormatUtil.Y_M_dHms().format(Calendar.getInstance().getTime())
                                    + "\nHexString = " + HexString.parseStringHex(data) + "\ndate = "
                                    + dateStr + "\ntimeLong = "
                                    + timeLongS + "\nlatD = "
                                    + num + "\nlonD = "
                                    + num2 + "\nlat = "
                                    + lat + "\nlon = "
                                    + lon + "\nns = "
                                    + ns + "\new = "
                                    + ew + "\nmaxComeupSpeed = "
                                    + maxComeupSpeedS + "\nmaxDiveSpeed = "
                                    + maxDiveSpeedS + "\nwaterStayTime = "
                                    + waterStayTimeS + "\nmajorWarning = "
                                    + majorWarningS + "\nordinaryWarning = "
                                    + ordinaryWarningS + "\nsafeStayDepth = "
                                    + safeStayDepthS + "\nsafeStayTime = "
                                    + safeStayTimeS + "\ndata = \n["
                                    + log.toString() + "]\n\n";

                    // The raw hex, the decoded fields and every sample are written to the
                    // GPS/analyze_70.txt file together.
                    FileUtil.saveFile2(context, analyze_70, "GPS", "analyze_70.txt", 0);

                } catch (Exception e) {
                    LogUtils.e("gye", "cmdSynchronizationDivingRe Exception: " + e.getMessage());
                    e.printStackTrace();
                }

                // This is also reached after a caught exception. In that case the message carries
                // whatever dateStr held when parsing stopped, which can be the initial "".
                Message message = Message.obtain();
                message.what = 1170;
                message.obj = dateStr;
                mHandler.sendMessage(message);

                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Sends "GET,71," followed by time, unchanged, and returns the exact text that was sent.
     */
    public String cmdGet71(int time) {
        String cmd = "GET,71," + time;
        sendBtCmd(cmd);
        return cmd;
    }

	/** 71 钓鱼数据 同步-接收，数据后面追加了气压数据
	 *	0-10 指令头
	 *	11-14 日期 4byte
	 *	15-17 时分秒 3byte
	 *	18-21 纬度 4byte
	 *	22-25 经度 4byte
	 *	26 南北纬 1byte（ASCII）
	 *	27 东西经 1byte（ASCII）
	 *	28 钓鱼指数 1byte
	 *	29-32 相对气压 4byte
	 *	33 钓鱼深度 1byte
	 *	34-36 甩杆次数 3byte
	 *	37-40 气压长度 4byte
	 *	41-44 GPS长度 4byte
	 *	45 当天最高气温 1byte
	 *	46 当天最低气温 1byte
	 *	47-50 当天最高气压 4byte（/100）
	 *	51-54 当天最低气压 4byte（/100）
	 *	55 起 每4byte一个气压点（/100）
	 */
	public void cmdSynchronizationFishingRe(byte[] bs){
		if(bs.length > 12){
			//接收到的数据需要在开线程里面跑
			new Thread(new Runnable() {
				@Override
				public void run() {
					// run() ends in Looper.loop(), which does not return until this thread's
					// looper is quit.
					Looper.prepare();

					String dateS = "";
					try {
						byte[] byte_cmdRe = new byte[11];
						System.arraycopy(bs, 0, byte_cmdRe, 0, byte_cmdRe.length);
						// The 11-byte header is decoded only for logging.
						String cmdReStr = new String(byte_cmdRe, "US-ASCII");
						LogUtils.d("gy", "FishingRe cmdReStr: " + cmdReStr);

						byte[] byte_date = new byte[4];
						byte_date[0] = bs[11];
						byte_date[1] = bs[12];
						byte_date[2] = bs[13];
						byte_date[3] = bs[14];
						dateS = String.valueOf(byteArrayToLong(byte_date));

						byte[] byte_time = new byte[3];
						byte_time[0] = bs[15];
						byte_time[1] = bs[16];
						byte_time[2] = bs[17];
						String timeLongS = String.valueOf(byteArrayToLong(byte_time));


						byte[] byte_lat = new byte[4];
						byte_lat[0] = bs[18];
						byte_lat[1] = bs[19];
						byte_lat[2] = bs[20];
						byte_lat[3] = bs[21];

						byte[] byte_lon = new byte[4];
						byte_lon[0] = bs[22];
						byte_lon[1] = bs[23];
						byte_lon[2] = bs[24];
						byte_lon[3] = bs[25];

						byte[] byte_ns = new byte[1];
						byte[] byte_ew = new byte[1];
						byte_ns[0] = bs[26];
						byte_ew[0] = bs[27];

						byte[] byte_fishing_exponent = new byte[1];
						byte_fishing_exponent[0] = bs[28];
						String fishing_exponentS = String.valueOf(byteArrayToLong(byte_fishing_exponent));

						byte[] byte_fit_airPressure = new byte[4];
						byte_fit_airPressure[0] = bs[29];
						byte_fit_airPressure[1] = bs[30];
						byte_fit_airPressure[2] = bs[31];
						byte_fit_airPressure[3] = bs[32];
						String fit_airPressureS = String.valueOf(byteArrayToLong(byte_fit_airPressure));

						byte[] byte_fishing_depth = new byte[1];
						byte_fishing_depth[0] = bs[33];
						String fishing_depthS = String.valueOf(byteArrayToLong(byte_fishing_depth));

						byte[] byte_throwing_rod_num = new byte[3];
						byte_throwing_rod_num[0] = bs[34];
						byte_throwing_rod_num[1] = bs[35];
						byte_throwing_rod_num[2] = bs[36];
						String throwing_rod_numS = String.valueOf(byteArrayToLong(byte_throwing_rod_num));

						byte[] byte_airPressure_length = new byte[4];
						byte_airPressure_length[0] = bs[37];
						byte_airPressure_length[1] = bs[38];
						byte_airPressure_length[2] = bs[39];
						byte_airPressure_length[3] = bs[40];
						long airPressure_lengthL = byteArrayToLong(byte_airPressure_length);

						byte[] byte_gps_length = new byte[4];
						byte_gps_length[0] = bs[41];
						byte_gps_length[1] = bs[42];
						byte_gps_length[2] = bs[43];
						byte_gps_length[3] = bs[44];
						long gps_lengthL = byteArrayToLong(byte_gps_length);

						byte[] byte_highest_temperatures = new byte[1];
						byte_highest_temperatures[0] = bs[45];
						String highest_temperaturesS = String.valueOf(byteArrayToLong(byte_highest_temperatures));


						byte[] byte_lowest_temperatures = new byte[1];
						byte_lowest_temperatures[0] = bs[46];
						String lowest_temperaturesS = String.valueOf(byteArrayToLong(byte_lowest_temperatures));

						byte[] byte_highest_airPressures = new byte[4];
						byte_highest_airPressures[0] = bs[47];
						byte_highest_airPressures[1] = bs[48];
						byte_highest_airPressures[2] = bs[49];
						byte_highest_airPressures[3] = bs[50];
						// The raw value is divided by 100 as a float, so raw 101325 becomes
						// "1013.25".
						String highest_airPressuresS = String.valueOf(byteArrayToLong(byte_highest_airPressures)/100f);

						byte[] byte_lowest_airPressures = new byte[4];
						byte_lowest_airPressures[0] = bs[51];
						byte_lowest_airPressures[1] = bs[52];
						byte_lowest_airPressures[2] = bs[53];
						byte_lowest_airPressures[3] = bs[54];
						String lowest_airPressuresS = String.valueOf(byteArrayToLong(byte_lowest_airPressures)/100f);

						double lat = byteArrayToLong(byte_lat); //转化int值的byte数组为long
						double lon = byteArrayToLong(byte_lon);

						LogUtils.e("gy","HexStr lat: "+ HexString.parseStringHex(byte_lat));
						LogUtils.e("gy","HexStr lon: "+HexString.parseStringHex(byte_lon));
						String ns = new String(byte_ns, "US-ASCII");
						String ew = new String(byte_ew, "US-ASCII");
						//度分格式：整数部分为度，余下部分为分（乘以10^4）
						int latN = (int) lat / 1000000;
						int lonN = (int) lon / 1000000;

						// Degree-minute to decimal degrees. For raw 22345678: latN = 22, remainder
						// 345678 is 34.5678 minutes times 10^4, and 345678 / 600000.0 gives
						// 0.576130, so the result is 22.576130.
						lat = latN + (lat%1000000)/600000.0D;
						lon = lonN + (lon%1000000)/600000.0D;
						String latS = String.format(Locale.ENGLISH,"%.6f",lat);
						String lonS = String.format(Locale.ENGLISH,"%.6f",lon);

						LogUtils.d("gy", "FishingRe dateS ToLong: " + dateS);
						LogUtils.d("gy", "FishingRe timeLongS ToLong: " + timeLongS);
						LogUtils.e("gy","FishingRe lat: "+latS);
						LogUtils.e("gy","FishingRe lon: "+lonS);
						LogUtils.e("gy","FishingRe latD: "+lat);
						LogUtils.e("gy","FishingRe lonD: "+lon);
						LogUtils.d("gy","FishingRe ns: "+ns);
						LogUtils.d("gy","FishingRe ew: "+ew);
						LogUtils.d("gy","FishingRe fishing_exponentS: "+fishing_exponentS);
						LogUtils.d("gy","FishingRe fit_airPressureS: "+fit_airPressureS);
						LogUtils.d("gy","FishingRe fishing_depthS: "+fishing_depthS);
						LogUtils.d("gy","FishingRe throwing_rod_numS: "+throwing_rod_numS);
						LogUtils.d("gy","FishingRe airPressure_lengthL: "+airPressure_lengthL);
						LogUtils.d("gy","FishingRe gps_lengthL: "+gps_lengthL);
						LogUtils.d("gy","FishingRe highest_temperaturesS: "+highest_temperaturesS);
						LogUtils.d("gy","FishingRe lowest_temperaturesS: "+lowest_temperaturesS);
						LogUtils.d("gy","FishingRe highest_airPressuresS: "+highest_airPressuresS);
						LogUtils.d("gy","FishingRe lowest_airPressuresS: "+lowest_airPressuresS);

						String des = new StringBuilder()
								.append("log date = ").append(SimpleDateFormatUtil.Y_M_dHms().format(Calendar.getInstance().getTime())).append("\n")
								.append("HexString = ").append(HexString.parseStringHex(bs)).append("\n")
								.append("date = ").append(dateS).append("\n")
								.append("timeLong = ").append(timeLongS).append("\n")
								.append("latD = ").append(lat).append("\n")
								.append("lonD = ").append(lon).append("\n")
								.append("lat = ").append(latS).append("\n")
								.append("lon = ").append(lonS).append("\n")
								.append("ns = ").append(ns).append("\n")
								.append("ew = ").append(ew).append("\n")
								.append("fishing_exponent = ").append(fishing_exponentS).append("\n")
								.append("fit_airPressure = ").append(fit_airPressureS).append("\n")
								.append("fishing_depth = ").append(fishing_depthS).append("\n")
								.append("throwing_rod_num = ").append(throwing_rod_numS).append("\n")
								.append("airPressure_length = ").append(airPressure_lengthL).append("\n")
								.append("gps_lengthL = ").append(gps_lengthL).append("\n")
								.append("highest_temperatures = ").append(highest_temperaturesS).append("\n")
								.append("lowest_temperatures = ").append(lowest_temperaturesS).append("\n")
								.append("highest_airPressures = ").append(highest_airPressuresS).append("\n")
								.append("lowest_airPressures = ").append(lowest_airPressuresS).append("\n\n")
								.toString();
						// The text dump is written before the range check, so frames that are not
						// stored are still logged.
						FileUtil.saveFile2(context,des,"GPS","analyze_71.txt",Context.MODE_PRIVATE);

						long end3 = airPressure_lengthL;
						int indexNum = 0;
						// The pressure length is a byte count, 4 bytes per point from offset 55. A
						// length of 12 gives 3 points from bytes 55..66, and the whole block must
						// fit in the frame or no points are read.
						if(55 + end3 <= bs.length) {//增加判断条件，防止数组越界
							for (int i = 55; i < 55 + end3; i += 4) {
								byte[] byte_airPressure = new byte[4];
								byte_airPressure[0] = bs[i];
								byte_airPressure[1] = bs[i + 1];
								byte_airPressure[2] = bs[i + 2];
								byte_airPressure[3] = bs[i + 3];
								// Each point is raw/100 and is followed by a comma. Raw 101325 and
								// 101280 give "1013.25,1012.8,".
								String airPressureS = String.valueOf(Float.valueOf(String.valueOf(byteArrayToLong(byte_airPressure))) / 100f);
								indexNum++;
								appendFishingAirPressure = appendFishingAirPressure + airPressureS + ",";
							}
						}

						LogUtils.i("gy", "finish indexNum: " + indexNum);
						LogUtils.e("gy", "appendFishing: " + appendFishingAirPressure);

						String deviceId = SmuuApplication.getApplication().getConnectDevice();
						String userId = SmuuApplication.getApplication().getUserAccount();
						// An empty account or device is stored as "000000".
						userId = userId.equals("") ? "000000" : userId;
						deviceId = deviceId.equals("") ? "000000" : deviceId;
						// The hemisphere is applied as a sign on the formatted text. Only exact
						// "S" or "W" makes a value negative, and any other byte leaves it
						// positive.
						latS = ns.equals("S") ? "-"+latS : latS;
						lonS = ew.equals("W") ? "-"+lonS : lonS;

						//数据时间超出保留时间时，不存入数据库
						boolean isGreater = isCurrentDateGreaterRecordDate15Day(byteArrayToLong(byte_date) * 1000L);
						if(isGreater){
							appendFishingAirPressure = "";
							return;
						}

						Location location = new Location(LocationManager.GPS_PROVIDER);
						location.setLatitude(Double.parseDouble(latS));
						location.setLongitude(Double.parseDouble(lonS));

						String[] locationAddress = LocationAndGeocoderUtil.getInstance(context).getLocationAddress(location,true);
						SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
						FishingEn fishingEn = new FishingEn();
						fishingEn.userId = userId;
						fishingEn.deviceId = deviceId;
						fishingEn.date = SimpleDateFormatUtil.Y_M_d().format(new Date(byteArrayToLong(byte_date) * 1000L));
						fishingEn.timestamp = dateS;
						fishingEn.timeLong = timeLongS;
						fishingEn.lat = latS;
						fishingEn.lng = lonS;
						fishingEn.address = locationAddress[0];
						fishingEn.fishing_exponent = fishing_exponentS;
						fishingEn.fishing_depth = fishing_depthS;
						fishingEn.fit_airPressure = fit_airPressureS;
						fishingEn.throwing_rod_num = throwing_rod_numS;
						fishingEn.airPressures = appendFishingAirPressure;
						fishingEn.airTemperatures = "";
						fishingEn.highest_temperatures = highest_temperaturesS;
						fishingEn.lowest_temperatures = lowest_temperaturesS;
						fishingEn.highest_airPressures = highest_airPressuresS;
						fishingEn.lowest_airPressures = lowest_airPressuresS;
						sqLiteUtil.saveFishingData(fishingEn);
						// This field collects points across calls and is cleared here, after
						// saveFishingData, and on the early return for old records. A frame that
						// throws leaves its points in place, and the next frame's points are
						// appended after them.
						appendFishingAirPressure = "";
					} catch (Exception e) {
						LogUtils.e("gye", "cmdSynchronizationDivingRe Exception: "+e.getMessage());
						e.printStackTrace();
					}

					// This message is sent after both a successful save and a caught exception,
					// with dateS left "" if the date was never read. The early return for
					// out-of-range records skips it and also skips Looper.loop().
					Message message = Message.obtain();
					message.what = 1171;
					message.obj = dateS;
					mHandler.sendMessage(message);
					Looper.myLooper().quitSafely();
					Looper.loop();
				}
			}).start();
		}else {//空数据无法处理

			// Frames of 12 bytes or fewer report GET_71 with null data.
			if(onUpdateSyncDataGets != null){
				onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_71, null);
			}
		}
	}


	/** 获取通讯录
	 *
	 */
	public String cmdGet72() {
		sendBtCmd( "GET,72," );
		return "GET,72,";
	}
	public void cmdGetContactsRe(String str) {
		try {
			String[] strs = str.split(",");
			JSONObject jsonObject = new JSONObject();
			// With 4 or fewer fields the listener still gets "{}".
			if (strs.length > 4) {
				JSONArray jsonArray = new JSONArray();
				//每个联系人占4项：名字在第1项，号码在第3项
				for (int i = 4; i < strs.length; i += 4) {
					String name = strs[i];
					String number = strs[i + 2];
					JSONObject jsonItem = new JSONObject();
					try {
						jsonItem.put("name", name);
						jsonItem.put("number", number);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					jsonArray.put(jsonItem);
				}
				try {
					jsonObject.put("arr",jsonArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (onUpdateSyncDataGets != null) {
				onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_72, jsonObject.toString());
			}
		}catch(Exception e){
			LogUtils.e("gye", "cmdGetContactsRe Exception: "+e.getMessage());
			e.printStackTrace();
		}
	}

	/** 获取围栏
	 *
	 */
	public String cmdGet73() {
		sendBtCmd("GET,73,");
		return  "GET,73,";
	}

	public void cmdGet73Re(String str) {
		String[] strs = str.split(",");
		// Labels start at the third field and replace the stored list. With 2 or fewer fields the
		// listener is not called.
		if (strs.length > 2) {
			String[] labels = Arrays.copyOfRange(strs,2,strs.length);
			List<String> slist = new ArrayList<>();
			for (String s : labels) {
				slist.add(s);
			}
			SmuuApplication.getApplication().setWallsLabels(slist);
			if(onUpdateSyncDataSets != null){
				onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_73,"");
			}
		}
	}

	/** 获取手表全部闹铃
	 *
	 */
	public boolean cmdGet76() {
		return  sendBtCmd("GET,76,");
	}

	public void cmdGet76Re(String[] strs) {
		JSONArray jsonArray = new JSONArray();
		if (strs.length > 2) {
			//第3位为null时代表当前没有闹钟列表
			if(strs[2].equals("null") || strs[2].equals("NULL")){
				SmuuApplication.getApplication().setRemindersEn(null);
			}else {
				try {
					for (int i = 2; i < strs.length; i++) {
						JSONObject jsonObject = new JSONObject();
						// Each alarm is one field with "|" separators, which are turned into
						// commas to get label, time, days, ring, type and flag. An entry with
						// fewer than six parts stops the loop, and the entries parsed before it
						// are kept.
						String a1 = strs[i].replace("|", ",");
						String[] strings = a1.split(",");
						jsonObject.put("label", strings[0]);
						jsonObject.put("time", strings[1]);
						jsonObject.put("days", strings[2]);
						jsonObject.put("ring", strings[3]);
						jsonObject.put("type", strings[4]);
						jsonObject.put("flag", strings[5]);
						jsonArray.put(jsonObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (onUpdateSyncDataSets != null) {
			String str = "";
			// The listener gets "" for no alarms, for the "null" reply and for a first entry that
			// fails to parse.
			if(jsonArray.length() > 0){
				str = jsonArray.toString();
			}
			onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_76, str);
		}
	}

	/** 获取心率
	 *
	 */
	public boolean cmdGet77() {
		return  sendBtCmd("GET,77,");
	}
	public void cmdGet77Re(String[] strs) {
		if (strs.length > 2) {
			Date d = new Date();
			String date = SimpleDateFormatUtil.Y_M_d().format(d);
			String time = SimpleDateFormatUtil.Hms().format(d);
			// The reading is stamped with the phone's current time, not a time from the watch.
			setLvdata(date, time, strs[2], true, 0,SMUU_DATA_GET_77);
			try {
				JSONObject jsonObject1 = new JSONObject();
				JSONArray jsonArrays = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("date_time", date + " " + time);
				jsonObject.put("timestamp", getTimeStamp2(date + " " + time));
				jsonObject.put("heart",strs[2]);
				jsonArrays.put(jsonObject);

				if (jsonArrays.length() > 0) {
					String userId = SmuuApplication.getApplication().getUserAccount();
					String deviceId = SmuuApplication.getApplication().getConnectDevice();
					jsonObject1.put("userid", userId);
					jsonObject1.put("deviceid", deviceId);
					jsonObject1.put("array", jsonArrays);
					analyticalDataCallBackJsonObject("GET,77",jsonObject1);
				}
			} catch (Exception e) {
				LogUtils.e("gy", "cmdGet77Re Exception: " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public void cmdGet78(){
		sendCmdDatas(178, "GET,78,");
	}

	public void cmdGet78Re(String[] strs) {
		// Four fields are needed. strs[2] must be an integer or the listener is not called.
		if (strs.length > 3) {
			try{
				int time = Integer.parseInt(strs[2]);
				SmuuApplication.getApplication().setBloodSugarCreateModeDay(time);
				if (onUpdateSyncDataGets != null) {
					String b = strs[2]+","+strs[3];
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_78, b);
				}
			}catch (Exception e){
				e.printStackTrace();
				LogUtils.e("gy", "SmuuBlutoothManager cmdGet78Re Exception: " + e.getMessage());
			}
		}
	}


	public boolean cmdGet79() {
		// The flag is set before sending so that the reply is handled as the plain form.
		isSR08Get79 = false;
		return  sendBtCmd("GET,79,");
	}
	//SR08用的
	public boolean cmdGet79(int period, int last) {
		// This form has the period and last values appended, with no trailing comma.
		isSR08Get79 = true;
		return  sendBtCmd("GET,79,"+period+","+last);
	}

    
    /**
     * Handles a blood sugar response whose reading is in datas[2]. An empty user or device id is
     * stored as "000000". Any parse or index error is caught and logged, and then nothing is saved
     * or reported.
     */
    public void cmdGet79Re(String[] datas) {
		if (datas.length > 2) {
			try {
				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());
				BloodSugarDataEn bloodSugarDataEn = new BloodSugarDataEn();

				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				String userId = SmuuApplication.getApplication().getUserAccount();
				if (userId.equals("")) {
					userId = "000000";
				}
				if (deviceId.equals("")) {
					deviceId = "000000";
				}

				Date date = new Date();
				SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_dHms();
				String dateStr = sdf.format(date);
				String[] dateTime = dateStr.split(" ");

				// Raw value divided by 10, used only when isSR08Get79 is set. For example, "56"
				// becomes "5.6".
				String bloodSugar = String.valueOf(Double.parseDouble(datas[2]) / 10);

				if(!isSR08Get79){
					SimpleDateFormat HHmm = SimpleDateFormatUtil.HHmm();
					String time = HHmm.format(date);
					String userDataProportion = SmuuApplication.getApplication().getBloodSugarUserEn().userDataProportion;
					String[] userDatas = userDataProportion.split(",");
					// userDataProportion must hold at least four comma-separated numbers, which
					// are percentage thresholds for the four bands. This parse runs even when
					// there are too few readings to use them, so a short or bad value aborts the
					// whole response.
					float[] userDataFloat = new float[] { Float.parseFloat(userDatas[0]),
							Float.parseFloat(userDatas[1]),
							Float.parseFloat(userDatas[2]),
							Float.parseFloat(userDatas[3]) };

					// This read happens before the new reading is saved, so the new reading never
					// counts toward its own profile.
					List<BloodSugarDataEn> bloodSugarAllData = util.getBloodSugarData(dateTime[0], deviceId);
					float i0_num = 0;
					float i1_num = 0;
					float i2_num = 0;
					float i3_num = 0;
					for (BloodSugarDataEn aBloodSugarDataEn : bloodSugarAllData) {
						Float sugar = Float.valueOf(aBloodSugarDataEn.bloodSugar);
						if (sugar < 3.9F) {
							i0_num++;
						} else if (sugar >= 3.9F && sugar <= 10) {
							i1_num++;
						} else if (sugar >= 10.1F && sugar <= 13.9F) {
							i2_num++;
						} else if (sugar > 13.9) {
							i3_num++;
						}
					}
					LogUtils.i("gy", "cmdGet79Re i0_num: " + i0_num + ", i1_num: " + i1_num + ", i2_num: " + i2_num + ", i3_num: " + i3_num);

					int type = 1;
					// At least four readings today are needed; otherwise the B profile (type 1) is
					// used.
					if (bloodSugarAllData.size() > 3) {
						// The counts are floats, so this is floating division. For example, 2 of 8
						// readings gives 25.0.
						float i0_ratio = i0_num / bloodSugarAllData.size() * 100;
						float i1_ratio = i1_num / bloodSugarAllData.size() * 100;
						float i2_ratio = i2_num / bloodSugarAllData.size() * 100;
						float i3_ratio = i3_num / bloodSugarAllData.size() * 100;

						LogUtils.e("gy", "cmdGet79Re bloodSugarAllData.size: " + bloodSugarAllData.size()
								+ ", i0_ratio: " + i0_ratio
								+ "%, i1_ratio: " + i1_ratio
								+ "%, i2_ratio: " + i2_ratio
								+ "%, i3_ratio: " + i3_ratio + "%");

						// The first band whose share is below its user threshold picks the
						// profile. If no band is below its threshold, type 1 is used.
						if (i0_ratio < userDataFloat[0]) {
							type = 0;
						} else if (i1_ratio < userDataFloat[1]) {
							type = 1;
						} else if (i2_ratio < userDataFloat[2]) {
							type = 2;
						} else if (i3_ratio < userDataFloat[3]) {
							type = 3;
						} else {
							type = 1;
						}

						// the latest reading outside the normal range forces the normal profile
						Float lastBloody = Float.valueOf(bloodSugarAllData.get(bloodSugarAllData.size() - 1).bloodSugar);
						if (lastBloody < 3.9F || lastBloody >= 10.1F) {
							type = 1;
						}

						LogUtils.d("gy","cmdGet79Re time: " + time);
						String[] times = time.replace(":", ",").split(",");
						float T_time = Float.parseFloat(times[0]);
						float f_m = Float.parseFloat(times[1]);
						// Minutes of 30 or more add half an hour. So 11:29 counts as 11.0 and
						// stays outside the lunch window, while 11:30 counts as 11.5 and falls
						// inside it.
						if (f_m >= 30) {
							f_m = (float) 0.5;
						} else {
							f_m = 0;
						}
						// around lunch and dinner time the normal profile is used
						if ((T_time + f_m >= 11.5 && T_time < 14)
								|| (T_time >= 18 && T_time < 20)) {
							type = 1;
						}
					} else {
						type = 1;
					}
					bloodSugar = getBloodSugar(datas[2], type);
				}

				bloodSugarDataEn.userId = userId;
				bloodSugarDataEn.deviceId = deviceId;
				bloodSugarDataEn.timestamp = String.valueOf(getTimeStamp2(dateStr));
				bloodSugarDataEn.date = dateTime[0];
				bloodSugarDataEn.time = dateTime[1];
				bloodSugarDataEn.bloodSugar = bloodSugar;
				LogUtils.d("gy","cmdGet79Re bloodSugar: " + bloodSugar);

				// "0.0" is what String.valueOf gives for a zero double, and what getBloodSugar
				// gives for an unknown type. Such readings are not saved or sent, but the listener
				// below is still told.
				if (!bloodSugarDataEn.bloodSugar.equals("0") && !bloodSugarDataEn.bloodSugar.equals("0.0")) {
					util.saveBloodSugarData(bloodSugarDataEn);

					JSONObject jsonobject = new JSONObject();
					JSONArray jsonArray = new JSONArray();
					JSONObject json = new JSONObject();
					json.put("date_time", dateStr);
					json.put("timestamp", bloodSugarDataEn.timestamp);
					json.put("glucose", bloodSugarDataEn.bloodSugar);
					jsonArray.put(json);
					if (jsonArray.length() > 0) {
						jsonobject.put("userid", userId);
						jsonobject.put("deviceid", deviceId);
						jsonobject.put("array", jsonArray);
						analyticalDataCallBackJsonObject("GET,79", jsonobject);
					}
				}

				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_79, bloodSugar);
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e("gy", "cmdGet79Re Exception: " + e.getMessage());
			}
		}
	}

    /**
     * Maps a raw integer reading into the band of the given type. The integer division truncates
     * before scaling, so each step is 0.1. For example, hert 50: type 0 gives 2 + 9 * 0.1 = 2.9,
     * type 1 gives 3.9 + 30 * 0.1 = 6.9, type 2 gives 10.1 + 19 * 0.1 = 12.0, and type 3 gives 14
     * + 5 * 0.1 = 14.5. Any other type gives "0.0".
     */
    public String getBloodSugar(String hert, int type){
		// A non-integer text such as "5.6" throws here, and the caller then drops the reading.
		int hertInt = Integer.parseInt(hert);
		float f_bloodSugar = 0;
		if (type == 0) {//A
			f_bloodSugar = 2 + (hertInt * 18 / 100) * 0.1f;
		} else if (type == 1) {//B
			f_bloodSugar = (float) 3.9 + (hertInt * 61 / 100) * 0.1f;
		} else if (type == 2) {//C
			f_bloodSugar = (float) 10.1 + (hertInt * 38 / 100) * 0.1f;
		} else if (type == 3) {//D
			f_bloodSugar = 14 + (hertInt * 10 / 100) * 0.1f;
		}
		// Locale.ENGLISH keeps the dot as the decimal separator, so the result parses back and
		// matches "0.0".
		String bloodSugar = String.format(Locale.ENGLISH, "%.1f", f_bloodSugar);
		LogUtils.e("gy", "getBloodSugar hert: " + hertInt + ", type: " + type + ", f_bloodSugar: " + f_bloodSugar + ", bloodSugar: " + bloodSugar);
		return bloodSugar;
	}

    public boolean cmdGet80(Long day) {
    	String sendBtCmd = "GET,80," + day;
		return sendBtCmd(sendBtCmd);
	}

    /**
     * Each entry from datas[2] on is "date time|v1|v2|...". Values 1 to 48 become half-hour slots
     * of that date. Any value past the 48th is ignored. The user id is not replaced by "000000"
     * here.
     */
    public void cmdGet80Re(String[] datas) {
    	try {
			if (datas.length > 2) {
				JSONObject jsonobject = new JSONObject();
				JSONArray jsonArray = new JSONArray();
				for (int i = 2; i < datas.length; i++) {
					String[] lvdatas = datas[i].replace("|", ",").split(",");
					String[] dateTime = lvdatas[0].split(" ");
					String date = dateTime[0];
					String times = dateTime[1];
					// a record without readings is rejected
					String firstData = lvdatas[1];
					// Any exception in this loop aborts the whole response. Records handled before
					// it get no JSON callback and no listener call.
					for (int j = 1; j < lvdatas.length; j++) {
						int heart = j;
						if (heart > 48) {
							break;
						}
						// one reading every 30 minutes from midnight
						int hour = ((heart - 1) * 30) / 60;
						String minutes_s = "" + (((heart - 1) * 30) % 60);
						int seconds = 0;

						String minutes = String.valueOf(minutes_s);
						// The parts are not zero padded. Slot 2 is "0:30:0" and slot 48 is
						// "23:30:0".
						String time1 = hour + ":" + minutes + ":" + seconds;
						String healthydata = lvdatas[j];
						setLvdata(date, time1, healthydata, false, 1, SMUU_DATA_GET_80);

						JSONObject jsonObj = new JSONObject();
						jsonObj.put("date_time", date + " " + time1);
						jsonObj.put("timestamp", getTimeStamp2(date + " " + time1));
						jsonObj.put("heart", healthydata);
						jsonArray.put(jsonObj);
					}
				}
				if (jsonArray.length() > 0) {
					String userId = SmuuApplication.getApplication().getUserAccount();
					String deviceId = SmuuApplication.getApplication().getConnectDevice();
					jsonobject.put("userid", userId);
					jsonobject.put("deviceid", deviceId);
					jsonobject.put("array", jsonArray);
					analyticalDataCallBackJsonObject("GET,80", jsonobject);
				}
				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_80, "");
				}
			}
    	} catch (Exception e) {
    		e.printStackTrace();
    		LogUtils.e("gy", "cmdGet80Re Exception: " + e.getMessage());
		}
	}

	
	public boolean cmdGet81() {
		String sendBtCmd = "GET,81,";
		return sendBtCmd(sendBtCmd);
	}

	public void cmdGet84() {
		sendCmdDatas(184, "GET,84");
	}

	/**
	 * datas[2] holds two values separated by "|" or ",". If either is "0", nothing is reported.
	 * The data goes to the listener as "first,second" under SEND_84.
	 */
	public void cmdGet84Re(String[] datas) {
		try {
			if (datas.length > 2) {
				String[] bTemperature = datas[2].replace("|", ",").split(",");
				String diastolicPressure = bTemperature[0];
				String systolicPressure = bTemperature[1];

				if (diastolicPressure.equals("0") || systolicPressure.equals("0")) {
					return;
				}

				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_SEND_84, diastolicPressure + "," + systolicPressure);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("gy", "cmdGet84Re Exception: " + e.getMessage());
		}
	}

	public void cmdGet81Re(String[] datas) {
		try {
			if (datas.length > 2) {

				Date date = new Date();
				SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
				String d = sdf.format(date);
				sdf = SimpleDateFormatUtil.Hms();
				String t = sdf.format(date);
				String oxygen = datas[2];

				LogUtils.d("gy", "cmdGet81Re date:" + d);
				LogUtils.d("gy", "cmdGet81Re time:" + t);
				LogUtils.d("gy", "cmdGet81Re oxygen:" + oxygen);

				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());
				HealthyDataEn healthyDataEn = new HealthyDataEn();

				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				String userId = SmuuApplication.getApplication().getUserAccount();
				if (userId.equals("")) {
					userId = "000000";
				}
				if (deviceId.equals("")) {
					deviceId = "000000";
				}

				healthyDataEn.userId = userId;
				healthyDataEn.deviceId = deviceId;
				healthyDataEn.timestamp = String.valueOf(getTimeStamp2(d + " " + t));
				healthyDataEn.date = d + " " + t;
				healthyDataEn.xueyang = d;
				healthyDataEn.healthydata = oxygen;

				// A reading of "0" is not saved or sent, but the listener still receives it.
				if (!healthyDataEn.healthydata.equals("0")) {
					util.saveHealthyData(healthyDataEn);
					JSONObject jsonobject = new JSONObject();
					JSONArray jsonArray = new JSONArray();
					JSONObject json = new JSONObject();
					json.put("date_time", healthyDataEn.date);
					json.put("timestamp", healthyDataEn.timestamp);
					json.put("oxygen", oxygen);
					jsonArray.put(json);
					// 当存在需要上传的数据时，提交到项目业务层,
					if (jsonArray.length() > 0) {
						jsonobject.put("userid", userId);
						jsonobject.put("deviceid", deviceId);
						jsonobject.put("array", jsonArray);
						analyticalDataCallBackJsonObject("GET,81", jsonobject);
					}
				}

				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_81, oxygen);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("gy", "cmdGet81Re Exception: " + e.getMessage());
		}
	}
	
	public boolean cmdGet82() {
		String sendBtCmd = "GET,82,";
		return sendBtCmd(sendBtCmd);
	}

    /**
     * datas[2] must hold two values separated by "|" or ",". With a single value, the reading is
     * saved, then index 1 throws, so neither the callback nor the listener runs.
     */
    public void cmdGet82Re(String[] datas) {
		if (datas.length > 2) {
			try {
				Date date = new Date();
				SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
				String d = sdf.format(date);
				sdf = SimpleDateFormatUtil.Hms();
				String t = sdf.format(date);
				String bmp1 = datas[2];
				
				LogUtils.d("gy", "cmdGet82Re date:" + d);
				LogUtils.d("gy", "cmdGet82Re time:" + t);
				LogUtils.d("gy", "cmdGet82Re bmp1:" + bmp1);
				
				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());
				HealthyDataEn healthyDataEn = new HealthyDataEn();
				
				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				String userId = SmuuApplication.getApplication().getUserAccount();
				if(userId.equals("")){
					userId = "000000";
				}
				if(deviceId.equals("")){
					deviceId = "000000";
				}

				healthyDataEn.userId = userId;
				healthyDataEn.deviceId = deviceId;
				healthyDataEn.timestamp = String.valueOf(getTimeStamp2(d + " " + t)) ;
				healthyDataEn.date = d + " " + t;
				healthyDataEn.xueya = d;
				healthyDataEn.healthydata = bmp1;

				String[] xueyadatas = bmp1.replace("|", ",").split(",");
				if (!healthyDataEn.healthydata.equals("0|0")) {// sql not save 0
					util.saveHealthyData(healthyDataEn);

					JSONObject jsonobject = new JSONObject();
					JSONArray jsonArray = new JSONArray();
					String bp1 = xueyadatas[0];
					String bp2 = xueyadatas[1];
					JSONObject json = new JSONObject();
					json.put("date_time", healthyDataEn.date);
					json.put("timestamp", healthyDataEn.timestamp);
					json.put("bp1", bp1);
					json.put("bp2", bp2);
					jsonArray.put(json);
					// 当存在需要上传的数据时，提交到项目业务层,
					if (jsonArray.length() > 0) {
						jsonobject.put("userid", healthyDataEn.userId);
						jsonobject.put("deviceid", healthyDataEn.deviceId);
						jsonobject.put("array", jsonArray);
						analyticalDataCallBackJsonObject("GET,82", jsonobject);
					}
				}

				if (onUpdateSyncDataGets != null) {
					// The listener gets the values in reverse order, "second/first".
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_82, xueyadatas[1] + "/" + xueyadatas[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.e("gy", "cmdGet82Re Exception: " + e.getMessage());
			}
		}
	}
    
    public boolean cmdGet85() {
		String sendBtCmd = "GET,85,";
		return sendBtCmd(sendBtCmd);
	}

    public void cmdGet85Re(String[] datas) {

		try {
			if (datas.length > 2) {

				Date date = new Date();
				SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
				String d = sdf.format(date);
				sdf = SimpleDateFormatUtil.Hms();
				String t = sdf.format(date);
				// The raw value is tenths of a degree, so "365" becomes "36.5".
				String bodyTemperature = String.valueOf(Double.parseDouble(datas[2])/10);

				if(bodyTemperature.equals("0")){
					return;
				}

				LogUtils.d("gy", "cmdGet85Re date:" + d);
				LogUtils.d("gy", "cmdGet85Re time:" + t);
				LogUtils.d("gy", "cmdGet85Re bodyTemperature:" + bodyTemperature);

				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());
				BodyTemperatureEn bodyTemperatureEn = new BodyTemperatureEn();

				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				String userId = SmuuApplication.getApplication().getUserAccount();
				if (userId.equals("")) {
					userId = "000000";
				}
				if (deviceId.equals("")) {
					deviceId = "000000";
				}

				bodyTemperatureEn.userId = userId;
				bodyTemperatureEn.deviceId = deviceId;
				bodyTemperatureEn.timestamp = String.valueOf(getTimeStamp2(d + " " + t));
				bodyTemperatureEn.date = d;
				bodyTemperatureEn.time = t;
				bodyTemperatureEn.bodyTemperature = bodyTemperature;

				// The store is closed only on this path, after saving.
				if (!bodyTemperatureEn.bodyTemperature.equals("0") && !bodyTemperatureEn.bodyTemperature.equals("0.0")) {
					util.saveBodyTemperatureData(bodyTemperatureEn);

					util.close();

					JSONObject jsonobject = new JSONObject();
					JSONArray jsonArray = new JSONArray();
					JSONObject json = new JSONObject();
					json.put("date_time", d + " " + t);
					json.put("timestamp", bodyTemperatureEn.timestamp);
					json.put("temperature", bodyTemperatureEn.bodyTemperature);
					jsonArray.put(json);
					// 当存在需要上传的数据时，提交到项目业务层,
					if (jsonArray.length() > 0) {
						jsonobject.put("userid", bodyTemperatureEn.userId);
						jsonobject.put("deviceid", bodyTemperatureEn.deviceId);
						jsonobject.put("array", jsonArray);
						analyticalDataCallBackJsonObject("GET,85", jsonobject);
					}
				}

				// The listener is called even for a zero reading that was not saved.
				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_85, bodyTemperature);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("gy", "cmdGet85Re Exception: " + e.getMessage());
		}
	}
	
	public boolean cmdGet86() {
		String sendBtCmd = "GET,86,";
		return sendBtCmd(sendBtCmd);
	}

    /**
     * datas[2] is "yyyy-MM-dd HH:mm:ss|t1|...|tn". Readings are stored without a zero check, and
     * the listener gets only the last one.
     */
    public void cmdGet86Re(String[] datas) {

		try {
			if (datas.length > 2) {

				String[] temperatureData = datas[2].replace("|", ",").split(",");
				String[] dateTime = temperatureData[0].split(" ");
				long timeStamp = getTimeStamp2(temperatureData[0]);

				String date = dateTime[0];
				String times = dateTime[1];

				LogUtils.d("gy", "cmdGet86Re timeStamp:" + timeStamp);
				LogUtils.d("gy", "cmdGet86Re date:" + temperatureData[0]);
				LogUtils.d("gy", "cmdGet86Re day + time:" + date + times);


				SQLiteUtil util = new SQLiteUtil(SmuuApplication.getApplication());

				String userId = SmuuApplication.getApplication().getUserAccount();
				String deviceId = SmuuApplication.getApplication().getConnectDevice();
				if (userId.equals("")) {
					userId = "000000";
				}
				if (deviceId.equals("")) {
					deviceId = "000000";
				}

				String bodyTemperature = "";

				JSONObject jsonobject = new JSONObject();
				JSONArray jsonArray = new JSONArray();

				// hourly readings ending at the given time stamp
				for (int i = 1; i < temperatureData.length; i++) {
					// With n readings, reading i lies n - i + 1 hours before the stamp. For
					// example, a stamp of 12:00:00 with three readings gives 09:00, 10:00 and
					// 11:00. The 60L factors keep the arithmetic in long.
					long sum = timeStamp - (temperatureData.length - i) * 60L * 60L;
					SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_dHms();
					// The stamp is in seconds, hence the * 1000 for Date.
					String dateStr = sdf.format(new Date(sum * 1000));
					sdf = SimpleDateFormatUtil.Hms();
					String t = sdf.format(new Date(sum * 1000));

					bodyTemperature = String.valueOf(Double.parseDouble(temperatureData[i])/10);

					BodyTemperatureEn bodyTemperatureEn = new BodyTemperatureEn();

					bodyTemperatureEn.userId = userId;
					bodyTemperatureEn.deviceId = deviceId;
					bodyTemperatureEn.timestamp = String.valueOf(sum);
					// This is always the stamp's date, even when the computed hour falls on the
					// previous day. For example, a stamp of 01:00 with three readings gives 22:00
					// and 23:00 under the stamp's date.
					bodyTemperatureEn.date = date;
					bodyTemperatureEn.time = t;
					bodyTemperatureEn.bodyTemperature = bodyTemperature;

					util.saveBodyTemperatureData(bodyTemperatureEn);
					JSONObject json = new JSONObject();
					json.put("date_time", dateStr);
					json.put("timestamp", bodyTemperatureEn.timestamp);
					json.put("temperature", bodyTemperatureEn.bodyTemperature);
					jsonArray.put(json);
				}
				util.close();

				// Here the listener is told before the JSON callback, unlike the other handlers.
				if (onUpdateSyncDataGets != null) {
					onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_86, bodyTemperature);
				}

				// 当存在需要上传的数据时，提交到项目业务层,
				if (jsonArray.length() > 0) {
					jsonobject.put("userid", userId);
					jsonobject.put("deviceid", deviceId);
					jsonobject.put("array", jsonArray);
					analyticalDataCallBackJsonObject("GET,86", jsonobject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("gy", "cmdGet86Re Exception: " + e.getMessage());
		}
	}
	
	public boolean cmdGet87() {
		String sendBtCmd = "GET,87,";
		return sendBtCmd(sendBtCmd);
	}
    /**
     * Parses a GET,87 reply, saves each usable hourly record and reports them as one JSON object.
     */
    public void cmdGet87Re(byte[] getCmdReByte) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            String userName = SmuuApplication.getApplication().getUserAccount();
            String connectedDeviceID = SmuuApplication.getApplication().getConnectDevice();
            // An empty account or device id is replaced with "000000", so saved rows and the JSON
            // never carry an empty id.
            if (userName.equals("")) {
                userName = "000000";
            }
            if (connectedDeviceID.equals("")) {
                connectedDeviceID = "000000";
            }
            byte[] cmdReStr = new byte[11];
            // The first 11 bytes are a header and are only logged as ASCII. Input shorter than 11
            // bytes throws here and lands in the catch.
            System.arraycopy(getCmdReByte, 0, cmdReStr, 0, 11);
            LogUtils.d("gy", "cmdGet87Re cmdReStr: " + new String(cmdReStr, StandardCharsets.US_ASCII));
            SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
            byte[] cmdReDatasByte = Arrays.copyOfRange(getCmdReByte, 11, getCmdReByte.length);
            // Each record is 14 bytes; the record index is used as the hour
            int hour = -1;
            // The payload after the 11-byte header must be a whole number of 14-byte records. A
            // trailing partial record throws inside the loop and ends it through the catch below,
            // which skips the GET,87 callback; rows already saved stay in the database.
            for (int i = 0; i < cmdReDatasByte.length; i = i + 14) {
                hour++;
                byte[] yearByte = {cmdReDatasByte[i], cmdReDatasByte[i + 1]};
                byte[] monthByte = {cmdReDatasByte[i + 2]};
                byte[] dayByte = {cmdReDatasByte[i + 3]};
                byte[] hourByte = {cmdReDatasByte[i + 4]};
                byte[] bloodOxygenByte = {cmdReDatasByte[i + 5]};
                byte[] bloodPressureSystolicByte = {cmdReDatasByte[i + 6]};
                byte[] bloodPressureDiastolicByte = {cmdReDatasByte[i + 7]};
                byte[] bloodSugarByte = {cmdReDatasByte[i + 8], cmdReDatasByte[i + 9], cmdReDatasByte[i + 10], cmdReDatasByte[i + 11]};
                byte[] bodyTemperatureByte = {cmdReDatasByte[i + 12], cmdReDatasByte[i + 13]};

                // A record whose year bytes read FFFF is skipped as empty. The hour is still
                // advanced above, so later records keep their hour slot.
                if (!HexString.parseStringHex(yearByte).equals("FFFF")) {
                    String year = String.valueOf(SmuuBluetoothManager.byteArrayToLong(yearByte));
                    String month = String.valueOf(SmuuBluetoothManager.byteArrayToLong(monthByte));
                    String day = String.valueOf(SmuuBluetoothManager.byteArrayToLong(dayByte));
                    String heartRate = String.valueOf(SmuuBluetoothManager.byteArrayToLong(hourByte));
                    String bloodOxygen = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bloodOxygenByte));
                    String bloodPressureSystolic = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bloodPressureSystolicByte));
                    String bloodPressureDiastolic = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bloodPressureDiastolicByte));
                    // Blood sugar and body temperature arrive in tenths: raw 56 gives "5.6" and
                    // raw 365 gives "36.5".
                    String bloodSugar = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bloodSugarByte) / 10.0);
                    String bodyTemperature = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bodyTemperatureByte) / 10.0);

                    // Fields are not zero-padded. Month 3, day 7 and hour 5 give date "Y-3-7",
                    // dateTime "Y-3-7 5:0:0" and time "5:0".
                    String date = year + "-" + month + "-" + day;
                    String dateTime = date + " " + hour + ":0:0";
                    String time = hour + ":0";
                    LogUtils.d("gy", "cmdGet87Re date_time: " + dateTime);

                    // Only records inside the 15-day window are saved and reported. The timestamp
                    // is scaled by 1000 for this check, while the stored timestamp keeps the
                    // unscaled value.
                    if (!isCurrentDateGreaterRecordDate15Day(getTimeStamp2(dateTime) * 1000L)) {
                        HealthMonitoringEn healthMonitoringEn = new HealthMonitoringEn();
                        healthMonitoringEn.userId = userName;
                        healthMonitoringEn.deviceId = connectedDeviceID;
                        healthMonitoringEn.timestamp = String.valueOf(getTimeStamp2(dateTime));
                        healthMonitoringEn.date = date;
                        healthMonitoringEn.time = time;
                        healthMonitoringEn.heartRate = heartRate;
                        healthMonitoringEn.bloodOxygen = bloodOxygen;
                        healthMonitoringEn.bloodPressureSystolic = bloodPressureSystolic;
                        healthMonitoringEn.bloodPressureDiastolic = bloodPressureDiastolic;
                        healthMonitoringEn.bloodSugar = bloodSugar;
                        healthMonitoringEn.bodyTemperature = bodyTemperature;
                        sqLiteUtil.saveHealthMonitoringData(healthMonitoringEn);

                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("date", healthMonitoringEn.date);
                        jsonObject1.put("time", healthMonitoringEn.time);
                        jsonObject1.put("heart_rate", healthMonitoringEn.heartRate);
                        jsonObject1.put("blood_oxygen", healthMonitoringEn.bloodOxygen);
                        jsonObject1.put("blood_pressure_systolic", healthMonitoringEn.bloodPressureSystolic);
                        jsonObject1.put("blood_pressure_diastolic", healthMonitoringEn.bloodPressureDiastolic);
                        jsonObject1.put("blood_sugar", healthMonitoringEn.bloodSugar);
                        jsonObject1.put("body_temperature", healthMonitoringEn.bodyTemperature);
                        jsonArray.put(jsonObject1);
                    }
                }
            }
            sqLiteUtil.close();
            // analyticalDataCallBackJsonObject is only called when at least one record passed both
            // filters.
            if (jsonArray.length() > 0) {
                jsonObject.put("userid", userName);
                jsonObject.put("deviceid", connectedDeviceID);
                jsonObject.put("array", jsonArray);
                analyticalDataCallBackJsonObject("GET,87", jsonObject);
            }
        } catch (Exception e) {
            LogUtils.e("gy", "cmdGet87Re Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every path, so the listener always receives GET_87. It gets "{}" when no
            // record qualified or parsing failed before the ids were added, and the full object
            // otherwise.
            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_87, jsonObject.toString());
            }
        }
        LogUtils.d("gy", "cmdGet87Re jsonObject.toString: " + jsonObject.toString());
    }

    public boolean cmdGet88() {
        String getCmd = "GET,88,";
        return sendBtCmd(getCmd);
    }

    public void cmdGet88Re(String[] rspCmdArray) {
        String cmdStatus = "0";
        try {
            // The status defaults to "0" when the reply has no third field; the listener is told
            // either way.
            if (rspCmdArray.length > 2) {
                cmdStatus = rspCmdArray[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "cmdGet88Re Exception: " + e.getMessage());
        } finally {
            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_88, cmdStatus);
            }
        }
    }

    public boolean cmdGet90() {
        String getCmd = "GET,90,";
        return sendCmdDatas(190, getCmd);
    }

    public void cmdGet90Re(String[] rspCmdArray) {
        String logicTag = "";
        try {
            // A non-numeric third field is caught and setHealthMonitoring is not called. The
            // listener always receives an empty string, not the value.
            if (rspCmdArray.length > 2) {
                logicTag = rspCmdArray[2];
                SmuuApplication.getApplication().setHealthMonitoring(Integer.parseInt(logicTag));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "cmdGet90Re Exception: " + e.getMessage());
        } finally {
            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_90, "");
            }
        }
    }

    public String cmdSet10(String height, String weight, String age, String sex, int songlingLength, int gear, int weizhiLength, boolean enableColourWatchDial) {

        String datas = "SET,10," + height + "|" + weight + "|" + age + "|" + sex + "|" + songlingLength + "|" + gear + "|" + weizhiLength;

        // The first argument is 200 plus the SET number (210 for SET,10, 246 for SET,46); cmdGet90
        // uses 190.
        sendCmdDatas(210, datas);
        return datas;
    }

    public void cmdSet10CmdRe(String cmd) {
        LogUtils.d("gy", "------ cmdSetUserContextRe : " + cmd);
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA, cmd);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_10);
        SmuuApplication.getApplication().sendBroadcast(intent);
    }

    public String cmdSet10ReCmd() {
        String datas = "RET,SET,10,1";
        sendBtCmd(datas);
        return datas;
    }

    public String cmdSetSedentary(String datas, boolean mEnableColourWatchDial) {
        String cmdDatas = "SET,12," + datas;
        sendCmdDatas(212, cmdDatas);
        return cmdDatas;
    }

    public void cmdSetSedentaryRe(String cmd) {
        LogUtils.d("gy", "------ cmdSetJiuzuoRe");
        cmd.split(",");
        JSONObject jsonObject = new JSONObject();
        try {
            // The broadcast payload is always {"cmd":"1"}, whatever cmd holds.
            jsonObject.put("cmd", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("gy", "cmdSetJiuzuoRe");
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA, jsonObject.toString());
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_12);
        SmuuApplication.getApplication().sendBroadcast(intent);
    }

    public String cmdSetSedentaryReCmd() {
        String datas = "RET,SET,12,1";
        sendBtCmd(datas);
        return datas;
    }

    public String cmdSetAlarmClock(List<String> alarmDataList) {
        // Sends the count, then each entry comma-joined: ["a","b"] gives "SET,13,2,a,b", and an
        // empty list gives "SET,13,0". An entry containing a comma would add extra fields.
        int count = alarmDataList.size();
        String ss = "SET,13," + count;
        for (int i = 0; i < count; i++) {
            ss += "," + alarmDataList.get(i);
        }
        LogUtils.i("gy", "cmdSetAlarmClock: " + ss);
        sendBtCmd(ss);
        return ss;
    }

    public String cmdSetAlarmClockReCmd() {
        String datas = "RET,SET,13,1";
        sendBtCmd(datas);
        return datas;
    }

    public void cmdOpenCapData(String cmd) {
        String[] dataStr = cmd.split(",");
        String type = dataStr[2];
        // Parsed before the broadcast, so a missing or non-numeric third field throws, and neither
        // the broadcast nor the camera notification happens.
        int imgType=Integer.parseInt(type);
        Intent intent = new Intent();
        intent.setAction(SMUU_ACTION_CAMERA);
        intent.putExtra(SMUU_ACTION_CAMERA_TYPE, "" + type);
        SmuuApplication.getApplication().sendBroadcast(intent);

        // Notify the remote camera service
        if(mRemoteCameraService!=null){
            mRemoteCameraService.notifyRemoteCameraEvent(imgType);
        }
    }
    public String cmdOpenCapReCmd() {
        String datas = "RET,SET,14,1";
        sendBtCmd(datas);
        return datas;
    }

    public boolean cmdSet15(String appName) {
        LogUtils.d("gy", "cmdSet15: " + appName);
        String datas = "SET,15," + appName;
        return sendCmdDatas(215, datas);
    }

    public void cmdSet15Re(String cmd) {
        LogUtils.d("gy", "------cmdApkRunRe: " + cmd);
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_15);
        SmuuApplication.getApplication().sendBroadcast(intent);
    }

    public String cmdSetDrinking(String drinkStr, boolean mEnableColourWatchDial) {
        String cmdDatas = "SET,19," + drinkStr;
        sendCmdDatas(219, cmdDatas);
        return cmdDatas;
    }

    public void cmdSetDrinkingRe(String cmd) {
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_19);
        SmuuApplication.getApplication().sendBroadcast(intent);
    }

    public String cmdSacnDevice(String SACN) {
        String cmdDatas = "SET,20," + SACN;
        sendBtCmd(cmdDatas);
        return cmdDatas;
    }

    public void cmdScanDeviceRe(String cmd) {

        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_20);
        SmuuApplication.getApplication().sendBroadcast(intent);

    }

    public void cmdSet21(String status, String totalTime, String sleepTime) {

        String cmdDatas = "SET,21," + status + "," + totalTime + "," + sleepTime;
        sendBtCmd(cmdDatas);

    }

    /**
     * Produces the same text as the String overload.
     */
    public void cmdSet21(int status, int totalTime, int sleepTime) {

        String cmdDatas = "SET,21," + status + "," + totalTime + "," + sleepTime;
        sendBtCmd(cmdDatas);

    }

    public void cmdSet21Re(String cmd) {

        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_21);
        SmuuApplication.getApplication().sendBroadcast(intent);

    }

    public void cmdSet23(int type) {

        String cmdDatas = "SET,23," + type;
        sendBtCmd(cmdDatas);

    }

    public void cmdSetGirlInfo(String contin, String interv, String start) {
        // Cycle form: the three cycle fields, then a trailing 0. The single-argument overload
        // zeros the cycle fields and fills only the last one.
        String datas = "SET,30," + contin + '|' + interv + '|' + getMilliseconds(start) + "|0";
        sendCmdDatas(230, datas);
        LogUtils.d("gy", "cmdGirl(String contin,String interv,String start): " + datas);
    }

    public void cmdSetGirlInfo(String pregnancy) {
        String datas = "SET,30,0|0|0|" + getMilliseconds(pregnancy);
        LogUtils.d("gy", "cmdGirl(String pregnancy): " + datas);
        sendBtCmd(datas);
    }

    public void cmdSetLocale() {
        String languageCode = "en_US";
        String language =  SmuuApplication.getApplication().getResources().getConfiguration().locale.getLanguage();
        String languageTag = SmuuApplication.getApplication().getResources().getConfiguration().locale.toLanguageTag();

        LogUtils.d("gy", "CMD SET 44 language : " + language);
        LogUtils.d("gy", "CMD SET 44 languageTag : " + languageTag);
        //English
        if(language.contains("en")){
            languageCode = "en_US";
        }else if(language.contains("fa")){
            languageCode = "fa";
        }else if(language.contains("ar")){
            languageCode = "ar";
        }else if(language.contains("ko")){
            languageCode = "ko";
        }else if(language.contains("ja")){
            languageCode = "ja_JP";
        }else if(language.contains("da")){
            languageCode = "da_DK";
        }else if(language.contains("de")){
            languageCode = "de_DE";
        }else if(language.contains("fr")){
            languageCode = "fr_FR";
        }else if(language.contains("it")){
            languageCode = "it_IT";
        }else if(language.contains("es")){
            languageCode = "es_SA";
        }else if(language.contains("iw")||language.contains("he")){
            languageCode = "iw_IL";
        }else if(language.contains("pl")){
            languageCode = "pl_PL";
        }else if(language.contains("pt")){
            // Portuguese splits on the region in the language tag: pt-BR gives pt_BR, and any
            // other region or none gives pt_PT.
            if(languageTag.contains("BR")){
                languageCode = "pt_BR";
            }else{
                languageCode = "pt_PT";
            }
        }else if(language.contains("nl")){
            languageCode = "nl_NL";
        }else if(language.contains("tr")){
            languageCode = "tr_TR";
        }else if(language.contains("th")){
            languageCode = "th_TH";
        }else if(language.contains("ru")){
            languageCode = "ru_RU";
        }else if(language.contains("ro")){
            languageCode = "ro_RO";
        }else if(language.contains("zh")){
            // Taiwan, Hong Kong, Macau or an explicit Hant script select zh_Hant; every other
            // Chinese locale gets zh_CN.
            if (languageTag.contains("TW")||languageTag.contains("HK")||languageTag.contains("MO")||languageTag.contains("Hant")) {
                languageCode = "zh_Hant";
            }else{
                languageCode = "zh_CN";
            }
        }else if(language.contains("cs")){
            languageCode = "cs_CZ";
        }else if(language.contains("in")||language.contains("id")){
            languageCode = "id_ID";
        }else if(language.contains("ms")){
            languageCode = "ms_MY";
        }
        sendCmdDatas(244, "SET,44," + languageCode);
    }

    public void cmdSetLocaleRe(String cmd) {
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_44);
        SmuuApplication.getApplication().sendBroadcast(intent);
        if (onUpdateSyncDataSets != null) {
            String[] rspCmdArray = cmd.split(",");
            // The listener gets only the last comma-separated field of the reply, e.g.
            // "RET,SET,44,1" yields "1".
            cmd = rspCmdArray[rspCmdArray.length-1];
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_44, cmd);
        }
    }

    public boolean cmdSetDate(String type, String isMotor) {
        String[] list = {"America/New_York", "Africa/Cairo", "Europe/London", "Europe/Moscow", "America/Toronto", "America/Los_Angeles", "America/Chicago", "Europe/Paris", "Europe/Rome", "Europe/Zurich", "Europe/Paris", "Europe/Berlin", "Australia/Sydney", "Brazil/East"};
        // Field order is type|isMotor|current date|time zone|daylight result. The zone list is
        // used only as input to getIsDaylightTime.
        String datas = "SET,45," + type + "|" + isMotor + "|" + getCurrntDate() + "|" + getTimeZoneNum() + "|" + getIsDaylightTime(list);
        return sendCmdDatas(245, datas);
    }

    public void cmdSetDateRe(String cmd) {
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_45);
        SmuuApplication.getApplication().sendBroadcast(intent);
        if (onUpdateSyncDataSets != null) {
            String[] rspCmdArray = cmd.split(",");
            // As for SET,44, only the last comma-separated field reaches the listener.
            cmd = rspCmdArray[rspCmdArray.length-1];
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_45, cmd);
        }
    }

    public String cmdSetUnit(String datas) {
        String cmdDatas = "SET,46," + datas;
        sendCmdDatas(246, cmdDatas);
        return cmdDatas;
    }

    public void cmdSetUnitRe(String cmd) {
        LogUtils.d("gy", "ICA RET GET 46");
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_46);
        SmuuApplication.getApplication().sendBroadcast(intent);
        if (onUpdateSyncDataSets != null) {
            // The whole reply is passed through here, unlike the SET,44 and SET,45 handlers.
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_46, cmd);
        }
    }

    public boolean cmdSetWeather(byte[] data) {
        return SmuuApplication.getBandUtil().sendMsgWeather(data);
    }

    public void cmdSetWeatherRe(String cmd) {
        LogUtils.d("gy", "SET 68: " + cmd);
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_68);
        SmuuApplication.getApplication().sendBroadcast(intent);
        if (onUpdateSyncDataSets != null) {
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_68, cmd);
        }

    }


    public String cmdSetContacts(List<ContactsPhoneEn> contacts) {
        String contactstr = String.valueOf(contacts.size());
        String cmdstr = "SET,72," + (contacts.size() < 10 ? "0" + contactstr : contactstr);

        for (ContactsPhoneEn item : contacts) {
            try {
                byte[] name_bf = item.getName().getBytes(StandardCharsets.UTF_8);
                byte[] number_bf = item.getNumber().getBytes(StandardCharsets.UTF_8);

                int name_n = name_bf.length;
                int number_n = number_bf.length;


                String sname_n = String.valueOf(name_n);
                String snumber_n = String.valueOf(number_n);

                if (name_n < 10) {
                    sname_n = "0" + name_n;
                }
                if (number_n < 10) {
                    snumber_n = "0" + number_n;
                }


                cmdstr += ("," + sname_n + "," + item.getName() + "," + snumber_n + "," + item.getNumber());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gye", "cmdSetContacts Exception: " + e.getMessage());
            }

        }

        LogUtils.i("gy", "cmdSetContacts: " + cmdstr);
        sendBtCmd(cmdstr);
        return cmdstr;
    }

    public String cmdSet73(String param) {
        String cmdStr = "SET,73," + param;
        sendBtCmd(cmdStr);
        return cmdStr;
    }

    public void cmdSet73Re(String s) {
        String[] res = s.split(",");

        if (res.length > 2) {
            if (onUpdateSyncDataSets != null) {
                onUpdateSyncDataSets.updataSets(SMUU_DATA_SET_73, res[2]);
            }
        }
    }

    public boolean cmdSet76(String param) {
        String cmdStr = "SET,76," + param;
        return sendBtCmd(cmdStr);
    }

    public void cmdSet76Re(String[] cmdStr) {
        if (cmdStr.length > 2) {
            if (onUpdateSyncDataSets != null) {
                onUpdateSyncDataSets.updataSets(SMUU_DATA_SET_76, cmdStr[2]);
            }
        }
    }

    public void cmdSend76(String[] cmdStr) {
        if (cmdStr.length > 2) {
            if (onUpdateSyncDataSets != null) {
                onUpdateSyncDataSets.updataSets(SMUU_DATA_SEND_76, cmdStr[2]);
            }
        }
    }

    public String cmdSet77(int alarmbottle_index, int rab, String intake_format) {
        String contactstr = String.valueOf(rab);
        if (rab < 10) {
            contactstr = "00" + rab;
        } else if (rab >= 10 && rab < 100) {
            contactstr = "0" + rab;
        }

        String cmdstr =
                "SET,77," + alarmbottle_index + "," + contactstr + "," + intake_format;
        sendBtCmd(cmdstr);
        return cmdstr;
    }

    public boolean cmdSet78(int index) {
        String cmdStr = "SET,78," + index;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet79(int index) {
        String cmdStr = "SET,79," + index;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet80(String time, String repeat, int weekdays) {
        String cmdStr = "SET,80," + time + "|" + repeat + "|" + weekdays;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet81(int index) {
        String cmdStr = "SET,81," + index;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet82(int index) {
        String cmdStr = "SET,82," + index;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet85() {
        String cmdStr = "SET,85,1";
        return sendBtCmd(cmdStr);
    }

    public void cmdSet85Re(String[] cmdStr) {
        if (onUpdateSyncDataSets != null) {
            onUpdateSyncDataSets.updataSets(SMUU_DATA_SET_85, "");
        }
    }

    public boolean cmdSet87() {
        String cmdStr = "SET,87";
        return sendBtCmd(cmdStr);
    }

    public void cmdSet87Re(String[] cmdStr) {
        if (onUpdateSyncDataSets != null) {
            onUpdateSyncDataSets.updataSets(SMUU_DATA_SET_87, "");
        }
    }

    public boolean cmdSet89(int mode) {
        String cmdStr = "SET,89," + mode;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet92(int index) {
        String cmdStr = "SET,92," + index;
        return sendBtCmd(cmdStr);
    }

    public void cmdSend10(String content) {
        try {
            String[] message_data = content.split(",");
            String param = message_data[2];
            String message_data_filter = param.replace("|", ",");
            String[] messge_data_final = message_data_filter.split(",");

            String time = messge_data_final[0];//time
            String run_time = messge_data_final[1];//Run_Time_In_Second
            String running_Distance = messge_data_final[2];//Running_Distance

            String Running_Calorie = messge_data_final[3];//Running_Calorie
            String currentRun = time + "," + run_time;
            String currentDistance = time + "," + running_Distance;
            String currentCalorie = time + "," + Running_Calorie;
            SmuuApplication.getApplication().setCurrentRun(currentRun);
            SmuuApplication.getApplication().setCurrentDistance(currentDistance);
            SmuuApplication.getApplication().setCurrentCalorie(currentCalorie);

            Intent broadcast = new Intent(SMUU_ACTION_STATE_DATA);
            broadcast.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_10);
            broadcast.putExtra(SMUU_ACTION_DATA, "");
            SmuuApplication.getApplication().sendBroadcast(broadcast);
        } catch (Exception exception) {
            return;
        }

    }

    public void cmdSend11(String content) {
        String[] messgeDatas = content.split(",");
        JSONObject osdjson = new JSONObject();
        if (messgeDatas.length > 2) {

            JSONArray arrayList = new JSONArray();
            for (int index = 2; index < messgeDatas.length; index++) {
                String[] message_data = messgeDatas[index].replace("|", ",").split(",");
                String date = message_data[0];
                String time = message_data[1];
                String mode = message_data[2];
                String delta_step = message_data[3];
                String delta_distance = message_data[4];
                String delta_calorie = message_data[5];

                JSONObject obj = new JSONObject();
                try {
                    obj.put("date", date);
                    obj.put("time", time);
                    obj.put("mode", mode);
                    obj.put("delta_step", delta_step);
                    obj.put("delta_distance", delta_distance);
                    obj.put("delta_calorie", delta_calorie);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                arrayList.put(obj);
            }

            try {
                osdjson.put("arr", arrayList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Intent broadCastIntent = new Intent(SMUU_ACTION_STATE_DATA);
        broadCastIntent.putExtra(SMUU_ACTION_DATA, osdjson.toString());
        broadCastIntent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_11);
        SmuuApplication.getApplication().sendBroadcast(broadCastIntent);

        cmdSend11ReCmd();
    }

    public String cmdSend11ReCmd(){
        String replyStr = "RET,SEND,11";
        sendBtCmd(replyStr);
        return replyStr;
    }
    public void cmdSendXinLvData(String content) {
        String[] messgeDatas = content.split(",");
        String xinlv = messgeDatas[2];

        Date mDate = new Date();
        setLvdata(SimpleDateFormatUtil.Y_M_d().format(mDate),//year
                SimpleDateFormatUtil.Hms().format(mDate),//time
                xinlv,//heartrate
                false, 1, SMUU_DATA_SEND_12);
        Intent broadCastIntent = new Intent(SMUU_ACTION_STATE_DATA);
        broadCastIntent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_12);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bmp", xinlv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        broadCastIntent.putExtra(SMUU_ACTION_DATA, jsonObject.toString());
        SmuuApplication.getApplication().sendBroadcast(broadCastIntent);
    }

    public void cmdFindPhoneData( String[] res)
    {
        LogUtils.d("gy", "cmdFindPhoneRe");

        if (res.length > 2) {
            Intent broadcast = new Intent();
            broadcast.setAction(SMUU_ACTION_STATE_DATA);
            broadcast.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_13);
            broadcast.putExtra(SMUU_ACTION_DATA, res[2]);
            SmuuApplication.getApplication().sendBroadcast(broadcast);
            if (onUpdateSyncDataSets != null) {
                onUpdateSyncDataSets.updataSets(SMUU_DATA_SEND_13, res[2]);
            }
        }
    }

    public void cmdSendAlarmClockData( String comm_content)
    {
        try {

            String[] messge_data_section = comm_content.split(",");

            JSONObject osdjson = new JSONObject();

            if (messge_data_section.length > 2) {
                int count = 0;

                if (!messge_data_section[2].equals("")) {
                    count = Integer.parseInt(messge_data_section[2]);
                }

                int index = 0;
                JSONArray arrayList = new JSONArray();
                for (index = 3; index < messge_data_section.length; index++) {

                    if(index == count + 3)
                    {
                        break;
                    }

                    String[] message_data = messge_data_section[index].replace("|", ",").split(",");

                    if (message_data.length < 5) {
                        return ;
                    }
                    String time = message_data[0];
                    String days = message_data[1];
                    String ring = message_data[2];
                    String type = message_data[3];
                    String flag = message_data[4];


                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("time", time);
                        obj.put("days", days);
                        obj.put("ring", ring);
                        obj.put("type", type);
                        obj.put("flag", flag);
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    arrayList.put(obj);
                }

                try {
                    osdjson.put("arr", arrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Intent broadCastIntent = new Intent(SMUU_ACTION_STATE_DATA);


            broadCastIntent.putExtra(SMUU_ACTION_DATA, osdjson.toString());
            broadCastIntent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_15);
            SmuuApplication.getApplication().sendBroadcast(broadCastIntent);

        } catch (Exception e) {
           LogUtils.e("gye", "cmdSendAlarmClockRe Exception: " + e.getMessage());
            e.printStackTrace();
        }

    }

    public  void cmdSendSMS(String content)
    {
        int parmIndex = content.indexOf("|");

        String sendCon = content.substring(parmIndex + 1);
        String sender = content.substring(0,parmIndex);

        String[] player = sender.split(",");

        Message msg = Message.obtain();
        SendInfoEn sendInfoEn = new SendInfoEn();
        PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        sendInfoEn.sentIntent = sentIntent;
        sendInfoEn.contentText = sendCon;
        sendInfoEn.phoneNum = player[2];   // phone number is the third field before '|'
        msg.what = 247;
        msg.obj = sendInfoEn;
        mHandler.sendMessage(msg);

    }

    public void cmdSend23(String[] musicSrc) {
        if (musicSrc.length > 2) {
            if ((!musicSrc[2].equals("")) && (!musicSrc[2].equals("0"))) {
                if (onUpdateSyncDataGets != null) {
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_SEND_23, musicSrc[2]);
                }
            }
        }
    }


    private void cmdSetUint(String s) {
        LogUtils.d("gy", "cmdSetUint: " + s);
        String[] res = s.split(",");

        if (res.length > 2) {
            int a = Integer.parseInt(res[2]);
            SmuuApplication.getApplication().setDrinkType("device_set_unit", a);

            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_SEND_46, res[2]);
            }
        }
    }

    /**
     * Handles the call control command: 0 ends the call, 1 answers it, 2 mutes the ringer.
     */
    public void cmdSend62(String s) {

        try {

            LogUtils.d("gy", "cmdCallPhone: " + s);
            String res = s.split(",")[2];

            TelecomManager mTelecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            if (res.equals("0")) {// cancel
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("gy", "cmdCallPhone: no permission");
                    return;
                }

                if (android.os.Build.VERSION.SDK_INT >= 28) {
                    mTelecomManager.endCall();
                    LogUtils.i("gy", "*** TelecomManager endCall ok ***");
                } else {
                    setTelephonyAction(context, res);
                }

            } else if (res.equals("1")) {// answer
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("gy", "cmdCallPhone: no permission");
                    return;
                }
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    mTelecomManager.acceptRingingCall();
                    LogUtils.i("gy", "*** TelecomManager ringingCall ok ***");
                } else {
                    setTelephonyAction(context, res);
                }
            } else if (res.equals("2")) {// ring mute
                mAudioManager.adjustStreamVolume

                        (AudioManager.STREAM_RING,
                                AudioManager.ADJUST_MUTE,
                                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                LogUtils.d("gy", "*** ringMute ok ***");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("gy", "SmuuBluetoothManager cmdCallPhone Exception:" + e.getMessage());
        }

    }

    private static void setTelephonyAction(Context mContext, String data) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, RemoteException {
        // Ends or answers the call through the hidden ITelephony interface

        TelephonyManager tmanager = ((TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE));
        Class c = Class.forName(tmanager.getClass().getName());
        Method m = c.getDeclaredMethod("getITelephony");
        m.setAccessible(true);
        ITelephony mTelephony = (ITelephony) m.invoke(tmanager);
        if (mTelephony == null) {
            LogUtils.e("gy", "ITelephony is null");
            return;
        }

        if (data.equals("0")) {// cancel
            mTelephony.endCall();
            LogUtils.i("gy", "*** ITelephony.endCall ok ***");

        } else {
            mTelephony.answerRingingCall();
            LogUtils.i("gy", "*** ITelephony.answerRingingCall ok ***");
        }
    }

    public boolean cmdSetNewEPOFile(byte[] bytes) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }

        boolean ret = SmuuApplication.getBandUtil().sendMsgNewWallClock(bytes);
        return ret;
    }

    /**
     * Set Smart Wall Clock
     */

    public boolean cmdSetNewDial(byte[] bytes) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }

        onSmartWallListener.showDialog();
        boolean ret = SmuuApplication.getBandUtil().sendMsgNewWallClock(bytes);
        return ret;
    }

    /**
     * Set Smart Wall Clock
     */

    public boolean cmdSetDial(byte[] bytes) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }
        onSmartWallListener.showDialog();
        boolean ret = SmuuApplication.getBandUtil().sendMsgWallClock(bytes);
        return ret;

    }

    public boolean cmdSetDial2(List<byte[]> ble_data_list, byte[] pic_data, byte[] config_data) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }
        onSmartWallListener.showDialog();
        boolean ret = SmuuApplication.getBandUtil().sendMsgWallClock2(ble_data_list, pic_data, config_data);
        return ret;

    }

    /**
     * Set Sport Mode wallpaper
     *
     */
    public boolean cmdSetWallpaper(byte[] wallPaperArray) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }
        onSmartWallListener.showDialog();

        LogUtils.d("gy", "SmuuBluetoothManager cmdSetWall SET,17");
        String prefix = Constant.getProjectInfoOrderHeader(SmuuApplication.getApplication().getDeviceModel("code"));

        if (!prefix.equals(""))
            prefix += " ";
        else
            prefix = "ICA ";

        boolean ret = SmuuApplication.getBandUtil().sendMsgWallpaper(prefix + "SET,17,", wallPaperArray);
        return ret;
    }

    public void cmdSetNewWallPrepare(byte[] pic_data, int data_type) {
        mType_image_or_bin = pic_data;
        dataType = data_type;

        String read = "GET,67,2" + ",0";
        LogUtils.d("gy", read);
        sendBtCmd(read);
    }

    public void cmdSetReminderRTK(byte[] reminder_data, int data_type, String a67) {
        LogUtils.d("gy", "GET,67 "+ "cmdSetReminderRTK");
        cmdSetNewWallPrepareRTK(reminder_data,data_type,a67);
    }

    public void cmdSetNewWallPrepareRTK(byte[] pic_data, int data_type, String a67) {

        LogUtils.d("gy", "GET,67 "+ "cmdSetNewWallPrepareRTK");

        // Pad the data with 0xFF up to a multiple of 2048 bytes
        int remainder = pic_data.length % 2048;
        if (remainder != 0) {
            int addLength = 2048 - remainder;
            int AlignmentLength = pic_data.length + addLength;
            byte[] mAlignmentStorage = new byte[AlignmentLength];
            byte[] ff = new byte[addLength];
            for (int i = 0; i < addLength; i++) {
                ff[i] = (byte) 0xFF;
            }
            System.arraycopy(pic_data, 0, mAlignmentStorage, 0, pic_data.length);
            System.arraycopy(ff, 0, mAlignmentStorage, pic_data.length, ff.length);
            pic_data = mAlignmentStorage;
            LogUtils.i("gy", "pic_data.length: " + pic_data.length);
        }


        mType_image_or_bin = pic_data;
        dataType = data_type;
        wall_label_or_data_size = a67;

        cmdGet67(data_type, a67);
    }

    public void cmdSetAppPrepareRTK(byte[] pic_data, int data_type, String a67) {
        LogUtils.d("gy", "GET,67 "+ "cmdSetAppPrepareY7");
        int remainder = pic_data.length % 2048;
        if (remainder != 0) {
            int addLength = 2048 - remainder;
            int AlignmentLength = pic_data.length + addLength;
            byte[] mAlignmentStorage = new byte[AlignmentLength];
            byte[] ff = new byte[addLength];
            for (int i = 0; i < addLength; i++) {
                ff[i] = (byte) 0xFF;
            }
            System.arraycopy(pic_data, 0, mAlignmentStorage, 0, pic_data.length);
            System.arraycopy(ff, 0, mAlignmentStorage, pic_data.length, ff.length);
            pic_data = mAlignmentStorage;
            LogUtils.i("gy", "pic_data.length: " + pic_data.length);
        }
        mType_image_or_bin = pic_data;
        dataType = data_type;
        wall_label_or_data_size = a67;

        cmdGet67(data_type, a67);
    }

    public void cmdSetOTAResPrepareY7(byte[] pic_data) {
        int remainder = pic_data.length % 2048;
        if (remainder != 0) {
            int addLength = 2048 - remainder;
            int AlignmentLength = pic_data.length + addLength;
            byte[] mAlignmentStorage = new byte[AlignmentLength];
            byte[] ff = new byte[addLength];
            for (int i = 0; i < addLength; i++) {
                ff[i] = (byte) 0xFF;
            }
            System.arraycopy(pic_data, 0, mAlignmentStorage, 0, pic_data.length);
            System.arraycopy(ff, 0, mAlignmentStorage, pic_data.length, ff.length);
            pic_data = mAlignmentStorage;
            LogUtils.i("gy", "pic_data.length: " + pic_data.length);
        }

        // Number of 1024-byte packets
        int packets;
        packets = pic_data.length / 1024;
        if (pic_data.length % 1024 > 0) {
            packets++;
        }

        mType_image_or_bin = pic_data;
        dataType = 103;
        wall_label_or_data_size = String.valueOf(packets);

        cmdGet67(103, String.valueOf(packets));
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
                                continuousSendCmdDatas(268);

                            }

                        });

            }
        }).start();

    }

    /**
     * Payload: a 10-byte current block, 6 bytes per hourly entry, 10 bytes per daily entry, then a
     * length byte and the UTF-8 address. Empty data sends only the length byte and "unknown city";
     * any exception sends nothing.
     */
    public void parsingWeatherData(String data) {
        try {
            List<byte[]> list = new ArrayList<>();

            String address = "";
            String updateTime = "";
            String temp = "";
            String icon = "";
            String pressure = "";
            if (!data.isEmpty()) {

                JSONObject object = new JSONObject(data);

                // .now.address
                JSONObject nowObj = object.getJSONObject("now");
                JSONObject now_weather = nowObj.getJSONObject("weather");
                address = nowObj.getString("address");

                // updateTime
                updateTime = now_weather.getString("updateTime");
                JSONObject now = now_weather.getJSONObject("now");
                temp = now.getString("temp");
                icon = now.getString("icon");
                pressure = now.getString("pressure");

                JSONObject hour = object.getJSONObject("24h");
                JSONObject hour_weather = hour.getJSONObject("weather");
                JSONArray hourly = hour_weather.getJSONArray("hourly");
                if (hourly.length() > 0) {
                    JSONObject hour24 = hourly.getJSONObject(0);
                    // The first hourly fxTime, when present, replaces the current block's
                    // updateTime.
                    updateTime = hour24.getString("fxTime");

                }

                String subTime = updateTime.replace("T", " ");
                // Drops the "+hh:mm" offset; an updateTime with no '+' makes lastIndexOf return
                // -1, so substring throws and nothing is sent.
                subTime = subTime.substring(0, subTime.lastIndexOf("+"));
                subTime += ":00";

                LogUtils.d("gy", "subTime: " + subTime);
                // Because the offset is gone, the wall-clock time is read in the formatter's own
                // zone, not the forecast's.
                Date d = SimpleDateFormatUtil.Y_MM_ddHHmmss().parse(subTime);
                long unixTime = d.getTime() / 1000;


                byte[] current = new byte[10];

                int tmp = 0;
                // Big-endian 32-bit seconds: 0x12345678 goes out as 12 34 56 78.
                current[0] = (byte) (unixTime >>> 24);                                        //index0-index3:Time is Unix Timestamp
                current[1] = (byte) (unixTime >>> 16);
                current[2] = (byte) (unixTime >>> 8);
                current[3] = (byte) (unixTime);
                // Sign flag is 1 for zero or above and 0 below zero; -5 goes out as 5 with flag 0.
                tmp = 1;
                // 获取temp数据
                int tem = Integer.parseInt(temp);
                if (tem < 0) {
                    tmp = 0;               // 小于0  表示负数
                    tem = Math.abs(tem);   // 相反数
                }
                // 16进制字符串转byte
                byte tempBy = Byte.parseByte(Integer.toHexString(tem), 16);
                current[4] = tempBy;
                current[5] = (byte) (tmp);                                                  //index4-index5:temperature +-
                int icoint = Integer.parseInt(icon);
                // Big-endian, low 16 bits only: icon 305 is 0x01 0x31, and pressure 1013 is 0x03
                // 0xF5.
                current[6] = (byte) (icoint >>> 8);         //index6-index7:icon value
                current[7] = (byte) (icoint);
                int m = Integer.parseInt(pressure);
                current[8] = (byte) (m >>> 8);         //index8-index9:pressure
                current[9] = (byte) (m);
                list.add(current);

                // Every hourly entry is appended, including the one whose fxTime was used above.
                hour = object.getJSONObject("24h");
                hour_weather = hour.getJSONObject("weather");
                hourly = hour_weather.getJSONArray("hourly");
                for (int i = 0; i < hourly.length(); i++) {
                    byte[] bytes = new byte[6];

                    JSONObject jsonObject = hourly.getJSONObject(i);
                    temp = jsonObject.getString("temp");
                    icon = jsonObject.getString("icon");
                    pressure = jsonObject.getString("pressure");
                    tmp = 1;
                    // 获取temp数据
                    tem = Integer.parseInt(temp);
                    if (tem < 0) {
                        tmp = 0;               // 小于0  表示负数
                        tem = Math.abs(tem);   // 相反数
                    }
                    // 16进制字符串转byte
                    tempBy = Byte.parseByte(Integer.toHexString(tem), 16);
                    bytes[0] = tempBy;
                    bytes[1] = (byte) (tmp);                                            //index0-index1:temperature +-
                    icoint = Integer.parseInt(icon);
                    bytes[2] = (byte) (icoint >>> 8);                                   //index2-index3:icon
                    bytes[3] = (byte) (icoint);
                    m = Integer.parseInt(pressure);
                    bytes[4] = (byte) (m >>> 8);         //index4-index5:pressure
                    bytes[5] = (byte) (m);
                    list.add(bytes);

                }
                JSONObject week = object.getJSONObject("7d");
                hour_weather = week.getJSONObject("weather");
                hourly = hour_weather.getJSONArray("daily");
                for (int i = 0; i < hourly.length(); i++) {
                    byte[] bytes = new byte[10];

                    JSONObject jsonObject = hourly.getJSONObject(i);
                    String sunrise = jsonObject.getString("sunrise");
                    String sunset = jsonObject.getString("sunset");
                    String tempMax = jsonObject.getString("tempMax");
                    String tempMin = jsonObject.getString("tempMin");
                    String iconDay = jsonObject.getString("iconDay");
                    String iconNight = jsonObject.getString("iconNight");
                    char[] daychars = iconDay.toCharArray();
                    char[] nightchars = iconNight.toCharArray();
                    char dayic = daychars[0];
                    char nightic = nightchars[0];
                    // Takes the night icon when it starts with 3, 4 or 5 and the day icon does not
                    // start with that same digit; otherwise the day icon. An empty iconDay or
                    // iconNight throws on index 0.
                    if (dayic != '3' && nightic == '3') {
                        icon = iconNight;
                    } else if (dayic != '4' && nightic == '4') {
                        icon = iconNight;
                    } else if (dayic != '5' && nightic == '5') {
                        icon = iconNight;
                    } else {
                        icon = iconDay;
                    }
                    //日出时间
                    int sunrise_value = 0;
                    // "HH:mm" becomes minutes since midnight: "06:30" is 390, sent as 0x01 0x86.
                    // Without a colon the value stays 0.
                    String[] unrises = sunrise.split(":");
                    if (unrises.length > 1) {
                        sunrise_value = Integer.parseInt(unrises[0]) * 60 + Integer.parseInt(unrises[1]);
                    }
                    String[] sunsettimes = sunset.split(":");
                    int sunset_vlaue = 0;
                    if (sunsettimes.length > 1) {
                        sunset_vlaue = Integer.parseInt(sunsettimes[0]) * 60 + Integer.parseInt(sunsettimes[1]);
                    }


                    bytes[0] = (byte) (sunrise_value >>> 8);                            //index0-index1:sunrise
                    bytes[1] = (byte) (sunrise_value);
                    bytes[2] = (byte) (sunset_vlaue >>> 8);                             //index2-index3:sunset
                    bytes[3] = (byte) (sunset_vlaue);
                    tmp = 1;
                    // 获取temp数据
                    tem = Integer.parseInt(tempMax);
                    if (tem < 0) {
                        tmp = 0;               // 小于0  表示负数
                        tem = Math.abs(tem);   // 相反数
                    }
                    // 16进制字符串转byte
                    tempBy = Byte.parseByte(Integer.toHexString(tem), 16);
                    bytes[4] = tempBy;
                    bytes[5] = (byte) (tmp);                                            //index4-index5:temperature +-
                    tmp = 1;
                    // 获取temp数据
                    tem = Integer.parseInt(tempMin);
                    if (tem < 0) {
                        tmp = 0;               // 小于0  表示负数
                        tem = Math.abs(tem);   // 相反数
                    }
                    // 16进制字符串转byte
                    tempBy = Byte.parseByte(Integer.toHexString(tem), 16);
                    bytes[6] = tempBy;
                    bytes[7] = (byte) (tmp);                                            //index6-index7:temperature +-
                    icoint = Integer.parseInt(icon);
                    bytes[8] = (byte) (icoint >>> 8);                                   //index8-index9:icon
                    bytes[9] = (byte) (icoint);

                    list.add(bytes);

                }
            } else {
                address = "";
            }

            int index = 0;
            for (byte[] bytes : list) {
                index = index + bytes.length;
            }
            if (address.equals("")) {
                address = "unknown city";
            }
            byte[] addressBytes = address.getBytes("utf-8");
            LogUtils.d("gy", "addressBytes hexStr: " + HexString.hexifyByteArray(addressBytes));
            // The extra byte holds the address length.
            byte[] destination = new byte[index + addressBytes.length + 1];
            index = 0;
            for (byte[] x : list) {
                System.arraycopy(x, 0, destination, index, x.length);
                index += x.length;
            }
            // 将addressBytes的长度放在天气数据之后
            destination[index] = (byte) addressBytes.length;
            // 将加载名字的byte[]放进来
            System.arraycopy(addressBytes, 0, destination, index + 1, addressBytes.length);

            cmdSetWeather(destination);



        } catch (JSONException e) {
            LogUtils.e("gye", "updateWeather JSONException: " + e.getMessage());
            e.printStackTrace();
        } catch (ParseException e) {
            LogUtils.e("gye", "updateWeather ParseException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LogUtils.e("gye", "updateWeather Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean isDaylightTime(LocalDateTime dateTime, ZoneId selectedZone) {
        ZonedDateTime zoned = dateTime.atZone(selectedZone);
        return selectedZone.getRules().isDaylightSavings(zoned.toInstant());
    }
    
    /**
     * Epoch seconds as a string, one hour ahead of real time while daylight time is in effect.
     * Stays "" if anything throws before it is set.
     */
    public String getCurrntDate() {
        String currntDate = "";

        LocalDateTime localDateTime;
        SimpleDateFormat format2 = SimpleDateFormatUtil.Y_MM_ddHHmmssSSS();
        //设置要获取到什么样的时间
        TimeZone timeZone = TimeZone.getDefault();

        format2.setTimeZone(TimeZone.getDefault());
        //获取String类型的时间
        String formatStr2 = format2.format(new Date());

        boolean isDaylightTime;
        try {

            // java.time needs API 26; Samsung devices also take the TimeZone path.
            if (Build.VERSION.SDK_INT >= 26 && !Build.BRAND.equalsIgnoreCase("samsung")) {
                localDateTime = LocalDateTime.parse(formatStr2, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
                // 时区
                ZoneId z = ZoneId.of(TimeZone.getDefault().getID());

                isDaylightTime = isDaylightTime(localDateTime, z);
            } else {
                Date date2 = format2.parse(formatStr2);
                if (timeZone.useDaylightTime()) {
                    isDaylightTime = timeZone.inDaylightTime(date2);
                } else {
                    isDaylightTime = false;
                }
                LogUtils.e("gy", "useDaylightTime: " + timeZone.useDaylightTime() + ", isDaylightTime: " + isDaylightTime);
            }


            if (isDaylightTime) {
                try {
                    Date date = format2.parse(formatStr2);
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);

                    // Adds 3600 seconds to the instant; the plain branch uses the current epoch
                    // seconds as is.
                    c.add(Calendar.HOUR_OF_DAY, 1);// 加一
                    currntDate = String.valueOf(c.getTime().getTime() / 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                currntDate = String.valueOf(System.currentTimeMillis() / 1000);
            }


            LogUtils.d("gy", "currntDate:" + currntDate + "\tformatStr2: " + formatStr2 + "\tisDaylightTime: " + isDaylightTime);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gy", "getIsDaylightTime: " + e.getMessage());
        }


        return currntDate;
    }

    /**
     * Reads the minutes of a "GMT+05:30" style name: "15" is 1, "30" is 2, "45" or "75" is 3, and
     * anything else is 0. A name of 6 characters or fewer, such as "GMT", counts as "00".
     */
    public String getTimeZoneNum() {
        String timeZoneNum = "0";
        //设置要获取到什么样的时间
        TimeZone timeZone = TimeZone.getDefault();
        //获取某个时间时区: GMT+08:00
        String timeZoneGMT = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
        //时区
        char[] zoneNames = timeZoneGMT.toCharArray();

        String zoneM_S = "00";
        if (zoneNames.length > 6) {
            Character zoneM1 = zoneNames[zoneNames.length - 1];
            Character zoneM2 = zoneNames[zoneNames.length - 2];
            zoneM_S = zoneM2.toString() + zoneM1.toString();
        }
        if (zoneM_S.equals("15")) {
            timeZoneNum = "1";
        } else if (zoneM_S.equals("45") || zoneM_S.equals("75")) {
            timeZoneNum = "3";
        } else if (zoneM_S.equals("30")) {
            timeZoneNum = "2";
        } else {
            timeZoneNum = "0";
        }

        LogUtils.d("gy", "timeZoneNum: " + timeZoneNum + "*****TimeZone: " + timeZoneGMT + "*****zoneM_S: " + zoneM_S);

        return timeZoneNum;
    }

    /**
     * One character per zone, '1' for daylight time and '0' otherwise. A zone that throws is
     * skipped, so the string can be shorter than the array and later positions shift.
     */
    public String getIsDaylightTime(String[] zoneIds) {
        String allIsDaylight = "";
        for (String zoneID : zoneIds) {
            LocalDateTime localDateTime3;
            SimpleDateFormat format2 = SimpleDateFormatUtil.Y_MM_ddHHmmssSSS();
            //设置要获取到什么样的时间
            TimeZone timeZone = TimeZone.getTimeZone(zoneID);

            format2.setTimeZone(timeZone);
            //获取String类型的时间
            String formatStr2 = format2.format(new Date());
            LogUtils.d("gy", "ZoneIdTime: " + formatStr2);
            boolean isDaylightTime;
            try {

                if (Build.VERSION.SDK_INT >= 26 && !Build.BRAND.equalsIgnoreCase("samsung")) {
                    localDateTime3 = LocalDateTime.parse(formatStr2,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
                    // 时区
                    ZoneId z = ZoneId.of(zoneID);
                    isDaylightTime = isDaylightTime(localDateTime3, z);
                } else {
                    Date date2 = format2.parse(formatStr2);
                    if (timeZone.useDaylightTime()) {
                        isDaylightTime = timeZone.inDaylightTime(date2);
                    } else {
                        isDaylightTime = false;
                    }
                }

                if (isDaylightTime) {
                    allIsDaylight = allIsDaylight + "1";
                } else {
                    allIsDaylight = allIsDaylight + "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gy", "getIsDaylightTime: " + e.getMessage());
            }
        }
        LogUtils.d("gy", "allIsDaylight: " + allIsDaylight);
        return allIsDaylight;
    }

    /**
     * Falls back to "8" when the name is too short to hold an hour. The display name is stored in
     * the application either way.
     */
    public String getCurrentTimeZone() {
        String timezone = "8";
        //设置要获取到什么样的时间
        TimeZone timeZone = TimeZone.getDefault();
        //获取某个时间时区: GMT+08:00
        String timeZoneGMT = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
        //时区
        char[] zoneNames = timeZoneGMT.toCharArray();
        if (zoneNames.length > 6) {
            timezone = getTZTimeZone(timeZoneGMT, zoneNames);
        } else {
            Toast.makeText(context, context.getString(R.string.unknown_time_zone_format), Toast.LENGTH_SHORT).show();
        }
        SmuuApplication.getApplication().setTimeZone(timeZoneGMT);
        LogUtils.e("gy", "zoneName: " + timeZoneGMT + ", timezone: " + timezone);
        return timezone;
    }

    /**
     * Expects "GMT±hh:mm": "GMT+08:00" gives "8", "GMT+11:00" gives "11" and "GMT-05:00" gives
     * "-5". Minutes are dropped, so "GMT+05:30" gives "5".
     */
    public String getTZTimeZone(String timeZoneGMT, char[] zoneNames) {
        Character zone1 = zoneNames[zoneNames.length - 5];
        Character zone2 = zoneNames[zoneNames.length - 4];
        String zone1_str = zone1.toString();
        String zone2_str = zone2.toString();
        String timeZone = zone2_str;
        try {
            Integer.parseInt(zone2_str);
            // The tens digit is kept only when it is '1', which drops the leading zero.
            if (zone1_str.equals("1")) {
                timeZone = zone1_str + zone2_str;
            }
        } catch (Exception e) {
            //小时位不为数字
            e.printStackTrace();
            LogUtils.e("gy", "未知时区格式");
            Toast.makeText(context, context.getString(R.string.unknown_time_zone_format), Toast.LENGTH_SHORT).show();
            timeZone = "8";
        }

        // Any '-' in the name makes the result negative.
        int m = timeZoneGMT.indexOf("-");
        if (m != -1) {
            timeZone = "-" + timeZone;
        }
        return timeZone;
    }

    public boolean is24(Context context) {
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        // An unset setting (null) counts as 12-hour.
        return timeFormat != null && timeFormat.equals("24");
    }

    private String getDateFormat(String date2) {
        SimpleDateFormat format1 = SimpleDateFormatUtil.Y_M_d();
        Date date1 = null;
        try {
            date1 = format1.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formatDate2_2 = format1.format(date1);
        return formatDate2_2;
    }

    // year-month-day
    private String getMilliseconds(String date) {
        long millionSeconds = 0; //秒
        try {
            Date mDate = SimpleDateFormatUtil.Y_M_d().parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            millionSeconds = calendar.getTimeInMillis() / 1000;//秒
            LogUtils.d("gy", "SmuuBluetoothManager getMilliseconds : " + millionSeconds);
        } catch (Exception e) {
            LogUtils.e("gy", "SmuuBluetoothManager getMilliseconds Error: " + e);
            e.printStackTrace();
        }
        return millionSeconds + "";
    }

    /**
     * Returns "0000000000" for a null or empty day, or when parsing fails.
     */
    private String getTimeStamp(String day, int isHealth) {
        if (day == null || day.isEmpty()) {
            return "0000000000";
        }
        LogUtils.d("wl", "SmuuBluetoothManager  day : " + day + " ; isHealth : " + (isHealth == -1));
        try {
            // Accepts '-' or ',' as separators and uses only the first three parts.
            String[] ss = day.replace("-", ",").split(",");
            day = ss[0] + "-" + ss[1] + "-" + ss[2] + " " + "23:59:59";
            // month 1 ~ 12
            Date mDate = SimpleDateFormatUtil.Y_M_dHHmmss().parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            long millionSeconds = calendar.getTimeInMillis() / 1000;//秒
            long max = millionSeconds;
            long latest = System.currentTimeMillis() / 1000;
            LogUtils.d("wl", "SmuuBluetoothManager current max day : " + max);
            LogUtils.d("wl", "SmuuBluetoothManager current cur day : " + latest);
            //  86400 seconds
            if (isHealth * 86400L + latest - max > 0) {
                LogUtils.d("wl", "SmuuBluetoothManager getTimeStamp max 1: " + max);
                return max + "";
            }
            LogUtils.d("wl", "SmuuBluetoothManager getTimeStamp latest 2: " + latest);
            return latest + "";
        } catch (Exception e) {
            LogUtils.e("wl", "SmuuBluetoothManager getTimeStamp Error: " + e);
            e.printStackTrace();
            return "0000000000";
        }
    }

    /**
     * Falls back to the current epoch seconds when day is null or unparsable.
     */
    private long getTimeStamp2(String day) {
        long beginTime = new Date().getTime() / 1000;
        if (day == null) {
            return beginTime;
        }
        try {
            SimpleDateFormat format2 = SimpleDateFormatUtil.Y_M_dHms();
            Date date2 = format2.parse(day);
            beginTime = date2.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return beginTime;
    }

    private String getTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+" + getTimeZone()));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        LogUtils.d("gy", "year:" + year + "month:" + month + "day: " + day + "day: hour" + hour + "minute: " + minute);
        // Month is 1-based, and nothing is zero-padded, so 9:05 is written "9:5".
        String time = year + "-" + month + "-" + day + "|" + hour + ":" + minute;
        return time;
    }

    /**
     * Takes the two hour digits after the sign character whatever the sign is; a name shorter than
     * 6 characters throws.
     */
    private String getTimeZone() {
        //设置要获取到什么样的时间
        TimeZone timeZone = TimeZone.getDefault();
        //获取某个时间时区: GMT+08:00
        String timeZoneGMT = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
        LogUtils.d("gy", "getTimeZone1: " + timeZoneGMT);
        String time_zone = timeZoneGMT.substring("GMT+".length(), "GMT+".length() + 2);
        LogUtils.d("gy", "getTimeZone2: " + time_zone);
        return time_zone;
    }

    //返回 true  记录时间 超过15天
    //返回 false 记录时间 未超过15天
    private boolean isCurrentDateGreaterRecordDate15Day(long forMillis) {
        //inMillis 当前时间
        long inMillis = Calendar.getInstance().getTimeInMillis();
        //获取 记录时间
        Calendar mCalendar = Calendar.getInstance();
        // Going through Calendar leaves forMillis unchanged; both values are milliseconds.
        mCalendar.setTimeInMillis(forMillis);
        //forMillis 记录时间
        forMillis = mCalendar.getTimeInMillis();
        LogUtils.d("gy", "inMillis - forMillis = " + (inMillis - forMillis));
        LogUtils.d("gy", "inMillis - forMillis day = " + (inMillis - forMillis) / 1000 / 60 / 60 / 24);


        // 15 * 24 * 60 * 60 * 1000 = 1,296,000,000, which still fits in an int. Exactly 15 days
        // returns false.
        if ((inMillis - forMillis) > (15 * 24 * 60 * 60 * 1000)) {
            //超过 15 天
            return true;
        } else {
            //未超过 15 天
            return false;
        }
    }

    public EXCDController getExcdController() {

        // Must not be null; an empty string means no BT device, which selects 9 instead of 7.
        String btmac = SmuuApplication.getApplication().getBTConnectDevice();
        int test;
        if (!btmac.equals("")) {
            test  = 7;
        } else{
            test = 9;
        }
       
        excdController = EXCDController.getInstance(onExcdController, test);
        

        return excdController;
    }

    /**
     * Each call replaces the earlier instances. Only the notification listener is registered here.
     */
    public void startRemoteCameraService() {
        LogUtils.i("gy", "startRemoteCameraService()");
        mRemoteCameraService = new RemoteCameraService(context);
        mNotificationService = new NotificationService();
        NotificationController.setListener(mNotificationService);
    }

    /**
     * Clears both static listeners before dropping the references.
     */
    public void stopRemoteCameraService() {
        RemoteCameraController.setListener(null);
        if (mRemoteCameraService != null) {
            mRemoteCameraService = null;
        }
        NotificationController.setListener(null);
        if (mNotificationService != null) {
            mNotificationService = null;
        }

    }

    /**
     * Runs on every setBTCallBack call and before each watch connect (BTConnect), when the device
     * type is known. Other device types get the map, notification, data sync, EPO and music
     * controllers before the EXCD one.
     */
    public void addWearableManagerControllers() {
        // Device type 2 only uses the EXCD controller
        if (SmuuApplication.getApplication().getDeviceType() != 2) {
            MapController mapController = MapController.
                    getInstance(SmuuApplication.getApplication());
            // MapController can come back null, and then it is skipped.
            if (mapController != null) {
                WearableManager.getInstance().addController(mapController);
            }

            WearableManager.getInstance().addController(
                    NotificationController.getInstance(SmuuApplication.getApplication()));

            WearableManager.getInstance().addController(
                    DataSyncController.getInstance(SmuuApplication.getApplication()));

            WearableManager.getInstance().addController(EpoDownloadController.getInstance());

            WearableManager.getInstance().addController(MusicController.getInstance(SmuuApplication.getApplication()));
        }
        // The EXCD controller is added for every device type.
        WearableManager.getInstance().addController(getExcdController());

        // The listener is registered only after the controllers are added.
        WearableManager.getInstance().registerWearableListener(mWearableListener);
    }

    //set callback
    public void setBTCallBack(OnBTCallBack b) {
        LogUtils.d("gy", "SmuuService >>> SmuuBluetoothManager Set Watch Interface");
        onBTCallBack = b;
        addWearableManagerControllers();
    }

    public void setSmartFragmentListener(onSmartWallListener d) {
        this.onSmartWallListener = d;
    }

    public void setOnUpdateSyncData(OnUpdateSyncData d) {
        this.onUpdateSyncData = d;
    }

    public void setOnUpdateSyncDataGets(OnUpdateSyncDataGets d) {
        this.onUpdateSyncDataGets = d;
    }

    public void setOnUpdateSyncDataSets(OnUpdateSyncDataSets d) {
        this.onUpdateSyncDataSets = d;
    }


    private void setUserInfo() {
        UserEn userEn = getUserEn();
        int drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        // Metric path: the height text is scaled by 10 and truncated, e.g. "175" becomes "1750";
        // weight is only truncated, e.g. "60.7" becomes "60".
        String mHeight = String.valueOf(Float.valueOf(Float.valueOf(userEn.height) * 10).intValue());
        String mWeight = String.valueOf(Float.valueOf(userEn.weight).intValue());
        // Unit setting 1 converts both values through UnitConvertUtil first, then applies the same
        // scaling and truncation.
        if (drinkType == 1) {
            mHeight = String.valueOf(Float.valueOf(Float.valueOf
                    (UnitConvertUtil.unitHeight(userEn.height, 1)) * 10).intValue());
            mWeight = String.valueOf(Float.valueOf(UnitConvertUtil.unitWeight(
                    userEn.weight, 1)).intValue());
        }
        // Fall back to 1990 when the current year or the birth year can't be parsed
        int currentYear = 1990;
        int year = 1990;
        try {
            currentYear = Integer.parseInt
                    (SimpleDateFormatUtil.YYYY().format(new Date()));
            year = Integer.parseInt(userEn.birthdate);
        } catch (Exception e) {
            LogUtils.e("gye", "setUserInfo Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs even when parsing failed, so cmdSet10 is always sent. If only the birth year
            // fails, age is the current year minus 1990; if both fail, age is 0.
            int age = currentYear - year;
            LogUtils.i("gy", "setUserInfo age: " + age);
            // Any age below 1, including a birth year in the future, is sent as 20.
            if (age < 1) {
                age = 20;
            }
            cmdSet10(userEn.goal, userEn.sex, mHeight,
                    mWeight, year, drinkType, age, true);
        }
    }

    public void sendSMS(Message msg) {
        LogUtils.d("gy", "MSG_CMD_SEND_18");
        // msg.obj must hold a SendInfoEn, or the cast throws.
        SendInfoEn sendInfoEn = (SendInfoEn) msg.obj;
        SmsManager smsManager = SmsManager.getDefault();
        boolean matches = ContactsUtil.matches(sendInfoEn.phoneNum);
        LogUtils.i("gy", "MSG_CMD_SEND_18 matches: " + matches);
        // When ContactsUtil.matches accepts the text, it is sent as the number itself. Otherwise
        // it is used to look up contacts.
        if (matches) {
            smsManager.sendTextMessage(sendInfoEn.phoneNum, null,
                    sendInfoEn.contentText, sendInfoEn.sentIntent, null);
        } else {
            List<String> phoneList = ContactsUtil.getPhoneContacts
                    (context, sendInfoEn.phoneNum);
            // No matching contact means nothing is sent and nothing is reported.
            if (phoneList.size() > 0) {
                //如果获取的联系人手机号码有多个，只发送第一个
                try {
                    smsManager.sendTextMessage(phoneList.get(0), null,
                            sendInfoEn.contentText, sendInfoEn.sentIntent, null);
                } catch (Exception e) {
                    LogUtils.e("gye", "sendTextMessage Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    public void cmdSet89Re(String[] params) {
    }

    /**
     * Empty height, weight, sex and goal get defaults of 175, 60, 1 and 10000.
     */
    public UserEn getUserEn() {
        UserEn userEn = SmuuApplication.getApplication().getUserEn();
        if (userEn.height.equals("")) {
            userEn.height = "175";
        }
        if (userEn.weight.equals("")) {
            userEn.weight = "60";
        }
        if (userEn.sex.equals("")) {
            userEn.sex = "1";
        }
        if (userEn.goal.equals("")) {
            userEn.goal = "10000";
        }
        if (!userEn.birthdate.equals("")) {
            // Reduce the stored birth date to its year
            SimpleDateFormat format = SimpleDateFormatUtil.Y_MM_dd();
            SimpleDateFormat format1 = SimpleDateFormatUtil.YYYY();
            // If parsing fails, birthdate keeps its full text, and setUserInfo's year parse then
            // falls back to 1990.
            try {
                userEn.birthdate = format1.format(format.parse(userEn.birthdate));
                LogUtils.i("gy", "SmuuBluetoothManager getUserEn age: " + userEn.birthdate);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gye", "SmuuBluetoothManager getUserEn Exception: "
                        + e.getMessage());
            }
        }
        return userEn;
    }
}
