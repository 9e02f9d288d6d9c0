package com.obveria.imfit.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obveria.imfit.R;
import com.obveria.imfit.en.BLEDeviceEn;

/**
 * 扫描适配器
 */
public class ScanningAdapter extends BaseQuickAdapter<BLEDeviceEn, BaseViewHolder> {


    public ScanningAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BLEDeviceEn bleDeviceEn) {

        String name = bleDeviceEn.name;

        // A null or empty name is shown as "unknown".
        baseViewHolder.setText(R.id.name, TextUtils.isEmpty(name) ? "unknown" : name);
        baseViewHolder.setText(R.id.address, bleDeviceEn.address);

        int way = bleDeviceEn.way;
        // rssi is shown only when way is 2. For any other value the rssi view is cleared, so it
        // never shows a value left over from an earlier item's binding.
        switch (way) {
            case 1:
            default:
                baseViewHolder.setText(R.id.rssi, "");
                break;
            case 2:
                baseViewHolder.setText(R.id.rssi, String.valueOf(bleDeviceEn.rssi));
                break;
        }
    }
}
