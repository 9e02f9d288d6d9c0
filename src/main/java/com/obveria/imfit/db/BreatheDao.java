/*
 * Stores and reads breathing-measurement rows in the "breathe" SQLite table through one shared
 * writable database handle. Callers get the instance from getInstance, load a record with
 * setContentValues, and then call insertBreathe, which updates the row matching the record's
 * deviceId and timestamp or inserts it if none exists. updateBreathe also writes that staged
 * record, while deleteBreathe and the query methods build "column=?" WHERE clauses joined by AND.
 * Queries return either a raw cursor or lists of BreatheInfo, always ordered by timestamp.
 */
package com.obveria.imfit.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BreatheDao {

    private static final String TAG = "IMFitPro_BreatheDao";

    /**
     * Appended after "timestamp " to form the ORDER BY clause, so queries sort ascending or
     * descending by timestamp.
     */
    public static final String ASC = "asc";
    public static final String DESC = "desc";

    /**
     * The helper and the database handle are static, so every BreatheDao shares one connection,
     * and closeDB affects all of them.
     */
    private static IMFitSQLite IMFitSqLite;
    private static SQLiteDatabase db;
    /**
     * Holds the record staged by setContentValues and reused by insertBreathe and updateBreathe,
     * so it must be set before either is called.
     */
    private ContentValues contentValues;
    private static BreatheDao breatheDao;

    public BreatheDao() {
    }

    /**
     * Creates the helper once, reopens the database whenever it is missing or was closed (for
     * example after closeDB), and hands back a single shared BreatheDao.
     */
    public static BreatheDao getInstance(Context context) {

        if (IMFitSqLite == null) {
            IMFitSqLite = new IMFitSQLite(context);
        }
        if (db == null || !db.isOpen()) {
            db = IMFitSqLite.getWritableDatabase();
        }

        if (breatheDao == null) {
            breatheDao = new BreatheDao();
        }
        return breatheDao;

    }

    /**
     * Overwrites the same six keys on one reused ContentValues, so each call replaces the previous
     * record. It returns the shared instance from getInstance rather than this, which makes
     * chaining into insertBreathe work.
     */
    public BreatheDao setContentValues(BreatheInfo breatheInfo) {
        if (contentValues == null) {
            contentValues = new ContentValues();
        }

        contentValues.put("userId", breatheInfo.userId);
        contentValues.put("deviceId", breatheInfo.deviceId);
        contentValues.put("timestamp", breatheInfo.timestamp);
        contentValues.put("date", breatheInfo.date);
        contentValues.put("time", breatheInfo.time);
        contentValues.put("value", breatheInfo.value);
        return breatheDao;
    }

    public boolean insertBreathe() {
        // deviceId plus timestamp acts as the record's identity: a matching existing row is
        // updated instead of duplicated.
        String[] selection = new String[]{"deviceId", "timestamp"};
        String[] selectionArgs = new String[]{contentValues.getAsString(selection[0]), contentValues.getAsString(selection[1])};
        // isLike is false, so the query leaves selection and selectionArgs unchanged, and update
        // can reuse them as the exact-match WHERE clause.
        Cursor cursor = queryBreatheCursor(selection, selectionArgs, ASC, false, 0);
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                LogUtils.d(TAG, "SQL update");
                return updateBreathe(selection, selectionArgs);
            } else {
                LogUtils.d(TAG, "SQL insert");
                return db.insert("breathe", null, contentValues) > 0;
            }
        } else {
            // A null cursor means the lookup itself failed, so nothing is written.
            return false;
        }
    }

    public boolean deleteBreathe(String[] selection, String[] selectionArgs) {
        try {
            StringBuilder where = new StringBuilder();
            // Builds "a=? AND b=?" for several columns. For example, {"deviceId","timestamp"}
            // becomes "deviceId=? AND timestamp=?". selectionArgs must supply one value per
            // placeholder. An empty selection array fails at selection[0] outside the caught
            // exception type.
            if (selection.length > 1) {
                for (int i = 0; i < selection.length; i++) {
                    if (i == 0) {
                        where.append(selection[i]).append("=?");
                    } else {
                        where.append(" AND ").append(selection[i]).append("=?");
                    }
                }
            } else {
                where = new StringBuilder(selection[0] + "=?");
            }
            LogUtils.d(TAG, "deleteBreathe selection: " + where);
            // A true result means at least one row was removed. Zero matches gives false, not an
            // error.
            return db.delete("breathe", where.toString(), selectionArgs) > 0;
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
            LogUtils.e(TAG, "SQL delete IllegalArgumentException: " + ie.getMessage());
            return false;
        }
    }


    public boolean updateBreathe(String[] selection, String[] selectionArgs) {

        try {
            StringBuilder where = new StringBuilder();
            if (selection.length > 1) {
                for (int i = 0; i < selection.length; i++) {
                    if (i == 0) {
                        where.append(selection[i]).append("=?");
                    } else {
                        where.append(" AND ").append(selection[i]).append("=?");
                    }
                }
            } else {
                where = new StringBuilder(selection[0] + "=?");
            }
            LogUtils.d(TAG, "updateBreathe selection: " + where);
            // Writes the values from the last setContentValues call into every matching row and
            // returns true only if at least one row changed.
            return db.update("breathe", contentValues, where.toString(), selectionArgs) > 0;
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
            LogUtils.e(TAG, "SQL update IllegalArgumentException: " + ie.getMessage());
            return false;
        }
    }


    /**
     * @param selection     查询字段
     * @param selectionArgs 查询值
     * @param orderType     排序类型
     * @param isLike        查询字段是否模糊查询
     * @param delimiters    模糊查询字段的下标
     * @return 查询结果游标，出错时为 null
     */
    public Cursor queryBreatheCursor(String[] selection, String[] selectionArgs, String
            orderType, boolean isLike, int delimiters) {
        // orderType is concatenated straight into the clause, so it is expected to be ASC or DESC.
        String orderBy = "timestamp " + orderType;
        try {
            // A null selection returns the whole table, which queryAllBreathe relies on.
            if (selection == null) {
                return db.query("breathe", null, null, null, null, null, orderBy);
            } else {
                StringBuilder where = new StringBuilder();
                if (selection.length > 1) {
                    for (int i = 0; i < selection.length; i++) {
                        if (i == 0) {
                            // For the LIKE column, the caller's arrays are modified in place: the
                            // column name gets " LIKE?" and its argument gets a trailing "%",
                            // giving a prefix match. For example, selection {"userId","date"} with
                            // args {"u1","ab"} and delimiters 1 produces "userId=? AND date LIKE?"
                            // with args {"u1","ab%"}. Reusing the same arrays appends the suffixes
                            // again.
                            if (isLike && i == delimiters) {
                                selection[delimiters] += " LIKE?";
                                where.append(selection[i]);
                                selectionArgs[delimiters] += "%";
                            } else {
                                where.append(selection[i]).append("=?");
                            }
                        } else {
                            if (isLike && i == delimiters) {
                                selection[delimiters] += " LIKE?";
                                where.append(" AND ").append(selection[i]);
                                selectionArgs[delimiters] += "%";
                            } else {
                                where.append(" AND ").append(selection[i]).append("=?");
                            }
                        }
                    }
                } else {
                    // With a single column, isLike always applies to index 0, and delimiters is
                    // ignored.
                    if (isLike) {
                        where.append(selection[0] += " LIKE?");
                        selectionArgs[0] += "%";
                    } else {
                        where = new StringBuilder(selection[0] + "=?");
                    }
                }
                LogUtils.d(TAG, "queryBreathe selection: " + where);
                // The caller owns the returned cursor and must close it. Any exception yields null
                // instead.
                return db.query("breathe", null, where.toString(), selectionArgs, null, null, orderBy);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "SQL query Exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Maps each row into a BreatheInfo with every column read as text. It returns an empty list
     * when the query fails or matches nothing, and it closes the cursor itself.
     */
    public List<BreatheInfo> queryBreathe(String[] selection, String[] selectionArgs, String
            orderType, boolean isLike, int delimiters) {
        List<BreatheInfo> breatheInfos = new ArrayList<>();
        Cursor cursor = queryBreatheCursor(selection, selectionArgs, orderType, isLike,
                delimiters);
        // Exceptions raised while reading rows are not caught here, unlike in queryAllBreathe.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    BreatheInfo breatheInfo = new BreatheInfo();
                    String userId = cursor.getString(cursor.getColumnIndex("userId"));
                    String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                    String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                    String date = cursor.getString(cursor.getColumnIndex("date"));
                    String time = cursor.getString(cursor.getColumnIndex("time"));
                    String value = cursor.getString(cursor.getColumnIndex("value"));

                    breatheInfo.userId = userId;
                    breatheInfo.deviceId = deviceId;
                    breatheInfo.timestamp = timestamp;
                    breatheInfo.date = date;
                    breatheInfo.time = time;
                    breatheInfo.value = value;
                    breatheInfos.add(breatheInfo);
                }
            }
            cursor.close();
        }
        return breatheInfos;
    }

    /**
     * Same row mapping as queryBreathe but over the whole table. Its try block also covers cursor
     * reading, so a failure part way through returns the rows collected so far.
     */
    public List<BreatheInfo> queryAllBreathe(String orderType) {
        List<BreatheInfo> breatheInfos = new ArrayList<>();
        try {
            Cursor cursor = queryBreatheCursor(null, null, orderType, false, 0);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        BreatheInfo breatheInfo = new BreatheInfo();
                        String userId = cursor.getString(cursor.getColumnIndex("userId"));
                        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                        String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
                        String date = cursor.getString(cursor.getColumnIndex("date"));
                        String time = cursor.getString(cursor.getColumnIndex("time"));
                        String value = cursor.getString(cursor.getColumnIndex("value"));

                        breatheInfo.userId = userId;
                        breatheInfo.deviceId = deviceId;
                        breatheInfo.timestamp = timestamp;
                        breatheInfo.date = date;
                        breatheInfo.time = time;
                        breatheInfo.value = value;
                        breatheInfos.add(breatheInfo);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "queryAllBreathe Exception: " + e.getMessage());
        }
        return breatheInfos;
    }

    /**
     * Closes the shared handle for every holder of the instance. The next getInstance call reopens
     * it, but methods called on an existing instance before then use the closed database.
     */
    public void closeDB() {
        db.close();
    }

    /**
     * Plain record whose field names match the table's column names. setContentValues and the
     * query methods copy values by these names, and all values are kept as strings.
     */
    public static class BreatheInfo {

        public String userId;
        public String deviceId;
        public String timestamp;
        public String date;
        public String time;
        public String value;
    }
}
