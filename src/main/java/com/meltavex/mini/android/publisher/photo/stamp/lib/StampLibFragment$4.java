/*
 * Search button handler that swaps the title bar for the search bar, logs the action and asks the
 * input manager to toggle the keyboard for the search box.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class StampLibFragment$4 implements View.OnClickListener {
    private StampLibFragment fragment;

    StampLibFragment$4(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public void onClick(View v) {
        OpLog.forKey("Cj").withAction("Aa").submit();
        this.fragment.titleLayout.setVisibility(View.GONE);
        // Clearing the text fires the text watcher with an empty keyword, which empties old
        // results before the bar is shown.
        this.fragment.searchEditText.setText("");
        this.fragment.searchLayout.setVisibility(View.VISIBLE);
        this.fragment.searchEditText.requestFocus();
        if (this.fragment.inputMethodManager != null && this.fragment.inputMethodManager != null) {
            this.fragment.inputMethodManager.toggleSoftInput(0, 2);
        }
    }
}
