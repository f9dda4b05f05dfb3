/*
 * Maps taps on the landscape footer's image buttons and text button onto actions of the live room
 * fragment; only the text button is gated, by a check in settings.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.landscape.FootUI$ILandscapeFootOnClick;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.settingManager.SettingManager;

class BaseLiveRoomFragment$45 implements FootUI$ILandscapeFootOnClick {
    private BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$45(BaseLiveRoomFragment baseLiveRoomFragment) {
        liveRoomFragment = baseLiveRoomFragment;
    }

    @Override
    public final void onSecondImageClick() {
        liveRoomFragment.exitRoom();
    }

    @Override
    public final void onThirdImageClick() {
        liveRoomFragment.showGiftMallDialog(false);
    }

    @Override
    public final void onFirstImageClick() {
        liveRoomFragment.toggleOrientation();
    }

    @Override
    public final void onTextButtonClick() {
        // Without a bound phone, the bind dialog opens on the fragment's activity and the method
        // returns, so the comment input does not open; after binding, the user has to tap again.
        if (!SettingManager.getInstance().isPhoneBound()) {
            BindPhoneUtils.showBindPhoneDialog(liveRoomFragment.liveActivity);
            return;
        }
        liveRoomFragment.onCommentClicked();
    }
}
