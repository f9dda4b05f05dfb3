/*
 * Runnable that updates two views, the label button and the helper's more button: the label gets
 * the icon mapped to its text, and the more button shows a watched or unwatched icon for the
 * current relation status.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.relation.RelationStatus;

class Profile2016BottomBarHelper$3  implements Runnable{
	private Profile2016BottomBarHelper outer;
	private String text;
	private TextView button;
	Profile2016BottomBarHelper$3 (Profile2016BottomBarHelper out,String text,TextView button){
		this.outer = out;
		this.text = text;
		this.button = button;
	}
	@Override
	public void run() {
	 	 // Throws if text is not a key in labelIconIds, because the null lookup result is unboxed.
	 	 Drawable image = ContextCompat.getDrawable(outer.activity,
	 	 		Profile2016BottomBarHelper.labelIconIds.get(text).intValue());
		 // Intrinsic bounds place the icon to the left of the text at its natural size.
		 button.setCompoundDrawablesWithIntrinsicBounds(image, null,
				null, null);
		 button.setText(text);
		 
		 // Both watch states, double or single, count as watched, and every other status gets the
		 // plain watch icon.
		 if (outer.watchStatus == RelationStatus.DOUBLE_WATCH
				|| outer.watchStatus == RelationStatus.SINGLE_WATCH) {
			Drawable reverImage = ContextCompat.getDrawable(outer.activity,
					R.drawable.profile_icon_watched1);
			outer.moreButton.setCompoundDrawablesWithIntrinsicBounds(
					reverImage, null, null, null);
			button.setText(text);
		} else {
			Drawable nownormalImage = ContextCompat.getDrawable(outer.activity,
					R.drawable.profile_icon_watch1);
			outer.moreButton.setCompoundDrawablesWithIntrinsicBounds(
					nownormalImage, null, null, null);
			button.setText(text);
		}
	}
}
