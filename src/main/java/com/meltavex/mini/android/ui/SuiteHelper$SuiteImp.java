package com.meltavex.mini.android.ui;

/**
 * 集合view的标记接口。
 */
public interface SuiteHelper$SuiteImp {
    }
