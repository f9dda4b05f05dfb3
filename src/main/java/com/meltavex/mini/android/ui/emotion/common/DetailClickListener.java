/*
 * Row click handler that opens BigEmotionDetailFragment for one package, passing its id, status,
 * VIP flag and name with an empty emotion code. The values are read at click time, so a status
 * changed after binding is passed as it is at that moment.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class DetailClickListener implements View.OnClickListener {

    private BigEmotionPkg pkg;
    private EmotionListAdapter adapter;

    DetailClickListener(final EmotionListAdapter adapter, final BigEmotionPkg pkg) {
        this.adapter = adapter;
        this.pkg = pkg;
    }

    @Override
    public void onClick(final View view) {
        final Bundle bundle = new Bundle();
        bundle.putInt("emotion_id", Integer.valueOf(this.pkg.packageId));
        bundle.putString("emotion_code", "");
        bundle.putInt("emotion_status", this.pkg.mStatus);
        bundle.putBoolean("is_vip", this.pkg.vipOnly);
        bundle.putString("emotion_name", this.pkg.mPackageName);
        TerminalIAcitvity.startFragment(this.adapter.fragment.mContext, BigEmotionDetailFragment.class, bundle);
    }
}
