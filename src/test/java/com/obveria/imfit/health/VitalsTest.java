package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.entries;
import static com.obveria.imfit.health.WatchRecords.hpa;
import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.max;
import static com.obveria.imfit.health.WatchRecords.min;
import static com.obveria.imfit.health.WatchRecords.pickDay;
import static com.obveria.imfit.health.WatchRecords.tenths;
import static com.obveria.imfit.health.WatchRecords.values;
import static com.obveria.imfit.health.WatchRecords.text;
import static com.obveria.imfit.health.WatchRecords.ys;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.CalendarView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.AirPressureActivity;
import com.obveria.imfit.activity.BloodOxygenActivity;
import com.obveria.imfit.activity.BloodPressureActivity;
import com.obveria.imfit.activity.BodyTemperatureActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.BodyTemperatureEn;
import com.obveria.imfit.en.HealthyDataEn;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class VitalsTest extends AppRun {
    /** Job 29: blood oxygen, blood pressure, body temperature and air pressure from the watch's records. */
    @Test
    public void oxygenPressureTemperatureAirPressure() throws Exception {
        WatchRecords watch = WatchRecords.sample("oxygen", "bloodPressure", "temperature", "airPressure");
        // A reading at midnight, so that today has a temperature whatever the hour.
        watch.data.getJSONArray("temperature").put(new JSONArray("[0, \"0:0\", 366]"));
        watch.connect();

        BloodOxygenActivity oxygen = Robolectric.buildActivity(BloodOxygenActivity.class).setup().get();
        pickDay(oxygen.onDateChangeListener, oxygen, -1);
        List<JSONArray> readings = watch.on("oxygen", -1);
        assertEquals(String.valueOf(readings.get(readings.size() - 1).getInt(2)), text(oxygen, R.id.oxygenCount));
        assertEquals(String.valueOf(max(readings, 2)), text(oxygen, R.id.highestSaturation));
        assertEquals(String.valueOf(min(readings, 2)), text(oxygen, R.id.lowestSaturation));
        assertEquals(values(readings, 2), ys(oxygen.findViewById(R.id.barChart), 0));
        // The year tab: each month's bar is its own lowest and highest, the texts the year's. The app keeps
        // only a sync's last 15 days, so two years ago is stored as a sync stores it: November 91-97;
        // December 95-99, with a later day that shares its high (99) and has a higher low.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 2;
        int[][] stored = {{11, 10, 91}, {11, 10, 97}, {12, 10, 95}, {12, 10, 99}, {12, 15, 98}, {12, 15, 99}};
        for (int i = 0; i < stored.length; i++) {
            HealthyDataEn r = new HealthyDataEn();
            r.deviceId = SmuuApplication.getApplication().getConnectDevice();
            r.xueyang = year + "-" + stored[i][0] + "-" + stored[i][1];
            r.date = r.xueyang + " 1:" + i + ":0";
            r.healthydata = String.valueOf(stored[i][2]);
            new SQLiteUtil(oxygen).saveHealthyData(r);
        }
        oxygen.onDateChangeListener.onSelectedDayChange(new CalendarView(oxygen), year, Calendar.DECEMBER, 10);
        idle();
        oxygen.findViewById(R.id.alphaTabViewYear).performClick();
        List<Entry> bars = entries(oxygen.findViewById(R.id.barChart), 0);
        assertArrayEquals(new float[] {91, 97}, ((BarEntry) bars.get(Calendar.NOVEMBER)).getYVals(), 0f);
        assertArrayEquals(new float[] {95, 99}, ((BarEntry) bars.get(Calendar.DECEMBER)).getYVals(), 0f);
        assertEquals("91~99", text(oxygen, R.id.oxygenCount));
        assertEquals("91", text(oxygen, R.id.lowestSaturation));

        // Pressure readings are paired bars (systolic, diastolic), padded with empty pairs to five.
        BloodPressureActivity pressure = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        pickDay(pressure.onDateChangeListener, pressure, -1);
        readings = watch.on("bloodPressure", -1);
        JSONArray last = readings.get(readings.size() - 1);
        assertEquals(last.getInt(2) + "/" + last.getInt(3), text(pressure, R.id.pressureCount));
        List<Float> systolic = values(readings, 2), diastolic = values(readings, 3);
        while (systolic.size() < 5) {
            systolic.add(0f);
            diastolic.add(0f);
        }
        assertEquals(systolic, ys(pressure.findViewById(R.id.barChart), 0));
        assertEquals(diastolic, ys(pressure.findViewById(R.id.barChart), 1));

        // Temperature: the screen asks the watch for today's hourly readings.
        BodyTemperatureActivity temperature = Robolectric.buildActivity(BodyTemperatureActivity.class).setup().get();
        idle();
        readings = watch.on("temperature", 0);
        assertEquals(tenths(readings.get(readings.size() - 1).getInt(2), 10), text(temperature, R.id.temperatureCount));
        assertEquals(tenths(max(readings, 2), 10), text(temperature, R.id.highestSaturation_record));
        assertEquals(tenths(min(readings, 2), 10), text(temperature, R.id.lowestSaturation_record));
        assertEquals(temperature.getString(R.string.activity_temperature_unit_c), text(temperature, R.id.highestSaturationUnit));

        // Air pressure: yesterday's series, in hPa.
        AirPressureActivity air = Robolectric.buildActivity(AirPressureActivity.class).setup().get();
        idle();
        pickDay(air.onDateChangeListener, air, -1);
        JSONArray pa = watch.on("airPressure", -1).get(0).getJSONArray(2);
        List<Float> shown = new ArrayList<>();
        for (int i = 0; i < pa.length(); i++) shown.add(hpa(pa.getLong(i) / 100f));
        float high = Collections.max(shown), low = Collections.min(shown);
        String unit = air.getString(R.string.activity_airpressure_pa);
        assertEquals(high + unit, text(air, R.id.highestNum));
        assertEquals(low + unit, text(air, R.id.lowestNum));
        assertEquals(hpa((high + low) / 2) + unit, text(air, R.id.averageNum));
        assertEquals(shown, ys(air.findViewById(R.id.lineChart), 0));
    }

    /** Job 29: a day without blood pressure readings shows none, not the day picked before. */
    @Test
    public void pressureOfADayWithoutReadings() throws Exception {
        WatchRecords.sample("bloodPressure").connect();
        BloodPressureActivity pressure = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        pickDay(pressure.onDateChangeListener, pressure, -1);
        pickDay(pressure.onDateChangeListener, pressure, -40);
        assertEquals("- -", text(pressure, R.id.pressureCount));
    }

    /** Job 29: the temperature week's highest and lowest are the week's, not its last day's. */
    @Test
    public void temperatureWeeksHighestAndLowest() throws Exception {
        WatchRecords.sample().connect();
        BodyTemperatureActivity temperature = Robolectric.buildActivity(BodyTemperatureActivity.class).setup().get();
        idle();
        String[][] stored = {{"-3", "36.2"}, {"-3", "37.8"}, {"-1", "36.6"}, {"-1", "36.8"}};
        for (int i = 0; i < stored.length; i++) {
            BodyTemperatureEn r = new BodyTemperatureEn();
            r.deviceId = SmuuApplication.getApplication().getConnectDevice();
            r.date = WatchRecords.date(Integer.parseInt(stored[i][0]));
            r.time = "8:" + i;
            r.bodyTemperature = stored[i][1];
            new SQLiteUtil(temperature).saveBodyTemperatureData(r);
        }
        temperature.findViewById(R.id.alphaTabViewWeek).performClick();
        idle();
        assertEquals("37.8", text(temperature, R.id.highestSaturation_record));
        assertEquals("36.2", text(temperature, R.id.lowestSaturation_record));
        assertEquals("37.0", text(temperature, R.id.temperatureCount));
    }
}
