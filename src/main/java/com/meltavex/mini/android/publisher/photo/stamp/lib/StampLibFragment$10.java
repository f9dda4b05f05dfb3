package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;

class StampLibFragment$10 implements AdapterView.OnItemClickListener {
    private StampLibFragment fragment;

    StampLibFragment$10(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The "-1" entry is the no-match placeholder, so clicking it does nothing.
        if (!"-1".equals(this.fragment.searchStamps.get(position).id)) {
            OpLog.forKey("Cj").withAction("Ba").submit();
            Stamp stamp = this.fragment.searchStamps.get(position);
            // A stamp with vip other than 1 is usable by anyone. A VIP stamp picked by a non-VIP
            // user gets the stamp dialog instead of being selected.
            if (stamp.vip != 1 || UploadImageUtil.isVip()) {
                StampUtils.handleStampClick(this.fragment.activity, stamp, this.fragment);
            } else {
                StampUtils.showStampDialog(stamp, this.fragment, this.fragment.activity);
            }
        }
    }
}
