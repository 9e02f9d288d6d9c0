package com.obveria.imfit.bluetooth.BlueUtil;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.mediatek.wearable.WearableListener;
import com.mediatek.wearable.WearableManager;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.bluetooth.bt.s.EXCDController;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.service.notification.NotificationService;
import com.obveria.imfit.service.remotecamera.RemoteCameraService;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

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
    public static String SMUU_DATA_GET_87 ="GET_87";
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
    public static String SMUU_DATA_SEND_84 ="SEND_84";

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
            parsingGet101(dataBuffer);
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
}
