package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.hpa;
import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.max;
import static com.obveria.imfit.health.WatchRecords.min;
import static com.obveria.imfit.health.WatchRecords.pickDay;
import static com.obveria.imfit.health.WatchRecords.tenths;
import static com.obveria.imfit.health.WatchRecords.values;
import static com.obveria.imfit.health.WatchRecords.text;
import static com.obveria.imfit.health.WatchRecords.ys;
import static org.junit.Assert.assertEquals;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.AirPressureActivity;
import com.obveria.imfit.activity.BloodOxygenActivity;
import com.obveria.imfit.activity.BloodPressureActivity;
import com.obveria.imfit.activity.BodyTemperatureActivity;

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
        // A low of 93 three days ago, on a day whose high (99) a later day shares.
        watch.data.getJSONArray("oxygen").put(new JSONArray("[-3, \"0:30\", 93]"))
                .put(new JSONArray("[-3, \"0:40\", 99]")).put(new JSONArray("[-2, \"0:30\", 99]"));
        watch.connect();

        BloodOxygenActivity oxygen = Robolectric.buildActivity(BloodOxygenActivity.class).setup().get();
        pickDay(oxygen.onDateChangeListener, oxygen, -1);
        List<JSONArray> readings = watch.on("oxygen", -1);
        assertEquals(String.valueOf(readings.get(readings.size() - 1).getInt(2)), text(oxygen, R.id.oxygenCount));
        assertEquals(String.valueOf(max(readings, 2)), text(oxygen, R.id.highestSaturation));
        assertEquals(String.valueOf(min(readings, 2)), text(oxygen, R.id.lowestSaturation));
        assertEquals(values(readings, 2), ys(oxygen.findViewById(R.id.barChart), 0));
        // The year tab: the year's lowest and highest reading.
        oxygen.findViewById(R.id.alphaTabViewYear).performClick();
        List<JSONArray> year = new ArrayList<>();
        for (int d = -6; d <= 0; d++) {
            if (WatchRecords.at(d, null).get(Calendar.YEAR) == WatchRecords.at(-1, null).get(Calendar.YEAR)) {
                year.addAll(watch.on("oxygen", d));
            }
        }
        assertEquals(min(year, 2) + "~" + max(year, 2), text(oxygen, R.id.oxygenCount));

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
}
