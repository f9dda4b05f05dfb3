/*
 * Callback for a list's scroll reaching its last item.
 */
package com.meltavex.mini.android.ui;

public interface SuiteHelper$ScrollEndListener {

        public void onScrollEnd();

    }
