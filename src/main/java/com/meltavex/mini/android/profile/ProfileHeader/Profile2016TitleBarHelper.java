/*
 * Drives a profile page's title bar: it finds the header views under a root view, fills them from
 * a ProfileModel, and changes the bar's white background as the page scrolls. The constructor runs
 * initView and then bindClickListeners. initView finds the views, maps a non-positive uid on the
 * desktop activity to the signed-in user, picks the menu or back icons and the label, and posts a
 * height measurement. bindClickListeners attaches the two handlers, which read this helper's
 * package-visible fields. refresh re-binds the model into the views, and onScrollChanged does
 * nothing until the posted measurement has stored a positive titleBarHeight.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorImageView;

public class Profile2016TitleBarHelper {
    private static final String TAG = Profile2016TitleBarHelper.class.getSimpleName();
    /**
     * This is assigned only through setFragment; the edit-text handler reads it to decide whether
     * another user's details can be opened.
     */
    BaseFragment fragment;
    /**
     * Title bar height in pixels; it stays 0 until the posted runnable runs, and onScrollChanged
     * ignores scrolls while it is 0.
     */
    public int titleBarHeight;
    public BaseActivity activity;
    /**
     * Package-visible so the click handlers can read the uid, the name and the image URLs.
     */
    ProfileModel profile;
    public RelativeLayout titleBarLayout;
    private View rootView;
    /**
     * normalDrawable is shown while the scroll is within the bar's height, and scrolledDrawable
     * past it and before any scroll. Both are chosen once, based on whether the profile is the
     * user's own.
     */
    private Drawable normalDrawable;
    private Drawable scrolledDrawable;
    private RelativeLayout headerLayout;
    private ImageView vipIcon;
    private ImageView genderIcon;
    private TextView nameText;
    private TextView tagText;
    private TextView titleText;
    private TextView editText;
    private SelectorImageView actionButton;
    private LinearLayout nameContainer;
    private ProgressBar loadingBar;
    private AutoAttachRecyclingImageView headImage;

    private AutoAttachRecyclingImageView avatarImage;

    public Profile2016TitleBarHelper(ProfileModel model, View view) {
	this.profile = model;
	this.rootView = view;
	// The view's context must be a BaseActivity, or this cast throws ClassCastException.
	activity = (BaseActivity) rootView.getContext();
	// initView must run first, because it assigns actionButton and editText, which
	// bindClickListeners attaches to.
	initView();
	bindClickListeners();
    }

    /**
     * The loading bar and the edit text swap visibility, so only one of them shows in that spot.
     */
    private void showLoading() {
	loadingBar.setVisibility(View.VISIBLE);
	editText.setVisibility(View.GONE);
    }

    private void hideLoading() {
	loadingBar.setVisibility(View.GONE);
	editText.setVisibility(View.VISIBLE);
    }

    private void bindClickListeners() {
	// On the desktop activity a uid of -1, or none (the Me tab is created without arguments), means
	// the signed-in user, so it is replaced with that user's id before any click compares ids.
	if (activity instanceof NewDesktopActivity) {
	    if (profile.uid <= 0) {
		profile.uid = Variables.user_id;
	    }
	}
	// The constructor calls this after initView, which applies the same substitution before
	// choosing the icons and label.
	actionButton.setOnClickListener(new Profile2016TitleBarHelper$2(this));
	editText.setOnClickListener(new Profile2016TitleBarHelper$3(this));
    }

    private void bindProfileData() {
	// A null, empty or whitespace-only name leaves the previous text in place.
	if (!TextUtils.isEmpty(profile.user_name)
		&& !TextUtils.isEmpty(profile.user_name.trim()))
	    nameText.setText(profile.user_name.replace("\n", ""));
	vipIcon.setVisibility(View.VISIBLE);
	if (profile.isVip) {
	    vipIcon.setImageResource(R.drawable.newsfeed_icon_vip);
	} else if (profile.isDublin) {
	    vipIcon.setImageResource(R.drawable.newsfeed_icon_dublin);
	} else if (profile.wasVip) {
	    vipIcon.setImageResource(R.drawable.newsfeed_icon_vip_o);
	} else {
	    vipIcon.setVisibility(View.GONE);
	}
	if (profile.gender == 0) {
	    genderIcon.setImageDrawable(RenrenApplication.getContext()
		    .getResources().getDrawable(R.drawable.feed_women));
	} else if (profile.gender == 1) {
	    genderIcon.setImageDrawable(RenrenApplication.getContext()
		    .getResources().getDrawable(R.drawable.feed_men));
	}
	ProfileIconUtils.getInstance().setConsumeLevelDefault(profile.consumeLevelModel,
		tagText);
	headImage.loadImage(profile.headUrl + "");
	// initView has already set both icons, so this block only runs if either one is still null.
	if (normalDrawable == null || scrolledDrawable == null) {
	    if (profile.uid == Variables.user_id) {
		normalDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_menu_normal);
		scrolledDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_menu_scrolled);
		editText.setText("编辑资料");
	    } else {
		normalDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_back_normal);
		scrolledDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_back_scrolled);
		editText.setText("详细资料");
	    }
	    actionButton.setImageDrawable(scrolledDrawable);
	}
    }

    /**
     * Stores the fragment that the edit-text handler checks before opening another user's details.
     */
    private void setFragment(BaseFragment fragment) {
	this.fragment = fragment;
    }

    private void initView() {
	titleBarLayout = (RelativeLayout) rootView
		.findViewById(R.id.profile_title_layout);
	// Posting defers the read until the UI thread handles the message; a height read before layout
	// would be 0.
	titleBarLayout.post(new Profile2016TitleBarHelper$1(this));
	actionButton = (SelectorImageView) rootView
		.findViewById(R.id.title_bar_menu);
	nameContainer = (LinearLayout) rootView
		.findViewById(R.id.profile_title_name_container);
	nameText = (TextView) rootView.findViewById(R.id.header_name);
	tagText = (TextView) rootView.findViewById(R.id.header_tag);
	editText = (TextView) rootView.findViewById(R.id.header_edit);
	headImage = (AutoAttachRecyclingImageView) rootView
		.findViewById(R.id.header_avatar);
	vipIcon = (ImageView) rootView.findViewById(R.id.header_vip);
	genderIcon = (ImageView) rootView.findViewById(R.id.header_gender);
	loadingBar = (ProgressBar) rootView.findViewById(R.id.header_progress);

	// The uid is mapped here as well, because the icon choice below compares it with the signed-in
	// user's id.
	if (activity instanceof NewDesktopActivity && profile.uid <= 0) {
	    profile.uid = Variables.user_id;
	}
	if (normalDrawable == null || scrolledDrawable == null) {
	    // The own profile gets the menu icons and the edit label; any other profile gets the back
	    // icons and the details label.
	    if (profile.uid == Variables.user_id) {
		normalDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_menu_normal);
		scrolledDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_menu_scrolled);
		editText.setText("编辑资料");
	    } else {
		normalDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_back_normal);
		scrolledDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_back_scrolled);
		editText.setText("详细资料");
	    }
	    // The scrolled icon shows first; onScrollChanged switches to the normal icon once a scroll
	    // within the bar's height arrives.
	    actionButton.setImageDrawable(scrolledDrawable);
	}
	// Leave room for the title bar button and the edit text beside the name
	TextPaint paint = new TextPaint();
	paint.setTextSize(Methods.spToPx(15));
	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nameContainer
		.getLayoutParams();
	// Example: a 1080 px portrait width, minus 100 dp at density 3 (300 px), minus a label 180 px
	// wide, leaves 600 px. The cast truncates any fraction.
	params.width = (int) (Variables.screenWidthForPortrait
		- Methods.dpToPx(100) - paint.measureText("编辑资料"));
	nameContainer.requestLayout();
    }

    private void setProfile(ProfileModel profile) {
	this.profile = profile;
    }

    /**
     * Re-applies the model's current values to the header views, then re-attaches the click
     * listeners, which repeats the desktop uid mapping. Like any view update, call it on the UI
     * thread.
     */
    public final void refresh() {
	if (!TextUtils.isEmpty(profile.user_name)
		&& !TextUtils.isEmpty(profile.user_name.trim()))
	    nameText.setText(profile.user_name.replace("\n", ""));
	vipIcon.setVisibility(View.VISIBLE);
	// The badge order is isVip, then isDublin, then wasVip; if none is set, the badge is hidden.
	if (profile.isVip) {
	    vipIcon.setImageResource(R.drawable.newsfeed_icon_vip);
	} else if (profile.isDublin) {
	    vipIcon.setImageResource(R.drawable.newsfeed_icon_dublin);
	} else if (profile.wasVip) {
	    vipIcon.setImageResource(R.drawable.newsfeed_icon_vip_o);
	} else {
	    vipIcon.setVisibility(View.GONE);
	}
	// Gender 0 shows the female icon and 1 the male icon; any other value leaves the current icon.
	if (profile.gender == 0) {
	    genderIcon.setImageDrawable(RenrenApplication.getContext()
		    .getResources().getDrawable(R.drawable.feed_women));
	} else if (profile.gender == 1) {
	    genderIcon.setImageDrawable(RenrenApplication.getContext()
		    .getResources().getDrawable(R.drawable.feed_men));
	}
	ProfileIconUtils.getInstance().setConsumeLevelDefault(profile.consumeLevelModel,
		tagText);
	// Concatenating with "" turns a null headUrl into the text "null" instead of passing null.
	headImage.loadImage(profile.headUrl + "");
	if (normalDrawable == null || scrolledDrawable == null) {
	    if (profile.uid == Variables.user_id) {
		normalDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_menu_normal);
		scrolledDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_menu_scrolled);
		editText.setText("编辑资料");
	    } else {
		normalDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_back_normal);
		scrolledDrawable = actionButton
			.getContext()
			.getResources()
			.getDrawable(
				R.drawable.ic_profile_title_actionbar_back_scrolled);
		editText.setText("详细资料");
	    }
	    actionButton.setImageDrawable(scrolledDrawable);
	}
	// The handlers hold this helper rather than a copy of the profile, so new instances read the
	// same current fields.
	bindClickListeners();
    }

    // Fades the title bar background out as the header scrolls within its height
    public final void onScrollChanged(int scrollY) {
	// Nothing changes until the posted runnable has stored a positive height.
	if (titleBarHeight > 0) {
	    if (scrollY >= 0 && scrollY <= titleBarHeight) {
		// Alpha falls linearly from 255 at scrollY 0 to 0 at titleBarHeight. With a height of 200
		// and scrollY 50, (1 - 0.25) * 255 = 191.25, which the cast makes 191.
		titleBarLayout.setBackgroundColor(Color.argb(
			(int) ((1.0F - (float) scrollY / titleBarHeight) * 255.0F),
			255, 255, 255));
		nameContainer.setVisibility(View.VISIBLE);
		editText.setTextColor(Color.BLACK);
		actionButton.setImageDrawable(normalDrawable);
	    } else if (scrollY <= titleBarHeight) {
		titleBarLayout.setBackgroundColor(Color.argb(255, 255, 255,
			255));
		nameContainer.setVisibility(View.VISIBLE);
		editText.setTextColor(Color.BLACK);
		actionButton.setImageDrawable(normalDrawable);
	    } else {
		// Past the bar's height the background is fully transparent, the name is hidden but keeps
		// its space, the label turns white and the scrolled icon returns.
		titleBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
		nameContainer.setVisibility(View.INVISIBLE);
		editText.setTextColor(Color.WHITE);
		actionButton.setImageDrawable(scrolledDrawable);
	    }
	}
    }
}
