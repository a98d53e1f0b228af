/*
 * Stores measurements, users, devices, messages, articles and warnings in local SQL tables through
 * SqlUtils, and exchanges them with a remote service through HttpUtil. Each entity has select and
 * insert texts, a FromMap method that turns a row map into an entity, and a set method that
 * usually skips duplicates, takes a local id from the TblsID counters and inserts. Upload methods
 * build form pairs from a stored row and go through uploadRecordWithFile, whose callback writes
 * sync 2 and the server recordid onto that row. Download methods feed each JSON list item through
 * the same set methods and keep a record-id marker per table and user in LastID.
 */
package com.b569648152.nwz.util;

import android.content.Context;
import android.util.Log;

import com.b569648152.nwz.entity.Area;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.BandHeartRate;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.EcgWave;
import com.b569648152.nwz.entity.Feedback;
import com.b569648152.nwz.entity.Fetal;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Info;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.entity.LastData;
import com.b569648152.nwz.entity.Msg;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.NibWave;
import com.b569648152.nwz.entity.Read;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.SpO2Wave;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.entity.Warn;
import com.b569648152.nwz.entity.Week;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state. The String fields below are SQL texts that are used as they are or
 * extended with where clauses, and every method that touches the database or the network takes the
 * Context it passes on to SqlUtils or HttpUtil.
 */
public final class JkzmDBHelper {
	
	// ----------------SpO2表sql语句及操作---------------

	private static String spo2SelectSql = "select id,userId,deviceId,spo2,spo2Desc,pr,prDesc,pi,mode,modeDesc,time,sync,recordId from SpO2";
	/**
	 * Every insert text in this class puts id as its last column. Each set method therefore fills
	 * its argument array with the other values in column order and appends the allocated id at the
	 * end. A new column needs a placeholder and an array element at the same position, or every
	 * later value binds to the wrong column.
	 */
	private static String spo2InsertSql = "insert into SpO2(userId,deviceId,spo2,spo2Desc,pr,prDesc,pi,mode,modeDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Waves are read by the parent's local id, which setSpO2 writes into spo2Id, not by the
	 * parent's server recordId. A parent re-inserted under a new local id would not find the old
	 * wave rows.
	 */
	private static String spo2WaveSelectSql = "select id,spo2Id,data,flag from SpO2Wave where spo2Id = ?";
	private static String spo2WaveInsertSql = "insert into SpO2Wave(spo2Id,data,flag,id) values(?,?,?,?)";
	
	// ----------------心电表sql语句及操作---------------

	private static String ecgSelectSql = "select id,userId,deviceId,beginTime,endTime,result,resultDesc,hr,sync,recordId from Ecg";
	private static String ecgInsertSql = "insert into Ecg(userId,deviceId,beginTime,endTime,result,resultDesc,hr,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * ECG wave rows keep a frameNum beside each sample. The select has no order by clause, so
	 * getEcgById receives the rows in whatever order SqlUtils returns them.
	 */
	private static String ecgWaveSelectSql = "select id,ecgId,frameNum,data,flag from EcgWave where ecgId = ?";
	private static String ecgWaveInsertSql = "insert into EcgWave(ecgId,frameNum,data,flag,id) values(?,?,?,?,?)";
	
	// ----------------血压表sql语句及操作---------------

	private static String nibSelectSql = "select id,userId,deviceId,beginTime,endTime,hr,hrDesc,pulse,map,sys,dia,grade,gradeDesc,drugDesc,sync,recordId from Nib";
	private static String nibInsertSql = "insert into Nib(userId,deviceId,beginTime,endTime,hr,hrDesc,pulse,map,sys,dia,grade,gradeDesc,drugDesc,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static String nibWaveSelectSql = "select id,nibId,data,flag from NibWave where nibId = ?";
	private static String nibWaveInsertSql = "insert into NibWave(nibId,data,flag,id) values(?,?,?,?)";
	
	// ----------------胎心表sql语句及操作---------------

	private static String fetalSelectSql = "select id,userId,deviceId,battery,fhrAvg,fhr,tocoAvg,toco,fmCnt,fm,duration,audio,desc,desc,beginTime,endTime,advice,adviceTime,doctor,hospital,sync,recordId from Fetal";
	private static String fetalInsertSql = "insert into Fetal(userId,deviceId,battery,fhrAvg,fhr,tocoAvg,toco,fmCnt,fm,duration,audio,desc,beginTime,endTime,advice,adviceTime,doctor,hospital,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The fetal insert and update bind the same values in the same order, with id last in both: as
	 * a column in the insert and in the where clause of the update. This is why setFetal builds a
	 * single argument array and only switches the SQL text.
	 */
	private static String fetalUpdateSql = "update Fetal set userId=?,deviceId=?,battery=?,fhrAvg=?,fhr=?,tocoAvg=?,toco=?,fmCnt=?,fm=?,duration=?,audio=?,desc=?,beginTime=?,endTime=?,advice=?,adviceTime=?,doctor=?,hospital=?,sync=?,recordId=? where id=?";
	
	// ----------------消息表sql语句及操作---------------

	private static String msgSelectSql = "select id,docId,memId,userId,parentId,title,message,images,stat,docStat,time,sync,recordId,star from Msg";
	private static String msgInsertSql = "insert into Msg(docId,memId,userId,parentId,title,message,images,stat,docStat,time,sync,recordId,star,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	
	// 养生文章表sql语句及操作
	private static String readSelectSql = "select id,newid,subject,inputtime,viewnum,sync,image,content from Read";
	private static String readInsertSql = "insert into Read(newid,subject,inputtime,viewnum,sync,image,content,id) values(?,?,?,?,?,?,?,?)";
	
	// ----------------反馈表sql语句及操作---------------

	private static String feedbackSelectSql = "select id,userId,message,time,sync,recordId from Feedback";
	private static String feedbackInsertSql = "insert into Feedback(userId,message,time,sync,recordId,id) values(?,?,?,?,?,?)";
	
	// ----------------上次参数表sql语句及操作---------------

	private static String lastDataSelectSql = "select id,userId,type,typeName,level,levelName,value,desc,time from LastData";
	private static String lastDataInsertSql = "insert into LastData(userId,type,typeName,level,levelName,value,desc,time,id) values(?,?,?,?,?,?,?,?,?)";
	
	// ----------------用户表sql语句及操作---------------

	private static String userSelectSql = "select id,name,phone,sex,birthday,cardNo,headIcon,userId,doctorId,areaId,groupId,groupName,memNum,height,weight,stepsGoal,bandAddress,scaleAddress,bpmAddress,bgmAddress,fetalAddress,expectDate,healthLevel,remainTimes,remainDays,expireDate,deviceState,deviceSn,needSms,needMsg,sync,address from User";
	private static String userInsertSql = "insert into User(name,phone,sex,birthday,cardNo,headIcon,userId,doctorId,areaId,groupId,groupName,memNum,height,weight,stepsGoal,bandAddress,scaleAddress,bpmAddress,bgmAddress,fetalAddress,expectDate,healthLevel,remainTimes,remainDays,expireDate,deviceState,deviceSn,needSms,needMsg,sync,address,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * getUserById and the user finders all read through userSelectSql, so userFromMap can parse
	 * every column it names. As with the fetal pair, insert and update here take the same 32
	 * values with id last, which lets setUser swap the SQL text without rebuilding the array.
	 */
	private static String userUpdateSql = "update User set name=?,phone=?,sex=?,birthday=?,cardNo=?,headIcon=?,userId=?,doctorId=?,areaId=?,groupId=?,groupName=?,memNum=?,height=?,weight=?,stepsGoal=?,bandAddress=?,scaleAddress=?,bpmAddress=?,bgmAddress=?,fetalAddress=?,expectDate=?,healthLevel=?,remainTimes=?,remainDays=?,expireDate=?,deviceState=?,deviceSn=?,needSms=?,needMsg=?,sync=?,address=? where id=?";
	
	// ----------------设备表sql语句及操作---------------

	private static String deviceSelectSql = "select id,userId,name,address,sync from Device";
	private static String deviceInsertSql = "insert into Device(userId,name,address,sync,id) values(?,?,?,?,?)";
	/**
	 * setDevice relies on the insert and the update sharing this column order, with id last in
	 * both.
	 */
	private static String deviceUpdateSql = "update Device set userId=?,name=?,address=?,sync=? where id=?";
	
	// ----------------分组表sql语句及操作---------------

	private static String infoSelectSql = "select id,name,doctorId,typename,memcount,sync from Info";
	private static String infoInsertSql = "insert into Info(name,doctorId,typename,memcount,sync,id) values(?,?,?,?,?,?)";
	
	// ----------------报警表sql语句及操作---------------

	private static String warnSelectSql = "select id,userId,username,doctorId,recordId,remark,datetime,result,type,inputtime,issend,standvalue,mobile,birthday,optype from Warn";
	/**
	 * mapToWarn stores the mobile column through setPhone, and setWarn writes getPhone back into
	 * the same column.
	 */
	private static String warnInsertSql = "insert into Warn(userId,username,doctorId,recordId,remark,datetime,result,type,inputtime,issend,standvalue,mobile,birthday,optype,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	// ----------------时间表sql语句及操作---------------

	private static String weekSelectSql = "select id,name,doctorId,weekday,weeknum,sync from Week";
	private static String weekInsertSql = "insert into Week(name,doctorId,weekday,weeknum,sync,id) values(?,?,?,?,?,?)";
	
	// ----------------区域表sql语句及操作---------------
	
	private static String areaSelectSql = "select id,areaId,areaname,doctorId,sync from Area";
	private static String areaInsertSql = "insert into Area(areaId,areaname,doctorId,sync,id) values(?,?,?,?,?)";
	
	// ----------------活动表sql语句及操作---------------

	private static String activitySelectSql = "select id,userId,deviceId,battery,goal,steps,calories,distance,duration,type,desc,beginTime,endTime,sync,recordId from Activity";
	private static String activityInsertSql = "insert into Activity(userId,deviceId,battery,goal,steps,calories,distance,duration,type,desc,beginTime,endTime,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	// ----------------体重表sql语句及操作---------------
	
	private static String scaleSelectSql = "select id,userId,deviceId,height,weight,bmi,result,resultDesc,time,sync,recordId from Scale";
	private static String scaleInsertSql = "insert into Scale(userId,deviceId,height,weight,bmi,result,resultDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?)";
	
	// ----------------心率表sql语句及操作---------------

	private static String heartRateSelectSql = "select id,userId,deviceId,hr,result,resultDesc,time,sync,recordId from HeartRate";
	private static String heartRateInsertSql = "insert into HeartRate(userId,deviceId,hr,result,resultDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?)";
	
	
	// ----------------体温表sql语句及操作---------------
	private static String tempSelectSql = "select id,userId,deviceId,temp,result,resultDesc,time,sync,recordId from Temp";
	private static String tempInsertSql = "insert into Temp(userId,deviceId,temp,result,resultDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?)";
	
	// ----------------血糖表sql语句及操作---------------
	private static String gluSelectSql = "select id,userId,deviceId,type,typeDesc,glu,result,resultDesc,time,sync,recordId from Glu";
	private static String gluInsertSql = "insert into Glu(userId,deviceId,type,typeDesc,glu,result,resultDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?)";
	
	// ----------------尿检表sql语句及操作---------------
	private static String urineSelectSql = "select id,userId,deviceId,leu,nit,ubg,pro,ph,bld,sg,ket,bil,glu,vc,time,sync,recordId from Urine";
	private static String urineInsertSql = "insert into Urine(userId,deviceId,leu,nit,ubg,pro,ph,bld,sg,ket,bil,glu,vc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	// ----------------通用函数---------------

	// 分配表中行的ID号
	private static int allocateTableId(Context ctx,String tableName, int maxId){
		// Hands out local row ids from a per-table counter kept in TblsID. It returns the stored
		// value and advances the counter by maxId, which reserves maxId consecutive ids. Example:
		// with a counter of 40 and maxId 3 it returns 40 and stores 43, so the caller may use 40,
		// 41 and 42. With no TblsID row for the name it returns 0 and writes nothing, so every
		// caller for that table would get id 0.
		int rt = 0;
		Map<String, String> map = SqlUtils.get(ctx, "select id from TblsID where name=?", new String[]{tableName});
		if (map != null){
			rt = Integer.parseInt(map.get("id"));
			// The counter is raised by the size of the block just handed out, so the next caller
			// starts right after it. The value returned is the first id of the block.
			SqlUtils.set(ctx, "update TblsID set id=? where name=?", new String[]{String.valueOf(rt + maxId), tableName});
		}
		return rt;
	}
	
	// 获取用户表当前的ID计数
	public static int getUserId(Context ctx){
		// Reads the User counter from TblsID without advancing it, unlike allocateTableId. Returns
		// 0 when that row is missing.
		int rt = 0;
		Map<String, String> map = SqlUtils.get(ctx, "select id from TblsID where name=?", new String[]{"User"});
		if (map != null){
			rt = Integer.parseInt(map.get("id"));
		}
		return rt;
	}
	
	// 获取LastID表中保存的recordId值
	public static int getRecordId(Context ctx,String tableName,int userId){
		// LastID rows are keyed by the table name with the user id appended, for example table
		// "Temp" and user 7 give the name "Temp7", and also by the userId column. Returns 0 when
		// no marker has been saved yet, and downloadData then sends 0 as lastid.
		int rt = 0;
		Map<String, String> map = SqlUtils.get(ctx, "select recordId from LastID where name=? and userId=?", 
				new String[]{tableName + userId, String.valueOf(userId)});
		if (map != null){
			rt = Integer.parseInt(map.get("recordId"));
		}
		return rt;
	}
	
	// 获取用户所有表的recordId值
	public static Hashtable<String, Integer> findRecordIds(Context ctx, int userId){
		// Rebuilds table names from the LastID keys by cutting off as many trailing characters as
		// the user id has digits, then lowercasing the rest. Example: user 12 and name "SpO212"
		// lose two characters and give "spo2". Returns an empty table, not null, when the user has
		// no markers.
		Hashtable<String, Integer> rt = new Hashtable<String, Integer>();
		List<Map<String, String>> list = SqlUtils.list(ctx, "select name,recordId from LastID where userId=?",
				new String[]{String.valueOf(userId)});
		if (list != null && list.size() > 0){
			for (Map<String, String> m : list) {
				String name = m.get("name");
				int len = String.valueOf(userId).length();
				rt.put(name.substring(0,name.length()-len).toLowerCase(), Integer.parseInt(m.get("recordId")));
			}
		}
		return rt;
	}
	
	// 利用recordId获取ID号
	private static int findIdByRecordId(Context ctx, int recordId, String tableName) {
		// A recordId of 0 or less skips the query and yields 0, so records without a server id are
		// never reported as existing and are always inserted by the set methods that call this.
		// The table name is concatenated into the SQL, so callers pass fixed names.
		int rt = 0;
		if (recordId > 0) {
			Map<String, String> map = SqlUtils.get(ctx, "select id from " + tableName + " where recordId=?", 
					new String[]{String.valueOf(recordId)});
			if (map != null) {
				rt = Integer.parseInt(map.get("id"));
			}
		}
		return rt;
	}
	
	// 利用name获取ID号
	private static int findIdByName(Context ctx, String name, String tableName) {
		// A null name gives 0 without a query. setWeek and setInfo treat any positive result as
		// meaning the row exists.
		int rt = 0;
		if (name != null) {
			Map<String, String> map = SqlUtils.get(ctx, "select id from "+tableName+" where name=?", 
					new String[]{name});
			if (map != null) {
				rt = Integer.parseInt(map.get("id"));
			}
		}
		return rt;
	}
	
	// 利用newid获取ID号
	private static int findIdByNewId(Context ctx, int newId, String tableName) {
		// newid is the article key that comes from the server. A value of 0 or less gives 0, which
		// setRead treats as a new article.
		int rt = 0;
		if (newId > 0) {
			Map<String, String> map = SqlUtils.get(ctx, "select id from "+tableName+" where newid=?", 
					new String[]{String.valueOf(newId)});
			if (map != null) {
				rt = Integer.parseInt(map.get("id"));
			}
		}
		return rt;
	}
	
	// 利用areaId和doctorId获取ID号
	private static int findAreaIdByAreaIdAndDoctor(Context ctx, int areaId,int doctorId, String tableName) {
		// Only areaId is checked for a positive value. doctorId is matched as given, so the same
		// areaId can be stored once for each doctor.
		int rt = 0;
		if (areaId > 0) {
			Map<String, String> map = SqlUtils.get(ctx,"select id from "+tableName+" where areaId=? and doctorId=?",
					new String[]{String.valueOf(areaId),String.valueOf(doctorId)});
			if (map != null) {
				rt = Integer.parseInt(map.get("id"));
			}
		}
		return rt;
	}
	
	// 利用recordId获取star值
	private static int getStarByRecordId(Context ctx, int recordId, String tableName) {
		// A result of 0 covers three cases: no row, a recordId of 0 or less, or a stored star of
		// 0. setMsg treats all three alike as not yet rated.
		int rt = 0;
		if (recordId > 0) {
			Map<String, String> map = SqlUtils.get(ctx, "select star from " + tableName + " where recordId=?",new String[] { String.valueOf(recordId) });
			if (map != null) {
				rt = Integer.parseInt(map.get("star"));
			}
		}
		return rt;
	}
	
	/**
	 * Matches rows by server recordId rather than by local id, so it changes every row that
	 * carries that recordId.
	 */
	private static void updateStarAndTime(Context ctx, String tableName,int star, String time, int recordId) {
		Object[] args = new Object[] { star, time, recordId };
		SqlUtils.set(ctx, "update " + tableName + " set star=?,time=? where recordId=?", args);
	}
	
	// 更新同步状态和记录ID
	private static void updateSyncAndRecordId(Context ctx,String tableName,int userId,int id,int sync,int recordId){
		// Writes sync and recordId onto the row with this local id. The measurement set methods
		// call it with sync 2 straight after inserting a row that came with a server recordId. The
		// upload callback calls it with the recordid that the server returns.
		Object[] args = new Object[]{sync,recordId,id};
		SqlUtils.set(ctx, "update "+tableName+" set sync=?,recordId=? where id=?", args);
	}
	
	// 更新同步状态和阅读数
	private static void updateSyncAndViewnum(Context ctx, String tableName,int sync, int viewnum, int newId) {
		// Matches rows by newid, the server key, so the local id allocated in setRead is not
		// needed here.
		Object[] args = new Object[]{sync,viewnum,newId};
		SqlUtils.set(ctx, "update "+tableName+" set sync=?,viewnum=? where newid=?", args);
	}

	// 更新发送状态和操作类型
	public static void setSync(Context ctx,String tableName, String issend,int optype,int recordId){
		// Matches warnings by server recordId. setWarn calls this with issend "1" and the incoming
		// optype.
		Object[] args = new Object[]{issend,optype,recordId};
		SqlUtils.set(ctx, "update "+tableName+" set issend=?,optype=? where recordId=?", args);
	}
	
	// 更新同步状态和区域名称
	private static void updateSyncAndAreaName(Context ctx, String tableName,int sync, String areaname, int areaId) {
		// Matches rows by areaId alone, so every Area row with that areaId is rewritten, whatever
		// its doctorId.
		Object[] args = new Object[]{sync,areaname,areaId};
		SqlUtils.set(ctx, "update "+tableName+" set sync=?,areaname=? where areaId=?", args);
	}

