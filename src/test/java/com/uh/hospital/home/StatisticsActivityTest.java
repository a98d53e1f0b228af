/*
 * Checks the statistics screen's three tabs, today, yesterday and this month, against the stub
 * server's seeded counts for doctor 1001. Each tab is opened by clicking the parent of its label.
 * Before reading numbers, the test waits for a view that only the chosen tab's layout holds,
 * because the count ids inside the included layouts are reused across tabs. The monthly figures
 * depend on the current date.
 */
package com.uh.hospital.home;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @Test
    public void todayYesterdayAndThisMonthShowTheDoctorsCounts() {
        StubServer.start();
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .edit().putString("doctoruid", "1001").commit();
        Activity activity = Robolectric.buildActivity(StatisticsActivity.class, StatisticsActivity.callIntent(RuntimeEnvironment.getApplication())).setup().get();

        Await.until(() -> "40".equals(text(activity, R.id.today_totalcount_number)));
        assertEquals("30", text(activity, R.id.today_ordercount_number));
        // 30 orders out of a total of 40 gives 30 * 100 / 40 = 75 percent.
        assertEquals(75, ((ProgressBar) activity.findViewById(R.id.today_ordercount_percent)).getProgress());
        assertEquals(80, ((ProgressBar) activity.findViewById(R.id.today_appointmentcount_percent)).getProgress());

        ((android.view.View) activity.findViewById(R.id.yesterdaytext).getParent()).performClick();
        // `apyesterday_slots` exists only once yesterday's layout is shown, so its total of 20 is
        // not confused with today's 40.
        Await.until(() -> activity.findViewById(R.id.apyesterday_slots) != null && "20".equals(text(activity, R.id.include_totalcount_number)));
        assertEquals("1", text(activity, R.id.include_breakcount_number));

        ((android.view.View) activity.findViewById(R.id.monthlytext).getParent()).performClick();
        // On the first day of a month, yesterday falls in the previous month. The month then has
        // one outpatient day with today's 40; otherwise it has two, 40 + 20 = 60.
        boolean yesterdayThisMonth = LocalDate.now().getDayOfMonth() > 1;
        Await.until(() -> activity.findViewById(R.id.monthly_time) != null && !text(activity, R.id.monthly_time).isEmpty());
        // The month label is the year and month, the first seven characters of the ISO date.
        assertEquals(LocalDate.now().toString().substring(0, 7), text(activity, R.id.monthly_time));
        assertEquals("(本月门诊天数为" + (yesterdayThisMonth ? 2 : 1) + "天)", text(activity, R.id.monthly_outpatient_days));
        assertEquals(yesterdayThisMonth ? "60" : "40", text(activity, R.id.include_totalcount_number));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
