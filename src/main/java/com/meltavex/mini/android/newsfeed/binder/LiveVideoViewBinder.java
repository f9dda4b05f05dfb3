/*
 * Binds a live-video newsfeed entry. initChildViews must run first, because every other method
 * uses the views it finds. bindContent then drives the rest in order. It sizes and loads the
 * square cover, sets the status and time labels from the live state, and wires taps that open the
 * live room. It then shows the viewer count, shows a clickable source tag for other users'
 * entries, and finally adds the room to LiveInfoHelper's cache or removes it, depending on whether
 * the stream is live.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveDiyTagAggreateFragment;
import com.meltavex.mini.android.live.LiveTagAggreateFragment;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.newsfeed.ImageViewSetting;
import com.meltavex.mini.android.newsfeed.NewsfeedContentRecommendFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoViewBinder extends NewsfeedViewBinder {

    /**
     * Text placed before the tag name. Its length (3 characters) marks where the clickable span
     * starts.
     */
    private static final String TEXT_PREFIX = "来自 ";
    private RelativeLayout coverContainer;
    private AutoAttachRecyclingImageView coverImage;
    private TextView timeText;
    private TextView hiddenView;
    private ImageView playIcon;
    private TextView statusText;

    private TextView sourceText;
    
    private TextView countText;
    
    private TextView secondCountText;
    
    private TextView thirdCountText;

    /**
     * Side length of the square cover container: two thirds of the portrait width minus 15dp, with
     * integer division done first. For example, 1080 px minus 45 px is 1035, divided by 3 is 345,
     * times 2 is 690 px. It is computed once, when the binder is built.
     */
    private final int imageSize = (Variables.screenWidthForPortrait - Methods.dpToPx(15)) / 3 * 2;

    public LiveVideoViewBinder(int resId, BaseFragment fragment) {
        super(resId, fragment);
    }

    /**
     * 设置来自tagName，并设置显示等
     * 
     * @param tagId
     * @param tagName
     * @param type
     */
    private void setSourceText(final int tagId, final String tagName, final int type) {
        // An id of 0 or an empty name hides the source line, so nothing clickable is built.
        if (tagId == 0 || TextUtils.isEmpty(tagName)) {
            sourceText.setVisibility(View.GONE);
            return;
        }
        final SpannableStringBuilder ssb = new SpannableStringBuilder(LiveVideoViewBinder.TEXT_PREFIX)
                .append(tagName);
        final int color = NewsfeedUtils.getColor(R.color.live_blue);
        // A tap opens the DIY tag page when type is 1, and the standard tag page for any other
        // type. Both get the tag id, the name and 2.
        final TextViewClickableSpan span = new TextViewClickableSpan(color, new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // 进入Live tag聚合界面
                if (type == 1) {
                    LiveDiyTagAggreateFragment.start(mRoot, tagId, tagName, 2);
                } else {
                    LiveTagAggreateFragment.start(mRoot, tagId, tagName, 2);
                }
            }
        });
        // The span covers only the tag name. For the name "abc", the full text is 6 characters and
        // the span runs from 3 to 6, so the prefix itself is not clickable.
        ssb.setSpan(span, LiveVideoViewBinder.TEXT_PREFIX.length(), ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a link movement method, the span would not receive clicks.
        sourceText.setMovementMethod(CustomLinkMovementMethod.getInstance());
        sourceText.setOnLongClickListener(createLongClickListener(ssb.toString()));
        sourceText.setText(ssb, TextView.BufferType.SPANNABLE);
        sourceText.setVisibility(View.VISIBLE);
    }
    
    private void setCountText(final NewsfeedEvent currentEvent){
        // The viewer count is shown as a plain decimal number.
        final String countValue = String.valueOf(currentEvent.getItem().getLiveVideo().viewerCount);
        countText.setText(countValue);
    }

    /**
     * 根据直播状态更新界面展示
     * 
     * @param startTime
     * @param duration
     * @param status
     * @param flag
     * @param replay_state
     */
    public final void updateStatus(final long startTime, final long duration, final int status, final int flag, int replay_state) {
        // Every call resets the play icon first, so a replay icon set by an earlier bind does not
        // stay when the new state needs the play icon.
        playIcon.setImageResource(R.drawable.live_play_icon_bg);
        String timeStr;
        // Status 0 means live. The time shown is the elapsed time from startTime to now, so a
        // start 90 s ago gives formatDuration(90000).
        if (status == 0) {
            statusText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.live_status_on, 0, 0, 0);
            timeText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.live_status_time, 0, 0, 0);
            statusText.setTextColor(NewsfeedUtils.getColor(R.color.common_orange));
            statusText.setText("正在直播");
            timeStr = StringUtils.formatDuration( System.currentTimeMillis() - startTime);
        } else {
            // Any non-live state with a duration of at most 5000 ms counts as finished ("直播完成")
            // and shows the replay icon. For example, 5000 lands here, while 5001 goes on to the
            // replay checks.
            if (duration <= 5000 ) {
                statusText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.live_status_off, 0, 0, 0);
                timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                statusText.setTextColor(NewsfeedUtils.getColor(R.color.common_orange));
                statusText.setText("直播完成");
                timeStr = StringUtils.formatDuration(duration);
                playIcon.setImageResource(R.drawable.live_replay_icon_bg);

            } else {
                // Duration is already above 5000 here, so the duration > 0 test always holds.
                // Replay is therefore ready when flag is 1 or replay_state is 1. Otherwise the
                // label reads "回放准备中" in blue and the play icon stays.
                if (flag == 1 || (duration > 0 && replay_state == 1)) {
                    statusText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.live_status_off, 0, 0, 0);
                    timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    statusText.setTextColor(NewsfeedUtils.getColor(R.color.common_orange));
                    statusText.setText("回放REPLAY");
                    timeStr = StringUtils.formatDuration(duration);
                    playIcon.setImageResource(R.drawable.live_replay_icon_bg);
                } else {
                    statusText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.live_status_wait, 0, 0, 0);
                    timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    statusText.setTextColor(NewsfeedUtils.getColor(R.color.common_loading_text_blue));
                    statusText.setText("回放准备中");
                    timeStr = StringUtils.formatDuration(duration);
                }
            }
        }
        
        timeText.setText(timeStr);
    }

    /**
     * 对于页面上的view进行绑定，处理点击事件
     * 
     * @param activity
     * @param liveId
     * @param userId
     */
    public final void bindOpenAction(final Activity activity, final long liveId, final long userId) {
        // A single listener is shared by the play icon, the cover and, for type 1113, the whole
        // card. It reads the currentEvent field at tap time, not at bind time.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentEvent != null && currentEvent.getItem() != null) {
                    // A stat log ("Bl"/"Fa") is sent only when the item's stat flag is non-zero
                    // and the host fragment is not the content-recommend fragment.
                    if(currentEvent.getItem().getStatFlag() != 0 && !(fragment instanceof NewsfeedContentRecommendFragment)){
                        OpLog.forKey("Bl").withSubKey("Fa").submit();
                    }
                }
                
				// 进入直播间
				List<LiveDataItem> array = new ArrayList<LiveDataItem>();
				// The room is opened from a one-item list that holds just this room id and user
				// id.
				LiveDataItem info = new LiveDataItem();
				info.roomId = liveId;
				// The cast keeps only the low 32 bits, so a user id above Integer.MAX_VALUE wraps.
				info.userId = (int) userId;
				array.add(info);
				LiveVideoActivity.launch(activity, 0, false, 1, (ArrayList<LiveDataItem>) array);

            }
        };

        playIcon.setOnClickListener(listener);
        coverImage.setOnClickListener(listener);
        // Only type 1113 makes the whole root view open the room. Other types react only on the
        // cover and the play icon.
        if(currentEvent.getType() == 1113){
            rootView.setOnClickListener(listener);
        }
    }

    @Override
    protected final void initChildViews(View view) {
        coverImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.live_video_cover);
        timeText = (TextView) view.findViewById(R.id.live_video_info);
        playIcon = (ImageView) view.findViewById(R.id.live_video_status_btn);
        statusText = (TextView) view.findViewById(R.id.live_video_status);
        sourceText = (TextView) view.findViewById(R.id.source_from_text);
        // The like region is hidden for every live entry, which matches the empty bindLikeUsers.
        likeRegion.setVisibility(View.GONE);//新鲜事里头不显示喜欢的人

        countText = (TextView) view.findViewById(R.id.newsfeed_like_region_danmu_text);
        secondCountText = (TextView) view.findViewById(R.id.newsfeed_like_region_like_text);
        hiddenView = (TextView) view.findViewById(R.id.newsfeed_like_region_hongbao_text);
        thirdCountText = (TextView) view.findViewById(R.id.newsfeed_like_region_view_text);
        coverContainer = (RelativeLayout) view.findViewById(R.id.live_video_cover_container);

        // The hidden text view is removed from layout, and the three count views are forced
        // visible each time the views are looked up.
        hiddenView.setVisibility(View.GONE);
        countText.setVisibility(View.VISIBLE);
        secondCountText.setVisibility(View.VISIBLE);
        thirdCountText.setVisibility(View.VISIBLE);

        // The cover image is handed to the base binder's addRecycledView.
        super.addRecycledView(coverImage);
    }

    /**
     * 加载缩略图
     * 
     * @param url
     * @param width
     * @param height
     */
    public final void loadCover(String url , int width , int height) {
            // The container is always an imageSize square, whatever width and height are passed
            // in.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            param.width = imageSize;
            param.height = imageSize;

            coverContainer.setLayoutParams(param);
            ImageViewSetting imageViewSetting;
            // With no root view, or any horizontal padding on it, the helper's width-based setting
            // is used. Only a root with zero left and right padding gets the sizing below.
            if (rootView == null || rootView.getPaddingLeft() != 0 || rootView.getPaddingRight() != 0) {
                imageViewSetting = imageHelper.createWidthSetting(width, height);
            } else {
                int margin = (int) RenrenApplication.getContext().getResources()
                        .getDimension(R.dimen.newsfeed_margin);
                // This also overwrites the shared helper's screenWidth with the portrait width
                // minus both margins.
                this.imageHelper.screenWidth = Variables.screenWidthForPortrait
                        - margin * 2;
                NewsfeedImageHelper helper = this.imageHelper;
                float srcWidth = width;
                float srcHeight = height;
                int maxWidth = helper.screenWidth + Methods.dpToPx(0);
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                float viewWidth;
                float viewHeight;
                // 按原图宽高比计算展示尺寸，过宽或过高的图片限制比例
                if (srcWidth != 0f && srcHeight != 0f) {
                    // Wide or square sources take the full width. The height follows the aspect
                    // ratio, capped at a 6:1 ratio. For example, 800x600 gives height = maxWidth *
                    // 0.75, and 1200x100 (ratio 12) gives height = maxWidth / 6.
                    if (srcWidth >= srcHeight) {
                        viewWidth = maxWidth;
                        if (srcWidth / srcHeight > 6f) {
                            viewHeight = viewWidth / 6f;
                        } else {
                            viewHeight = viewWidth * srcHeight / srcWidth;
                        }
                    } else {
                        float ratio = srcWidth / srcHeight;
                        // Below a ratio of 0.5555555 the view becomes a full-width square. Below
                        // 0.73170733 it uses 80% of the width. Otherwise it uses the full width,
                        // with the height following the ratio. For example, 600x1000 (ratio 0.6)
                        // gives a width of 0.8 * maxWidth and a height of that width / 0.6.
                        if (ratio < 0.5555555f) {
                            viewWidth = maxWidth;
                            viewHeight = viewWidth;
                        } else {
                            if (ratio < 0.73170733f) {
                                viewWidth = maxWidth * 0.8f;
                            } else {
                                viewWidth = maxWidth;
                            }
                            viewHeight = viewWidth * srcHeight / srcWidth;
                        }
                    }
                } else {
                    // A zero width or height falls back to a full-width square, so the ratio code
                    // never divides by zero.
                    viewWidth = maxWidth;
                    viewHeight = viewWidth;
                }
                // The scale type is always CENTER_CROP in this path.
                imageViewSetting = new ImageViewSetting((int) srcWidth, (int) srcHeight,
                        (int) viewWidth, (int) viewHeight, scaleType);
            }

            ViewGroup.MarginLayoutParams image_param = (ViewGroup.MarginLayoutParams) coverImage
                    .getLayoutParams();

            // Only the setting's width is used. The height is set equal to it, so the cover image
            // is always square and any computed view height is dropped. The load options get the
            // same two values.
            image_param.width = imageViewSetting.w;
            image_param.height = image_param.width;
            coverImage
                    .loadImage(url,
                    		NewsfeedImageHelper.createLoadOptions(image_param.width,
                    				image_param.height), new BaseImageLoadingListener());
    }

    /**
     * The empty body means no like users are bound into the like region hidden above.
     */
    @Override
    protected final void bindLikeUsers(LikeData likeData) {
    }

    @Override
    protected final void bindContent(NewsfeedEvent currentEvent) {
        final NewsfeedItem neFeedItem = currentEvent.getItem();

        // Only the first width and height in the item's lists are used, matching the single cover
        // image.
        final int width = NewsfeedImageHelper.getFirstValue(neFeedItem.getImageWidths());
        final int height = NewsfeedImageHelper.getFirstValue(neFeedItem.getImageHeights());
        String imageUrl = currentEvent.getFirstImageUrl();
        loadCover(imageUrl , width , height);
        // 展示时间/状态
        final int liveStatus = neFeedItem.getLiveVideo().liveStatus;
        final long duration = neFeedItem.getLiveVideo().duration;

        int replayFlag;
        int replay_state;
        replayFlag = neFeedItem.getLiveVideo().transcode;
        replay_state = neFeedItem.getLiveVideo().videoState;
        // The item's time serves as the stream's start time when working out the elapsed live
        // time.
        updateStatus(neFeedItem.getTime(), duration, liveStatus, replayFlag, replay_state);

        // 点击事件
        final long userId = neFeedItem.getActorId();
        final long liveId = neFeedItem.getSourceId();

        // The root fragment's host is passed as the activity that launches the live room.
        bindOpenAction(mRoot, liveId, userId);
        setCountText(currentEvent);
        
        // 来源tag
        if (neFeedItem.getActorId() != Variables.user_id) {
            final int tagId = neFeedItem.getLiveVideo().tagId;
            final String tagName = neFeedItem.getLiveVideo().tagName;
            final int type = neFeedItem.getLiveVideo().tagState;
            if (tagId == 0 || TextUtils.isEmpty(tagName)) {
                sourceText.setVisibility(View.GONE);
            } else {
                this.setSourceText(tagId, tagName, type);
            }
        } else {
            sourceText.setVisibility(View.GONE);
        }
        // 根据直播状态更新缓存
        if (neFeedItem.getLiveVideo().liveStatus == 0) {
            LiveInfoHelper.Instance.addIntoCache(neFeedItem.getLiveVideo().roomId,
                    neFeedItem.getLiveVideo().playerId);
        } else {
            LiveInfoHelper.Instance.removeExpireCache(neFeedItem.getLiveVideo().roomId);
        }
    }
}
