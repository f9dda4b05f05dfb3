/*
 * Builds and runs one rank-up banner. It inflates the banner layout, fills its flipper with the
 * two rank labels, loads the gift picture and slides the view along x. It schedules
 * BaseLiveRoomFragment$124 (pulse and flip) 1 s later and BaseLiveRoomFragment$125 (settle at −30
 * px) 2 s later on the fragment's handler.
 */
package com.meltavex.mini.android.live;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ViewFlipper;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.List;

class BaseLiveRoomFragment$126$1 implements Runnable {
    private BaseLiveRoomFragment$126 parent;
    private List labels;
    private int rankIndex;

    BaseLiveRoomFragment$126$1(BaseLiveRoomFragment$126 response, List list, int rankIndex) {
        this.parent = response;
        this.labels = list;
        this.rankIndex = rankIndex;
    }

    @Override
    public void run() {
        BaseLiveRoomFragment baseLiveRoomFragment = this.parent.fragment;
        List list = this.labels;
        // weekStarRankList is read when this task runs. By then the response handler has already
        // replaced it with the fresh list, so rankIndex indexes that newer list.
        String picUrl = this.parent.fragment.weekStarRankList.get(this.rankIndex).getGiftInfo().getPicUrl();
        View inflate = View.inflate(baseLiveRoomFragment.getHostActivity(), R.layout.animator_live_rank_up_layout, null);
        ViewFlipper viewFlipper = (ViewFlipper) inflate.findViewById(R.id.vpi);
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) inflate.findViewById(R.id.rank_up_img);
        // labels must hold at least two strings. The first label is shown first and the second
        // after the flip.
        viewFlipper.addView(baseLiveRoomFragment.createStyledLabel((String) list.get(0)));
        viewFlipper.addView(baseLiveRoomFragment.createStyledLabel((String) list.get(1)));
        autoAttachRecyclingImageView.loadImage(picUrl);
        // The slide moves the view from 0 to 1.7 times its current width over 1000 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(inflate, "translationX", new float[]{0.0f, ((float) inflate.getWidth()) * 1.7f});
        ofFloat.setDuration(1000);
        ofFloat.start();
        baseLiveRoomFragment.mHandler.postDelayed(new BaseLiveRoomFragment$124(baseLiveRoomFragment, autoAttachRecyclingImageView, viewFlipper), 1000);
        baseLiveRoomFragment.mHandler.postDelayed(new BaseLiveRoomFragment$125(baseLiveRoomFragment, inflate), 2000);
    }
}
