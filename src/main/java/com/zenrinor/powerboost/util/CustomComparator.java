/*
 * Sorts AppInfo entries by cpuTime, highest first.
 */
package com.zenrinor.powerboost.util;

import com.zenrinor.powerboost.bean.AppInfo;

import java.util.Comparator;

public class CustomComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo o1, AppInfo o2) {
        int returnValue = 0;
        if (o1 == o2 || o1.cpuTime == o2.cpuTime) {
            returnValue = 0;
        } else if (o1.cpuTime > o2.cpuTime) {

            // A larger cpuTime sorts earlier: comparing 500 with 200 returns -1, and equal times
            // return 0.
            returnValue = -1;
        } else {
            returnValue = 1;
        }
        return returnValue;
    }
}
