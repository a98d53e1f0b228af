/*
 * Covers the exam lookup and payment flow against StubServer, using a WXAPIFactory whose paid flag
 * decides the WeChat outcome. query fills and submits the lookup form. Each following screen
 * (list, detail, pay and the WeChat result) is built from the intent the screen before started.
 * Payment state is followed across screens: after a paid WeChat answer the pay and answer screens
 * finish, the detail hides its pay button and the list row turns to paid. The second test checks
 * the form's validation toasts.
 */
package com.uh.hospital.exam;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Tap;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.view.linearlist.LinearListView;
import com.uh.hospital.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * An 18-character id card number, which the form accepts; the 10-character value in the second
     * test is rejected for its length.
     */
    private static final String CARD = "610102198001010011";

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        Tap.allowClicks();
        // The paid flag is cleared before and after each test so that a payment set in one test
        // does not carry into the next.
        WXAPIFactory.setPaid(false);
    }

    @After
    public void unpaid() {
        WXAPIFactory.setPaid(false);
    }

    @Test
    public void looksUpTheExamsShowsOneAndPaysItsFee() {
        ExamQueryActivity query = query("张明", CARD, "13800000001");
        Intent listIntent = shadowOf(query).getNextStartedActivity();
        ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, listIntent).setup().get();
        // Two exams are expected, with row 0 awaiting payment and row 1 already paid.
        Await.until(() -> list.mAdapter.getData().size() == 2);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertEquals("待支付", text(rows, 0, R.id.tv_pay_status));
        assertEquals("支付完成", text(rows, 1, R.id.tv_pay_status));

        Tap.row(rows, 0);
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        LinearLayout detailRows = detail.findViewById(R.id.ll_exam_detail);
        // Child 1 of the detail rows holds the department, and child 9, read after paying, holds
        // the payment status.
        assertEquals("心血管内科", ((TextView) detailRows.getChildAt(1).findViewById(R.id.tv_value)).getText().toString());

        detail.findViewById(R.id.btn_pay).performClick();
        ExamPayActivity pay = Robolectric.buildActivity(ExamPayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        LinearListView payTypes = pay.findViewById(R.id.pay_type_linearlistview);
        // Two pay types are offered; child 0 is WeChat and child 1 is the other SDK.
        Await.until(() -> payTypes.getChildCount() == 2);

        payTypes.getChildAt(1).performClick(); // Alipay, whose SDK answers unpaid here
        pay.findViewById(R.id.btn_pay).performClick();
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        // A failed payment leaves the pay screen open so that another type can be chosen.
        assertFalse(pay.isFinishing());

        payTypes.getChildAt(0).performClick(); // WeChat
        // The paid flag is set before the click, so the WeChat request is answered as paid.
        WXAPIFactory.setPaid(true);
        pay.findViewById(R.id.btn_pay).performClick();
        // The result screen is started only after the payment request returns, so the test waits
        // until an intent is queued before taking it.
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        // Building WXPayEntryActivity from that intent delivers the result: it finishes itself,
        // closes the pay screen, and updates the earlier detail and list screens.
        assertTrue(answer.isFinishing());
        assertTrue(pay.isFinishing());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        assertEquals("支付完成", ((TextView) detailRows.getChildAt(9).findViewById(R.id.tv_value)).getText().toString());
        Await.until(() -> "支付完成".equals(text(rows, 0, R.id.tv_pay_status)));
    }

    @Test
    public void queryAsksForTheIdCardAndThePhone() {
        // Each call builds a fresh form, so only the latest toast matters. A missing card, a short
        // card and a missing phone each stop the query.
        ExamQueryActivity query = query("张明", "", "13800000001");
        assertEquals("请输入身份证号!", ShadowToast.getTextOfLatestToast());
        query = query("张明", "6101021980", "13800000001");
        assertEquals("身份证长度不正确!", ShadowToast.getTextOfLatestToast());
        query = query("张明", CARD, "");
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        // The last form must not start the list screen.
        assertNull(shadowOf(query).getNextStartedActivity());
    }

    /**
     * isLogin true opens the form as signed in. After the click the main looper is idled so that
     * toasts and started intents are in place when the caller checks them.
     */
    private static ExamQueryActivity query(String name, String card, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamQueryActivity.class).putExtra("isLogin", true);
        ExamQueryActivity query = Robolectric.buildActivity(ExamQueryActivity.class, intent).setup().get();
        ((EditText) query.findViewById(R.id.et_name)).setText(name);
        ((EditText) query.findViewById(R.id.et_card)).setText(card);
        ((EditText) query.findViewById(R.id.et_phone)).setText(phone);
        query.findViewById(R.id.btn_query).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return query;
    }

    /**
     * Reads a TextView from an already laid-out row; for a row not laid out, the holder lookup
     * returns null.
     */
    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
