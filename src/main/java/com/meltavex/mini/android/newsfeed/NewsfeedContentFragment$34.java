/*
 * Runnable that fills in the insert header banner at the top of the feed and slides it in. It
 * builds the message from the count or, when there is no count, from server settings, then picks
 * the background and icon by whether a real count is shown. It animates the banner down from above
 * over 350 ms, installs $34$1 for clicks and schedules $34$2 to hide the banner after five
 * seconds.
 */
package com.meltavex.mini.android.newsfeed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

class NewsfeedContentFragment$34 implements Runnable {
	final NewsfeedContentFragment fragment;
	final int count;
	final boolean useSettingsText;

	NewsfeedContentFragment$34(NewsfeedContentFragment fragment,
			int count, boolean useSettingsText) {
		this.fragment = fragment;
		this.count = count;
		this.useSettingsText = useSettingsText;
	}

	public void run() {
		String text = "";

		// Counts 1 to 99 are formatted into one string resource; above 99 a second resource is
		// used with 99 fixed, so a count of 150 shows the capped form with 99.
		if ((this.count > 0) && (this.count <= 99)) {
			String pattern = RenrenApplication.getContext().getResources()
					.getString(2131756307);
			Object[] args = new Object[1];
			args[0] = Integer.valueOf(this.count);
			text = String.format(pattern, args);

		} else if (this.count > 99) {
			String pattern = RenrenApplication.getContext().getResources()
					.getString(2131756308);
			Object[] args = new Object[1];
			args[0] = Integer.valueOf(99);
			text = String.format(pattern, args);
		} else {
			// With a count of zero or less, text is set only when useSettingsText is true;
			// otherwise the banner is shown with empty text.
			if (this.useSettingsText) {
				String configText = SettingManager.getInstance().getNewsfeedNotifyConfig();

				if (!TextUtils.isEmpty(configText)) {
					JsonObject jsonObject = (JsonObject) JsonParser.parseString(configText);

					// If the stored config does not parse to an object, the method returns and the
					// banner is not shown.
					if (jsonObject == null)
						return;

					text = jsonObject.getString("notify_content");
				}

				// A missing config or an empty notify_content falls back to the count pattern
				// formatted with 1.
				if (TextUtils.isEmpty(text)) {
					String pattern = RenrenApplication.getContext().getResources()
							.getString(2131756307);
					Object[] args = new Object[1];
					args[0] = Integer.valueOf(1);
					text = String.format(pattern, args);
				}

			}

		}

		this.fragment.insertHeaderText.setText(text);
		Drawable drawable;

		// A positive count not taken from settings gets one background and icon pair; every other
		// case gets the other pair.
		if ((this.count > 0) && (!this.useSettingsText)) {
			this.fragment.insertHeaderLayout.setBackgroundDrawable(RenrenApplication.getContext().getResources().getDrawable(2131100121));
			drawable = RenrenApplication.getContext().getResources()
					.getDrawable(2131232903);
		} else {
			this.fragment.insertHeaderLayout.setBackgroundDrawable(RenrenApplication.getContext().getResources().getDrawable(2131100122));
			drawable = RenrenApplication.getContext().getResources()
					.getDrawable(2131232983);
		}
		// setCompoundDrawables uses the drawable's own bounds, so they are set here to 18 dp
		// square; the text sits 9 dp to the right of the icon.
		drawable.setBounds(0, 0, Methods.dpToPx(18),
				Methods.dpToPx(18));
		this.fragment.insertHeaderText.setCompoundDrawables(drawable, null, null, null);
		this.fragment.insertHeaderText.setCompoundDrawablePadding(Methods.dpToPx(9));
		this.fragment.insertHeaderView.setVisibility(View.VISIBLE);
		// Type 1 is RELATIVE_TO_SELF, so Y moves from one full banner height above to the resting
		// place, and fill-after holds the end state.
		TranslateAnimation animation = new TranslateAnimation(1,
				0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
		animation.setDuration(350L);
		animation.setFillAfter(true);
		animation.setFillEnabled(true);
		this.fragment.insertHeaderView.startAnimation(animation);
		this.fragment.insertHeaderView.setOnClickListener(new NewsfeedContentFragment$34$1(this));
		// Each run posts another delayed hide; $34$2 checks visibility before it hides the banner.
		this.fragment.handler.postDelayed(new NewsfeedContentFragment$34$2(this), 5000L);
	}
}