	// 同步用户
	public static void SyncUser(Context ctx, String tableName,String name, String phone, String sex,String cardNo, String birthday, int id) {
		// Updates five profile columns of the row with this local id. tableName is concatenated
		// into the SQL, so it must name a table that has all five columns.
		Object[] args = new Object[]{name,phone,sex,cardNo,birthday,id};
		SqlUtils.set(ctx, "update "+tableName+" set name=?,phone=?,sex=?,cardNo=?,birthday=? where id=?", args);
	}
	
	// 更新同步和总人员
	private static void updateSyncAndMemcount(Context ctx, String tableName,int sync, int memcount, String name) {
		// Matches groups by name. setInfo uses this to refresh memcount on a group that already
		// exists, and sets sync to 2 at the same time.
		Object[] args = new Object[]{sync,memcount,name};
		SqlUtils.set(ctx, "update "+tableName+" set sync=?,memcount=? where name=?", args);
	}
	
	// 更新同步和周数
	private static void updateSyncAndWeeknum(Context ctx,String tableName, int sync, int weeknum, String name) {
		// Follows the same pattern as the group update, for schedule rows keyed by name.
		Object[] args = new Object[]{sync,weeknum,name};
		SqlUtils.set(ctx, "update "+tableName+" set sync=?,weeknum=? where name=?", args);
	}
	
	// 保存最新的recordId到LastID表
	private static void saveLastRecordId(Context ctx, String tableName,int userId, int recordId) {
		// Inserts or updates the download marker. It counts the LastID rows for this
		// table-and-user key, inserts one row when there are none, and otherwise updates all of
		// them to the new recordId. The key is built the same way as in getRecordId, the table
		// name followed by the user id digits, so the two methods must stay in step.
		List<Map<String, String>> list = SqlUtils.list(ctx,
				"select recordId from LastID where name=? and userId=?", new String[]{
						tableName + userId, String.valueOf(userId) });
		int recordCnt = 0;
		if (list != null && list.size() > 0) {
			recordCnt = list.size();
		}
		String sql = "insert into LastID(recordId,name,userId) values(?,?,?)";
		if (recordCnt > 0) {
			sql = "update LastID set recordId=? where name=? and userId=?";
		}
		SqlUtils.set(ctx, sql, new Object[] { recordId,
				tableName + userId, userId });
	}
	
