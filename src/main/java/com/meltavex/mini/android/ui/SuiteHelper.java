package com.meltavex.mini.android.ui;

/**
 * 定义一些集合相关的类。
 */
public class SuiteHelper {
}
