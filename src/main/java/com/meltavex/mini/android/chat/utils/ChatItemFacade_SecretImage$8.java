/*
 * Touch listener for received secret-image rows. When the finger lifts or the gesture is
 * cancelled, it runs a screenshot check. If the popup is open, it also starts the
 * shrink-and-dismiss animation and consumes the event.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.MotionEvent;
import android.view.View;

class ChatItemFacade_SecretImage$8 implements View.OnTouchListener
{
	private ChatItemFacade_SecretImage facade;

	ChatItemFacade_SecretImage$8(ChatItemFacade_SecretImage image) {
		this.facade = image;
		}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_UP)
		{
			ScreenshotDetector.getInstance().checkScreenshot();
			if (facade.popupWindow != null && facade.popupWindow.isShowing())
			{
				facade.dismissPopupWithAnimation(null, null, null, null, null,
						v);
				return true;
			}
		}
		return false;
	}
}
