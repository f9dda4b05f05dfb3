package com.meltavex.mini.android.ui;

import android.widget.BaseAdapter;

/**
 * 集合view与adapter的接口，定义了一系列集合view与adapter应该具有的特性。
 */
public abstract class SuiteHelper$RenrenBaseAdapter extends BaseAdapter {

        /**
         * 加载一个可见的条目。
         */
        public abstract void loadItem();

    }
