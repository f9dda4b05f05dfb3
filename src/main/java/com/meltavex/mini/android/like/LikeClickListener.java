/*
 * Handles a tap on a like button. It sends an add or remove request based on the current liked
 * state, then flips the local flag and counts and passes the updated data to LikeManager. After
 * that it plays a click animation on the bound view. A flag stops a new animation from starting
 * until the previous one has ended.
 */
package com.meltavex.mini.android.like;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;

/**
 * <strong>点赞的监听器</strong>
 */
public class LikeClickListener implements View.OnClickListener {
	private LikeData likeData;
	/**
	 * 最多显示多少个名字
	 */
	private int maxCount = Integer.MAX_VALUE;

	private long ownerId = -1;
	/**
	 * Cleared when the click animation starts and set again by its end callback, so rapid taps
	 * update the like each time but only one animation runs at a time.
	 */
	boolean animationAllowed = true;
	private View boundView;
	private Animation clickAnimation;

	private LikeClickListener(LikeData likeData, long ownerId) {
		this(likeData, ownerId, Integer.MAX_VALUE);
	}

	/**
	 * 点赞点击事件
	 * @param likeData 点赞数据
	 * @param ownerId 点赞所属
	 * @param maxCount 最多显示多少个赞的人
	 */
	public LikeClickListener(LikeData likeData, long ownerId, int maxCount) {
		this.likeData = likeData;
		this.ownerId = ownerId;
		this.maxCount = maxCount;
		clickAnimation = AnimationUtils.loadAnimation(
				RenrenApplication.getContext(), R.anim.like_click_effect);
		clickAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				animationAllowed = true;
			}
		});
	}

	protected final LikeData getLikeData() {
		return likeData;
	}

	private void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}
	
	/**
	 * When unliking, the count drops by one but never below zero: a count of 0 becomes -1 and is
	 * stored as 0. When liking, it rises by one, for example 5 to 6. The display count is always
	 * set to the same value as the like count.
	 */
	private void toggleLike(LikeData likeData) {
		int count = likeData.getLikeCount();
		if (likeData.isLiked()) {
			LikeDataUpdater.removeLike(likeData);
			likeData.setLikeCount(--count >= 0 ? count : 0);
			likeData.setDisplayCount(count >= 0 ? count : 0);
			likeData.setLiked2(false);
		} else {
			LikeDataUpdater.updateLikeUsers(likeData, 0, maxCount, 1);
			likeData.setLikeCount(++count);
			likeData.setDisplayCount(count);
			likeData.setLiked2(true);
		}
	}
	
	public final void setBoundView(View boundview) {
		this.boundView = boundview;
	}

	@Override
	public void onClick(View view) {

		if (TextUtils.isEmpty(likeData.getTargetId())) {
			return;
		}
		// The request follows the state from before toggleLike runs, so these calls must stay
		// ahead of it.
		if (likeData.isLiked()) {
			ServiceProvider.requestLikeRemoveUser(likeData.getTargetId(),
					likeData.getAuthorId(), "", null, false);
			// 取消赞
		} else {
			ServiceProvider.requestLikeAddUser(likeData.getTargetId(),
					likeData.getAuthorId(), null, false, null, ownerId);
			// 增加赞
		}
		toggleLike(likeData);
		LikeManager likeManager = LikeManager.getInstance();
		// Runs after the toggle, so LikeManager receives the already flipped flag and counts.
		likeManager.syncLikeData(likeData);
		
		if (boundView != null && animationAllowed) {
			animationAllowed = false;
			boundView.startAnimation(clickAnimation);
		}
	}
}
