/*
 * Test screen that reads a few fields from a JSON request string and then starts a Bluetooth LE
 * scan. If parsing fails, initView returns before any Bluetooth work. Each device found in the
 * scan is passed to connectGatt, and a connection that reaches the connected state starts service
 * discovery.
 */
package com.obveria.imfit.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obveria.imfit.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_fragment_summary1);
        initView();
       
    }

    private void initView() {
        // The fields customerCode, version and isRespDefaultData are read with getString, so a
        // missing key throws and ends initView through the catch block.
        String requestJson="requestJson";
        try {
            JSONObject jsonObject = new JSONObject(requestJson);
            String code = jsonObject.getString("customerCode");
            String version = jsonObject.getString("version");
            String isRespDefaultData = jsonObject.getString("isRespDefaultData");
            // A customerCode of "d" returns at once and no scan is started; other codes read
            // dialVersion only when that key is present and not null.
            if (code.equals("d")){
                if(isRespDefaultData.equals("0")){

                }
                return;
            }else {
                if (!jsonObject.isNull("dialVersion")){
                    String dialVersion = jsonObject.getString("dialVersion");
                    if(isRespDefaultData.equals("0")){

                    }

                }
            }

        } catch (JSONException e) {
            // JSON errors are logged and the method returns, so nothing after the try block runs
            // in that case.
            e.printStackTrace();
            return;
        }
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The enable request is started, but the scan below still begins straight away without
        // waiting for the result of request code 200.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 200);
        }
        mBluetoothAdapter.startLeScan(mLeScanCallback);
    }

    @Override
    public void onClick(View v) {
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    // A GATT connection is opened for every scan result, so a device that is
                    // reported more than once gets more than one connection.
                    BluetoothGatt gatt = device.connectGatt(getApplicationContext(), false, mGattCallback);
                }
            };

    private BluetoothGattCallback mGattCallback =
            new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int state, int newState) {
                    // 2 is the value of BluetoothProfile.STATE_CONNECTED, so services are
                    // discovered only after the link is up.
                    if (newState == 2) {
                        gatt.discoverServices();
                    }

                }
            };
}
