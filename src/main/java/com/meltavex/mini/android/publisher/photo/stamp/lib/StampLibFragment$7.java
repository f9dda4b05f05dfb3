/*
 * Text watcher for the search box that acts only after each edit, on the trimmed text.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.meltavex.mini.android.chat.ChatUtil;

class StampLibFragment$7 implements TextWatcher {
    private StampLibFragment fragment;

    StampLibFragment$7(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.searchKeyword = s.toString().trim();
        // An empty keyword clears results locally without sending a request.
        if (this.fragment.searchKeyword.length() <= 0) {
            this.fragment.searchStamps.clear();
            this.fragment.searchAdapter.setStamps(this.fragment.searchStamps);
        } else if (ChatUtil.isNetworkAvailable(this.fragment.activity)) {
            this.fragment.searchStamps(this.fragment.searchKeyword);
        } else {
            Toast.makeText(this.fragment.activity, "网络无法连接，请检查您的网络", Toast.LENGTH_LONG).show();
        }
    }
}
