package com.obveria.imfit.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IMFitSQLiteTest {
    @Test
    public void createsEveryTableTheAppReadsAndWrites() {
        SQLiteDatabase db = new IMFitSQLite(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Set<String> tables = new HashSet<>();
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{IMFitSQLite.table_healthcarddata, IMFitSQLite.table_stepdata,
                IMFitSQLite.table_sleepdata, IMFitSQLite.table_healthydata, IMFitSQLite.table_airpressuredata,
                IMFitSQLite.table_divingdata, IMFitSQLite.table_fishingdata, IMFitSQLite.table_sportsdata,
                IMFitSQLite.table_sportsnumdata, IMFitSQLite.table_bloodsugardata,
                IMFitSQLite.table_divingdata_depthwatertemperaturedata, IMFitSQLite.table_sportsdata_heartratedata,
                IMFitSQLite.table_bodytemperature, IMFitSQLite.table_breathe, IMFitSQLite.table_healthmonitoring}) {
            assertEquals(t, true, tables.contains(t));
        }
        assertEquals(6, db.getVersion());
    }
}
