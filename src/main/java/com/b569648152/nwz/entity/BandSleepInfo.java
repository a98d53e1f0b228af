package com.b569648152.nwz.entity;

import java.util.List;

/**
 * The latest night's sleep in a list of activities ordered by time: its light (type 21) and deep
 * (type 22) minutes, the minutes awake between them, and when it began and ended.
 */
public class BandSleepInfo {

    private int sleepDeep, sleepShallow, sleepWake;
    /**
     * These stay empty when the list holds no sleep activity.
     */
    private String beginTime = "", endTime = "";

    public BandSleepInfo(List<BandActivity> activities) {
        // Activities after the last sleep activity are skipped, so last ends at -1 when there is
        // no sleep.
        int last = activities.size() - 1;
        while (last >= 0 && activities.get(last).getType() < 20) {
            last--;
        }
        // The night reaches back over sleep and over waking spells of less than an hour.
        int first = last;
        int awake = 0;
        // Example: sleep 60, awake 30, sleep 90 gives first = 0, because 30 < 60. With the awake
        // spell at 60 or more, the loop stops and first stays at the later sleep.
        for (int i = last; i >= 0; i--) {
            BandActivity a = activities.get(i);
            if (a.getType() >= 20) {
                first = i;
                awake = 0;
            } else if ((awake += a.getDuration()) >= 60) {
                break;
            }
        }
        // The last >= 0 test keeps the loop from reading index -1 when first and last are both -1.
        for (int i = first; i <= last && last >= 0; i++) {
            BandActivity a = activities.get(i);
            if (a.getType() == 22) {
                sleepDeep += a.getDuration();
            } else if (a.getType() == 21) {
                sleepShallow += a.getDuration();
            } else {
                // Every other type in the span counts as awake, including types of 20 and above
                // other than 21 and 22.
                sleepWake += a.getDuration();
            }
        }
        if (last >= 0) {
            beginTime = activities.get(first).getBeginTime();
            endTime = activities.get(last).getEndTime();
        }
    }

    public int getSleepTotal() {
        // The total leaves out the awake minutes.
        return sleepDeep + sleepShallow;
    }

    public int getSleepDeep() {
        return sleepDeep;
    }

    public int getSleepShallow() {
        return sleepShallow;
    }

    public int getSleepWake() {
        return sleepWake;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