	// 根据同步状态查询ID值
	public static List<Integer> findIdsBySync(Context ctx, String tableName,int sync) {
		// Returns null, not an empty list, when no row has this sync value, so callers must check
		// for null before iterating.
		List<Integer> rt = null;
		List<Map<String, String>> list = SqlUtils.list(ctx, "select id from "+tableName+" where sync=?", 
				new String[] { String.valueOf(sync) });
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Integer>();
			for (Map<String, String> map : list) {
				rt.add(Integer.parseInt(map.get("id")));
			}
		}
		return rt;
	}
	
	// 上传记录（可带文件），成功后更新本地同步状态和记录ID
	private static void uploadRecordWithFile(final Context ctx,
			final String tableName, final int userId, final String url,
			final int id, List<NameValuePair> nvps, String fileField,
			String fileName, final HttpUtilListener l) {
		// Sends one stored row to the server and reconciles the local copy with the reply. A null
		// nvps list does nothing, not even a callback. Success needs a non-empty body whose
		// "success" is true; its "recordid" is then written with sync 2 onto local row id before
		// l.onFinish receives the raw body. Every other outcome ends in l.onError, whose message
		// carries the url and a fixed failure text, with an alert shown when url is non-empty.
		if (nvps != null) {
			HttpUtilListener h = new HttpUtilListener(){
				@Override
				public void onFinish(String rst) {
					try {
						boolean success = false;
						// json stays null for an empty body, which falls through to the failure
						// branch without any parsing.
						JSONObject json = null;
						if (!Utils.isEmpty(rst)){
							json = new JSONObject(rst);
							success = json.getBoolean("success");
						}
						if (success && json != null){
							// A reply with success true but no recordid throws JSONException here.
							// The row then keeps its old sync, and the caller gets onError instead
							// of onFinish.
							int recordId = json.getInt("recordid");
							updateSyncAndRecordId(ctx, tableName, userId, id, 2, recordId);
							if (l!=null){
								l.onFinish(rst);
							}
						}else{
							// A reply whose error_msg says the data is a duplicate deletes the
							// local row for this user and id, so that row no longer matches
							// findIdsBySync on later passes. A failure reply without error_msg
							// throws JSONException from getString and is reported by the catch
							// below instead.
							if(json != null && json.getString("error_msg").equals("数据重复")){
								String sql = "delete from "+tableName+" where userId=? and id=?";
								Object[] args = new Object[]{userId, id};
								SqlUtils.set(ctx, sql, args);
							}
							
							Log.d("JkzmDBHelper", "服务端数据：" + rst);
							if (!Utils.isEmpty(url)){
								Utils.alert(ctx, "提示", url + "失败");
							}
							if (l!=null){
								l.onError(new Exception(url + "失败"));
							}
						}
					} catch (JSONException e) {
						// Parse failures are reported the same way as server failures. The inner
						// catch keeps an exception thrown by the alert or by the caller's listener
						// from escaping the callback.
						try {
							Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
							if (!Utils.isEmpty(url)){
								Utils.alert(ctx, "提示", url + "失败");
							}
							if (l!=null){
								l.onError(new Exception(url + "失败"));
							}
						}catch(Exception ex){
							Log.e("JkzmDBHelper.uploadInfo", ex.getMessage(), ex);
						}
					}
				}
				@Override
				public void onError(Exception e) {
					try {
						Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
						// Unlike onFinish, this path skips the alert when Utils.isConnectError
						// accepts the exception, but the listener still receives onError.
						if (!Utils.isConnectError(e) && !Utils.isEmpty(url)){
							Utils.alert(ctx, "提示", url + "失败");
						}
						if (l!=null){
							l.onError(new Exception(url + "失败"));
						}
					}catch(Exception ex){
						Log.e("JkzmDBHelper.uploadInfo", ex.getMessage(), ex);
					}
				}
			};
			// An empty field name or an empty file name selects a plain form post. Only when both
			// are present is the file sent through doUpload under fileField.
			if (Utils.isEmpty(fileField) || Utils.isEmpty(fileName)){
				HttpUtil.doPost(ctx, url, "", nvps, h);
			}else{
				HttpUtil.doUpload(ctx, url, "", nvps, fileField, fileName, h);
			}
		}
	}
	
	/**
	 * Passes every argument through unchanged. The fetal and message uploads call it when they
	 * send a file.
	 */
	private static void uploadRecordWithFileAndCallback(final Context ctx,
			final String tableName, final int userId, final String url,
			final int id, List<NameValuePair> nvps, String fileField,
			String fileName, final HttpUtilListener l) {
		uploadRecordWithFile(ctx, tableName, userId, url, id, nvps, fileField, fileName, l);
	}
	
	// 上传不带文件的记录
	private static void uploadRecord(final Context ctx, final String tableName,
			final int userId, final String url, final int id,
			List<NameValuePair> nvps, final HttpUtilListener l) {
		// Empty field and file names make uploadRecordWithFile choose HttpUtil.doPost.
		uploadRecordWithFile(ctx, tableName, userId, url, id, nvps, "", "", l);
	}
	
	/**
	 * Returns null for a null row. Integer.parseInt is applied to every numeric column, so a null
	 * or non-integer value in any of them throws NumberFormatException instead of producing a
	 * partial user.
	 */
	private static JkzmUser userFromMap(Map<String, String> m) {
		JkzmUser rt = null;
		if (m != null) {
			rt = new JkzmUser();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setName(m.get("name"));
			rt.setPhone(m.get("phone"));
			rt.setSex(m.get("sex"));
			rt.setBirthday(m.get("birthday"));
			rt.setCardNo(m.get("cardNo"));
			rt.setHeadIcon(m.get("headIcon"));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDoctorId(Integer.parseInt(m.get("doctorId")));
			rt.setAreaId(Integer.parseInt(m.get("areaId")));
			rt.setGroupId(Integer.parseInt(m.get("groupId")));
			rt.setGroupName(m.get("groupName"));
			rt.setMemNum(Integer.parseInt(m.get("memNum")));
			rt.setHeight(Integer.parseInt(m.get("height")));
			rt.setWeight(Integer.parseInt(m.get("weight")));
			rt.setStepsGoal(Integer.parseInt(m.get("stepsGoal")));
			rt.setBandAddress(m.get("bandAddress"));
			rt.setScaleAddress(m.get("scaleAddress"));
			rt.setBpmAddress(m.get("bpmAddress"));
			rt.setBgmAddress(m.get("bgmAddress"));
			rt.setFetalAddress(m.get("fetalAddress"));
			rt.setExpectDate(m.get("expectDate"));
			rt.setHealthLevel(m.get("healthLevel"));
			rt.setRemainTimes(Integer.parseInt(m.get("remainTimes")));
			rt.setRemainDays(Integer.parseInt(m.get("remainDays")));
			rt.setExpireDate(m.get("expireDate"));
			rt.setDeviceState(m.get("deviceState"));
			rt.setDeviceSn(m.get("deviceSn"));
			rt.setNeedSms(Integer.parseInt(m.get("needSms")));
			rt.setNeedMsg(Integer.parseInt(m.get("needMsg")));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setAddress(m.get("address"));
		}
		return rt;
	}
	
	// 根据ID获取用户信息
	public static JkzmUser getUserById(Context ctx, int id) {
		// Returns null when no row has this local id, which lets setUser tell an insert from an
		// update.
		Map<String, String> m = SqlUtils.get(ctx, userSelectSql + " where id = ?",
				new String[] { String.valueOf(id) });
		return userFromMap(m);
	}
	
	// 保存用户，已存在则更新，空的设备地址保留原值
	public static void setUser(Context ctx, JkzmUser u) {
		// Inserts or updates keyed on the caller's local id. A user already stored under that id
		// is updated; otherwise a row is inserted with that id exactly as given, with no call to
		// allocateTableId.
		JkzmUser o = getUserById(ctx, u.getId());
		String sql = userInsertSql;
		// Holds 31 column values plus the id for the final placeholder, in the column order shared
		// by userInsertSql and userUpdateSql.
		Object[] args = new Object[32];
		args[0] = u.getName();
		args[1] = u.getPhone();
		args[2] = u.getSex();
		args[3] = u.getBirthday();
		args[4] = u.getCardNo();
		args[5] = u.getHeadIcon();
		args[6] = u.getUserId();
		args[7] = u.getDoctorId();
		args[8] = u.getAreaId();
		args[9] = u.getGroupId();
		args[10] = u.getGroupName();
		args[11] = u.getMemNum();
		args[12] = u.getHeight();
		args[13] = u.getWeight();
		args[14] = u.getStepsGoal();
		String bandAddress = u.getBandAddress();
		String scaleAddress = u.getScaleAddress();
		String bpmAddress = u.getBpmAddress();
		String bgmAddress = u.getBgmAddress();
		String fetalAddress = u.getFetalAddress();
		args[15] = bandAddress;
		args[16] = scaleAddress;
		args[17] = bpmAddress;
		args[18] = bgmAddress;
		args[19] = fetalAddress;
		args[20] = u.getExpectDate();
		args[21] = u.getHealthLevel();
		args[22] = u.getRemainTimes();
		args[23] = u.getRemainDays();
		args[24] = u.getExpireDate();
		args[25] = u.getDeviceState();
		args[26] = u.getDeviceSn();
		args[27] = u.getNeedSms();
		args[28] = u.getNeedMsg();
		args[29] = u.getSync();
		args[30] = u.getAddress();
		args[31] = u.getId();
		// On update, each of the five device addresses keeps its stored value when the incoming
		// one is empty and the stored one is not. Example: a stored bandAddress "A1" with an
		// incoming "" writes "A1"; an incoming "B2" always wins; when both are empty, the incoming
		// value is written. Inserts take every address as given.
		if (o != null) {
			sql = userUpdateSql;
			String oldVal = o.getBandAddress();
			if (!Utils.isEmpty(oldVal) && Utils.isEmpty(bandAddress)) {
				args[15] = oldVal;
			}
			oldVal = o.getScaleAddress();
			if (!Utils.isEmpty(oldVal) && Utils.isEmpty(scaleAddress)) {
				args[16] = oldVal;
			}
			oldVal = o.getBpmAddress();
			if (!Utils.isEmpty(oldVal) && Utils.isEmpty(bpmAddress)) {
				args[17] = oldVal;
			}
			oldVal = o.getBgmAddress();
			if (!Utils.isEmpty(oldVal) && Utils.isEmpty(bgmAddress)) {
				args[18] = oldVal;
			}
			oldVal = o.getFetalAddress();
			if (!Utils.isEmpty(oldVal) && Utils.isEmpty(fetalAddress)) {
				args[19] = oldVal;
			}
		}
		SqlUtils.set(ctx, sql, args);
	}

	// 根据userId（可同时匹配id号）查找所有该用户
	public static List<JkzmUser> findUsersByUserId(Context ctx, int tokenId, boolean hasUserId) {
		// tokenId matches the userId column. With hasUserId it also matches the local id, binding
		// the same value twice. Returns null, not an empty list, when no row matches.
		List<JkzmUser> rt = null;
		String where = " where userId=?";
		String[] args = new String[] { String.valueOf(tokenId) };
		if (hasUserId) {
			where = where + " or id=?";
			args = new String[] { String.valueOf(tokenId), String.valueOf(tokenId) };
		}
		List<Map<String, String>> list = SqlUtils.list(ctx, userSelectSql + where, args);
		if (list != null && list.size() > 0) {
			rt = new ArrayList<JkzmUser>();
			for (Map<String, String> m : list) {
				JkzmUser t = userFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
		}
		return rt;
	}
	
	// 获得指定名字的成员列表
	public static List<JkzmUser> findUsersByUserName(Context ctx, int doctorId, String name) {
		// Results are always limited to one doctor. A non-empty name adds a substring match, so
		// "an" matches any name containing it, and the result is sorted by name. Returns null when
		// nothing matches.
		List<JkzmUser> rt = null;
		String where = " where doctorId=?";
		String[] args = new String[] { String.valueOf(doctorId) };
		if (!Utils.isEmpty(name)){
			where = where + " and name like ?";
			args = new String[] { String.valueOf(doctorId), "%" + name + "%" };
		}
		where = where + " order by name";
		List<Map<String, String>> list = SqlUtils.list(ctx, userSelectSql + where, args);
		if (list != null && list.size() > 0) {
			rt = new ArrayList<JkzmUser>();
			for (Map<String, String> m : list) {
				JkzmUser t = userFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
		}
		return rt;
	}
	
	private static Device deviceFromMap(Map<String, String> m) {
		Device rt = null;
		if (m != null) {
			rt = new Device();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setName(m.get("name"));
			rt.setAddress(m.get("address"));
			rt.setSync(Integer.parseInt(m.get("sync")));
		}
		return rt;
	}
	
	private static Area areaFromMap(Map<String, String> m) {
		Area rt = null;
		if (m != null) {
			rt = new Area();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setAreaId(Integer.parseInt(m.get("areaId")));
			rt.setDoctorId(Integer.parseInt(m.get("doctorId")));
			rt.setAreaName(m.get("areaname"));
			rt.setSync(Integer.parseInt(m.get("sync")));
		}
		return rt;
	}
	
	// 根据ID获取设备
	public static Device getDeviceById(Context ctx, int id) {
		Map<String, String> m = SqlUtils.get(ctx, deviceSelectSql + " where id = ?",
				new String[] { String.valueOf(id) });
		return deviceFromMap(m);
	}
	
	// 根据name,address获取
	public static Device getDeviceByNameAndAddress(Context ctx, String userId, String name, String address) {
		Map<String, String> m = SqlUtils.get(ctx, deviceSelectSql + " where userId = ? and name=? and address=?",
				new String[] { userId, name, address });
		return deviceFromMap(m);
	}
	
	// 保存设备，已存在则更新
	public static void setDevice(Context ctx, Device t) {
		// Identifies a device by user id, name and address together, not by the id on t. A match
		// keeps the stored id and updates the row; otherwise a fresh id comes from
		// allocateTableId. In both cases t.setId leaves the chosen id on the caller's object.
		Device o = getDeviceByNameAndAddress(ctx, String.valueOf(t.getUserId()), t.getName(), t.getAddress());
		String sql = deviceInsertSql;
		Object[] args = new Object[]{t.getUserId(), t.getName(), t.getAddress(),t.getSync()};
		if (o == null) {
			t.setId(allocateTableId(ctx, "Device", 1));
		} else {
			t.setId(o.getId());
			sql = deviceUpdateSql;
		}
		// The array is rebuilt after the id is settled, so its final element fills the id
		// placeholder of either statement.
		args = new Object[]{t.getUserId(), t.getName(), t.getAddress(),t.getSync(),t.getId()};
		SqlUtils.set(ctx, sql, args);
	}
	
	/**
	 * Returns null, not an empty list, when the doctor has no areas.
	 */
	public static List<Area> findAreasByDoctorId(Context ctx, int doctorId) {
		List<Area> rt = null;
		List<Map<String, String>> list = SqlUtils.list(ctx, areaSelectSql + " where doctorId=?",
				new String[] { String.valueOf(doctorId)});
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Area>();
			for (Map<String, String> m : list) {
				Area t = areaFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
		}
		return rt;
	}
	
	/**
	 * Returns null, not an empty list, when the user has no devices.
	 */
	public static List<Device> findDevicesByUserId(Context ctx, int userId) {
		List<Device> rt = null;
		List<Map<String, String>> list = SqlUtils.list(ctx, deviceSelectSql + " where userId=?",
				new String[] { String.valueOf(userId) });
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Device>();
			for (Map<String, String> m : list) {
				Device t = deviceFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
		}
		return rt;
	}

	// 获取医生名下分组1的成员
	public static List<JkzmUser> findUsersByDoctorId(Context ctx, int doctorId) {
		// Keeps only members with groupId 1 in addition to the doctor match. Returns null when
		// there are none.
		List<JkzmUser> rt = null;
		List<Map<String, String>> list = SqlUtils.list(ctx, userSelectSql + " where doctorId=? and groupId=?",
				new String[] { String.valueOf(doctorId),String.valueOf(1) });
		if (list != null && list.size() > 0) {
			rt = new ArrayList<JkzmUser>();
			for (Map<String, String> m : list) {
				JkzmUser t = userFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
		}
		return rt;
	}
	
	private static Info infoFromMap(Map<String, String> m) {
		Info rt = null;
		if (m != null) {
			rt = new Info();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setName(m.get("name"));
			rt.setTypename(m.get("typename"));
			rt.setMemcount(Integer.parseInt(m.get("memcount")));
			rt.setDoctorId(Integer.parseInt(m.get("doctorId")));
			rt.setSync(Integer.parseInt(m.get("sync")));
		}
		return rt;
	}
	
	private static Week weekFromMap(Map<String, String> m) {
		Week rt = null;
		if (m != null) {
			rt = new Week();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setDoctorId(Integer.parseInt(m.get("doctorId")));
			rt.setName(m.get("name"));
			rt.setWeekday(m.get("weekday"));
			rt.setWeeknum(Integer.parseInt(m.get("weeknum")));
			rt.setSync(Integer.parseInt(m.get("sync")));
		}
		return rt;
	}

	/**
	 * Returns null when the doctor has no groups.
	 */
	public static List<Info> findInfosByDoctorId(Context ctx, int doctorId) {
		List<Info> rt = null;
		List<Map<String, String>> list = SqlUtils.list(ctx, infoSelectSql + " where doctorId = ?",
				new String[] { String.valueOf(doctorId) });
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Info>();
			for (Map<String, String> m : list) {
				Info t = infoFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
		}
		return rt;
	}
	
	// 获取最近7条记录，按ID升序返回
	public static List<Week> findWeeksByDoctorId(Context ctx, int doctorId) {
		// Takes the seven rows with the highest local ids for the doctor, the most recently
		// inserted first, and passes them through Utils.reverseList. At most seven rows come back,
		// and null when there are none.
		List<Week> rt = null;
		List<Map<String, String>> list = SqlUtils.list(ctx, weekSelectSql + " where doctorId = ? order by id desc limit 0,7",
				new String[] { String.valueOf(doctorId) });
		if (list != null && list.size() > 0) {
			List<Week> l = new ArrayList<Week>();
			for (Map<String, String> m : list) {
				Week t = weekFromMap(m);
				if (t != null) {
					l.add(t);
				}
			}
			rt = Utils.reverseList(l);
		}
		return rt;
	}
	
	private static BandActivity bandActivityFromMap(Map<String, String> m) {
		BandActivity rt = null;
		if (m != null) {
			rt = new BandActivity();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setBattery(Integer.parseInt(m.get("battery")));
			rt.setGoal(Integer.parseInt(m.get("goal")));
			rt.setSteps(Integer.parseInt(m.get("steps")));
			rt.setCalories(Integer.parseInt(m.get("calories")));
			rt.setDistance(Integer.parseInt(m.get("distance")));
			rt.setDuration(Integer.parseInt(m.get("duration")));
			rt.setType(Integer.parseInt(m.get("type")));
			rt.setDesc(m.get("desc"));
			rt.setBeginTime(m.get("beginTime"));
			rt.setEndTime(m.get("endTime"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}
	
	// 根据ID获取活动记录
	public static BandActivity getBandActivityById(Context ctx, int id) {
		Map<String, String> m = SqlUtils.get(ctx, activitySelectSql + " where id = ?",
				new String[] { String.valueOf(id) });
		return bandActivityFromMap(m);
	}
	
	// 插入数据到表中
	public static void setBandActivity(Context ctx, BandActivity t) {
		// This is the shared shape of the measurement set methods. A row whose server recordId is
		// already stored is skipped without any write. Otherwise a local id is reserved and
		// written into t, the row is inserted, and a positive recordId then sets sync to 2.
		// Example: a downloaded record with recordId 553 ends with sync 2, while a new local
		// record with recordId 0 keeps t.getSync() and is always inserted.
		int recordId = t.getRecordId();
		String sql = activityInsertSql;
		int userId = t.getUserId();
		if (findIdByRecordId(ctx, recordId, "Activity") > 0) {// 防止重复录入
			return;
		}
		Object[] args = new Object[]{t.getUserId(), t.getDeviceId(), t.getBattery(), t.getGoal(), t.getSteps(), 
				t.getCalories(), t.getDistance(), t.getDuration(), t.getType(), t.getDesc(), t.getBeginTime(), 
				t.getEndTime(), t.getSync(), t.getRecordId()};
		int id = allocateTableId(ctx, "Activity", 1);
		t.setId(id);
		// Built only after allocateTableId, so the trailing t.getId() fills the id placeholder and
		// the insert uses the reserved id.
		args = new Object[]{t.getUserId(), t.getDeviceId(), t.getBattery(), t.getGoal(), t.getSteps(), 
				t.getCalories(), t.getDistance(), t.getDuration(), t.getType(), t.getDesc(), t.getBeginTime(), 
				t.getEndTime(), t.getSync(), t.getRecordId(), t.getId()};
		SqlUtils.set(ctx, sql, args);
		// Only rows that came with a server id are updated, and the update runs as a separate
		// statement after the insert.
		if (recordId > 0) {
			updateSyncAndRecordId(ctx, "Activity", userId, id, 2, recordId);
		}
	}
	
	/**
	 * Returns null without querying when maxNum is below 1. Otherwise it returns the newest maxNum
	 * records, because no time range is passed.
	 */
	public static List<BandActivity> findLastBandActivitiesByUserId(Context ctx,
			int userId, int maxNum) {
		List<BandActivity> rt = null;
		if (maxNum < 1){
			return rt;
		}
		rt = findBandActivities(ctx, userId, "", "", maxNum);
		return rt;
	}
	
	/**
	 * With both bounds given, every record in the range comes back regardless of the limit. If
	 * either bound is empty, the newest 10 records come back instead.
	 */
	public static List<BandActivity> findBandActivitiesByUserId(Context ctx, int userId, String startTime, String endTime) {
		List<BandActivity> rt = findBandActivities(ctx,userId,startTime,endTime,10);
		return rt;
	}
	
	// 按天分组统计步数、距离和卡路里
	public static List<BandActivity> groupBandActivityStepsByUserId(Context ctx,int userId, String startTime, String endTime) {
		// Sums steps, distance and calories per calendar day for rows with steps above 0. The day
		// is the first ten characters of endTime, and the range test compares text, so stored
		// times and the Utils.formatDateTime bounds must share one sortable format. Missing bounds
		// default to ten days before the Utils.toDate0 value of now and one day after it. Each
		// result carries only endTime (the day), steps, distance and calories.
		List<BandActivity> rt = null;
		String s = "select substr(endTime,1,10) as endTime,sum(steps) as steps,sum(distance) as distance,sum(calories) as calories from Activity where steps>0 and userId=? and endTime>=? and endTime<? group by substr(endTime,1,10) order by endTime";
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			Date now = Utils.toDate0(Utils.Now());
			if (Utils.isEmpty(startTime)){
				startTime = Utils.formatDateTime(Utils.addDays(now,-10));
			}
			if (Utils.isEmpty(endTime)){
				endTime = Utils.formatDateTime(Utils.addDays(now,1));
			}
		}
		List<Map<String, String>> list = SqlUtils.list(ctx, s, new String[]{String.valueOf(userId),startTime,endTime});
		if (list != null && list.size() > 0) {
			rt = new ArrayList<BandActivity>();
			for (Map<String, String> m : list) {
				BandActivity t = new BandActivity();
				t.setEndTime(m.get("endTime"));
				t.setSteps(Integer.parseInt(m.get("steps")));
				t.setDistance(Integer.parseInt(m.get("distance")));
				t.setCalories(Integer.parseInt(m.get("calories")));
				rt.add(t);
			}
		}
		return rt;
	}
	
	// 按天（向后偏移12小时）分组统计睡眠时长，深睡时长放在steps中
	public static List<BandActivity> groupBandActivitySleepsByUserId(Context ctx,int userId, String startTime, String endTime) {
		// Adds up sleep per night for rows with type above 20. Shifting endTime by +12 hours moves
		// a session ending at 23:30 to 11:30 the next day, and one ending at 06:00 to 18:00 the
		// same day, so both count on one date. The bounds are moved 12 hours back to match, so a
		// requested start day begins at noon of the day before. steps holds the summed duration of
		// type 22 rows, and duration holds the total.
		List<BandActivity> rt = null;
		String s = "select strftime('%Y-%m-%d',datetime(endTime,'+12 hour')) as endTime,sum(duration) as duration,sum(case type when 22 then duration else 0 end) as steps from Activity where type>20 and userId=? and endTime>=? and endTime<? group by strftime('%Y-%m-%d',datetime(endTime,'+12 hour')) order by endTime";
		Date now = Utils.toDate0(Utils.Now());
		if (Utils.isEmpty(startTime)){
			startTime = Utils.formatDateTime(Utils.addHours(Utils.addDays(now,-10),-12));
		}else{
			startTime = Utils.formatDateTime(Utils.addHours(Utils.toDateTime(startTime),-12));
		}
		if (Utils.isEmpty(endTime)){
			endTime = Utils.formatDateTime(Utils.addHours(Utils.addDays(now,1),-12));
		}else{
			endTime = Utils.formatDateTime(Utils.addHours(Utils.toDateTime(endTime),-12));
		}
		List<Map<String, String>> list = SqlUtils.list(ctx, s, new String[]{String.valueOf(userId),startTime,endTime});
		if (list != null && list.size() > 0) {
			rt = new ArrayList<BandActivity>();
			for (Map<String, String> m : list) {
				BandActivity t = new BandActivity();
				t.setEndTime(m.get("endTime"));
				t.setDuration(Integer.parseInt(m.get("duration")));
				t.setSteps(Integer.parseInt(m.get("steps")));
				rt.add(t);
			}
		}
		return rt;
	}
	
	// 未指定时间区间时返回最近maxNum条记录
	private static List<BandActivity> findBandActivities(Context ctx, int userId, String startTime, String endTime, int maxNum) {
		// With either bound empty, fetches the newest maxNum rows by endTime and reverses them
		// with Utils.reverseList. With both bounds, returns all rows in the half-open range
		// [startTime, endTime) in ascending order and ignores maxNum. Returns null when nothing
		// matches.
		List<BandActivity> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, activitySelectSql + " where userId=? order by endTime desc limit 0,"+maxNum,
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, activitySelectSql + " where userId=? and endTime>=? and endTime<? order by endTime",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<BandActivity>();
			for (Map<String, String> m : list) {
				BandActivity t = bandActivityFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			if (orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}
	
	// 上传活动记录
	public static void uploadBandActivity(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		// Records of type 10 or below are not sent: l.onFinish receives a fixed text and the row's
		// sync is left as it is. Types from 20 up are sent as sleep, and types 12 and 22 as high
		// intensity. This is the inverse of the mapping saveDownloadedRecords applies to
		// downloads, which produces 11, 12, 21 and 22.
		BandActivity t = getBandActivityById(ctx, id);
		if (t != null) {
			int type = t.getType();
			if (type <= 10){
				if (l != null){
					l.onFinish("没带或没动不用上传到云平台");
				}
				return;
			}
			//POST接口(接口编码为  pedometer)
			int sleepStatus = 0;//	睡眠状态【0:未睡眠 1：睡眠】		SleepStatus=[0,1]
			if(type >= 20){
				sleepStatus = 1;
			}
			int exerciseIntensityLevel = 0;//	运动强度【0:正常 1：高】		ExerciseIntensityLevel=[0,1]
			if(type == 12 || type == 22 ){
				exerciseIntensityLevel = 1;
			}
			
			// The device row supplies devicesn from its address and several descriptor fields from
			// its name. Both lookups use ids stored on the record.
			Device dev = getDeviceById(ctx,t.getDeviceId());
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "pedometer"));
			JkzmUser user=getUserById(ctx, userId); 
			// The token is MD5.encrypt applied to the user's phone, so the user row must exist
			// locally for the upload to be built.
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("devicesn",dev.getAddress()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getName()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("dailywalkinggoal",String.valueOf(t.getGoal())));//	每日目标		DailyWalkingGoal=10000
			nvps.add(new BasicNameValuePair("steps",String.valueOf(t.getSteps())));//	步数【手环、计步器项目才存在】		Steps=9346
			nvps.add(new BasicNameValuePair("calories",String.valueOf(t.getCalories())));//	卡路里		Calories=298.4
			// Local distance is divided by 1000 on the way out, so 7230 is sent as "7.23". The
			// download path multiplies by 1000 to reverse this.
			nvps.add(new BasicNameValuePair("distance",String.valueOf(((float)t.getDistance())/1000)));//	距离【单位=千米】		Distance=7.23
			nvps.add(new BasicNameValuePair("exercisetime",String.valueOf(t.getDuration())));//	运动时长【手环使用】		ExerciseTime=6
			nvps.add(new BasicNameValuePair("batterylevel",String.valueOf(t.getBattery())));//	计量时的设备电量		BateryLevel=85
			nvps.add(new BasicNameValuePair("sleepstatus",String.valueOf(sleepStatus)));//	睡眠状态【0:未睡眠 1：睡眠】		SleepStatus=[0,1]
			nvps.add(new BasicNameValuePair("exerciseintensitylevel",String.valueOf(exerciseIntensityLevel)));//	运动强度【0:正常 1：高】		ExerciseIntensityLevel=[0,1]
			nvps.add(new BasicNameValuePair("met",String.valueOf(0)));//	代谢率【手环使用】		MET=4.5
			nvps.add(new BasicNameValuePair("picture",dev.getName()));//	图片		Picture=
			nvps.add(new BasicNameValuePair("modelnum",dev.getName()));//	设备型号		ModelNum=T100
			nvps.add(new BasicNameValuePair("producttypeid",dev.getName()));//	设备类型ID【设备编号】		ProductTypeID=1008
			nvps.add(new BasicNameValuePair("measurementdate",t.getBeginTime()));//	测量时间		MeasurementDate=132344798570000000
			nvps.add(new BasicNameValuePair("updatetime",t.getEndTime()));//	保存时间		UpdateTime	132344798570000000
			nvps.add(new BasicNameValuePair("meno",t.getDesc()));//	备注		Meno
			nvps.add(new BasicNameValuePair("deleted",String.valueOf(0)));//	是否删除【0，否 1， 是】		Deleted=[0,1]
			nvps.add(new BasicNameValuePair("datatype",String.valueOf(1)));//	数据类型【0为假数据1为真数据】必填		DataType=0
			uploadRecord(ctx,"Activity",userId,url,id,nvps,l);
		}
	}
	
	private static Scale scaleFromMap(Map<String, String> m) {
		Scale rt = null;
		if (m != null) {
			rt = new Scale();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setHeight(Integer.parseInt(m.get("height")));
			rt.setWeight(Integer.parseInt(m.get("weight")));
			rt.setBmi(Integer.parseInt(m.get("bmi")));
			rt.setResult(Integer.parseInt(m.get("result")));
			rt.setResultDesc(m.get("resultDesc"));
			rt.setTime(m.get("time"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}

	// 根据ID获取记录
	public static Scale getScaleById(Context ctx, int id) {
		Scale rt = null;
		Map<String, String> m = SqlUtils.get(ctx, scaleSelectSql + " where id = ?",
				new String[] { String.valueOf(id) });
		rt = scaleFromMap(m);
		return rt;
	}

	// 插入数据到表中
	public static void setScale(Context ctx, Scale t) {
		// Follows the same skip, reserve, insert and mark sequence as setBandActivity, keyed on
		// the Scale table.
		int recordId = t.getRecordId();
		String sql = scaleInsertSql;
		int userId = t.getUserId();
		if (findIdByRecordId(ctx, recordId, "Scale") > 0) {// 防止重复录入
			return;
		}
		Object[] args = new Object[]{t.getUserId(), t.getDeviceId(), t.getHeight(), t.getWeight(), t.getBmi(), t.getResult(), 
				t.getResultDesc(), t.getTime(), t.getSync(), t.getRecordId()};
		int id = allocateTableId(ctx, "Scale", 1);
		t.setId(id);
		args = new Object[]{t.getUserId(), t.getDeviceId(), t.getHeight(), t.getWeight(), t.getBmi(), t.getResult(), 
				t.getResultDesc(), t.getTime(), t.getSync(), t.getRecordId(), t.getId()};
		SqlUtils.set(ctx, sql, args);
		if (recordId > 0) {
			updateSyncAndRecordId(ctx, "Scale", userId, id, 2, recordId);
		}
	}
	
	// 根据时间区间获取，未指定区间时返回最近10条记录
	public static List<Scale> findScalesByUserId(Context ctx, int userId, String startTime, String endTime, boolean asc) {
		// With either bound empty, the newest 10 rows by time are fetched; asc true then leaves
		// them newest first, and asc false reverses them. With both bounds, all rows in
		// [startTime, endTime) come back in ascending order and asc has no effect. Returns null
		// when nothing matches.
		List<Scale> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, scaleSelectSql + " where userId=? order by time desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, scaleSelectSql + " where userId=? and time>=? and time<? order by time",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Scale>();
			for (Map<String, String> m : list) {
				Scale t = scaleFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			if (!asc && orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}

	// 上传体重记录
	public static void uploadScale(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		// Posts one weight record under code weightdata, with timetype fixed at "1".
		Scale t = getScaleById(ctx, id);
		if (t != null) {
			Device dev = getDeviceById(ctx,t.getDeviceId());
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			JkzmUser user=getUserById(ctx, userId);
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "weightdata"));
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("timetype", "1"));//	上传时间段		TimeType=1
			// Weight is stored in tenths, so 652 goes out as "65.2". Downloads multiply cevalue by
			// 10 to match.
			nvps.add(new BasicNameValuePair("weight", String.valueOf(((float)t.getWeight())/10))); //	体重		Weight=65.2
			nvps.add(new BasicNameValuePair("devicesn",dev.getAddress()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getName()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("measurementdate",t.getTime()));//	测量时间		MeasurementDate=132344798570000000
			uploadRecord(ctx,"Scale",userId,url,id,nvps,l);
		}
	}
	
	private static BandHeartRate heartRateFromMap(Map<String, String> m) {
		BandHeartRate rt = null;
		if (m != null) {
			rt = new BandHeartRate();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setHr(Integer.parseInt(m.get("hr")));
			rt.setResult(Integer.parseInt(m.get("result")));
			rt.setResultDesc(m.get("resultDesc"));
			rt.setTime(m.get("time"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}

	// 根据ID获取记录
	public static BandHeartRate getHeartRateById(Context ctx, int id) {
		BandHeartRate rt = null;
		Map<String, String> m = SqlUtils.get(ctx, heartRateSelectSql + " where id = ?",
				new String[] { String.valueOf(id) });
		rt = heartRateFromMap(m);
		return rt;
	}

	// 插入数据到表中
	public static void setHeartRate(Context ctx, BandHeartRate t) {
		// Follows the same skip, reserve, insert and mark sequence as setBandActivity, keyed on
		// HeartRate.
		int recordId = t.getRecordId();
		String sql = heartRateInsertSql;
		int userId = t.getUserId();
		if (findIdByRecordId(ctx, recordId, "HeartRate") > 0) {// 防止重复录入
			return;
		}
		Object[] args = new Object[]{t.getUserId(), t.getDeviceId(), t.getHr(), t.getResult(), 
				t.getResultDesc(), t.getTime(), t.getSync(), t.getRecordId()};
		int id = allocateTableId(ctx, "HeartRate", 1);
		t.setId(id);
		args = new Object[]{t.getUserId(), t.getDeviceId(), t.getHr(), t.getResult(), 
				t.getResultDesc(), t.getTime(), t.getSync(), t.getRecordId(), t.getId()};
		SqlUtils.set(ctx, sql, args);
		if (recordId > 0) {
			updateSyncAndRecordId(ctx, "HeartRate", userId, id, 2, recordId);
		}
	}
	
	// 根据时间区间获取，未指定区间时返回最近10条记录
	public static List<BandHeartRate> findHeartRatesByUserId(Context ctx, int userId, String startTime, String endTime, boolean asc) {
		// Orders results the same way as findScalesByUserId. With no range, asc true keeps the
		// newest-first order of the query and asc false reverses it.
		List<BandHeartRate> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, heartRateSelectSql + " where userId=? order by time desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, heartRateSelectSql + " where userId=? and time>=? and time<? order by time",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<BandHeartRate>();
			for (Map<String, String> m : list) {
				BandHeartRate t = heartRateFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			if (!asc && orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}

	// 上传心率记录
	public static void uploadHeartRate(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		// Heart-rate rows hold no pressure or point data, so sbp and dbp go out as "0", and hrdesc
		// and pulsepoints go out as empty text.
		BandHeartRate t = getHeartRateById(ctx, id);
		if (t != null) {
			Device dev = getDeviceById(ctx,t.getDeviceId());
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "bpdata"));
			JkzmUser user=getUserById(ctx, userId); 
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("devicesn",dev.getAddress()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getName()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("measurementdate",t.getTime()));//	测量时间		MeasurementDate=132344798570000000
			nvps.add(new BasicNameValuePair("sbp","0"));// 收缩压		SBP=120
			nvps.add(new BasicNameValuePair("dbp","0"));//	舒张压		DBP=80
			nvps.add(new BasicNameValuePair("heartrate",String.valueOf(t.getHr())));//	心率		HeartRate=72
			nvps.add(new BasicNameValuePair("hrdesc","")); //	健康建议		HrDesc
			nvps.add(new BasicNameValuePair("pulsepoints",""));//	10秒光电心率点		PulsePoints=[33,45,67…]
			uploadRecord(ctx,"HeartRate",userId,url,id,nvps,l);
		}
	}
	
	private static Temp tempFromMap(Map<String, String> m) {
		Temp rt = null;
		if (m != null) {
			rt = new Temp();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setTemp(Integer.parseInt(m.get("temp")));
			rt.setResult(Integer.parseInt(m.get("result")));
			rt.setResultDesc(m.get("resultDesc"));
			rt.setTime(m.get("time"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}

	public static Temp getTempById(Context ctx, int id) {
		Temp rt = null;
		Map<String, String> m = SqlUtils.get(ctx, tempSelectSql + " where id = ?",
				new String[] { String.valueOf(id) });
		rt = tempFromMap(m);
		return rt;
	}

	// 插入数据到表中
	public static void setTemp(Context ctx, Temp t) {
		// Follows the same skip, reserve, insert and mark sequence as setBandActivity, keyed on
		// Temp.
		int recordId = t.getRecordId();
		String sql = tempInsertSql;
		int userId = t.getUserId();
		if (findIdByRecordId(ctx, recordId, "Temp") > 0) {// 防止重复录入
			return;
		}
		Object[] args = new Object[]{t.getUserId(), t.getDeviceId(), t.getTemp(), t.getResult(), 
				t.getResultDesc(), t.getTime(), t.getSync(), t.getRecordId()};
		int id = allocateTableId(ctx, "Temp", 1);
		t.setId(id);
		args = new Object[]{t.getUserId(), t.getDeviceId(), t.getTemp(), t.getResult(), 
				t.getResultDesc(), t.getTime(), t.getSync(), t.getRecordId(), t.getId()};
		SqlUtils.set(ctx, sql, args);
		if (recordId > 0) {
			updateSyncAndRecordId(ctx, "Temp", userId, id, 2, recordId);
		}
	}
	
	/**
	 * Has no order flag. With either bound empty, the newest 10 rows are passed through
	 * Utils.reverseList; with both bounds, the range comes back in ascending order. Returns null
	 * when nothing matches.
	 */
	public static List<Temp> findTempsByUserId(Context ctx, int userId, String startTime, String endTime) {
		List<Temp> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, tempSelectSql + " where userId=? order by time desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, tempSelectSql + " where userId=? and time>=? and time<? order by time",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Temp>();
			for (Map<String, String> m : list) {
				Temp t = tempFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			if (orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}

	// 上传体温记录
	public static void uploadTemp(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		// Sends the level name and the temperature value, with timetype fixed at "1".
		Temp t = getTempById(ctx, id);
		if (t != null) {
			Device dev = getDeviceById(ctx,t.getDeviceId());
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "tempdata"));
			JkzmUser user=getUserById(ctx, userId); 
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("timetype","1"));//	测量时间段		TimeType=[0,1]
			nvps.add(new BasicNameValuePair("bodytempLevelname",t.getResultDesc()));//	体温等级		BodytempLevelname=体温正常
			// Temperature is stored in tenths of a degree, so 365 is sent as "36.5".
			nvps.add(new BasicNameValuePair("bodytemperature",String.valueOf(((float)t.getTemp())/10)));//	体温,精度为0.1		BodyTemperature=36.5
			nvps.add(new BasicNameValuePair("devicesn",dev.getAddress()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getName()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("measurementdate",t.getTime()));//	测量时间		MeasurementDate=132344798570000000
			uploadRecord(ctx,"Temp",userId,url,id,nvps,l);
		}
	}
	
	private static Glu gluFromMap(Map<String, String> m) {
		Glu rt = null;
		if (m != null) {
			rt = new Glu();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setType(Integer.parseInt(m.get("type")));
			rt.setTypeDesc(m.get("typeDesc"));
			rt.setGlu(Integer.parseInt(m.get("glu")));
			rt.setResult(Integer.parseInt(m.get("result")));
			rt.setResultDesc(m.get("resultDesc"));
			rt.setTime(m.get("time"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}

	public static Glu getGluById(Context ctx, int id) {
		Glu rt = null;
		Map<String, String> m = SqlUtils.get(ctx, gluSelectSql + " where id = ?",
				new String[] { String.valueOf(id) });
		rt = gluFromMap(m);
		return rt;
	}

	// 插入数据到表中
	public static void setGlu(Context ctx, Glu t) {
		// Follows the same skip, reserve, insert and mark sequence as setBandActivity, keyed on
		// Glu.
		int recordId = t.getRecordId();
		String sql = gluInsertSql;
		int userId = t.getUserId();
		if (findIdByRecordId(ctx, recordId, "Glu") > 0) {// 防止重复录入
			return;
		}
		Object[] args = new Object[]{t.getUserId(), t.getDeviceId(), t.getType(), t.getTypeDesc(), 
				t.getGlu(), t.getResult(), t.getResultDesc(), t.getTime(), t.getSync(), t.getRecordId()};
		int id = allocateTableId(ctx, "Glu", 1);
		t.setId(id);
		args = new Object[]{t.getUserId(), t.getDeviceId(), t.getType(), t.getTypeDesc(), 
				t.getGlu(), t.getResult(), t.getResultDesc(), t.getTime(), t.getSync(), t.getRecordId(), t.getId()};
		SqlUtils.set(ctx, sql, args);
		if (recordId > 0) {
			updateSyncAndRecordId(ctx, "Glu", userId, id, 2, recordId);
		}
	}

	// 上传血糖记录
	public static void uploadGlu(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		Glu t = getGluById(ctx, id);
		if (t != null) {
			Device dev = getDeviceById(ctx,t.getDeviceId());
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "bgdata"));
			JkzmUser user=getUserById(ctx, userId); 
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			// The glucose type code stored on the record is sent as timetype.
			// saveDownloadedRecords reads it back from cevalue2.
			nvps.add(new BasicNameValuePair("timetype",String.valueOf(t.getType())));//	测量时间段		TimeType
			// Glucose is stored in tenths, so 56 is sent as "5.6".
			nvps.add(new BasicNameValuePair("glucosevalue", String.valueOf(((float)t.getGlu())/10))); //	血糖		GlucoseValue
			nvps.add(new BasicNameValuePair("devicesn",dev.getAddress()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getName()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("measurementdate",t.getTime()));//	测量时间		MeasurementDate=132344798570000000
			uploadRecord(ctx,"Glu",userId,url,id,nvps,l);
		}
	}
	
	/**
	 * Orders results the same way as findTempsByUserId: the newest 10 reversed when a bound is
	 * missing, otherwise the range in ascending order.
	 */
	public static List<Glu> findGlusByUserId(Context ctx,
			int userId, String startTime, String endTime) {
		List<Glu> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, gluSelectSql + " where userId=? order by time desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, gluSelectSql + " where userId=? and time>=? and time<? order by time",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Glu>();
			for (Map<String, String> m : list) {
				Glu t = gluFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			if (orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}
	
	private static Urine urineFromMap(Map<String, String> m) {
		Urine rt = null;
		if (m != null) {
			rt = new Urine();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setLeu(Integer.parseInt(m.get("leu")));
			rt.setNit(Integer.parseInt(m.get("nit")));
			rt.setUbg(Integer.parseInt(m.get("ubg")));
			rt.setPro(Integer.parseInt(m.get("pro")));
			rt.setPh(Integer.parseInt(m.get("ph")));
			rt.setBld(Integer.parseInt(m.get("bld")));
			rt.setSg(Integer.parseInt(m.get("sg")));
			rt.setKet(Integer.parseInt(m.get("ket")));
			rt.setBil(Integer.parseInt(m.get("bil")));
			rt.setGlu(Integer.parseInt(m.get("glu")));
			rt.setVc(Integer.parseInt(m.get("vc")));
			rt.setTime(m.get("time"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}

	public static Urine getUrineById(Context ctx, int id) {
		Urine rt = null;
		Map<String, String> m = SqlUtils.get(ctx, urineSelectSql + " where id = ?",
				new String[] { String.valueOf(id) });
		rt = urineFromMap(m);
		return rt;
	}

	// 插入数据到表中
	public static void setUrine(Context ctx, Urine t) {
		// Follows the same skip, reserve, insert and mark sequence as setBandActivity, keyed on
		// Urine.
		int recordId = t.getRecordId();
		String sql = urineInsertSql;
		int userId = t.getUserId();
		if (findIdByRecordId(ctx, recordId, "Urine") > 0) {// 防止重复录入
			return;
		}
		Object[] args = new Object[]{t.getUserId(), t.getDeviceId(), t.getLeu(), t.getNit(), t.getUbg(), 
				t.getPro(), t.getPh(), t.getBld(), t.getSg(), t.getKet(), t.getBil(), 
				t.getGlu(), t.getVc(), t.getTime(), t.getSync(), t.getRecordId()};
		int id = allocateTableId(ctx, "Urine", 1);
		t.setId(id);
		args = new Object[]{t.getUserId(), t.getDeviceId(), t.getLeu(), t.getNit(), t.getUbg(), 
				t.getPro(), t.getPh(), t.getBld(), t.getSg(), t.getKet(), t.getBil(), 
				t.getGlu(), t.getVc(), t.getTime(), t.getSync(), t.getRecordId(), t.getId()};
		SqlUtils.set(ctx, sql, args);
		if (recordId > 0) {
			updateSyncAndRecordId(ctx, "Urine", userId, id, 2, recordId);
		}
	}

	// 上传尿检记录
	public static void uploadUrine(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		// Urine values are sent as the integers stored locally, with no scaling, unlike
		// temperature, glucose and weight.
		Urine t = getUrineById(ctx, id);
		if (t != null) {
			Device dev = getDeviceById(ctx, t.getDeviceId());
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "uadata"));
			JkzmUser user=getUserById(ctx, userId); 
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("leu",String.valueOf(t.getLeu())));//	白细胞酯酶		Leu=0
			nvps.add(new BasicNameValuePair("nit",String.valueOf(t.getNit())));//	亚硝酸盐		Nit=0
			nvps.add(new BasicNameValuePair("ubg",String.valueOf(t.getUbg())));//	尿胆原	Ubg=1
			nvps.add(new BasicNameValuePair("pro",String.valueOf(t.getPro())));//	蛋白质		Pro=0
			nvps.add(new BasicNameValuePair("ph",String.valueOf(t.getPh())));//	PH酸碱度		PH=6
			nvps.add(new BasicNameValuePair("bld",String.valueOf(t.getBld())));//	隐血		Bld=2
			nvps.add(new BasicNameValuePair("sg",String.valueOf(t.getSg())));//	比重		sg=1.01
			nvps.add(new BasicNameValuePair("ket",String.valueOf(t.getKet())));//	酮体		Ket=0
			nvps.add(new BasicNameValuePair("bil",String.valueOf(t.getBil())));//	胆红素		Bil=0
			nvps.add(new BasicNameValuePair("glu",String.valueOf(t.getGlu())));//	葡萄糖		Glu=0
			nvps.add(new BasicNameValuePair("vc",String.valueOf(t.getVc())));// 维C		VC=0
			nvps.add(new BasicNameValuePair("devicesn",dev.getAddress()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getName()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("measurementdate",t.getTime()));//	测量时间		MeasurementDate=132344798570000000
			uploadRecord(ctx,"Urine",userId,url,id,nvps,l);
		}
	}
	
	/**
	 * Orders results the same way as findTempsByUserId. Returns null when the user has no urine
	 * records in scope.
	 */
	public static List<Urine> findUrinesByUserId(Context ctx,
			int userId, String startTime, String endTime) {
		List<Urine> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, urineSelectSql + " where userId=? order by time desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, urineSelectSql + " where userId=? and time>=? and time<? order by time",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Urine>();
			for (Map<String, String> m : list) {
				Urine t = urineFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			if (orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}
	
	private static SpO2 spo2FromMap(Map<String, String> m) {
		SpO2 rt = null;
		if (m != null) {
			rt = new SpO2();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setSpo2(Integer.parseInt(m.get("spo2")));
			rt.setSpo2Desc(m.get("spo2Desc"));
			rt.setPr(Integer.parseInt(m.get("pr")));
			rt.setPrDesc(m.get("prDesc"));
			rt.setPi(Integer.parseInt(m.get("pi")));
			rt.setMode(Integer.parseInt(m.get("mode")));
			rt.setModeDesc(m.get("modeDesc"));
			rt.setTime(m.get("time"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}

	// 根据ID获取血氧，包括波形
	public static SpO2 getSpO2ById(Context ctx, int id) {
		// Loads the record and, when it exists, its wave rows by spo2Id. setWaves is only called
		// when at least one wave row exists.
		SpO2 rt = spo2FromMap(SqlUtils.get(ctx, spo2SelectSql + " where id = ?",
				new String[] { String.valueOf(id) }));
		if (rt != null){
			List<Map<String, String>> list = SqlUtils.list(ctx, spo2WaveSelectSql, 
					new String[] { String.valueOf(id) });
			if (list.size() > 0) {
				List<SpO2Wave> l = new ArrayList<SpO2Wave>();
				for (Map<String, String> m : list) {
					SpO2Wave t = new SpO2Wave();
					t.setId(Integer.parseInt(m.get("id")));
					t.setSpo2Id(Integer.parseInt(m.get("spo2Id")));
					t.setData(Integer.parseInt(m.get("data")));
					t.setFlag(Integer.parseInt(m.get("flag")));
					l.add(t);
				}
				rt.setWaves(l);
			}
		}
		return rt;
	}

	// 插入数据到表中
	public static void setSpO2(Context ctx, SpO2 t) {
		// Unlike the simpler set methods, the record and its waves are handed to SqlUtils.set
		// together as a map from SQL text to argument lists. A duplicate recordId skips the record
		// and its waves as a whole. Each wave row points at the parent through t.getId(), the
		// local id just reserved.
		int recordId = t.getRecordId();
		String sql = spo2InsertSql;
		int userId = t.getUserId();
		int id = 0;
		if (findIdByRecordId(ctx, recordId, "SpO2") > 0) {// 防止重复录入
			return;
		}else{
			Map<String, List<Object[]>> sqlArgs = new HashMap<String, List<Object[]>>();
			List<Object[]> argsList = new ArrayList<Object[]>();
			Object[] args = new Object[]{t.getUserId(), t.getDeviceId(), t.getSpo2(), t.getSpo2Desc(), 
				t.getPr(), t.getPrDesc(), t.getPi(), t.getMode(), t.getModeDesc(), t.getTime(), 
				t.getSync(), t.getRecordId()};
			id = allocateTableId(ctx, "SpO2", 1);
			t.setId(id);
			args = new Object[]{t.getUserId(), t.getDeviceId(), t.getSpo2(), t.getSpo2Desc(), 
					t.getPr(), t.getPrDesc(), t.getPi(), t.getMode(), t.getModeDesc(), t.getTime(), 
					t.getSync(), t.getRecordId(), t.getId()};
			argsList.add(args);
			sqlArgs.put(sql, argsList);
			List<SpO2Wave> waves = t.getWaves();
			if (waves != null && waves.size() > 0){
				sql = spo2WaveInsertSql;
				argsList = new ArrayList<Object[]>();
				// Wave ids are reserved as one block. With a counter of 100 and three waves, ids
				// 100, 101 and 102 are used and the counter becomes 103; waveId is then
				// incremented locally for each row.
				int waveId = allocateTableId(ctx, "SpO2Wave", waves.size());
				for (SpO2Wave wave : waves) {
					args = new Object[]{t.getId(), wave.getData(), wave.getFlag(), waveId};
					argsList.add(args);
					waveId++;
				}
				// The wave list is keyed by its own SQL text, so the parent's entry stays in the
				// map beside it.
				sqlArgs.put(sql, argsList);
			}
			SqlUtils.set(ctx, sqlArgs);
			if (recordId > 0) {
				updateSyncAndRecordId(ctx, "SpO2", userId, id, 2, recordId);
			}
		}
	}

	// 根据时间区间获取，未指定区间时返回最近10条记录
	public static List<SpO2> findSpO2sByUserId(Context ctx, int userId, String startTime, String endTime) {
		// Orders results the same way as findTempsByUserId. The records returned here carry no
		// waves; only getSpO2ById loads them.
		List<SpO2> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, spo2SelectSql + " where userId=? order by time desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, spo2SelectSql + " where userId=? and time>=? and time<? order by time",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<SpO2>();
			for (Map<String, String> m : list) {
				SpO2 t = spo2FromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			if (orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}

	// 上传记录
	public static void uploadSpO2(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		// Sends oxygen and pulse values, with PI folded into the heartrateremark text: pi 5 gives
		// the fixed prefix followed by "5%". The modeDesc text is sent as the oxygen level remark.
		SpO2 t = getSpO2ById(ctx, id);
		if (t != null) {
			Device dev = getDeviceById(ctx,t.getDeviceId());
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "tempdata"));
			JkzmUser user=getUserById(ctx, userId); 
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("devicesn",dev.getAddress()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getName()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("measurementdate",t.getTime()));//	测量时间		MeasurementDate=132344798570000000
			nvps.add(new BasicNameValuePair("oxygen",String.valueOf(t.getSpo2())));//	血氧		Oxygen=98
			nvps.add(new BasicNameValuePair("oxygenlevelname",t.getSpo2Desc()));//	血氧等级		OxygenLevelname
			nvps.add(new BasicNameValuePair("oxygenlevelremark",t.getModeDesc()));//	血氧等级说明		OxygenLevelremark
			nvps.add(new BasicNameValuePair("heartrate",String.valueOf(t.getPr())));//	心率		HeartRate=106
			nvps.add(new BasicNameValuePair("heartratelevelname",t.getPrDesc()));//	心率等级		HeartRateLevelname
			nvps.add(new BasicNameValuePair("heartrateremark","血流凝注指数"+t.getPi()+"%"));//	心率等级说明		HeartRateRemark
			// Wave samples are joined by commas with no brackets, so data 12, 15 and 9 becomes
			// "12,15,9". The field is left out when the record has no waves.
			List<SpO2Wave> waves = t.getWaves();
			if(waves != null && waves.size()>0){
				StringBuilder wave = new StringBuilder();
				for (SpO2Wave w : waves) {
					if (wave.length() > 0){
						wave.append(",");
					}
					wave.append(String.valueOf(w.getData()));
				}
				if (wave.length() > 0){
					nvps.add(new BasicNameValuePair("waveformdata",wave.toString()));//	波形数据		Waveformdata=[1,2,3,5]
				}
			}
			uploadRecord(ctx,"SpO2",userId,url,id,nvps,l);
		}
	}

	private static Ecg ecgFromMap(Map<String, String> m) {
		Ecg rt = null;
		if (m != null) {
			rt = new Ecg();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setBeginTime(m.get("beginTime"));
			rt.setEndTime(m.get("endTime"));
			rt.setResult(Integer.parseInt(m.get("result")));
			rt.setResultDesc(m.get("resultDesc"));
			rt.setHr(Integer.parseInt(m.get("hr")));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}

	// 根据ID获取心电，包括波形
	public static Ecg getEcgById(Context ctx, int id) {
		// Mirrors getSpO2ById: the ECG record comes first, then its frames by ecgId, and setWaves
		// runs only when at least one frame exists.
		Ecg rt = ecgFromMap(SqlUtils.get(ctx, ecgSelectSql + " where id = ?",
				new String[] { String.valueOf(id) }));
		if (rt != null){
			List<Map<String, String>> list = SqlUtils.list(ctx, ecgWaveSelectSql, new String[] { String.valueOf(id) });
			if (list.size() > 0) {
				List<EcgWave> l = new ArrayList<EcgWave>();
				for (Map<String, String> m : list) {
					EcgWave t = new EcgWave();
					t.setId(Integer.parseInt(m.get("id")));
					t.setEcgId(Integer.parseInt(m.get("ecgId")));
					t.setFrameNum(Integer.parseInt(m.get("frameNum")));
					t.setData(Integer.parseInt(m.get("data")));
					t.setFlag(Integer.parseInt(m.get("flag")));
					l.add(t);
				}
				rt.setWaves(l);
			}
		}
		return rt;
	}

	// 插入数据到表中
	public static void setEcg(Context ctx, Ecg t) {
		// Uses the same batching as setSpO2: the record and its frames go to SqlUtils.set in one
		// map, with a single block of EcgWave ids reserved for all frames.
		int recordId = t.getRecordId();
		String sql = ecgInsertSql;
		int userId = t.getUserId();
		int id = 0;
		if (findIdByRecordId(ctx, recordId, "Ecg") > 0) {// 防止重复录入
			return;
		}else{
			Map<String, List<Object[]>> sqlArgs = new HashMap<String, List<Object[]>>();
			List<Object[]> argsList = new ArrayList<Object[]>();
			Object[] args = new Object[]{t.getUserId(), t.getDeviceId(), t.getBeginTime(), t.getEndTime(), 
					t.getResult(), t.getResultDesc(), t.getHr(), t.getSync(), t.getRecordId()};
			id = allocateTableId(ctx, "Ecg", 1);
			t.setId(id);
			args = new Object[]{t.getUserId(), t.getDeviceId(), t.getBeginTime(), t.getEndTime(), 
					t.getResult(), t.getResultDesc(), t.getHr(), t.getSync(), t.getRecordId(), t.getId()};
			argsList.add(args);
			sqlArgs.put(sql, argsList);
			List<EcgWave> waves = t.getWaves();
			if (waves != null && waves.size() > 0){
				sql = ecgWaveInsertSql;
				argsList = new ArrayList<Object[]>();
				int waveId = allocateTableId(ctx, "EcgWave", waves.size());
				for (EcgWave wave : waves) {
					// frameNum is copied from each wave so that the frame grouping is kept in
					// storage; data and flag go in as given.
					args = new Object[]{t.getId(), wave.getFrameNum(), wave.getData(), wave.getFlag(), waveId};
					argsList.add(args);
					waveId++;
				}
				sqlArgs.put(sql, argsList);
			}
			SqlUtils.set(ctx, sqlArgs);
			if (recordId > 0) {
				updateSyncAndRecordId(ctx, "Ecg", userId, id, 2, recordId);
			}
		}
	}
	
	/**
	 * Filters and sorts on endTime instead of time. With no range, the newest 10 are reversed;
	 * otherwise the range comes back in ascending order.
	 */
	public static List<Ecg> findEcgsByUserId(Context ctx, int userId, String startTime, String endTime) {
		List<Ecg> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, ecgSelectSql + " where userId=? order by endTime desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, ecgSelectSql + " where userId=? and endTime>=? and endTime<? order by endTime",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Ecg>();
			for (Map<String, String> m : list) {
				Ecg t = ecgFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
			if (orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}
	
	// 上传心电记录
	public static void uploadEcg(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		// Sends endTime as the measurement date and the wave data as comma-joined pointsdata.
		// syncData does not dispatch ECG, so this runs only when called directly.
		Ecg t = getEcgById(ctx, id);
		if (t != null) {
			Device dev = getDeviceById(ctx,t.getDeviceId());
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "ecgdata"));
			JkzmUser user=getUserById(ctx, userId); 
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("devicesn",dev.getAddress()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getName()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("measurementdate",t.getEndTime()));//	测量时间		MeasurementDate=132344798570000000
			nvps.add(new BasicNameValuePair("heartrate",String.valueOf(t.getHr())));//	心率		HeartRate=560	
			nvps.add(new BasicNameValuePair("remark",t.getResultDesc()));//	备注【诊断结果说明】		Remark=心电图正常
			nvps.add(new BasicNameValuePair("begindate",t.getBeginTime()));//	开始时间		BeginDate
			nvps.add(new BasicNameValuePair("enddate",t.getEndTime()));//	结束时间		EndDate
			List<EcgWave> waves = t.getWaves();
			if(waves != null && waves.size()>0){
				StringBuilder wave = new StringBuilder();
				for (EcgWave w : waves) {
					if (wave.length() > 0){
						wave.append(",");
					}
					wave.append(String.valueOf(w.getData()));
				}
				if (wave.length() > 0){
					nvps.add(new BasicNameValuePair("pointsdata",wave.toString()));//	点数据【以数组格式】		PointsData=[1,2,3,4]
				}
			}
			uploadRecord(ctx,"Ecg",userId,url,id,nvps,l);
		}
	}

	private static Nib nibFromMap(Map<String, String> m) {
		Nib rt = null;
		if (m != null) {
			rt = new Nib();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setBeginTime(m.get("beginTime"));
			rt.setEndTime(m.get("endTime"));
			rt.setHr(Integer.parseInt(m.get("hr")));
			rt.setHrDesc(m.get("hrDesc"));
			rt.setPulse(Integer.parseInt(m.get("pulse")));
			rt.setMap(Integer.parseInt(m.get("map")));
			rt.setSys(Integer.parseInt(m.get("sys")));
			rt.setDia(Integer.parseInt(m.get("dia")));
			rt.setGrade(Integer.parseInt(m.get("grade")));
			rt.setGradeDesc(m.get("gradeDesc"));
			rt.setDrugDesc(m.get("drugDesc"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}
	
	// 根据ID获取血压，包括波形
	public static Nib getNibById(Context ctx, int id) {
		// Loads the blood-pressure record and then its wave rows by nibId, calling setWaves only
		// when rows exist.
		Nib rt = nibFromMap(SqlUtils.get(ctx, nibSelectSql + " where id = ?",
				new String[] { String.valueOf(id) }));
		if (rt != null) {
			List<Map<String, String>> list = SqlUtils.list(ctx, nibWaveSelectSql,
					new String[] { String.valueOf(id) });
			if (list.size() > 0) {
				List<NibWave> l = new ArrayList<NibWave>();
				for (Map<String, String> m : list) {
					NibWave t = new NibWave();
					t.setId(Integer.parseInt(m.get("id")));
					t.setNibId(Integer.parseInt(m.get("nibId")));
					t.setData(Integer.parseInt(m.get("data")));
					t.setFlag(Integer.parseInt(m.get("flag")));
					l.add(t);
				}
				rt.setWaves(l);
			}
		}
		return rt;
	}

	// 插入数据到表中
	public static void setNib(Context ctx, Nib t) {
		// Uses the same batching as setSpO2, with the wave block reserved in NibWave and every
		// wave row pointing at the new Nib id.
		int recordId = t.getRecordId();
		String sql = nibInsertSql;
		int userId = t.getUserId();
		int id = 0;
		if (findIdByRecordId(ctx, recordId, "Nib") > 0) {// 防止重复录入
			return;
		}else{
			Map<String, List<Object[]>> sqlArgs = new HashMap<String, List<Object[]>>();
			List<Object[]> argsList = new ArrayList<Object[]>();
			Object[] args = new Object[]{t.getUserId(), t.getDeviceId(), t.getBeginTime(), t.getEndTime(),
					t.getHr(), t.getHrDesc(), t.getPulse(), t.getMap(), t.getSys(), t.getDia(), t.getGrade(), 
					t.getGradeDesc(), t.getDrugDesc(), t.getSync(), t.getRecordId()};
			id = allocateTableId(ctx, "Nib", 1);
			t.setId(id);
			args = new Object[]{t.getUserId(), t.getDeviceId(), t.getBeginTime(), t.getEndTime(),
					t.getHr(), t.getHrDesc(), t.getPulse(), t.getMap(), t.getSys(), t.getDia(), t.getGrade(), 
					t.getGradeDesc(), t.getDrugDesc(), t.getSync(), t.getRecordId(), t.getId()};
			argsList.add(args);
			sqlArgs.put(sql, argsList);
			List<NibWave> waves = t.getWaves();
			if (waves != null && waves.size() > 0){
				sql = nibWaveInsertSql;
				argsList = new ArrayList<Object[]>();
				int waveId = allocateTableId(ctx, "NibWave", waves.size());
				for (NibWave wave : waves) {
					args = new Object[]{t.getId(), wave.getData(), wave.getFlag(), waveId};
					argsList.add(args);
					waveId++;
				}
				sqlArgs.put(sql, argsList);
			}
			SqlUtils.set(ctx, sqlArgs);
			if (recordId > 0) {
				updateSyncAndRecordId(ctx, "Nib", userId, id, 2, recordId);
			}
		}
	}

	// 根据时间区间获取，未指定区间时返回最近10条记录
	public static List<Nib> findNibsByUserId(Context ctx, int userId, String startTime, String endTime, boolean desc) {
		// Reverses the rows when no range was given or when desc is true. Without a range, the
		// newest 10 by endTime are fetched and always reversed, whatever desc is. With a range,
		// rows come in ascending order, or descending when desc is true. Returns null when nothing
		// matches.
		List<Nib> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, nibSelectSql + " where userId=? order by endTime desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, nibSelectSql + " where userId=? and endTime>=? and endTime<? order by endTime",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Nib>();
			for (Map<String, String> m : list) {
				Nib t = nibFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
			if (orderby || desc){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}

	// 上传血压记录
	public static void uploadNib(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		Nib t = getNibById(ctx, id);
		if (t != null) {
			Device dev = getDeviceById(ctx,t.getDeviceId());
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "bpdata"));
			JkzmUser user=getUserById(ctx, userId); 
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("devicesn",dev.getAddress()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getName()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("measurementdate",t.getEndTime()));//	测量时间		MeasurementDate=132344798570000000
			nvps.add(new BasicNameValuePair("sbp",String.valueOf(t.getSys())));// 收缩压		SBP=120
			nvps.add(new BasicNameValuePair("dbp",String.valueOf(t.getDia())));//	舒张压		DBP=80
			// The pulse column, not hr, is sent as heartrate. Downloads fill pulse from the same
			// heartrate field and set hr to 0.
			nvps.add(new BasicNameValuePair("heartrate",String.valueOf(t.getPulse())));//	心率		HeartRate=72
			nvps.add(new BasicNameValuePair("hrdesc",t.getHrDesc())); //	健康建议		HrDesc
			List<NibWave> waves = t.getWaves();
			if(waves != null && waves.size()>0){
				StringBuilder wave = new StringBuilder();
				for (NibWave w : waves) {
					if (wave.length() > 0){
						wave.append(",");
					}
					wave.append(String.valueOf(w.getData()));
				}
				if (wave.length() > 0){
					nvps.add(new BasicNameValuePair("pulsepoints",wave.toString()));//	10秒光电心率点		PulsePoints=[33,45,67…]
				}
			}
			uploadRecord(ctx,"Nib",userId,url,id,nvps,l);
		}
	}

	private static Fetal fetalFromMap(Map<String, String> m) {
		Fetal rt = null;
		if (m != null) {
			rt = new Fetal();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDeviceId(Integer.parseInt(m.get("deviceId")));
			rt.setBattery(Integer.parseInt(m.get("battery")));
			rt.setFhrAvg(Integer.parseInt(m.get("fhrAvg")));
			rt.setFhr(m.get("fhr"));
			rt.setTocoAvg(Integer.parseInt(m.get("tocoAvg")));
			rt.setToco(m.get("toco"));
			rt.setFmCnt(Integer.parseInt(m.get("fmCnt")));
			rt.setFm(m.get("fm"));
			rt.setDuration(Integer.parseInt(m.get("duration")));
			rt.setAudio(m.get("audio"));
			rt.setDesc(m.get("desc"));
			rt.setBeginTime(m.get("beginTime"));
			rt.setEndTime(m.get("endTime"));
			rt.setAdvice(m.get("advice"));
			rt.setAdviceTime(m.get("adviceTime"));
			rt.setDoctor(m.get("doctor"));
			rt.setHospital(m.get("hospital"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}

	// 根据ID获取胎心
	public static Fetal getFetalById(Context ctx, int id) {
		Fetal rt = fetalFromMap(SqlUtils.get(ctx, fetalSelectSql + " where id = ?",
				new String[] { String.valueOf(id) }));
		return rt;
	}

	// 获取用户最近一条胎心记录
	public static Fetal getFetalRecentByUserId(Context ctx, int userId) {
		// Picks the single record with the greatest endTime text. Returns null when the user has
		// none.
		Fetal rt = null;
		List<Map<String, String>> list = SqlUtils.list(ctx, fetalSelectSql + " where userId=? order by endTime desc limit 0,1",
				new String[] { String.valueOf(userId) });
		if (list != null && list.size() > 0) {
			Map<String, String> m = list.get(0);
			if (m != null) {
				rt = fetalFromMap(m);
			}
		}
		return rt;
	}
	
	// 统计用户已同步的记录数
	public static int getRecordCntByUserId(Context ctx,String tblName, int userId) {
		// Counts rows with sync 2, the value written once a record carries a server recordId. The
		// table name is concatenated into the SQL, so it must name a table with userId and sync
		// columns.
		int rt = 0;
		List<Map<String, String>> list = SqlUtils.list(ctx, "select count(id) as cnt from "+tblName+" where userId=? and sync=2", 
				new String[] { String.valueOf(userId) });
		if (list != null && list.size() > 0) {
			Map<String, String> m = list.get(0);
			if (m != null) {
				rt = Integer.parseInt(m.get("cnt"));
			}
		}
		return rt;
	}

	// 插入数据到表中
	public static void setFetal(Context ctx, Fetal t) {
		// Local saves pass remote false, so this overload never sets sync to 2 on a fetal record,
		// even when it has a recordId.
		setFetal(ctx,t,false);
	}

	// 插入数据到表中，已存在则更新
	public static void setFetal(Context ctx, Fetal t, boolean remote) {
		// Inserts or updates keyed on server recordId. An existing row with that recordId keeps
		// its local id and is overwritten; otherwise a new id is reserved and the row is inserted.
		// A recordId of 0 or less never finds a row, so it always inserts. Only when remote is
		// true and recordId is positive does the row get sync 2.
		int recordId = t.getRecordId();
		int id = findIdByRecordId(ctx, recordId, "Fetal");
		String sql = fetalUpdateSql;
		int userId = t.getUserId();

		Object[] args = new Object[] { t.getUserId(), t.getDeviceId(),
				t.getBattery(), t.getFhrAvg(), t.getFhr(), t.getTocoAvg(),
				t.getToco(), t.getFmCnt(), t.getFm(), t.getDuration(),
				t.getAudio(), t.getDesc(), t.getBeginTime(), t.getEndTime(),
				t.getAdvice(), t.getAdviceTime(), t.getDoctor(),
				t.getHospital(), t.getSync(), t.getRecordId() };
		if (id > 0) {
			sql = fetalUpdateSql;
		} else {
			id = allocateTableId(ctx, "Fetal", 1);
			sql = fetalInsertSql;
		}
		args = new Object[] { t.getUserId(), t.getDeviceId(), t.getBattery(),
				t.getFhrAvg(), t.getFhr(), t.getTocoAvg(), t.getToco(),
				t.getFmCnt(), t.getFm(), t.getDuration(), t.getAudio(),
				t.getDesc(), t.getBeginTime(), t.getEndTime(), t.getAdvice(),
				t.getAdviceTime(), t.getDoctor(), t.getHospital(),
				t.getSync(), t.getRecordId(), id };
		// The chosen id is written back to t before the SQL runs, so callers can read it
		// afterwards in both cases.
		t.setId(id);
		SqlUtils.set(ctx, sql, args);
		if (recordId > 0 && remote) {
			updateSyncAndRecordId(ctx, "Fetal", userId, id, 2, recordId);
		}
	}

	// 根据时间区间获取，未指定区间时返回最近10条记录
	public static List<Fetal> findFetalsByUserId(Context ctx, int userId, String startTime, String endTime, boolean desc) {
		// Both queries sort by endTime in descending order. Only the unbounded fetch of the newest
		// 10 is reversed, and only when desc is false, so a bounded query always returns newest
		// first. Returns null when nothing matches.
		List<Fetal> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, fetalSelectSql + " where userId=? order by endTime desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, fetalSelectSql + " where userId=? and endTime>=? and endTime<? order by endTime desc",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Fetal>();
			for (Map<String, String> m : list) {
				Fetal t = fetalFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
			if (!desc && orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}

	// 上传胎心记录及音频文件
	public static void uploadFetal(final Context ctx, final String url, final int id, final HttpUtilListener l) {
		// Sends one fetal session together with its audio file. The file path is Const.FILE_DIR, a
		// separator and the stored audio name, so the path is never empty and uploadRecordWithFile
		// always takes the doUpload branch for fetal records.
		Fetal t = getFetalById(ctx, id);
		if (t != null) {
			JkzmUser user = getUserById(ctx, t.getUserId());
			Device dev = getDeviceById(ctx,t.getDeviceId());
			
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "beatdata"));
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("devicesn",dev.getName()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("devicesn",dev.getName()));//	设备唯一编号，上传时唯一标识		DeviceSN=ceshi
			nvps.add(new BasicNameValuePair("devicetype",dev.getAddress()));//	设备类型（需要从接口获取）		DeviceType=VS700B
			nvps.add(new BasicNameValuePair("measurementdate",t.getBeginTime()));//	测量时间		MeasurementDate=132344798570000000
			// The cast applies before the division, and integer division truncates, so a stored
			// duration of 560999 becomes 560 seconds.
			int tlong = (int)t.getDuration()/1000;
			nvps.add(new BasicNameValuePair("tlong",String.valueOf(tlong)));//	测量时长，长度单位（秒）		TLong=560	
			nvps.add(new BasicNameValuePair("fhr",t.getFhr()));//	胎心【测量时长内的胎心值，用分号分割】		FHR=""
			nvps.add(new BasicNameValuePair("toco",t.getToco()));//	宫缩【测量时长内的宫缩值，用分号分割】		TOCO=""
			nvps.add(new BasicNameValuePair("fm",t.getFm()));//	胎动【测量时长内的胎动值，用分号分割】		FM=""
			String fileFieldName = "wavefile";
			String fileName = t.getAudio();
			uploadRecordWithFileAndCallback(ctx,"Fetal",userId,url,id,nvps,fileFieldName,Const.FILE_DIR + File.separator + fileName,l);
		}
	}

	/**
	 * Maps subject to title, inputtime to time and image to images, the same fields setRead writes
	 * back out.
	 */
	private static Read readFromMap(Map<String, String> m) {
		Read rt = null;
		if (m != null) {
			rt = new Read();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setnewId(Integer.parseInt(m.get("newid")));
			rt.setTime(m.get("inputtime"));
			rt.setViewnum(Integer.parseInt(m.get("viewnum")));
			rt.setImages(m.get("image"));
			rt.setTitle(m.get("subject"));
			rt.setContent(m.get("content"));
		}
		return rt;
	}
	
	// 根据ID获取阅读
	public static Read getReadById(Context ctx, int id) {
		Read rt = readFromMap(SqlUtils.get(ctx, readSelectSql + " where id = ?",
				new String[] { String.valueOf(id) }));
		return rt;
	}
	
	private static Msg msgFromMap(Map<String, String> m) {
		Msg rt = null;
		if (m != null) {
			rt = new Msg();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setDocId(Integer.parseInt(m.get("docId")));
			rt.setMemId(Integer.parseInt(m.get("memId")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setParentId(Integer.parseInt(m.get("parentId")));
			rt.setTitle(m.get("title"));
			rt.setMessage(m.get("message"));
			rt.setImages(m.get("images"));
			rt.setUserName(m.get("username"));
			rt.setStat(Integer.parseInt(m.get("stat")));
			rt.setDocStat(Integer.parseInt(m.get("docStat")));
			rt.setTime(m.get("time"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
			rt.setStar(Integer.parseInt(m.get("star")));
		}
		return rt;
	}
	
	// 根据ID获取消息
	public static Msg getMsgById(Context ctx, int id) {
		Msg rt = msgFromMap(SqlUtils.get(ctx, msgSelectSql + " where id = ?",
				new String[] { String.valueOf(id) }));
		return rt;
	}
	
	// 保存消息，已存在且未评星时只更新star和time
	public static void setMsg(Context ctx, Msg t) {
		// A message whose server recordId is already stored is changed only when its stored star
		// is 0; star and time are then overwritten. New messages, including any with a recordId of
		// 0 or less, are inserted with a fresh id, and a positive recordId then sets sync to 2.
		int recordId = t.getRecordId();
		int star = t.getStar();
		String time =t.getTime();
		boolean has = findIdByRecordId(ctx, recordId, "Msg") > 0 ? true : false;
		boolean star_has = getStarByRecordId(ctx, recordId, "Msg") > 0 ? true : false;
		if (has) {// 防止重复录入
			if(star_has){
				return;
			}else{
				updateStarAndTime(ctx, "Msg", star, time, recordId);
			}
		}else{
			Object[] args = new Object[]{t.getDocId(),t.getMemId(),t.getUserId(),t.getParentId(),t.getTitle(),
					t.getMessage(),t.getImages(),t.getStat(),t.getDocStat(),t.getTime(),t.getSync(),t.getRecordId(),t.getStar()};
			int id = allocateTableId(ctx, "Msg", 1);
			t.setId(id);
			args = new Object[]{t.getDocId(),t.getMemId(),t.getUserId(),t.getParentId(),t.getTitle(),
					t.getMessage(),t.getImages(),t.getStat(),t.getDocStat(),t.getTime(),t.getSync(),t.getRecordId(),t.getStar(),t.getId()};
			SqlUtils.set(ctx, msgInsertSql, args);
			if (recordId > 0) {
				updateSyncAndRecordId(ctx, "Msg", t.getMemId(), id, 2, recordId);
			}
		}
	}
	
	// 插入数据到表中，已存在则更新周数
	public static void setWeek(Context ctx, Week t) {
		// Rows are matched by name only. An existing row gets the new weeknum and sync 2 and keeps
		// its doctorId, weekday and id. A new row is inserted with t's own sync.
		String name = t.getName();
		boolean has = findIdByName(ctx, name, "Week") > 0 ? true : false;
		if (has) {
			updateSyncAndWeeknum(ctx, "Week", 2, t.getWeeknum(),name);
		}else{
			Object[] args = new Object[]{t.getName(),t.getDoctorId(),t.getWeekday(),t.getWeeknum(),t.getSync()};
			int id = allocateTableId(ctx, "Week", 1);
			t.setId(id);
			args = new Object[]{t.getName(),t.getDoctorId(),t.getWeekday(),t.getWeeknum(),t.getSync(),t.getId()};
			SqlUtils.set(ctx, weekInsertSql, args);
		}
	}
	
	// 插入数据到表中，已存在则更新人数
	public static void setInfo(Context ctx, Info t) {
		// Groups are matched by name only. An existing group gets its memcount refreshed and sync
		// 2, and its other columns are left untouched.
		String name = t.getName();
		boolean has = findIdByName(ctx, name, "Info") > 0 ? true : false;
		if (has) {
			updateSyncAndMemcount(ctx, "Info", 2, t.getMemcount(),name);
		}else{
			Object[] args = new Object[]{t.getName(),t.getDoctorId(),t.getTypename(),t.getMemcount(),t.getSync()};
			int id = allocateTableId(ctx, "Info", 1);
			t.setId(id);
			args = new Object[]{t.getName(),t.getDoctorId(),t.getTypename(),t.getMemcount(),t.getSync(),t.getId()};
			SqlUtils.set(ctx, infoInsertSql, args);
		}
	}
	
	// 保存提醒，已存在的提醒只在已发送时更新发送状态
	public static void setWarn(Context ctx,Warn t) {
		// New warnings, matched by recordId, are inserted as given. For a warning already stored,
		// only an incoming issend of "1" changes anything: the row then gets issend "1" and the
		// incoming optype. Any other value leaves the row as it is, so a warning stored as sent is
		// never set back.
		int recordId = t.getRecordId();
		int optype = t.getOptype();
		boolean has = findIdByRecordId(ctx, recordId, "Warn") > 0 ? true : false;
		if (has) {
			// getIssend must not be null here, because equals is called on it.
			if (!t.getIssend().equals("1")){
				return;
			}
			setSync(ctx,"Warn","1",optype,recordId);
		}else{
			Object[] args = new Object[]{t.getUserId(),t.getUsername(),t.getDoctorId(),t.getRecordId(),t.getRemark(),
					t.getDatetime(),t.getResult(),t.getType(),t.getInputtime(),t.getIssend(),t.getStandvalue()
					,t.getPhone(),t.getBirthday(),t.getOptype()};
			int id = allocateTableId(ctx, "Warn", 1);
			t.setId(id);
			args = new Object[]{t.getUserId(),t.getUsername(),t.getDoctorId(),t.getRecordId(),t.getRemark(),
					t.getDatetime(),t.getResult(),t.getType(),t.getInputtime(),t.getIssend(),t.getStandvalue()
					,t.getPhone(),t.getBirthday(),t.getOptype(),id};
			SqlUtils.set(ctx, warnInsertSql, args);
		}
	}
	
	/**
	 * Reads through SqlUtils.get, which yields one row map, so this returns a single warning for
	 * the doctor, or null.
	 */
	public static Warn getWarnByDoctorId(Context ctx, int doctorId) {
		Warn rt = mapToWarn(SqlUtils.get(ctx, warnSelectSql + " where doctorId=?",
				new String[] { String.valueOf(doctorId) }));
		return rt;
	}
	
	/**
	 * This FromMap method is public, unlike the others. A null map gives null, and the mobile
	 * column becomes phone.
	 */
	public static Warn mapToWarn(Map<String, String> m) {
		Warn rt = null;
		if (m != null) {
			rt = new Warn();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setDoctorId(Integer.parseInt(m.get("doctorId")));
			rt.setUsername(m.get("username"));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
			rt.setRemark(m.get("remark"));
			rt.setDatetime(m.get("datetime"));
			rt.setResult(m.get("result"));
			rt.setType(m.get("type"));
			rt.setInputtime(m.get("inputtime"));
			rt.setIssend(m.get("issend"));
			rt.setStandvalue(m.get("standvalue"));
			rt.setPhone(m.get("mobile"));
			rt.setBirthday(m.get("birthday"));
			rt.setOptype(Integer.parseInt(m.get("optype")));
		}
		return rt;
	}
	
	// 插入数据到表中
	public static void setArea(Context ctx, Area t) {
		// Skips an area already stored for the same doctor. A new row is inserted with t's sync;
		// then, for a positive areaId, every row sharing that areaId gets sync 2 and this area
		// name.
		int areaId = t.getAreaId();
		boolean has = findAreaIdByAreaIdAndDoctor(ctx, areaId, t.getDoctorId(), "Area") > 0 ? true : false;
		if (has) {// 防止重复录入
			return;
		}else{
			Object[] args = new Object[]{t.getAreaId(),t.getAreaName(),t.getDoctorId(),t.getSync()};
			int id = allocateTableId(ctx, "Area", 1);
			t.setId(id);
			args = new Object[]{t.getAreaId(),t.getAreaName(),t.getDoctorId(),t.getSync(),t.getId()};
			SqlUtils.set(ctx, areaInsertSql, args);
			if (areaId > 0) {
				updateSyncAndAreaName(ctx, "Area", 2, t.getAreaName(), areaId);
			}
		}
	}
	
	// 插入数据到表中
	public static void setRead(Context ctx, Read t) {
		// Articles are keyed by newid, and a known newid is skipped, so later viewnum values from
		// the server are not applied to it. After an insert, a positive newid sets sync 2 and
		// viewnum on the matching rows.
		int newId = t.getnewId();
		boolean has = findIdByNewId(ctx, newId, "Read") > 0 ? true : false;
		if (has) {// 防止重复录入
			return;
		}else{
			Object[] args = new Object[]{t.getnewId(),t.getTitle(),t.getTime(),t.getViewnum(),t.getSync(),
					t.getImages(),t.getContent()};
			int id = allocateTableId(ctx, "Read", 1);
			t.setId(id);
			args = new Object[]{t.getnewId(),t.getTitle(),t.getTime(),t.getViewnum(),t.getSync(),
					t.getImages(),t.getContent(),t.getId()};
			SqlUtils.set(ctx, readInsertSql, args);
			if (newId > 0) {
				updateSyncAndViewnum(ctx, "Read", 2, t.getViewnum(), newId);
			}
		}
	}

	// 上传消息，有图片时一并上传
	public static void uploadMsg(final Context ctx, final String url, final boolean hasParentId,final int parentId,final int id,final HttpUtilListener l) {
		// Posts a message under code sendmess. pid is "0" unless hasParentId is set. With no
		// images the form is posted plainly; otherwise the stored images text, which saveMsgList
		// joins with ";", is passed whole as the file argument under imagefile[].
		Msg t = getMsgById(ctx, id);
		if (t != null) {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			JkzmUser user = getUserById(ctx, userId);
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "sendmess"));
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("docid",String.valueOf(t.getDocId())));//	医生		DocId=0
			nvps.add(new BasicNameValuePair("memid",String.valueOf(t.getMemId())));//	会员ID		MemId=1
			String pid="0";
			if(hasParentId){
				pid=String.valueOf(parentId);
			}
			nvps.add(new BasicNameValuePair("pid",pid));//	回复ID		PId=1
			nvps.add(new BasicNameValuePair("title",t.getTitle()));//	标题		Title=红外额温枪
			nvps.add(new BasicNameValuePair("message",t.getMessage()));//	内容		Message=我的血压高
			String fileFieldName = "imagefile[]";
			String fileList = t.getImages();
			if(Utils.isEmpty(fileList)){
				uploadRecord(ctx,"Msg",userId,url,id,nvps,l);
			}else{
				uploadRecordWithFileAndCallback(ctx,"Msg",userId,url,id,nvps,fileFieldName,fileList,l);
			}
		}
	}
	
	// 医生端上传消息
	public static void DoctoruploadMsg(final Context ctx, final String url,
			final String doctorToken, final int parentId, final int id, final HttpUtilListener l) {
		// This is the doctor-side variant. The token comes from doctorToken instead of a user
		// phone, the form uses literal app identifiers instead of the Const values, and userid
		// carries the doctor id. The local sync update still targets the message's own row through
		// id.
		Msg t = getMsgById(ctx, id);
		if (t != null) {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId = t.getUserId();
			getUserById(ctx, userId);
			nvps.add(new BasicNameValuePair("apptype", "301doctor"));
			nvps.add(new BasicNameValuePair("datatype", "301doctor"));
			nvps.add(new BasicNameValuePair("clienttype", "1"));
			nvps.add(new BasicNameValuePair("act", "docdata"));
			nvps.add(new BasicNameValuePair("code", "sendmess"));
			String token = MD5.encrypt(doctorToken);// 用户信息验证 UserToken
			nvps.add(new BasicNameValuePair("token", token));
			nvps.add(new BasicNameValuePair("userid", String.valueOf(t.getDocId())));// 用户ID UserID=1
			nvps.add(new BasicNameValuePair("docid", String.valueOf(t.getDocId())));// 医生 DocId=0
			nvps.add(new BasicNameValuePair("memid", String.valueOf(t.getMemId())));// 会员ID MemId=1
			nvps.add(new BasicNameValuePair("pid", String.valueOf(parentId)));// 回复ID PId=1
			nvps.add(new BasicNameValuePair("title", t.getTitle()));// 标题 Title=红外额温枪
			nvps.add(new BasicNameValuePair("message", t.getMessage()));// 内容 Message=我的血压高
			String fileFieldName = "imagefile[]";
			String fileList = t.getImages();
			if (Utils.isEmpty(fileList)) {
				uploadRecord(ctx, "Msg", userId, url, id, nvps, l);
			} else {
				uploadRecordWithFileAndCallback(ctx, "Msg", userId, url, id,
						nvps, fileFieldName, fileList, l);
			}
		}		
	}
	
	// 上传医生头像
	public static void uploadHeadIcon(final Context ctx, final String url,
			final String fileList, final String doctorToken, final int doctorId,
			final HttpUtilListener l) {
		// Goes straight to HttpUtil.doUpload with the caller's listener, so no local row is
		// updated or deleted, whatever the reply.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("apptype", "301doctor"));
		nvps.add(new BasicNameValuePair("datatype", "301doctor"));
		nvps.add(new BasicNameValuePair("clienttype", "1"));
		nvps.add(new BasicNameValuePair("act", "docdata"));
		nvps.add(new BasicNameValuePair("code", "modifyinfo"));
		nvps.add(new BasicNameValuePair("docid", String.valueOf(doctorId)));// 医生 DocId=0
		String token = MD5.encrypt(doctorToken);// 用户信息验证 UserToken
		nvps.add(new BasicNameValuePair("token", token));
		HttpUtil.doUpload(ctx, url, "", nvps, "pic", fileList, l);
	}
	
	/**
	 * Orders results the same way as findTempsByUserId, on the time column. Returns null when
	 * nothing matches.
	 */
	public static List<Msg> findMsgsByUserId(Context ctx, int userId, String startTime, String endTime) {
		List<Msg> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, msgSelectSql + " where userId=? order by time desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, msgSelectSql + " where userId=? and time>=? and time<? order by time",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Msg>();
			for (Map<String, String> m : list) {
				Msg t = msgFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			if (orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}

	// 根据同步状态获取全部文章
	public static List<Read> findAllReadingsByNewsId(Context ctx, int sync) {
		// Returns an empty list rather than null when nothing matches, unlike most finders here.
		// Rows come in local id order.
		List<Read> rt = new ArrayList<Read>();
		List<Map<String, String>> list = SqlUtils.list(ctx, readSelectSql + " where sync=? order by id",
				new String[] { String.valueOf(sync) });
		if (list != null && list.size() > 0) {
			for (Map<String, String> m : list) {
				Read t = readFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
		}
		return rt;
	}
	
	/**
	 * Returns all warnings for the doctor, newest datetime text first, or an empty list when there
	 * are none.
	 */
	public static List<Warn> findWarnByDoctorId(Context ctx,int doctorId) {
		List<Warn> rt = new ArrayList<Warn>();
		List<Map<String, String>> list = SqlUtils.list(ctx, warnSelectSql + " where doctorId=? order by datetime desc", 
				new String[]{String.valueOf(doctorId)});
		if(list != null && list.size() > 0) {
			for(Map<String,String> m: list) {
				Warn w = mapToWarn(m);
				if (w != null) {
					rt.add(w);
				}
			}
		}
		return rt;
	}
	
	/**
	 * inputTime must equal the stored inputtime text exactly; no range matching is done.
	 */
	public static List<Warn> findWarnRecordByDoctorId(Context ctx,int doctorId,String inputTime) {
		List<Warn> rt = new ArrayList<Warn>();
		List<Map<String, String>> list = SqlUtils.list(ctx, warnSelectSql + " where doctorId=? and inputtime=? order by datetime desc", 
				new String[]{String.valueOf(doctorId),inputTime});
		if(list != null && list.size() > 0) {
			for(Map<String,String> m: list) {
				Warn w = mapToWarn(m);
				if (w != null) {
					rt.add(w);
				}
			}
		}
		return rt;
	}
	
	// 获取会员的主题消息，再追加未同步的消息
	public static List<Msg> findAllMsgsByUserId(Context ctx,int memId) {
		// Builds the member's message list in two passes. The first adds top-level messages
		// (parentId 0), ordered by server recordId and then local id, both descending. The second
		// appends messages with recordId 0, which have no server id yet, in local id order.
		List<Msg> rt = new ArrayList<Msg>();
		List<Map<String, String>> list = SqlUtils.list(ctx, msgSelectSql + " where memId=? and parentId=0 order by recordId desc,id desc", 
				new String[] { String.valueOf(memId) });
		if (list != null && list.size() > 0) {
			for (Map<String, String> m : list) {
				Msg t = msgFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
		}
		list = SqlUtils.list(ctx, msgSelectSql + " where memId=? and recordId=0 order by id ", 
				new String[] { String.valueOf(memId) });
		if (list != null && list.size() > 0) {
			for (Map<String, String> m : list) {
				Msg t = msgFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
		}
		return rt;
	}
	
	// 统计未读消息数
	public static int findNewMsgsCntByUserId(Context ctx, int memId) {
		// Counts the member's messages with stat 0 by loading the rows and taking the list size.
		int rt = 0;
		List<Map<String, String>> list = SqlUtils.list(ctx, msgSelectSql + " where memId=? and stat=?", 
				new String[] {String.valueOf(memId),"0"});
		if (list != null && list.size() > 0) {
			rt = list.size();
		}
		return rt;
	}
	
	// 获取医生的主题消息，可按标题或内容过滤
	public static List<Msg> findMsgsByDoctorId(Context ctx,int docId,String memName) {
		// Returns one doctor's top-level messages, newest first; a non-empty memName filters by
		// title or message text. The user lookup reuses the same where clause and arguments inside
		// an in subquery, so it loads exactly the members of the listed messages. Messages whose
		// member has no User row are dropped.
		List<Msg> rt = new ArrayList<Msg>();
		List<Map<String, String>> list=null;
		String where = " where parentId=0 and docId=? ";
		String[] args = new String[] { String.valueOf(docId) };
		if( !Utils.isEmpty(memName)){
			where = where + " and (title like ? or message like ?)";
			args = new String[] { String.valueOf(docId),"%"+memName+"%","%"+memName+"%" };
		}
		list = SqlUtils.list(ctx, msgSelectSql + where + " order by time desc",args);
		if(list != null && list.size() > 0) {
			for(Map<String,String> m: list) {
				Msg t = msgFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			rt = findUsersForMsgs(ctx,rt, "select id,name,headIcon from User where id in (select distinct memId from Msg" + where+")",args,true);
		}
		return rt;
	}
	
	// 获取主题及其回复
	public static List<Msg> findMsgsByParentId(Context ctx,int recordId) {
		// recordId here is the topic's server id. Rows that match it as parentId are replies, and
		// the row with that recordId is the topic itself, all ordered by time. Senders are looked
		// up through userId, and messages without a User row are dropped.
		List<Msg> rt = new ArrayList<Msg>();
		String where = " where parentId=? or recordId=?";
		String[] args = new String[] { String.valueOf(recordId),String.valueOf(recordId) };
		List<Map<String, String>> list = SqlUtils.list(ctx, msgSelectSql + where + " order by time asc", args);
		if (list != null && list.size() > 0) {
			for (Map<String, String> m : list) {
				Msg t = msgFromMap(m);
				if (t != null) {
					rt.add(t);
				}
			}
			rt = findUsersForMsgs(ctx,rt, "select id,name,headIcon from User where id in (select distinct userId from Msg" + where+")",args,false);
		}
		return rt;
	}
	
	// 为消息填充用户名和头像，找不到用户的消息被过滤掉
	private static List<Msg> findUsersForMsgs(Context ctx,List<Msg> msgs,
			String sql, String[] args,boolean isDoctor) {
		// Joins messages to users in memory, and the SQL must select id, name and headIcon. With
		// isDoctor the message's memId is the key, otherwise its userId. Only messages whose key
		// is found are returned, in their original order, with userName and userIcon set on the
		// same Msg objects.
		List<Msg> rt = new ArrayList<Msg>();
		Hashtable<Integer, JkzmUser> users = new Hashtable<Integer, JkzmUser>();
		List<Map<String, String>> list = SqlUtils.list(ctx, sql, args);
		if (list != null && list.size() > 0) {
			for (Map<String, String> m : list) {
				int userId = Integer.parseInt(m.get("id"));
				String userName = m.get("name");
				String headIcon =m.get("headIcon");
				JkzmUser u = new JkzmUser();
				u.setId(userId);
				u.setName(userName);
				u.setHeadIcon(headIcon);
				users.put(userId, u);
			}
		}
		for (Msg msg : msgs) {
			int memberId=msg.getUserId();
			if(isDoctor){
				memberId=msg.getMemId();
			}
			if(users.containsKey(memberId)){
				JkzmUser u = users.get(memberId);
				msg.setUserName(u.getName());
				msg.setUserIcon(u.getHeadIcon());
				rt.add(msg);
			}
		}
		return rt;
	}
	
	private static Feedback feedbackFromMap(Map<String, String> m) {
		Feedback rt = null;
		if (m != null) {
			rt = new Feedback();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setMessage(m.get("message"));
			rt.setTime(m.get("time"));
			rt.setSync(Integer.parseInt(m.get("sync")));
			rt.setRecordId(Integer.parseInt(m.get("recordId")));
		}
		return rt;
	}

	// 根据ID获取
	public static Feedback getFeedbackById(Context ctx, int id) {
		Feedback rt = feedbackFromMap(SqlUtils.get(ctx, feedbackSelectSql + " where id = ?",
				new String[] { String.valueOf(id) }));
		return rt;
	}

	// 插入数据到表中
	public static void setFeedback(Context ctx, Feedback t) {
		// Follows the same skip, reserve, insert and mark sequence as setBandActivity; the marking
		// call receives the feedback's own user id.
		int recordId = t.getRecordId();
		String sql = feedbackInsertSql;
		if (findIdByRecordId(ctx, recordId, "Feedback") > 0) {// 防止重复录入
			return;
		}
		Object[] args = new Object[]{t.getUserId(), t.getMessage(), t.getTime(), t.getSync(), 
				t.getRecordId()};
		int id = allocateTableId(ctx, "Feedback", 1);
		t.setId(id);
		args = new Object[]{t.getUserId(), t.getMessage(), t.getTime(), t.getSync(), 
				t.getRecordId(), t.getId()};
		SqlUtils.set(ctx, sql, args);
		if (recordId > 0) {
			updateSyncAndRecordId(ctx, "Feedback", t.getUserId(), id, 2, recordId);
		}
	}

	// 上传记录
	public static void uploadFeedback(final Context ctx, final String url,final int id,final HttpUtilListener l) {
		// Sends only the message text under code sendbug; the stored time is not part of the form.
		Feedback t = getFeedbackById(ctx, id);
		if (t != null) {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			int userId=t.getUserId();
			JkzmUser user=getUserById(ctx, userId);
			nvps.add(new BasicNameValuePair("apptype",  Const.HTTP_APP_TYPE));
			nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
			nvps.add(new BasicNameValuePair("code", "sendbug"));
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("message",t.getMessage())); //	留言内容		Message
			uploadRecord(ctx,"Feedback",userId,url,id,nvps,l);
		}
	}

	// 根据时间区间获取，未指定区间时返回最近10条记录
	public static List<Feedback> findFeedbacksByUserId(Context ctx, int userId, String startTime, String endTime) {
		// Orders results the same way as findTempsByUserId. Returns null when the user has no
		// feedback in scope.
		List<Feedback> rt = null;
		List<Map<String, String>> list = null;
		boolean orderby = false;
		if (Utils.isEmpty(startTime) || Utils.isEmpty(endTime)){
			list = SqlUtils.list(ctx, feedbackSelectSql + " where userId=? order by time desc limit 0,10",
					new String[] { String.valueOf(userId) });
			orderby = true;
		}else{
			list = SqlUtils.list(ctx, feedbackSelectSql + " where userId=? and time>=? and time<? order by time",
					new String[] { String.valueOf(userId), startTime, endTime });
		}
		if (list != null && list.size() > 0) {
			rt = new ArrayList<Feedback>();
			for (Map<String, String> m : list) {
				Feedback t = feedbackFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
			if (orderby){
				rt = Utils.reverseList(rt);
			}
		}
		return rt;
	}
	
	private static LastData lastDataFromMap(Map<String, String> m) {
		LastData rt = null;
		if (m != null) {
			rt = new LastData();
			rt.setId(Integer.parseInt(m.get("id")));
			rt.setUserId(Integer.parseInt(m.get("userId")));
			rt.setType(m.get("type"));
			rt.setTypeName(m.get("typeName"));
			rt.setLevel(Integer.parseInt(m.get("level")));
			rt.setLevelName(m.get("levelName"));
			rt.setValue(m.get("value"));
			rt.setDesc(m.get("desc"));
			rt.setTime(m.get("time"));
		}
		return rt;
	}

	// 根据ID获取
	public static LastData getLastDataById(Context ctx, int id) {
		LastData rt = lastDataFromMap(SqlUtils.get(ctx, lastDataSelectSql + " where id = ?",
				new String[] { String.valueOf(id) }));
		return rt;
	}

	// 插入数据到表中
	public static void setLastData(Context ctx, LastData t) {
		// Has no duplicate check: every call inserts a new row with a freshly reserved id.
		String sql = lastDataInsertSql;
		Object[] args = new Object[]{t.getUserId(), t.getType(), t.getTypeName(), t.getLevel(), t.getLevelName(), 
				t.getValue(), t.getDesc(), t.getTime()};
		int id = allocateTableId(ctx, "LastData", 1);
		t.setId(id);
		args = new Object[]{t.getUserId(), t.getType(), t.getTypeName(), t.getLevel(), t.getLevelName(), 
				t.getValue(), t.getDesc(), t.getTime(), t.getId()};
		SqlUtils.set(ctx, sql, args);
	}

	/**
	 * Returns all rows for the user in local id order, or null when there are none.
	 */
	public static List<LastData> findLastDatasByUserId(Context ctx, int userId) {
		List<LastData> rt = null;
		List<Map<String, String>> list = null;
		list = SqlUtils.list(ctx, lastDataSelectSql + " where userId=? order by id",
				new String[] { String.valueOf(userId) });
		if (list != null && list.size() > 0) {
			rt = new ArrayList<LastData>();
			for (Map<String, String> m : list) {
				LastData t = lastDataFromMap(m);
				if (t != null){
					rt.add(t);
				}
			}
		}
		return rt;
	}
	
	// 上传数据
	public static void syncData(Context ctx,String url,String tableName,int id,HttpUtilListener l){
		// Dispatches by exact, case-sensitive table name. Ecg is matched and does nothing, and
		// names not listed, such as Fetal or Feedback, match no branch. In both cases no request
		// is made and the listener is never called.
		if (tableName.equals("Temp")){
			uploadTemp(ctx,url,id,l);
		}else if (tableName.equals("Glu")){
			uploadGlu(ctx,url,id,l);
		}else if (tableName.equals("Urine")){
			uploadUrine(ctx,url,id,l);
		}else if (tableName.equals("SpO2")){
			uploadSpO2(ctx,url,id,l);
		}else if (tableName.equals("Ecg")){
			// 心电数据不在此上传
		}else if (tableName.equals("Nib")){
			uploadNib(ctx,url,id,l);
		}else if (tableName.equals("Msg")){
			uploadMsg(ctx,url,false,0,id,l);
		}else if (tableName.equals("Activity")){
			uploadBandActivity(ctx,url,id,l);
		}else if (tableName.equals("Scale")){
			uploadScale(ctx,url,id,l);
		}
	}
	
	// 下载数据
	public static void downloadData(final Context ctx,final String url,final String tableName,final int userId,final String typeId,final HttpUtilListener l){
		// Fetches new rows for one table and user, and the request differs by table. Msg asks for
		// page -1. Read sends only the code, with no token or userid. Nib asks for 200 rows with
		// orderby 1 and no lastid. The remaining tables send the LastID marker as lastid. On
		// success the caller's onFinish receives the number of list items as text.
		int recordId = getRecordId(ctx, tableName, userId);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// The user row supplies the phone for the token in the branches that send one, so it must
		// exist locally for those tables.
		JkzmUser user=getUserById(ctx, userId);
		nvps.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
		nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
		nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
		nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));

		if(tableName.equals("Msg")){
			nvps.add(new BasicNameValuePair("code", "getmess"));
			int pageSize=-1;
			nvps.add(new BasicNameValuePair("page",String.valueOf(pageSize)));//	分页		Page
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
		}else if(tableName.equals("Read")){
			nvps.add(new BasicNameValuePair("code","getnewslist"));
		}else if(tableName.equals("Nib")){
			nvps.add(new BasicNameValuePair("code", "getdatalist"));
			nvps.add(new BasicNameValuePair("typeid", String.valueOf(typeId)));//	数据类型		TypeId
			int pageSize=200;
			nvps.add(new BasicNameValuePair("PageSize",String.valueOf(pageSize)));//	分页大小		PageSize
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
			nvps.add(new BasicNameValuePair("orderby","1"));//	排序【0从小到大；1从大到小】		OrderBy=1
		}else{
			nvps.add(new BasicNameValuePair("code", "getdatalist"));
			nvps.add(new BasicNameValuePair("typeid", String.valueOf(typeId)));//	数据类型		TypeId
			nvps.add(new BasicNameValuePair("lastid", String.valueOf(recordId)));//	上次下载的记录号		LastId
			String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
			nvps.add(new BasicNameValuePair("token",token));
			nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
		}
		HttpUtilListener h = new HttpUtilListener(){
			@Override
			public void onFinish(String rst) {
				try {
					boolean success = false;
					JSONObject json = null;
					if (!Utils.isEmpty(rst)){
						json = new JSONObject(rst);
						success = json.getBoolean("success");
					}
					if (success && json != null){
						// Any exception while saving, including a missing list key, lands in the
						// catch below and ends in onError, even though rows saved before it stay
						// in the tables.
						int cnt = saveDownloadedRecords(ctx, json, tableName, userId);
						if (l!=null){
							l.onFinish(String.valueOf(cnt));
						}
					}else {
						Log.d("JkzmDBHelper", "服务端数据：" + rst);
						if (!Utils.isEmpty(url)){
							Utils.alert(ctx, "提示", url + "失败");
						}
						if (l!=null){
							l.onError(new Exception(url + "失败"));
						}
					}
				} catch (Exception e) {
					try{
						Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
						if (!Utils.isEmpty(url)){
							Utils.alert(ctx, "提示", url + "失败");
						}
						if (l!=null){
							l.onError(new Exception(url + "失败"));
						}
					}catch(Exception ex){
					}
				}
			}
			@Override
			public void onError(Exception e) {
				try {
					Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
					if (!Utils.isConnectError(e) && !Utils.isEmpty(url)){
						Utils.alert(ctx, "提示", url + "失败");
					}
					if (l!=null){
						l.onError(new Exception(url + "失败"));
					}
				}catch(Exception ex){
				}
			}
		};
		HttpUtil.doPost(ctx, url, "", nvps, h);
	}
	
	// 保存下载到本地数据库，返回下载的记录数
	private static int saveDownloadedRecords(Context ctx, JSONObject json,
			String tableName, int userId) throws Exception {
		// Turns each item of the reply's list into an entity and stores it with the table's set
		// method, which skips duplicates. The return value is the list length, so duplicates are
		// counted too. The record id kept for the marker is the largest one seen, or for Nib the
		// last one, and it is saved to LastID when positive. An unknown table name still returns
		// the length but stores nothing.
		JSONArray arr = json.getJSONArray("list");
		int rt = 0;
		int maxRecordId = 0;
		if (arr != null && arr.length() > 0) {
			rt = arr.length();
			if(tableName.equals("Msg")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					// Messages use the id field as their server record id.
					int recordId = Integer.parseInt(o.getString("id"));
					if (recordId > maxRecordId) {
						maxRecordId = recordId;
					}
					Msg t = new Msg();
					t.setId(0);
					t.setSync(0);
					int docId = Integer.parseInt(o.getString("docid"));
					int memId = Integer.parseInt(o.getString("memid"));
					int mUserId = Integer.parseInt(o.getString("userid"));
					int parentId = Integer.parseInt(o.getString("pid"));
					int star = Integer.parseInt(o.getString("star"));
					t.setParentId(parentId);
					t.setDocId(docId);
					t.setMemId(memId);
					t.setUserId(mUserId);
					t.setStar(star);
					String message = o.getString("message");
					t.setMessage(message);
					String title = o.getString("title");
					t.setTitle(title);
					int stat = Integer.parseInt(o.getString("stat"));
					// A message written by its own doctor, where docid equals userid, is stored
					// with stat 0 whatever the server says.
					if(docId==mUserId){
						stat = 0;
					}
					t.setStat(stat);
					int docStat = Integer.parseInt(o.getString("docstat"));
					t.setDocStat(docStat);
					String time = o.getString("inputtime");
					t.setTime(time);
					t.setRecordId(recordId);
					setMsg(ctx, t);
				}
			}else if(tableName.equals("Read")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					// Articles use newid both as the marker and as the duplicate key.
					int recordId = Integer.parseInt(o.getString("newid"));
					if (recordId > maxRecordId) {
						maxRecordId = recordId;
					}
					Read t = new Read();
					t.setId(0);
					t.setSync(0);
					int newId = Integer.parseInt(o.getString("newid"));
					int viewnum = Integer.parseInt(o.getString("viewnum"));
					t.setnewId(newId);
					t.setViewnum(viewnum);
					String subject = o.getString("subject");
					t.setTitle(subject);
					String message = o.getString("content");
					t.setContent(message);
					String inputTime = o.getString("inputtime");
					t.setTime(inputTime);
					String images = o.getString("image");
					t.setImages(images);
					t.setnewId(recordId);
					setRead(ctx, t);
				}
			}else if (tableName.equals("Temp")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					int recordId = Integer.parseInt(o.getString("recordid"));
					if (recordId > maxRecordId) {
						maxRecordId = recordId;
					}
					Temp t = new Temp();
					t.setId(0);
					t.setSync(0);
					int userIdTmp = Integer.parseInt(o.getString("userid"));
					t.setUserId(userIdTmp);
					// Downloaded measurements are all attached to local device 1, not to a device
					// taken from the reply.
					t.setDeviceId(1);
					// Temperature is stored in tenths and truncated by the int cast, so "36.5"
					// becomes 365.
					int temp = (int) (Float.parseFloat(o.getString("cevalue")) * 10);
					t.setTemp(temp);
					int result = Integer.parseInt(o.getString("celevel"));
					t.setResult(result);
					String resultDesc = o.getString("celevelname");
					t.setResultDesc(resultDesc);
					String time = o.getString("inputtime");
					t.setTime(time);
					t.setRecordId(recordId);
					setTemp(ctx, t);
				}
			}else if (tableName.equals("Glu")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					int recordId = Integer.parseInt(o.getString("recordid"));
					maxRecordId = recordId > maxRecordId ? recordId : maxRecordId;
					Glu t = new Glu();
					t.setId(0);
					t.setSync(0);
					int userIdTmp = Integer.parseInt(o.getString("userid"));
					t.setUserId(userIdTmp);
					t.setDeviceId(1);
					int glu = (int) (Float.parseFloat(o.getString("cevalue")) * 10);
					t.setGlu(glu);
					// cevalue2 is optional: a missing key is caught and ignored, and an empty
					// value becomes "1".
					String sType = "";
					try{
						sType = o.getString("cevalue2");
					}catch(Exception e){
					}
					if (Utils.isEmpty(sType)){
						sType = "1";
					}
					int type = Integer.parseInt(sType);
					// Codes 1, 2 and 3 mean before meal, after meal and fasting. Any other code,
					// such as 4, keeps the default text meaning before sleep.
					String typeDesc = "睡前";
					switch(type){
					case 1:
						typeDesc = "餐前";
						break;
					case 2:
						typeDesc = "餐后";
						break;
					case 3:
						typeDesc = "空腹";
						break;
					}
					t.setType(type);
					t.setTypeDesc(typeDesc);
					int result = Integer.parseInt(o.getString("celevel"));
					t.setResult(result);
					String resultDesc = o.getString("celevelname");
					t.setResultDesc(resultDesc);
					String time = o.getString("inputtime");
					t.setTime(time);
					t.setRecordId(recordId);
					setGlu(ctx, t);
				}
			}else if (tableName.equals("Urine")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					int recordId = Integer.parseInt(o.getString("recordid"));
					if (recordId > maxRecordId) {
						maxRecordId = recordId;
					}
					Urine t = new Urine();
					t.setId(0);
					t.setSync(0);
					int userIdTmp = Integer.parseInt(o.getString("userid"));
					t.setUserId(userIdTmp);
					t.setDeviceId(1);
					int leu = Integer.parseInt(o.getString("leu"));
					t.setLeu(leu);
					int nit = Integer.parseInt(o.getString("nit"));
					t.setNit(nit);
					int ubg = Integer.parseInt(o.getString("ubg"));
					t.setUbg(ubg);
					int pro = Integer.parseInt(o.getString("pro"));
					t.setPro(pro);
					int ph = Integer.parseInt(o.getString("ph"));
					t.setPh(ph);
					int bld = Integer.parseInt(o.getString("bld"));
					t.setBld(bld);
					int sg = Integer.parseInt(o.getString("sg"));
					t.setSg(sg);
					int ket = Integer.parseInt(o.getString("ket"));
					t.setKet(ket);
					int bil = Integer.parseInt(o.getString("bil"));
					t.setBil(bil);
					int glu = Integer.parseInt(o.getString("glu"));
					t.setGlu(glu);
					int vc = Integer.parseInt(o.getString("vc"));
					t.setVc(vc);
					String time = o.getString("inputtime");
					t.setTime(time);
					t.setRecordId(recordId);
					setUrine(ctx, t);
				}
			}else if (tableName.equals("SpO2")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					int recordId = Integer.parseInt(o.getString("recordid"));
					if (recordId > maxRecordId) {
						maxRecordId = recordId;
					}
					SpO2 t = new SpO2();
					t.setId(0);
					t.setSync(0);
					int userIdTmp = Integer.parseInt(o.getString("userid"));
					t.setUserId(userIdTmp);
					t.setDeviceId(1);
					// SpO2 downloads carry only the oxygen value and its level name; pulse, PI and
					// mode are set to zero or empty text.
					int spo2 = Integer.parseInt(o.getString("cevalue"));
					t.setSpo2(spo2);
					String spo2Desc =  o.getString("celevelname");
					t.setSpo2Desc(spo2Desc);
					t.setPr(0);
					t.setPrDesc("");
					t.setPi(0);
					t.setMode(0);
					t.setModeDesc("");
					String time = o.getString("inputtime");
					t.setTime(time);
					t.setRecordId(recordId);
					setSpO2(ctx, t);
				}
			}else if (tableName.equals("Ecg")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					int recordId = Integer.parseInt(o.getString("recordid"));
					if (recordId > maxRecordId) {
						maxRecordId = recordId;
					}
					Ecg t = new Ecg();
					t.setId(0);
					t.setSync(0);
					int userIdTmp = Integer.parseInt(o.getString("userid"));
					t.setUserId(userIdTmp);
					t.setDeviceId(1);
					int hr = Integer.parseInt(o.getString("cevalue"));
					t.setHr(hr);
					int result = Integer.parseInt(o.getString("celevel"));
					t.setResult(result);
					String resultDesc = o.getString("celevelname");
					t.setResultDesc(resultDesc);
					String beginTime = o.getString("inputtime");
					// The reply has only one time, so begin and end are both set to inputtime.
					String endTime = beginTime;
					t.setBeginTime(beginTime);
					t.setEndTime(endTime);
					t.setRecordId(recordId);
					setEcg(ctx, t);
				}
			}else if (tableName.equals("Nib")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					// Here maxRecordId takes each row's recordid in turn instead of the largest,
					// so the marker saved is the last row's recordid.
					maxRecordId = Integer.parseInt(o.getString("recordid"));
					int time = maxRecordId + 1000;
					Nib t = new Nib();
					t.setId(0);
					t.setSync(0);
					int userIdTmp = Integer.parseInt(o.getString("userid"));
					t.setUserId(userIdTmp);
					t.setDeviceId(1);
					t.setHr(0);
					// hr is set to 0 and pulse takes the heartrate field, matching uploadNib,
					// which sends pulse as heartrate.
					t.setHrDesc(o.getString("hrdesc"));
					t.setDrugDesc(o.getString("usemedc"));
					int pulse = Integer.parseInt(o.getString("heartrate"));
					t.setPulse(pulse);
					t.setMap(0);
					int sys = Integer.parseInt(o.getString("cevalue"));
					t.setSys(sys);
					int dia = Integer.parseInt(o.getString("cevalue2"));
					t.setDia(dia);
					int grade = Integer.parseInt(o.getString("celevel"));
					t.setGrade(grade);
					String gradeDesc = o.getString("celevelname");
					t.setGradeDesc(gradeDesc);
					String beginTime = o.getString("inputtime");
					String endTime = beginTime;
					t.setBeginTime(beginTime);
					t.setEndTime(endTime);
					t.setRecordId(maxRecordId);
					setNib(ctx, t);
				}
			}else if (tableName.equals("Activity")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					int recordId = Integer.parseInt(o.getString("recordid"));
					if (recordId > maxRecordId) {
						maxRecordId = recordId;
					}
					BandActivity t = new BandActivity();
					t.setId(0);
					t.setSync(0);
					int userIdTmp = Integer.parseInt(o.getString("userid"));
					t.setUserId(userIdTmp);
					t.setDeviceId(1);
					// Each optional numeric field defaults to 0 when its key is missing or its
					// value is empty.
					int goal = 0;
					if (o.has("dailywalkinggoal")){
						String sValue = o.getString("dailywalkinggoal");
						if(!Utils.isEmpty(sValue)){
							goal = Integer.parseInt(sValue);
						}
					}
					t.setGoal(goal);
					int steps = 0;
					if (o.has("steps")){
						String sValue = o.getString("steps");
						if(!Utils.isEmpty(sValue)){
							steps = Integer.parseInt(sValue);
						}
					}
					t.setSteps(steps);
					int calories = 0;
					if (o.has("calories")){
						String sValue = o.getString("calories");
						if(!Utils.isEmpty(sValue)){
							// Calories may arrive with a fraction and are rounded, so "298.4"
							// gives 298.
							calories = (int)Math.round(Double.parseDouble(sValue));
						}
					}
					t.setCalories(calories);
					int distance = 0;
					if (o.has("distance")){
						String sValue = o.getString("distance");
						if(!Utils.isEmpty(sValue)){
							// Distance arrives in kilometres and is stored multiplied by 1000 and
							// truncated, so "7.23" gives 7230.
							distance = (int)(1000 * Double.parseDouble(sValue));
						}
					}
					t.setDistance(distance);
					int exercisetime = 0;
					if (o.has("exercisetime")){
						String sValue = o.getString("exercisetime");
						if(!Utils.isEmpty(sValue)){
							exercisetime = Integer.parseInt(sValue);
						}
					}
					t.setDuration(exercisetime);
					t.setBattery(100);
					int sleepStatus = 0;
					if (o.has("sleepstatus")){
						String sValue = o.getString("sleepstatus");
						if(!Utils.isEmpty(sValue)){
							sleepStatus = Integer.parseInt(sValue);
						}
					}
					int intensityLevel = 0;
					if (o.has("exerciseintensitylevel")){
						String sValue = o.getString("exerciseintensitylevel");
						if(!Utils.isEmpty(sValue)){
							intensityLevel = Integer.parseInt(sValue);
						}
					}
					// Rebuilds the local type from the two flags. Sleep 1 with intensity 1 gives
					// 22 and sleep 1 otherwise gives 21; not sleeping with intensity 1 gives 12,
					// otherwise 11.
					int habbitType = 11;
					if (sleepStatus == 1){
						habbitType = intensityLevel == 1 ? 22 : 21;
					}else{
						habbitType = intensityLevel == 1 ? 12 : 11;
					}
					t.setType(habbitType);
					t.setDesc(o.getString("meno"));
					String beginTime = o.getString("inputtime");
					String endTime = o.getString("updatetime");
					t.setBeginTime(beginTime);
					t.setEndTime(endTime);
					t.setRecordId(recordId);
					setBandActivity(ctx, t);
				}
			}else if (tableName.equals("Scale")){
				// Scale rows take the user id passed in, not one from the reply. Height, BMI and
				// the BMI level are derived from the stored user through Utils.
				JkzmUser u=getUserById(ctx, userId);
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					int recordId = Integer.parseInt(o.getString("recordid"));
					if (recordId > maxRecordId) {
						maxRecordId = recordId;
					}
					Scale t = new Scale();
					t.setId(0);
					t.setSync(0);
					t.setUserId(userId);
					t.setDeviceId(1);
					int height = Utils.getUserHeight(u);
					t.setHeight(height);
					// cevalue is read as a double and stored in tenths, so 65.2 gives 652.
					int weight = (int)(o.getDouble("cevalue") * 10);
					t.setWeight(weight);
					int bmi = Utils.calcUserBmi(weight, height);
					t.setBmi(bmi);
					t.setResult(Utils.getBmiLevel(bmi));
					t.setResultDesc(Utils.getBmiLevelDesc(bmi));
					String time = o.getString("inputtime");
					t.setTime(time);
					t.setRecordId(recordId);
					setScale(ctx, t);
				}
			}else if (tableName.equals("Fetal")){
				for (int i = 0; i < arr.length(); i++) {
					JSONObject o = arr.getJSONObject(i);
					int recordId = Integer.parseInt(o.getString("recordid"));
					if (recordId > maxRecordId) {
						maxRecordId = recordId;
					}
					// Fetal rows are saved through saveFetalRecord, which calls setFetal without
					// remote, so they are not given sync 2.
					saveFetalRecord(ctx, o, userId);
				}
			}
			// Only a positive marker is saved, so a list whose ids are all 0 or less leaves LastID
			// unchanged.
			if (!Utils.isEmpty(tableName) && maxRecordId > 0){
				saveLastRecordId(ctx, tableName, userId, maxRecordId);
			}
		}
		return rt;
	}
	
	// 下载胎心记录
	public static void downloadFetal(final Context ctx, final String url, final int userId, final int recordId, final HttpUtilListener l){
		// Asks for one record through code getlast with the given recordid and stores only the
		// first list element. Unlike downloadData, it passes the raw reply to onFinish and does
		// not update LastID.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		JkzmUser user=getUserById(ctx, userId);
		nvps.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
		nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
		nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
		nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
		
		nvps.add(new BasicNameValuePair("code", "getlast"));
		String token=MD5.encrypt(user.getPhone());//	用户信息验证		UserToken
		nvps.add(new BasicNameValuePair("token",token));
		nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
		nvps.add(new BasicNameValuePair("recordid", String.valueOf(recordId)));//	记录号		RecordId
		
		HttpUtilListener h = new HttpUtilListener(){
			@Override
			public void onFinish(String rst) {
				try {
					boolean success = false;
					JSONObject json = null;
					if (!Utils.isEmpty(rst)){
						json = new JSONObject(rst);
						success = json.getBoolean("success");
					}
					if (success && json != null){
						JSONArray arr = json.getJSONArray("list");
						if (arr != null && arr.length() > 0){
							JSONObject o = arr.getJSONObject(0);
							if (o != null){
								saveFetalRecord(ctx, o, userId);
							}
						}
						if (l!=null){
							l.onFinish(rst);
						}
					}else {
						Log.d("JkzmDBHelper", "服务端数据：" + rst);
						if (!Utils.isEmpty(url)){
							Utils.alert(ctx, "提示", url + "失败");
						}
						if (l!=null){
							l.onError(new Exception(url + "失败"));
						}
					}
				} catch (Exception e) {
					try{
						Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
						if (!Utils.isEmpty(url)){
							Utils.alert(ctx, "提示", url + "失败");
						}
						if (l!=null){
							l.onError(new Exception(url + "失败"));
						}
					}catch(Exception ex){
					}
				}
			}
			@Override
			public void onError(Exception e) {
				try {
					Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
					if (!Utils.isConnectError(e) && !Utils.isEmpty(url)){
						Utils.alert(ctx, "提示", url + "失败");
					}
					if (l!=null){
						l.onError(new Exception(url + "失败"));
					}
				}catch(Exception ex){
				}
			}
		};
		HttpUtil.doPost(ctx, url, "", nvps, h);
	}
	
	// 下载胎心后保存记录
	private static void saveFetalRecord(Context ctx, JSONObject o, int userId)
			throws Exception {
		// Every listed key must be present; getInt and getString throw JSONException otherwise,
		// which the caller reports as a failure. The entity is built by Utils.makeFetal and saved
		// with the one-argument setFetal, so an existing row with the same recordId is overwritten
		// rather than skipped.
		if (o != null) {
			int recordId = o.getInt("recordid");
			String advice = o.getString("yzremark");
			String adviceTime = o.getString("yzinputtime");
			String beginTime = o.getString("inputtime");
			String fhr = o.getString("fhr");
			String toco = o.getString("toco");
			String fm = o.getString("fm");
			String wavFile = o.getString("wavefile");
			String doctor =o.getString("docname");
			String hospital =o.getString("hospital");
			String pingFen =o.getString("pingfen");
			// Advice without a doctor name is only logged; the record is still saved.
			if((!Utils.isEmpty(advice)) &&Utils.isEmpty(doctor)){
				// 有医嘱但没有医嘱医生
				Log.e("JkzmDBHelper", "有医嘱但没有医嘱医生：recordId=" + recordId+"，advice="+advice);
			}
			Fetal t = Utils.makeFetal(userId, recordId, fhr, toco, fm,
					beginTime, doctor,hospital,pingFen, advice,adviceTime,wavFile);
			setFetal(ctx, t);
		}
	}
	
	// 下载消息
	public static void downloadMsg(final Context ctx, final String url,
			final int userId, final int subjectId, final int page,
			final HttpUtilListener l) {
		// Fetches one page of messages for a topic, always with lastid 0, and stores them through
		// saveMsgList. onFinish receives the number of list items, and the LastID marker is not
		// touched.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		JkzmUser user = getUserById(ctx, userId);
		nvps.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
		nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
		nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
		nvps.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

		nvps.add(new BasicNameValuePair("code", "getmess"));
		String token = MD5.encrypt(user.getPhone());// 用户信息验证 UserToken
		nvps.add(new BasicNameValuePair("token", token));
		nvps.add(new BasicNameValuePair("userid", String.valueOf(userId)));// 用户ID UserID=1
		nvps.add(new BasicNameValuePair("lastid", String
				.valueOf(0)));
		nvps.add(new BasicNameValuePair("page", String.valueOf(page)));// 页码
		nvps.add(new BasicNameValuePair("subjectid", String.valueOf(subjectId)));// 主题ID

		HttpUtilListener h = new HttpUtilListener() {
			@Override
			public void onFinish(String rst) {
				try {
					int cnt = 0;
					boolean success = false;
					JSONObject json = null;
					if (!Utils.isEmpty(rst)) {
						json = new JSONObject(rst);
						success = json.getBoolean("success");
					}
					if (success && json != null) {
						JSONArray arr = json.getJSONArray("list");
						if (arr != null && arr.length() > 0) {
							cnt = arr.length();
							saveMsgList(ctx, arr, userId);
						}
						if (l != null) {
							l.onFinish(String.valueOf(cnt));
						}
					} else {
						Log.d("JkzmDBHelper", "服务端数据：" + rst);
						if (!Utils.isEmpty(url)) {
							Utils.alert(ctx, "提示", url + "失败");
						}
						if (l != null) {
							l.onError(new Exception(url + "失败"));
						}
					}
				} catch (Exception e) {
					try {
						Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
						if (!Utils.isEmpty(url)) {
							Utils.alert(ctx, "提示", url + "失败");
						}
						if (l != null) {
							l.onError(new Exception(url + "失败"));
						}
					} catch (Exception ex) {
					}
				}
			}

			@Override
			public void onError(Exception e) {
				try {
					Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
					if (!Utils.isConnectError(e) && !Utils.isEmpty(url)) {
						Utils.alert(ctx, "提示", url + "失败");
					}
					if (l != null) {
						l.onError(new Exception(url + "失败"));
					}
				} catch (Exception ex) {
				}
			}
		};
		HttpUtil.doPost(ctx, url, "", nvps, h);
	}
	
	// 保存消息列表，返回最大的记录号
	private static int saveMsgList(Context ctx, JSONArray arr, int userId)throws Exception {
		// Stores each message through setMsg after flattening its image list, and returns the
		// largest id seen.
		int maxRecordId = 0;
		for (int i = 0; i < arr.length(); i++) {
			JSONObject o = arr.getJSONObject(i);
			int recordId = Integer.parseInt(o.getString("id"));
			if (recordId > maxRecordId) {
				maxRecordId = recordId;
			}
			Msg t = new Msg();
			t.setId(0);
			t.setSync(0);
			int docId = Integer.parseInt(o.getString("docid"));
			int memId = Integer.parseInt(o.getString("memid"));
			int mUserId = Integer.parseInt(o.getString("userid"));
			int parentId = Integer.parseInt(o.getString("pid"));
			t.setDocId(docId);
			t.setMemId(memId);
			t.setUserId(mUserId);
			t.setParentId(parentId);
			t.setTitle(o.getString("title"));
			String message = o.getString("message");
			t.setMessage(message);
			// imglist must be present. Its image names are joined with ";", so entries a.jpg and
			// b.jpg give "a.jpg;b.jpg", and an empty array gives an empty string.
			JSONArray imageArr = o.getJSONArray("imglist");
			String images = "";
			if (imageArr != null && imageArr.length() > 0) {
				for (int ii = 0; ii < imageArr.length(); ii++) {
					JSONObject oo = imageArr.getJSONObject(ii);
					if (!Utils.isEmpty(images)) {
						images = images + ";";
					}
					images = images + oo.getString("image");
				}
			}
			t.setImages(images);
			int stat = Integer.parseInt(o.getString("stat"));
			if (docId == mUserId) {
				stat = 0;
			}
			t.setStat(stat);
			int docStat = Integer.parseInt(o.getString("docstat"));
			t.setDocStat(docStat);
			String time = o.getString("inputtime");
			t.setTime(time);
			t.setRecordId(recordId);
			setMsg(ctx, t);
		}
		return maxRecordId;
	}

	// 下载成员档案列表
	public static void downloadUserList(final Context ctx, final String url, final int userId, 
			final HttpUtilListener3 l){
		// Replaces a doctor's member list. All local users with this doctorId are deleted before
		// the request is sent, so they stay missing if the request fails. Each returned member is
		// converted by Utils.uiToUser and stored with setUser, and an entry whose id equals the
		// doctor's own id is skipped.
		SqlUtils.set(ctx, "delete from User where doctorId=?", new Object[]{userId});
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
		nvps.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
		nvps.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
		nvps.add(new BasicNameValuePair("act",Const.HTTP_CLIENT_ACT));
		
		nvps.add(new BasicNameValuePair("code", "getuserlist"));
		// The doctor's own row is read after the delete and must still exist, because its phone
		// builds the token.
		JkzmUser doctor = getUserById(ctx, userId);
		String token=MD5.encrypt(doctor.getPhone());//	用户信息验证		UserToken
		nvps.add(new BasicNameValuePair("token",token));
		nvps.add(new BasicNameValuePair("userid",String.valueOf(userId)));//	用户ID		UserID=1
		
		HttpUtilListener h = new HttpUtilListener(){
			@Override
			public void onFinish(String rst) {
				try {
					JSONArray arr = null;
					HttpResult r = Utils.isSuccess(rst);
					if (r.success && r.obj != null){
						arr = r.obj.getJSONArray("list");
					}
					if (arr != null){
						int cnt = arr.length();
						if (cnt > 0){
							for (int i=0;i<cnt;i++){
								JSONObject o = arr.getJSONObject(i);
								JkzmUser t = Utils.uiToUser(o, userId);
								if (t.getId() == userId){
									continue;
								}
								setUser(ctx, t);
								if (l != null) {
									// Progress counts from 0, so the first of five members reports
									// "0/5", and skipped entries send no progress.
									l.onProgress(i + "/" + cnt);
								}
							}
							if (l!=null){
								// onFinish reports the full list length, including the doctor's
								// own entry.
								l.onFinish(String.valueOf(cnt));
							}
						}else{
							if (l!=null){
								l.onFinish(String.valueOf(cnt));
							}
						}
					}else {
						Log.d("JkzmDBHelper", "服务端数据：" + rst);
						if (!Utils.isEmpty(url)){
							Utils.alert(ctx, "提示", url + "失败");
						}
						if (l!=null){
							l.onError(new Exception(url + "失败"));
						}
					}
				} catch (Exception e) {
					try{
						Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
						if (!Utils.isEmpty(url)){
							Utils.alert(ctx, "提示", url + "失败");
						}
						if (l!=null){
							l.onError(new Exception(url + "失败"));
						}
					}catch(Exception ex){
					}
				}
			}
			@Override
			public void onError(Exception e) {
				try {
					Log.e("JkzmDBHelper", "服务端错误：" + e.getMessage(), e);
					if (!Utils.isConnectError(e) && !Utils.isEmpty(url)){
						Utils.alert(ctx, "提示", url + "失败");
					}
					if (l!=null){
						l.onError(new Exception(url + "失败"));
					}
				}catch(Exception ex){
				}
			}
		};
		HttpUtil.doPost(ctx, url, "", nvps, h);
	}

}
