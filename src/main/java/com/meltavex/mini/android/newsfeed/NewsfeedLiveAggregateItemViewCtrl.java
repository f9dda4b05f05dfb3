/*
 * Fills one live-stream cell from a LiveDataItem: viewer count, cover image, user name and a
 * status label, then sets its click handling. onViewBound looks up the four views under mViewRoot,
 * and bindData writes into them, so data can only be bound after that lookup. A click on the cell
 * opens the item's live room, and a click on the name opens the user's profile. Both actions, and
 * the status strings, use the activity returned by VarComponent.getCurrentActivity().
 */
package com.meltavex.mini.android.newsfeed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.profile.ProfileFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.CommonViewControl;

public class NewsfeedLiveAggregateItemViewCtrl extends CommonViewControl {

    private String TAG;

    private RoundedImageView coverImage;

    private TextView countView;

    private TextView nameView;

    private TextView statusView;

    private View.OnClickListener coverClickListener, nameClickListener;

    /**
     * Writes the on-screen x and y of the view with the given id into location. It does nothing
     * when the array is null or not exactly two long, or when the root or the view is missing.
     */
    private void getViewLocation(int view, int[] location) {
        if (location != null && location.length == 2) {
            if (mViewRoot != null && mViewRoot.findViewById(view) != null) {
                mViewRoot.findViewById(view).getLocationOnScreen(location);
            }
        }
    }

    /**
     * Counts of 10000 and above are shown in whole units of 10000 with a "w" suffix, and integer
     * division drops the remainder. For example, 25999 gives "2w", while 9999 stays "9999".
     */
    private static String formatCount(long count) {
        return count >= 10000 ? String
                .format("%dw", (count / 10000))
                : String.valueOf(count);
    }

    @Override
    protected final void onViewBound() {
        super.onViewBound();

        // Each lookup is cast to a view type, so the layout must hold these ids with matching
        // types.
        coverImage = (RoundedImageView) mViewRoot.findViewById(R.id.live_aggregate_cover);
        countView = (TextView) mViewRoot.findViewById(R.id.live_aggregate_count);
        nameView = (TextView) mViewRoot.findViewById(R.id.live_name);
        statusView = (TextView) mViewRoot.findViewById(R.id.live_status_flag);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.newsfeed_live_aggregate_item_layout;
    }

    /**
     * Uses the views looked up in onViewBound, so it must only run after they are set. Each call
     * replaces both click listeners, so a recycled view acts on the latest item.
     */
    public final void bindData(final LiveDataItem item) {

        countView.setText(formatCount(item.viewerTotalCount));
        LoadOptions options = LoadOptions.defaultOption();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the user's
        // head image URL.
        String url = TextUtils.isEmpty(item.coverImgUrl) ? item.headUrl : item.coverImgUrl;
        // The default cover drawable is used both as the placeholder while loading and as the
        // image on failure.
        options.imageOnFail = R.drawable.subscription_cover_default;
        options.stubImage = R.drawable.subscription_cover_default;
        coverImage.loadImage(url, options, null);

        nameView.setText(item.userName);


        // liveState 0 takes the ongoing label. Otherwise, a transcode status of 1 takes the replay label,
        // and any other value shows the preparing text.
        if (item.liveState == 0) {
            statusView.setBackgroundResource(R.drawable.live_aggregate_status_live);
            statusView.setText(VarComponent.getCurrentActivity().getString(R.string.live_status_ongoing));

        } else if (item.getTranscodeStatus() == 1) {
            statusView.setBackgroundResource(R.drawable.live_aggregate_status_record);
            statusView.setText(VarComponent.getCurrentActivity().getString(R.string.live_status_replay));
        } else {
            statusView.setBackgroundResource(R.drawable.live_aggregate_status_record);
            statusView.setText("回放准备中");
        }

        coverClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LiveVideoActivity.launch(VarComponent.getCurrentActivity(), item.roomId, item.userId);
            }
        };
        // The listener is set on the cell root, so a tap anywhere in the cell opens the room.
        // nameView has its own listener, so taps on the name go to the profile instead.
        mViewRoot.setOnClickListener(coverClickListener);

        nameClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProfileFragment.startProfileByUid(VarComponent.getCurrentActivity(), item.userId);
            }
        };
        nameView.setOnClickListener(nameClickListener);
    }
}
