package com.uh.hospital.home.bean;

/**
 * The answer of doctor/myapmtstatistic: the day or month asked for, the month's clinic days and
 * the counts of that period.
 */
public class StatisticsBean {
    private StatisticsResult result;

    public StatisticsResult getResult() {
        return result;
    }

    public static class StatisticsResult {
        private String date;
        /**
         * days reads 0 when the reply omits it. date is kept as the text the server sent.
         */
        private int days;
        /**
         * This is null when the reply carries no data object.
         */
        private StatisticsResultBean data;

        public String getDate() {
            return date;
        }

        public int getDays() {
            return days;
        }

        public StatisticsResultBean getData() {
            return data;
        }
    }
}
