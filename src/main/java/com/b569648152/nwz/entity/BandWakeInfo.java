/*
 * Adds up steps, distance and calories separately for walking and running in one pass over the
 * list at construction. The combined getters sum the two totals, and activities of any other type
 * are left out.
 */
package com.b569648152.nwz.entity;

import java.util.List;

/**
 * Totals of the walking (type 11) and running (type 12) activities of a list.
 */
public class BandWakeInfo {

    private int walkSteps, walkDistances, walkCalories;
    private int runSteps, runDistances, runCalories;

    /**
     * An empty list leaves every total at zero. A walk of 1200 steps and a run of 300 give
     * getSteps() 1500, getWalkSteps() 1200 and getRunSteps() 300.
     */
    public BandWakeInfo(List<BandActivity> activities) {
        for (BandActivity a : activities) {
            if (a.getType() == 11) {
                walkSteps += a.getSteps();
                walkDistances += a.getDistance();
                walkCalories += a.getCalories();
            } else if (a.getType() == 12) {
                runSteps += a.getSteps();
                runDistances += a.getDistance();
                runCalories += a.getCalories();
            }
        }
    }

    public int getSteps() {
        return walkSteps + runSteps;
    }

    public int getDistances() {
        return walkDistances + runDistances;
    }

    public int getCalories() {
        return walkCalories + runCalories;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public int getWalkDistances() {
        return walkDistances;
    }

    public int getWalkCalories() {
        return walkCalories;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public int getRunDistances() {
        return runDistances;
    }

    public int getRunCalories() {
        return runCalories;
    }
}
