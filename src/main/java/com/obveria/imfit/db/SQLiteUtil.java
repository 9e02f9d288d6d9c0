/*
 * Stores and reads the app's step, sleep, health, pressure, sports, diving, fishing, blood sugar
 * and body temperature records in a local SQLite database opened through IMFitSQLite. Each save
 * method copies an entity's fields into ContentValues and hands them to a per-table sqlUpdate
 * helper. That helper first checks for an existing row by key columns through one of the sqlQuery
 * variants, then updates, inserts or skips. Each get method runs one query helper and maps every
 * cursor row back into a new entity, giving an empty list or null when nothing matches. All
 * helpers share the db field opened in the constructor, and the delayed close() that most save
 * methods schedule closes that same connection about one second later.
 */
package com.obveria.imfit.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.AirPerssureEn;
import com.obveria.imfit.en.BloodSugarDataEn;
import com.obveria.imfit.en.BodyTemperatureEn;
import com.obveria.imfit.en.DivingDepthWaterTemperatureEn;
import com.obveria.imfit.en.DivingEn;
import com.obveria.imfit.en.FishingEn;
import com.obveria.imfit.en.HealthCardEn;
import com.obveria.imfit.en.HealthMonitoringEn;
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.en.SleepDataEn;
import com.obveria.imfit.en.SportsHeartRateDataEn;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.en.StepDataEn;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one writable SQLiteDatabase. The two public fields are the only state, and every helper
 * below reads db directly, most of them checking it for null first.
 */
public class SQLiteUtil {
    /**
     * Open helper that owns the database file; sqlClearGPSTable also calls into it directly.
     */
    public IMFitSQLite msqLiteIMFit;
    /**
     * Connection shared by every save, query and delete method. close() closes it after a delay,
     * while sqlClearGPSTable and the no-match path of sqlUpdateHealthCard2 close it at once.
     */
    public SQLiteDatabase db;

    /**
     * A null context falls back to the application context from SmuuApplication, so the helper can
     * be built without an Activity. The open helper must exist before getWritableDatabase can be
     * called. On a fresh instance both fields are still null, so both branches run.
     */
    public SQLiteUtil(Context context) {
        if (context == null) {
            context = SmuuApplication.getApplication().getApplicationContext();
        }
        if (msqLiteIMFit == null) {
            msqLiteIMFit = new IMFitSQLite(context);
        }
        if (db == null) {
            // getWritableDatabase may create or upgrade the database on first use, so constructing
            // this class can do disk work on the calling thread.
            db = msqLiteIMFit.getWritableDatabase();
        }
    }

    /**
     * Writes one card keyed by cardId through sqlUpdateHealthCard, which adds a row only when no
     * card has that id. An existing card therefore keeps its earlier isSwitch value. The id is
     * stored as an Integer but passed to the lookup in text form; for example, id 3 is looked up
     * with the argument "3".
     */
    public void saveHealthCardData(HealthCardEn healthCardEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("cardId", Integer.valueOf(healthCardEn.getId()));
        contentValues.put("userId", healthCardEn.getUserId());
        contentValues.put("deviceId", healthCardEn.getDeviceId());
        contentValues.put("isSwitch", healthCardEn.getSwitch());
        boolean sqlUpdateHealthCard = sqlUpdateHealthCard("healthcarddata", contentValues, "cardId", String.valueOf(healthCardEn.getId()));
        LogUtils.d("gy_db", "SQL saveHealthCardData cardId: " + healthCardEn.getId() + ", issave: " + sqlUpdateHealthCard);
        // Schedules the delayed close of db; the flag it returns is not used here.
        close();
    }

    /**
     * Upserts one timed step sample in stepdata keyed by deviceId, date and time. sqlUpdateStep
     * updates the row whose three values all match, or inserts a new row. Example: a second save
     * for the same device, date and time replaces step, allStep, distance and calories instead of
     * adding a row.
     */
    public void saveStepData(StepDataEn stepDataEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", stepDataEn.userId);
        contentValues.put("deviceId", stepDataEn.deviceId);
        contentValues.put("timestamp", stepDataEn.timestamp);
        contentValues.put("date", stepDataEn.date);
        contentValues.put("time", stepDataEn.time);
        contentValues.put("step", stepDataEn.step);
        contentValues.put("allStep", stepDataEn.allStep);
        contentValues.put("distance", stepDataEn.distance);
        contentValues.put("calories", stepDataEn.calories);
        // The two arrays must stay in the same order, because both sqlQuery3 and the update bind
        // values[i] to columns[i].
        boolean sqlUpdateStep = sqlUpdateStep("stepdata", contentValues, new String[]{"deviceId", "date", "time"}, new String[]{stepDataEn.deviceId, stepDataEn.date, stepDataEn.time});
        LogUtils.d("gy_db", "SQL saveRunData date: " + stepDataEn.date + ", issave: " + sqlUpdateStep);
        close();
    }

    /**
     * Stores day totals in the same stepdata table that saveStepData uses, keyed only on date and
     * deviceId through sqlUpdateAll. When any row for that day and device exists, the update
     * writes userId, timestamp, allStep, allDistance and allCalories into every such row,
     * including the per-time rows from saveStepData. Otherwise a new row holding only the totals
     * is added.
     */
    public void saveEveryDayAllStepData(StepDataEn stepDataEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", stepDataEn.userId);
        contentValues.put("deviceId", stepDataEn.deviceId);
        contentValues.put("timestamp", stepDataEn.timestamp);
        contentValues.put("date", stepDataEn.date);
        contentValues.put("allStep", stepDataEn.allStep);
        contentValues.put("allDistance", stepDataEn.allDistance);
        contentValues.put("allCalories", stepDataEn.allCalories);
        // Key order date then deviceId matches the two placeholders that sqlUpdateAll builds from
        // columns[0] and columns[1].
        boolean sqlUpdateAll = sqlUpdateAll("stepdata", contentValues, new String[]{"date", "deviceId"}, new String[]{stepDataEn.date, stepDataEn.deviceId});
        LogUtils.d("gy_db", "SQL saveEveryDayRunData date: " + stepDataEn.date + ", issave: " + sqlUpdateAll);
        close();
    }

    /**
     * Upserts one sleep record per date and device through sqlUpdateAll. deep, light and the
     * sleepList value replace any earlier values for that day and device.
     */
    public void saveSleepData(SleepDataEn sleepDataEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", sleepDataEn.userId);
        contentValues.put("deviceId", sleepDataEn.deviceId);
        contentValues.put("timestamp", sleepDataEn.timestamp);
        contentValues.put("date", sleepDataEn.date);
        contentValues.put("deep", sleepDataEn.deep);
        contentValues.put("light", sleepDataEn.light);
        contentValues.put("sleepList", sleepDataEn.sleepList);
        boolean sqlUpdateAll = sqlUpdateAll("sleepdata", contentValues, new String[]{"date", "deviceId"}, new String[]{sleepDataEn.date, sleepDataEn.deviceId});
        LogUtils.d("gy_db", "SQL saveSleepData date: " + sleepDataEn.date + ", issave: " + sqlUpdateAll);
        close();
    }

    /**
     * Upserts one healthydata row per date and device through sqlUpdateAll. The entity field
     * healthydata goes into the column named datahealthy, and every reader maps it back the same
     * way, so the two names have to change together.
     */
    public void saveHealthyData(HealthyDataEn healthyDataEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", healthyDataEn.userId);
        contentValues.put("deviceId", healthyDataEn.deviceId);
        contentValues.put("timestamp", healthyDataEn.timestamp);
        contentValues.put("date", healthyDataEn.date);
        contentValues.put("xinlv", healthyDataEn.xinlv);
        contentValues.put("xueya", healthyDataEn.xueya);
        contentValues.put("xueyang", healthyDataEn.xueyang);
        contentValues.put("datahealthy", healthyDataEn.healthydata);
        boolean sqlUpdateAll = sqlUpdateAll("healthydata", contentValues, new String[]{"date", "deviceId"}, new String[]{healthyDataEn.date, healthyDataEn.deviceId});
        LogUtils.d("gy_db", "SQL saveHealthyData date: " + healthyDataEn.date + ", xinlv: " + healthyDataEn.xinlv + ", xueya: " + healthyDataEn.xueya + ", xueyang: " + healthyDataEn.xueyang + ", issave: " + sqlUpdateAll);
        close();
    }

    /**
     * Matches on date only. sqlUpdateAir updates every airpressuredata row with that date,
     * whatever device wrote it, so a second device reporting the same date overwrites that row,
     * deviceId included.
     */
    public void saveAirPressureData(AirPerssureEn airPerssureEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", airPerssureEn.userId);
        contentValues.put("deviceId", airPerssureEn.deviceId);
        contentValues.put("timestamp", airPerssureEn.timestamp);
        contentValues.put("date", airPerssureEn.date);
        contentValues.put("pa", airPerssureEn.pa);
        // The key is passed as a one-element array because sqlUpdateAir binds the whole array to
        // its single update placeholder.
        boolean sqlUpdateAir = sqlUpdateAir("airpressuredata", contentValues, "date", new String[]{airPerssureEn.date});
        LogUtils.d("gy_db", "SQL saveAirPressureData deviceId: " + airPerssureEn.deviceId + "date: " + airPerssureEn.date + ", issave: " + sqlUpdateAir);
        close();
    }

