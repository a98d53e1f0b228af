/*
 * Wraps one shared SQLite connection with the app's reads and writes: Doctor and workrank rows,
 * per-user search history, contacts, chat history and notices. getInstance opens the connection
 * through the DBHelper singleton and stores it in a static field, so every DBManager, whether it
 * comes from getInstance or from the public constructor, works on the same connection. cleanUp
 * closes that connection and clears both fields. Most queries turn cursor rows into beans or
 * strings and close the cursor before returning. The contact and recent-chat lists then call
 * getCount2 once per row to attach a count taken from im_notice.
 */
package com.uh.hospital.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.uh.hospital.booking.bean.ContactsBean1;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.push.bean.ChartHisBean;
import com.uh.hospital.push.bean.IMMessage;
import com.uh.hospital.push.bean.Notice;
import com.uh.hospital.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * DBManager - 管理类
 */
public class DBManager
{
    /**
     * Uses DBHelper's simple name, so log lines from both classes share one tag.
     */
    private static final String TAG = DBHelper.class.getSimpleName();

    /**
     * A single shared connection, taken from the DBHelper singleton, the same for every manager.
     * Every method assumes it is open. After cleanUp it is null until getInstance is called again.
     */
    private static SQLiteDatabase database;

    /**
     * Built on the first getInstance call. cleanUp sets it back to null, so the next getInstance
     * builds a new one.
     */
    private static DBManager instance;

    /**
     * Used only by getInstance. It leaves the static database field untouched, because
     * openDatabase fills it right after.
     */
    private DBManager()
    {

    }

    /**
     * For the older screens, which make their own manager: it shares the one connection.
     */
    public DBManager(Context context)
    {
        // getInstance both makes sure the connection is open and returns the singleton. Reading
        // database through that singleton reads the same static field, so this line stores back
        // the value that is already there. The context must not be null, since getInstance asks it
        // for the application context.
        database = getInstance(context).database;
    }

    private void openDatabase(Context context)
    {
        // Reopens when the field is null (first use, or after cleanUp) or when the connection has
        // been closed. Otherwise the existing connection is kept.
        if (null == database || !database.isOpen())
        {
            database = DBHelper.getInstance(context).getWritableDatabase();
        }
    }

