/*
 * Binds a news-feed row that shows one photo. It sizes and loads the main image, wires click and
 * long press to the photo viewer, and shows the optional audio and check-in panels. It overlays
 * user tags and comment tags and manages the topic chips and the single-topic button. bindContent
 * is the entry point on each bind, and initChildViews must run first because the bind methods read
 * the view fields it fills. The tag overlays and overflow rows keep the object they were built for
 * as their view tag, so binding the same item again skips rebuilding and keeps expansion state.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageController$ModeAutoChangeListener;
import com.meltavex.mini.android.newsfeed.ImageViewSetting;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolderCheckinSpread;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedCheckinSS;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserPhotoPublicOne;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserSharePhoto;
import com.meltavex.mini.android.newsfeed.model.PhotoTagItem;
import com.meltavex.mini.android.photo.PhotoTagView;
import com.meltavex.mini.android.photo.PhotoTagView$TagLocation;
import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.profile.item.ProfileSharePhoto;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.AudioComponentView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.BorderRelativeLayout;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.RoteProgressBar;

import java.util.ArrayList;
import android.view.Gravity;

public class SingleImageViewBinder extends NewsfeedViewBinder implements
ImageController$ModeAutoChangeListener {
    private static final String TAG = SingleImageViewBinder.class
            .getSimpleName();
    private static final boolean DEBUG = false;
    private TextView titleView;
    public AudioComponentView audioView;
    public RoteProgressBar progressBar;
    public ImageView loadingImage;
    public IconImageView mainImage;
    private FrameLayout picContainer;
    private FrameLayout tagContainer;
    public FrameLayout commentTagContainer;
    /**
     * Package-private so the fade runnable can animate it and hide it.
     */
    RelativeLayout topicButton;
    private BorderRelativeLayout borderLayout;
    private View checkinView;
    private View itemView;
    /**
     * Created in initChildViews with the root. The joined-groups reply handler uses it to read a
     * stamp from the reply.
     */
    StampPaser stampParser;
    /**
     * Filled lazily by the fade runnable and reused for every later fade on this binder.
     */
    AlphaAnimation fadeAnimation;
    /**
     * Created on first use in showTopicButtonTimed and kept. Keeping it lets the same instance be
     * removed from the application handler before reposting, or when the button is hidden.
     */
    private SingleImageViewBinder$AlphaAnimationRunnable hideTopicRunnable;
    /**
     * Static, so one switch governs every binder. setChartTopics refreshes the single-topic button
     * only when this is true and the topic-entry setting is on.
     */
    public static boolean isTopicButtonEnabled = false;
    /** Set while image loading in feed rows is held back; cleared when the feed page resumes. */
    public static boolean skipLoad = false;
    /**
     * Wraps the first chip row and the overflow rows. bindContent hides it and setTopicList shows
     * it again.
     */
    private LinearLayout topicContainer;
    private LinearLayout topicRow;
    /**
     * Package-private for SingleImageViewBinder$6, which toggles these rows and swaps the arrow
     * between up and down.
     */
    LinearLayout topicMoreLayout;
    ImageView topicMoreArrow;
    /**
     * Private copy of the last non-empty topic list given to setChartTopics. updateTopicButton
     * scans it for type-2 topics.
     */
    private ArrayList<ChartTopicItem> chartTopics = new ArrayList();
    /**
     * Side length of the square main image: two thirds of the portrait width less 15dp, with
     * integer division before the multiply. Example: a width of 1080 px and dpToPx(15) = 45 give
     * (1035 / 3) * 2 = 690 px. The field initializer reads the screen width once, when the binder
     * is constructed.
     */
    private final int imageSize = (Variables.screenWidthForPortrait - Methods
            .dpToPx(15))
            / 3 * 2;
    /**
     * The first photo's width, height and type, refreshed on each bind and passed to the image
     * loader.
     */
    private int picWidth = 0;
    private int picHeight = 0;
    private int picType = 0;

    public SingleImageViewBinder(int type, BaseFragment baseFragment) {
        super(type, baseFragment);
    }

    /**
     * Shows the check-in spread panel only for items of type 8024 and hides an already inflated
     * panel for every other type.
     */
    private void bindCheckinSpread(final NewsfeedEvent event) {
        if (event.getItem().getType() == 8024) {
            // A ViewStub can be inflated only once and then leaves the view tree. So the inflated
            // view is cached and the stub is looked up only on the first type-8024 bind.
            if (this.checkinView == null) {
                ViewStub vsCheckin = (ViewStub) this.rootView
                        .findViewById(R.id.newsfeed_checkin_spread_stub);
                vsCheckin.findViewById(R.id.newsfeed_map_activity);
                this.checkinView = vsCheckin.inflate();
            }
            this.checkinView.setVisibility(View.VISIBLE);
            // A new holder is made on every bind. The event is cast to NewsfeedCheckinSS, so
            // type-8024 events must be of that class.
            NewsfeedHolderCheckinSpread checkinHolder = new NewsfeedHolderCheckinSpread(
                    this.checkinView, 8024);
            ((NewsfeedCheckinSS) event).bindSpread(checkinHolder);
        } else if (this.checkinView != null) {
            this.checkinView.setVisibility(View.GONE);
        }
    }

    /**
     * Does the image part of bindContent in one method. It reads the first photo's size and type
     * and narrows the image helper's width to the portrait width minus both outer margins. It then
     * applies the helper's setting, starts loading, and sets the viewer listeners and the audio
     * panel.
     */
    private void bindImageAndListeners(final NewsfeedEvent event) {
        final NewsfeedItem newsfeedItem = event.getItem();
        final String url = NewsfeedImageHelper.getFirstPhotoUrl(newsfeedItem);
        this.picType = NewsfeedImageHelper.getFirstValue(newsfeedItem
                .getPicTypes());
        this.picWidth = NewsfeedImageHelper.getFirstValue(newsfeedItem
                .getPhotoWidths());
        this.picHeight = NewsfeedImageHelper.getFirstValue(newsfeedItem
                .getPhotoHeights());
        int margin = (int) RenrenApplication.getContext().getResources()
                .getDimension(R.dimen.newsfeed_base_outer_horizontal_margin);
        this.imageHelper.screenWidth = Variables.screenWidthForPortrait
                - margin * 2;
        ImageViewSetting setting = this.imageHelper.createSmartSetting(
                this.picWidth, this.picHeight);

        this.applyImageSetting(setting);
        this.imageHelper.loadPhotoWithGif(this.mainImage, setting, url,
                this.picWidth, this.picHeight, this.picType, this.loadingImage,
                this.progressBar, 1);

        // Expanded events get null listeners, which removes any listener an earlier bind left on
        // the image.
        this.mainImage.setOnLongClickListener((event.mIsExpanded) ? null
                : new SingleImageViewBinder$4(this, newsfeedItem, event));
        this.mainImage
                .setOnClickListener((event.mIsExpanded) ? null
                        : new SingleImageViewBinder$3(this, newsfeedItem, event));
        // The panel is hidden first, so a row reused for an item without a voice URL does not keep
        // the previous item's audio panel.
        this.audioView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(event.getItem().getVoiceUrl())) {
            this.audioView.setVisibility(View.VISIBLE);
            this.audioView
                    .setAudioData(event.getItem().getVoiceInfo());
            // Only these three event types get a statistics listener, each through a cast to its
            // own class. Other types get audio data but no listener.
            switch (event.getType()) {
                case 701:
                    this.audioView
                            .setVoiceStatusStatiticsListener((NewsfeedUserPhotoPublicOne) event);
                    break;
                case 9005:
                    this.audioView
                            .setVoiceStatusStatiticsListener((ProfileSharePhoto) event);
                    break;
                case 103:
                    this.audioView
                            .setVoiceStatusStatiticsListener((NewsfeedUserSharePhoto) event);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Returns null for expanded events, so bindContent clears any click listener set by an earlier
     * bind on this image view.
     */
    private View.OnClickListener createClickListener(final NewsfeedEvent event) {
        if (event.mIsExpanded) {
            return null;
        }
        final NewsfeedItem newsfeedItem = event.getItem();
        View.OnClickListener listener = new SingleImageViewBinder$3(this,
                newsfeedItem, event);
        return listener;
    }
    /**
     * Long-press counterpart of createClickListener, with the same null result for expanded
     * events.
     */
    private View.OnLongClickListener createLongClickListener(final NewsfeedEvent event) {
        if (event.mIsExpanded) {
            return null;
        }
        final NewsfeedItem newsfeedItem = event.getItem();
        View.OnLongClickListener listener = new SingleImageViewBinder$4(this,
                newsfeedItem, event);
        return listener;
    }
    /**
     * Hides the audio panel, then shows it with the item's voice info only when a voice URL is
     * present. bindContent calls it before setChartTopics, so updateTopicButton sees the panel's
     * current visibility.
     */
    private void bindAudioView(final NewsfeedEvent event){
        audioView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(event.getItem().getVoiceUrl())) {
            audioView.setVisibility(View.VISIBLE);
            this.audioView
                    .setAudioData(event.getItem().getVoiceInfo());
            switch (event.getType()) {
                case 701:
                    this.audioView
                            .setVoiceStatusStatiticsListener((NewsfeedUserPhotoPublicOne) event);
                    break;
                case 9005:
                    this.audioView
                            .setVoiceStatusStatiticsListener((ProfileSharePhoto) event);
                    break;
                case 103:
                    this.audioView
                            .setVoiceStatusStatiticsListener((NewsfeedUserSharePhoto) event);
                    break;
                default:
                    break;
            }

        }
    }
    /**
     * Fills one user-tag view with a name and a direction. A target id of 0 leaves the tag without
     * a click listener; any other id gets one from NewsfeedUtils.createUserClickListener.
     */
    private static void bindAtTagView(PhotoTagView tagView, AtTag tag) {
        int directions = tag.tagDirections;
        long universityId = tag.targetId;
        String name = tag.targetName;

        tagView.setVisibility(View.VISIBLE);
        tagView.setTagText(name);
        tagView.setTagDirection(directions);
        tagView.setOnClickListener((universityId == 0) ? null : NewsfeedUtils
                .createUserClickListener(universityId, name));
    }
    /**
     * Sets the audio data and the statistics listener but leaves the panel's visibility to the
     * caller.
     */
    private static void bindAudioListener(AudioComponentView audioView,
                                          NewsfeedEvent event) {
        audioView.setAudioData(event.getItem().getVoiceInfo());
        switch (event.getType()) {
            case 701:
                audioView
                        .setVoiceStatusStatiticsListener((NewsfeedUserPhotoPublicOne) event);
                break;
            case 9005:
                audioView
                        .setVoiceStatusStatiticsListener((ProfileSharePhoto) event);
                break;
            case 103:
                audioView
                        .setVoiceStatusStatiticsListener((NewsfeedUserSharePhoto) event);
                break;
            default:
                break;
        }
    }
    /**
     * Hides the topic button and drops its animation and listener. It also cancels a pending fade,
     * so the fade cannot run later on a button that is already hidden.
     */
    private void hideTopicButton() {
        if (this.topicButton != null) {
            this.topicButton.clearAnimation();
            this.topicButton.setVisibility(View.GONE);
            this.topicButton.setOnClickListener((View.OnClickListener) null);
        }

        if (this.hideTopicRunnable != null) {
            RenrenApplication.getApplicationHandler().removeCallbacks(
                    this.hideTopicRunnable);
        }

    }

    /**
     * Lays out topics as chips. As many as fit go on the first row beside the overflow arrow, and
     * the rest fill overflow rows inside topicMoreLayout. It uses the same algorithm as
     * setTopicList but leaves topicContainer alone.
     */
    private void layoutChartTopics(ArrayList<ChartTopicItem> topics) {
        this.topicRow.removeAllViews();
        this.topicMoreLayout.removeAllViews();
        // The comparison is by identity: the overflow rows reopen only when the same list object
        // that was expanded earlier is laid out again.
        if (this.topicMoreLayout.getTag() != null
                && this.topicMoreLayout.getTag() == topics) {
            this.topicMoreLayout.setVisibility(View.VISIBLE);
            this.topicMoreArrow.setImageResource(R.drawable.feed_image_arrow_up);
        } else {
            this.topicMoreLayout.setVisibility(View.GONE);
            this.topicMoreArrow.setImageResource(R.drawable.feed_image_arrow_down);
        }

        int currentRowX = 0;
        int horizontalPadding = RenrenApplication.getContext().getResources()
                .getDrawable(R.drawable.feed_image_arrow_down)
                .getIntrinsicWidth();
        // The first row also loses 15dp and the arrow icon's width, while the other rows lose only
        // the two 20dp side gaps. Example with dpToPx(20) = 60, dpToPx(15) = 45, a 30 px arrow and
        // a 1080 px screen: row1Width = 1080 - 60 - 60 - 45 - 30 = 885, and row2Width = row3Width
        // = 960.
        int row1Width = Variables.screenWidthForPortrait - Methods.dpToPx(20)
                - Methods.dpToPx(20) - Methods.dpToPx(15) - horizontalPadding;
        int row2Width = Variables.screenWidthForPortrait - Methods.dpToPx(20)
                - Methods.dpToPx(20);
        int row3Width = Variables.screenWidthForPortrait - Methods.dpToPx(20)
                - Methods.dpToPx(20);
        int topicStart = 0;

        int i;
        for (i = topicStart; i < topics.size(); ++i) {
            ChartTopicItem text = topics.get(i);
            TextView lp = new TextView(this.mRoot);
            lp.setText(text.name);
            lp.setPadding(Methods.dpToPx(9), Methods.dpToPx(6),
                    Methods.dpToPx(9), Methods.dpToPx(6));
            lp.setTextColor(this.mRoot.getResources().getColor(
                    R.color.newsfeed_topic_text));
            lp.setTextSize(12.0F);
            lp.setSingleLine();
            lp.setEllipsize(TextUtils.TruncateAt.END);
            lp.setMaxWidth(row1Width - Methods.dpToPx(5));
            lp.setIncludeFontPadding(false);
            lp.setGravity(Gravity.CENTER);
            lp.setBackgroundResource(R.drawable.newsfeed_topic_button);
            lp.setOnClickListener(new SingleImageViewBinder$5(this, text));
            // Each chip counts its measured text, 9dp of padding on both sides and its 5dp right
            // margin. The chip is built before the fit test, so a chip that does not fit is
            // discarded and built again by the overflow loop.
            int textWidth = (int) lp.getPaint().measureText(text.name);
            lp.setMinimumWidth(textWidth + Methods.dpToPx(9)
                    + Methods.dpToPx(9));
            currentRowX += textWidth + Methods.dpToPx(5) + Methods.dpToPx(9)
                    + Methods.dpToPx(9);
            LinearLayout.LayoutParams row1LP;
            // the last topic may still use the width taken by the arrow
            if (currentRowX > row1Width
                    && (currentRowX > row2Width || i + 1 != topics.size())) {
                // After the break, i points at the first topic that did not fit, and the overflow
                // loop starts from it.
                break;
            }
            row1LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            row1LP.setMargins(0, 0, Methods.dpToPx(5), 0);
            lp.setLayoutParams(row1LP);
            this.topicRow.addView(lp);
        }

        int remaining = topics.size() - i;
        // Any leftover topic makes the arrow visible and able to toggle the rows. When every topic
        // fits, the arrow is hidden and its listener dropped.
        if (i < topics.size()) {
            this.topicMoreArrow.setVisibility(View.VISIBLE);
            this.topicMoreArrow
                    .setOnClickListener(new SingleImageViewBinder$6(this, topics));

            // Each pass builds one horizontal row. A row takes its first topic in every case, so i
            // advances on each pass and the loop ends.
            while (remaining > 0) {
                LinearLayout.LayoutParams moreText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                moreText.gravity = 16;
                moreText.setMargins(0, Methods.dpToPx(5), 0, 0);
                LinearLayout secondLayer = new LinearLayout(this.mRoot);
                secondLayer.setLayoutParams(moreText);
                secondLayer.setOrientation(0);
                // The width count restarts for each row, so the topic that broke the previous row
                // is measured again from zero.
                currentRowX = 0;

                for (; i < topics.size(); ++i) {
                    ChartTopicItem text1 = topics.get(i);
                    TextView moreText1 = new TextView(this.mRoot);
                    moreText1.setText(text1.name);
                    moreText1.setPadding(Methods.dpToPx(9), Methods.dpToPx(6),
                            Methods.dpToPx(9), Methods.dpToPx(6));
                    moreText1.setTextColor(this.mRoot.getResources()
                            .getColor(R.color.newsfeed_topic_text));
                    moreText1.setTextSize(12.0F);
                    moreText1.setSingleLine();
                    moreText1.setEllipsize(TextUtils.TruncateAt.END);
                    moreText1.setMaxWidth(row1Width - Methods.dpToPx(5));
                    moreText1.setIncludeFontPadding(false);
                    moreText1.setGravity(Gravity.CENTER);
                    moreText1.setBackgroundResource(R.drawable.newsfeed_topic_button);
                    moreText1
                            .setOnClickListener(new SingleImageViewBinder$7(this, text1));
                    int num1 = (int) moreText1.getPaint().measureText(text1.name);
                    moreText1.setMinimumWidth(num1 + Methods.dpToPx(9)
                            + Methods.dpToPx(9));
                    currentRowX += num1 + Methods.dpToPx(5) + Methods.dpToPx(9)
                            + Methods.dpToPx(9);
                    // a row always takes at least one topic
                    if (currentRowX > row3Width && secondLayer.getChildCount() > 0) {
                        break;
                    }

                    LinearLayout.LayoutParams row3LP = new LinearLayout.LayoutParams(
                            -2, -2);
                    row3LP.setMargins(0, 0, Methods.dpToPx(5), 0);
                    moreText1.setLayoutParams(row3LP);
                    secondLayer.addView(moreText1);
                }

                remaining = topics.size() - i;
                this.topicMoreLayout.addView(secondLayer);
            }
        } else {
            this.topicMoreArrow.setVisibility(View.GONE);
            this.topicMoreArrow.setOnClickListener((View.OnClickListener) null);
        }

    }

    /**
     * Stores the topics and decides the single-topic button. With topics present and the
     * topic-entry setting on, it refreshes the button when isTopicButtonEnabled is set, and
     * otherwise hides it and cancels the pending fade. With the setting off, the button keeps
     * whatever state it had. A null or empty list clears the stored topics and hides the button.
     */
    private void setChartTopics(ArrayList<ChartTopicItem> topics) {
        if (topics != null && topics.size() != 0) {
            // The topics are copied into chartTopics, so later additions to or removals from the
            // event's list do not change it.
            this.chartTopics.clear();
            this.chartTopics.addAll(topics);
            if (SettingManager.getInstance().isTopicEntryEnabled()) {
                if (isTopicButtonEnabled) {
                    this.updateTopicButton();
                } else {
                    if (this.topicButton != null) {
                        this.topicButton.clearAnimation();
                        this.topicButton.setVisibility(View.GONE);
                        this.topicButton.setOnClickListener((View.OnClickListener) null);
                    }

                    if (this.hideTopicRunnable != null) {
                        RenrenApplication.getApplicationHandler().removeCallbacks(
                                this.hideTopicRunnable);
                    }
                }
            }
        } else {
            this.chartTopics.clear();
            if (this.topicButton != null) {
                this.topicButton.clearAnimation();
                this.topicButton.setVisibility(View.GONE);
                this.topicButton.setOnClickListener((View.OnClickListener) null);
            }
        }

    }

    /**
     * Rebuilds every comment tag from scratch, each placed by its left and top offsets on the
     * photo. It shows the container even when there are no comment tags, since a null list counts
     * as empty.
     */
    private void addCommentTags(PhotoTagItem photoTagItem) {
        this.commentTagContainer.removeAllViews();
        int count = (photoTagItem.commentTags != null) ? photoTagItem.commentTags
                .size()
                : 0;
        for (int i = 0; i < count; i++) {
            PhotoTagView view = PhotoTagView.createTagView(this.commentTagContainer,
                    this.mainImage, R.layout.photo_comment_tag_normal);
            CommentTag ct = photoTagItem.commentTags.get(i);
            view.setCanMove(false);
            view.setVisibility(View.VISIBLE);
            TextView tvComment = (TextView) view.findViewById(R.id.comment);
            tvComment.setText(ct.content);
            PhotoTagView$TagLocation loc = new PhotoTagView$TagLocation(
                    ct.leftToPhoto, ct.topToPhoto);
            view.setTagLocation(loc);
        }
        this.commentTagContainer.setVisibility(View.VISIBLE);
        this.commentTagContainer.requestLayout();
    }

    /**
     * Only logs when the image mode changes; nothing is bound again.
     */
    @Override
    public final void onModeAutoChange() {
        Methods.log("image mode change");
    }

    /**
     * Looks up the row's child views once. The image views and tag containers come from the
     * picture layout, and the topic views come from the whole row. These lookups must come before
     * applyImageSetting, which resizes mainImage, picContainer and both tag containers. The
     * StampPaser needs mRoot.
     */
    @Override
    protected final void initChildViews(View view) {
        this.itemView = view.findViewById(R.id.feeds_pic_layout);
        view.findViewById(2131296488);
        this.mainImage = (IconImageView) this.itemView
                .findViewById(R.id.main_image);
        this.loadingImage = (ImageView) this.itemView
                .findViewById(R.id.loading);
        this.progressBar = (RoteProgressBar) this.itemView
                .findViewById(R.id.progress_bar);
        this.picContainer = (FrameLayout) this.itemView
                .findViewById(R.id.pic_layout);
        this.tagContainer = (FrameLayout) this.itemView
                .findViewById(R.id.tagContainer);
        this.commentTagContainer = (FrameLayout) this.itemView
                .findViewById(R.id.commentTagContainer);
        this.topicButton = (RelativeLayout) this.itemView
                .findViewById(R.id.iv_feed_topic);
        this.topicContainer = (LinearLayout) view
                .findViewById(R.id.topic_container);
        this.topicRow = (LinearLayout) view.findViewById(R.id.topic_row);
        this.topicMoreLayout = (LinearLayout) view
                .findViewById(R.id.topic_more_row);
        this.topicMoreArrow = (ImageView) view
                .findViewById(R.id.topic_more_arrow);
        this.topicMoreArrow.setImageResource(R.drawable.feed_image_arrow_down);
        super.addRecycledView(this.mainImage);
        this.audioView = (AudioComponentView) this.itemView
                .findViewById(R.id.newsfeed_audio_component);
        // The first setting is a center-cropped square as wide as the helper's current screen
        // width, so the image has a size before the first bind.
        int screenWidth = this.imageHelper.screenWidth;

        ImageViewSetting setting = new ImageViewSetting(0, 0, screenWidth,
                screenWidth, ImageView.ScaleType.CENTER_CROP);
        this.applyImageSetting(setting);
        this.stampParser = new StampPaser(this.mRoot);
    }

    /**
     * Public entry that rebuilds the first chip row and the overflow rows and shows
     * topicContainer. A null or empty list only hides the container.
     */
    public final void setTopicList(ArrayList<ChartTopicItem> topics) {
        if (topics != null && topics.size() != 0) {
            int currentRowX = 0;
            this.topicRow.removeAllViews();
            this.topicMoreLayout.removeAllViews();
            // Reopens the overflow rows when the same list object is bound again. This matches the
            // tag that SingleImageViewBinder$6 sets on expand.
            if (this.topicMoreLayout.getTag() != null
                    && this.topicMoreLayout.getTag() == topics) {
                this.topicMoreLayout.setVisibility(View.VISIBLE);
                this.topicMoreArrow
                        .setImageResource(R.drawable.feed_image_arrow_up);
            } else {
                this.topicMoreLayout.setVisibility(View.GONE);
                this.topicMoreArrow
                        .setImageResource(R.drawable.feed_image_arrow_down);
            }

            int horizontalPadding = RenrenApplication.getContext()
                    .getResources()
                    .getDrawable(R.drawable.feed_image_arrow_down)
                    .getIntrinsicWidth();
            int row1Width = Variables.screenWidthForPortrait
                    - Methods.dpToPx(20) - Methods.dpToPx(20)
                    - Methods.dpToPx(15) - horizontalPadding;
            int row2Width = Variables.screenWidthForPortrait
                    - Methods.dpToPx(20) - Methods.dpToPx(20);
            int row3Width = Variables.screenWidthForPortrait
                    - Methods.dpToPx(20) - Methods.dpToPx(20);
            int topicStart = 0;

            int i;
            for (i = topicStart; i < topics.size(); ++i) {
                ChartTopicItem text = topics.get(i);
                TextView lp = new TextView(this.mRoot);
                lp.setText(text.name);
                lp.setPadding(Methods.dpToPx(9), Methods.dpToPx(6),
                        Methods.dpToPx(9), Methods.dpToPx(6));
                lp.setTextColor(this.mRoot.getResources().getColor(
                        R.color.newsfeed_topic_text));
                lp.setTextSize(12.0F);
                lp.setSingleLine();
                lp.setEllipsize(TextUtils.TruncateAt.END);
                lp.setMaxWidth(row1Width - Methods.dpToPx(5));
                lp.setIncludeFontPadding(false);
                lp.setGravity(Gravity.CENTER);
                lp.setBackgroundResource(R.drawable.newsfeed_topic_button);
                lp.setOnClickListener(new SingleImageViewBinder$5(this, text));
                int textWidth = (int) lp.getPaint().measureText(text.name);
                lp.setMinimumWidth(textWidth + Methods.dpToPx(9)
                        + Methods.dpToPx(9));
                // Example: at dpToPx(5) = 15 and dpToPx(9) = 27, a 200 px text adds 200 + 15 + 27
                // + 27 = 269 px. Against a row1Width of 885, three such chips fit (807). The
                // fourth (1076) breaks: a last topic could still fit up to row2Width, but 1076 is
                // over 960.
                currentRowX += textWidth + Methods.dpToPx(5)
                        + Methods.dpToPx(9) + Methods.dpToPx(9);
                LinearLayout.LayoutParams row1LP;
                // the last topic may still use the width taken by the arrow
                if (currentRowX > row1Width
                        && (currentRowX > row2Width || i + 1 != topics.size())) {
                    break;
                }

                row1LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                row1LP.setMargins(0, 0, Methods.dpToPx(5), 0);
                lp.setLayoutParams(row1LP);
                this.topicRow.addView(lp);
            }

            // Leftover topics go into overflow rows, and moreText counts how many remain after
            // each row.
            if (i < topics.size()) {
                this.topicMoreArrow.setVisibility(View.VISIBLE);
                this.topicMoreArrow
                        .setOnClickListener(new SingleImageViewBinder$6(this, topics));
                int moreText = topics.size() - i;

                while (moreText > 0) {
                    LinearLayout.LayoutParams moreText1 = new LinearLayout.LayoutParams(
                            -1, -2);
                    moreText1.gravity = 16;
                    moreText1.setMargins(0, Methods.dpToPx(5), 0, 0);
                    LinearLayout secondLayer = new LinearLayout(this.mRoot);
                    secondLayer.setLayoutParams(moreText1);
                    secondLayer.setOrientation(0);
                    currentRowX = 0;

                    for (; i < topics.size(); ++i) {
                        ChartTopicItem username = topics
                                .get(i);
                        TextView moreText2 = new TextView(this.mRoot);
                        moreText2.setText(username.name);
                        moreText2.setPadding(Methods.dpToPx(9),
                                Methods.dpToPx(6), Methods.dpToPx(9),
                                Methods.dpToPx(6));
                        moreText2.setTextColor(this.mRoot.getResources()
                                .getColor(R.color.newsfeed_topic_text));
                        moreText2.setTextSize(12.0F);
                        moreText2.setSingleLine();
                        moreText2.setEllipsize(TextUtils.TruncateAt.END);
                        moreText2.setMaxWidth(row1Width - Methods.dpToPx(5));
                        moreText2.setIncludeFontPadding(false);
                        moreText2.setGravity(Gravity.CENTER);
                        moreText2.setBackgroundResource(R.drawable.newsfeed_topic_button);
                        moreText2
                                .setOnClickListener(new SingleImageViewBinder$7(this, username));
                        int num1 = (int) moreText2.getPaint().measureText(
                                username.name);
                        moreText2.setMinimumWidth(num1 + Methods.dpToPx(9)
                                + Methods.dpToPx(9));
                        currentRowX += num1 + Methods.dpToPx(5)
                                + Methods.dpToPx(9) + Methods.dpToPx(9);
                        // a row always takes at least one topic
                        if (currentRowX > row3Width && secondLayer.getChildCount() > 0) {
                            // The topic that overflowed is left for the next row, because a break
                            // skips the for loop's increment.
                            break;
                        }

                        LinearLayout.LayoutParams row3LP = new LinearLayout.LayoutParams(
                                -2, -2);
                        row3LP.setMargins(0, 0, Methods.dpToPx(5), 0);
                        moreText2.setLayoutParams(row3LP);
                        secondLayer.addView(moreText2);
                    }

                    moreText = topics.size() - i;
                    this.topicMoreLayout.addView(secondLayer);
                }
            } else {
                this.topicMoreArrow.setVisibility(View.GONE);
                this.topicMoreArrow.setOnClickListener((View.OnClickListener) null);
            }

            this.topicContainer.setVisibility(View.VISIBLE);
        } else {
            this.topicContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one user-tag view per at-tag, centered on its recorded center offsets on the photo.
     * It stores the item as the container's tag so bindContent can skip rebuilding it. A null item
     * or an empty tag list leaves the container as it was.
     */
    public final void addTags(PhotoTagItem photoTagItem) {
        if (photoTagItem != null && photoTagItem.atTags != null
                && photoTagItem.atTags.size() != 0) {
            int count = (photoTagItem.atTags != null) ? photoTagItem.atTags
                    .size()
                    : 0;
            this.tagContainer.removeAllViews();
            for (int i = 0; i < count; i++) {
                PhotoTagView view = PhotoTagView.createTagView(this.tagContainer,
                        this.mainImage, R.layout.photo_tag_normal);
                AtTag at = photoTagItem.atTags.get(i);
                view.setCanMove(false);
                view.setVisibility(View.VISIBLE);
                view.setTagText(at.targetName);
                view.setTagDirection(at.tagDirections);
                // A target id of 0 leaves the tag without a listener.
                view
                        .setOnClickListener((at.targetId == 0) ? null
                                : (NewsfeedUtils.createUserClickListener(
                                at.targetId, at.targetName)));
                PhotoTagView$TagLocation loc = new PhotoTagView$TagLocation(
                        at.centerLeftToPhoto, at.centerTopToPhoto);
                view.setTagLocation(loc);
            }
            this.tagContainer.setVisibility(View.VISIBLE);
            this.tagContainer.requestLayout();
            this.tagContainer.setTag(photoTagItem);
            new StringBuilder("add tag ").append(this.position);
        }

    }

    /**
     * Shows comment tags only when tagCount is positive, and otherwise hides the container. The
     * views are rebuilt when hasTags is set or a different item was last shown. Afterwards hasTags
     * is cleared and the item is stored as the tag, so binding the same item again keeps the
     * existing views.
     */
    public final void updateCommentTags(PhotoTagItem photoTagItem) {
        if (photoTagItem.tagCount > 0) {
            if ((photoTagItem.hasTags)
                    || this.commentTagContainer.getTag() != photoTagItem) {
                this.commentTagContainer.removeAllViews();
                // A null commentTags list counts as empty, which leaves the container visible but
                // with no tags.
                int count = (photoTagItem.commentTags != null) ? photoTagItem.commentTags
                        .size()
                        : 0;
                for (int i = 0; i < count; i++) {
                    PhotoTagView view = PhotoTagView.createTagView(
                            this.commentTagContainer, this.mainImage,
                            R.layout.photo_comment_tag_normal);
                    CommentTag ct = photoTagItem.commentTags.get(i);
                    view.setCanMove(false);
                    view.setVisibility(View.VISIBLE);
                    TextView tvComment = (TextView) view
                            .findViewById(R.id.comment);
                    tvComment.setText(ct.content);
                    PhotoTagView$TagLocation loc = new PhotoTagView$TagLocation(
                            ct.leftToPhoto, ct.topToPhoto);
                    view.setTagLocation(loc);
                }
                this.commentTagContainer.setVisibility(View.VISIBLE);
                this.commentTagContainer.requestLayout();
                photoTagItem.hasTags = false;
                this.commentTagContainer.setTag(photoTagItem);
            }
        } else {
            this.commentTagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Replays the tag animation on the visible comment tags. For any tagCount, it then posts a
     * hide of the comment-tag container five seconds later on the fallback activity's handler.
     */
    public final void scheduleCommentTagHide(PhotoTagItem photoTagItem) {
        if (photoTagItem.tagCount > 0) {
            this.commentTagContainer.setVisibility(View.VISIBLE);
            // Only children that are PhotoTagView and visible are animated; other children are
            // skipped.
            int count = this.commentTagContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = this.commentTagContainer.getChildAt(i);
                if ((view instanceof PhotoTagView)
                        && view.getVisibility() == View.VISIBLE) {
                    ((PhotoTagView) view).startTagAnimation();
                }
            }
            // A fresh runnable is posted on every call and earlier ones are not removed, so each
            // one fires on its own schedule.
            VarComponent
                    .getFallbackActivity()
                    .getHandler()
                    .postDelayed(
                            new SingleImageViewBinder$1(this),
                            5000L);
        } else {
            VarComponent
                    .getFallbackActivity()
                    .getHandler()
                    .postDelayed(
                            new SingleImageViewBinder$2(this),
                            5000L);
        }
    }

    /**
     * Does nothing when the setting equals the one already on mainImage, which avoids a new layout
     * when a row is bound again. Otherwise the image and the picture container become imageSize
     * squares, whatever width and height the setting holds. Both tag containers are given the
     * image's own layout params object, so they take the image's size and margins.
     */
    public final void applyImageSetting(ImageViewSetting setting) {
        if (setting != null && !setting.equals(this.mainImage.getImageSetting())) {
            ViewGroup.MarginLayoutParams mainImageApp = (ViewGroup.MarginLayoutParams) this.mainImage
                    .getLayoutParams();
            mainImageApp.width = this.imageSize;
            mainImageApp.height = this.imageSize;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.picContainer
                    .getLayoutParams();
            params.width = this.imageSize;
            params.height = this.imageSize;
            this.mainImage.requestLayout();
            this.picContainer.requestLayout();
            this.tagContainer.setLayoutParams(mainImageApp);
            this.commentTagContainer.setLayoutParams(mainImageApp);
            this.mainImage.setImageSetting(setting);
            // A null scale type leaves the image's current scale type in place.
            if (setting.scaleType != null) {
                this.mainImage.setScaleType(setting.scaleType);
            }
        }

    }

    /**
     * Hides both overlays. Clearing the user-tag container's tag makes the next bind with tags
     * rebuild them through addTags.
     */
    public final void clearTags() {
        this.tagContainer.setVisibility(8/* View.GONE */);
        this.commentTagContainer.setVisibility(8/* View.GONE */);
        this.tagContainer.setTag((Object) null);
    }

    /**
     * Entry point for each bind, where the order of steps matters. The helper width is set before
     * createSmartSetting, and the image is sized before loading. Audio visibility is settled
     * before setChartTopics so updateTopicButton can see it. User tags are handled before comment
     * tags are updated and scheduled to hide.
     */
    @Override
    public final void bindContent(final NewsfeedEvent event) {
        NewsfeedItem newsfeedItem = event.getItem();
        String url = NewsfeedImageHelper.getFirstPhotoUrl(newsfeedItem);
        picType = NewsfeedImageHelper.getFirstValue(newsfeedItem
                .getPicTypes());
        picWidth = NewsfeedImageHelper.getFirstValue(newsfeedItem
                .getPhotoWidths());
        picHeight = NewsfeedImageHelper.getFirstValue(newsfeedItem
                .getPhotoHeights());
        int paddingPixel = (int) RenrenApplication.getContext().getResources()
                .getDimension(R.dimen.newsfeed_base_outer_horizontal_margin);
        // Example: a portrait width of 1080 px and an outer margin of 36 px leave 1008 px for the
        // smart setting.
        imageHelper.screenWidth=Variables.screenWidthForPortrait
                - paddingPixel * 2;
        ImageViewSetting setting = imageHelper.createSmartSetting(
                picWidth, picHeight);
        applyImageSetting(setting);
        imageHelper.loadPhotoWithGif(mainImage, setting, url,
                picWidth, picHeight, picType, loadingImage,
                progressBar, 1);

        // The listeners, null included, are set on every bind, which replaces whatever an earlier
        // bind left on the image view.
        this.mainImage.setOnLongClickListener(this.createLongClickListener(event));
        this.mainImage.setOnClickListener(this.createClickListener(event));
        this.bindAudioView(event);
        this.bindCheckinSpread(event);
        PhotoTagItem photoTagItem = event.getItem().getPhotoTagItem();
        NewsfeedImageHelper
                .getPhotoType(this.picWidth, this.picHeight);
        this.setChartTopics(event.getTopicItems());

        // These three event types hide tryButton instead of binding the action button.
        if (event.getType() != 2038 && event.getType() != 4004
                && event.getType() != 1621) {
            this.bindActionButton(event);
        } else {
            Methods.setViewVisible(this.tryButton, false);
        }

        // The chip container is hidden on each bind when present; setTopicList is what shows it
        // again.
        if (this.topicContainer != null) {
            this.topicContainer.setVisibility(View.GONE);
        }
        if (photoTagItem == null) {
            this.clearTags();
        } else {
            // Identity check against the item that addTags stored. A different item rebuilds the
            // tags, while the same item only shows the existing views again and replays their
            // animation.
            if (photoTagItem != this.tagContainer.getTag()) {
                this.tagContainer.setVisibility(View.GONE);
                this.addTags(photoTagItem);
            } else {
                this.tagContainer.requestLayout();
                this.tagContainer.setVisibility(View.VISIBLE);
                int count = this.tagContainer.getChildCount();

                for (int i = 0; i < count; ++i) {
                    View view = this.tagContainer.getChildAt(i);
                    if (view instanceof PhotoTagView
                            && view.getVisibility() == View.VISIBLE) {
                        ((PhotoTagView) view).startTagAnimation();
                    }
                }

                new StringBuilder("setVisibility ").append(this.position);
            }

            this.updateCommentTags(photoTagItem);
            this.scheduleCommentTagHide(photoTagItem);
        }
    }

    /**
     * Uses the item's description. When the description is empty and the image controller is in
     * no-image mode, a placeholder formatted with the number 1 replaces it. Items of type 501 get
     * a fixed text instead, which overrides both cases.
     */
    @Override
    protected final SpannableStringBuilder getContentText(NewsfeedEvent event) {
        SpannableStringBuilder text = event.getItem().getDescriptionSpan();
        if (TextUtils.isEmpty(text) && this.imageController.isNoImageMode()) {
            text = new SpannableStringBuilder("");
            text.append(String.format(RenrenApplication.getContext()
                    .getString(R.string.image_in_correct), Integer.valueOf(1)));
        }
        if (event.getItem().getType() == 501) {
            text = new SpannableStringBuilder("更新头像");
        }
        return text;
    }

    /**
     * Schedules the topic button to fade three seconds from now. If the button is missing or not
     * visible, it only cancels a pending fade and stops the button's animation. Removing the
     * runnable before posting keeps at most one fade pending per binder and restarts the
     * three-second wait on each call.
     */
    public final void showTopicButtonTimed() {
        if (this.topicButton == null || this.topicButton.getVisibility() != View.VISIBLE) {
            if (this.hideTopicRunnable != null) {
                RenrenApplication.getApplicationHandler().removeCallbacks(
                        this.hideTopicRunnable);
            }

            if (this.topicButton != null) {
                this.topicButton.clearAnimation();
            }
            return;
        }

        if (this.hideTopicRunnable == null) {
            this.hideTopicRunnable = new SingleImageViewBinder$AlphaAnimationRunnable(this);
        }

        RenrenApplication.getApplicationHandler().removeCallbacks(
                this.hideTopicRunnable);
        this.topicButton.clearAnimation();
        RenrenApplication.getApplicationHandler().postDelayed(
                this.hideTopicRunnable, 3000L);
    }

    /**
     * Shows the single-topic button only when exactly one stored topic has type 2, the audio panel
     * is not visible and the topic-entry setting is on. In that case the button gets a
     * SingleImageViewBinder$8 listener for that topic and starts the timed fade. In every other
     * case it is hidden with its animation and listener cleared. topicButton must be non-null when
     * this runs.
     */
    public final void updateTopicButton() {
        ArrayList singleItem = new ArrayList();

        for (int i = 0; i < this.chartTopics.size(); ++i) {
            if (this.chartTopics.get(i).type == 2) {
                singleItem.add(this.chartTopics.get(i));
            }
        }

        // Two or more type-2 topics count the same as none, and the button stays hidden.
        if (singleItem.size() == 1
                && (this.audioView == null || this.audioView.getVisibility() != View.VISIBLE)) {
            if (SettingManager.getInstance().isTopicEntryEnabled()) {
                this.topicButton.setVisibility(View.VISIBLE);
                this.topicButton.setOnClickListener(new SingleImageViewBinder$8(this, singleItem));
                this.showTopicButtonTimed();
            } else {
                this.topicButton.clearAnimation();
                this.topicButton.setVisibility(View.GONE);
                this.topicButton.setOnClickListener((View.OnClickListener) null);
            }
        } else {
            this.topicButton.clearAnimation();
            this.topicButton.setVisibility(View.GONE);
            this.topicButton.setOnClickListener((View.OnClickListener) null);
        }

    }
}
