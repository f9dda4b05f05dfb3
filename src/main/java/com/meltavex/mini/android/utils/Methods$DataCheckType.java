/*
 * Three constants naming the year, month and day parts of a date.
 */
package com.meltavex.mini.android.utils;

public enum Methods$DataCheckType {
    Type_Year,
    Type_Month,
    Type_Day
}