    public static synchronized DBManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DBManager();
        }
        // This runs on every lookup, not only when the manager is first built, so a closed
        // connection is reopened on the next getInstance. Passing the application context means
        // the long-lived DBHelper singleton holds the application's context rather than a
        // screen's.
        instance.openDatabase(context.getApplicationContext());
        return instance;
    }

    /**
     * 插入收藏数据
     * 
     * @param doctorId
     * @param state
     * @param time
     */
    public void insertQuestion(int doctorId, int state, String time)
    {
        // Appends a new row on every call, even when the doctorId already has rows. queryFansInfos
        // reads back only the newest of them by id, while updateDoctorInfo changes all of them.
        database.execSQL("insert into  Doctor (doctorId,state,time) values (?,?,?)", new Object[] {doctorId, state,
            time});
    }

    /**
     * 插入搜索历史数据
     * 
     * @param userId 用户id，防止多个账号登录时，显示同一历史记录问题
     * @param value 值
     * @param time 搜索时间
     */
    public void insertSerachHistory(String userId, String value, String time)
    {
        Cursor cursor = null;
        try
        {
            // Upsert done in two steps: count the rows matching both userId and value, then update
            // their time if there are any, or insert a new row if there are none. For example,
            // searching the same value twice for one user leaves a single row holding the second
            // time. The alias matches DbConst.COUNT so that getColumnIndex finds the column.
            cursor =
                database.rawQuery("SELECT COUNT (1) as count FROM " + DbConst.TableSearchHistory.TABLE + " where "
                    + DbConst.TableSearchHistory.COLUMN_USER_ID + " = ? and "
                    + DbConst.TableSearchHistory.COLUMN_VALUE + " = ?", new String[] {userId, value});

            // A null cursor or an empty result also falls through to the insert.
            if (null != cursor && cursor.moveToFirst()
                && cursor.getInt(cursor.getColumnIndex(DbConst.COUNT)) != 0)
            {
                // 已经存在则更新
                database.execSQL("update  " + DbConst.TableSearchHistory.TABLE + " set "
                    + DbConst.TableSearchHistory.COLUMN_CURRENT_TIME + " =  ?  where "
                    + DbConst.TableSearchHistory.COLUMN_VALUE + " = ? and "
                    + DbConst.TableSearchHistory.COLUMN_USER_ID + " = ? ", new String[] {time, value, userId});
            }
            else
            {
                // 不存在则插入
                database.execSQL("insert into " + DbConst.TableSearchHistory.TABLE + " ("
                    + DbConst.TableSearchHistory.COLUMN_USER_ID + ", "
                    + DbConst.TableSearchHistory.COLUMN_VALUE + ", "
                    + DbConst.TableSearchHistory.COLUMN_CURRENT_TIME + ") "
                    + " values (?, ? ,?)", new Object[] {userId, value, time});
            }
            DebugLog.debug(TAG, " insert success");
        }
        catch (Exception e)
        {
            // Any SQL failure is printed and swallowed, so the caller gets no sign that the
            // history was not saved.
            e.printStackTrace();
        }
        finally
        {
            // Runs even when the update or insert throws, so the count cursor is always released.
            if (null != cursor && !cursor.isClosed())
            {
                // 关闭游标
                cursor.close();
            }
        }
    }

    /**
     * 查询历史数据
     * 
     * @return
     */
    public Cursor queryQuestion()
    {
        // The cursor is returned open. The caller owns it and must close it.
        return database.rawQuery("SELECT * FROM Doctor", null);
    }

    /**
     * 查询搜索历史
     * 
     * @param userId
     * @return
     */
    public List<String> querySearchHistory(String userId)
    {
        List<String> returnValue = new ArrayList<String>();
        // Newest first by the time column, which is compared as text. The order is chronological
        // only when the stored times share one fixed-width layout, such as the yyyy-MM-dd HH:mm:ss
        // SSS pattern written by insertSerachHistory(String).
        Cursor c =
            database.rawQuery("SELECT * FROM " + DbConst.TableSearchHistory.TABLE + " where "
                + DbConst.TableSearchHistory.COLUMN_USER_ID + " = ? " + "order by "
                + DbConst.TableSearchHistory.COLUMN_CURRENT_TIME + " desc", new String[] {userId});

        // With no matching rows the result is an empty list, never null.
        if (null != c)
        {
            while (c.moveToNext())
            {
                DebugLog.debug(TAG,
                    c.getString(c.getColumnIndex(DbConst.TableSearchHistory.COLUMN_CURRENT_TIME)));
                returnValue.add(c.getString(c.getColumnIndex(DbConst.TableSearchHistory.COLUMN_VALUE)));
            }
            if (!c.isClosed())
            {
                c.close();
            }
        }
        DebugLog.debug(TAG, "查询...");
        return returnValue;
    }

    /**
     * The search history of the older search screen, which keeps one history for all users: the
     * rows stored with an empty user id.
     */
    public void insertSerachHistory(String value)
    {
        // The timestamp carries milliseconds, so two searches within the same second still get
        // distinct times for the descending sort.
        insertSerachHistory("", value, DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));
    }

    public List<String> querySearchHistory()
    {
        return querySearchHistory("");
    }

    /**
     * Empties a table (the older search screen clears "SearchHistory").
     */
    public boolean ClearSearchHistory(String tableName)
    {
        // Deletes every row of whatever table is named. The table name goes into the SQL as given,
        // so it must be an existing table. Its name differs from clearSearchHistory(String userId)
        // only in the case of the first letter.
        return database.delete(tableName, null, null) > 0;
    }

    /**
     * The latest like stored for a doctor (the Doctor table), or null when there is none.
     */
    public DoctorInfo queryFansInfos(int doctorId)
    {
        DoctorInfo info = null;
        // The id column autoincrements, so ordering by id desc with limit 1 picks the row inserted
        // last for this doctor.
        Cursor c = database.rawQuery("SELECT * FROM Doctor where doctorId = ? order by id desc limit 1",
            new String[] {String.valueOf(doctorId)});
        // With no row for the doctor, info stays null and null is returned.
        if (c.moveToFirst())
        {
            info = new DoctorInfo();
            info.setDoctorId(c.getInt(c.getColumnIndex("doctorId")));
            info.setState(c.getInt(c.getColumnIndex("state")));
            info.setTime(c.getString(c.getColumnIndex("time")));
        }
        c.close();
        return info;
    }

    /**
     * 删除指定搜索历史
     * 
     * @param value
     */
    public boolean deleteSearchHistory(String value)
    {
        // Removes the value for every user, including the shared history stored under an empty
        // user id. The two-argument overload limits the delete to one user.
        return database.delete(DbConst.TableSearchHistory.TABLE, DbConst.TableSearchHistory.COLUMN_VALUE + "=?",
            new String[] {value}) > 0;
    }

    /**
     * 根据userID和值，删除指定搜索历史
     * 
     * @param userId
     * @param value
     */
    public boolean deleteSearchHistory(String userId, String value)
    {
        return database.delete(DbConst.TableSearchHistory.TABLE, DbConst.TableSearchHistory.COLUMN_USER_ID
            + " = ? and " + DbConst.TableSearchHistory.COLUMN_VALUE + " = ?", new String[] {userId, value}) > 0;
    }

    /**
     * 清空指定用户的搜索历史
     * 
     * @param userId
     */
    public boolean clearSearchHistory(String userId)
    {
        // Deletes only this user's rows. The empty string clears the shared history used by the
        // one-argument methods.
        return database.delete(DbConst.TableSearchHistory.TABLE, DbConst.TableSearchHistory.COLUMN_USER_ID + " = ?",
            new String[] {userId}) > 0;
    }

    /**
     * 查询个数
     * 
     * @param doctorId
     * @return
     */
    public int queryDoctorId(int doctorId)
    {
        int i = 0;
        // doctorId is an int, so the concatenated text is a plain number. queryDoctorId and
        // getCount(int) return the same count.
        String sql = "SELECT Count(*) FROM Doctor where doctorId = " + doctorId;
        Cursor c = database.rawQuery(sql, null);
        if (c != null)
        {
            // Returns 0 when no row comes back.
            i = c.moveToFirst() ? c.getInt(0) : 0;
            if (!c.isClosed())
            {
                c.close();
            }
        }
        return i;
    }

    /**
     * 查询个数
     * 
     * @param doctorId
     * @return
     */
    public int getCount(int doctorId)
    {
        int result = 0;
        Cursor cursor = null;
        String sql = "select count(*) from Doctor where doctorId=" + doctorId;
        cursor = database.rawQuery(sql, new String[] {});
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                // An unaliased column is named after its expression, so it is looked up as
                // count(*). The value is then read as text and parsed back to an int.
                result = Integer.parseInt(cursor.getString(cursor.getColumnIndex("count(*)")));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * 更新
     * 
     * @param tableName 表名
     * @param whereClause doctorid的值
     * @param state
     * @param time
     */
    public void updateDoctorInfo(String tableName, String whereClause, int state, String time)
    {
        ContentValues cv = new ContentValues();
        cv.put("state", state);
        cv.put("time", time);
        // Changes state and time on every row of tableName whose doctorid equals the given value,
        // not only on the newest row. SQLite matches column names without regard to case, so
        // doctorid matches the Doctor table's doctorId. The table must have state, time and
        // doctorid columns.
        database.update(tableName, cv, "doctorid=?", new String[] {whereClause});
    }

    /**
     * 插入排班表信息
     * 
     * @param (String doctorname,String workdate,int availablecount,int ordercount)
     */
    public void insertQuestion(String doctorname, String workdate, int availablecount, int ordercount)
    {
        // No column list is given, so the four values must follow the column order of workrank:
        // doctorname, workdate, availablecount, ordercount.
        database.execSQL("insert into workrank values (?,?,?,?)", new Object[] {doctorname, workdate, availablecount,
            ordercount});
        DebugLog.debug(TAG, "排班表插入成功");
    }

    /**
     * 删除所有数据
     * 
     * @param tableName 表名
     */
    public boolean deleteAllOrderDetial(String tableName)
    {
        // Deletes all rows of the named table, the same as ClearSearchHistory.
        return database.delete(tableName, null, null) > 0;
    };

    /**
     * 查询通讯录联系人列表，按星级和时间降序排序
     * 
     * @return
     */
    public List<ContactsBean1> getContactsListByFrom()
    {
        List<ContactsBean1> resultList = new ArrayList<ContactsBean1>();

        Cursor cursor = null;
        // Higher star counts come first. Ties are broken by the time text, newest first, which
        // saveContacts sets when the row is written.
        String sql = "select * from contacts order by stars desc,time desc";
        cursor = database.rawQuery(sql, null);
        if (null != cursor)
        {
            while (cursor.moveToNext())
            {
                ContactsBean1 bean1 = new ContactsBean1();
                bean1.setFromuserid(cursor.getString(cursor.getColumnIndex("fromuserid")));
                bean1.setId(cursor.getInt(cursor.getColumnIndex("id")));
                bean1.setSn1(cursor.getInt(cursor.getColumnIndex("sn1")));
                bean1.setFromuser(cursor.getString(cursor.getColumnIndex("fromuser")));
                bean1.setHeadimg(cursor.getString(cursor.getColumnIndex("headimg")));
                bean1.setStars(cursor.getInt(cursor.getColumnIndex("stars")));
                bean1.setCreatedate(cursor.getString(cursor.getColumnIndex("createdate")));
                bean1.setState(cursor.getInt(cursor.getColumnIndex("state")));
                bean1.setTouserid(cursor.getString(cursor.getColumnIndex("touserid")));
                bean1.setTouser(cursor.getString(cursor.getColumnIndex("touser")));
                bean1.setType(cursor.getInt(cursor.getColumnIndex("type")));
                bean1.setTime(cursor.getString(cursor.getColumnIndex("time")));
                resultList.add(bean1);
            }
            // 设置每个联系人的未读信息数
            for (ContactsBean1 cb : resultList)
            {
                // Runs one extra count query per contact, so N contacts cost N more queries. It
                // counts im_notice rows with status 1 and type 3 whose notice_from equals the
                // contact's touserid with a fixed suffix appended. getRecentContactsWithLastMsg
                // instead passes msg_from unchanged.
                cb.setNoticeSum(getCount2("select _id from im_notice where status=? and type=? and notice_from=?",
                    new String[] {"1", "3", cb.getTouserid() + "@im-server.example"}));
            }

            // The list cursor stays open until every count has run, so two cursors are open at the
            // same time.
            if (null != cursor && !cursor.isClosed())
            {
                // 关闭游标
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * 保存到通讯录
     * 
     * @param bean
     */
    public long saveContacts(ContactsBean1 bean)
    {
        long ret = 0;
        ContentValues cv = new ContentValues();
        // fromuserid and fromuser are left out when they are empty, so those columns stay NULL.
        if (!TextUtils.isEmpty(bean.getFromuserid()))
        {
            cv.put("fromuserid", bean.getFromuserid());
        }
        // Concatenating with "" gives a non-empty string for any value, so id and sn1 are always
        // put.
        if (!TextUtils.isEmpty("" + bean.getId()))
        {
            cv.put("id", bean.getId());
        }
        if (!TextUtils.isEmpty("" + bean.getSn1()))
        {
            cv.put("sn1", bean.getSn1());
        }
        if (!TextUtils.isEmpty(bean.getFromuser()))
        {
            cv.put("fromuser", bean.getFromuser());
        }
        cv.put("headimg", bean.getHeadimg());
        cv.put("stars", bean.getStars());
        cv.put("createdate", bean.getCreatedate());
        cv.put("state", bean.getState());
        cv.put("touserid", bean.getTouserid());
        cv.put("touser", bean.getTouser());
        cv.put("type", bean.getType());
        // The stored time is the current time, not a value taken from the bean, which places a
        // newly saved contact first among contacts with equal stars.
        cv.put("time", DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));

        // Returns the new row id, or -1 if the insert fails. No existing contact is checked first;
        // getContactsNum counts rows for a fromuserid and touserid pair.
        ret = database.insert("contacts", null, cv);
        return ret;
    }

    /**
     * 删除联系人
     * 
     * @param touserid
     */
    public void deleteContact(String touserid)
    {
        // Removes every contact row with this touserid.
        database.delete("contacts", "touserid=?", new String[] {touserid});
    }

    /**
     * 根据id删除多个联系人
     * 
     * @param ids
     */
    public void deleteContacts(List<String> ids) throws Exception
    {
        // Builds one placeholder per entry, so three ids give "?, ?, ?". The values are bound
        // through toBindArgs rather than written into the SQL.
        String idStr = TextUtils.join(", ", Collections.nCopies(ids.size(), "?"));
        String sql = String.format("DELETE FROM contacts WHERE touserid IN (%s);", idStr);
        database.execSQL(sql, toBindArgs(ids));
    }

    /**
     * 将值列表转换为绑定参数，兼容以单引号包裹的字面量形式
     * 
     * @param values
     * @return
     */
    private static String[] toBindArgs(List<String> values)
    {
        // Strips one pair of surrounding single quotes and un-doubles the quotes inside, so a
        // value written as a SQL literal binds as its plain text. For example 'a''b' becomes a'b,
        // and '' becomes the empty string. A null value, a value shorter than 2 characters, or one
        // not quoted at both ends passes through unchanged.
        String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++)
        {
            String v = values.get(i);
            if (v != null && v.length() >= 2 && v.startsWith("'") && v.endsWith("'"))
            {
                v = v.substring(1, v.length() - 1).replace("''", "'");
            }
            args[i] = v;
        }
        return args;
    }

    /**
     * 查询联系人数量
     * 
     * @param fromuserid
     * @param touserid
     * @return
     */
    public int getContactsNum(String fromuserid, String touserid)
    {
        int result = 0;
        Cursor cursor = null;
        // Counts the rows matching both ids. With bound parameters, a null id makes the query
        // throw rather than match.
        String sql = "select count(*) from contacts where fromuserid=? and touserid=?";
        cursor = database.rawQuery(sql, new String[] {fromuserid, touserid});
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                result = Integer.parseInt(cursor.getString(cursor.getColumnIndex("count(*)")));
            }
            cursor.close();
        }
        DebugLog.debug(TAG, "getContactsNum:" + result);
        return result;
    }

    // 查询通讯录全部联系人
    public List<String> getAllContactsToUserId()
    {
        List<String> resultList = new ArrayList<String>();
        Cursor cursor = null;
        // Returns every stored touserid, duplicates included. There is no ORDER BY, so the order
        // is whatever SQLite returns.
        String sql = "select touserid from contacts";
        cursor = database.rawQuery(sql, null);
        if (null != cursor)
        {
            while (cursor.moveToNext())
            {
                resultList.add(cursor.getString(cursor.getColumnIndex("touserid")));
            }
            cursor.close();
        }

        return resultList;
    }

    /**
     * 查询最近聊天用户列表，并判断是否未读,并按时间降序排序
     * 
     * @param msgto
     * @return
     */
    public List<ChartHisBean> getRecentContactsWithLastMsg(String msgto)
    {
        List<ChartHisBean> resultList = new ArrayList<ChartHisBean>();
        // The subquery finds each sender's latest msg_time across all recipients. Joining back on
        // both sender and time keeps that sender's newest row, or several rows if they tie on
        // time. The msg_to filter is applied after the join, so a sender whose latest message went
        // to someone else is dropped instead of falling back to an older message to msgto.
        String sql =
            "select m.[_id],m.[content],m.[msg_time],m.[name],m.[img_head],m.msg_from, m.extend from im_msg_his"
                + "  m join (select msg_from,max(msg_time) as time from im_msg_his group by msg_from) as tem "
                + " on  tem.time=m.msg_time and tem.msg_from=m.msg_from where msg_to=?" + " order by time desc";
        Cursor cursor = null;
        // String.valueOf turns a null msgto into the text "null".
        cursor = database.rawQuery(sql, new String[] {String.valueOf(msgto)});
        if (null != cursor)
        {
            while (cursor.moveToNext())
            {
                ChartHisBean bean = new ChartHisBean();
                bean.setId(cursor.getString(cursor.getColumnIndex("_id")));
                bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
                bean.setFrom(cursor.getString(cursor.getColumnIndex("msg_from")));
                bean.setNoticeTime(cursor.getString(cursor.getColumnIndex("msg_time")));
                bean.setImg_head(cursor.getString(cursor.getColumnIndex("img_head")));
                bean.setName(cursor.getString(cursor.getColumnIndex("name")));
                bean.setExtend(cursor.getString(cursor.getColumnIndex("extend")));
                resultList.add(bean);
            }
            for (ChartHisBean cb : resultList)
            {
                // Passes msg_from unchanged, while the contact list appends a suffix to touserid.
                cb.setNoticeSum(getCount2("select _id from im_notice where status=? and type=? and notice_from=?",
                    new String[] {"1", "3", cb.getFrom()}));
            }

            if (null != cursor && !cursor.isClosed())
            {
                // 关闭游标
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * 保存消息
     * 
     * @param bean
     */
    public long saveIMMessage(IMMessage bean)
    {
        long rows = 0;
        Log.i(TAG, "执行了....");
        ContentValues cv = new ContentValues();
        // content, msg_from, img_head and name are left NULL when empty. Every field after these
        // is always written.
        if (!TextUtils.isEmpty(bean.getContent()))
        {
            cv.put("content", bean.getContent());
        }
        if (!TextUtils.isEmpty(bean.getFromSubJid()))
        {
            cv.put("msg_from", bean.getFromSubJid());
        }
        if (!TextUtils.isEmpty(bean.getImg_head()))
        {
            cv.put("img_head", bean.getImg_head());
        }
        if (!TextUtils.isEmpty(bean.getName()))
        {
            cv.put("name", bean.getName());
        }
        // A value of 0 marks a message for getoffLineMsg until UpdateOffLineState changes it.
        cv.put("is_send", bean.getIs_send());
        cv.put("touser", bean.getTouser());
        cv.put("fromuserid", bean.getFromuserid());
        cv.put("msg_type", bean.getMsgType());
        cv.put("msg_time", bean.getTime());
        cv.put("msg_to", bean.getMsg_to());
        cv.put("extend", bean.getExtend());

        rows = database.insert("im_msg_his", null, cv);

        return rows;

    }

    /**
     * 取出离线消息
     * 
     * @return
     */
    public List<IMMessage> getoffLineMsg()
    {
        List<IMMessage> imList = new ArrayList<IMMessage>();
        // Returns every unsent message across all conversations. msg_to, extend and is_send are
        // not copied into the beans.
        String sql = "select * from im_msg_his where is_send=0";

        Cursor cursor = null;
        cursor = database.rawQuery(sql, null);
        if (null != cursor)
        {
            while (cursor.moveToNext())
            {
                IMMessage bean = new IMMessage();
                bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
                bean.setFromSubJid(cursor.getString(cursor.getColumnIndex("msg_from")));
                bean.setImg_head(cursor.getString(cursor.getColumnIndex("img_head")));
                bean.setName(cursor.getString(cursor.getColumnIndex("name")));
                bean.setTouser(cursor.getString(cursor.getColumnIndex("touser")));
                bean.setFromuserid(cursor.getString(cursor.getColumnIndex("fromuserid")));
                bean.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                bean.setTime(cursor.getString(cursor.getColumnIndex("msg_time")));
                imList.add(bean);
            }

            if (null != cursor && !cursor.isClosed())
            {
                // 关闭游标
                cursor.close();
            }
        }
        return imList;
    }

    /**
     * 更新在线状态
     * 
     * @param is_send
     */
    public void UpdateOffLineState(int is_send)
    {
        ContentValues cv = new ContentValues();
        cv.put("is_send", is_send);
        // Sets the given value on every row that currently has is_send 0, which are the same rows
        // getoffLineMsg reads.
        database.update("im_msg_his", cv, "is_send=?", new String[] {"0"});
    }

    /**
     * 获取全部通知列表
     * 
     * @return
     */
    public List<Notice> getNoticesListByFrom()
    {
        List<Notice> resultList = new ArrayList<Notice>();
        Cursor cursor = null;
        // Returns all notices. There is no ORDER BY and no filter on recipient.
        String sql = "select * from im_notice";
        cursor = database.rawQuery(sql, null);
        if (null != cursor)
        {
            while (cursor.moveToNext())
            {
                Notice bean = new Notice();
                bean.setId(cursor.getString(cursor.getColumnIndex("_id")));
                bean.setNoticeType(cursor.getInt(cursor.getColumnIndex("type")));
                bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
                bean.setFrom(cursor.getString(cursor.getColumnIndex("notice_from")));
                bean.setTo(cursor.getString(cursor.getColumnIndex("notice_to")));
                bean.setNoticeTime(cursor.getString(cursor.getColumnIndex("notice_time")));
                bean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                resultList.add(bean);
            }

            if (null != cursor && !cursor.isClosed())
            {
                // 关闭游标
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * 查询记录条数
     * 
     * @param sql
     * @param selectionArgs
     * @return
     */
    public int getCount2(String sql, String[] selectionArgs)
    {
        int result = 0;
        Cursor cursor = null;
        // Wraps any SELECT as a subquery and counts its rows. The sql must be a single SELECT
        // without a trailing semicolon, and selectionArgs must supply one value per placeholder.
        cursor = database.rawQuery("select count(*) from (" + sql + ")", selectionArgs);
        if (cursor != null)
        {
            if (cursor.moveToNext())
            {
                result = cursor.getInt(0);
            }
            if (null != cursor && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 保存系统通知
     * 
     * @param bean
     */

    public long saveNotice(Notice bean)
    {
        long ret = 0;
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(bean.getTitle()))
        {
            cv.put("title", bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getContent()))
        {
            cv.put("content", bean.getContent());
        }
        if (!TextUtils.isEmpty(bean.getTo()))
        {
            cv.put("notice_to", bean.getTo());
        }
        if (!TextUtils.isEmpty(bean.getFrom()))
        {
            cv.put("notice_from", bean.getFrom());
        }
        // type, status and notice_time are always written. A status of 1 is what getNoReadMsg and
        // the per-contact counts treat as unread.
        cv.put("type", bean.getNoticeType());
        cv.put("status", bean.getStatus());
        cv.put("notice_time", bean.getNoticeTime());

        ret = database.insert("im_notice", null, cv);
        return ret;
    }

    /**
     * 更新通知列表中，未读信息的状态
     * 
     * @param from
     * @param status
     */
    public void updateStatusByFrom(String from, Integer status)
    {
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        // Changes every notice from this sender, whatever its type. Concatenating with "" turns a
        // null from into the text "null".
        database.update("im_notice", cv, "notice_from=?", new String[] {from + ""});
    }

    /**
     * 删除通知
     * 
     * @param from
     */
    public void deleteImNotice(String from)
    {
        database.delete("im_notice", "notice_from=?", new String[] {from});
    }

    /**
     * 根据from数组删除多个通知
     * 
     * @param from
     */
    public void deleteImNotices(List<String> from) throws Exception
    {
        String idStr = TextUtils.join(", ", Collections.nCopies(from.size(), "?"));
        // One placeholder per sender, bound through toBindArgs like deleteContacts.
        String sql = String.format("DELETE FROM im_notice WHERE notice_from IN (%s);", idStr);
        database.execSQL(sql, toBindArgs(from));
    }

    /**
     * 更新联系人列表中，特定联系人的时间
     * 
     * @param from
     * @param time
     */
    public void updateContactsTimesByFrom(String from, String time)
    {
        ContentValues cv = new ContentValues();
        cv.put("time", time);
        // Matches on fromuserid, while deleteContact and getContactListByFrom match on touserid.
        database.update("contacts", cv, "fromuserid=?", new String[] {from + ""});
    }

    /**
     * 根据touserid获取联系人信息
     * 
     * @param from
     */

    public ContactsBean1 getContactListByFrom(String from)
    {

        Cursor cursor = null;
        ContactsBean1 bean = null;
        String sql = "select * from contacts where touserid=? ";
        cursor = database.rawQuery(sql, new String[] {from});
        if (null != cursor)
        {
            // Takes only the first matching row and fills just four fields. The result is null
            // when no contact matches.
            if (cursor.moveToNext())
            {
                bean = new ContactsBean1();
                bean.setHeadimg(cursor.getString(cursor.getColumnIndex("headimg")));
                bean.setTouser(cursor.getString(cursor.getColumnIndex("touser")));
                bean.setFromuserid(cursor.getString(cursor.getColumnIndex("fromuserid")));
                bean.setTouserid(cursor.getString(cursor.getColumnIndex("touserid")));
            }
            if (null != cursor && !cursor.isClosed())
            {
                // 关闭游标
                cursor.close();
            }
        }
        return bean;
    }

    public List<IMMessage> getMessageListByFrom(String to, String from, int page, int pageSize)
    {
        List<IMMessage> resultList = new ArrayList<IMMessage>();
        Cursor cursor = null;
        // Pages newest first with LIMIT offset, count, where page starts at 1. For example, page 2
        // with pageSize 20 gives offset 20, which returns the 21st to 40th newest messages for
        // this touser and fromuserid pair.
        String sql =
            "select content,msg_from, img_head,msg_type,msg_time from im_msg_his where touser=? and fromuserid=? "
                + "order by msg_time desc limit ? ," + " ? ";
        IMMessage bean = null;
        cursor =
            database.rawQuery(sql, new String[] {to + "", from + "", (page - 1) * pageSize + "", pageSize + ""});
        if (null != cursor)
        {
            while (cursor.moveToNext())
            {
                bean = new IMMessage();
                bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
                bean.setFromSubJid(cursor.getString(cursor.getColumnIndex("msg_from")));
                bean.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                bean.setTime(cursor.getString(cursor.getColumnIndex("msg_time")));
                bean.setImg_head(cursor.getString(cursor.getColumnIndex("img_head")));
                resultList.add(bean);
            }

            if (null != cursor && !cursor.isClosed())
            {
                // 关闭游标
                cursor.close();
            }
        }

        return resultList;
    }

    /**
     * 根据msg_from和用户id删除聊天记录
     * 
     * @param msgFrom
     * @param userId
     */
    public void deleteMessageHistory(String msgFrom, String userId)
    {
        // A row is removed only when both msg_from and fromuserid match. The count is used for the
        // log message alone.
        int count = database.delete("im_msg_his", "msg_from=? and fromuserid=?", new String[] {msgFrom, userId});
        if (count > 0)
        {
            DebugLog.debug(TAG, "deleteMessageHistory：删除完成 msg_from = " + msgFrom + ", count = " + count);
        }
        else
        {
            DebugLog.debug(TAG, "deleteMessageHistory：删除失败 msg_from = " + msgFrom);
        }
    }

    /**
     * 根据msg_from数组删除多个聊天记录
     * 
     * @param msgFroms
     */
    public void deleteMessageHistory(List<String> msgFroms) throws Exception
    {
        // Removes every message from the listed senders, whatever their fromuserid.
        String idStr = TextUtils.join(", ", Collections.nCopies(msgFroms.size(), "?"));
        String sql = String.format("DELETE FROM im_msg_his WHERE msg_from IN (%s);", idStr);
        database.execSQL(sql, toBindArgs(msgFroms));
    }

    /**
     * 根据msg_from取数据
     * 
     * @param msg_from
     * @return
     */
    public int getChatCountWithSb(String msg_from)
    {
        // A null or empty sender returns 0 without running a query.
        if (TextUtils.isEmpty(msg_from))
        {
            return 0;
        }
        else
        {
            // Only the row count matters here, because getCount wraps this query and counts its
            // rows, so the selected columns do not change the result.
            String sql =
                "select _id,content,msg_from msg_type "
                    + " from im_msg_his where msg_from=?";
            return getCount(sql, new String[] {msg_from + ""});
        }
    }

    /**
     * 查询记录条数
     * 
     * @param sql
     * @param selectionArgs
     * @return
     */
    public Integer getCount(String sql, String[] selectionArgs)
    {
        int result = 0;
        Cursor cursor = null;
        // Same as getCount2 except that it returns an Integer. It overloads getCount(int), which
        // counts Doctor rows instead.
        cursor = database.rawQuery("select count(*) from (" + sql + ")", selectionArgs);
        if (cursor != null)
        {
            if (cursor.moveToNext())
            {
                result = cursor.getInt(0);
            }
            if (null != cursor && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 获取未读消息
     * 
     * @return
     */
    public int getNoReadMsg()
    {
        int result = 0;
        Cursor cursor = null;
        // Counts status 1 notices from every sender and of every type. The per-contact counts also
        // require type 3.
        String sql = "select count(*) from im_notice where status=1";
        cursor = database.rawQuery(sql, null);
        if (cursor != null)
        {
            if (cursor.moveToNext())
            {
                result = cursor.getInt(0);
            }
            if (null != cursor && !cursor.isClosed())
            {
                // 关闭游标
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 关闭数据库并释放单例
     */
    public void cleanUp()
    {
        // This closes the shared connection and clears the singleton. Any code still holding a
        // DBManager, the old singleton or one made through the constructor, hits a null database
        // on its next call until getInstance opens the connection again. The DBHelper singleton
        // is kept and reused.
        database.close();
        // A second cleanUp before getInstance fails on the close above with a
        // NullPointerException, because database is already null by then.
        database = null;
        instance = null;
    }

}
