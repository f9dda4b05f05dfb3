/*
 * Plain holder of view references for an item layout, such as avatar, name, level, follow button,
 * stats, photo and cover views. It has no constructor logic or methods, so the code that inflates
 * the layout must assign each public field before anything reads it, and any field never assigned
 * stays null.
 */
package com.meltavex.mini.android.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.SelectorTextView;

public class DiscoverOnlineStarHolder {
	public RelativeLayout topLayout;
	public ImageView crownImage;

	public RelativeLayout actionLayout;
	public LinearLayout infoLayout;
	public RoundedImageView avatarImage;
	public IconImageView levelIcon;
	public ImageView vipImage;
	public IconImageView genderIcon;
	public TextView nicknameText;
	public TextView ageText;
	public TextView cityText;
	public SelectorTextView followButton;
	public LinearLayout statsLayout;
	public TextView levelText;
	private TextView extraText;
	private LinearLayout extraLayout;
	public TextView scoreText;
	public TextView signText;
	public LinearLayout footerLayout;
	public TextView onlineText;
	public TextView distanceText;
	public ImageView badgeImage;
	public LinearLayout rankLayout;
	public TextView rankText;
	public TextView experienceText;

	public AutoAttachRecyclingImageView photoImage;
	public TextView nameText;
	public TextView fansText;

	public LinearLayout tagLayout;
	public LinearLayout medalLayout;
	public LinearLayout bottomLayout;

	public LinearLayout giftLayout;
	public AutoAttachRecyclingImageView coverImage;

	public CommonHeadImageView headImage;
	/**
	 * The only field typed as a plain View, so users of it get only View methods unless they cast.
	 */
	public View itemView;
}
