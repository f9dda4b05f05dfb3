/*
 * Declares an empty final class with no fields or methods.
 */
package com.meltavex.mini.android.lbsgroup;

public final class StatisticsEnum {

}