    /**
     * Saves one dive keyed by deviceId and timestamp. If canUpdate is false, an existing dive is
     * left as it is and false is returned; if true, the dive is overwritten. A false result
     * therefore covers both a skipped duplicate and a failed write, and it is returned after
     * close() has been scheduled.
     */
    public boolean saveDivingData(DivingEn divingEn, boolean canUpdate) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", divingEn.userId);
        contentValues.put("deviceId", divingEn.deviceId);
        contentValues.put("timestamp", divingEn.timestamp);
        contentValues.put("date", divingEn.date);
        contentValues.put("timeLong", divingEn.timeLong);
        contentValues.put("lat", divingEn.lat);
        contentValues.put("lng", divingEn.lng);
        contentValues.put("address", divingEn.address);
        contentValues.put("maxComeupSpeed", divingEn.maxComeupSpeed);
        contentValues.put("maxDiveSpeed", divingEn.maxDiveSpeed);
        contentValues.put("waterStayTime", divingEn.waterStayTime);
        contentValues.put("majorWarning", divingEn.majorWarning);
        contentValues.put("ordinaryWarning", divingEn.ordinaryWarning);
        contentValues.put("safeStayDepth", divingEn.safeStayDepth);
        contentValues.put("safeStayTime", divingEn.safeStayTime);
        contentValues.put("divingMode", divingEn.divingMode);
        contentValues.put("divingEntryMode", divingEn.divingEntryMode);
        contentValues.put("divingType", divingEn.divingType);
        contentValues.put("divingAddressType", divingEn.divingAddressType);
        contentValues.put("oxygenCylinderInfo", divingEn.oxygenCylinderInfo);
        // sqlUpdateDiving builds a two-column query and a two-column update, so only these two key
        // entries take part in matching.
        boolean sqlUpdateDiving = sqlUpdateDiving("divingdata", contentValues, new String[]{"deviceId", "timestamp"}, new String[]{divingEn.deviceId, divingEn.timestamp}, canUpdate);
        LogUtils.d("gy_db", "SQL saveDivingData deviceId: " + divingEn.deviceId + ", timestamp: " + divingEn.timestamp + ", issave: " + sqlUpdateDiving);
        close();
        return sqlUpdateDiving;
    }

    /**
     * Stores one depth and water temperature sample of a dive, keyed by deviceId, timestamp and
     * indexNum. The shared deviceId and timestamp tie the samples to the dive row from
     * saveDivingData, and indexNum tells samples of the same dive apart. Saving a sample again
     * with the same index overwrites it.
     */
    public boolean saveDivingDepthWaterTemperatureData(DivingDepthWaterTemperatureEn divingDepthWaterTemperatureEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", divingDepthWaterTemperatureEn.userId);
        contentValues.put("deviceId", divingDepthWaterTemperatureEn.deviceId);
        contentValues.put("timestamp", divingDepthWaterTemperatureEn.timestamp);
        contentValues.put("divingDepth", divingDepthWaterTemperatureEn.divingDepth);
        contentValues.put("waterTemperature", divingDepthWaterTemperatureEn.waterTemperature);
        contentValues.put("indexNum", divingDepthWaterTemperatureEn.indexNum);
        // Key order deviceId, timestamp, indexNum must match the column array, because matching is
        // by position.
        boolean sqlUpdateDivingDepthWaterTemperature = sqlUpdateDivingDepthWaterTemperature("divingdata_depthwatertemperaturedata", contentValues, new String[]{"deviceId", "timestamp", "indexNum"}, new String[]{divingDepthWaterTemperatureEn.deviceId, divingDepthWaterTemperatureEn.timestamp, divingDepthWaterTemperatureEn.indexNum});
        LogUtils.d("gy_db", "SQL saveDivingDepthWaterTemperatureData deviceId: " + divingDepthWaterTemperatureEn.deviceId + ", timestamp: " + divingDepthWaterTemperatureEn.timestamp + ", issave: " + sqlUpdateDivingDepthWaterTemperature);
        close();
        return sqlUpdateDivingDepthWaterTemperature;
    }

    /**
     * Upserts one fishing session keyed by deviceId and timestamp through sqlUpdateFishing. It
     * returns whether the update or insert touched a row. Series fields such as airPressures and
     * airTemperatures are each stored as a single column value.
     */
    public boolean saveFishingData(FishingEn fishingEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", fishingEn.userId);
        contentValues.put("deviceId", fishingEn.deviceId);
        contentValues.put("timestamp", fishingEn.timestamp);
        contentValues.put("date", fishingEn.date);
        contentValues.put("timeLong", fishingEn.timeLong);
        contentValues.put("lat", fishingEn.lat);
        contentValues.put("lng", fishingEn.lng);
        contentValues.put("address", fishingEn.address);
        contentValues.put("fishing_exponent", fishingEn.fishing_exponent);
        contentValues.put("fishing_depth", fishingEn.fishing_depth);
        contentValues.put("fit_airPressure", fishingEn.fit_airPressure);
        contentValues.put("throwing_rod_num", fishingEn.throwing_rod_num);
        contentValues.put("airPressures", fishingEn.airPressures);
        contentValues.put("airTemperatures", fishingEn.airTemperatures);
        contentValues.put("highest_temperatures", fishingEn.highest_temperatures);
        contentValues.put("lowest_temperatures", fishingEn.lowest_temperatures);
        contentValues.put("highest_airPressures", fishingEn.highest_airPressures);
        contentValues.put("lowest_airPressures", fishingEn.lowest_airPressures);
        // The log reports date, but the row is matched on deviceId and timestamp.
        boolean sqlUpdateFishing = sqlUpdateFishing("fishingdata", contentValues, new String[]{"deviceId", "timestamp"}, new String[]{fishingEn.deviceId, fishingEn.timestamp});
        LogUtils.d("gy_db", "SQL saveFishingData deviceId: " + fishingEn.deviceId + ", date: " + fishingEn.date + ", issave: " + sqlUpdateFishing);
        close();
        return sqlUpdateFishing;
    }

    /**
     * Stores one sports sample with position. The entity's startTime goes into the date column,
     * and a row counts as a duplicate only when date, lat and lng all match. sqlUpdateSports never
     * updates, so a repeated sample is skipped instead of overwritten.
     */
    public void saveSportsData(SportsMoveDataEn sportsMoveDataEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", sportsMoveDataEn.userId);
        contentValues.put("deviceId", sportsMoveDataEn.deviceId);
        contentValues.put("timestamp", sportsMoveDataEn.timestamp);
        contentValues.put("sportMode", sportsMoveDataEn.sportMode);
        contentValues.put("date", sportsMoveDataEn.startTime);
        contentValues.put("sportsTime", sportsMoveDataEn.sportsTime);
        contentValues.put("distance", sportsMoveDataEn.distance);
        contentValues.put("calories", sportsMoveDataEn.calories);
        contentValues.put("stepNum", sportsMoveDataEn.stepNum);
        contentValues.put("stepFreq", sportsMoveDataEn.stepFreq);
        contentValues.put("heartRate", sportsMoveDataEn.heartRate);
        contentValues.put("speed", sportsMoveDataEn.speed);
        contentValues.put("pace", sportsMoveDataEn.pace);
        contentValues.put("pa", sportsMoveDataEn.pa);
        contentValues.put("altitude", sportsMoveDataEn.altitude);
        contentValues.put("lat", sportsMoveDataEn.lat);
        contentValues.put("lng", sportsMoveDataEn.lng);
        // startTime, not timestamp, is the first key value, paired with the date column it was
        // stored in above.
        boolean sqlUpdateSports = sqlUpdateSports("sportsdata", contentValues, new String[]{"date", "lat", "lng"}, new String[]{sportsMoveDataEn.startTime, sportsMoveDataEn.lat, sportsMoveDataEn.lng});
        LogUtils.d("gy_db", "SQL saveSportsdata startTime: " + sportsMoveDataEn.startTime + ", issave: " + sqlUpdateSports);
        close();
    }

    /**
     * Inserts one heart rate sample unless a row already has the same deviceId, timestamp,
     * sportMode, heartRate and indexNum. Because heartRate itself is part of the key, saving a
     * different value for the same index adds a second row instead of replacing the first.
     */
    public void saveSportsHeartRateData(SportsHeartRateDataEn sportsHeartRateDataEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", sportsHeartRateDataEn.userId);
        contentValues.put("deviceId", sportsHeartRateDataEn.deviceId);
        contentValues.put("timestamp", sportsHeartRateDataEn.timestamp);
        contentValues.put("sportMode", sportsHeartRateDataEn.sportMode);
        contentValues.put("heartRate", sportsHeartRateDataEn.heartRate);
        contentValues.put("indexNum", sportsHeartRateDataEn.indexNum);
        boolean sqlUpdateSportsHeratRate = sqlUpdateSportsHeratRate("sportsdata_heartratedata", contentValues, new String[]{"deviceId", "timestamp", "sportMode", "heartRate", "indexNum"}, new String[]{sportsHeartRateDataEn.deviceId, sportsHeartRateDataEn.timestamp, sportsHeartRateDataEn.sportMode, sportsHeartRateDataEn.heartRate, sportsHeartRateDataEn.indexNum});
        LogUtils.d("gy_db", "SQL saveSportsHeartRateData heartRate: " + sportsHeartRateDataEn.heartRate + ", issave: " + sqlUpdateSportsHeratRate);
        close();
    }

    /**
     * Saves one activity summary, keyed only by the date column, which holds startTime.
     * sqlUpdateSportsNum overwrites every row with that start time, whatever device or sport mode
     * wrote it, or inserts when none exists. Two fields go into columns with other names: index
     * goes into indexs and pace_average goes into pace, and the readers reverse this mapping.
     */
    public void saveSportsNumData(SportsNumDataEn sportsNumDataEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", sportsNumDataEn.userId);
        contentValues.put("deviceId", sportsNumDataEn.deviceId);
        contentValues.put("timestamp", sportsNumDataEn.timestamp);
        contentValues.put("deviceType", sportsNumDataEn.deviceType);
        contentValues.put("indexs", sportsNumDataEn.index);
        contentValues.put("sportMode", sportsNumDataEn.sportMode);
        contentValues.put("date", sportsNumDataEn.startTime);
        contentValues.put("sportsTime", sportsNumDataEn.sportsTime);
        contentValues.put("pace", sportsNumDataEn.pace_average);
        contentValues.put("pace_fast", sportsNumDataEn.pace_fast);
        contentValues.put("stepFreq", sportsNumDataEn.stepFreq);
        contentValues.put("distance", sportsNumDataEn.distance);
        contentValues.put("calories", sportsNumDataEn.calories);
        contentValues.put("stepNum", sportsNumDataEn.stepNum);
        contentValues.put("speed", sportsNumDataEn.speed);
        contentValues.put("climb_all_hight", sportsNumDataEn.climb_all_hight);
        contentValues.put("climb_up_hight", sportsNumDataEn.climb_up_hight);
        contentValues.put("climb_down_hight", sportsNumDataEn.climb_down_hight);
        contentValues.put("hr_highest", sportsNumDataEn.hr_highest);
        contentValues.put("hr_avg", sportsNumDataEn.hr_avg);
        contentValues.put("swim_step_rate", sportsNumDataEn.swim_step_rate);
        contentValues.put("swim_speed", sportsNumDataEn.swim_speed);
        contentValues.put("swim_pace", sportsNumDataEn.swim_pace);
        contentValues.put("swim_pace_fast", sportsNumDataEn.swim_pace_fast);
        contentValues.put("swim_hr_highest", sportsNumDataEn.swim_hr_highest);
        contentValues.put("swim_hr_avg", sportsNumDataEn.swim_hr_avg);
        contentValues.put("swim_all_time", sportsNumDataEn.swim_all_time);
        contentValues.put("swim_sport_distance", sportsNumDataEn.swim_sport_distance);
        contentValues.put("swim_sport_calories", sportsNumDataEn.swim_sport_calories);
        contentValues.put("ride_step_rate", sportsNumDataEn.ride_step_rate);
        contentValues.put("ride_speed", sportsNumDataEn.ride_speed);
        contentValues.put("ride_pace", sportsNumDataEn.ride_pace);
        contentValues.put("ride_pace_fast", sportsNumDataEn.ride_pace_fast);
        contentValues.put("ride_hr_highest", sportsNumDataEn.ride_hr_highest);
        contentValues.put("ride_hr_avg", sportsNumDataEn.ride_hr_avg);
        contentValues.put("ride_all_time", sportsNumDataEn.ride_all_time);
        contentValues.put("ride_sport_distance", sportsNumDataEn.ride_sport_distance);
        contentValues.put("ride_sport_calories", sportsNumDataEn.ride_sport_calories);
        contentValues.put("run_step_rate", sportsNumDataEn.run_step_rate);
        contentValues.put("run_speed", sportsNumDataEn.run_speed);
        contentValues.put("run_pace", sportsNumDataEn.run_pace);
        contentValues.put("run_pace_fast", sportsNumDataEn.run_pace_fast);
        contentValues.put("run_hr_highest", sportsNumDataEn.run_hr_highest);
        contentValues.put("run_hr_avg", sportsNumDataEn.run_hr_avg);
        contentValues.put("run_all_time", sportsNumDataEn.run_all_time);
        contentValues.put("run_sport_distance", sportsNumDataEn.run_sport_distance);
        contentValues.put("run_sport_calories", sportsNumDataEn.run_sport_calories);
        boolean sqlUpdateSportsNum = sqlUpdateSportsNum("sportsnumdata", contentValues, "date", sportsNumDataEn.startTime);
        LogUtils.d("gy_db", "SQL saveSportsdata startTime: " + sportsNumDataEn.startTime + ", issave: " + sqlUpdateSportsNum);
        close();
    }

    /**
     * Upserts one reading keyed by date, time and deviceId through sqlUpdateBloodSugar. The key
     * arrays list date first, in line with the three placeholders built there.
     */
    public void saveBloodSugarData(BloodSugarDataEn bloodSugarDataEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", bloodSugarDataEn.userId);
        contentValues.put("deviceId", bloodSugarDataEn.deviceId);
        contentValues.put("timestamp", bloodSugarDataEn.timestamp);
        contentValues.put("date", bloodSugarDataEn.date);
        contentValues.put("time", bloodSugarDataEn.time);
        contentValues.put("bloodSugar", bloodSugarDataEn.bloodSugar);
        boolean sqlUpdateBloodSugar = sqlUpdateBloodSugar("bloodsugardata", contentValues, new String[]{"date", "time", "deviceId"}, new String[]{bloodSugarDataEn.date, bloodSugarDataEn.time, bloodSugarDataEn.deviceId});
        LogUtils.d("gy_db", "SQL bloodsugardata date: " + bloodSugarDataEn.date + ", bloodSugar: " + bloodSugarDataEn.bloodSugar + ", issave: " + sqlUpdateBloodSugar);
        close();
    }

    /**
     * Upserts one reading keyed by date, time and deviceId. No close() is scheduled here, so db
     * stays open for later calls on this instance.
     */
    public void saveBodyTemperatureData(BodyTemperatureEn bodyTemperatureEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", bodyTemperatureEn.userId);
        contentValues.put("deviceId", bodyTemperatureEn.deviceId);
        contentValues.put("timestamp", bodyTemperatureEn.timestamp);
        contentValues.put("date", bodyTemperatureEn.date);
        contentValues.put("time", bodyTemperatureEn.time);
        contentValues.put("bodyTemperature", bodyTemperatureEn.bodyTemperature);
        boolean sqlUpdateBodyTemperature = sqlUpdateBodyTemperature("bodytemperature", contentValues, new String[]{"date", "time", "deviceId"}, new String[]{bodyTemperatureEn.date, bodyTemperatureEn.time, bodyTemperatureEn.deviceId});
        LogUtils.d("gy_db", "SQL bodyTemperaturedata date: " + bodyTemperatureEn.date + ", bodyTemperature: " + bodyTemperatureEn.bodyTemperature + ", issave: " + sqlUpdateBodyTemperature);
    }

    /**
     * Upserts one combined reading keyed by date, timestamp and deviceId, so each distinct
     * timestamp within a day gets its own row. As in saveBodyTemperatureData, close() is not
     * scheduled.
     */
    public void saveHealthMonitoringData(HealthMonitoringEn healthMonitoringEn) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", healthMonitoringEn.userId);
        contentValues.put("deviceId", healthMonitoringEn.deviceId);
        contentValues.put("timestamp", healthMonitoringEn.timestamp);
        contentValues.put("date", healthMonitoringEn.date);
        contentValues.put("time", healthMonitoringEn.time);
        contentValues.put("heartRate", healthMonitoringEn.heartRate);
        contentValues.put("bloodOxygen", healthMonitoringEn.bloodOxygen);
        contentValues.put("bloodPressureSystolic", healthMonitoringEn.bloodPressureSystolic);
        contentValues.put("bloodPressureDiastolic", healthMonitoringEn.bloodPressureDiastolic);
        contentValues.put("bloodSugar", healthMonitoringEn.bloodSugar);
        contentValues.put("bodyTemperature", healthMonitoringEn.bodyTemperature);
        // timestamp sits between date and deviceId in this key, whereas the blood sugar and body
        // temperature keys use the time column.
        boolean sqlUpdateHealthMonitoring = sqlUpdateHealthMonitoring("healthmonitoring", contentValues, new String[]{"date", "timestamp", "deviceId"}, new String[]{healthMonitoringEn.date, healthMonitoringEn.timestamp, healthMonitoringEn.deviceId});
        LogUtils.d("gy_db", "SQL healthMonitoringData date: " + healthMonitoringEn.date + ", issave: " + sqlUpdateHealthMonitoring);
    }

    /**
     * Reads every healthcarddata row in storage order, since sqlQueryAll passes no orderBy. cardId
     * is read with getInt and isSwitch with getString.
     */
    public List<HealthCardEn> getHealthCardData() {
        List<HealthCardEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll("healthcarddata");
        // A null cursor means db was null or the query threw IllegalArgumentException; in both
        // cases the empty list is returned.
        if (cursor != null) {
            // An empty result still holds an open cursor, so it is closed before the empty list is
            // returned.
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    // Each row is read inside its own try. A row that throws, for instance because
                    // getColumnIndex returned -1 for a missing column, is logged and skipped, and
                    // later rows are still read.
                    try {
                        HealthCardEn healthCardEn = new HealthCardEn();
                        healthCardEn.setId(cursor.getInt(cursor.getColumnIndex("cardId")));
                        healthCardEn.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                        healthCardEn.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
                        healthCardEn.setSwitch(cursor.getString(cursor.getColumnIndex("isSwitch")));
                        list.add(healthCardEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Looks up stepdata rows whose date equals the argument with "-1" appended; for example, date
     * "X" queries date = "X-1". The match is exact, not a prefix match. Only the per-time fields
     * are mapped, so allDistance and allCalories stay unset on each entity.
     */
    public List<StepDataEn> getStepData(String date, int type) {
        String dateValue = date + "-1";
        LogUtils.d("gy_db", "Sql value : " + dateValue);
        List<StepDataEn> list = new ArrayList<>();
        // Matching is on date alone, so rows from every device come back.
        Cursor cursor = sqlQuery("stepdata", "date", dateValue);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                // Rows arrive in storage order because sqlQuery passes no orderBy.
                while (cursor.moveToNext()) {
                    try {
                        StepDataEn stepDataEn = new StepDataEn();
                        stepDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        stepDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        stepDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        stepDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        stepDataEn.time = cursor.getString(cursor.getColumnIndex("time"));
                        stepDataEn.step = cursor.getString(cursor.getColumnIndex("step"));
                        stepDataEn.allStep = cursor.getString(cursor.getColumnIndex("allStep"));
                        stepDataEn.distance = cursor.getString(cursor.getColumnIndex("distance"));
                        stepDataEn.calories = cursor.getString(cursor.getColumnIndex("calories"));
                        list.add(stepDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns stepdata rows for one device and date through sqlQuery2. Rows written by
     * saveStepData share this table, so any of them with the same date and deviceId come back too.
     * Only the total fields are mapped, so time, step, distance and calories stay unset.
     */
    public List<StepDataEn> getEveryDayAllStepData(String deviceId, String date, int type) {
        LogUtils.d("gy_db", "Sql value : " + date);
        List<StepDataEn> list = new ArrayList<>();
        // deviceId is bound first, matching the column order {deviceId, date}.
        Cursor cursor = sqlQuery2("stepdata", new String[]{"deviceId", "date"}, new String[]{deviceId, date});
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        StepDataEn stepDataEn = new StepDataEn();
                        stepDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        stepDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        stepDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        stepDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        stepDataEn.allStep = cursor.getString(cursor.getColumnIndex("allStep"));
                        stepDataEn.allDistance = cursor.getString(cursor.getColumnIndex("allDistance"));
                        stepDataEn.allCalories = cursor.getString(cursor.getColumnIndex("allCalories"));
                        list.add(stepDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads every stepdata row in storage order and maps only the daily total fields. Per-time
     * rows therefore come back without their step or time values.
     */
    public List<StepDataEn> getAllEveryDayAllStepData() {
        List<StepDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll("stepdata");
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        StepDataEn stepDataEn = new StepDataEn();
                        stepDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        stepDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        stepDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        stepDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        stepDataEn.allStep = cursor.getString(cursor.getColumnIndex("allStep"));
                        stepDataEn.allDistance = cursor.getString(cursor.getColumnIndex("allDistance"));
                        stepDataEn.allCalories = cursor.getString(cursor.getColumnIndex("allCalories"));
                        list.add(stepDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Matches sleepdata on date alone, so the list can hold one entry for each device that stored
     * that day.
     */
    public List<SleepDataEn> getSleepData(String date, int type) {
        List<SleepDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQuery("sleepdata", "date", date);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        SleepDataEn sleepDataEn = new SleepDataEn();
                        sleepDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        sleepDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        sleepDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        sleepDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        sleepDataEn.deep = cursor.getString(cursor.getColumnIndex("deep"));
                        sleepDataEn.light = cursor.getString(cursor.getColumnIndex("light"));
                        sleepDataEn.sleepList = cursor.getString(cursor.getColumnIndex("sleepList"));
                        list.add(sleepDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Overload that returns one record for a device and date, or null when none matches. The loop
     * reuses a single variable, so if several rows match, the last one read is returned.
     */
    public SleepDataEn getSleepData(String deviceId, String date) {
        Cursor cursor = sqlQuery2("sleepdata", new String[]{"deviceId", "date"}, new String[]{deviceId, date});
        SleepDataEn sleepDataEn = null;
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        sleepDataEn = new SleepDataEn();
                        sleepDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        sleepDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        sleepDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        sleepDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        sleepDataEn.deep = cursor.getString(cursor.getColumnIndex("deep"));
                        sleepDataEn.light = cursor.getString(cursor.getColumnIndex("light"));
                        sleepDataEn.sleepList = cursor.getString(cursor.getColumnIndex("sleepList"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return sleepDataEn;
    }

    /**
     * Ascending order: passes 0, which getSleepAllData2 turns into "timestamp asc".
     */
    public List<SleepDataEn> getSleepAllData() {
        return getSleepAllData2(0);
    }

    // order -1 sorts by timestamp descending, anything else ascending
    public List<SleepDataEn> getSleepAllData2(int order) {
        // Maps every sleepdata row, in the requested timestamp order, into a new list; an empty
        // table yields an empty list.
        List<SleepDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll2("sleepdata", "timestamp " + (order == -1 ? "desc" : "asc"));
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        SleepDataEn sleepDataEn = new SleepDataEn();
                        sleepDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        sleepDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        sleepDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        sleepDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        sleepDataEn.deep = cursor.getString(cursor.getColumnIndex("deep"));
                        sleepDataEn.light = cursor.getString(cursor.getColumnIndex("light"));
                        sleepDataEn.sleepList = cursor.getString(cursor.getColumnIndex("sleepList"));
                        list.add(sleepDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Chooses the column to match from type: 0 selects xinlv, 1 selects xueya, 2 selects xueyang,
     * and any other value, such as 5, falls back to xinlv. The value is compared with = against
     * that column, so it must equal the stored text exactly.
     */
    public List<HealthyDataEn> getHealthyData(String value, int type) {
        String column = "xinlv";
        if (type != 0) {
            if (type == 1) {
                column = "xueya";
            } else if (type == 2) {
                column = "xueyang";
            }
        }
        LogUtils.d("gy_db", "getHealthyData type: " + column);
        List<HealthyDataEn> list = new ArrayList<>();
        // For type 1, for example, the filter becomes "xueya=?" bound to value; no date or device
        // filter is added.
        Cursor cursor = sqlQuery("healthydata", column, value);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        HealthyDataEn healthyDataEn = new HealthyDataEn();
                        healthyDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        healthyDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        healthyDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        healthyDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        healthyDataEn.xinlv = cursor.getString(cursor.getColumnIndex("xinlv"));
                        healthyDataEn.xueya = cursor.getString(cursor.getColumnIndex("xueya"));
                        healthyDataEn.xueyang = cursor.getString(cursor.getColumnIndex("xueyang"));
                        healthyDataEn.healthydata = cursor.getString(cursor.getColumnIndex("datahealthy"));
                        list.add(healthyDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Passes 0, so rows come back in ascending timestamp order.
     */
    public List<HealthyDataEn> getHealthyAllData() {
        return getHealthyAllData2(0);
    }

    /**
     * Reads every healthydata row for all devices, sorted by timestamp. order -1 gives "timestamp
     * desc", and 0 or any other value gives "timestamp asc".
     */
    public List<HealthyDataEn> getHealthyAllData2(int order) {
        List<HealthyDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll2("healthydata", "timestamp " + (order == -1 ? "desc" : "asc"));
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        HealthyDataEn healthyDataEn = new HealthyDataEn();
                        healthyDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        healthyDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        healthyDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        healthyDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        healthyDataEn.xinlv = cursor.getString(cursor.getColumnIndex("xinlv"));
                        healthyDataEn.xueya = cursor.getString(cursor.getColumnIndex("xueya"));
                        healthyDataEn.xueyang = cursor.getString(cursor.getColumnIndex("xueyang"));
                        healthyDataEn.healthydata = cursor.getString(cursor.getColumnIndex("datahealthy"));
                        list.add(healthyDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Overload that takes no ordering and instead matches xinlv against the value with "-1"
     * appended; for example, "X" matches xinlv = "X-1". Rows come back in storage order.
     */
    public List<HealthyDataEn> getHealthyAllData2(String value) {
        List<HealthyDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQuery("healthydata", "xinlv", value + "-1");
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        HealthyDataEn healthyDataEn = new HealthyDataEn();
                        healthyDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        healthyDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        healthyDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        healthyDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        healthyDataEn.xinlv = cursor.getString(cursor.getColumnIndex("xinlv"));
                        healthyDataEn.xueya = cursor.getString(cursor.getColumnIndex("xueya"));
                        healthyDataEn.xueyang = cursor.getString(cursor.getColumnIndex("xueyang"));
                        healthyDataEn.healthydata = cursor.getString(cursor.getColumnIndex("datahealthy"));
                        list.add(healthyDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Ascending timestamp order, through order 0.
     */
    public List<AirPerssureEn> getAllAirPerssureData() {
        return getAllAirPerssureData2(0);
    }

    /**
     * Reads every airpressuredata row with no filter, so all devices are included. Rows are sorted
     * on timestamp, descending for -1 and ascending otherwise.
     */
    public List<AirPerssureEn> getAllAirPerssureData2(int order) {
        List<AirPerssureEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll2("airpressuredata", "timestamp " + (order == -1 ? "desc" : "asc"));
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        AirPerssureEn airPerssureEn = new AirPerssureEn();
                        airPerssureEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        airPerssureEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        airPerssureEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        airPerssureEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        airPerssureEn.pa = cursor.getString(cursor.getColumnIndex("pa"));
                        list.add(airPerssureEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Matches on date only, the same key saveAirPressureData uses, so rows from any device stored
     * under that date are returned.
     */
    public List<AirPerssureEn> getAirPerssureData(String date) {
        List<AirPerssureEn> list = new ArrayList<>();
        Cursor cursor = sqlQuery("airpressuredata", "date", date);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        AirPerssureEn airPerssureEn = new AirPerssureEn();
                        airPerssureEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        airPerssureEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        airPerssureEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        airPerssureEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        airPerssureEn.pa = cursor.getString(cursor.getColumnIndex("pa"));
                        list.add(airPerssureEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Ascending timestamp order, through order 0.
     */
    public List<DivingEn> getAllDivingData() {
        return getAllDivingData2(0);
    }

    /**
     * Returns every dive summary sorted by timestamp, descending for -1 and ascending otherwise.
     * Depth and temperature samples are not included; getDivingDepthWaterTemperatureData reads
     * them separately.
     */
    public List<DivingEn> getAllDivingData2(int order) {
        List<DivingEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll2("divingdata", "timestamp " + (order == -1 ? "desc" : "asc"));
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        DivingEn divingEn = new DivingEn();
                        divingEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        divingEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        divingEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        divingEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        divingEn.timeLong = cursor.getString(cursor.getColumnIndex("timeLong"));
                        divingEn.lat = cursor.getString(cursor.getColumnIndex("lat"));
                        divingEn.lng = cursor.getString(cursor.getColumnIndex("lng"));
                        divingEn.address = cursor.getString(cursor.getColumnIndex("address"));
                        divingEn.maxComeupSpeed = cursor.getString(cursor.getColumnIndex("maxComeupSpeed"));
                        divingEn.maxDiveSpeed = cursor.getString(cursor.getColumnIndex("maxDiveSpeed"));
                        divingEn.waterStayTime = cursor.getString(cursor.getColumnIndex("waterStayTime"));
                        divingEn.majorWarning = cursor.getString(cursor.getColumnIndex("majorWarning"));
                        divingEn.ordinaryWarning = cursor.getString(cursor.getColumnIndex("ordinaryWarning"));
                        divingEn.safeStayDepth = cursor.getString(cursor.getColumnIndex("safeStayDepth"));
                        divingEn.safeStayTime = cursor.getString(cursor.getColumnIndex("safeStayTime"));
                        divingEn.divingMode = cursor.getString(cursor.getColumnIndex("divingMode"));
                        divingEn.divingEntryMode = cursor.getString(cursor.getColumnIndex("divingEntryMode"));
                        divingEn.divingType = cursor.getString(cursor.getColumnIndex("divingType"));
                        divingEn.divingAddressType = cursor.getString(cursor.getColumnIndex("divingAddressType"));
                        divingEn.oxygenCylinderInfo = cursor.getString(cursor.getColumnIndex("oxygenCylinderInfo"));
                        list.add(divingEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Finds one dive by deviceId, timestamp and timeLong. It returns the first matching row, or
     * null when none matches or that row fails to read. timeLong is part of this lookup, while
     * saveDivingData matches on deviceId and timestamp alone, so a saved dive is found only with
     * its current timeLong.
     */
    public DivingEn getDivingData(String deviceId, String timestamp, String timeLong) {
        // Three-key lookup through sqlQuery3, with values in the order deviceId, timestamp,
        // timeLong.
        Cursor cursor = sqlQuery3("divingdata", new String[]{"deviceId", "timestamp", "timeLong"}, new String[]{deviceId, timestamp, timeLong});
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                // if rather than while: only the first matching row is read.
                if (cursor.moveToNext()) {
                    try {
                        DivingEn divingEn = new DivingEn();
                        divingEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        divingEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        divingEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        divingEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        divingEn.timeLong = cursor.getString(cursor.getColumnIndex("timeLong"));
                        divingEn.lat = cursor.getString(cursor.getColumnIndex("lat"));
                        divingEn.lng = cursor.getString(cursor.getColumnIndex("lng"));
                        divingEn.address = cursor.getString(cursor.getColumnIndex("address"));
                        divingEn.maxComeupSpeed = cursor.getString(cursor.getColumnIndex("maxComeupSpeed"));
                        divingEn.maxDiveSpeed = cursor.getString(cursor.getColumnIndex("maxDiveSpeed"));
                        divingEn.waterStayTime = cursor.getString(cursor.getColumnIndex("waterStayTime"));
                        divingEn.majorWarning = cursor.getString(cursor.getColumnIndex("majorWarning"));
                        divingEn.ordinaryWarning = cursor.getString(cursor.getColumnIndex("ordinaryWarning"));
                        divingEn.safeStayDepth = cursor.getString(cursor.getColumnIndex("safeStayDepth"));
                        divingEn.safeStayTime = cursor.getString(cursor.getColumnIndex("safeStayTime"));
                        divingEn.divingMode = cursor.getString(cursor.getColumnIndex("divingMode"));
                        divingEn.divingEntryMode = cursor.getString(cursor.getColumnIndex("divingEntryMode"));
                        divingEn.divingType = cursor.getString(cursor.getColumnIndex("divingType"));
                        divingEn.divingAddressType = cursor.getString(cursor.getColumnIndex("divingAddressType"));
                        divingEn.oxygenCylinderInfo = cursor.getString(cursor.getColumnIndex("oxygenCylinderInfo"));
                        // The cursor is closed before the early return, because this path skips
                        // the close after the if block.
                        cursor.close();
                        return divingEn;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached when reading the row threw; the cursor is closed and null is returned
                // below.
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns every sample of one dive, matched on userId, deviceId and timestamp, in storage
     * order. Nothing here sorts by indexNum, so a caller that needs the samples in index order has
     * to sort the list itself.
     */
    public List<DivingDepthWaterTemperatureEn> getDivingDepthWaterTemperatureData(String userId, String deviceId, String timestamp) {
        List<DivingDepthWaterTemperatureEn> list = new ArrayList<>();
        Cursor cursor = sqlQuery3("divingdata_depthwatertemperaturedata", new String[]{"userId", "deviceId", "timestamp"}, new String[]{userId, deviceId, timestamp});
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        DivingDepthWaterTemperatureEn divingDepthWaterTemperatureEn = new DivingDepthWaterTemperatureEn();
                        divingDepthWaterTemperatureEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        divingDepthWaterTemperatureEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        divingDepthWaterTemperatureEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        divingDepthWaterTemperatureEn.divingDepth = cursor.getString(cursor.getColumnIndex("divingDepth"));
                        divingDepthWaterTemperatureEn.waterTemperature = cursor.getString(cursor.getColumnIndex("waterTemperature"));
                        divingDepthWaterTemperatureEn.indexNum = cursor.getString(cursor.getColumnIndex("indexNum"));
                        list.add(divingDepthWaterTemperatureEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Ascending timestamp order, through order 0.
     */
    public List<FishingEn> getAllFishingEnData() {
        return getAllFishingEnData2(0);
    }

    /**
     * Reads every fishing session of all devices. -1 sorts by timestamp descending, and any other
     * value ascending. The series columns come back as the single values saveFishingData stored.
     */
    public List<FishingEn> getAllFishingEnData2(int order) {
        List<FishingEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll2("fishingdata", "timestamp " + (order == -1 ? "desc" : "asc"));
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        FishingEn fishingEn = new FishingEn();
                        fishingEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        fishingEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        fishingEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        fishingEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        fishingEn.timeLong = cursor.getString(cursor.getColumnIndex("timeLong"));
                        fishingEn.lat = cursor.getString(cursor.getColumnIndex("lat"));
                        fishingEn.lng = cursor.getString(cursor.getColumnIndex("lng"));
                        fishingEn.address = cursor.getString(cursor.getColumnIndex("address"));
                        fishingEn.fishing_exponent = cursor.getString(cursor.getColumnIndex("fishing_exponent"));
                        fishingEn.fishing_depth = cursor.getString(cursor.getColumnIndex("fishing_depth"));
                        fishingEn.fit_airPressure = cursor.getString(cursor.getColumnIndex("fit_airPressure"));
                        fishingEn.throwing_rod_num = cursor.getString(cursor.getColumnIndex("throwing_rod_num"));
                        fishingEn.airPressures = cursor.getString(cursor.getColumnIndex("airPressures"));
                        fishingEn.airTemperatures = cursor.getString(cursor.getColumnIndex("airTemperatures"));
                        fishingEn.highest_temperatures = cursor.getString(cursor.getColumnIndex("highest_temperatures"));
                        fishingEn.lowest_temperatures = cursor.getString(cursor.getColumnIndex("lowest_temperatures"));
                        fishingEn.highest_airPressures = cursor.getString(cursor.getColumnIndex("highest_airPressures"));
                        fishingEn.lowest_airPressures = cursor.getString(cursor.getColumnIndex("lowest_airPressures"));
                        list.add(fishingEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the first session with the given deviceId and timestamp, the same key
     * saveFishingData upserts on, or null when none matches.
     */
    public FishingEn getFishingData(String deviceId, String timestamp) {
        Cursor cursor = sqlQuery2("fishingdata", new String[]{"deviceId", "timestamp"}, new String[]{deviceId, timestamp});
        FishingEn fishingEn = null;
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                // Only the first row is read, since saveFishingData keeps one row per key.
                if (cursor.moveToNext()) {
                    try {
                        fishingEn = new FishingEn();
                        fishingEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        fishingEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        fishingEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        fishingEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        fishingEn.timeLong = cursor.getString(cursor.getColumnIndex("timeLong"));
                        fishingEn.lat = cursor.getString(cursor.getColumnIndex("lat"));
                        fishingEn.lng = cursor.getString(cursor.getColumnIndex("lng"));
                        fishingEn.address = cursor.getString(cursor.getColumnIndex("address"));
                        fishingEn.fishing_exponent = cursor.getString(cursor.getColumnIndex("fishing_exponent"));
                        fishingEn.fishing_depth = cursor.getString(cursor.getColumnIndex("fishing_depth"));
                        fishingEn.fit_airPressure = cursor.getString(cursor.getColumnIndex("fit_airPressure"));
                        fishingEn.throwing_rod_num = cursor.getString(cursor.getColumnIndex("throwing_rod_num"));
                        fishingEn.airPressures = cursor.getString(cursor.getColumnIndex("airPressures"));
                        fishingEn.airTemperatures = cursor.getString(cursor.getColumnIndex("airTemperatures"));
                        fishingEn.highest_temperatures = cursor.getString(cursor.getColumnIndex("highest_temperatures"));
                        fishingEn.lowest_temperatures = cursor.getString(cursor.getColumnIndex("lowest_temperatures"));
                        fishingEn.highest_airPressures = cursor.getString(cursor.getColumnIndex("highest_airPressures"));
                        fishingEn.lowest_airPressures = cursor.getString(cursor.getColumnIndex("lowest_airPressures"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return fishingEn;
    }

    /**
     * Filters sportsdata on the timestamp column, so only samples saved with exactly that
     * timestamp come back, in storage order. The date column is mapped back into startTime, the
     * reverse of saveSportsData.
     */
    public List<SportsMoveDataEn> getAllSportsData(String timestamp) {
        List<SportsMoveDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQuery("sportsdata", "timestamp", timestamp);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        SportsMoveDataEn sportsMoveDataEn = new SportsMoveDataEn();
                        sportsMoveDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        sportsMoveDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        sportsMoveDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        sportsMoveDataEn.sportMode = cursor.getString(cursor.getColumnIndex("sportMode"));
                        sportsMoveDataEn.startTime = cursor.getString(cursor.getColumnIndex("date"));
                        sportsMoveDataEn.sportsTime = cursor.getString(cursor.getColumnIndex("sportsTime"));
                        sportsMoveDataEn.distance = cursor.getString(cursor.getColumnIndex("distance"));
                        sportsMoveDataEn.calories = cursor.getString(cursor.getColumnIndex("calories"));
                        sportsMoveDataEn.stepNum = cursor.getString(cursor.getColumnIndex("stepNum"));
                        sportsMoveDataEn.stepFreq = cursor.getString(cursor.getColumnIndex("stepFreq"));
                        sportsMoveDataEn.heartRate = cursor.getString(cursor.getColumnIndex("heartRate"));
                        sportsMoveDataEn.speed = cursor.getString(cursor.getColumnIndex("speed"));
                        sportsMoveDataEn.pace = cursor.getString(cursor.getColumnIndex("pace"));
                        sportsMoveDataEn.pa = cursor.getString(cursor.getColumnIndex("pa"));
                        sportsMoveDataEn.altitude = cursor.getString(cursor.getColumnIndex("altitude"));
                        sportsMoveDataEn.lat = cursor.getString(cursor.getColumnIndex("lat"));
                        sportsMoveDataEn.lng = cursor.getString(cursor.getColumnIndex("lng"));
                        list.add(sportsMoveDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Applies no filter, so heart rate samples of all activities and devices are mixed in the
     * returned list, in storage order.
     */
    public List<SportsHeartRateDataEn> getSportsHeartRateData() {
        List<SportsHeartRateDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll("sportsdata_heartratedata");
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        SportsHeartRateDataEn sportsHeartRateDataEn = new SportsHeartRateDataEn();
                        sportsHeartRateDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        sportsHeartRateDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        sportsHeartRateDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        sportsHeartRateDataEn.sportMode = cursor.getString(cursor.getColumnIndex("sportMode"));
                        sportsHeartRateDataEn.heartRate = cursor.getString(cursor.getColumnIndex("heartRate"));
                        sportsHeartRateDataEn.indexNum = cursor.getString(cursor.getColumnIndex("indexNum"));
                        list.add(sportsHeartRateDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns summaries for one device and sport mode whose date column, which holds the start
     * time, begins with the given text. Example: date "X" becomes the pattern "X%", which matches
     * "X" itself and any longer value starting with it. Rows are sorted by timestamp, descending
     * when order is -1.
     */
    public List<SportsNumDataEn> getSportsNumData(String deviceId, String sportMode, String date, int order) {
        List<SportsNumDataEn> list = new ArrayList<>();
        String direction = order == -1 ? "desc" : "asc";
        // The values line up with the three columns. Only the third uses LIKE, so a % or _ inside
        // date also acts as a wildcard.
        Cursor cursor = sqlQuery3Like("sportsnumdata", new String[]{"deviceId", "sportMode", "date"}, new String[]{deviceId, sportMode, date + "%"}, "timestamp " + direction);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        SportsNumDataEn sportsNumDataEn = new SportsNumDataEn();
                        sportsNumDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        sportsNumDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        sportsNumDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        sportsNumDataEn.deviceType = cursor.getString(cursor.getColumnIndex("deviceType"));
                        // The column is indexs, not index, and pace holds pace_average; these
                        // names must match saveSportsNumData.
                        sportsNumDataEn.index = cursor.getString(cursor.getColumnIndex("indexs"));
                        sportsNumDataEn.sportMode = cursor.getString(cursor.getColumnIndex("sportMode"));
                        sportsNumDataEn.startTime = cursor.getString(cursor.getColumnIndex("date"));
                        sportsNumDataEn.sportsTime = cursor.getString(cursor.getColumnIndex("sportsTime"));
                        sportsNumDataEn.pace_average = cursor.getString(cursor.getColumnIndex("pace"));
                        sportsNumDataEn.pace_fast = cursor.getString(cursor.getColumnIndex("pace_fast"));
                        sportsNumDataEn.stepFreq = cursor.getString(cursor.getColumnIndex("stepFreq"));
                        sportsNumDataEn.distance = cursor.getString(cursor.getColumnIndex("distance"));
                        sportsNumDataEn.calories = cursor.getString(cursor.getColumnIndex("calories"));
                        sportsNumDataEn.stepNum = cursor.getString(cursor.getColumnIndex("stepNum"));
                        sportsNumDataEn.speed = cursor.getString(cursor.getColumnIndex("speed"));
                        sportsNumDataEn.climb_all_hight = cursor.getString(cursor.getColumnIndex("climb_all_hight"));
                        sportsNumDataEn.climb_up_hight = cursor.getString(cursor.getColumnIndex("climb_up_hight"));
                        sportsNumDataEn.climb_down_hight = cursor.getString(cursor.getColumnIndex("climb_down_hight"));
                        sportsNumDataEn.hr_highest = cursor.getString(cursor.getColumnIndex("hr_highest"));
                        sportsNumDataEn.hr_avg = cursor.getString(cursor.getColumnIndex("hr_avg"));
                        sportsNumDataEn.swim_step_rate = cursor.getString(cursor.getColumnIndex("swim_step_rate"));
                        sportsNumDataEn.swim_speed = cursor.getString(cursor.getColumnIndex("swim_speed"));
                        sportsNumDataEn.swim_pace = cursor.getString(cursor.getColumnIndex("swim_pace"));
                        sportsNumDataEn.swim_pace_fast = cursor.getString(cursor.getColumnIndex("swim_pace_fast"));
                        sportsNumDataEn.swim_hr_highest = cursor.getString(cursor.getColumnIndex("swim_hr_highest"));
                        sportsNumDataEn.swim_hr_avg = cursor.getString(cursor.getColumnIndex("swim_hr_avg"));
                        sportsNumDataEn.swim_all_time = cursor.getString(cursor.getColumnIndex("swim_all_time"));
                        sportsNumDataEn.swim_sport_distance = cursor.getString(cursor.getColumnIndex("swim_sport_distance"));
                        sportsNumDataEn.swim_sport_calories = cursor.getString(cursor.getColumnIndex("swim_sport_calories"));
                        sportsNumDataEn.ride_step_rate = cursor.getString(cursor.getColumnIndex("ride_step_rate"));
                        sportsNumDataEn.ride_speed = cursor.getString(cursor.getColumnIndex("ride_speed"));
                        sportsNumDataEn.ride_pace = cursor.getString(cursor.getColumnIndex("ride_pace"));
                        sportsNumDataEn.ride_pace_fast = cursor.getString(cursor.getColumnIndex("ride_pace_fast"));
                        sportsNumDataEn.ride_hr_highest = cursor.getString(cursor.getColumnIndex("ride_hr_highest"));
                        sportsNumDataEn.ride_hr_avg = cursor.getString(cursor.getColumnIndex("ride_hr_avg"));
                        sportsNumDataEn.ride_all_time = cursor.getString(cursor.getColumnIndex("ride_all_time"));
                        sportsNumDataEn.ride_sport_distance = cursor.getString(cursor.getColumnIndex("ride_sport_distance"));
                        sportsNumDataEn.ride_sport_calories = cursor.getString(cursor.getColumnIndex("ride_sport_calories"));
                        sportsNumDataEn.run_step_rate = cursor.getString(cursor.getColumnIndex("run_step_rate"));
                        sportsNumDataEn.run_speed = cursor.getString(cursor.getColumnIndex("run_speed"));
                        sportsNumDataEn.run_pace = cursor.getString(cursor.getColumnIndex("run_pace"));
                        sportsNumDataEn.run_pace_fast = cursor.getString(cursor.getColumnIndex("run_pace_fast"));
                        sportsNumDataEn.run_hr_highest = cursor.getString(cursor.getColumnIndex("run_hr_highest"));
                        sportsNumDataEn.run_hr_avg = cursor.getString(cursor.getColumnIndex("run_hr_avg"));
                        sportsNumDataEn.run_all_time = cursor.getString(cursor.getColumnIndex("run_all_time"));
                        sportsNumDataEn.run_sport_distance = cursor.getString(cursor.getColumnIndex("run_sport_distance"));
                        sportsNumDataEn.run_sport_calories = cursor.getString(cursor.getColumnIndex("run_sport_calories"));
                        list.add(sportsNumDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Ascending timestamp order, through order 0.
     */
    public List<SportsNumDataEn> getAllSportsNumData() {
        return getAllSportsNumData2(0);
    }

    /**
     * Reads every activity summary of all devices and sport modes, sorted by timestamp; -1 gives
     * descending order.
     */
    public List<SportsNumDataEn> getAllSportsNumData2(int order) {
        List<SportsNumDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll2("sportsnumdata", "timestamp " + (order == -1 ? "desc" : "asc"));
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        SportsNumDataEn sportsNumDataEn = new SportsNumDataEn();
                        sportsNumDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        sportsNumDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        sportsNumDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        sportsNumDataEn.deviceType = cursor.getString(cursor.getColumnIndex("deviceType"));
                        sportsNumDataEn.index = cursor.getString(cursor.getColumnIndex("indexs"));
                        sportsNumDataEn.sportMode = cursor.getString(cursor.getColumnIndex("sportMode"));
                        sportsNumDataEn.startTime = cursor.getString(cursor.getColumnIndex("date"));
                        sportsNumDataEn.sportsTime = cursor.getString(cursor.getColumnIndex("sportsTime"));
                        sportsNumDataEn.pace_average = cursor.getString(cursor.getColumnIndex("pace"));
                        sportsNumDataEn.pace_fast = cursor.getString(cursor.getColumnIndex("pace_fast"));
                        sportsNumDataEn.stepFreq = cursor.getString(cursor.getColumnIndex("stepFreq"));
                        sportsNumDataEn.distance = cursor.getString(cursor.getColumnIndex("distance"));
                        sportsNumDataEn.calories = cursor.getString(cursor.getColumnIndex("calories"));
                        sportsNumDataEn.stepNum = cursor.getString(cursor.getColumnIndex("stepNum"));
                        sportsNumDataEn.speed = cursor.getString(cursor.getColumnIndex("speed"));
                        sportsNumDataEn.climb_all_hight = cursor.getString(cursor.getColumnIndex("climb_all_hight"));
                        sportsNumDataEn.climb_up_hight = cursor.getString(cursor.getColumnIndex("climb_up_hight"));
                        sportsNumDataEn.climb_down_hight = cursor.getString(cursor.getColumnIndex("climb_down_hight"));
                        sportsNumDataEn.hr_highest = cursor.getString(cursor.getColumnIndex("hr_highest"));
                        sportsNumDataEn.hr_avg = cursor.getString(cursor.getColumnIndex("hr_avg"));
                        sportsNumDataEn.swim_step_rate = cursor.getString(cursor.getColumnIndex("swim_step_rate"));
                        sportsNumDataEn.swim_speed = cursor.getString(cursor.getColumnIndex("swim_speed"));
                        sportsNumDataEn.swim_pace = cursor.getString(cursor.getColumnIndex("swim_pace"));
                        sportsNumDataEn.swim_pace_fast = cursor.getString(cursor.getColumnIndex("swim_pace_fast"));
                        sportsNumDataEn.swim_hr_highest = cursor.getString(cursor.getColumnIndex("swim_hr_highest"));
                        sportsNumDataEn.swim_hr_avg = cursor.getString(cursor.getColumnIndex("swim_hr_avg"));
                        sportsNumDataEn.swim_all_time = cursor.getString(cursor.getColumnIndex("swim_all_time"));
                        sportsNumDataEn.swim_sport_distance = cursor.getString(cursor.getColumnIndex("swim_sport_distance"));
                        sportsNumDataEn.swim_sport_calories = cursor.getString(cursor.getColumnIndex("swim_sport_calories"));
                        sportsNumDataEn.ride_step_rate = cursor.getString(cursor.getColumnIndex("ride_step_rate"));
                        sportsNumDataEn.ride_speed = cursor.getString(cursor.getColumnIndex("ride_speed"));
                        sportsNumDataEn.ride_pace = cursor.getString(cursor.getColumnIndex("ride_pace"));
                        sportsNumDataEn.ride_pace_fast = cursor.getString(cursor.getColumnIndex("ride_pace_fast"));
                        sportsNumDataEn.ride_hr_highest = cursor.getString(cursor.getColumnIndex("ride_hr_highest"));
                        sportsNumDataEn.ride_hr_avg = cursor.getString(cursor.getColumnIndex("ride_hr_avg"));
                        sportsNumDataEn.ride_all_time = cursor.getString(cursor.getColumnIndex("ride_all_time"));
                        sportsNumDataEn.ride_sport_distance = cursor.getString(cursor.getColumnIndex("ride_sport_distance"));
                        sportsNumDataEn.ride_sport_calories = cursor.getString(cursor.getColumnIndex("ride_sport_calories"));
                        sportsNumDataEn.run_step_rate = cursor.getString(cursor.getColumnIndex("run_step_rate"));
                        sportsNumDataEn.run_speed = cursor.getString(cursor.getColumnIndex("run_speed"));
                        sportsNumDataEn.run_pace = cursor.getString(cursor.getColumnIndex("run_pace"));
                        sportsNumDataEn.run_pace_fast = cursor.getString(cursor.getColumnIndex("run_pace_fast"));
                        sportsNumDataEn.run_hr_highest = cursor.getString(cursor.getColumnIndex("run_hr_highest"));
                        sportsNumDataEn.run_hr_avg = cursor.getString(cursor.getColumnIndex("run_hr_avg"));
                        sportsNumDataEn.run_all_time = cursor.getString(cursor.getColumnIndex("run_all_time"));
                        sportsNumDataEn.run_sport_distance = cursor.getString(cursor.getColumnIndex("run_sport_distance"));
                        sportsNumDataEn.run_sport_calories = cursor.getString(cursor.getColumnIndex("run_sport_calories"));
                        list.add(sportsNumDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns readings for one date and device, in storage order. date is bound before deviceId,
     * matching the column array.
     */
    public List<BloodSugarDataEn> getBloodSugarData(String date, String deviceId) {
        List<BloodSugarDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQuery2("bloodsugardata", new String[]{"date", "deviceId"}, new String[]{date, deviceId});
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        BloodSugarDataEn bloodSugarDataEn = new BloodSugarDataEn();
                        bloodSugarDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        bloodSugarDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        bloodSugarDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        bloodSugarDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        bloodSugarDataEn.time = cursor.getString(cursor.getColumnIndex("time"));
                        bloodSugarDataEn.bloodSugar = cursor.getString(cursor.getColumnIndex("bloodSugar"));
                        list.add(bloodSugarDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * All readings of one device, in ascending timestamp order.
     */
    public List<BloodSugarDataEn> getBloodSugarAllData(String deviceId) {
        return getBloodSugarAllData2(deviceId, 0);
    }

    /**
     * Filters by deviceId through sqlQueryAll3 and sorts by timestamp. Example: order -1 gives the
     * filter deviceId=? with ORDER BY "timestamp desc".
     */
    public List<BloodSugarDataEn> getBloodSugarAllData2(String deviceId, int order) {
        List<BloodSugarDataEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll3("bloodsugardata", "deviceId", deviceId, "timestamp " + (order == -1 ? "desc" : "asc"));
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        BloodSugarDataEn bloodSugarDataEn = new BloodSugarDataEn();
                        bloodSugarDataEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        bloodSugarDataEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        bloodSugarDataEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        bloodSugarDataEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        bloodSugarDataEn.time = cursor.getString(cursor.getColumnIndex("time"));
                        bloodSugarDataEn.bloodSugar = cursor.getString(cursor.getColumnIndex("bloodSugar"));
                        list.add(bloodSugarDataEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Readings for one date and device from the bodytemperature table, unsorted.
     */
    public List<BodyTemperatureEn> getBodyTemperatureData(String date, String deviceId) {
        List<BodyTemperatureEn> list = new ArrayList<>();
        Cursor cursor = sqlQuery2("bodytemperature", new String[]{"date", "deviceId"}, new String[]{date, deviceId});
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        BodyTemperatureEn bodyTemperatureEn = new BodyTemperatureEn();
                        bodyTemperatureEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        bodyTemperatureEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        bodyTemperatureEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        bodyTemperatureEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        bodyTemperatureEn.time = cursor.getString(cursor.getColumnIndex("time"));
                        bodyTemperatureEn.bodyTemperature = cursor.getString(cursor.getColumnIndex("bodyTemperature"));
                        list.add(bodyTemperatureEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * All readings of one device, in ascending timestamp order.
     */
    public List<BodyTemperatureEn> getBodyTemperatureAllData(String deviceId) {
        return getBodyTemperatureAllData2(deviceId, 0);
    }

    /**
     * Same filter and sort rules as getBloodSugarAllData2, applied to the bodytemperature table.
     */
    public List<BodyTemperatureEn> getBodyTemperatureAllData2(String deviceId, int order) {
        List<BodyTemperatureEn> list = new ArrayList<>();
        Cursor cursor = sqlQueryAll3("bodytemperature", "deviceId", deviceId, "timestamp " + (order == -1 ? "desc" : "asc"));
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        BodyTemperatureEn bodyTemperatureEn = new BodyTemperatureEn();
                        bodyTemperatureEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        bodyTemperatureEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        bodyTemperatureEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        bodyTemperatureEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        bodyTemperatureEn.time = cursor.getString(cursor.getColumnIndex("time"));
                        bodyTemperatureEn.bodyTemperature = cursor.getString(cursor.getColumnIndex("bodyTemperature"));
                        list.add(bodyTemperatureEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns readings for one date and device, sorted on timestamp, descending for -1 and
     * ascending otherwise. Every column written by saveHealthMonitoringData is mapped back,
     * including both blood pressure values.
     */
    public List<HealthMonitoringEn> getHealthMonitoringData(String date, String deviceId, int order) {
        List<HealthMonitoringEn> list = new ArrayList<>();
        String direction;
        if (order == -1) {
            direction = "desc";
        } else {
            direction = "asc";
        }
        Cursor cursor = sqlQuery2Order("healthmonitoring", new String[]{"date", "deviceId"}, new String[]{date, deviceId}, "timestamp " + direction);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                while (cursor.moveToNext()) {
                    try {
                        HealthMonitoringEn healthMonitoringEn = new HealthMonitoringEn();
                        healthMonitoringEn.userId = cursor.getString(cursor.getColumnIndex("userId"));
                        healthMonitoringEn.deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        healthMonitoringEn.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        healthMonitoringEn.date = cursor.getString(cursor.getColumnIndex("date"));
                        healthMonitoringEn.time = cursor.getString(cursor.getColumnIndex("time"));
                        healthMonitoringEn.heartRate = cursor.getString(cursor.getColumnIndex("heartRate"));
                        healthMonitoringEn.bloodOxygen = cursor.getString(cursor.getColumnIndex("bloodOxygen"));
                        healthMonitoringEn.bloodPressureSystolic = cursor.getString(cursor.getColumnIndex("bloodPressureSystolic"));
                        healthMonitoringEn.bloodPressureDiastolic = cursor.getString(cursor.getColumnIndex("bloodPressureDiastolic"));
                        healthMonitoringEn.bloodSugar = cursor.getString(cursor.getColumnIndex("bloodSugar"));
                        healthMonitoringEn.bodyTemperature = cursor.getString(cursor.getColumnIndex("bodyTemperature"));
                        list.add(healthMonitoringEn);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        }
        return list;
    }

    // Only inserts; an existing card is left unchanged (see sqlUpdateHealthCard2 for updates)
    public boolean sqlUpdateHealthCard(String table, ContentValues contentValues, String column, String value) {
        // Without a database nothing is written and false is returned.
        if (this.db == null) {
            return false;
        }
        // Existence check on one column; countAndClose closes the cursor before any write.
        Cursor cursor = sqlQuery(table, column, value);
        if (cursor != null) {
            if (countAndClose(cursor) == 0) {
                LogUtils.d("gy_db", "SQL saveHealthCardData insert");
                // insert returns the new row id, or -1 on error, so > 0 means a row was added.
                return this.db.insert(table, null, contentValues) > 0;
            }
            // A card with this id already exists, so nothing changes and false is returned.
            return false;
        }
        // A null cursor here means the query threw IllegalArgumentException, since db was checked
        // above. The insert is then tried without knowing whether the id exists.
        LogUtils.d("gy_db", "SQL saveHealthCardData insert2");
        return this.db.insert(table, null, contentValues) > 0;
    }

    /**
     * Update-only counterpart of sqlUpdateHealthCard for healthcarddata. It changes the rows whose
     * column equals value, and returns false when no row matches or the query fails. When no row
     * matches, it also closes db at once, so later calls on this instance reach a closed
     * connection.
     */
    public boolean sqlUpdateHealthCard2(ContentValues contentValues, String column, String value) {
        if (this.db == null) {
            return false;
        }
        Cursor cursor = sqlQuery("healthcarddata", column, value);
        if (cursor == null) {
            // A failed query returns false without writing.
            return false;
        }
        if (countAndClose(cursor) > 0) {
            LogUtils.d("gy_db", "SQL saveHealthCardData sqlUpdateHealthCard2 update");
            // update returns the number of rows changed, so more than zero counts as success.
            return this.db.update("healthcarddata", contentValues, column + "=?", new String[]{value}) > 0;
        }
        this.db.close();
        return false;
    }

    /**
     * Three-column upsert used for stepdata. It queries with sqlQuery3, updates the rows matching
     * all three key values if any exist, and inserts otherwise. Example: columns {deviceId, date,
     * time} build the clause "deviceId=? and date=? and time=?", bound to values in the same
     * order.
     */
    public boolean sqlUpdateStep(String table, ContentValues contentValues, String[] columns, String[] values) {
        if (this.db == null) {
            return false;
        }
        Cursor cursor = sqlQuery3(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                LogUtils.d("gy_db", "SQL sqlUpdateStep update");
                if (this.db.update(table, contentValues, columns[0] + "=? and " + columns[1] + "=? and " + columns[2] + "=?", values) > 0) {
                    return true;
                }
                return false;
            }
            LogUtils.d("gy_db", "SQL sqlUpdateStep insert");
            if (this.db.insert(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        }
        // Reached only when the existence query failed. The insert is then tried without knowing
        // whether the key already exists.
        LogUtils.d("gy_db", "SQL sqlUpdateStep insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Single-column upsert. values is expected to hold one element: values[0] drives the lookup,
     * and the whole array is bound to the one placeholder of the update clause.
     */
    public boolean sqlUpdateAir(String table, ContentValues contentValues, String column, String[] values) {
        if (this.db == null) {
            return false;
        }
        // Only the first value is used for the existence check.
        Cursor cursor = sqlQuery(table, column, values[0]);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                LogUtils.d("gy_db", "SQL saveAirPressureData update");
                if (this.db.update(table, contentValues, column + "=?", values) > 0) {
                    return true;
                }
                return false;
            }
            LogUtils.d("gy_db", "SQL saveAirPressureData insert");
            if (this.db.insert(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        }
        LogUtils.d("gy_db", "SQL saveAirPressureData insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Two-column upsert with a guard. When the key already exists and canUpdate is false, it
     * returns false without writing. Otherwise it updates the matching rows or inserts a new row.
     */
    public boolean sqlUpdateDiving(String table, ContentValues contentValues, String[] columns, String[] values, boolean canUpdate) {
        if (this.db == null) {
            return false;
        }
        // sqlQuery2 uses only the first two columns and values.
        Cursor cursor = sqlQuery2(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                if (!canUpdate) {
                    // Skip path: the existing dive stays untouched.
                    return false;
                }
                LogUtils.d("gy_db", "SQL saveDivingData update");
                // Both key values are bound here, in column order.
                if (this.db.update(table, contentValues, columns[0] + "=? and " + columns[1] + "=?", values) > 0) {
                    return true;
                }
                return false;
            }
            LogUtils.d("gy_db", "SQL saveDivingData insert");
            if (this.db.insert(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        }
        // Reached when the existence query failed; the dive is inserted without a duplicate check.
        LogUtils.d("gy_db", "SQL saveDivingData insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Three-column upsert for dive samples keyed by deviceId, timestamp and indexNum. The update
     * touches only the sample with that exact index.
     */
    public boolean sqlUpdateDivingDepthWaterTemperature(String table, ContentValues contentValues, String[] columns, String[] values) {
        if (this.db == null) {
            return false;
        }
        Cursor cursor = sqlQuery3(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                LogUtils.d("gy_db", "SQL saveDivingDepthWaterTemperatureData update");
                if (this.db.update(table, contentValues, columns[0] + "=? and " + columns[1] + "=? and " + columns[2] + "=?", values) > 0) {
                    return true;
                }
                return false;
            }
            LogUtils.d("gy_db", "SQL saveDivingDepthWaterTemperatureData insert");
            if (this.db.insert(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        }
        LogUtils.d("gy_db", "SQL saveDivingDepthWaterTemperatureData insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Two-column upsert for fishingdata keyed by deviceId and timestamp. The update rewrites every
     * column in contentValues, including the key columns, with the same values.
     */
    public boolean sqlUpdateFishing(String table, ContentValues contentValues, String[] columns, String[] values) {
        if (this.db == null) {
            return false;
        }
        Cursor cursor = sqlQuery2(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                LogUtils.d("gy_db", "SQL saveFishingData update");
                if (this.db.update(table, contentValues, columns[0] + "=? and " + columns[1] + "=?", values) > 0) {
                    return true;
                }
                return false;
            }
            LogUtils.d("gy_db", "SQL saveFishingData insert");
            if (this.db.insert(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        }
        LogUtils.d("gy_db", "SQL saveFishingData insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Insert-if-absent on three columns. A row is added only when no sportsdata row matches all
     * three key values, and no existing row is ever updated.
     */
    public boolean sqlUpdateSports(String table, ContentValues contentValues, String[] columns, String[] values) {
        // Existence check over all three key columns, so a single differing lat or lng counts as a
        // new sample.
        Cursor cursor = sqlQuery3(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) == 0) {
                LogUtils.d("gy_db", "SQL saveSportsData insert");
                if (this.db.insert(table, null, contentValues) > 0) {
                    return true;
                }
            }
            // Reached both for an existing match and for a failed insert.
            return false;
        }
        LogUtils.d("gy_db", "SQL saveSportsData insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Insert-if-absent on five columns through sqlQuery5. columns and values must each hold at
     * least five entries, in matching order.
     */
    public boolean sqlUpdateSportsHeratRate(String table, ContentValues contentValues, String[] columns, String[] values) {
        Cursor cursor = sqlQuery5(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) == 0) {
                LogUtils.d("gy_db", "SQL saveSportsHeartRateData insert");
                if (this.db.insert(table, null, contentValues) > 0) {
                    return true;
                }
            }
            // An existing identical sample, or a failed insert, both give false.
            return false;
        }
        LogUtils.d("gy_db", "SQL saveSportsHeartRateData insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Single-column upsert for sportsnumdata. Every row whose column equals value is updated, or
     * one row is inserted when none match.
     */
    public boolean sqlUpdateSportsNum(String table, ContentValues contentValues, String column, String value) {
        if (this.db == null) {
            return false;
        }
        Cursor cursor = sqlQuery(table, column, value);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                LogUtils.d("gy_db", "SQL saveSportsNumData update");
                // Only value is bound, so every row sharing that start time receives the new
                // summary.
                if (this.db.update(table, contentValues, column + "=?", new String[]{value}) > 0) {
                    return true;
                }
                return false;
            }
            LogUtils.d("gy_db", "SQL saveSportsNumData insert");
            if (this.db.insert(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        }
        LogUtils.d("gy_db", "SQL saveSportsNumData insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Three-column upsert on date, time and deviceId. As in sqlUpdateStep, the update clause
     * reuses the same ordered values as the existence query.
     */
    public boolean sqlUpdateBloodSugar(String table, ContentValues contentValues, String[] columns, String[] values) {
        if (this.db == null) {
            return false;
        }
        Cursor cursor = sqlQuery3(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                LogUtils.d("gy_db", "SQL sqlUpdateBloodSugar update");
                if (this.db.update(table, contentValues, columns[0] + "=? and " + columns[1] + "=? and " + columns[2] + "=?", values) > 0) {
                    return true;
                }
                return false;
            }
            LogUtils.d("gy_db", "SQL sqlUpdateBloodSugar insert");
            if (this.db.insert(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        }
        LogUtils.d("gy_db", "SQL sqlUpdateBloodSugar insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Same three-column upsert as sqlUpdateBloodSugar, applied to bodytemperature. Its log lines
     * use the sqlUpdateBloodSugar wording, so logs from the two saves look alike.
     */
    public boolean sqlUpdateBodyTemperature(String table, ContentValues contentValues, String[] columns, String[] values) {
        if (this.db == null) {
            return false;
        }
        Cursor cursor = sqlQuery3(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                LogUtils.d("gy_db", "SQL sqlUpdateBloodSugar update");
                if (this.db.update(table, contentValues, columns[0] + "=? and " + columns[1] + "=? and " + columns[2] + "=?", values) > 0) {
                    return true;
                }
                return false;
            }
            LogUtils.d("gy_db", "SQL sqlUpdateBloodSugar insert");
            if (this.db.insert(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        }
        LogUtils.d("gy_db", "SQL sqlUpdateBloodSugar insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Three-column upsert for healthmonitoring. With the key date, timestamp and deviceId, an
     * update replaces only a reading with the same timestamp.
     */
    public boolean sqlUpdateHealthMonitoring(String table, ContentValues contentValues, String[] columns, String[] values) {
        if (this.db == null) {
            return false;
        }
        Cursor cursor = sqlQuery3(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                LogUtils.d("gy_db", "SQL sqlUpdateHealthMonitoring update");
                if (this.db.update(table, contentValues, columns[0] + "=? and " + columns[1] + "=? and " + columns[2] + "=?", values) > 0) {
                    return true;
                }
                return false;
            }
            LogUtils.d("gy_db", "SQL sqlUpdateHealthMonitoring insert");
            if (this.db.insert(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        }
        LogUtils.d("gy_db", "SQL sqlUpdateHealthMonitoring insert2");
        if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Two-column upsert used by the step totals, sleep and healthydata saves. It updates every row
     * matching both key values. When none match, it calls replace, which removes any row that
     * conflicts on a unique constraint the table declares before inserting. When the query failed,
     * it falls back to a plain insert.
     */
    public boolean sqlUpdateAll(String table, ContentValues contentValues, String[] columns, String[] values) {
        if (this.db == null) {
            return false;
        }
        Cursor cursor = sqlQuery2(table, columns, values);
        if (cursor != null) {
            if (countAndClose(cursor) > 0) {
                // Both key values are bound in column order, and every row with that pair is
                // updated.
                if (this.db.update(table, contentValues, columns[0] + "=? and " + columns[1] + "=?", values) > 0) {
                    return true;
                }
                return false;
            }
            // replace inserts like insert when nothing conflicts; a conflicting row on a declared
            // unique constraint is overwritten instead of the write failing.
            if (this.db.replace(table, null, contentValues) > 0) {
                return true;
            }
            return false;
        } else if (this.db.insert(table, null, contentValues) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds "column=?" and binds value as its argument, while table and column are placed into
     * the SQL text as given. Returns null when db is null or the query throws
     * IllegalArgumentException; a non-null cursor belongs to the caller, who must close it.
     */
    public Cursor sqlQuery(String table, String column, String value) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.db;
            if (database != null) {
                // A null column list selects every column, which the readers rely on when they
                // look up columns by name.
                cursor = database.query(table, null, column + "=?", new String[]{value}, null, null, null);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Two-column equality query using columns[0] and columns[1]. values supplies the two arguments
     * in the same order; for example, columns {deviceId, date} with values {d, x} give "deviceId=?
     * and date=?" bound to d then x.
     */
    public Cursor sqlQuery2(String table, String[] columns, String[] values) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.db;
            if (database != null) {
                cursor = database.query(table, null, columns[0] + "=? and " + columns[1] + "=?", values, null, null, null);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Same two-column filter as sqlQuery2, plus an ORDER BY text passed through as given, such as
     * "timestamp desc".
     */
    public Cursor sqlQuery2Order(String table, String[] columns, String[] values, String orderBy) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.db;
            if (database != null) {
                cursor = database.query(table, null, columns[0] + "=? and " + columns[1] + "=?", values, null, null, orderBy);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Equality on the first two columns and LIKE on the third. The pattern comes from values[2],
     * so the caller adds any % wildcard. SQLite's LIKE ignores case for ASCII letters by default.
     */
    public Cursor sqlQuery3Like(String table, String[] columns, String[] values, String orderBy) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.db;
            if (database != null) {
                cursor = database.query(table, null, columns[0] + "=? and " + columns[1] + "=? and " + columns[2] + " LIKE?", values, null, null, orderBy);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Equality on three columns joined with and; columns past the third are not used.
     */
    public Cursor sqlQuery3(String table, String[] columns, String[] values) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.db;
            if (database != null) {
                cursor = database.query(table, null, columns[0] + "=? and " + columns[1] + "=? and " + columns[2] + "=?", values, null, null, null);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Equality on five columns, used for heart rate samples, where every stored field except
     * userId is part of the key.
     */
    public Cursor sqlQuery5(String table, String[] columns, String[] values) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.db;
            if (database != null) {
                cursor = database.query(table, null, columns[0] + "=? and " + columns[1] + "=? and " + columns[2] + "=? and " + columns[3] + "=? and " + columns[4] + "=?", values, null, null, null);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Whole-table read with no filter and no ordering, so rows come in whatever order SQLite scans
     * them.
     */
    public Cursor sqlQueryAll(String table) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.db;
            if (database != null) {
                cursor = database.query(table, null, null, null, null, null, null);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Whole-table read with the given ORDER BY text, such as "timestamp asc".
     */
    public Cursor sqlQueryAll2(String table, String orderBy) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.db;
            if (database != null) {
                cursor = database.query(table, null, null, null, null, null, orderBy);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * One-column filter plus ORDER BY, used by the per-device blood sugar and body temperature
     * readers.
     */
    public Cursor sqlQueryAll3(String table, String column, String value, String orderBy) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.db;
            if (database != null) {
                cursor = database.query(table, null, column + "=?", new String[]{value}, null, null, orderBy);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    // The result reflects only the delete on the last table
    public boolean sqlDeleteDiving(DivingEn divingEn) {
        // Both tables are keyed by timestamp and deviceId, so one call removes a dive together
        // with all its depth samples.
        String[] tables = {"divingdata", "divingdata_depthwatertemperaturedata"};
        boolean result = false;
        SQLiteDatabase database = this.db;
        if (database == null) {
            return false;
        }
        // The bound 2 matches the array length, and each table is tried even if the first delete
        // removed nothing.
        for (int i = 0; i < 2; i++) {
            String table = tables[i];
            // delete returns the number of rows removed, so result is true only when that table
            // lost at least one row.
            result = this.db.delete(table, "timestamp=? and deviceId=?", new String[]{divingEn.timestamp, divingEn.deviceId}) > 0;
        }
        return result;
    }

    /**
     * Deletes the sportsnumdata summary with the entity's timestamp and deviceId. Returns true
     * when at least one row was removed, and false when none matched or db is null.
     */
    public boolean sqlDeleteDivingNum(SportsNumDataEn sportsNumDataEn) {
        SQLiteDatabase database = this.db;
        if (database == null) {
            return false;
        }
        if (database.delete("sportsnumdata", "timestamp=? and deviceId=?", new String[]{sportsNumDataEn.timestamp, sportsNumDataEn.deviceId}) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Deletes rows where column equals the single bound value, so values is expected to hold one
     * element. Returns true whenever db is present, even if nothing matched.
     */
    public boolean sqlDelete(String table, String column, String[] values) {
        SQLiteDatabase database = this.db;
        if (database == null) {
            return false;
        }
        // The delete's row count is discarded.
        database.delete(table, column + "=?", values);
        return true;
    }

    /**
     * Hands the connection to IMFitSQLite.clearGPSTables and then closes db right away, not
     * through the delayed close().
     */
    public void sqlClearGPSTable() {
        SQLiteDatabase database = this.db;
        if (database != null || msqLiteIMFit != null) {
            msqLiteIMFit.clearGPSTables(database);
            this.db.close();
        }
    }

    /**
     * Reads the count before closing, since a closed cursor can no longer report it. Every
     * existence check in the upsert helpers goes through here, so the cursor does not outlive the
     * check.
     */
    private static int countAndClose(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Closes the database after a one second delay; the returned flag is read before that happens
    public boolean close() {
        // A one-element array lets the anonymous Runnable write a result, because captured locals
        // must be effectively final.
        final boolean[] isClose = {false};
        // new Handler() binds to the calling thread's Looper, so close() must run on a thread that
        // has one, such as the main thread; otherwise the constructor throws.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After closing, db still refers to the closed connection rather than null, so the
                // null checks elsewhere do not detect it.
                if (SQLiteUtil.this.db != null) {
                    SQLiteUtil.this.db.close();
                    // Set only when the Runnable runs with a non-null db, one second after close()
                    // has returned.
                    isClose[0] = true;
                }
            }
        }, 1000);
        return isClose[0];
    }
}
