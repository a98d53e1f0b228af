/*
 * Robolectric test of the pending sign-request list for doctor 1001 against the stub server. One
 * test agrees to request S1 and refuses S2 after confirming the dialog, checking each stored state
 * and that each row leaves the list. The other test changes S1 on the server after the list has
 * loaded, so agreeing is reported as already handled and the stored state stays as it was.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Tap;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SurrenderManagementActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        BaseDataInfoUtil.putDoctorUId(app, "1001");
    }

    @Test
    public void agreesToOneRequestAndRefusesTheOther() {
        SurrenderManagementActivity requests = Robolectric.buildActivity(SurrenderManagementActivity.class, SurrenderManagementActivity.callIntent(app)).setup().get();
        Await.until(() -> requests.mAdapter.getData().size() == 2);
        RecyclerView rows = requests.findViewById(R.id.recyclerview);
        assertEquals("孙丽", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_fragment_qian_yue_dai_chu_li_name)).getText().toString());

        Tap.view(rows, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_fragment_qian_yue_dai_chu_li_agree));
        // Agreeing stores state "4" for S1; the row is only checked as gone after the stored
        // change.
        Await.until(() -> "4".equals(StubServer.find("signs", "id", "S1").get("state").getAsString()));
        Await.until(() -> requests.mAdapter.getData().size() == 1);

        // With S1 removed, row 0 now holds S2; refusing asks for confirmation first.
        Tap.view(rows, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_fragment_qian_yue_dai_chu_li_refuse));
        Tap.dialogText("确认");
        // A refusal stores state "2".
        Await.until(() -> "2".equals(StubServer.find("signs", "id", "S2").get("state").getAsString()));
        Await.until(() -> requests.mAdapter.getData().isEmpty());
    }

    @Test
    public void aRequestAnsweredElsewhereIsReported() {
        SurrenderManagementActivity requests = Robolectric.buildActivity(SurrenderManagementActivity.class, SurrenderManagementActivity.callIntent(app)).setup().get();
        Await.until(() -> requests.mAdapter.getData().size() == 2);
        // The record is changed in the stub store only, so the screen still lists S1 as pending.
        StubServer.find("signs", "id", "S1").addProperty("state", "2");
        RecyclerView rows = requests.findViewById(R.id.recyclerview);
        Tap.view(rows, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_fragment_qian_yue_dai_chu_li_agree));
        Await.until(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        // The stored state stays "2", not the agreed "4" of the other test.
        assertEquals("2", StubServer.find("signs", "id", "S1").get("state").getAsString());
    }
}
