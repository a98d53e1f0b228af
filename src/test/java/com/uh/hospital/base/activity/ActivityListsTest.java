/*
 * Opens a group-info page and then a friend's contact page in one signed-in session, deletes the
 * friend, and checks that only the contact page finishes. YltTests.signIn and YltTests.start
 * supply the session and the started activities. The deletion is seen as the bk_friends table
 * emptying on the stub server.
 */
package com.uh.hospital.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.activity.ContactInfoActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.yilianti.YltTests;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqGroupInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** The pages kept in list 3 and those kept in list 4 are closed apart. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListsTest {

    @Test
    public void removingAFriendClosesHisContactPageButNotAnOpenGroupPage() {
        Context context = YltTests.signIn();
        Activity group = YltTests.start(YltYsqGroupInfoActivity.class, new Intent(context, YltYsqGroupInfoActivity.class)
                .putExtra("groupId", "52").putExtra("isMember", true).putExtra("isFromYlt", true).putExtra("mtcid", "1"));
        Activity info = YltTests.start(ContactInfoActivity.class, new Intent(context, ContactInfoActivity.class)
                .putExtra("CHATNAME", "赵华").putExtra("Fromuserid", "1001").putExtra("Touserid", "3103"));
        // The group page was opened first and is still live, so any close that reached back to
        // earlier pages would finish it as well. The assertion below rules that out.
        info.findViewById(R.id.contact_delete).performClick();
        Await.until(() -> StubServer.table("bk_friends").isEmpty() && info.isFinishing());
        assertFalse(group.isFinishing());
    }
}
