/*
 * Names used to build SQL for the SearchHistory table, shared by DBHelper's upgrade and
 * DBManager's queries, plus the alias for the count in insertSerachHistory.
 */
package com.uh.hospital.db;

/**
 * DbConst  - 封装常量
 */
public final class DbConst
{
    public static final String COUNT = "count";

    public final class TableSearchHistory
    {
        public static final String TABLE = "SearchHistory";

        public static final String COLUMN_VALUE = "value";

        public static final String COLUMN_USER_ID = "userId";

        /**
         * Holds text, and search history is sorted by this column's string order.
         */
        public static final String COLUMN_CURRENT_TIME = "time";
    }
}
