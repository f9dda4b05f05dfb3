/*
 * Holds the avatar, name, birthday, gift-button and container views of one birthday row, stored as
 * the row view's tag; the constructor does no work.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class NewsfeedBirthdayRemind$BirthdayRemindItemHolder {
	    public RoundedImageView avatarView;
	    public TextView nameView;
	    public TextView birthdayView;
	    public TextView giftButton;
	    public RelativeLayout container;

	    public NewsfeedBirthdayRemind$BirthdayRemindItemHolder(NewsfeedBirthdayRemind birthdayRemind) {
	    }
    }
