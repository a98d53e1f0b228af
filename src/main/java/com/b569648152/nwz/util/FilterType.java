package com.b569648152.nwz.util;

/**
 * Date ranges that FilterUtils offers.
 */
public enum FilterType {
    /**
     * Four preset spans, plus Custom for a range the user picks.
     */
    LastWeek, LastMonth, ThreeMonth, HalfYear, Custom
}
