/*
 * Defines the app's SQLite schema of fifteen tables and brings a stored database to schema version
 * 6. Android's SQLiteOpenHelper calls onCreate for a new file, which runs every statement in
 * createTables. It calls onUpgrade for an older stored version, which runs one step per version
 * passed, in ascending order. It calls onDowngrade for a newer one, which drops the tables that
 * exist at the stored version and rebuilds the current schema empty. Creation uses the
 * create-statement strings and drops use the public table-name constants, so the two must name the
 * same tables.
 */
package com.obveria.imfit.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obveria.imfit.util.LogUtils;

public class IMFitSQLite extends SQLiteOpenHelper {
    /**
     * File name handed to SQLiteOpenHelper; the database lives in the app's private database
     * directory under this name.
     */
    private static final String db_name = "IMFIT.db";
    /**
     * Compared by SQLiteOpenHelper with the version stored in the file: a lower stored version
     * triggers onUpgrade, a higher one onDowngrade. Raising it needs a new step in onUpgrade, a
     * new branch in deleteTables and the new table in createTables.
     */
    private static final int db_version = 6;

    /**
     * Every create statement follows the same pattern: an autoincrement _id key, then userId and
     * deviceId, and in most tables an INTEGER timestamp, with measured values kept as TEXT.
     * Callers therefore store and parse numbers as strings.
     */
    private static final String healthcarddata = "create table healthcarddata(" +
            "_id integer primary key autoincrement," +
            "cardId TEXT," +
            "userId TEXT," +
            "deviceId TEXT," +
            "isSwitch TEXT)";

    private static final String stepdata = "create table stepdata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "time TEXT," +
            "step TEXT," +
            "distance TEXT," +
            "calories TEXT," +
            "allStep TEXT," +
            "allDistance TEXT," +
            "allCalories TEXT)";

    private static final String sleepdata = "create table sleepdata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "deep TEXT," +
            "light TEXT," +
            "sleepList TEXT)";

    private static final String healthydata = "create table healthydata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "xinlv TEXT ," +
            "xueya TEXT ," +
            "xueyang TEXT ," +
            "datahealthy TEXT)";

