package com.meltavex.mini.android.profile.info;

import java.util.Comparator;

// Orders works by quit date, then join date, newest first
class WorkInfo$1 implements Comparator {
    private WorkInfo workInfo;

    WorkInfo$1(WorkInfo workInfo) {
        this.workInfo = workInfo;
    }

    private int compareWorks(NewWork newWork, NewWork newWork2) {
        String stringBuilder = new StringBuilder(String.valueOf(newWork.joinYear)).append(WorkInfo.formatMonth(newWork.joinMonth)).toString();
        String stringBuilder2 = new StringBuilder(String.valueOf(WorkInfo.formatYear(newWork.quitYear))).append(WorkInfo.formatMonth(newWork.quitMonth)).toString();
        String stringBuilder3 = new StringBuilder(String.valueOf(newWork2.joinYear)).append(WorkInfo.formatMonth(newWork2.joinMonth)).toString();
        // Keys are year followed by a two-digit month, compared as text. A quit year of 0 becomes
        // "5000", so a current job like "500003" sorts before "201906". Text order equals numeric
        // order only while all years have four digits.
        int compareTo = stringBuilder2.compareTo(new StringBuilder(String.valueOf(WorkInfo.formatYear(newWork2.quitYear))).append(WorkInfo.formatMonth(newWork2.quitMonth)).toString());
        int compareTo2 = stringBuilder.compareTo(stringBuilder3);
        // Both results are negated, so later dates sort first. Ties on quit date fall back to join
        // date.
        return compareTo == 0 ? -compareTo2 : -compareTo;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        NewWork newWork = (NewWork) obj;
        NewWork newWork2 = (NewWork) obj2;
        String stringBuilder = new StringBuilder(String.valueOf(newWork.joinYear)).append(WorkInfo.formatMonth(newWork.joinMonth)).toString();
        String stringBuilder2 = new StringBuilder(String.valueOf(WorkInfo.formatYear(newWork.quitYear))).append(WorkInfo.formatMonth(newWork.quitMonth)).toString();
        String stringBuilder3 = new StringBuilder(String.valueOf(newWork2.joinYear)).append(WorkInfo.formatMonth(newWork2.joinMonth)).toString();
        int compareTo = stringBuilder2.compareTo(new StringBuilder(String.valueOf(WorkInfo.formatYear(newWork2.quitYear))).append(WorkInfo.formatMonth(newWork2.quitMonth)).toString());
        int compareTo2 = stringBuilder.compareTo(stringBuilder3);
        return compareTo == 0 ? -compareTo2 : -compareTo;
    }
}
