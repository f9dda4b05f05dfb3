/*
 * Shows an activity overlay inside a live-room container, created lazily. The first call to
 * showActivity, when the setting allows it, inflates a view stub. It then starts loading the link
 * image, with a listener that resizes that view, and the main image. setActivityVisible acts only
 * once the inflated view exists.
 */
package com.meltavex.mini.android.live.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.model.LiveActivityInfo;
import com.meltavex.mini.android.settingManager.SettingManager;

import java.util.List;

public class LiveRoomActivityManager {
    private static String TAG = "LiveRoomActivityManager";
    private View activityView;
    private View container;
    private boolean inflated;

    public LiveRoomActivityManager(FrameLayout container) {
	this.container = container;
	this.inflated = false;
    }

    public final void collectViews(List<View> views)
    {
      // Skips duplicates, so repeated calls add the view only once.
      if (!views.contains(this.activityView))
        views.add(this.activityView);
    }

    public final void setActivityVisible(boolean visible) {
	if (this.activityView != null) {
	    View view = this.activityView;
	    int i;
	    if (visible) {
		// 0 is View.VISIBLE and 4 is View.INVISIBLE, so hiding the view keeps its layout space.
		i = 0;
	    } else {
		i = 4;
	    }
	    view.setVisibility(i);
	}
    }

    public final void showActivity(LiveActivityInfo info)
    {
      if (!SettingManager.getInstance().isLiveActivityEnabled()) {
          return;
      }
      if (!this.inflated)
      {
        // Set before the stub lookup, so a missing stub or a null info is never retried on later
        // calls.
        this.inflated = true;
        ViewStub stub = (ViewStub)this.container.findViewById(2131299501);
        if (stub == null) {
          return;
        }
        stub.inflate();
        // After inflation the stub is replaced by its layout, which is then found by its own id.
        this.activityView = this.container.findViewById(2131299502);
        AutoAttachRecyclingImageView imageView = (AutoAttachRecyclingImageView)this.activityView.findViewById(2131302493);
        AutoAttachRecyclingImageView linkImageView = (AutoAttachRecyclingImageView)this.activityView.findViewById(2131297754);
        if (info != null)
        {
          // The listener resizes the view to the portrait screen width once the image is loaded
          if (!TextUtils.isEmpty(info.linkUrl))
            linkImageView.loadImage(info.linkUrl, null, new LiveRoomActivityManager$1(this, linkImageView));
          if (!TextUtils.isEmpty(info.imageUrl))
            imageView.loadImage(info.imageUrl);
        }
      }
    }

}
