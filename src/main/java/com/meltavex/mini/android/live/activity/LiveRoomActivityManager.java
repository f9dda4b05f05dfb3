package com.meltavex.mini.android.live.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.model.LiveActivityInfo;
import com.meltavex.mini.android.settingManager.SettingManager;

import java.util.List;

/**
 * Inflates the activity banner from a ViewStub in the container, only on the first showActivity
 * call.
 */
public class LiveRoomActivityManager {
    private static String TAG = "LiveRoomActivityManager";
    private View activityView;
    private View container;
    private boolean inflated;

    public LiveRoomActivityManager(FrameLayout paramFrameLayout) {
	this.container = paramFrameLayout;
	this.inflated = false;
    }

    public final void collectViews(List<View> paramList)
    {
      // Adds the banner at most once. Before inflation, activityView is null, so null is what gets
      // added.
      if (!paramList.contains(this.activityView))
        paramList.add(this.activityView);
    }

    public final void setActivityVisible(boolean paramBoolean) {
	if (this.activityView != null) {
	    View localView = this.activityView;
	    int i;
	    if (paramBoolean) {
		i = 0;
	    } else {
		// 4 is View.INVISIBLE, which hides the banner but keeps its layout space; 0 is
		// View.VISIBLE.
		i = 4;
	    }
	    localView.setVisibility(i);
	}
    }

    public final void showActivity(LiveActivityInfo paramLiveActivityInfo)
    {
      // When the setting is off nothing is inflated, so a later call can still inflate the banner.
      if (!SettingManager.getInstance().isLiveActivityEnabled()) {
          return;
      }
      if (!this.inflated)
      {
        // The flag is set before the lookup, so inflation is tried only once. If the stub is
        // missing, or info is null, later calls load nothing.
        this.inflated = true;
        ViewStub localViewStub = (ViewStub)this.container.findViewById(2131299501);
        if (localViewStub == null) {
          return;
        }
        localViewStub.inflate();
        this.activityView = this.container.findViewById(2131299502);
        AutoAttachRecyclingImageView imageView = (AutoAttachRecyclingImageView)this.activityView.findViewById(2131302493);
        AutoAttachRecyclingImageView linkImageView = (AutoAttachRecyclingImageView)this.activityView.findViewById(2131297754);
        if (paramLiveActivityInfo != null)
        {
          // The listener resizes the view to the portrait screen width once the image is loaded
          if (!TextUtils.isEmpty(paramLiveActivityInfo.linkUrl))
            linkImageView.loadImage(paramLiveActivityInfo.linkUrl, null, new LiveRoomActivityManager$1(this, linkImageView));
          if (!TextUtils.isEmpty(paramLiveActivityInfo.imageUrl))
            imageView.loadImage(paramLiveActivityInfo.imageUrl);
        }
      }
    }

}
