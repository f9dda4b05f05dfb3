/*
 * Gift-mall listener that builds LiveGiftShowData from a selected LiveGift, as
 * BaseLiveRoomFragment$63 does, and enqueues it as urgent. It also fills the recipient's id, name
 * and head URL from giftMallFragment2.audienceInfo, which must be non-null when a gift is chosen.
 * notGiftType8787 is not assigned here, so it keeps whatever LiveGiftShowData starts with. When
 * the effect ends, giftCountText2 is collapsed and pendingGiftMall is cleared.
 */
package com.meltavex.mini.android.live;

import android.widget.RelativeLayout;

import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.utils.Variables;

class BaseLiveRoomFragment$64 implements LiveGiftMallFragment$ILiveGiftListener {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$64(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public final void onGiftSelected(LiveGift gift, int count) {
		liveRoomFragment.disableGiftMallStickyView();
		LiveGiftShowData giftData = new LiveGiftShowData();
		giftData.user_name = Variables.user_name;
		giftData.giftPicUrl = gift.picUrl;
		giftData.giftActUrl = gift.actUrl;
		giftData.giftId = gift.giftId;
		giftData.giftPrice = gift.price;
		giftData.giftName = gift.giftName;
		giftData.showSecond = (int)gift.showSecond;
		giftData.giftCount = gift.giftCount;
		giftData.combo = gift.combo;
		giftData.fromUserId = Variables.user_id;
		giftData.mulShowSecond = gift.mulShowSecond;
		giftData.giftTinyPicUrl = gift.giftTinyPicUrl;
		giftData.consumeLevel.setValue(gift.consumeLevel);
		giftData.hasBackground = gift.hasBackground;
		giftData.fromUserHeadUrl = gift.fromUserHeadUrl;
		giftData.liveVipState = liveRoomFragment.audienceModel.vipState;
		giftData.planetAndSaleUrlInfo.copyFrom(liveRoomFragment.audienceModel.planetUrlInfo);
		giftData.giftType = gift.giftType;
		giftData.isGuard = liveRoomFragment.audienceModel.isGuard;
		giftData.defaultDisplayType = gift.defaultDisplayType;
		giftData.playUrl = gift.playUrl;
		giftData.bgUrl = gift.bgUrl;
		giftData.align = gift.align;
		giftData.alignRatio = gift.alignRatio;
		giftData.actionThreeUrl = gift.actionThreeUrl;
		giftData.bombUrl = gift.bombUrl;
		giftData.powerBarUrl = gift.powerBarUrl;
		giftData.comboGift = gift.comboGift;
		giftData.comboTimeoutSeconds = gift.comboTimeoutSeconds;
		// The recipient is read at selection time, so it reflects whichever audience member
		// giftMallFragment2 currently holds.
		giftData.toUserId = liveRoomFragment.giftMallFragment2.audienceInfo.userId;
		giftData.toUserName = liveRoomFragment.giftMallFragment2.audienceInfo.name;
		giftData.toUserHead = liveRoomFragment.giftMallFragment2.audienceInfo.mainUrl;
		liveRoomFragment.giftShowManager.enqueueUrgentGift(giftData);
	}

	@Override
	public final void onGiftEffectEnd() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveRoomFragment.giftCountText2
				.getLayoutParams();
		params.height = 0;
		liveRoomFragment.giftCountText2.setLayoutParams(params);
		// This reopens the path in the keyboard-height handler that shows the input bar.
		liveRoomFragment.pendingGiftMall = false;
	}
}
