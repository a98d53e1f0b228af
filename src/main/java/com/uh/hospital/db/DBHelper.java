/*
 * Creates and migrates the app's local SQLite database through one lazily built helper, obtained
 * with the synchronized getInstance. A fresh install gets all six tables from onCreate at schema
 * version 4. An older file gets only the missing columns from onUpgrade, which steps up from
 * whatever version the file stored.
 */
package com.uh.hospital.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uh.hospital.util.DebugLog;

/**
 * DBHelper - 数据库帮助类
 */
public class DBHelper extends SQLiteOpenHelper
{
    private static final String TAG = DBHelper.class.getSimpleName();

    /**
     * Built on the first getInstance call and then kept. The Context from that first call is the
     * one handed to SQLiteOpenHelper, and contexts passed later are ignored.
     */
    private static DBHelper instance;

    /**
     * Raising the version passed below makes existing installs run onUpgrade, so each bump needs a
     * matching step there as well as in onCreate.
     */
    private DBHelper(Context context)
    {
        // 数据库名字与数据库版本
        super(context, "fsh.db", null, 4);
    }

    public static synchronized DBHelper getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DBHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // SQLiteOpenHelper calls onCreate only when the file has no schema version yet, so this
        // normally logs 0.
        int ver = db.getVersion();
        DebugLog.debug(TAG, "onCreate from version " + ver);
        db.execSQL("CREATE TABLE IF NOT EXISTS Doctor (id INTEGER PRIMARY KEY AUTOINCREMENT,doctorId INTEGER, state INTEGER,time varchar(100))");
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, userId varchar(100), time varchar(100), value varchar(100))");
        db.execSQL("CREATE TABLE IF NOT EXISTS workrank(doctorname varchar(100),workdate varchar(100),availablecount INTEGER,ordercount INTEGER)");

        // These three tables use plain CREATE TABLE, without IF NOT EXISTS, so running onCreate
        // against a file that already holds them throws.
        db.execSQL("CREATE TABLE [contacts] (" + "[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "[fromuserid] NVARCHAR," + "[id] NVARCHAR, [sn1] NVARCHAR," + "[fromuser] NVARCHAR, "
                + "[headimg] NVARCHAR, [stars] INTEGER, " + "[createdate] NVARCHAR, [state] INTEGER,"
                + "[touserid] NVARCHAR," + "[touser] NVARCHAR," + "[type] INTEGER," + "[time] NVARCHAR);");
        db.execSQL("CREATE TABLE [im_msg_his] (" + "[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "[content] NVARCHAR," + "[touserid] NVARCHAR," + "[img_head] NVARCHAR, " + "[touser] NVARCHAR,"
                + "[name] NVARCHAR," + "[msg_from] NVARCHAR, " + "[fromuserid] NVARCHAR," + "[msg_to] NVARCHAR, "
                + "[msg_time] TEXT, " + "[msg_type] INTEGER," + "[is_send] INTEGER, " + "[extend] TEXT);");
        db.execSQL("CREATE TABLE [im_notice] " + " ([_id] INTEGER NOT NULL "
                + " PRIMARY KEY AUTOINCREMENT, [type] INTEGER, " + "[title] NVARCHAR, [content] NVARCHAR, "
                + "[notice_from] NVARCHAR, [notice_to] NVARCHAR, " + "[notice_time] TEXT, " + "[status] INTEGER" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The checks are independent ifs, not else-if. A file at version 2 runs both the version 3
        // and the version 4 step, and a file at version 3 runs only the version 4 step.
        if (oldVersion < 3)
        {
            db.execSQL("ALTER TABLE SearchHistory ADD COLUMN " + DbConst.TableSearchHistory.COLUMN_USER_ID
                + " varchar(100)");
            db.execSQL("ALTER TABLE SearchHistory ADD COLUMN " + DbConst.TableSearchHistory.COLUMN_CURRENT_TIME
                + " varchar(100)");
        }

        if (oldVersion < 4)
        {
            db.execSQL("alter table im_msg_his add column extend text");
        }

        DebugLog.debug(TAG, "onUpgrade success from " + oldVersion + " to " + newVersion);
    }
}
