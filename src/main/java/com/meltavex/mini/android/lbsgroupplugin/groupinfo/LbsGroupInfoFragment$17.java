/*
 * Runnable that copies the fragment's groupInfo into its views and sizes the cover area, so it
 * must run on the UI thread. It fills in the name, number, member total, owner, album and
 * introduction, and loads the images. It then picks the cover photo list and grid layout from
 * defaultLoadType, isRefreshable and the size of picList, and sets the cover view's height from
 * the branch taken. Load types 1 and 2 get the edit entry and a photoId -2 tile, type 4 gets the
 * join label, and every other type gets the quit label.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

final class LbsGroupInfoFragment$17 implements Runnable {
	final LbsGroupInfoFragment fragment;

	LbsGroupInfoFragment$17(LbsGroupInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.groupNameView.setText(fragment.groupInfo.groupName);
		fragment.membersCountView.setText(fragment.groupInfo.groupNumber);
		// The divider's listener opens the copy dialog for the group number just written to
		// membersCountView.
		fragment.membersDivider.setOnClickListener(new LbsGroupInfoFragment$17$1(this));
		
		// 设置人员合计
		SpannableString totalMsg = new SpannableString(fragment.getResources().getString(R.string.lbs_fragment_group_info_numberofpeople, 
				fragment.groupInfo.memberCount, fragment.groupInfo.maxMemberCount));
		
		// numLen is the number of digits in memberCount; for example, 25 gives 2. The first numLen
		// characters of the formatted text get 18sp and the rest get 13sp, which sizes only the
		// count when the format string begins with it. Flag 33 is
		// Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
		int numLen = String.valueOf(fragment.groupInfo.memberCount).length();
        totalMsg.setSpan(new AbsoluteSizeSpan(Methods.spToPx(18)), 0,
                numLen, 33);
        totalMsg.setSpan(new AbsoluteSizeSpan(Methods.spToPx(13)), numLen,
                totalMsg.length(), 33);
        fragment.albumTitleView.setText(totalMsg);
        
        // 设置创建者
		fragment.albumDateView.setText(fragment.groupInfo.ownerName);
		
		// With no album count text, the album's count and its empty view are hidden (not the
		// members section, the group's route to its members).
		if (!TextUtils.isEmpty(fragment.groupInfo.albumCountText)) {
			fragment.albumCountView.setText(fragment.groupInfo.albumCountText);
		} else {
		    fragment.albumCountView.setVisibility(View.GONE);
			fragment.albumEmptyView.setVisibility(View.GONE);
		}
		
		/**
		 * 设置介绍
		 */
		if (!TextUtils.isEmpty(fragment.groupInfo.groupDescription)) {
			fragment.introSection.setVisibility(View.VISIBLE);
			fragment.introEditView.setVisibility(View.VISIBLE);
			fragment.introEditView.setText(fragment.groupInfo.groupDescription);
		} else {
			fragment.introSection.setVisibility(View.GONE);
			fragment.introEditView.setVisibility(View.GONE);
		}
		// Only the first space-separated token is shown; for example, "Area Street 5" becomes
		// "Area".
		if (!TextUtils.isEmpty(fragment.groupInfo.poiAddress)) {
			fragment.introTextView.setText(fragment.groupInfo.poiAddress.split(" ")[0]);
		}
		
		// Each image load is skipped when its URL is null or its view is missing. The logo shows
		// common_default_head while loading and on failure.
		if (fragment.groupInfo.groupImgUrl != null && fragment.groupLogoView != null) {
			LoadOptions loadOptions = new LoadOptions();
			loadOptions.imageOnFail = R.drawable.common_default_head;
			loadOptions.stubImage = R.drawable.common_default_head;
			fragment.groupLogoView.loadImage(fragment.groupInfo.groupImgUrl, loadOptions, null);
		}
		if (fragment.groupInfo.albumCoverUrl != null && fragment.albumCoverImage != null) {
			fragment.albumCoverImage.loadImage(fragment.groupInfo.albumCoverUrl);
		}
		if (fragment.groupInfo.memberHeadUrls.size() > 0) {
		    // At most three heads are laid out: i = min(size, 3). The grid width is i icons of
		    // 35dp plus i-1 gaps of 10dp, so 3 heads give 125dp, though the adapter receives the
		    // full list.
		    int i = fragment.groupInfo.memberHeadUrls.size() > 3 ? 3 : fragment.groupInfo.memberHeadUrls.size();
			LbsGroupInfoFragment$GridAdapter gridAdapter = new LbsGroupInfoFragment$GridAdapter(fragment, 0, fragment.groupInfo.memberHeadUrls);
			ViewGroup.LayoutParams layoutParams = fragment.albumGrid.getLayoutParams();
			layoutParams.width = (Methods.dpToPx(35) * i + Methods.dpToPx(10) * (i - 1));
			fragment.albumGrid.setLayoutParams(layoutParams);
			fragment.albumGrid.setNumColumns(i);
			fragment.albumGrid.setAdapter(gridAdapter);
		}
		if ((fragment.defaultLoadType == 1) || (fragment.defaultLoadType == 2)) {
			fragment.bottomBarText.setVisibility(View.VISIBLE);
			fragment.bottomBarText.setOnClickListener(new LbsGroupInfoFragment$17$2(this));
		} else {
			fragment.bottomBarText.setVisibility(View.GONE);
		}
		
		/**
		 * 设置底部退出/加入
		 */
		if (fragment.defaultLoadType == 4) {
			fragment.layoutText.setText(R.string.lbs_fragment_group_info_join_album);
			fragment.layoutText.setTextColor(fragment.getResources().getColor(R.color.black_default));
			fragment.layoutIcon.setImageResource(R.drawable.group_join_icon);
			// Type 4 also hides the bottom boundary and layoutButton, which every other type
			// shows.
			fragment.rootView.findViewById(R.id.bottom_boundary).setVisibility(View.GONE);
			fragment.layoutButton.setVisibility(View.GONE);
		} else {
			fragment.layoutText.setText(R.string.group_quit);
			fragment.layoutText.setTextColor(fragment.getResources().getColor(R.color.black_default));
			fragment.layoutIcon.setImageResource(R.drawable.group_quit_icon);
			fragment.rootView.findViewById(R.id.bottom_boundary).setVisibility(View.VISIBLE);
			fragment.layoutButton.setVisibility(View.VISIBLE);
		}
		
		/**
		 * 设置披露
		 */
		fragment.rootView.findViewById(R.id.layout_covers).setVisibility(View.VISIBLE);
		fragment.membersGrid.setAdapter(fragment.coverPhotoAdapter);
        fragment.membersGrid.setNumColumns(4);
        List<GroupCovPhotoModel> covers = new ArrayList<GroupCovPhotoModel>();
		
		// 披露照片
		boolean showRefresh = (fragment.groupInfo.picList.size() > 8);
		DisplayMetrics dm = fragment.getResources().getDisplayMetrics();
		// coverWidth is a quarter of the portrait width after removing 35dp, plus 10dp. For
		// example, 1080px at density 3 gives (1080-105)/4+30 = 273, and coverHeight starts at
		// 198dp, which is 594px at that density.
		int coverWidth = (int) ((Variables.screenWidthForPortrait - 35.0F * Variables.density) / 4.0D + 10.0F * Variables.density);
		int coverHeight =  (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 198, dm);
		
		// With no photos and load type 1 or 2, only a photoId -2 entry is shown, in one centred
		// column. With the numbers above, bottomPad = 321/2 in integer division minus 9 = 151, and
		// sidePad = (1080-273-36)/2 = 385.
		if (fragment.groupInfo.picList.size() == 0 && (fragment.defaultLoadType == 1 || fragment.defaultLoadType == 2)) {
		    GroupCovPhotoModel addImage = new GroupCovPhotoModel();
		    addImage.photoId = -2;
		    covers.add(addImage);
		    
		    int bottomPad = (int) (((coverHeight - coverWidth) / 2) - (3 * Variables.density));
            int sidePad = (int) ((Variables.screenWidthForPortrait - coverWidth  - (6 * Variables.density) * 2) / 2);
            fragment.membersGrid.setNumColumns(1);
            fragment.membersGrid.setPadding(sidePad, 0, sidePad, bottomPad);
		} else {
		    // A refreshable fragment shows the whole list and skips the padding and height
		    // adjustments below.
		    if (fragment.isRefreshable) {
		        covers.addAll(fragment.groupInfo.picList);
		    } else {
		        // Types 1 and 2 show up to 7 photos plus a photoId -2 entry, or the first 8 photos
		        // when there are 8 or more; other types show at most 8.
		        if (fragment.defaultLoadType == 1 || fragment.defaultLoadType == 2) {
                    if (fragment.groupInfo.picList.size() < 8) {
                        covers.addAll(fragment.groupInfo.picList);
                        GroupCovPhotoModel addImage = new GroupCovPhotoModel();
                        addImage.photoId = -2;
                        covers.add(addImage);
                    } else {
                        covers.addAll(fragment.groupInfo.picList.subList(0, 8));
                    }
                } else {
                    covers.addAll(showRefresh ? 
                            fragment.groupInfo.picList.subList(0, 8) : fragment.groupInfo.picList);
                }
		        
		        // Four or fewer tiles keep the 198dp height with a bottom pad. Two or fewer are
		        // also centred by side padding, with the column count set to the tile count; for
		        // example, 2 tiles give sidePad (1080-546-36)/2 = 249.
		        if (covers.size() <= 4) {
		            int bottomPad = (int) (((coverHeight - coverWidth) / 2.0) - (3 * Variables.density));
                    int sidePad = 0;
    		        if (covers.size() <= 2) {
    		            sidePad = (int) ((Variables.screenWidthForPortrait - covers.size() * coverWidth  - (6 * Variables.density) * 2) / 2.0);
    		            fragment.membersGrid.setNumColumns(covers.size());
    		        }
                    fragment.membersGrid.setPadding(sidePad,  0, sidePad, bottomPad);
		        } else {
		            // Five to eight tiles fill two rows of four columns, so the cover grows to
		            // 240dp with only a 5dp bottom pad.
		            coverHeight = (int) TypedValue.applyDimension(
	                        TypedValue.COMPLEX_UNIT_DIP, 240, dm);
		            fragment.membersGrid.setPadding(0,  0, 0, (int) (5 * Variables.density));
		        }
		    }
		    
		    // 如果有展开按钮显示
		    fragment.showMoreFooter(fragment.isRefreshable && showRefresh);
		}
		
		// An empty list hides the grid and shrinks the cover to 104dp. This happens with no photos
		// when the fragment is refreshable or the load type is not 1 or 2.
		if (covers.size() > 0) {
			fragment.membersGrid.setVisibility(View.VISIBLE);
			fragment.coverPhotoAdapter.setData(covers);
		} else {
			coverHeight =  (int) TypedValue.applyDimension(
	                TypedValue.COMPLEX_UNIT_DIP, 104, dm);
			fragment.membersGrid.setVisibility(View.GONE);
		}
		
		// The cover view always spans the portrait screen width. Its height is whichever of 198,
		// 240 or 104dp the branches left in coverHeight, and setCoverHeight receives the same
		// value.
		ViewGroup.LayoutParams coverParams = fragment.coverView.getLayoutParams();
		coverParams.width = Variables.screenWidthForPortrait;
		coverParams.height = coverHeight;
		fragment.coverView.setLayoutParams(coverParams);
		fragment.coverView.setCoverHeight(coverHeight);
		
		fragment.coverListView.setHeaderView(fragment.headerView);
		fragment.coverListView.setNewScrollValue(fragment.activity);
		// Only a vipType of exactly 1 shows the QR code image.
		if (fragment.groupInfo.vipType == 1) {
			fragment.qrCodeImage.setVisibility(View.VISIBLE);
		} else {
			fragment.qrCodeImage.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(fragment.groupInfo.bannerUrl)) {
			fragment.coverThumbImage.setVisibility(View.VISIBLE);
			fragment.coverThumbImage.loadImage(fragment.groupInfo.bannerUrl);
		} else {
			fragment.coverThumbImage.setVisibility(View.GONE);
		}
		if (fragment.adapterPending) {
			fragment.setLoadingState(false);
			fragment.coverListView.setAdapter(null);
		}
	}
}
