/*
 * Shows a coupon hint popup once the message queue goes idle, anchored to the action selector,
 * then resets the stored coupon tip count to 0.
 */
package com.meltavex.mini.android.live;

import android.graphics.drawable.BitmapDrawable;
import android.os.MessageQueue;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import android.view.Gravity;

class BaseLiveRoomFragment$22 implements MessageQueue.IdleHandler {

	private BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$22(BaseLiveRoomFragment baseliveroomfragment) {
		fragment = baseliveroomfragment;
	}

	@Override
	public boolean queueIdle() {
		FrameLayout framelayout = new FrameLayout(fragment.liveActivity);
		TextView textview = new TextView(fragment.liveActivity);
		textview.setText("你领的券都在这儿~");
		textview.setTextColor(fragment.liveActivity.getResources()
				.getColor(2131100396));
		textview.setTextSize(12F);
		textview.setBackgroundDrawable(fragment.liveActivity.getResources()
				.getDrawable(2131231716));
		textview.setGravity(Gravity.CENTER);
		textview.setPadding(0, 0, 0, Methods.dpToPxExact(6));
		FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
				Methods.dpToPx(125), Methods.dpToPx(36));
		framelayout.addView(textview, layoutparams);
		PopupWindow popupwindow = new PopupWindow(
				framelayout, Methods.dpToPx(125), Methods.dpToPx(36));
		// PopupWindow dismisses on outside touches only when it has a background on many Android
		// versions, so an empty BitmapDrawable is set.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		popupwindow.setOutsideTouchable(true);
		// The popup is placed from the selector's bottom-left corner, moved 40dp left and 85dp up;
		// with its 36dp height it sits above a selector shorter than 49dp.
		popupwindow.showAsDropDown(fragment.actionSelector,
				-Methods.dpToPx(40), -Methods.dpToPx(85));
		SettingManager.getInstance().setCouponTipCount(0);
		// Returning false removes this IdleHandler, so the popup is shown only once per
		// registration.
		return false;
	}
}
