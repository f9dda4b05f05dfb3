/*
 * Shows one inserted newsfeed card for a video promotion. The constructor takes the item's video
 * list, keeps its first entry and, only when that list has entries, builds a delete-action dialog
 * and four click listeners. bindHolder fills a BrandAdHolder with the item title, placeholder
 * images and a 4:3 photo area, then attaches those listeners to the holder's views. Each listener
 * reports a feed action through NewsfeedInsertUtil, and all but the close listener then open
 * IntegralVideoView with the kept video entry.
 */
package com.meltavex.mini.android.newsfeed.insert.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.IntegralVideoData;
import com.meltavex.mini.android.newsfeed.insert.ui.IntegralVideoView;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class IntegralVideo extends NewsfeedEvent {
    private View.OnClickListener closeClickListener = null;
    private View.OnClickListener feedbackClickListener = null;
    private View.OnClickListener playClickListener = null;
    private View.OnClickListener itemClickListener = null;
    private ArrayList<IntegralVideoData> videoDataList = null;
    /**
     * First entry of the item's video list; stays null when that list is null or empty, which
     * makes bindHolder do nothing.
     */
    IntegralVideoData videoData;
    private View.OnClickListener moreClickListener;

    public IntegralVideo(NewsfeedItem item, MiniPublishFragment fragment) {
        super(item, fragment);
        videoDataList = item.getIntegralVideos();
        // Returning here skips listener setup, so every listener field stays null for an item
        // without videos.
        if (videoDataList == null || videoDataList.size() <= 0) {
            return;
        }
        videoData = videoDataList.get(0);
        initDeleteMenu();
        initClickListeners();
    }

    /**
     * Registers the delete listener under ACTION_DELETE in mActionMap, then builds
     * moreClickListener, which opens a one-row dialog whose row runs the listener stored under
     * that name in getActionMap().
     */
    private void initDeleteMenu() {
        // ActionMap with, key: action name, value: the listener of action's
        // click event.
        mActionMap.put(ACTION_DELETE, createAdDeleteListener(mItem));

        /**
         * click event of the ActionMenu which be shown in the ActionDialog.
         */
        final LinkedHashMap<String, View.OnClickListener> actionMap = getActionMap();
        moreClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ActionDialog which contains the delete action.
                final String[] actionNames = new String[]{
                        ACTION_DELETE
                };
                AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // With one name, only position 0 dispatches; any other position is ignored
                        // instead of overrunning the array.
                        if (position < actionNames.length) {
                            actionMap.get(actionNames[position]).onClick(view);
                        }
                    }
                };
                int currentHeight = 0;
                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(mPublishFragment.getHostActivity())
                        .setItems(actionNames, listener, new int[]{currentHeight});
                // A new dialog is built on every click and is not kept in a field.
                RenrenConceptDialog mActionDialog = builder.create();
                mActionDialog.show();
            }
        };

    }

    /**
     * All four listeners send the insert id and extra with "0" and a different triple of trailing
     * ints: close sends 0,0,3 and opens nothing, while feedback, play and item send 1,1,3, 2,1,3
     * and 3,1,3 and then open the video view.
     */
    private void initClickListeners() {
        closeClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsfeedInsertUtil.reportFeedAction(mItem.getInsertId(), mItem.getInsertExtra(), "0", 0, 0, 3);
            }
        };
        feedbackClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsfeedInsertUtil.reportFeedAction(mItem.getInsertId(), mItem.getInsertExtra(), "0", 1, 1, 3);
                openVideoView();
            }
        };
        playClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsfeedInsertUtil.reportFeedAction(mItem.getInsertId(), mItem.getInsertExtra(), "0", 2, 1, 3);
                openVideoView();
            }
        };
        itemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsfeedInsertUtil.reportFeedAction(mItem.getInsertId(), mItem.getInsertExtra(), "0", 3, 1, 3);
                openVideoView();
            }
        };
    }

    private void openVideoView() {
        // Launches from VarComponent's top activity rather than the fragment's host activity,
        // passing the first video entry.
        IntegralVideoView.launch(VarComponent.getTopActivity(), videoData, mItem.getInsertId(), mItem.getInsertExtra());
    }

    /**
     * Repeats the constructor's setup for another item; if that item has no videos, the previous
     * videoData and listeners are left in place.
     */
    private void resetItem(NewsfeedItem item) {
        videoDataList = item.getIntegralVideos();
        if (videoDataList == null || videoDataList.size() <= 0) {
            return;
        }
        videoData = videoDataList.get(0);
        initDeleteMenu();
        initClickListeners();
    }

    @Override
    public final void handleResponse(Message msg, INetResponse response, long responseTime) {

    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        // Selects the layout template used for this card.
        return NewsfeedTemplate.INSERT_INTEGRAL_VIDEO;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }

    public final void bindHolder(BrandAdHolder holder) {
        if (videoData == null) {
            return;
        }
        holder.timeText.setText(mItem.getTitle());
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.brand_ad_cover_bg;
        options.imageOnFail = R.drawable.brand_ad_cover_bg;
        // No image URL is passed, so the cover depends on the stub and failure drawables set just
        // above.
        holder.coverImage.loadImage((String) null, options, (ImageLoadingListener) null);

        holder.nameText.setVisibility(View.GONE);
        holder.footerText.setVisibility(View.VISIBLE);
        holder.footerText.setText(null);
        holder.descriptionText.setText(null);

        // equals(null) is false for any non-null tag, so this resets the photo to its placeholder
        // whenever the previous tag was a String, before the tag is cleared.
        if (holder.photoImage.getTag() != null && (holder.photoImage.getTag() instanceof String)
                && !holder.photoImage.getTag().equals((String) null)) {
            holder.photoImage.setImageResource(R.drawable.brand_ad_photo_bg);
        }
        holder.photoImage.setTag(null);
        final LoadOptions loadOptions = new LoadOptions();
        final ViewGroup.LayoutParams pl = holder.photoImage.getLayoutParams();
        // Decode size is the portrait screen width minus 20dp, with height at 3/4 of it; e.g. 1080
        // px minus 60 px (20dp at density 3) gives 1020 by 765, multiplied before dividing so
        // integer division truncates only once.
        final int width = Variables.screenWidthForPortrait - DisplayUtil.dipToPx(20.0f);
        final int height = width * 3 / 4;
        // -1 makes the view fill its parent's width, while only the height is pinned to the
        // computed value.
        pl.width = -1;// LayoutParams.FILL_PARENT;
        pl.height = height;
        holder.photoImage.setLayoutParams(pl);
        loadOptions.setSize(width, height);
        loadOptions.animationForAsync = true;
        loadOptions.imageOnFail = R.drawable.brand_ad_photo_bg;
        loadOptions.stubImage = R.drawable.brand_ad_photo_bg;
        holder.photoImage.loadImage((String) null, loadOptions, (ImageLoadingListener) null);

        holder.avatarImage.setImageResource(R.drawable.brand_ad_avatar);

        holder.countText.setVisibility(View.GONE);
        holder.footerLayout.setVisibility(View.GONE);
        holder.badgeImage.setVisibility(View.VISIBLE);

        // Header gets the close listener, content the feedback listener, description the play
        // listener, and the photo and badge share the item listener.
        holder.headerLayout.setOnClickListener(closeClickListener);
        holder.contentLayout.setOnClickListener(feedbackClickListener);
        holder.descriptionText.setOnClickListener(playClickListener);
        holder.photoImage.setOnClickListener(itemClickListener);
        holder.badgeImage.setOnClickListener(itemClickListener);
    }
}
