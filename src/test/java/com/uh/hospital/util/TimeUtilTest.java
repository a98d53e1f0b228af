/*
 * Checks TimeUtil's day offsets, day gaps, weekday names and date comparison.
 */
package com.uh.hospital.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void periodDate_countsDaysFromToday_andGapCountsBack() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // getPeriodDate with '5' and 1 gives the day after today, formatted as yyyy-MM-dd.
        assertEquals(format.format(tomorrow.getTime()), TimeUtil.getPeriodDate('5', 1).toString());
        // A booking screen restores its day offset as 1 - gap(stored date, tomorrow).
        String stored = TimeUtil.getPeriodDate('5', 4).toString();
        // The stored date is four days ahead, so its gap to tomorrow is -3, and the restored
        // offset is 1 - (-3) = 4.
        assertEquals(-3, TimeUtil.getGapCount(format.parse(stored), format.parse(TimeUtil.getPeriodDate('5', 1).toString())));
    }

    @Test
    public void weekAndCompare() {
        assertEquals("周一", TimeUtil.getWeek("2024-05-06"));
        // DateCompare also parses a month written without its leading zero, so that day still
        // compares as the later one.
        assertEquals(1, TimeUtil.DateCompare("2024-5-7", "2024-05-06"));
        assertEquals(-1, TimeUtil.DateCompare("2024-05-05", "2024-05-06"));
        assertEquals(0, TimeUtil.DateCompare("2024-05-06", "2024-05-06"));
    }
}
