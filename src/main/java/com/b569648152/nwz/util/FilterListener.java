package com.b569648152.nwz.util;

/**
 * Receives the chosen date range: start and end as date-time text, and its label.
 */
public interface FilterListener {
    /**
     * Called once for the chosen range, with dateRangeName as its display label.
     */
    void onFinish(String startDate, String endDate, String dateRangeName);
}
