/*
 * Click handler for a single stamp cell: it logs the click under one of two categories, chosen by
 * whether the adapter is paging, then routes the stamp.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;

import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;

class StampOftenFragment$GridViewAdapter$2 implements View.OnClickListener {
    private StampOftenFragment$GridViewAdapter adapter;
    private Stamp stamp;

    StampOftenFragment$GridViewAdapter$2(StampOftenFragment$GridViewAdapter adapter, Stamp stamp) {
        this.adapter = adapter;
        this.stamp = stamp;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.paging) {
            OpLog.forKey("Cm").setCategory("Ba").submit();
        } else {
            OpLog.forKey("Cm").setCategory("Bc").submit();
        }

        // A stamp with vip equal to 1, picked by a user who is not VIP, opens the stamp dialog;
        // any other stamp goes straight to handleStampClick, with the adapter as listener.
        if (this.stamp.vip == 1 && !UploadImageUtil.isVip()) {
            StampUtils.showStampDialog(this.stamp, adapter, this.adapter.fragment.activity);
        } else {
            StampUtils.handleStampClick(this.adapter.fragment.activity, this.stamp, this.adapter);
        }

    }
}