    private static final String airpressuredata = "create table airpressuredata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "pa TEXT)";

    private static final String divingdata = "create table divingdata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "timeLong TEXT," +
            "lat TEXT," +
            "lng TEXT," +
            "address TEXT," +
            "maxComeupSpeed TEXT," +
            "maxDiveSpeed TEXT," +
            "waterStayTime TEXT," +
            "majorWarning TEXT," +
            "ordinaryWarning TEXT," +
            "safeStayDepth TEXT," +
            "safeStayTime TEXT," +
            "divingMode TEXT," +
            "divingEntryMode TEXT," +
            "divingType TEXT," +
            "divingAddressType TEXT," +
            "oxygenCylinderInfo TEXT)";

    private static final String divingdata_depthwatertemperaturedata = "create table divingdata_depthwatertemperaturedata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "divingDepth TEXT," +
            "waterTemperature TEXT," +
            "indexNum TEXT)";

    private static final String sportsdata_heartratedata = "create table sportsdata_heartratedata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "sportMode TEXT," +
            "heartRate TEXT," +
            "indexNum TEXT)";

    private static final String fishingdata = "create table fishingdata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "timeLong TEXT," +
            "lat TEXT," +
            "lng TEXT," +
            "fishingNums TEXT)";

    /**
     * Used only by the version 1 to 2 upgrade step; the version 3 step then adds the four
     * remaining columns, so an upgraded fishingdata ends with the same columns as fishingdata3.
     */
    private static final String fishingdata2 = "create table fishingdata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "timeLong TEXT," +
            "lat TEXT," +
            "lng TEXT," +
            "address TEXT," +
            "fishing_exponent TEXT," +
            "fishing_depth TEXT," +
            "fit_airPressure TEXT," +
            "throwing_rod_num TEXT," +
            "airPressures TEXT," +
            "airTemperatures TEXT)";

    /**
     * Current fishingdata shape, used by fresh installs and by clearGPSTables: the fishingdata2
     * columns plus highest and lowest temperature and air-pressure columns.
     */
    private static final String fishingdata3 = "create table fishingdata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "timeLong TEXT," +
            "lat TEXT," +
            "lng TEXT," +
            "address TEXT," +
            "fishing_exponent TEXT," +
            "fishing_depth TEXT," +
            "fit_airPressure TEXT," +
            "throwing_rod_num TEXT," +
            "airPressures TEXT," +
            "airTemperatures TEXT," +
            "highest_temperatures TEXT," +
            "lowest_temperatures TEXT," +
            "highest_airPressures TEXT," +
            "lowest_airPressures TEXT)";

    private static final String sportsdata = "create table sportsdata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "sportMode TEXT," +
            "date TEXT," +
            "sportsTime TEXT," +
            "distance TEXT," +
            "calories TEXT," +
            "stepNum TEXT," +
            "stepFreq TEXT," +
            "heartRate TEXT," +
            "speed TEXT," +
            "pace TEXT," +
            "pa TEXT," +
            "altitude TEXT," +
            "lat TEXT," +
            "lng TEXT)";

    private static final String sportsnumdata = "create table sportsnumdata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "deviceType TEXT," +
            "indexs TEXT," +
            "sportMode TEXT," +
            "date TEXT," +
            "sportsTime TEXT," +
            "pace TEXT," +
            "pace_fast TEXT," +
            "stepFreq TEXT," +
            "distance TEXT," +
            "calories TEXT," +
            "stepNum TEXT," +
            "speed TEXT," +
            "climb_all_hight TEXT," +
            "climb_up_hight TEXT," +
            "climb_down_hight TEXT," +
            "hr_highest TEXT," +
            "hr_avg TEXT," +
            "swim_step_rate TEXT," +
            "swim_speed TEXT," +
            "swim_pace TEXT," +
            "swim_pace_fast TEXT," +
            "swim_hr_highest TEXT," +
            "swim_hr_avg TEXT," +
            "swim_all_time TEXT," +
            "swim_sport_distance TEXT," +
            "swim_sport_calories TEXT," +
            "ride_step_rate TEXT," +
            "ride_speed TEXT," +
            "ride_pace TEXT," +
            "ride_pace_fast TEXT," +
            "ride_hr_highest TEXT," +
            "ride_hr_avg TEXT," +
            "ride_all_time TEXT," +
            "ride_sport_distance TEXT," +
            "ride_sport_calories TEXT," +
            "run_step_rate TEXT," +
            "run_speed TEXT," +
            "run_pace TEXT," +
            "run_pace_fast TEXT," +
            "run_hr_highest TEXT," +
            "run_hr_avg TEXT," +
            "run_all_time TEXT," +
            "run_sport_distance TEXT," +
            "run_sport_calories TEXT)";

    private static final String bloodsugardata = "create table bloodsugardata(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "time TEXT," +
            "bloodSugar TEXT)";

    private static final String bodytemperature = "create table bodytemperature(" +
            "_id integer primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "time TEXT," +
            "bodyTemperature TEXT)";

    private static final String breathe = "create table breathe(" +
            "_id INTEGER primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "time TEXT," +
            "value TEXT)";

    private static final String healthmonitoring = "create table healthmonitoring(" +
            "_id INTEGER primary key autoincrement," +
            "userId TEXT," +
            "deviceId TEXT," +
            "timestamp INTEGER," +
            "date TEXT," +
            "time TEXT," +
            "heartRate TEXT," +
            "bloodOxygen TEXT," +
            "bloodPressureSystolic TEXT," +
            "bloodPressureDiastolic TEXT," +
            "bloodSugar TEXT," +
            "bodyTemperature TEXT)";

    /**
     * Table names used by deleteTable, deleteTables and clearGPSTables. Each value must equal the
     * name inside the matching create statement, or a drop will target a table that does not
     * exist.
     */
    public static final String table_healthcarddata = "healthcarddata";
    public static final String table_stepdata = "stepdata";
    public static final String table_sleepdata = "sleepdata";
    public static final String table_healthydata = "healthydata";
    public static final String table_airpressuredata = "airpressuredata";
    public static final String table_divingdata = "divingdata";
    public static final String table_fishingdata = "fishingdata";
    public static final String table_sportsdata = "sportsdata";
    public static final String table_sportsnumdata = "sportsnumdata";
    public static final String table_bloodsugardata = "bloodsugardata";
    public static final String table_divingdata_depthwatertemperaturedata = "divingdata_depthwatertemperaturedata";
    public static final String table_sportsdata_heartratedata = "sportsdata_heartratedata";
    public static final String table_bodytemperature = "bodytemperature";
    public static final String table_breathe = "breathe";
    public static final String table_healthmonitoring = "healthmonitoring";

    /**
     * Passes no cursor factory; SQLiteOpenHelper opens the file, and runs onCreate or the upgrade
     * and downgrade hooks, only when a readable or writable database is first requested.
     */
    public IMFitSQLite(Context context) {
        super(context, db_name, null, db_version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when no database file exists yet, so a fresh install gets the full version-6
        // schema directly and none of the upgrade steps.
        LogUtils.i("gy", "SQLite onCreate");
        createTables(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LogUtils.i("gy", "SQLite onUpgrade: oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        // Version 2 rebuilds fishingdata and divingdata from scratch, which discards their rows,
        // and adds the two per-sample tables.
        if (oldVersion < 2 && newVersion > 1) {
            deleteTable(sqLiteDatabase, table_fishingdata);
            deleteTable(sqLiteDatabase, table_divingdata);
            createTable(sqLiteDatabase, fishingdata2);
            createTable(sqLiteDatabase, divingdata);
            createTable(sqLiteDatabase, divingdata_depthwatertemperaturedata);
            createTable(sqLiteDatabase, sportsdata_heartratedata);
        }
        if (oldVersion < 3 && newVersion > 2) {
            // These four columns must be added after the version 2 block, because for a version 1
            // database fishingdata only exists in its new shape once that block has run.
            sqLiteDatabase.execSQL("alter table fishingdata add column highest_temperatures TEXT");
            sqLiteDatabase.execSQL("alter table fishingdata add column lowest_temperatures TEXT");
            sqLiteDatabase.execSQL("alter table fishingdata add column highest_airPressures TEXT");
            sqLiteDatabase.execSQL("alter table fishingdata add column lowest_airPressures TEXT");
        }
        if (oldVersion < 4 && newVersion > 3) {
            createTable(sqLiteDatabase, bodytemperature);
        }
        if (oldVersion < 5 && newVersion > 4) {
            createTable(sqLiteDatabase, breathe);
        }
        if (oldVersion < 6 && newVersion > 5) {
            createTable(sqLiteDatabase, healthmonitoring);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LogUtils.i("gy", "SQLite onDowngrade: oldVersion: " + oldVersion + ", newVersion: " + newVersion);
        deleteTables(sqLiteDatabase, oldVersion);
        createTables(sqLiteDatabase);
    }

    /**
     * The parameter holds a complete create statement, not a bare name, and is executed as given.
     */
    private void createTable(SQLiteDatabase sqLiteDatabase, String tableName) {
        sqLiteDatabase.execSQL(tableName);
    }

    /**
     * A plain drop raises an SQLite error if the table is absent, so callers pass only tables that
     * exist at that point.
     */
    private void deleteTable(SQLiteDatabase sqLiteDatabase, String tableName){
        sqLiteDatabase.execSQL("drop table "+tableName);
    }

    private void createTables(SQLiteDatabase sqLiteDatabase) {
        // The list must contain every table of the current version. Comparing it with the
        // version-6 branch of deleteTables is a quick check that a downgrade leaves the same set
        // of tables it found.
        String[] createTbale = {
                healthcarddata,// 1.健康卡
                stepdata,// 2.计步数据
                sleepdata,// 3.睡眠数据
                healthydata,// 4.体感数据
                airpressuredata,// 6.气压
                divingdata,// 7.潜水
                fishingdata3,// 8.钓鱼
                sportsdata,// 9.运动
                sportsnumdata, //新运动表
                bloodsugardata, // 血糖表
                divingdata_depthwatertemperaturedata, // 潜水深度水温表
                sportsdata_heartratedata, // 运动心率表
                bodytemperature, // 体温
                breathe, // 呼吸
                healthmonitoring // 健康监测
        };
        // The statements share no foreign keys, so their order here does not affect the result.
        for (String createTableSQL : createTbale) {
            sqLiteDatabase.execSQL(createTableSQL);
        }
    }

    private void deleteTables(SQLiteDatabase sqLiteDatabase, int oldVersion) {
        // Default list, kept when oldVersion is below 2; it omits the two per-sample tables, which
        // are created by the version 2 upgrade step.
        String[] deleteTables = {
            table_healthcarddata,// 1.健康卡
            table_stepdata,// 2.计步数据
            table_sleepdata,// 3.睡眠数据
            table_healthydata,// 4.体感数据
            table_airpressuredata,// 6.气压
            table_divingdata,// 7.潜水
            table_fishingdata,// 8.钓鱼
            table_sportsdata,// 9.运动
            table_sportsnumdata, //新运动表
            table_bloodsugardata, // 血糖表
        };
        // Each branch lists exactly the tables that exist at that stored version, so every plain
        // DROP finds its table; versions above 6 use the version-6 list. Versions 2 and 3 share a
        // list because the 2→3 step only adds columns.
        if (oldVersion == 2 || oldVersion == 3){
            deleteTables = new String[]{
                    table_healthcarddata,// 1.健康卡
                    table_stepdata,// 2.计步数据
                    table_sleepdata,// 3.睡眠数据
                    table_healthydata,// 4.体感数据
                    table_airpressuredata,// 6.气压
                    table_divingdata,// 7.潜水
                    table_fishingdata,// 8.钓鱼
                    table_sportsdata,// 9.运动
                    table_sportsnumdata, //新运动表
                    table_bloodsugardata, // 血糖表
                    table_divingdata_depthwatertemperaturedata, // 潜水深度水温表
                    table_sportsdata_heartratedata // 运动心率表
            };
        } else if (oldVersion == 4) {
            deleteTables = new String[]{
                    table_healthcarddata,// 1.健康卡
                    table_stepdata,// 2.计步数据
                    table_sleepdata,// 3.睡眠数据
                    table_healthydata,// 4.体感数据
                    table_airpressuredata,// 6.气压
                    table_divingdata,// 7.潜水
                    table_fishingdata,// 8.钓鱼
                    table_sportsdata,// 9.运动
                    table_sportsnumdata, //新运动表
                    table_bloodsugardata, // 血糖表
                    table_divingdata_depthwatertemperaturedata, // 潜水深度水温表
                    table_sportsdata_heartratedata, // 运动心率表
                    table_bodytemperature // 体温
            };
        } else if (oldVersion == 5) {
            deleteTables = new String[]{
                    table_healthcarddata,// 1.健康卡
                    table_stepdata,// 2.计步数据
                    table_sleepdata,// 3.睡眠数据
                    table_healthydata,// 4.体感数据
                    table_airpressuredata,// 6.气压
                    table_divingdata,// 7.潜水
                    table_fishingdata,// 8.钓鱼
                    table_sportsdata,// 9.运动
                    table_sportsnumdata, //新运动表
                    table_bloodsugardata, // 血糖表
                    table_divingdata_depthwatertemperaturedata, // 潜水深度水温表
                    table_sportsdata_heartratedata, // 运动心率表
                    table_bodytemperature, // 体温
                    table_breathe // 呼吸
            };
        } else if (oldVersion >= 6) {
            deleteTables = new String[]{
                    table_healthcarddata,// 1.健康卡
                    table_stepdata,// 2.计步数据
                    table_sleepdata,// 3.睡眠数据
                    table_healthydata,// 4.体感数据
                    table_airpressuredata,// 6.气压
                    table_divingdata,// 7.潜水
                    table_fishingdata,// 8.钓鱼
                    table_sportsdata,// 9.运动
                    table_sportsnumdata, //新运动表
                    table_bloodsugardata, // 血糖表
                    table_divingdata_depthwatertemperaturedata, // 潜水深度水温表
                    table_sportsdata_heartratedata, // 运动心率表
                    table_bodytemperature, // 体温
                    table_breathe, // 呼吸
                    table_healthmonitoring // 健康监测
            };
        }

        // Drops the selected list; any name missing from the database makes execSQL throw and
        // stops the downgrade before createTables runs.
        for (String deleteTable : deleteTables) {
            sqLiteDatabase.execSQL("drop table "+deleteTable);
        }
    }

    /**
     * Drops and recreates seven tables: air pressure, diving, fishing, both sports tables and the
     * two per-sample tables. Health card, step, sleep, healthydata, blood sugar, body temperature,
     * breathe and health monitoring rows are kept. The caller supplies an open writable database.
     */
    public void clearGPSTables(SQLiteDatabase sqLiteDatabase) {
        String[] clearTables = {
                table_airpressuredata,// 气压
                table_divingdata,// 潜水
                table_fishingdata,// 钓鱼
                table_sportsdata,// 运动
                table_sportsnumdata, //新运动表
                table_divingdata_depthwatertemperaturedata, // 潜水深度水温表
                table_sportsdata_heartratedata, // 运动心率表
        };

        String[] recreateTabels = {
                airpressuredata,// 6.气压
                divingdata,// 7.潜水
                fishingdata3,// 8.钓鱼
                sportsdata,// 9.运动
                sportsnumdata, //新运动表
                divingdata_depthwatertemperaturedata, // 潜水深度水温表
                sportsdata_heartratedata, // 运动心率表
        };
        // Pairs the arrays by index, so they must keep the same length and order; for example i =
        // 2 drops fishingdata and recreates it with fishingdata3. The loop bound comes from
        // recreateTabels.
        for (int i = 0; i < recreateTabels.length; i++){
            sqLiteDatabase.execSQL("drop table "+clearTables[i]);
            sqLiteDatabase.execSQL(recreateTabels[i]);
        }

    }
}
