/*
 * Gift-mall listener that turns a selected LiveGift into LiveGiftShowData and enqueues it as an
 * urgent gift on the fragment's giftShowManager. Gift fields are copied one by one. The sender's
 * name and id come from the static Variables, and VIP state, guard flag and planet info come from
 * the fragment's audienceModel. When the gift effect ends, giftCountText2 is collapsed and
 * pendingGiftMall is cleared.
 */
package com.meltavex.mini.android.live;

import android.widget.RelativeLayout;

import com.meltavex.mini.android.live.giftShow.LiveGiftShowData;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.utils.Variables;

class BaseLiveRoomFragment$63 implements
		LiveGiftMallFragment$ILiveGiftListener {

	private BaseLiveRoomFragment liveRoomFragment;

	BaseLiveRoomFragment$63(BaseLiveRoomFragment fragment) {
		this.liveRoomFragment = fragment;
	}

	@Override
	public final void onGiftSelected(LiveGift gift, int count) {
		// The sticky view is disabled before the show data is built and queued.
		liveRoomFragment.disableGiftMallStickyView();
		LiveGiftShowData giftData = new LiveGiftShowData();
		giftData.user_name = Variables.user_name;
		giftData.giftPicUrl = gift.picUrl;
		giftData.giftActUrl = gift.actUrl;
		giftData.giftId = gift.giftId;
		giftData.giftPrice = gift.price;
		giftData.giftName = gift.giftName;
		// showSecond is narrowed to int by the cast.
		giftData.showSecond = (int)gift.showSecond;
		giftData.giftCount = gift.giftCount;
		giftData.combo = gift.combo;
		giftData.fromUserId = Variables.user_id;
		giftData.mulShowSecond = gift.mulShowSecond;
		giftData.giftTinyPicUrl = gift.giftTinyPicUrl;
		// consumeLevel is updated through setValue on the object already in giftData, not
		// replaced; planetAndSaleUrlInfo below is filled the same way with copyFrom.
		giftData.consumeLevel.setValue(gift.consumeLevel);
		giftData.hasBackground = gift.hasBackground;
		giftData.fromUserHeadUrl = gift.fromUserHeadUrl;
		giftData.liveVipState = liveRoomFragment.audienceModel.vipState;
		giftData.planetAndSaleUrlInfo.copyFrom(liveRoomFragment.audienceModel.planetUrlInfo);
		giftData.giftType = gift.giftType;
		giftData.isGuard = liveRoomFragment.audienceModel.isGuard;
		// True for every gift type except LiveGift.GIFT_TYPE_8787.
		giftData.notGiftType8787 = LiveGift.GIFT_TYPE_8787 != gift.giftType;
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
		liveRoomFragment.giftShowManager.enqueueUrgentGift(giftData);
	}

	@Override
	public final void onGiftEffectEnd() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveRoomFragment.giftCountText2
				.getLayoutParams();
		// A height of 0 collapses giftCountText2 without changing its visibility.
		params.height = 0;
		liveRoomFragment.giftCountText2.setLayoutParams(params);
		// Clearing pendingGiftMall lets the keyboard-height handler in BaseLiveRoomFragment$56
		// show the input bar again.
		liveRoomFragment.pendingGiftMall = false;
	}
}
