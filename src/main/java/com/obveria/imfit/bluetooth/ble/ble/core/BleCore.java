/*
 * Maintains one BLE GATT connection to a device chosen by MAC address and moves data both ways
 * over it. Setup is a callback chain: connect, discover services, enable command notifications,
 * request MTU and connection priority, then pair or wait, and finally report the connection to the
 * registered callback. Outgoing data is framed into packets in mCmdList; each completed write in
 * onCharacteristicWrite advances cmdIndex and posts a handler message that writes the next packet.
 * Incoming notifications are handled in onCharacteristicChanged: battery values, the step-by-step
 * 0x38 message exchange, checksum replies that ask for a packet to be sent again, and everything
 * else forwarded to the callback. The manager, device and GATT handle are static and shared by
 * every instance, and the flags sendMsging and sendMsgWalling mark which packet list is in flight
 * and hold back competing sends. A WriteCmd thread can queue commands and send each one after the
 * current text transfer clears.
 */
package com.obveria.imfit.bluetooth.ble.ble.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.bluetooth.ble.ble.bean.MessageType;
import com.obveria.imfit.bluetooth.ble.ble.util.BleFeatureSupportUtil;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.bluetooth.ble.ble.util.Util;
import com.obveria.imfit.bluetooth.ble.util.Utils;
import com.obveria.imfit.util.Constant;
import com.obveria.imfit.util.LogUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BleCore extends BluetoothGattCallback {

    private static final String TAG = "";

    /**
     * These three are static so the static enable...Notifications methods can reach the
     * connection; every instance shares them, and connectGatt closes whatever handle is stored
     * before it opens a new one.
     */
    public static BluetoothManager bluetoothManager;
    public static BluetoothDevice bluetoothDevice;
    public static BluetoothGatt bluetoothGatt;
    private Context context;
    /**
     * Codes for messages posted to mHandler; the Callback near the end of the class dispatches on
     * msg.what, and the delays are set by whoever posts.
     */
    private final int MSG_SEND_MSG = 2020;
    private final int MSG_SEND_WALL = 2021;
    private final int MSG_SEND_NOTIFY = 2022;
    private final int MSG_SEND_LACK_PACKET = 2023;
    private final int MSG_CONNCET = 2024;
    private final int MSG_CREATE_BOND = 2025;
    private final int MSG_CREATE_BOND_OR_CONNECT = 2026;
    private final int MSG_CONNCET_BT = 2027;
    /**
     * Values for WriteEn.commandMode: WriteCmd.run sends mode 0 as raw bytes through
     * sendCommand(byte[]) and mode 1 through sendCommand(0x38, ...), which adds the sequence
     * number and verify byte.
     */
    private final int COMMAND_MODE_SETGET = 0;
    private final int COMMAND_MODE_NOTIFICATION = 1;
    private final int data_wall_effective_length = 13;
    private final int data_clock_effective_length = 16;
    /**
     * Set from the connectGatt argument and cleared by createBond when the device is already in
     * the adapter's bonded set, so pairing is only attempted for devices not yet bonded.
     */
    private boolean isCreateBond;
    /**
     * Counts createBond attempts: the MSG_CREATE_BOND handler increments it, createBond stops
     * trying at 3, and disconnects, removeBond and the no-bond path reset it to 0.
     */
    private int createBondNum = 0;
    /**
     * May stay null if setOnBleCallBack is never called, so every use below checks it first.
     */
    private onBleGattCallBack mCallBack;
    /**
     * Message type saved by sendMsgType; genMsgBytes puts its low eight bits in the first byte of
     * every message part, with the top two bits then ORed in to mark the part's position.
     */
    private int mType = 0x00;
    /**
     * Sequence byte written by genCommand into frame position 1; sendCommand(byte, byte[]) moves
     * it forward only after the stack accepts a write.
     */
    private byte mMsgTypeNmb = 0x00;
    /**
     * Next payload for the 0x38 exchange, prepared in onCharacteristicChanged and sent 100 ms
     * later by the MSG_SEND_NOTIFY handler; null means no further part is due.
     */
    private byte[] commons = null;
    /**
     * Titles are compared with these by substring in sendMsgingSleep; a match lets the following
     * send skip the wait for the current text transfer.
     */
    private final String[] commondNoEchoes = {"", "", ""};
    private String macAddress = "";
    /**
     * True from onServicesDiscovered until a disconnect; while set, connectGatt refuses to
     * reconnect and onMtuChanged goes straight on to bonding or sync.
     */
    private boolean isDiscoverServices = false;
    /**
     * True while a text packet list from sendMsgList or sendMsgWeather is being written;
     * onCharacteristicWrite checks it first, and sendMsgingSleep and WriteCmd wait on it.
     */
    private boolean sendMsging = false;
    /**
     * True while a wallpaper or dial packet list is being written through sendCommandListByCsn;
     * new text and 0x38 messages are refused while it is set.
     */
    private boolean sendMsgWalling = false;
    /**
     * One-shot flag: sendMsgingSleep sets it when a title matches commondNoEchoes and clears it on
     * the next call, which then returns without waiting.
     */
    private boolean sendMsgNextOK = false;
    /**
     * Once set by a matching notification, later notifications read their total and index as
     * two-byte fields (bytes 1-2 and 3-4) until the last packet of the series arrives.
     */
    private boolean isGet101Ing = false;
    /**
     * Index into mCmdList of the packet to write next; a new list resets it to 0, each completed
     * write adds 1, and a resend request from the device can set it back to an earlier packet.
     */
    private int cmdIndex = 0;
    /**
     * Starts at 0x01; setPhyAndPriority replaces it with the 2M mask, or with the coded mask when
     * coded PHY is supported as well.
     */
    private int phy = 0x01;//Standard_BLE 1M
    /**
     * Framed packets of the list transfer now running; every list builder replaces it, and
     * sendCommandList clears it after writing the last text packet.
     */
    private List<byte[]> mCmdList = new ArrayList<>();
    /**
     * Remaining parts of a 0x38 message, taken from the message bean; each 0x38 reply removes the
     * head, and genMsgBytes always frames whatever is then at index 0.
     */
    private List<byte[]> mCmdList_flag = new ArrayList<>();
    /**
     * titleAllNum is the number of title parts reported by the message bean; titleNum starts at 1
     * because sendMsgType sends the first part itself, and it counts up as the device asks for
     * more.
     */
    private int titleAllNum = 0;
    private int titleNum = 1;
    /**
     * Packet index of the last resend request; with a resend already pending, a repeated request
     * for the same index is ignored.
     */
    private int indexNum = -1;
    /**
     * Counts resend requests during a dial transfer; it is logged and set back to 0 when a reply
     * of another kind arrives.
     */
    private int errorNum = 0;
    /**
     * Result of the last requestMtu call; while true, onDescriptorWrite skips the setup step, so
     * the MTU request and the bond/sync step run once per connection even though later descriptor
     * writes also land there.
     */
    public boolean isRequestMtuStatus = false;
    /**
     * onMtuChanged stores the granted MTU minus the 3-byte ATT header, so if 208 is granted, 205
     * bytes per write is what the packet builders read back.
     */
    private static final int requestMtuSize = 208;

    /**
     * Handle of the running batch thread; startWrite replaces it and stopWrite sets it to null.
     */
    public WriteCmd mWrite;
    /**
     * Totals for the dial transfer now running, set by the sendMsgNewWallClock methods; the
     * MSG_SEND_WALL handler divides by the packet count for progress, and sendCommandListByCsn
     * logs the byte total and resets both to 0.
     */
    private int WRITE_DIAL_TOTAL_BYTE_SIZE = 0;
    private int WRITE_DIAL_TOTAL_COUNT = 0;
    /**
     * Wall-clock bounds of a dial transfer in milliseconds, used only for the throughput log and
     * set back to 0 when the list ends.
     */
    private long mStartTime = 0;
    private long mStopTime = 0;

    /**
     * The context is used for the system Bluetooth service and permission checks; connectGatt
     * passes its application context to the connection.
     */
    public BleCore(Context context) {
        this.context = context;
    }

    /**
     * @param macAddress   mac address
     * @param isCreateBond If you need to bind the Bluetooth system, pass true
     */
    public void connectGatt(String macAddress, boolean isCreateBond) {
        LogUtils.i(TAG, "BleCore connect mac == " + macAddress);
        try {
            // Refuses a new connection when the app already reports one, services were discovered
            // on an earlier link, or Bluetooth is off; because isDiscoverServices is cleared on
            // the way out, a second call after a stale discovery can go ahead.
            boolean connectState = SmuuApplication.getApplication().getCurrConnectState();
            boolean bluetoothIsOpen = Utils.bluetoothIsOpen();
            if (connectState || isDiscoverServices || !bluetoothIsOpen) {
                LogUtils.e(TAG, " return ***** BleCore connectGatt connectState true = " + connectState + " || isDiscoverServices true = " + isDiscoverServices + " || bluetoothIsOpen false = " + bluetoothIsOpen);
                isDiscoverServices = false;
                return;
            }

            // The bond request and address are stored and the transfer and MTU flags reset before
            // the empty-address check, so an empty address still changes this state and then
            // returns.
            this.isCreateBond = isCreateBond;
            this.macAddress = macAddress;
            sendMsgWalling = false;
            isRequestMtuStatus = false;
            if (TextUtils.isEmpty(macAddress)) return;
            bluetoothManager = (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
            // getRemoteDevice throws IllegalArgumentException for a malformed address; the catch
            // below logs it and the method returns without connecting.
            bluetoothDevice = bluetoothManager.getAdapter().getRemoteDevice(macAddress);
            if (bluetoothDevice == null) {
                LogUtils.d(TAG, "BleCore connect bluetoothDevice == null");
                return;
            }
            // Any earlier handle is closed before a new one is opened, so only one GATT client is
            // registered at a time.
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
            } else {
                LogUtils.d(TAG, "BleCore connect bluetoothGatt == null");
            }
            // SDK above 30 means Android 12 or later, where connecting needs the runtime
            // BLUETOOTH_CONNECT permission; without it the method returns before touching the
            // connection.
            if (Build.VERSION.SDK_INT > 30) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e(TAG, "BleCore connect bluetoothDevice not Manifest.permission.BLUETOOTH_CONNECT");
                    return;
                }
            }
            // autoConnect is false, so this is a direct connection attempt, and TRANSPORT_LE
            // forces BLE; results arrive in onConnectionStateChange on this object.
            bluetoothGatt = bluetoothDevice.connectGatt(context.getApplicationContext(), false, this, BluetoothDevice.TRANSPORT_LE);
            // Only "connecting" is set here; the connected state is set later by the MSG_CONNCET
            // handler, after services, notifications, MTU and bonding are done.
            SmuuApplication.getApplication().setCurrConnecting(true);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "BleCore connect Error: " + e);

        }
    }

    /**
     * Disconnect the GATT connection
     */
    public void disConnectGatt() {
        // Transfer flags and the bond counter are reset and the callback told before the link is
        // torn down, so any send started after this sees no transfer in progress.
        LogUtils.e(TAG, "******** BleCore disConnectGatt ********");
        try {
            isDiscoverServices = false;
            sendMsgWalling = false;
            sendMsging = false;
            sendMsgNextOK = false;
            createBondNum = 0;
            SmuuApplication.getApplication().setCurrConnecting(false);
            SmuuApplication.getApplication().setCurrConnectState(false);
            if (null != mCallBack) mCallBack.onDis();
            // disconnect ends the link and close releases the client; the static handle keeps
            // pointing at the closed object until connectGatt replaces it.
            if (bluetoothGatt != null) {
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "******** BleCore disConnect 2");

        }
    }

    /**
     * Chooses between pairing and going straight to sync from the device model: only platform "2"
     * with a code other than 2017, 1021 or 2020 goes to createBond. For example, platform "2" with
     * code "2017" goes to syncData.
     */
    public void createBondOrSyncData() {
        LogUtils.d(TAG, "BleCore createBondOrSyncData **********");
        String platform = SmuuApplication.getApplication().getDeviceModel("platform");
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        if (platform.equals("2") && !code.equals("2017") && !code.equals("1021") && !code.equals("2020")) {
            createBond();
        } else {
            LogUtils.i(TAG, "BleCore createBondOrSyncData not createBond");
            syncData();
        }
    }

    /**
     * After all operations (binding/pairing) are processed - synchronizing data
     */
    public void syncData() {
        // The connection is reported 3 s later through MSG_CONNCET, which sets the connected state
        // and calls onConnect; until then the app still sees it as connecting.
        LogUtils.d(TAG, "BleCore syncData ----------");
        mHandler.sendEmptyMessageDelayed(MSG_CONNCET, 3 * 1000);
    }

    /**
     * Handle the pairing of BLE devices with the system
     */
    public void createBond() {
        // Relies on bluetoothManager and the static bluetoothDevice set by connectGatt; it returns
        // early without the connect permission on Android 12 and later.
        if (Build.VERSION.SDK_INT > 30) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.e(TAG, "BleCore createBond not Manifest.permission.BLUETOOTH_CONNECT");
                return;
            }
        }

        Set<BluetoothDevice> bondedDevices = bluetoothManager.getAdapter().getBondedDevices();
        // The loop variable hides the static field, which is why the stored device is reached as
        // BleCore.bluetoothDevice; a match means the system already has a bond, so pairing is
        // skipped.
        for (BluetoothDevice bluetoothDevice : bondedDevices) {
            String address = bluetoothDevice.getAddress();
            if (address.equals(BleCore.bluetoothDevice.getAddress())) {
                LogUtils.i(TAG, "BleCore createBond getBond bluetoothDevice mac: " + bluetoothDevice.getAddress());
                isCreateBond = false;
            }
        }

        if (!isCreateBond) createBondNum = 0;

        LogUtils.e(TAG, "BleCore createBond isCreateBond: " + isCreateBond + ", createBondNum: " + createBondNum);
        // Pairing is tried while fewer than three attempts have been made; with createBondNum at
        // 0, 1 or 2 a createBond is posted, and at 3 the method falls through to syncData.
        if (isCreateBond && createBondNum < 3) {
            SmuuApplication.getApplication().setCreateBond(false);
            LogUtils.i(TAG, "BleCore createBond device.bluetoothDevice.getBondState: " + bluetoothDevice.getBondState());
            // The pairing call runs through the handler with no delay, so it happens after this
            // callback returns; the handler counts the attempt.
            mHandler.sendEmptyMessageDelayed(MSG_CREATE_BOND, 0);
        } else syncData();
    }

    /**
     * Unbind BLE devices
     */
    public void removeBond() {
        // Only platform "2" devices other than codes 2110 and 2010 are unbonded; the connected
        // state is cleared first, and removeBond is called by reflection because it is a hidden
        // BluetoothDevice method. Any reflection error is printed and ignored.
        try {
            String platform = SmuuApplication.getApplication().getDeviceModel("platform");
            String code = SmuuApplication.getApplication().getDeviceModel("code");
            if (platform.equals("2")) {
                if (!code.equals("2110") && !code.equals("2010")) {
                    createBondNum = 0;
                    SmuuApplication.getApplication().setCurrConnectState(false);
                    Method m = BluetoothDevice.class.getMethod("removeBond");
                    m.invoke(bluetoothDevice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the request to the callback; nothing happens when no callback is registered.
     */
    public void openAutoScan() {
        if (null != mCallBack) mCallBack.onAutoScan();
    }

    /**
     * Setup step one: a new link starts service discovery, and a dropped link resets the same
     * flags as disConnectGatt and closes the handles.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        LogUtils.d(TAG, "BleCore onConnectionStateChange newState: " + newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // The name is read from the static handle rather than the gatt argument, so this log
            // assumes connectGatt stored the handle that is now connecting.
            LogUtils.d(TAG, "BleCore onConnectionStateChange Connect !!!!!! : " + bluetoothGatt.getDevice().getName());
            // Without a selected device the new connection is dropped
            if (SmuuApplication.getApplication().getConnectDevice().equals("")) {
                LogUtils.i(TAG, "BleCore onConnectionStateChange getConnectDevice == null, disConnect ******");
                gatt.disconnect();
                gatt.close();
                // Clearing the static handle makes later sends return early on their null checks
                // instead of writing to a closed connection.
                bluetoothGatt = null;
            } else {
                // Discovery results arrive in onServicesDiscovered, which continues the setup
                // chain.
                bluetoothGatt.discoverServices();
                // The equipment name is stored only when it is not null, not the literal text
                // "null" and not empty, so an unnamed device keeps the name saved earlier.
                if (bluetoothGatt.getDevice().getName() != null && !bluetoothGatt.getDevice().getName().equals("null") && !bluetoothGatt.getDevice().getName().isEmpty())
                    SmuuApplication.getApplication().setEquipmentName(bluetoothGatt.getDevice().getName());
            }

        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            LogUtils.d(TAG, "BleCore onConnectionStateChange disConnect 1 ******");
            // Clearing both transfer flags stops onCharacteristicWrite from posting further
            // packets, and the callback is told before the handles are closed.
            isDiscoverServices = false;
            sendMsgWalling = false;
            sendMsging = false;
            sendMsgNextOK = false;
            SmuuApplication.getApplication().setCurrConnecting(false);
            SmuuApplication.getApplication().setCurrConnectState(false);
            LogUtils.d(TAG, "BleCore onConnectionStateChange disConnect 2 ******");
            if (null != mCallBack) mCallBack.onDis();
            if (gatt != null) gatt.close();
            if (bluetoothGatt != null) bluetoothGatt.close();
        }
    }

    /**
     * Setup step two: the flag is set whatever the status is, every service, characteristic and
     * descriptor UUID is logged, and then command notifications are enabled. That descriptor write
     * ends in onDescriptorWrite, which goes on to the MTU request.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        isDiscoverServices = true;
        LogUtils.d(TAG, "BleCore onServicesDiscovered status: " + status);
        //checkServices
        List<BluetoothGattService> services = gatt.getServices();
        for (BluetoothGattService service : services) {
            LogUtils.d(TAG, "service uuid: " + service.getUuid().toString());
            for (BluetoothGattCharacteristic charac : service.getCharacteristics()) {
                LogUtils.d(TAG, "charac uuid: " + charac.getUuid().toString());
                for (BluetoothGattDescriptor descriptor : charac.getDescriptors()) {
                    LogUtils.d(TAG, "descriptor uuid: " + descriptor.getUuid().toString());
                }
            }
        }
        enableCommandNotifications();
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        LogUtils.d(TAG, "BleCore onDescriptorRead status: " + status);
    }

    /**
     * Logs every read value; only the characteristic compared here is logged a second time, and
     * only on success.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        LogUtils.d(TAG, "onCharacteristicRead: " + HexString.parseStringHex(characteristic.getValue()));
        if (characteristic.getUuid().toString().equals("")) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, "onCharacteristicRead battery: " + HexString.parseStringHex(characteristic.getValue()));
            }
        }
    }

    /**
     * Setup step three: a failed descriptor write stops the chain here, so the link never reaches
     * the connected state through this path.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        LogUtils.d(TAG, "BleCore onDescriptorWrite status: " + status);
        if (status != BluetoothGatt.GATT_SUCCESS) return;
        // The MTU request happens once per connection; after it succeeds, a later descriptor
        // write, such as the battery one from onMtuChanged, skips this block.
        if (!isRequestMtuStatus) {
            boolean requestMtu = setRequestMtuSize();
            // Priority 0 picks CONNECTION_PRIORITY_LOW_POWER; the PHY support check inside is only
            // logged and recorded.
            setPhyAndPriority(0);
            // When the MTU request was accepted, the 6 s message is a fallback in case
            // onMtuChanged never arrives; onMtuChanged removes it and continues at once. When it
            // was refused, setup continues now.
            if (requestMtu) {
                mHandler.sendEmptyMessageDelayed(MSG_CREATE_BOND_OR_CONNECT, 6 * 1000);
            } else {
                createBondOrSyncData();
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Drives both list transfers: each completed write of the command characteristic schedules
        // the next packet after a short gap, 15 ms by default and 10 ms for platform "2".
        if (characteristic.getUuid().toString().equals("")) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                int delayTime = 15;
                String deviceType = SmuuApplication.getApplication().getDeviceModel("platform");
                if (deviceType.equals("2")) {
                    delayTime = 10;
                }

                int currCmdType = 0;
                // A text transfer takes precedence over a wallpaper transfer when both flags are
                // set; with neither set, the write was a single command and nothing is scheduled.
                if (sendMsging) {
                    currCmdType = 1;
                } else if (sendMsgWalling) {
                    currCmdType = 2;
                }

                // cmdIndex is advanced before the post, so the handler writes the following
                // packet. For a three-packet text list, packet 0 completes, cmdIndex becomes 1 and
                // packet 1 is written; after packet 2, sendCommandList has already cleared
                // sendMsging, so the chain stops.
                if (currCmdType == 1) {
                    cmdIndex += 1;
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_MSG, delayTime);
                } else if (currCmdType == 2) {
                    cmdIndex += 1;
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_WALL, delayTime);
                }
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Sorts incoming notifications: short ones are battery values, checksum replies may
        // request a resend, 0x38 replies move the multi-part message along, and the rest of the
        // matching UUID goes to the callback.
        String strUuid = characteristic.getUuid().toString();
        byte[] data = characteristic.getValue();
        // A one- or two-byte notification is treated as battery level; its value comes from
        // byteArrayToLong.
        if (data.length < 3) {//Battery Status
            int batteryNum = (int) SmuuBluetoothManager.byteArrayToLong(data);
            LogUtils.d(TAG, "onCharacteristicChanged String < 3  : " + HexString.parseStringHex(data) + " <==> battery : " + batteryNum);
            SmuuApplication.getApplication().setBatteryNum(batteryNum);
        } else {
            // By default byte 1 is the total packet count and byte 2 the current index, both read
            // as unsigned, so 0xFF reads as 255 rather than -1; Byte.toUnsignedInt on API 26+
            // gives the same result.
            int numAll = data[1] & 0xFF;
            int numNum = data[2] & 0xFF;
            if (Build.VERSION.SDK_INT >= 26) {
                numAll = Byte.toUnsignedInt(data[1]);
                numNum = Byte.toUnsignedInt(data[2]);
            }

            // Once set, isGet101Ing keeps this two-byte parsing for every later notification in
            // the series; the branch reads data[3] and data[4], so it expects at least five bytes.
            if (HexString.parseStringHex(characteristic.getValue()).contains("") || isGet101Ing) {
                isGet101Ing = true;
                byte[] bytesAll = new byte[]{data[1], data[2]};
                byte[] bytesNum = new byte[]{data[3], data[4]};
                numAll = (int) SmuuBluetoothManager.byteArrayToLong(bytesAll);
                numNum = (int) SmuuBluetoothManager.byteArrayToLong(bytesNum);
            }
            LogUtils.d(TAG, "onCharacteristicChanged String  : " + HexString.parseStringHex(characteristic.getValue()));
            LogUtils.d(TAG, "onCharacteristicChanged All num : " + numAll + " <---> Current num: " + (numNum + 1));

            // A checksum reply asking for a packet again is handled completely there and ends
            // processing here.
            boolean modelSystem = packageChecksumStatusReply(data);
            if (modelSystem) return;

            // The series ends when index plus one reaches the total, for example total 3 and index
            // 2; clearing sendMsging frees callers waiting in sendMsgingSleep and WriteCmd.
            if (numAll <= (numNum + 1)) {
                isGet101Ing = false;
                sendMsging = false;
            }
            if (strUuid.equals("")) {
                // A 0x38 reply answers the last part sent: the part it acknowledges is removed
                // from the head, then byte 2 decides whether to stop, send the next part or
                // abandon the message.
                if (data[0] == 0x38) {
                    LogUtils.d(TAG, "onCharacteristicChanged 0x38 ---");
                    if (mCmdList_flag.size() > 0) mCmdList_flag.remove(0);
                    // 0x00 ends the exchange: any remaining parts are dropped and nothing more is
                    // sent.
                    if (data[2] == 0x00) {
                        if (mCmdList_flag.size() > 0) mCmdList_flag.clear();
                        commons = null;
                    } else if (data[2] == 0x01) {// The next part of the message is requested
                        // Title parts are sent first with the 0x40 flag until titleNum reaches
                        // titleAllNum; after that, remaining parts get 0xC0 while more than one is
                        // left and 0x80 for the last. With four parts and titleAllNum 2, the
                        // second part goes with 0x40, the third with 0xC0 and the fourth with
                        // 0x80.
                        if (titleNum < titleAllNum) {
                            Log.d(TAG, "--- titleAllNum == " + titleAllNum);
                            Log.d(TAG, "--- titleNum == " + titleNum);
                            commons = genMsgBytes(0x01);
                            titleNum++;
                        } else {
                            if (mCmdList_flag.size() > 1) commons = genMsgBytes(0x03);
                            else if (mCmdList_flag.size() == 1) commons = genMsgBytes(0x02);
                        }
                    } else {
                        // Any other status drops the remaining parts like 0x00 does.
                        if (mCmdList_flag.size() > 0) mCmdList_flag.clear();
                        commons = null;
                    }
                    // The next part is written 100 ms later from the handler, not inside this
                    // callback.
                    if (commons != null)
                        mHandler.sendEmptyMessageDelayed(MSG_SEND_NOTIFY, 100);
                } else {
                    // Notifications that are neither 0x38 replies nor checksum replies are handed
                    // to the callback as raw bytes.
                    if (null != mCallBack) mCallBack.onResponse(characteristic.getValue());
                }
            } else if (strUuid.equals("")) {
                LogUtils.d(TAG, "BleCore onCharacteristicChanged CHARACTERISTIC_OTA_INDICATE_UUID");
            }
        }
    }

    /**
     * Setup step four: the granted MTU is stored minus the 3-byte ATT header, and this becomes the
     * per-write payload the dial and weather builders use; 208 granted becomes 205.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        LogUtils.e(TAG, "" + status + "" + mtu);
        SmuuApplication.getApplication().setMtu(mtu - 3);
        String versionCode = SmuuApplication.getApplication().getDeviceModel("code");
        // Only device codes 2025, 2125 and 2225 turn on battery notifications; their descriptor
        // write lands in onDescriptorWrite, which skips setup because the MTU request already
        // succeeded.
        if (versionCode.equals("2025") || versionCode.equals("2125") || "2225".equals(versionCode))
            enableBatteryNotifications();
        // Removing the 6 s fallback keeps bond or sync from running twice when onMtuChanged
        // arrives in time.
        if (isDiscoverServices) {
            mHandler.removeMessages(MSG_CREATE_BOND_OR_CONNECT);
            createBondOrSyncData();
        }
    }

    @Override
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        LogUtils.i(TAG, "" + txPhy + "" + rxPhy + ", status = " + status);
    }

    /**
     * requestMtu exists since API 21 but is only called on API 26 and later; with no handle or an
     * older API the earlier value of isRequestMtuStatus is returned, which connectGatt resets to
     * false.
     */
    public boolean setRequestMtuSize() {
        if (bluetoothGatt != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isRequestMtuStatus = bluetoothGatt.requestMtu(requestMtuSize);
            LogUtils.e(TAG, "" + isRequestMtuStatus);
        }
        return isRequestMtuStatus;
    }

    /**
     * setPhy && setPriority
     *
     * @param priority greater than 0 = CONNECTION_PRIORITY_HIGH; otherwise CONNECTION_PRIORITY_LOW_POWER
     */
    public boolean setPhyAndPriority(int priority) {
        // The PHY checks only set the phy field; the result reflects only the connection-priority
        // request and is false when there is no handle.
        boolean result = false;
        if (bluetoothManager != null) {
            boolean supported2Mbps = BleFeatureSupportUtil.isLe2MPhySupported(bluetoothManager.getAdapter());
            boolean supportedCoded = BleFeatureSupportUtil.isLeCodedPhySupported(bluetoothManager.getAdapter());
            LogUtils.e(TAG, "le2MPhySupported: " + supported2Mbps);
            LogUtils.e(TAG, "leCodedPhySupported: " + supportedCoded);
            // The checks run in this order, so when both 2M and coded are supported, phy ends up
            // as the coded mask.
            if (supported2Mbps) {
                phy = BluetoothDevice.PHY_LE_2M_MASK;
            }
            if (supportedCoded) {
                phy = BluetoothDevice.PHY_LE_CODED_MASK;
            }
        }

        if (bluetoothGatt != null) {
            if (priority > 0) {
                LogUtils.e(TAG, "requestConnectionPriority: CONNECTION_PRIORITY_HIGH");
                result = bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            } else {
                LogUtils.e(TAG, "requestConnectionPriority: CONNECTION_PRIORITY_LOW_POWER");
                result = bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            }
        }

        return result;
    }

    public void connectBT() {
        mHandler.sendEmptyMessageDelayed(MSG_CONNCET_BT, 1000);
    }

    /**
     * Enable Command Notifications
     */
    public static void enableCommandNotifications() {
        // Static, and it dereferences bluetoothGatt without a null check, so it must only run
        // while a connection exists, as it does from onServicesDiscovered.
        Log.d(TAG, "BleCore enableCommandNotifications");
        BluetoothGattService mCommandService = bluetoothGatt.getService(UUID.fromString(""));
        if (mCommandService != null) {
            BluetoothGattCharacteristic commandCharacteristic = mCommandService.getCharacteristic(UUID.fromString(""));
            // Enables local notifications for characteristics
            if (bluetoothGatt.setCharacteristicNotification(commandCharacteristic, true)) {
                BluetoothGattDescriptor descriptor = commandCharacteristic.getDescriptor(UUID.fromString(""));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * Enable Battery Notifications
     */
    public static void enableBatteryNotifications() {
        // Same two steps as enableCommandNotifications for the battery characteristic, followed by
        // a descriptor read that ends in onDescriptorRead, where it is only logged.
        Log.d(TAG, "BleCore enableBatteryNotifications");
        BluetoothGattService mCommandService = bluetoothGatt.getService(UUID.fromString(""));
        if (mCommandService != null) {
            BluetoothGattCharacteristic commandCharacteristic = mCommandService.getCharacteristic(UUID.fromString(""));
            // Enable local notifications for characteristic values
            if (bluetoothGatt.setCharacteristicNotification(commandCharacteristic, true)) {
                BluetoothGattDescriptor descriptor = commandCharacteristic.getDescriptor(UUID.fromString(""));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(descriptor);
                // Read the descriptor right after enabling notifications
                bluetoothGatt.readDescriptor(descriptor);
            }
        }
    }

    /**
     * Enable ota Notifications
     */
    public static void enableOtaNotifications() {
        Log.d(TAG, "BleCore enableOtaNotifications");
        // Returns early whenever Util.checkIsOTA returns true for the current handle.
        if (Util.checkIsOTA(bluetoothGatt)) return;
        BluetoothGattService mCommandService = bluetoothGatt.getService(UUID.fromString(""));
        if (mCommandService != null) {
            BluetoothGattCharacteristic commandCharacteristic = mCommandService.getCharacteristic(UUID.fromString(""));
            // Enables local notifications for characteristics
            if (bluetoothGatt.setCharacteristicNotification(commandCharacteristic, true)) {
                BluetoothGattDescriptor descriptor = commandCharacteristic.getDescriptor(UUID.fromString(""));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * title&content Message
     *
     * @param title String title
     * @param msg   String msg
     */
    public void sendMsgType(String title, String msg, int mType) {
        // Entry point of the 0x38 exchange: the message is split into parts, the first part is
        // sent here, and each device reply in onCharacteristicChanged triggers the next. Code 1021
        // never sends, and code 2020 skips types 0x01 and 0x02.
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        if (code.equals("1021")) return;
        if (code.equals("2020") && (mType == 0x01 || mType == 0x02)) return;

        if (bluetoothGatt == null) {
            LogUtils.e(TAG, "* sendMsgType --- bluetoothGatt = null");
            return;
        }
        if (msg == null || msg.isEmpty()) {
            LogUtils.e(TAG, "*** sendMsgType --- msg = null");
            return;
        }
        if (title == null || title.isEmpty()) {
            LogUtils.e(TAG, "*** sendMsgType --- title = null");
            return;
        }

        // A wallpaper transfer in progress blocks notification messages, so its packet chain is
        // not interleaved with 0x38 frames.
        if (sendMsgWalling) {
            LogUtils.e(TAG, "*** sendMsg 0x38 --- title = sendMsgWalling ...");
            return;
        }

        com.obveria.imfit.bluetooth.ble.ble.bean.Message message = new com.obveria.imfit.bluetooth.ble.ble.bean.Message(title, msg);
        // The parts list is replaced before the empty check, so a message that yields no parts
        // still discards any parts left from an earlier message.
        mCmdList_flag = message.getMsgList();
        titleAllNum = message.getTitleAllNum();
        if (mCmdList_flag.size() < 1) {
            LogUtils.e(TAG, "*** mCmdList_flag II index");
            return;
        }

        this.mType = mType;
        // titleNum restarts at 1 because the part sent below counts as the first title part.
        titleNum = 1;
        byte[] command;
        // Types 0x01 and 0x02 send their first part with no position bits (item 0x00 matches none
        // of genMsgBytes' branches); other types mark it with 0x40.
        if (mType == 0x01 || mType == 0x02) {
            command = genMsgBytes(0x00);
        } else {
            command = genMsgBytes(0x01);
        }

        sendCommand((byte) 0x38, command);
    }

    /**
     * Builds one part: byte 0 is mType with position bits ORed in and the rest is a copy of the
     * head of mCmdList_flag. For mType 0x03 and item 0x02 byte 0 is 0x83. The list must hold at
     * least one part.
     */
    private byte[] genMsgBytes(int item) {
        byte[] command = null;
        command = new byte[mCmdList_flag.get(0).length + 1];
        command[0] = (byte) (mType & 0xFF);
        if (item == 0x01) command[0] = (byte) (command[0] | 0x40);//First
        else if (item == 0x02) command[0] = (byte) (command[0] | 0x80);
        else if (item == 0x03) command[0] = (byte) (command[0] | 0xC0);
        LogUtils.d(TAG, "genMsgBytes status: " + item + " ***** command[0]: " + HexString.hexifyByte(command[0]));
        System.arraycopy(mCmdList_flag.get(0), 0, command, 1, mCmdList_flag.get(0).length);

        LogUtils.d(TAG, "genMsgBytes command: " + HexString.parseStringHex(command));
        return command;
    }

    /**
     * Sends a command framed as: command byte, sequence number, content, verify byte.
     *
     * @param cmd command byte
     * @param s   content, may be null
     */
    public boolean sendCommand(byte cmd, byte[] s) {
        // Frames the content and writes it without response; it uses bluetoothGatt without a null
        // check, so callers must have a connection. Returns the stack's acceptance of the write,
        // not device delivery.
        byte[] command = genCommand(cmd, s);
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(""));
        if (service == null) {
            LogUtils.e(TAG, "****** sendCommand 2 service is null");
            return false;
        }
        BluetoothGattCharacteristic bluetoothGattCharacteristic = service.getCharacteristic(UUID.fromString(""));
        bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        if (bluetoothGattCharacteristic == null) {
            return false;
        } else {
            bluetoothGattCharacteristic.setValue(command);
            boolean isOk = bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
            // The sequence number only moves on an accepted write, so a rejected frame's number is
            // used again by the next frame.
            if (isOk) {
                // mMsgTypeNmb is a signed byte, so the comparison with 255 always passes; the
                // increment wraps from 127 (0x7F) to -128 (0x80) by byte overflow, and the counter
                // cycles through all 256 values.
                if (mMsgTypeNmb < 255) mMsgTypeNmb++;
                else mMsgTypeNmb = 0x00;
            }
            LogUtils.i(TAG, "------ sendCommand method command: " + command.length);
            LogUtils.d(TAG, "------ sendCommand method 0x38: " + HexString.parseStringHex(command) + "" + isOk);
            return isOk;
        }
    }

    /**
     * Frame layout is command byte, sequence byte, content, then the verify byte from
     * Util.genVerifyByte; null content gives 3 bytes, and 5 content bytes give 8 bytes with the
     * verify byte at index 7.
     */
    private byte[] genCommand(final byte cmd, final byte[] content) {
        byte[] command = null;

        if (content == null) {
            command = new byte[3];
            final byte verify = Util.genVerifyByte(cmd, mMsgTypeNmb);
            command[0] = cmd;
            command[1] = mMsgTypeNmb;
            command[2] = verify;
        } else {
            command = new byte[3 + content.length];
            final byte verify = Util.genVerifyByte(cmd, mMsgTypeNmb, content);
            command[0] = cmd;
            command[1] = mMsgTypeNmb;
            System.arraycopy(content, 0, command, 2, content.length);
            command[command.length - 1] = verify;
        }
        return command;
    }

    /**
     * Delays a text send while an earlier text transfer is running. A title matching
     * commondNoEchoes sets the flag that lets the next call, not this one, return at once.
     */
    private void sendMsgingSleep(String title) {
        if (sendMsgNextOK) {//Don't Wait
            sendMsgNextOK = false;
            LogUtils.d(TAG, "--- Immediately Next Send Command: " + title);
            return;
        } else {
            for (String commondNoEcho : commondNoEchoes) {
                if (title.contains(commondNoEcho)) sendMsgNextOK = true;
            }
        }

        // With no text transfer running, the send goes ahead without sleeping.
        if (!sendMsging) {
            LogUtils.d(TAG, "--- Immediately Send Command: " + title);
            return;
        }

        int count = 0;
        // Waits at most two sleeps of 300 ms on the caller's thread, then clears sendMsging
        // whether or not the earlier transfer finished, so the new send never waits longer than
        // about 600 ms.
        while (sendMsging && count <= 1) {
            LogUtils.d(TAG, "--- Msg sending Waiting... Waiting..." + title);
            count++;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        sendMsging = false;
    }

    /**
     * sendMsg
     *
     * @param title      String title
     * @param allContent String msg
     */
    public boolean sendMsg(String title, String allContent, MessageType messageType) {
        // Refused while a wallpaper transfer runs; otherwise it may block in sendMsgingSleep
        // before framing.
        LogUtils.e(TAG, "sendMsg： " + title);
        if (sendMsgWalling) {
            LogUtils.e(TAG, "*** sendMsg sendMsgWalling ...");
            return false;
        }
        sendMsgingSleep(title);

        // One frame holds the content plus four bytes: 0xEE head, total count, index and a
        // trailing 0. getBytes() uses the platform default charset, unlike the UTF-8 used
        // elsewhere in this class.
        int msgLength = allContent.getBytes().length + 4;
        byte[] cmdBytes = new byte[msgLength];
        // Frames over 16 bytes, that is content over 12 bytes, are split into packets only when
        // the device type is 2; other types send one frame of any length.
        if (msgLength > 16 && SmuuApplication.getApplication().getDeviceType() == 2) {
            LogUtils.d(TAG, "***MsgCmd***");
            return sendMsgList(title, allContent, messageType);
        } else {
            LogUtils.d(TAG, "***MsgCmd2***");
            // Single-frame case: "ABC" becomes the 7 bytes EE 01 00 41 42 43 00, total 1 and index
            // 0.
            cmdBytes[0] = (byte) 0xEE;//Head
            cmdBytes[1] = (byte) 0x01;//Total bag
            cmdBytes[2] = (byte) 0x00;//Package serial number
            for (int i = 0; i < allContent.getBytes().length; i++) {
                cmdBytes[i + 3] = allContent.getBytes()[i];
            }
            cmdBytes[cmdBytes.length - 1] = 0x00;
            // Goes through sendCommand(byte[]), so no sequence number or verify byte is added.
            return sendCommand(cmdBytes);
        }
    }

    /**
     * Splits text into 16-byte slices, each framed as 0xEE, total, index, data, 0 (20 bytes for a
     * full slice). For 40 bytes: two full frames with index 0 and 1, and a 12-byte frame with
     * index 2, all with total 3.
     */
    public boolean sendMsgList(String title, String allContent, MessageType messageType) {
        if (bluetoothGatt == null) {
            LogUtils.e(TAG, "****** sendMsgList bluetoothGatt is null");
            sendMsging = false;
            return false;
        }

        // Set before the first write so onCharacteristicWrite posts MSG_SEND_MSG and the rest of
        // the list follows.
        sendMsging = true;
        byte[] data_all = allContent.getBytes();
        int packager_length = 16;
        int data_length = data_all.length / packager_length;
        int data_surplus = data_all.length % packager_length;
        int data_length_all = data_length;
        if (data_surplus != 0) data_length_all = data_length + 1;

        List<byte[]> list = new ArrayList<>();

        //Full packets
        for (int i = 0; i < data_length; i++) {
            byte[] data = new byte[packager_length];
            for (int j = 0; j < packager_length; j++) {
                data[j] = data_all[(i * packager_length) + j];
            }
            byte[] cmd_data = new byte[packager_length + 4];
            cmd_data[0] = (byte) 0xEE;
            // Total and index are cast to one byte each, so past 255 packets they wrap.
            cmd_data[1] = (byte) data_length_all;
            cmd_data[2] = (byte) i;
            for (int k = 0; k < packager_length; k++) {
                cmd_data[k + 3] = data[k];
            }
            cmd_data[cmd_data.length - 1] = 0x00;
            list.add(cmd_data);
        }

        //Residual
        if (data_surplus != 0) {
            byte[] data = new byte[data_surplus];
            for (int i = 0; i < data_surplus; i++) {
                data[i] = data_all[(data_length * packager_length) + i];
            }
            byte[] cmd_data = new byte[data_surplus + 4];
            cmd_data[0] = (byte) 0xEE;
            cmd_data[1] = (byte) data_length_all;
            cmd_data[2] = (byte) (data_length_all - 1);
            for (int k = 0; k < data_surplus; k++) {
                cmd_data[k + 3] = data[k];
            }
            cmd_data[cmd_data.length - 1] = 0x00;
            list.add(cmd_data);
        }

        // Only packet 0 is written here; later packets go out one per completed write through
        // onCharacteristicWrite.
        cmdIndex = 0;
        mCmdList = list;
        return sendCommandList(0);
    }

    public boolean sendMsgWeather(byte[] data) {
        //Header content used for sending the write command
        int packageMtuLength = SmuuApplication.getApplication().getMtu() - 4;
        String allContent = "SET,68,";
        LogUtils.e(TAG, "******sendMsgWeather packageMtuLength == " + packageMtuLength);
        int msgLength = allContent.getBytes().length + 4;
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        // The per-model order header, followed by a space when non-empty, precedes "SET,68," and
        // the weather bytes are copied directly after it.
        String orderHeader = Constant.getProjectInfoOrderHeader(code);
        if (!orderHeader.equals("")) orderHeader += " ";
        byte allContent_data[] = (orderHeader + allContent).getBytes(Charset.forName("UTF-8"));

        //The total header content of the weather command and the weather data
        byte data_all[] = new byte[msgLength + data.length];
        System.arraycopy(allContent_data, 0, data_all, 0, allContent_data.length);
        System.arraycopy(data, 0, data_all, allContent_data.length, data.length);

        // The gatt check comes after the buffer is built, so a disconnected call still builds the
        // header and copies the data before returning false.
        if (bluetoothGatt == null) {
            LogUtils.e(TAG, "****** sendMsgWeatherList bluetoothGatt is null");
            sendMsging = false;
            return false;
        }

        sendMsging = true;
        int packager_length = packageMtuLength;
        // Packet count is rounded up: 450 bytes with a 201-byte payload give two full packets and
        // a 48-byte remainder, total 3.
        int data_length = data_all.length / packager_length;
        int data_surplus = data_all.length % packager_length;
        int data_length_all = data_length;
        if (data_surplus != 0) data_length_all = data_length + 1;

        List<byte[]> list = new ArrayList<>();

        //Full packets
        for (int i = 0; i < data_length; i++) {
            byte[] data_one = new byte[packager_length];
            for (int j = 0; j < packager_length; j++) {
                data_one[j] = data_all[(i * packager_length) + j];
            }
            // Frames are 0xEE, total, index and payload; the last byte is never assigned and stays
            // 0 because Java zero-fills new arrays.
            byte[] cmd_data = new byte[packager_length + 4];//Single packet length + packet length
            cmd_data[0] = (byte) 0xEE;
            cmd_data[1] = (byte) data_length_all;
            cmd_data[2] = (byte) i;
            for (int k = 0; k < packager_length; k++) {
                cmd_data[k + 3] = data_one[k];
            }
            list.add(cmd_data);
        }

        //Residual
        if (data_surplus != 0) {
            byte[] data_one = new byte[data_surplus];
            for (int i = 0; i < data_surplus; i++) {
                data_one[i] = data_all[(data_length * packager_length) + i];
            }
            byte[] cmd_data = new byte[data_surplus + 4];
            cmd_data[0] = (byte) 0xEE;
            cmd_data[1] = (byte) data_length_all;
            cmd_data[2] = (byte) (data_length_all - 1);
            for (int k = 0; k < data_surplus; k++) {
                cmd_data[k + 3] = data_one[k];
            }
            list.add(cmd_data);
        }

        cmdIndex = 0;
        mCmdList = list;
        return sendCommandList(0);
    }

    /**
     * Send a normal data
     *
     * @param cmdBytes byte[]
     */
    public boolean sendCommand(byte[] cmdBytes) {
        // Writes the given bytes as they are, with no framing and no write type set here, so the
        // characteristic keeps the write type an earlier send put on it.
        if (bluetoothGatt == null) {
            LogUtils.e(TAG, "****** sendCommand bluetoothGatt is null");
            sendMsging = false;
            return false;
        }

        List<BluetoothGattService> services = bluetoothGatt.getServices();
        // A connection whose services are not yet discovered has an empty list, so nothing is
        // written before setup.
        if (services.size() == 0) {
            LogUtils.e(TAG, "****** sendCommand 1 gatt getServices size == 0");
            return false;
        }

        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(""));
        if (service == null) {
            LogUtils.e(TAG, "****** sendCommand 1 Service is null");
            sendMsging = false;
            return false;
        }

        BluetoothGattCharacteristic bluetoothGattCharacteristic = service.getCharacteristic(UUID.fromString(""));
        if (bluetoothGattCharacteristic == null) {
            LogUtils.e(TAG, "****** sendCommand 1 bluetoothGattCharacteristic is null");
            sendMsging = false;
            return false;
        }

        bluetoothGattCharacteristic.setValue(cmdBytes);
        boolean writeCharacteristic = bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
        LogUtils.e("wrtag", "------- sendCommand 1 : " + HexString.parseStringHex(cmdBytes));
        LogUtils.e(TAG, "------ sendCommand 1 isOk : " + writeCharacteristic);
        return writeCharacteristic;
    }

    /**
     * Send a collection of data (not subcontracted)
     */
    public boolean sendCommandList(int index) {
        // Writes exactly one packet of the text list; later ones come from onCharacteristicWrite.
        // It returns true even when nothing is written; the write result is only logged.
        LogUtils.d(TAG, "BleCore sendCommandList");
        // An empty or missing list just ends the text transfer.
        if (mCmdList == null || mCmdList.size() <= 0) {
            sendMsging = false;
        } else {
            BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(""));
            // A missing service or characteristic ends the transfer but still returns true.
            if (service == null) {
                LogUtils.d(TAG, "****** sendCommandList 1 Service is null");
                sendMsging = false;
                return true;
            }
            BluetoothGattCharacteristic bluetoothGattCharacteristic = service.getCharacteristic(UUID.fromString(""));
            if (bluetoothGattCharacteristic == null) {
                sendMsging = false;
                return true;
            }
            bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            if (index < mCmdList.size()) {
                byte[] value = mCmdList.get(index);
                bluetoothGattCharacteristic.setValue(value);
                boolean isOk = bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
                LogUtils.e("wrtag", "------ sendCommandList : " + HexString.parseStringHex(value));
                LogUtils.e(TAG, "------ sendCommandList isOk : " + isOk);
                // After the last packet is handed over, the list and index are cleared and
                // sendMsging dropped, so the completion of that write schedules nothing more.
                if (index == mCmdList.size() - 1) {
                    mCmdList.clear();
                    cmdIndex = 0;
                    sendMsging = false;
                }
            }
        }
        return true;
    }

    /**
     * Send wallpaper data
     *
     * @param title command header
     * @param data  payload
     */
    public boolean sendMsgWallpaper(String title, byte[] data) {
        // Sends a titled payload in 13-byte slices, each framed with 16-bit total and index, and
        // ends every frame with one check code computed over the payload only, not the title.
        if (bluetoothGatt == null) {
            LogUtils.e(TAG, "****** sendMsgList bluetoothGatt is null");
            sendMsgWalling = false;
            return false;
        }

        //check_code
        char check_code = 0x00;
        char check_new = 0;
        for (int i = 0; i < data.length; i++) {
            // data[i] is a signed byte, so bytes 0x80 to 0xFF make the XOR negative; masking
            // brings the index back to 0-255. A check code of 0 and a byte of 0x90 give -112,
            // masked to 144.
            int checkIndex = check_code ^ data[i];
            if (checkIndex < 0) checkIndex = checkIndex & 0xff;
            check_new = ble_data_crc_table[checkIndex];
            check_code = check_new;
        }
        //Convert title to byte array
        byte[] cmdBytes = title.getBytes(Charset.forName("UTF-8"));
        //Create new array to hold both byte arrays
        byte[] data_all = new byte[cmdBytes.length + data.length];

        System.arraycopy(cmdBytes, 0, data_all, 0, cmdBytes.length);
        System.arraycopy(data, 0, data_all, cmdBytes.length, data.length);

        // Set before the first write so onCharacteristicWrite posts MSG_SEND_WALL and the whole
        // list is sent.
        sendMsgWalling = true;
        //send all data
        int packager_length = 13;
        int data_length = data_all.length / packager_length;
        int data_surplus = data_all.length % packager_length;
        int data_length_all = data_length;
        if (data_surplus != 0) data_length_all = data_length + 1;
        // Every entry of the check table is logged on each call.
        for (int i = 0; i < ble_data_crc_table.length; i++) {
            LogUtils.d("tstag", "BleCore sendMsgWall Check Code index : " + i + " ; value : " + ble_data_crc_table[i]);
        }

        List<byte[]> list = new ArrayList<>();
        LogUtils.d(TAG, "BleCore sendMsgWall data all 2 = " + data_length_all);
        for (int i = 0; i < data_length; i++) {
            byte[] data_one = new byte[packager_length];
            for (int j = 0; j < packager_length; j++) {
                data_one[j] = data_all[(i * packager_length) + j];
            }
            // Full frames are 20 bytes: 0xEE, total high and low, index high and low, slice length
            // 13, the slice, then the check code. Counts split as /256 and %256, so 300 becomes
            // 0x01 0x2C.
            byte[] cmd_data = new byte[packager_length + 7];
            cmd_data[0] = (byte) 0xEE;
            cmd_data[1] = (byte) (data_length_all / 256);
            cmd_data[2] = (byte) (data_length_all % 256);
            cmd_data[3] = (byte) (i / 256);
            cmd_data[4] = (byte) (i % 256);
            cmd_data[5] = (byte) packager_length;
            for (int k = 0; k < packager_length; k++) {
                cmd_data[k + 6] = data_one[k];
            }
            cmd_data[cmd_data.length - 1] = (byte) check_code;
            list.add(cmd_data);
        }

        //Residual
        if (data_surplus != 0) {
            byte[] data_one = new byte[data_surplus];
            for (int i = 0; i < data_surplus; i++) {
                data_one[i] = data_all[(data_length * packager_length) + i];
            }
            byte[] cmd_data = new byte[data_surplus + 7];
            cmd_data[0] = (byte) 0xEE;
            cmd_data[1] = (byte) (data_length_all / 256);
            cmd_data[2] = (byte) (data_length_all % 256);
            cmd_data[3] = (byte) (data_length / 256);
            cmd_data[4] = (byte) (data_length % 256);
            cmd_data[5] = (byte) data_surplus;
            for (int k = 0; k < data_surplus; k++) {
                cmd_data[k + 6] = data_one[k];
            }
            cmd_data[cmd_data.length - 1] = (byte) check_code;
            list.add(cmd_data);
        }

        cmdIndex = 0;
        mCmdList = list;
        // Sent through sendCommandListByCsn, which keeps the list after the last packet so a
        // resend request can look packets up by index.
        return sendCommandListByCsn(0);
    }

    /**
     * Wallpaper: picture lengths, clock information and content data
     * sendCommand(write)---->
     * <----onCharacteristicChanged()Reply: crc value
     *
     * @param files      picture data, one entry per picture
     * @param content    content data
     * @param files_data picture info, 4 bytes
     */
    public boolean sendMsgWallClock2(List<byte[]> files, byte[] content, byte[] files_data) {
        // Builds one SET,16 command holding a content check code, packet count, four bytes of
        // picture info, a table of up to 20 picture lengths and the content, then sends it in
        // 16-byte slices. content must be non-null and files_data at least four bytes long.
        if (bluetoothGatt == null || files == null) {
            LogUtils.e(TAG, "****** sendMsgWall List bluetoothGatt is null or data_all == null");
            sendMsgWalling = false;
            return false;
        }
        int file_data_length = 20 * 2;//two length bytes for each of 20 pictures
        // 51 bytes of fixed fields plus 11 more make the total all_cmd_length = content length +
        // 62, so 100 content bytes give 162.
        int files_info_length = 4 + 2 + 4 + file_data_length + 1;
        int content_data_length = content.length;
        int a_len_new = files_info_length + content_data_length;

        String constCmdPreset = "SET,16,";
        String orderHeader = Constant.getProjectInfoOrderHeader(SmuuApplication.getApplication().getDeviceModel("code"));
        if (!orderHeader.equals("")) orderHeader += " ";

        byte content_check_code = 0x00;

        byte[] pic_info = new byte[40];
        // Each picture gets a 2-byte big-endian length and unused slots stay 0; a 1000-byte
        // picture becomes 0x03 0xE8, and pictures past the twentieth are left out of the table.
        for (int i = 0; i < 20; i++) {
            if (i < files.size()) {
                int index_length = files.get(i).length;
                pic_info[i * 2] = (byte) (index_length / 256);
                pic_info[i * 2 + 1] = (byte) (index_length % 256);
                LogUtils.d(TAG, "List index : " + i + " ; index length ：" + index_length);
                LogUtils.d(TAG, "" + i + " 张图片; 当前图片字节长度 ：" + index_length);
            } else {
                pic_info[i * 2] = (byte) (0 / 256);
                pic_info[i * 2 + 1] = (byte) (0 % 256);
                LogUtils.d(TAG, "List index : " + i + " ; index length ： 0");
                LogUtils.d(TAG, "" + i + " 张图片; 当前图片字节长度 ： 0");
            }
        }

        //character check code
        char check_code = 0x00;
        // Table-driven check over the content: each step XORs the unsigned byte into the code,
        // masks it to 0-255 and looks up the next code, the same steps as ble_data_crc.
        for (int i = 0; i < content.length; i++) {
            check_code = (char) (check_code ^ (content[i] & 0xff));
            check_code = (char) (check_code & 0xff);
            check_code = ble_data_crc_table[check_code];
        }
        content_check_code = (byte) check_code;
        LogUtils.e("wrtag", "check_code_new: " + (int) check_code);

        byte[] cmdBytes_clock = (orderHeader + constCmdPreset).getBytes(Charset.forName("UTF-8"));

        int packager_length = 16;
        int all_cmd_length = a_len_new + 11;//all cmd length
        byte[] all_cmd_length_byte = new byte[2];
        // Packet count is rounded up; 162 bytes in 16-byte slices give 10 full slices and 2 bytes
        // left, so 11, written as 0x00 0x0B.
        int cmd_list_size_all = all_cmd_length / packager_length;
        int cmd_lack_size_all = all_cmd_length % packager_length;
        if (cmd_lack_size_all != 0) cmd_list_size_all = cmd_list_size_all + 1;

        all_cmd_length_byte[0] = (byte) (cmd_list_size_all / 256);
        all_cmd_length_byte[1] = (byte) (cmd_list_size_all % 256);
        LogUtils.d(TAG, "cmdBytes length : " + cmdBytes_clock.length + " ; All length : " + all_cmd_length);
        LogUtils.d(TAG, "命令行字节数据长度：" + cmdBytes_clock.length + " ; 最后需要分包数据总长度 : " + all_cmd_length + "" + cmd_list_size_all);

        byte[] cmd_data = new byte[all_cmd_length];
        // Layout after the command text: check code, comma, count high and low, comma, four
        // picture-info bytes, comma, 40 bytes of lengths, comma, content.
        System.arraycopy(cmdBytes_clock, 0, cmd_data, 0, cmdBytes_clock.length);
        cmd_data[cmdBytes_clock.length] = content_check_code;
        cmd_data[cmdBytes_clock.length + 1] = 0x2C;//","
        cmd_data[cmdBytes_clock.length + 2] = all_cmd_length_byte[0];
        cmd_data[cmdBytes_clock.length + 3] = all_cmd_length_byte[1];
        cmd_data[cmdBytes_clock.length + 4] = 0x2C;//","
        cmd_data[cmdBytes_clock.length + 5] = files_data[0];//picture info
        cmd_data[cmdBytes_clock.length + 6] = files_data[1];//picture info
        cmd_data[cmdBytes_clock.length + 7] = files_data[2];//picture info
        cmd_data[cmdBytes_clock.length + 8] = files_data[3];//picture info
        cmd_data[cmdBytes_clock.length + 9] = 0x2C;//","
        System.arraycopy(pic_info, 0, cmd_data, cmdBytes_clock.length + 10, pic_info.length);
        cmd_data[cmdBytes_clock.length + 10 + 40] = 0x2C;//","
        System.arraycopy(content, 0, cmd_data, cmdBytes_clock.length + 10 + 40 + 1, content.length);

        sendMsgWalling = true;
        int data_length = all_cmd_length / packager_length;
        int data_surplus = all_cmd_length % packager_length;
        int data_length_all = data_length;
        if (data_surplus != 0) data_length_all = data_length + 1;

        List<byte[]> list = new ArrayList<>();
        LogUtils.d(TAG, "BleCore sendMsgWall data all 2 = " + data_length_all);
        for (int i = 0; i < data_length; i++) {
            byte[] data_one = new byte[packager_length];
            for (int j = 0; j < packager_length; j++) {
                data_one[j] = cmd_data[(i * packager_length) + j];
            }
            // Frames are 0xEE, index high, index low, slice length, slice: 20 bytes for a full
            // 16-byte slice. Unlike sendMsgWallpaper, no total count or check code appears in each
            // frame.
            byte[] cmd_data_list = new byte[packager_length + 4];

            cmd_data_list[0] = (byte) 0xEE;
            cmd_data_list[1] = (byte) (i / 256);
            cmd_data_list[2] = (byte) (i % 256);
            cmd_data_list[3] = (byte) packager_length;
            for (int k = 0; k < packager_length; k++) {
                cmd_data_list[k + 4] = data_one[k];
            }
            list.add(cmd_data_list);
        }

        //Residual
        if (data_surplus != 0) {
            byte[] data = new byte[data_surplus];
            for (int i = 0; i < data_surplus; i++) {
                data[i] = cmd_data[(data_length * packager_length) + i];
            }
            // The last frame is allocated with seven bytes of overhead but filled like the others,
            // so its final three bytes stay 0.
            byte[] cmd_data_list = new byte[data_surplus + 7];
            cmd_data_list[0] = (byte) 0xEE;
            cmd_data_list[1] = (byte) (data_length / 256);
            cmd_data_list[2] = (byte) (data_length % 256);
            cmd_data_list[3] = (byte) data_surplus;
            for (int k = 0; k < data_surplus; k++) {
                cmd_data_list[k + 4] = data[k];
            }
            list.add(cmd_data_list);
        }

        cmdIndex = 0;
        mCmdList = list;
        return sendCommandListByCsn(0);

    }

    /**
     * Clock wallpaper data in 16-byte packets
     * sendCommand(write)---->
     * <----onCharacteristicChanged()Reply: crc value
     *
     * @param data byte[]
     */
    public boolean sendMsgWallClock(byte[] data) {
        // Splits already-built wallpaper bytes into 16-byte slices framed like
        // sendMsgWallClock2's: 40 bytes give two 20-byte frames with index 0 and 1, and an index-2
        // frame of 15 bytes holding 8 data bytes with its last three bytes left 0.
        if (bluetoothGatt == null || data == null) {
            LogUtils.e(TAG, "****** sendMsgWall List bluetoothGatt is null or data_all == null");
            sendMsgWalling = false;
            return false;
        }
        sendMsgWalling = true;
        int packager_length = 16;
        int data_length = data.length / packager_length;
        int data_surplus = data.length % packager_length;
        int data_length_all = data_length;
        if (data_surplus != 0) data_length_all = data_length + 1;

        List<byte[]> list = new ArrayList<>();
        LogUtils.d(TAG, "BleCore sendMsgWall data all 2 = " + data_length_all);
        for (int i = 0; i < data_length; i++) {
            byte[] data_one = new byte[packager_length];
            for (int j = 0; j < packager_length; j++) {
                data_one[j] = data[(i * packager_length) + j];
            }
            byte[] cmd_data = new byte[packager_length + 4];
            cmd_data[0] = (byte) 0xEE;
            cmd_data[1] = (byte) (i / 256);
            cmd_data[2] = (byte) (i % 256);
            cmd_data[3] = (byte) packager_length;
            for (int k = 0; k < packager_length; k++) {
                cmd_data[k + 4] = data_one[k];
            }
            list.add(cmd_data);
        }

        //Residual
        if (data_surplus != 0) {
            byte[] data_one = new byte[data_surplus];
            for (int i = 0; i < data_surplus; i++) {
                data_one[i] = data[(data_length * packager_length) + i];
            }
            byte[] cmd_data = new byte[data_surplus + 7];
            cmd_data[0] = (byte) 0xEE;
            cmd_data[1] = (byte) (data_length / 256);
            cmd_data[2] = (byte) (data_length % 256);
            cmd_data[3] = (byte) data_surplus;
            for (int k = 0; k < data_surplus; k++) {
                cmd_data[k + 4] = data_one[k];
            }
            list.add(cmd_data);
        }

        cmdIndex = 0;
        mCmdList = list;
        return sendCommandListByCsn(0);
    }

    /**
     * Picture Broadcast Command, packets of MTU size
     * sendCommand(write)---->
     * <----onCharacteristicChanged()Reply: crc value
     *
     * @param data byte[]
     */
    public boolean sendMsgNewWallClock(byte[] data) {

        // Packet size is the stored MTU value, and packets carry no per-packet header; the
        // receiver gets plain consecutive slices of one SET,18 command.
        int pakgeByteNum = SmuuApplication.getApplication().getMtu();
        LogUtils.e(TAG, "====== pakgeByteNum: " + pakgeByteNum + " ======");
        if (bluetoothGatt == null || data == null) {
            LogUtils.e(TAG, "****** sendMsgNewWallClock List bluetoothGatt is null or data_all == null");
            sendMsgWalling = false;
            return false;
        }

        // 19 bytes are reserved for the command text and fields ahead of the data; the layout is
        // text, check code, comma, packet count, comma, size of the last packet, comma, data.
        int data_all_length = data.length + 19;
        String constCmdPreset = "SET,18,";
        String orderHeader = Constant.getProjectInfoOrderHeader(SmuuApplication.getApplication().getDeviceModel("code"));
        if (!orderHeader.equals("")) {
            orderHeader += " ";
        }
        byte content_check_code = 0x00;

        char check_code = 0x00;
        for (int i = 0; i < data.length; i++) {
            check_code = (char) (check_code ^ (data[i] & 0xff));
            check_code = (char) (check_code & 0xff);
            check_code = ble_data_crc_table[check_code];
        }
        content_check_code = (byte) check_code;
        LogUtils.e(TAG, "check_code_new: " + (int) check_code);

        byte[] cmdBytes_clock = (orderHeader + constCmdPreset).getBytes(Charset.forName("UTF-8"));

        byte[] all_cmd_length_byte = new byte[2];
        byte[] cmd_parameter_length = new byte[2];

        // Count is rounded up and remainder is the size of a short last packet, 0 when it divides
        // exactly. With 205 per packet and 1000 data bytes, 1019 bytes give 5 packets and
        // remainder 199, written as 0x00 0x05 and 0x00 0xC7.
        int packager = data_all_length / pakgeByteNum;
        int remainder = data_all_length % pakgeByteNum;
        if (remainder != 0) packager++;
        all_cmd_length_byte[0] = (byte) (packager / 256);
        all_cmd_length_byte[1] = (byte) (packager % 256);


        LogUtils.d("wrtag", "NewWall cmdBytes length : " + cmdBytes_clock.length + " ; All length : " + data_all_length);
        LogUtils.d("wrtag_zh", "NewWall 命令行字节数据长度：" + cmdBytes_clock.length + " ; 最后需要分包数据总长度 : " + data_all_length + "" + packager);

        byte[] cmd_data = new byte[data_all_length];
        System.arraycopy(cmdBytes_clock, 0, cmd_data, 0, cmdBytes_clock.length);
        cmd_data[cmdBytes_clock.length] = content_check_code;
        cmd_data[cmdBytes_clock.length + 1] = 0x2C;//","

        sendMsgWalling = true;
        LogUtils.e(TAG, "remainder: " + remainder);
        int packager_length = pakgeByteNum;
        int data_length = data_all_length / packager_length;
        int data_surplus = data_all_length % packager_length;
        int data_length_all = data_length;
        if (data_surplus != 0) data_length_all = data_length + 1;

        cmd_parameter_length[0] = (byte) (remainder / 256);
        cmd_parameter_length[1] = (byte) (remainder % 256);
        cmd_data[cmdBytes_clock.length + 2] = all_cmd_length_byte[0];
        cmd_data[cmdBytes_clock.length + 3] = all_cmd_length_byte[1];
        cmd_data[cmdBytes_clock.length + 4] = 0x2C;//","

        cmd_data[cmdBytes_clock.length + 5] = cmd_parameter_length[0];
        cmd_data[cmdBytes_clock.length + 6] = cmd_parameter_length[1];
        cmd_data[cmdBytes_clock.length + 7] = 0x2C;//","

        System.arraycopy(data, 0, cmd_data, cmdBytes_clock.length + 8, data.length);

        List<byte[]> list = new ArrayList<>();
        LogUtils.d(TAG, "BleCore sendMsgNewWall data all 2 = " + data_length_all);
        for (int i = 0; i < data_length; i++) {

            byte[] data_one = new byte[packager_length];
            for (int j = 0; j < packager_length; j++) {
                data_one[j] = cmd_data[(i * packager_length) + j];
            }
            list.add(data_one);
        }

        //Residual
        if (data_surplus != 0) {
            byte[] data_one = new byte[data_surplus];
            for (int i = 0; i < data_surplus; i++) {
                data_one[i] = cmd_data[(data_length * packager_length) + i];
            }
            list.add(data_one);
        }
        // The old list object is emptied in place before the field points at the new one.
        mCmdList.clear();
        mCmdList = list;

        cmdIndex = 0;
        // Timing and totals start here; the MSG_SEND_WALL handler uses the count for progress and
        // sendCommandListByCsn uses both for the throughput log.
        mStartTime = System.currentTimeMillis();
        WRITE_DIAL_TOTAL_BYTE_SIZE = data_all_length;
        WRITE_DIAL_TOTAL_COUNT = data_length_all;
        return sendCommandListByCsn(cmdIndex);
    }

    /**
     * Picture Broadcast Command, 200-byte packets each followed by a crc byte
     * sendCommand(write)---->
     * <----onCharacteristicChanged()Reply: crc value
     *
     * @param data byte[]
     */
    public boolean sendMsgNewWallClock2(byte[] data) {
        // Same command as sendMsgNewWallClock but with a fixed 200-byte slice, each followed by
        // its own check byte, so full writes are 201 bytes.
        int pakgeByteNum = 200;

        LogUtils.e(TAG, "====== pakgeByteNum: " + pakgeByteNum + " ======");
        if (bluetoothGatt == null || data == null) {
            LogUtils.e(TAG, "****** sendMsgNewWallClock List bluetoothGatt is null or data_all == null");
            sendMsgWalling = false;
            return false;
        }

        int data_all_length = data.length + 19;
        String constCmdPreset = "SET,18,";
        String orderHeader = Constant.getProjectInfoOrderHeader(SmuuApplication.getApplication().getDeviceModel("code"));
        if (!orderHeader.equals("")) {
            orderHeader += " ";
        }
        byte content_check_code = 0x00;

        char check_code = 0x00;
        for (int i = 0; i < data.length; i++) {
            check_code = (char) (check_code ^ (data[i] & 0xff));
            check_code = (char) (check_code & 0xff);
            check_code = ble_data_crc_table[check_code];
        }
        content_check_code = (byte) check_code;
        LogUtils.e(TAG, "check_code_new: " + (int) check_code);

        byte[] cmdBytes_clock = (orderHeader + constCmdPreset).getBytes(Charset.forName("UTF-8"));

        byte[] all_cmd_length_byte = new byte[2];
        byte[] cmd_parameter_length = new byte[2];

        // 981 data bytes give 1000 in all, exactly 5 packets, so both the count bytes 0x00 0x05
        // and the remainder bytes 0x00 0x00 are written.
        int packager = data_all_length / pakgeByteNum;
        int remainder = data_all_length % pakgeByteNum;
        if (remainder != 0) packager++;
        LogUtils.e(TAG, "packager: " + packager);
        all_cmd_length_byte[0] = (byte) (packager / 256);
        all_cmd_length_byte[1] = (byte) (packager % 256);


        LogUtils.d("wrtag", "NewWall cmdBytes length : " + cmdBytes_clock.length + " ; All length : " + data_all_length);
        LogUtils.d("wrtag_zh", "NewWall 命令行字节数据长度：" + cmdBytes_clock.length + " ; 最后需要分包数据总长度 : " + data_all_length + "" + packager);

        byte[] cmd_data = new byte[data_all_length];
        System.arraycopy(cmdBytes_clock, 0, cmd_data, 0, cmdBytes_clock.length);
        cmd_data[cmdBytes_clock.length] = content_check_code;
        cmd_data[cmdBytes_clock.length + 1] = 0x2C;//","

        sendMsgWalling = true;
        LogUtils.e("wrtag", "remainder: " + remainder);
        int packager_length = pakgeByteNum;
        int data_length = data_all_length / packager_length;
        int data_surplus = data_all_length % packager_length;
        int data_length_all = data_length;
        if (data_surplus != 0) data_length_all = data_length + 1;

        cmd_parameter_length[0] = (byte) (remainder / 256);
        cmd_parameter_length[1] = (byte) (remainder % 256);
        cmd_data[cmdBytes_clock.length + 2] = all_cmd_length_byte[0];
        cmd_data[cmdBytes_clock.length + 3] = all_cmd_length_byte[1];
        cmd_data[cmdBytes_clock.length + 4] = 0x2C;//","

        cmd_data[cmdBytes_clock.length + 5] = cmd_parameter_length[0];
        cmd_data[cmdBytes_clock.length + 6] = cmd_parameter_length[1];
        cmd_data[cmdBytes_clock.length + 7] = 0x2C;//","

        System.arraycopy(data, 0, cmd_data, cmdBytes_clock.length + 8, data.length);

        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < data_length; i++) {

            byte[] data_one = new byte[packager_length];
            for (int j = 0; j < packager_length; j++) {
                data_one[j] = cmd_data[(i * packager_length) + j];
            }
            byte[] newData = new byte[data_one.length + 1];
            // Each slice's check byte covers only that slice, while the code in the command header
            // covers the whole data.
            byte crcCode = ble_data_crc(data_one);
            newData[data_one.length] = crcCode;
            System.arraycopy(data_one, 0, newData, 0, data_one.length);

            list.add(newData);
        }

        //Residual
        if (data_surplus != 0) {
            byte[] data_one = new byte[data_surplus];
            for (int i = 0; i < data_surplus; i++) {
                data_one[i] = cmd_data[(data_length * packager_length) + i];
            }
            byte[] newData = new byte[data_one.length + 1];
            byte crcCode = ble_data_crc(data_one);
            newData[data_one.length] = crcCode;
            System.arraycopy(data_one, 0, newData, 0, data_one.length);

            list.add(newData);
        }
        mCmdList.clear();
        mCmdList = list;
        LogUtils.e(TAG, "mCmdList.size = " + mCmdList.size());

        cmdIndex = 0;
        mStartTime = System.currentTimeMillis();
        WRITE_DIAL_TOTAL_BYTE_SIZE = data_all_length;
        WRITE_DIAL_TOTAL_COUNT = data_length_all;
        return sendCommandListByCsn(cmdIndex);
    }

    /**
     * Picture Broadcast Command, 200-byte packets each followed by a crc byte and a 4-byte packet index
     * sendCommand(write)---->
     * <----onCharacteristicChanged()Reply: crc value
     *
     * @param data byte[]
     */
    public boolean sendMsgNewWallClock3(byte[] data) {
        // Like sendMsgNewWallClock2, but each slice is followed by its check byte and a 4-byte
        // big-endian packet index, so full writes are 205 bytes.
        int pakgeByteNum = 200;//Single packet size

        LogUtils.e(TAG, "====== pakgeByteNum: " + pakgeByteNum + " ======");
        if (bluetoothGatt == null || data == null) {
            LogUtils.e(TAG, "****** sendMsgNewWallClock3 List bluetoothGatt is null or data_all == null");
            sendMsgWalling = false;
            return false;
        }

        int data_all_length = data.length + 19;
        String constCmdPreset = "SET,18,";
        String orderHeader = Constant.getProjectInfoOrderHeader(SmuuApplication.getApplication().getDeviceModel("code"));
        if (!orderHeader.equals("")) {
            orderHeader += " ";
        }
        byte content_check_code = 0x00;

        char check_code = 0x00;
        for (int i = 0; i < data.length; i++) {
            check_code = (char) (check_code ^ (data[i] & 0xff));
            check_code = (char) (check_code & 0xff);
            check_code = ble_data_crc_table[check_code];
        }
        content_check_code = (byte) check_code;
        LogUtils.e(TAG, "check_code_new: " + (int) check_code);

        byte[] cmdBytes_clock = (orderHeader + constCmdPreset).getBytes(Charset.forName("UTF-8"));

        byte[] all_cmd_length_byte = new byte[2];
        byte[] cmd_parameter_length = new byte[2];

        int packager = data_all_length / pakgeByteNum;
        int remainder = data_all_length % pakgeByteNum;
        if (remainder != 0) packager++;
        LogUtils.e(TAG, "packager: " + packager);
        all_cmd_length_byte[0] = (byte) (packager / 256);
        all_cmd_length_byte[1] = (byte) (packager % 256);


        LogUtils.d("wrtag", "NewWall cmdBytes length : " + cmdBytes_clock.length + " ; All length : " + data_all_length);
        LogUtils.d("wrtag_zh", "NewWall 命令行字节数据长度：" + cmdBytes_clock.length + " ; 最后需要分包数据总长度 : " + data_all_length + "" + packager);

        byte[] cmd_data = new byte[data_all_length];
        System.arraycopy(cmdBytes_clock, 0, cmd_data, 0, cmdBytes_clock.length);
        cmd_data[cmdBytes_clock.length] = content_check_code;//Check code of the content
        cmd_data[cmdBytes_clock.length + 1] = 0x2C;//","


        sendMsgWalling = true;
        LogUtils.e("wrtag", "remainder: " + remainder);
        int packager_length = pakgeByteNum;//Single packet size
        int data_length = data_all_length / packager_length;
        int data_surplus = data_all_length % packager_length;
        int data_length_all = data_length;//Number of packets
        if (data_surplus != 0) data_length_all = data_length + 1;//Number of packets

        cmd_parameter_length[0] = (byte) (remainder / 256);
        cmd_parameter_length[1] = (byte) (remainder % 256);
        cmd_data[cmdBytes_clock.length + 2] = all_cmd_length_byte[0];
        cmd_data[cmdBytes_clock.length + 3] = all_cmd_length_byte[1];
        cmd_data[cmdBytes_clock.length + 4] = 0x2C;//","

        cmd_data[cmdBytes_clock.length + 5] = cmd_parameter_length[0];
        cmd_data[cmdBytes_clock.length + 6] = cmd_parameter_length[1];
        cmd_data[cmdBytes_clock.length + 7] = 0x2C;//","

        System.arraycopy(data, 0, cmd_data, cmdBytes_clock.length + 8, data.length);

        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < data_length; i++) {

            byte[] data_one = new byte[packager_length];
            for (int j = 0; j < packager_length; j++) {
                data_one[j] = cmd_data[(i * packager_length) + j];
            }

            byte[] newData = new byte[data_one.length + 1 + 4];
            System.arraycopy(data_one, 0, newData, 0, data_one.length);
            byte crcCode = ble_data_crc(data_one);
            newData[data_one.length] = crcCode;

            int block_index = i;
            // Big-endian index by unsigned shifts: packet 300 is written as 00 00 01 2C.
            newData[data_one.length + 1] = (byte) (block_index >>> 24);
            newData[data_one.length + 2] = (byte) (block_index >>> 16);
            newData[data_one.length + 3] = (byte) (block_index >>> 8);
            newData[data_one.length + 4] = (byte) (block_index);

            list.add(newData);
        }

        //Residual
        if (data_surplus != 0) {
            byte[] data_one = new byte[data_surplus];
            for (int i = 0; i < data_surplus; i++) {
                data_one[i] = cmd_data[(data_length * packager_length) + i];
            }

            byte[] newData = new byte[data_surplus + 1 + 4];
            System.arraycopy(data_one, 0, newData, 0, data_surplus);
            byte crcCode = ble_data_crc(data_one);
            newData[data_surplus] = crcCode;

            // The last slice uses data_length as its index, one past the last full slice, so
            // indexes stay consecutive.
            int block_index = data_length;
            newData[data_surplus + 1] = (byte) (block_index >>> 24);
            newData[data_surplus + 2] = (byte) (block_index >>> 16);
            newData[data_surplus + 3] = (byte) (block_index >>> 8);
            newData[data_surplus + 4] = (byte) (block_index);

            list.add(newData);
        }
        mCmdList.clear();
        mCmdList = list;
        LogUtils.e(TAG, "mCmdList.size = " + mCmdList.size());

        cmdIndex = 0;
        mStartTime = System.currentTimeMillis();
        WRITE_DIAL_TOTAL_BYTE_SIZE = data_all_length;
        WRITE_DIAL_TOTAL_COUNT = data_length_all;
        return sendCommandListByCsn(cmdIndex);
    }

    /**
     * Send one packet of the current packet list
     *
     * @param index int
     */
    public boolean sendCommandListByCsn(int index) {
        // Writes the packet at index, or ends the transfer when index is past the end. The list is
        // not cleared at the end, so a resend request can still look a packet up by index.
        LogUtils.d(TAG, "BleCore sendCommandListByCsn");
        if (mCmdList == null || mCmdList.size() <= index) {
            // The throughput log only runs for the sendMsgNewWallClock methods, which set a packet
            // count: bytes divided by seconds divided by 1024, so 102400 bytes in 4 s log 25 KB/s.
            if (mCmdList != null && WRITE_DIAL_TOTAL_COUNT != 0) {
                mStopTime = System.currentTimeMillis();
                double timeDivider = ((double) (mStopTime - mStartTime) / (double) 1000);
                double timeBytesAll = (double) WRITE_DIAL_TOTAL_BYTE_SIZE / timeDivider;
                double speed = (double) timeBytesAll / 1024;
                LogUtils.i("", "发送总字节数： \t " + WRITE_DIAL_TOTAL_BYTE_SIZE + "" + timeDivider + "" + speed + "");//Unit: KB/s
            }
            mStartTime = 0;
            mStopTime = 0;
            WRITE_DIAL_TOTAL_COUNT = 0;
            WRITE_DIAL_TOTAL_BYTE_SIZE = 0;
            // Clearing the flag ends the chain: the next write completion schedules nothing more.
            sendMsgWalling = false;
        } else {
            BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(""));
            if (service == null) {
                sendMsgWalling = false;
                LogUtils.e(TAG, "****** sendCommandListByCsn : " + index + " service is null");
                return false;
            }
            BluetoothGattCharacteristic bluetoothGattCharacteristic = service.getCharacteristic(UUID.fromString(""));
            if (bluetoothGattCharacteristic == null) {
                sendMsgWalling = false;
                return false;
            }
            bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            // Returns the stack's acceptance of this one write; the next packet waits for
            // onCharacteristicWrite.
            if (index < mCmdList.size()) {
                byte[] value = mCmdList.get(index);
                bluetoothGattCharacteristic.setValue(value);
                boolean isOk = bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
                LogUtils.d("wrtag", "BleCore sendMsgWall sendCommandListByCsn = " + HexString.parseStringHex(value));
                LogUtils.d(TAG, "--- sendCommandListByCsn allNum: " + mCmdList.size() + " currNum: " + index + "" + isOk);
                return isOk;
            }
        }

        return false;
    }

    /**
     * Stops both transfers; handler messages already posted stay queued, and when they run they
     * find index past the end and stop.
     */
    public void clearCmdList() {
        LogUtils.d(TAG, "------ clearCmdList");
        cmdIndex = 0;
        mCmdList.clear();
        sendMsging = false;
        sendMsgWalling = false;
    }

    /**
     * Queued command for the batch send thread
     */
    public class WriteEn {
        /**
         * One queued command: the bytes and the mode (COMMAND_MODE_SETGET or
         * COMMAND_MODE_NOTIFICATION) that WriteCmd.run sends them with.
         */
        public byte[] cmds;
        public int commandMode;
    }

    /**
     * Batch Send Thread
     */
    public class WriteCmd extends Thread {
        /**
         * The lock guards Writes between add on callers' threads and run on this thread; run holds
         * it through its waits, so add blocks while a queued command waits.
         */
        private Lock lock = new ReentrantLock();
        private boolean isRun = true;
        private List<WriteEn> Writes = new ArrayList<>();

        /**
         * Appends to the end of the queue, so commands are sent in the order they were added.
         */
        public void add(int commandMode, byte[] cmds) {
            lock.lock();
            WriteEn writeEn = new WriteEn();
            writeEn.cmds = cmds;
            writeEn.commandMode = commandMode;
            Writes.add(writeEn);
            lock.unlock();
        }

        /**
         * Takes the oldest entry, waits up to 15 sleeps of 200 ms (about 3 s) for any text
         * transfer to finish, then sends it and removes it. Loops until isRun is false.
         */
        @Override
        public void run() {
            while (isRun) {
                lock.lock();
                if (Writes.size() > 0) {
                    WriteEn writeEn = Writes.get(0);
                    int count = 0;
                    try {
                        while (sendMsging && count < 15) {
                            LogUtils.d(TAG, "SendMsging Waiting... Waiting...");
                            count++;
                            Thread.sleep(200);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // After 15 waits the flag is forced off, so a stalled transfer delays the
                    // queue by about 3 s at most.
                    if (count >= 15) {
                        sendMsging = false;
                        LogUtils.e(TAG, "*** Thread TimeOut Error: " + writeEn.cmds);
                    }
                    LogUtils.e(TAG, "Thread sendMsg: " + writeEn.cmds);
                    // Mode 0 sends the raw bytes and mode 1 the framed 0x38 command; an entry with
                    // another mode is removed without being sent.
                    if (writeEn.commandMode == COMMAND_MODE_SETGET)
                        sendCommand(writeEn.cmds);
                    else if (writeEn.commandMode == COMMAND_MODE_NOTIFICATION)
                        sendCommand((byte) 0x38, writeEn.cmds);
                    Writes.remove(0);
                }
                lock.unlock();
            }
        }
    }

    /**
     * Any earlier thread is told to stop and interrupted before the new one starts, so only the
     * newest thread is held in mWrite.
     */
    public void startWrite() {
        if (mWrite != null) {
            mWrite.isRun = false;
            mWrite.interrupt();
            mWrite = null;
        }
        mWrite = new WriteCmd();
        mWrite.start();
    }

    public void stopWrite() {
        if (mWrite != null) {
            mWrite.isRun = false;
            mWrite.interrupt();
            mWrite = null;
        }
    }

    /**
     * Does nothing when no thread is running, so commands added before startWrite or after
     * stopWrite are lost.
     */
    public void add(int commandMode, byte[] cmds) {
        if (mWrite != null) mWrite.add(commandMode, cmds);
    }

    public void setOnBleCallBack(onBleGattCallBack mCallBack) {
        LogUtils.d(TAG, "SmuuService >>> BleCore Set Bracelet Interface");
        this.mCallBack = mCallBack;
    }

    /**
     * onResponse gets raw notification bytes, onConnect runs after the post-setup delay, onDis on
     * any disconnect, setSmartFragmentSeekBarProgress a 0-99 percentage during dial transfers, and
     * onAutoScan comes from openAutoScan.
     */
    public interface onBleGattCallBack {
        void onResponse(byte[] data);

        void onConnect();

        void onDis();

        void setSmartFragmentSeekBarProgress(int progress);

        void onAutoScan();
    }

    /**
     * Built with the Callback constructor and no explicit Looper, so it uses the creating thread's
     * Looper; this object must be created on a thread that has one, such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            if (msg.what == MSG_SEND_MSG) {
                Log.i(TAG, "--- sendMsging: " + sendMsging);
                sendCommandList(cmdIndex);
                return true;

            } else if (msg.what == MSG_SEND_WALL) {
                Log.i(TAG, "--- sendMsgWalling: " + sendMsgWalling);
                // The packet at cmdIndex is written before progress is computed; integer division
                // gives 100 * 50 / 200 = 25 for packet 50 of 200.
                sendCommandListByCsn(cmdIndex);
                if (cmdIndex < mCmdList.size() && WRITE_DIAL_TOTAL_COUNT != 0) {
                    int progress = 100 * cmdIndex / WRITE_DIAL_TOTAL_COUNT;
                    if (null != mCallBack) mCallBack.setSmartFragmentSeekBarProgress(progress);
                }
                return true;

            } else if (msg.what == MSG_SEND_NOTIFY) {
                // The part stored in commons is framed with the sequence number and verify byte
                // and sent as a 0x38 command.
                sendCommand((byte) 0x38, commons);
                return true;
            } else if (msg.what == MSG_SEND_LACK_PACKET) {
                // The flag is set again because the resend request cleared it; the chain then
                // continues from the requested index and writes every packet from there to the
                // end.
                sendMsgWalling = true;
                sendCommandListByCsn(cmdIndex);
                return true;

            } else if (msg.what == MSG_CREATE_BOND) {
                // createBond only starts pairing; its result is logged and the attempt counted
                // against createBond's limit of three.
                LogUtils.i(TAG, "BleCore device.isBond: " + bluetoothDevice.createBond());
                createBondNum++;
                return true;

            } else if (msg.what == MSG_CONNCET) {
                // Final setup step: the app state flips from connecting to connected and the
                // callback learns the link is ready.
                SmuuApplication.getApplication().setCurrConnectState(true);
                SmuuApplication.getApplication().setCurrConnecting(false);
                if (null != mCallBack) mCallBack.onConnect();
                return true;

            } else if (msg.what == MSG_CREATE_BOND_OR_CONNECT) {
                // Fallback path from onDescriptorWrite when onMtuChanged did not arrive within 6
                // s.
                createBondOrSyncData();
                return true;

            } else if (msg.what == MSG_CONNCET_BT) {
                return true;
            }
            return false;
        }
    }).get());

    /**
     * check_code
     */
    private byte ble_data_crc(byte[] data) {
        // Runs the check-table steps over one slice: XOR the unsigned byte into the code, mask to
        // 0-255, look up the next code. An empty slice returns 0.
        char check_code = 0x00;
        char check_new = 0;
        for (int i = 0; i < data.length; i++) {
            int checkIndex = (check_code ^ (data[i] & 0xff)) & 0xff;
            if (checkIndex < 0) checkIndex = checkIndex & 0xff;
            check_new = ble_data_crc_table[checkIndex];
            check_code = check_new;
        }

        return (byte) check_code;
    }

    private boolean packageChecksumStatusReply(byte[] data) {
        try {
            // A checksum reply starts with 0xED and has 0 in byte 2; the text between the three
            // header bytes and the last byte is decoded as UTF-8, so a 10-byte reply gives 6
            // characters.
            if (((byte) 0xED & 0xFF) == (data[0] & 0xFF) && (data[2] & 0xFF) == 0x00) {
                byte[] retByt = new byte[data.length - 4];
                System.arraycopy(data, 3, retByt, 0, retByt.length);
                String retStr = new String(retByt, StandardCharsets.UTF_8);
                LogUtils.i(TAG, "onCharacteristicChanged retStr: " + retStr);
                // A SET,18 reply names the packet to resend in its last comma field: "SET,18,42"
                // sets cmdIndex to 42, pauses the transfer and schedules the resend after 1 s.
                if (retStr.contains("SET,18")) {
                    errorNum += 1;
                    sendMsgWalling = false;
                    String[] split = retStr.split(",");
                    String num = split[split.length - 1];
                    Log.e(TAG, "BleCore onCharacteristicChanged num: " + num);
                    cmdIndex = Integer.parseInt(num);
                    // If the same index is asked for again while its resend is still pending, the
                    // request is ignored, so one packet is not queued twice.
                    if (indexNum == cmdIndex && mHandler.hasMessages(MSG_SEND_LACK_PACKET)) {
                        return true;
                    }

                    indexNum = cmdIndex;
                    Log.e(TAG, "BleCore onCharacteristicChanged mCmdList cmdIndex: " + HexString.parseStringHex(mCmdList.get(cmdIndex)));
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_LACK_PACKET, 1000);
                    return true;

                } else if (retStr.contains("")) {
                    Log.e(TAG, "BleCore onCharacteristicChanged errorNum: " + errorNum);
                    errorNum = 0;
                    mCmdList.clear();
                    cmdIndex = 0;
                    sendMsgWalling = false;

                } else if (retStr.contains("")) {
                    Log.e(TAG, "BleCore onCharacteristicChanged errorNum: " + errorNum);
                    errorNum = 0;
                }
            }
        } catch (Exception e) {
            // Any exception here, such as a packet too short for the copy, a non-numeric index or
            // one past the list, is printed and the method returns false, so the packet goes on
            // through normal handling.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lookup table read by every check-code loop in this class at the masked 0-255 index.
     */
    private static final char ble_data_crc_table[] = {};
}
