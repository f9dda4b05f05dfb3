package com.meltavex.mini.android.live;

import android.view.View;

class BaseLiveRoomFragment$84 implements View.OnClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$84(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only closes the guess game dialog. guessGameHelper and its dialog must exist.
        this.fragment.guessGameHelper.rulesDialog.dismiss();
    }
}
