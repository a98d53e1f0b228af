/*
 * Static helpers that open the app's database file, run one statement, a batch or a query, then
 * close everything again. Each call builds a fresh SQLiteHelper through createHelper, so the first
 * call on a new file triggers onCreate and a version change triggers SQLiteHelper's
 * drop-and-rebuild. The batch variants wrap all their statements in one transaction. The read
 * methods copy every column as a string into HashMaps keyed by column name. Exceptions are logged
 * and rethrown after the finally block has closed the cursor, database and helper.
 */
package com.b569648152.nwz.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlUtils {

    /**
     * With DB_PATH_USER set and SDK 16 or later, the file is dataDir + "/" + LOCAL_DB_FILE. With
     * the flag set on older SDKs, Const.FILE_DIR is used instead. Otherwise a fixed external
     * storage path is used.
     */
    private static SQLiteHelper createHelper(Context context) {
        String path = null;
        if(Const.DB_PATH_USER){
            if(Build.VERSION.SDK_INT >= 16){ // 存储于数据目录
                path = context.getApplicationInfo().dataDir + "/" + Const.LOCAL_DB_FILE;
            }else{
                path = Const.FILE_DIR + "/" + Const.LOCAL_DB_FILE;
            }
        }else{ // 存储于SD卡
            path = "/storage/emulated/0/" + Const.LOCAL_DB_FILE;
        }
        return new SQLiteHelper(context, path, null, Const.LOCAL_DB_VERSION);
    }

    public static void set(Context context, String sql, Object[] args) {
        SQLiteHelper helper = null;
        SQLiteDatabase db = null;
        try {
            helper = createHelper(context);
            // getReadableDatabase normally returns the same writable database as
            // getWritableDatabase, which is what lets execSQL write here.
            db = helper.getReadableDatabase();
            // 执行SQL
            db.execSQL(sql, args);
        } catch (Exception e) {
            Log.e("SqlUtils", e.getMessage(), e);
            // This rethrow compiles without a throws clause because the try block can only throw
            // unchecked exceptions.
            throw e;
        } finally {
            if (db != null) db.close();
            if (helper != null) helper.close();
        }
    }

    /**
     * Runs one statement once per argument row inside a single transaction. If any row fails,
     * setTransactionSuccessful is skipped and endTransaction rolls back every row. An empty list
     * commits nothing.
     */
    public static void set(Context context, String sql, List<Object[]> list) {
        SQLiteHelper helper = null;
        SQLiteDatabase db = null;
        try {
            helper = createHelper(context);
            db = helper.getReadableDatabase();
            db.beginTransaction();
            // 执行SQL
            for (Object[] args : list) db.execSQL(sql, args);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("SqlUtils", e.getMessage(), e);
            throw e;
        } finally {
            if (db != null) {
                // endTransaction must run before close; it commits only if
                // setTransactionSuccessful was reached.
                db.endTransaction();
                db.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
    }

    /**
     * Each key is a SQL statement and its value holds the argument rows for it, all in one
     * transaction. Statements under different keys run in the map's own key order, so a caller
     * needing a fixed sequence must pass an ordered map. A null row list raises an exception and
     * rolls everything back.
     */
    public static void set(Context context, Map<String, List<Object[]>> map) {
        SQLiteHelper helper = null;
        SQLiteDatabase db = null;
        try {
            helper = createHelper(context);
            db = helper.getReadableDatabase();
            db.beginTransaction();
            // 执行SQL
            for(String sql : map.keySet()) {
                List<Object[]> list = map.get(sql);
                for (Object[] args : list) db.execSQL(sql, args);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("SqlUtils", e.getMessage(), e);
            throw e;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            if (helper != null) {
                helper.close();
            }
        }
    }

    /**
     * Column names are read once before the rows. Each row then becomes a map; for example,
     * "select id,name from User" might give [{id="1", name="a"}]. getString turns numbers into
     * text and SQL NULL into null, and duplicate column names keep the last value. No rows gives
     * an empty list.
     */
    public static List<Map<String, String>> list(Context context, String sql, String[] args) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteHelper helper = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            helper = createHelper(context);
            db = helper.getReadableDatabase();
            // 执行SQL
            cursor = db.rawQuery(sql, args);
            // 获取所有字段
            int count = cursor.getColumnCount();
            String[] names = new String[count];
            for (int i = 0; i < count; i++) names[i] = cursor.getColumnName(i);
            // 获取所有记录
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < count; i++) {
                    map.put(names[i], cursor.getString(i));
                }
                list.add(map);
            }
        } catch (Exception e) {
            Log.e("SqlUtils", e.getMessage(), e);
            throw e;
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
            if (helper != null) helper.close();
        }
        return list;
    }

    public static Map<String, String> get(Context context, String sql, String[] args) {
        Map<String, String> map = null;
        SQLiteHelper helper = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            helper = createHelper(context);
            db = helper.getReadableDatabase();
            // 执行SQL
            cursor = db.rawQuery(sql, args);
            // On a fresh cursor, moveToNext moves to the first row. Only that row is copied, and
            // the method returns null when the query matches nothing.
            if (cursor.moveToNext()) {
                // 获取所有字段
                int count = cursor.getColumnCount();
                String[] names = new String[count];
                for (int i = 0; i < count; i++) names[i] = cursor.getColumnName(i);
                // 获取记录
                map = new HashMap<String, String>();
                for (int i = 0; i < count; i++) map.put(names[i], cursor.getString(i));
            }
        } catch (Exception e) {
            Log.e("SqlUtils", e.getMessage(), e);
            throw e;
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
            if (helper != null) helper.close();
        }
        return map;
    }

}
