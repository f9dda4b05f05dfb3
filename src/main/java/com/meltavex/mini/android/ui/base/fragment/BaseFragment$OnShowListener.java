/*
 * Single-method callback a page stores and returns from getOnShowListener.
 */
package com.meltavex.mini.android.ui.base.fragment;

public interface BaseFragment$OnShowListener {
    void onShow();
}
