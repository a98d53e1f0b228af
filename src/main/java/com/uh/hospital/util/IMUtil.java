/*
 * Reconciles the locally stored contacts with the friend list the server returned. Local contacts
 * whose user id is missing from that list are deleted. Each listed doctor with no stored contact
 * for the current doctor is marked as a new friend and saved as a fresh contact row. All reads and
 * writes go through the DBManager instance for the given context, and the current doctor's id
 * comes from BaseDataInfoUtil. A null list leaves the database untouched, while an empty list
 * removes every stored contact.
 */
package com.uh.hospital.util;

import android.content.Context;

import com.uh.hospital.booking.bean.ContactsBean1;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * im工具类
 * 包括删除已不是好友的好友等等
 */

public class IMUtil {

    /**
     * 删除已不是好友的好友等等
     *
     * @param responseDoctors 服务器查询好友列表
     * @param context
     */
    public static void processContacts(List<ZZGWBEAN.ResultEntity> responseDoctors, Context context, String TAG) throws Exception {
        // A null response returns before any database access, so no contacts are removed; an empty
        // list instead takes the branch below.
        if (responseDoctors == null) {
            return;
        }
        List<String> contactses = DBManager.getInstance(context).getAllContactsToUserId();
        List<String> staleJids = new ArrayList<>();//脏数据
        // An empty server list deletes every stored contact id in one call and skips the add loop
        // entirely.
        if (responseDoctors.isEmpty()) {
            if (!contactses.isEmpty()) {
                for (int i = 0; i < contactses.size(); i++) {
                    staleJids.add("'" + contactses.get(i) + "@im.example'");
                }
                // staleJids is filled but never read in this method.
                DBManager.getInstance(context).deleteContacts(contactses);
            }
            return;
        }
        List<String> staleContacts = new ArrayList<>();
        if (contactses != null && contactses.size() > 0) {
            for (int i = 0; i < contactses.size(); i++) {
                // Each stored id starts out stale and is kept only if some server entry's id,
                // turned into a string, equals it; with stored ids "12" and "15" and server ids 12
                // and 20, only "15" is deleted.
                boolean stale = true;
                String touserid = contactses.get(i);
                for (int j = 0; j < responseDoctors.size(); j++) {
                    if (touserid.equals("" + responseDoctors.get(j).getId())) {
                        stale = false;
                        break;
                    } else {
                        stale = true;
                    }
                }
                if (stale) {
                    staleContacts.add(touserid);
                    staleJids.add("'" + touserid + "@im.example'");
                }
            }
        }
        DBManager.getInstance(context).deleteContacts(staleContacts);
        for (int i = 0; i < responseDoctors.size(); i++) {
            // An entry is added only when no row exists for the pair of current doctor id and
            // entry id, so running this again with the same list adds nothing. setNewFriend(true)
            // changes the element inside the caller's own list.
            if (DBManager.getInstance(context).getContactsNum(BaseDataInfoUtil.getDoctorUId(context), "" + responseDoctors.get(i).getId()) == 0) {
                responseDoctors.get(i).setNewFriend(true);
                ContactsBean1 bean = new ContactsBean1();
                bean.setFromuserid(BaseDataInfoUtil.getDoctorUId(context));
                bean.setId(null);
                bean.setSn1(null);
                bean.setFromuser(responseDoctors.get(i).getPhone());
                bean.setHeadimg(responseDoctors.get(i).getPictureurl());
                bean.setStars(null);
                bean.setCreatedate(null);
                bean.setState(1);
                bean.setTouserid("" + responseDoctors.get(i).getId());

                bean.setTouser(responseDoctors.get(i).getDoctorname());

                bean.setType(0);
                // The save time is the current clock formatted down to milliseconds.
                bean.setTime(DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS"));

                long saveResult = DBManager.getInstance(context).saveContacts(bean);
                DebugLog.debug(TAG, "保存成功" + saveResult);

            }
        }
    }
}
