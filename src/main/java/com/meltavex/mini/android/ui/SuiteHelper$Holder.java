package com.meltavex.mini.android.ui;

/**
 * Viewholder要实现的方法
 */
public abstract class SuiteHelper$Holder {

}
