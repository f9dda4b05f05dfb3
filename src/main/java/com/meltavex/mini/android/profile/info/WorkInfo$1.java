/*
 * Sorts work entries newest first by turning each quit date and join date into a string of year
 * plus two-digit month and comparing those strings. compare and compareWorks compute the same
 * result: the first on raw objects for Collections.sort, the second on typed NewWork values.
 */
package com.meltavex.mini.android.profile.info;

import java.util.Comparator;

// Orders works by quit date, then join date, newest first
class WorkInfo$1 implements Comparator {
    private WorkInfo workInfo;

    WorkInfo$1(WorkInfo workInfo) {
        this.workInfo = workInfo;
    }

    private int compareWorks(NewWork first, NewWork second) {
        String firstJoinKey = new StringBuilder(String.valueOf(first.joinYear)).append(WorkInfo.formatMonth(first.joinMonth)).toString();
        String firstQuitKey = new StringBuilder(String.valueOf(WorkInfo.formatYear(first.quitYear))).append(WorkInfo.formatMonth(first.quitMonth)).toString();
        String secondJoinKey = new StringBuilder(String.valueOf(second.joinYear)).append(WorkInfo.formatMonth(second.joinMonth)).toString();
        int quitOrder = firstQuitKey.compareTo(new StringBuilder(String.valueOf(WorkInfo.formatYear(second.quitYear))).append(WorkInfo.formatMonth(second.quitMonth)).toString());
        int joinOrder = firstJoinKey.compareTo(secondJoinKey);
        return quitOrder == 0 ? -joinOrder : -quitOrder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        NewWork first = (NewWork) o1;
        NewWork second = (NewWork) o2;
        // Keys look like "201503" for March 2015. A quit year of 0 becomes "5000", so a current
        // job sorts ahead of any job that has ended.
        String firstJoinKey = new StringBuilder(String.valueOf(first.joinYear)).append(WorkInfo.formatMonth(first.joinMonth)).toString();
        String firstQuitKey = new StringBuilder(String.valueOf(WorkInfo.formatYear(first.quitYear))).append(WorkInfo.formatMonth(first.quitMonth)).toString();
        String secondJoinKey = new StringBuilder(String.valueOf(second.joinYear)).append(WorkInfo.formatMonth(second.joinMonth)).toString();
        int quitOrder = firstQuitKey.compareTo(new StringBuilder(String.valueOf(WorkInfo.formatYear(second.quitYear))).append(WorkInfo.formatMonth(second.quitMonth)).toString());
        int joinOrder = firstJoinKey.compareTo(secondJoinKey);
        // Both results are negated to give descending order. Quit keys "201806" and "500000" give
        // a negative quitOrder, so the 2018 job goes after the current one. Equal quit keys fall
        // back to join dates.
        return quitOrder == 0 ? -joinOrder : -quitOrder;
    }
}
