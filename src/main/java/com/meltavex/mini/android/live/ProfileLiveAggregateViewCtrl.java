/*
 * Fills one square card in a profile's live aggregation grid from a LiveDataItem: title, viewer
 * count, cover image, online or offline status icon, city and a friendly start time. onViewBound
 * looks up the card's views and sizes the cover so two cards and three gaps span the portrait
 * screen width. bind uses those views, so it must run after onViewBound. Tapping the cover starts
 * playback of this single item, and the delete button asks for confirmation and calls the server;
 * on a result of 1 it broadcasts the room id under a delete action. Binding also keeps
 * LiveInfoHelper's cache in step with whether the room is live.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.ui.RenrenConceptDialog$BinderOnClickListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper.PhotoType;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.CommonViewControl;
import com.meltavex.mini.android.view.TopRoundedImageView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ProfileLiveAggregateViewCtrl extends CommonViewControl {
    /**
     * Action and extra key of the broadcast sent after a successful delete; receivers match on the
     * action and read the room id under the key.
     */
    private static String DELETE_LIVE_ACTION = "com.meltavex.mini.android.DELETE_LIVE";
    private static String DELETE_LIVE_ID_EXTRA = "DELETE_LIVE_ID";
    private TextView cityText;
    /**
     * Holds the confirmation dialog built by the latest delete tap; each tap replaces it with a
     * new one.
     */
    RenrenConceptDialog confirmDialog;
    private TextView statusText;
    private RelativeLayout deleteButton;
    private RelativeLayout coverContainer;
    private TopRoundedImageView coverImage;
    private final int gap = Methods.dpToPx(10);
    private ImageView iconImage;
    /**
     * Side of the square cover: portrait width minus three gaps, halved, e.g. 1080px with a 30px
     * gap gives (1080 - 90) / 2 = 495px. It depends on gap being declared above, since fields
     * initialize in order; the width is read once, when the control is constructed.
     */
    private final int itemSize = (Variables.screenWidthForPortrait - (gap * 3)) / 2;
    private LoadOptions loadOptions;
    private TextView timeText;
    private TextView titleText;
    private TextView viewCountText;
    /**
     * Set once at construction; decides whether a finished replay may show the delete button.
     */
    private boolean canDelete;

    public ProfileLiveAggregateViewCtrl(boolean canDelete) {
        this.canDelete = canDelete;
    }

    private void bindItemInfo(LiveDataItem liveItem) {
        if (!TextUtils.isEmpty(liveItem.title)) {
            this.titleText.setText(liveItem.title);
        }
        String viewCountText = String.valueOf(liveItem.viewerTotalCount);
        if (!TextUtils.isEmpty(viewCountText)) {
            this.viewCountText.setText(viewCountText);
        }
        String realUrl = liveItem.coverImgUrl;
        if (!TextUtils.isEmpty(realUrl) && realUrl.endsWith(".jpg")) {
            realUrl = NewsfeedImageHelper.getInstance().buildPhotoUrl(PhotoType.IMAGE_300X300Q85, liveItem.coverImgUrl);
            this.coverImage.loadImage(realUrl, this.loadOptions, new BaseImageLoadingListener());
        } else {
            this.coverImage.loadImage(liveItem.coverImgUrl, this.loadOptions, new BaseImageLoadingListener());
        }
        if (liveItem.liveState == 0) {
            LiveInfoHelper.Instance.addIntoCache(liveItem.roomId, liveItem.userId);
        } else {
            LiveInfoHelper.Instance.removeExpireCache(liveItem.roomId);
        }
        if (liveItem.liveState == 0) {
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_item_right_online, 0, 0, 0);
            deleteButton.setVisibility(View.GONE);
        } else {
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_item_right_offline, 0, 0, 0);
        }
        if (!TextUtils.isEmpty(liveItem.city)) {
            this.cityText.setVisibility(View.VISIBLE);
            this.cityText.setText(liveItem.city);
        } else {
            this.cityText.setText("地球");
        }
        this.timeText.setText(DateFormat.getFriendlyTime(liveItem.startTime));
    }

    private void updateLiveState(LiveDataItem liveItem) {
        if (liveItem.liveState == 0) {
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_item_right_online, 0, 0, 0);
            deleteButton.setVisibility(View.GONE);
            return;
        }
        this.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_item_right_offline, 0, 0, 0);
    }

    private void setClickListeners(final LiveDataItem liveItem) {
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.create("Bl").append("Ia").submit();
                List<LiveDataItem> items = new ArrayList<LiveDataItem>();
                items.add(liveItem);
                LiveVideoActivity.startPlayback(
                        VarComponent.getFallbackActivity(),
                        0, false, 1, (ArrayList<LiveDataItem>) items);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                INetResponse response = new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
                        if (jsonObject.containsKey("result")) {
                            if ((int) jsonObject.getNum("result") == 1) {
                                Intent intent = new Intent();
                                intent.putExtra(DELETE_LIVE_ID_EXTRA, liveItem.roomId);
                                intent.setAction(DELETE_LIVE_ACTION);
                                VarComponent.getFallbackActivity().sendBroadcast(intent);
                            }
                        }
                    }
                };

                confirmDialog = new RenrenConceptDialog$Builder(
                    VarComponent.getFallbackActivity())
                .setMessage("确定删除该直播回放吗？")
                .setNegativeBinderButton("取消", null)
                .setPositiveBinderButton("确定", new RenrenConceptDialog$BinderOnClickListener() {

                    @Override
                    public void onClick() {
                        ServiceProvider.deleteLiveRoom(
                                liveItem.userId, liveItem.roomId, response, false);
                    }
                })
                .create();
                confirmDialog.show();
            }
        });
    }

    @Override
    protected final void onViewBound() {
        super.onViewBound();
        this.titleText = (TextView) mViewRoot.findViewById(R.id.live_video_item_title);
        this.viewCountText = (TextView) mViewRoot.findViewById(R.id.live_item_view_count_text);
        this.timeText = (TextView) mViewRoot.findViewById(R.id.live_item_time_text);
        this.cityText = (TextView) mViewRoot.findViewById(R.id.live_item_city_text);
        this.statusText = (TextView) mViewRoot.findViewById(R.id.live_video_item_day);
        // Cover and container both get a square of itemSize; only the container adds margins, 3dp
        // on the left and 2dp on the right.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.width = itemSize;
        layoutParams2.height = itemSize;
        layoutParams2.setMargins(Methods.dpToPx(3), 0, Methods.dpToPx(2), 0);
        coverContainer = (RelativeLayout) mViewRoot.findViewById(R.id.live_cover_container);
        coverImage = (TopRoundedImageView) mViewRoot.findViewById(R.id.live_video_item_cover);
        coverImage.setLayoutParams(layoutParams);
        coverContainer.setLayoutParams(layoutParams2);
        mViewRoot.findViewById(R.id.live_item_icon);
        deleteButton = (RelativeLayout) mViewRoot.findViewById(R.id.delete_circle_btn);
        // Sets only the initial visibility; bind recomputes it for each item because a live room
        // must hide the button.
        if (canDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.profile_live_aggregation_item;
    }

    public final void bind(final LiveDataItem liveItem) {
        // A new LoadOptions on each bind: both the placeholder and the failure image are the
        // common default image, cropped from the middle, with animation for asynchronous loads.
        loadOptions = new LoadOptions();
        this.loadOptions.imageOnFail = R.drawable.common_default_image;
        this.loadOptions.stubImage = R.drawable.common_default_image;
        this.loadOptions.cropType = ImageLoaderUtils.CropType.CROP_MIDDLE;
        this.loadOptions.animationForAsync = true;
        // Listeners are set again on every bind so that a reused card acts on the item it now
        // shows, not one captured earlier.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.create("Bl").append("Ia").submit();
                // Playback receives a one-item list starting at index 0; the cast holds because
                // the list is created as an ArrayList.
                List<LiveDataItem> items = new ArrayList<LiveDataItem>();
                items.add(liveItem);
                LiveVideoActivity.startPlayback(
                        VarComponent.getFallbackActivity(),
                        0, false, 1, (ArrayList<LiveDataItem>) items);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a success response whose "result" equals 1 sends the delete broadcast; any
                // other result leaves the card as it is.
                INetResponse response = new INetResponseWrapper() {
                    @Override
                    public void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
                        if (jsonObject.containsKey("result")) {
                            if ((int) jsonObject.getNum("result") == 1) {
                                Intent intent = new Intent();
                                intent.putExtra(DELETE_LIVE_ID_EXTRA, liveItem.roomId);
                                intent.setAction(DELETE_LIVE_ACTION);
                                VarComponent.getFallbackActivity().sendBroadcast(intent);
                            }
                        }
                    }
                };

                // The request is sent only from the dialog's positive button; the cancel button is
                // given no listener.
                confirmDialog = new RenrenConceptDialog$Builder(
                    VarComponent.getFallbackActivity())
                .setMessage("确定删除该直播回放吗？")
                .setNegativeBinderButton("取消", null)
                .setPositiveBinderButton("确定", new RenrenConceptDialog$BinderOnClickListener() {

                    @Override
                    public void onClick() {
                        ServiceProvider.deleteLiveRoom(
                                liveItem.userId, liveItem.roomId, response, false);
                    }
                })
                .create();
                confirmDialog.show();
            }
        });
        if (!TextUtils.isEmpty(liveItem.title)) {
            this.titleText.setText(liveItem.title);
        }
        String viewCountText = String.valueOf(liveItem.viewerTotalCount);
        if (!TextUtils.isEmpty(viewCountText)) {
            this.viewCountText.setText(viewCountText);
        }
        String realUrl = liveItem.coverImgUrl;
        // Only covers ending in ".jpg" are rewritten through NewsfeedImageHelper to the
        // IMAGE_300X300Q85 photo type; any other URL, including an empty one, goes to the loader
        // unchanged.
        if (!TextUtils.isEmpty(realUrl) && realUrl.endsWith(".jpg")) {
            realUrl = NewsfeedImageHelper.getInstance().buildPhotoUrl(PhotoType.IMAGE_300X300Q85, liveItem.coverImgUrl);
            this.coverImage.loadImage(realUrl, this.loadOptions, new BaseImageLoadingListener());
        } else {
            this.coverImage.loadImage(liveItem.coverImgUrl, this.loadOptions, new BaseImageLoadingListener());
        }
        // liveState 0 marks a room that is still live, so its room and user ids are cached in
        // LiveInfoHelper; any other state evicts that room id.
        if (liveItem.liveState == 0) {
            LiveInfoHelper.Instance.addIntoCache(liveItem.roomId, liveItem.userId);
        } else {
            LiveInfoHelper.Instance.removeExpireCache(liveItem.roomId);
        }
        // A live item hides the delete button; any other item shows it again when canDelete is
        // set.
        if (liveItem.liveState == 0) {
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_item_right_online, 0, 0, 0);
            deleteButton.setVisibility(View.GONE);
        } else {
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_video_item_right_offline, 0, 0, 0);
            deleteButton.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        }
        // An empty city falls back to the fixed text "地球".
        if (!TextUtils.isEmpty(liveItem.city)) {
            this.cityText.setVisibility(View.VISIBLE);
            this.cityText.setText(liveItem.city);
        } else {
            this.cityText.setText("地球");
        }
        // The start time goes through DateFormat.getFriendlyTime rather than being printed raw.
        this.timeText.setText(DateFormat.getFriendlyTime(liveItem.startTime));
    }
}
