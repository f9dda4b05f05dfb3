/*
 * Plays a single floating like image that starts from the like button. It converts the button's
 * screen position into the container's coordinates. It uses an activity like package if one
 * exists, or a random common like otherwise. It posts the display to the UI thread, so the worker
 * thread in DataService$2 can call it.
 */
package com.meltavex.mini.android.live.service;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import com.meltavex.mini.android.like.LikeAnimationManager;
import com.meltavex.mini.android.like.type.ActivityLikePkg;
import com.meltavex.mini.android.like.type.ActivityLikePkgManager;
import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.utils.Methods;

import java.util.Random;

public class LikeService {

	private static ActivityLikePkg currentPkg;

	private static Random random = new Random();

	public static void playLikeAnimation(LiveVideoActivity activity,
			FrameLayout container, View likeBtnImg, int likeCount) {
		if (likeBtnImg == null) {
			return;
		}
		if (activity != null && activity.isDestroyed) {
			return;
		}
		int[] locationOnScreen = Methods.getLocationOnScreen(likeBtnImg);
		int x;
		int y;

		// With a container, the point is made relative to it and shifted 80 dp down; without one,
		// raw screen coordinates are used.
		if (container != null) {
			int[] parentLocation = Methods.getLocationOnScreen(container);
			x = locationOnScreen[0] - parentLocation[0];
			y = locationOnScreen[1] - parentLocation[1];
			y += Methods.dpToPx(80);
		} else {
			x = locationOnScreen[0];
			y = locationOnScreen[1];
		}

		// 限制一下范围
		if (locationOnScreen[0] > 0 && locationOnScreen[1] > 0) {
			// Nothing is shown unless both of the button's screen coordinates are positive. The
			// start point is offset by 24 dp on each axis.
			PointF startPoint = new PointF(x + Methods.dpToPx(24), y
					+ Methods.dpToPx(24));
			LikeAnimationManager likeAnim = new LikeAnimationManager();
			if (container != null) {
				likeAnim.setContainer(container);
			}
			for (int i = 0; i <= 0; i++) {
				if (activity != null && activity.isDestroyed) {
					return;
				}
				final PointF point = new PointF(startPoint.x, startPoint.y);
				final Bitmap[] bitmaps = new Bitmap[2];

				// The first package found is cached in a static field and used by all later calls.
				if (currentPkg == null) {
					currentPkg = ActivityLikePkgManager.getActivePkg();
				}

				if (currentPkg != null) {
					// 如果活动赞包存在，直接播放活动赞
					bitmaps[0] = ActivityLikePkgManager.getPkgBitmap(currentPkg);
				} else {
					// 随机播放普通赞图片
					int count = LikePkgManager.getCommonLikeCount();
					// With no common likes, index 0 and type 0 are used.
					int index = count > 0 ? random.nextInt(count) : 0;
					bitmaps[0] = LikePkgManager
							.getCommonLikeBitmap(count > 0 ? LikePkgManager
									.getCommonLikes().get(index).type : 0);
				}
				activity.runOnUiThread(new LikeService$1(likeAnim, point, bitmaps));
			}
		}
	}
}
