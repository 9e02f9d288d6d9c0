/*
 * Caches one day's heart rate, blood pressure and blood oxygen readings for the connected device,
 * read from SQLite and turned into Lv3En points. setData picks the day and empties the three
 * caches when a day was already set. Each get method loads its list through updataSql only while
 * that list is empty, and each add method appends to the same cached list. Because loading is
 * lazy, calling an add method before the matching get keeps that day's stored rows from loading,
 * and a day with no rows is queried again on every get.
 */
package com.obveria.imfit.util;

import android.content.Context;

import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.en.Lv3En;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RunFragmentDataUtil {
    private Context mContext = null;
    private SQLiteUtil sqLiteUtil = null;
    // Data（From SqLite）
    private String mDate = "";
    /**
     * Holds the parsed day formatted again with the same pattern, so a zero-padded month or day
     * comes back without the padding.
     */
    private String mDate_Font = "";
    private boolean isMandatoryUp = false;
    // Respective Data List
    private List<Lv3En> mSourcesHeartRate = new ArrayList<>();
    private List<Lv3En> mSourcesBloodPressure = new ArrayList<>();
    private List<Lv3En> mSourcesBloodOxygen = new ArrayList<>();

    private SimpleDateFormat simpleDateFormat;
    // Data Type（From SqLite）
    private final int SQL_DATA_XINLV = 0;// HeartRate
    private final int SQL_DATA_XUEYA = 1;// BloodPressure
    private final int SQL_DATA_XUEYANG = 2;// BloodOxygen

    public RunFragmentDataUtil(Context mContext) {
        this.mContext = mContext;
        initData();
    }

    public void initData() {
        sqLiteUtil = new SQLiteUtil(mContext);
    }

    /**
     * 设置日期，已有日期时先清空缓存的数据
     *
     * @param mDate 日期，格式 yyyy-M-d
     */
    public void setData(String mDate) {
        // The caches are cleared only when a previous day exists, so the first call keeps any
        // points added before it.
        if (!this.mDate.isEmpty()) {
            mSourcesHeartRate.clear();
            mSourcesBloodPressure.clear();
            mSourcesBloodOxygen.clear();
            if (!this.mDate.isEmpty()) {
                this.mDate = mDate;
            }

        }

        this.mDate = mDate;
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
        }
        Date date = null;
        try {
            date = simpleDateFormat.parse(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDate_Font = simpleDateFormat.format(date);
    }

    private void updataHealthy(String day) {
        // Clearing before reassigning empties the old list object, so a caller still holding a
        // list returned earlier sees it emptied.
        mSourcesHeartRate.clear();
        mSourcesHeartRate = updataSql(day, SQL_DATA_XINLV);
    }

    private void updataPressure(String day) {
        LogUtils.d("gy", "RunDataUtil updataPressure day : " + day);
        mSourcesBloodPressure.clear();
        mSourcesBloodPressure = updataSql(day, SQL_DATA_XUEYA);
    }

    private void updataOxygen(String day) {
        LogUtils.d("gy", "RunDataUtil updataOxygen day : " + day);
        mSourcesBloodOxygen.clear();
        mSourcesBloodOxygen = updataSql(day, SQL_DATA_XUEYANG);
    }

    /**
     * 更新sql数据
     */
    private List<Lv3En> updataSql(String day, int type) {
        List<Lv3En> sources = new ArrayList<Lv3En>();
        List<HealthyDataEn> healthyData = sqLiteUtil.getHealthyData(day, type);
        for (int i = 0; i < healthyData.size(); i++) {
            Lv3En healthy = new Lv3En();
            if (healthyData.get(i).healthydata == null)
                continue;
            if (healthyData.get(i).deviceId.equals(SmuuApplication.getApplication().getConnectDevice())) {
                //new data
                String oldData_str = healthyData.get(i).healthydata;
                String[] oldData = oldData_str.split(",");
                if (oldData.length > 1) {
                    for (int j = 0; j < oldData.length; j++) {
                        healthy = new Lv3En();
                        // Heart rate data "08:00|72,08:05|75" splits into two points: date "08:00"
                        // with num 72, then date "08:05" with num 75.
                        String[] listStr = oldData[j].split("\\|");
                        healthy.date = listStr[0];
                        if (j == oldData.length - 1) {
                            String end_time = healthy.date;
                            String end_units = listStr[1];
                        }
                        if (type == SQL_DATA_XINLV || type == SQL_DATA_XUEYANG) {
                            healthy.num = Integer.parseInt(listStr[1]);
                            sources.add(healthy);
                        } else if (type == SQL_DATA_XUEYA) {
                            // Everything after the first "|" holds both pressure numbers; entry
                            // "08:00|120|80" gives "120,80", so num is 120 and num2 is 80.
                            String string = oldData[j].substring(oldData[j].indexOf("|") + 1).replace("|", ",");
                            String[] str = string.split(",");
                            healthy.num = Integer.parseInt(str[0]);
                            healthy.num2 = Integer.parseInt(str[1]);
                            if (i == healthyData.size() - 1) {
                                String end_zhouSystolicPressure = str[0];
                                String end_zhouDiastolicPressure = str[1];
                            }
                            sources.add(healthy);
                        }
                    }
                    return sources;
                } else {
                    //old data
                    String[] dateParts = healthyData.get(i).date.replace(" ", ",").split(",");
                    if (dateParts.length > 1) {
                        healthy.date = dateParts[1];
                    }
                    if (i == healthyData.size() - 1) {
                        String end_time = healthy.date;
                    }
                    if (type == SQL_DATA_XINLV || type == SQL_DATA_XUEYANG) {
                        healthy.num = Integer.parseInt(healthyData.get(i).healthydata);
                        sources.add(healthy);
                    } else if (type == SQL_DATA_XUEYA) {
                        // An older pressure value "120|80" becomes "120,80", giving num 120 and
                        // num2 80; a part that does not parse as an integer gets the record logged
                        // and skipped.
                        String string = healthyData.get(i).healthydata.replace("|", ",");
                        String[] str = string.split(",");
                        try {
                            healthy.num = Integer.parseInt(str[0]);
                            healthy.num2 = Integer.parseInt(str[1]);
                            if (i == healthyData.size() - 1) {
                                String end_zhouSystolicPressure = str[0];
                                String end_zhouDiastolicPressure = str[1];
                            }
                            sources.add(healthy);
                        } catch (NumberFormatException e) {
                            LogUtils.e("gy", "RunDataUtil updataSql error data : " + healthyData.get(i).healthydata);
                        }
                    }
                }
            }
        }
        return sources;
    }

    /**
     * Appends to the cached heart rate list and returns that same list, not a copy.
     */
    public List<Lv3En> addHealthy(Lv3En healthy) {
        mSourcesHeartRate.add(healthy);
        return mSourcesHeartRate;
    }

    /**
     * Returns the cached list itself, reloading it for mDate only while it is empty.
     */
    public List<Lv3En> getHealthy() {
        if (mSourcesHeartRate.size() == 0) {
            updataHealthy(mDate);
        }
        return mSourcesHeartRate;
    }

    public List<Lv3En> addPressure(Lv3En pressure) {
        mSourcesBloodPressure.add(pressure);
        return mSourcesBloodPressure;
    }

    public List<Lv3En> getPressure() {
        if (mSourcesBloodPressure.size() == 0) {
            updataPressure(mDate);

        }
        return mSourcesBloodPressure;
    }

    public List<Lv3En> addOxygen(Lv3En oxygen) {
        mSourcesBloodOxygen.add(oxygen);
        return mSourcesBloodOxygen;
    }

    public List<Lv3En> getOxygen() {
        if (mSourcesBloodOxygen.size() == 0) {
            updataOxygen(mDate);
        }
        return mSourcesBloodOxygen;
    }
}
