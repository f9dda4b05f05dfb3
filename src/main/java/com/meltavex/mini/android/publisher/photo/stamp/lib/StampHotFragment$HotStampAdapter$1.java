/*
 * Click handler bound to one grid cell's stamp: a VIP stamp tapped by a non-VIP user opens the
 * stamp dialog, and any other tap goes to StampUtils with the adapter as listener.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;

import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;

class StampHotFragment$HotStampAdapter$1 implements View.OnClickListener {
	private StampHotFragment$HotStampAdapter adapter;
	private Stamp stamp;

    StampHotFragment$HotStampAdapter$1(StampHotFragment$HotStampAdapter adapter, Stamp stamp) {
        this.adapter = adapter;
        this.stamp = stamp;
    }

    @Override
    public void onClick(View v) {
        if (this.stamp.vip == 1 && !UploadImageUtil.isVip()) { // 非会员,又使用了会员贴图
        	StampUtils.showStampDialog(this.stamp, this.adapter, this.adapter.fragment.activity);
        } else {
        	StampUtils.handleStampClick(this.adapter.fragment.activity, this.stamp, this.adapter);
        }
    }
}
