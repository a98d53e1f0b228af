/*
 * Defines the local SQLite schema as one semicolon-joined script and applies it when the database
 * file is created or its version changes. onCreate runs createTables, which splits the script on
 * ';' and executes the pieces in order. onUpgrade, when the versions differ, first drops every
 * table it finds in sqlite_master whose name does not start with 'android', then rebuilds from the
 * same script, so stored rows do not survive an upgrade. Errors on both paths are logged and not
 * rethrown.
 */
package com.b569648152.nwz.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Statements run in the order written, so TblsID is created before its inserts. Every table
     * except TblsID and LastID gets one TblsID row with id 1, and LastID starts empty. Because
     * createTables splits on every ';', no statement may contain a semicolon inside a string
     * literal.
     */
    private final String createSql =
            "create table User(id integer primary key,name text,phone text,sex text,birthday text,cardNo text,headIcon text,userId integer,doctorId integer,areaId integer,groupId integer,groupName text,memNum integer,height integer,weight integer,stepsGoal integer,bandAddress text,scaleAddress text,bpmAddress text,bgmAddress text,fetalAddress text,expectDate text,healthLevel text,remainTimes integer,remainDays integer,expireDate text,deviceState text,deviceSn text,needSms integer,needMsg integer,sync integer,address text);" +
            "create table Device(id integer primary key,userId integer,name text,address text,sync integer);" +
            "create table Warn(id integer primary key,userId integer,username text,doctorId integer,recordId integer,remark text,datetime text,result text,type text,inputtime text,issend text,standvalue text,mobile text,birthday text,optype integer);" +
            "create table Area(id integer primary key,areaId integer,areaname text,doctorId integer,sync integer);" +
            "create table Info(id integer primary key,name text,doctorId integer,typename text,memcount integer,sync integer);" +
            "create table Week(id integer primary key,name text,doctorId integer,weekday text,weeknum integer,sync integer);" +
            "create table Activity(id integer primary key,userId integer,deviceId integer,battery integer,goal integer,steps integer,calories integer,distance integer,duration integer,type integer,desc text,beginTime text,endTime text,sync integer,recordId integer);" +
            "create table Scale(id integer primary key,userId integer,deviceId integer,height integer,weight integer,bmi integer,result integer,resultDesc text,time text,sync integer,recordId integer);" +
            "create table HeartRate(id integer primary key,userId integer,deviceId integer,hr integer,result integer,resultDesc text,time text,sync integer,recordId integer);" +
            "create table Temp(id integer primary key,userId integer,deviceId integer,temp integer,result integer,resultDesc text,time text,sync integer,recordId integer);" +
            "create table SpO2(id integer primary key,userId integer,deviceId integer,spo2 integer,spo2Desc text,pr integer,prDesc text,pi integer,mode integer,modeDesc text,time text,sync integer,recordId integer);" +
            "create table SpO2Wave(id integer primary key,spo2Id integer,data integer,flag integer);" +
            "create table Glu(id integer primary key,userId integer,deviceId integer,type integer,typeDesc text,glu integer,result integer,resultDesc text,time text,sync integer,recordId integer);" +
            "create table Urine(id integer primary key,userId integer,deviceId integer,leu integer,nit integer,ubg integer,pro integer,ph integer,bld integer,sg integer,ket integer,bil integer,glu integer,vc integer,time text,sync integer,recordId integer);" +
            "create table Ecg(id integer primary key,userId integer,deviceId integer,beginTime text,endTime text,result integer,resultDesc text,hr integer,sync integer,recordId integer);" +
            "create table EcgWave(id integer primary key,ecgId integer,frameNum integer,data integer,flag integer);" +
            "create table Nib(id integer primary key,userId integer,deviceId integer,beginTime text,endTime text,hr integer,hrDesc text,pulse integer,map integer,sys integer,dia integer,grade integer,gradeDesc text,drugDesc text,sync integer,recordId integer);" +
            "create table NibWave(id integer primary key,nibId integer,data integer,flag integer);" +
            "create table Fetal(id integer primary key,userId integer,deviceId integer,battery integer,fhrAvg integer,fhr text,tocoAvg integer,toco text,fmCnt integer,fm text,duration integer,audio text,desc text,beginTime text,endTime text,advice text,adviceTime text,doctor text,hospital text,sync integer,recordId integer);" +
            "create table Msg(id integer primary key,docId integer,memId integer,userId integer,parentId integer,title text,message text,images text,stat integer,docStat integer,time text,sync integer,recordId integer,star integer);" +
            "create table Read(id integer primary key,newid integer,subject text,inputtime text,viewnum integer,sync integer,image text,content text);" +
            "create table Feedback(id integer primary key,userId integer,message text,time text,sync integer,recordId integer);" +
            "create table LastData(id integer primary key,userId integer,type text,typeName text,level integer,levelName text,value text,desc text,time text);" +
            "create table TblsID(name text primary key,id integer);" +
            "create table LastID(name text primary key,userId integer,recordId integer);" +
            "insert into TblsID(name,id) values('User',1);" +
            "insert into TblsID(name,id) values('Device',1);" +
            "insert into TblsID(name,id) values('Warn',1);" +
            "insert into TblsID(name,id) values('Area',1);" +
            "insert into TblsID(name,id) values('Info',1);" +
            "insert into TblsID(name,id) values('Week',1);" +
            "insert into TblsID(name,id) values('Activity',1);" +
            "insert into TblsID(name,id) values('Scale',1);" +
            "insert into TblsID(name,id) values('HeartRate',1);" +
            "insert into TblsID(name,id) values('Temp',1);" +
            "insert into TblsID(name,id) values('SpO2',1);" +
            "insert into TblsID(name,id) values('SpO2Wave',1);" +
            "insert into TblsID(name,id) values('Glu',1);" +
            "insert into TblsID(name,id) values('Urine',1);" +
            "insert into TblsID(name,id) values('Ecg',1);" +
            "insert into TblsID(name,id) values('EcgWave',1);" +
            "insert into TblsID(name,id) values('Nib',1);" +
            "insert into TblsID(name,id) values('NibWave',1);" +
            "insert into TblsID(name,id) values('Fetal',1);" +
            "insert into TblsID(name,id) values('Msg',1);" +
            "insert into TblsID(name,id) values('Read',1);" +
            "insert into TblsID(name,id) values('Feedback',1);" +
            "insert into TblsID(name,id) values('LastData',1)";

    /**
     * SqlUtils passes a full file path as name, so the database lives at that path rather than the
     * default database folder. A version higher than the one stored in the file makes
     * SQLiteOpenHelper call onUpgrade.
     */
    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If a statement fails, the exception is logged and not rethrown, so the statements after
        // it in the script never run while the open still goes ahead.
        try {
            createTables(db);
        } catch (Exception e) {
            Log.e("SQLiteHelper", e.getMessage(), e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion != oldVersion) {
            try {
                // Dropping must come first because the create statements have no "if not exists"
                // and would fail on tables that already exist.
                dropTables(db);
                createTables(db);
            } catch (Exception e) {
                Log.e("SQLiteHelper", e.getMessage(), e);
            }
        }
    }

    private void createTables(SQLiteDatabase db) {
        // For example, "create table A(x);create table B(y)" becomes two strings executed in turn.
        // Java's split drops trailing empty pieces, so a final ';' would not add an empty
        // statement.
        String[] sqlAll = createSql.split(";");
        if (sqlAll.length > 0) {
            for (int i = 0; i < sqlAll.length; i++) {
                db.execSQL(sqlAll[i]);
            }
        }
    }

    /**
     * Table names are collected into one comma-joined string and split again. This works only
     * because the names created here contain no commas. For example, User and Device give
     * "User,Device", which becomes two drop statements.
     */
    private void dropTables(SQLiteDatabase db) {
        // 获取所有表名
        StringBuilder allTables = new StringBuilder();
        // Binding "table" to the ? restricts the rows to tables, excluding indexes and views. The
        // 'android%' filter keeps android_metadata, which SQLiteOpenHelper maintains itself.
        Cursor cursor = db.rawQuery("select name from sqlite_master where type=? and name not like 'android%'",
                new String[]{"table"});
        while (cursor.moveToNext()) {
            if (allTables.length() > 0) allTables.append(",");
            allTables.append(cursor.getString(0));
        }
        cursor.close();
        // 删除所有表
        if (allTables.length() <= 0) return;
        String[] tables = allTables.toString().split(",");
        if (tables.length > 0) {
            for (int i = 0; i < tables.length; i++) {
                db.execSQL("drop table " + tables[i] + ";");
            }
        }
    }

}
