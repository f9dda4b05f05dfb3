/*
 * Inflates the publisher input screen once and keeps its widgets in fields, so the fragment and
 * the theme classes can change visibility, layout params, images and click listeners without
 * searching the tree again. The themes reach the holder through the fragment's views field and
 * write straight to its public fields. Most lookups search from rootLayout, but some search inside
 * a container found just before, so their order in the constructor matters. Beyond lookup, the
 * constructor applies a few fixed settings: the edit text's Done action, checkbox padding, the
 * @-list's bottom alignment and the content background. The class has no methods beyond its two
 * constructors.
 */
package com.meltavex.mini.android.publisher;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.newsfeed.NewsfeedShareMultiImageView;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.utils.Methods;

public class InputPublisherViews {
    private ViewPager viewPager;

    //根布局
    public InputPublisherLayout rootLayout;
    /**
     * The binding casts this to PublisherScrollView, so the layout must declare that class for
     * this id or construction throws ClassCastException.
     */
    public PublisherScrollView scrollView;
    public LinearLayout inputContainer;
    public SelectionEditText contentEditText; // 输入框
    public LinearLayout editToolsLayout;//输入工具栏
    public ImageView stickerImageView;
    /*底部工具栏*/
    public LinearLayout photoLayout;
    public ImageView cameraImageView;
    public ImageView photoIconView;
    public ImageView atIconView;
    public ImageView topicIconView;
    public ImageView mentionIconView;

    /**
     * Bound to the anonymity checkbox; MessagePublisherTheme hides and unchecks it, and the
     * constructor sets its left padding by SDK level.
     */
    public CheckBox mCheckBox;
    public CheckBox syncCheckBox;

    /**
     * Bound to the text-number tip view of the input.
     */
    public TextView counterTextView;
    public TextView hintTextView;
    public View dividerView;
    /**
     * Bound to the bottom divider; the message and no-login themes set it INVISIBLE, which keeps
     * its space, and the photo theme sets it VISIBLE.
     */
    public View bottomDividerView;
    public LinearLayout atListLayout;
    /**
     * Found inside atListLayout, as is atTipTextView, so only views in that subtree match.
     */
    public HListView atListView;
    public TextView atTipTextView;
    public RelativeLayout locationRootLayout;
    public ImageView locationIconView;
    public TextView locationTextView;
    public TextView hintLabelView;
    private View placeholderView;
    public RelativeLayout backgroundLayout;
    public ImageView voiceIconView;
    public PublisherRecorderView recorderView;
    public PublisherPlayerView playerView;
    /**
     * videoThumbImageView, videoPlayIconView and the title, duration and size views are looked up
     * inside this layout.
     */
    public LinearLayout videoLayout;
    public FrameLayout videoContainer;
    public AutoAttachRecyclingImageView videoThumbImageView;
    public ImageView videoPlayIconView;
    public TextView videoTitleView;
    public TextView videoDurationView;
    public TextView videoSizeView;


    // ------ 图片和图片分组-------
    public ViewGroup photoGroupLayout;
    public ViewGroup photoGroupContainer;
    public AutoAttachRecyclingImageView photoGroupImageView;
    public GridView imageGridView;
    public RelativeLayout imageGridLayout;


    /*分享card*/
    public View shareCardView;
    public AutoAttachRecyclingImageView shareCardImageView;
    public TextView shareCardTextView;
    /**
     * The no-login theme hides this link card together with shareCardView.
     */
    public ViewGroup linkCardLayout;
    public TextView linkCardTextView;
    public View voteDividerView;
    public View extraDividerView;
    public AutoAttachRecyclingImageView shareImageView;
    public NewsfeedShareMultiImageView shareMultiImageView;
    public ImageView shareCloseIconView;
    public TextView shareTitleView;
    /**
     * The no-login theme sets its height to wrap_content through a LinearLayout.LayoutParams cast,
     * so its parent must be a LinearLayout.
     */
    public View shareContainerView;
    /**
     * The three action images, actionBarDividerView and actionTextView make up the action bar that
     * the no-login theme resizes and turns into two share icons with a label.
     */
    public ImageView leftActionImageView;
    public ImageView centerActionImageView;
    public ImageView rightActionImageView;
    public View actionBarDividerView;
    public TextView actionTextView;
    private LinearLayout topBarLayout;
    private LinearLayout contentLayout;
    /**
     * Package-private, unlike most widgets here, so only classes in this package read it; bound
     * together with gifView.
     */
    FrameLayout gifContainer;
    public GifView gifView;
    private RelativeLayout bottomRelativeLayout;
    private RelativeLayout locationLayout;
    private LinearLayout emojiLayout;
    private EditText titleInput;
    private EditText tagInput;
    private LinearLayout toolbarLayout;
    private ImageButton imageButton;

    private TextView tipTextView;
    FrameLayout mediaContainer;
    public AutoAttachRecyclingImageView thumbImageView;


    /**
     * A null container means the inflated root gets no layout params from its XML layout_
     * attributes, because LayoutInflater only builds them when a root is given; code that reads
     * rootLayout's params must then handle null.
     */
    private InputPublisherViews(LayoutInflater inflater) {
        this(inflater, null);
    }


    /**
     * Inflates feed_publisher_input and binds all fields. Because attachToRoot is false, container
     * only supplies layout params, and the caller must add rootLayout to a parent itself. Where a
     * lookup searches inside a view found earlier, that parent must be bound first, or the chained
     * call throws.
     */
    // Panels and rows the fragment's handlers show and hide.
    public View bottomPlaceholder;
    public View cameraButtonLayout;
    public View attachmentView;
    public View bannerView;
    public View emotionBar;
    public View emotionContainer;
    public View emotionPanel;
    public View emotionPlaceholder;
    public View extraToolButton;
    public View infoLayout;
    public View linkView;
    public View locationDeleteView;
    public View morePanel;
    public View optionPanel;
    public View pageListView;
    public View placeActionView;
    public View privacyView;
    public TextView sourceTextView;

    /**
     * Lookups can fail in two ways: an id missing from the layout makes findViewById return null,
     * which throws only once a later line calls into that field, and a view of another class
     * throws ClassCastException at the cast.
     */
    public InputPublisherViews(LayoutInflater inflater, ViewGroup container) {
        // root layout
        rootLayout = (InputPublisherLayout) inflater
                .inflate(R.layout.feed_publisher_input,
                        container, false);

        // content
        scrollView = (PublisherScrollView) rootLayout.findViewById(R.id.publisher_scroll_view);

        inputContainer = (LinearLayout) rootLayout
                .findViewById(R.id.miniPublisher_contentEdit_container);

        contentEditText = (SelectionEditText) rootLayout
                .findViewById(R.id.miniPublisher_contentEdit);
        // The action key is set in code, so this value replaces any imeOptions given in the XML.
        contentEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        editToolsLayout = (LinearLayout) rootLayout
                .findViewById(R.id.edit_tools_layout);

        gifContainer = (FrameLayout) rootLayout
                .findViewById(R.id.publisher_gif_layout);

        gifView = (GifView) rootLayout
                .findViewById(R.id.publisher_gif_view);
        // bottom

        stickerImageView = (ImageView) rootLayout
                .findViewById(R.id.sticker_icon_view);


        photoLayout = (LinearLayout) rootLayout
                .findViewById(R.id.photo_select_layout);
        // Searched inside photoLayout only, so photoLayout must be bound on the line above or this
        // call throws NullPointerException.
        cameraButtonLayout = photoLayout.findViewById(2131297157);

        cameraImageView = (ImageView) rootLayout
                .findViewById(R.id.camera_icon_view);
        photoIconView = (ImageView) rootLayout
                .findViewById(R.id.photo_icon_view);
        atIconView = (ImageView) rootLayout
                .findViewById(R.id.at_icon_view);
        topicIconView = (ImageView) rootLayout
                .findViewById(R.id.topic_icon_view);
        mentionIconView = (ImageView) rootLayout
                .findViewById(R.id.mention_icon_view);

        mCheckBox = (CheckBox) rootLayout.findViewById(R.id.anonymity_checkbox);
        syncCheckBox = (CheckBox) rootLayout.findViewById(R.id.sync_renren_checkbox);
        // Left padding is 10dp on API 17 and later and 30dp below it; before API 17 a
        // CompoundButton's left padding is measured from its own edge, under the check box
        // drawable, so the text needs the larger value to clear the box. The other three sides are
        // set to 0, dropping any XML padding there.
        int padding = Methods.dpToPx(Methods.isSdkAtLeast(17) ? 10 : 30);
        mCheckBox.setPadding(padding, 0, 0, 0);
        syncCheckBox.setPadding(padding, 0, 0, 0);

        counterTextView = (TextView) rootLayout
                .findViewById(R.id.miniPublisher_textNumberTipView);
        hintTextView = (TextView) rootLayout
                .findViewById(R.id.publisher_hint_view);
        dividerView = rootLayout.findViewById(R.id.divider_top);
        bottomDividerView = rootLayout.findViewById(R.id.divider_bottom);
        atListLayout = (LinearLayout) rootLayout
                .findViewById(R.id.publisher_at_layout);

        // Chained on atListLayout, so if the layout lacks publisher_at_layout this throws
        // NullPointerException before any later field is bound.
        atListView = (HListView) atListLayout
                .findViewById(R.id.publisher_at_list_view);

        atTipTextView = (TextView) atListLayout
                .findViewById(R.id.publisher_at_text_view);
        // Reuses the params the inflater created; the cast requires atListLayout's parent in the
        // XML to be a RelativeLayout. ALIGN_PARENT_BOTTOM pins the list to the bottom of that
        // parent, and setLayoutParams applies the change and requests a new layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) atListLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        atListLayout.setLayoutParams(layoutParams);
        locationRootLayout = (RelativeLayout) rootLayout
                .findViewById(R.id.location_inset_root_layout);
        // Searched in locationRootLayout, so both location views must sit inside that layout.
        locationIconView = (ImageView) locationRootLayout
                .findViewById(R.id.location_icon_view);
        locationTextView = (TextView) locationRootLayout
                .findViewById(R.id.location_text_view);
        hintLabelView = (TextView) rootLayout
                .findViewById(R.id.publisher_hint_label_view);

        bottomPlaceholder = rootLayout.findViewById(R.id.publisher_place_holder);
        backgroundLayout = (RelativeLayout) rootLayout
                .findViewById(R.id.publisher_contentLayout);
        // Replaces whatever background the XML gives publisher_contentLayout with the gradient
        // drawable.
        backgroundLayout.setBackgroundResource(R.drawable.feed_publisher_background_gradient);
        rootLayout.findViewById(2131302698);

        mediaContainer = (FrameLayout) rootLayout
                .findViewById(R.id.publisher_media_container);
        thumbImageView = (AutoAttachRecyclingImageView) rootLayout
                .findViewById(R.id.publisher_media_thumb_view);
        voiceIconView = (ImageView) rootLayout
                .findViewById(R.id.voice_icon_view);
        rootLayout.findViewById(2131302046);

        recorderView = (PublisherRecorderView) rootLayout
                .findViewById(R.id.publisher_recorder_view);

        playerView = (PublisherPlayerView) rootLayout
                .findViewById(R.id.pulisher_player_view);

        videoLayout = (LinearLayout) rootLayout
                .findViewById(R.id.video_layout);
        rootLayout.findViewById(2131301050);

        videoContainer = (FrameLayout) rootLayout
                .findViewById(R.id.video_container);
        // These five lookups search videoLayout, not the videoContainer bound above, so the views
        // must be inside video_layout.
        videoThumbImageView = (AutoAttachRecyclingImageView) videoLayout
                .findViewById(R.id.video_thumb_view);
        videoPlayIconView = (ImageView) videoLayout
                .findViewById(R.id.video_icon_view);
        videoTitleView = (TextView) videoLayout
                .findViewById(R.id.video_title_view);
        videoDurationView = (TextView) videoLayout
                .findViewById(R.id.video_duration_view);
        videoSizeView = (TextView) videoLayout
                .findViewById(R.id.video_size_view);

        photoGroupLayout = (LinearLayout) rootLayout.findViewById(R.id.publisher_photo_group_layout);

        // Cast to FrameLayout although the field is a ViewGroup; the cast still fixes the XML type
        // this id must have.
        photoGroupContainer = (FrameLayout) photoGroupLayout.findViewById(R.id.media_item_layout);
        photoGroupImageView = (AutoAttachRecyclingImageView) photoGroupLayout
                .findViewById(R.id.publisher_photo_group_image_view);

        imageGridView = (GridView) rootLayout
                .findViewById(R.id.publisher_imagegv);
        imageGridLayout = (RelativeLayout) rootLayout.findViewById(R.id.publisher_imagegv_layout);


        shareCardView = rootLayout.findViewById(R.id.publisher_share_card_layout);
        // Searched inside shareCardView, which is kept as a plain View; only the children need
        // casts.
        shareCardImageView = (AutoAttachRecyclingImageView) shareCardView
                .findViewById(R.id.publisher_share_card_image_view);
        shareCardTextView = (TextView) shareCardView
                .findViewById(R.id.publisher_share_card_text_view);
        linkCardLayout = (ViewGroup) rootLayout.findViewById(R.id.link_card_layout);
        // Chained on linkCardLayout, so the text view must be inside link_card_layout.
        linkCardTextView = (TextView) linkCardLayout.findViewById(R.id.link_card_text_view);
        voteDividerView = rootLayout.findViewById(R.id.vote_divide_line);
        extraDividerView = rootLayout.findViewById(R.id.extra_divide_line);
        shareImageView = (AutoAttachRecyclingImageView) rootLayout.findViewById(R.id.share_image_view);
        shareMultiImageView = (NewsfeedShareMultiImageView) rootLayout.findViewById(R.id.multi_image_view);
        shareCloseIconView = (ImageView) rootLayout.findViewById(R.id.share_close_icon_view);
        shareTitleView = (TextView) rootLayout.findViewById(R.id.share_title_view);
        shareContainerView = rootLayout.findViewById(R.id.share_container_view);

        leftActionImageView = (ImageView) rootLayout.findViewById(R.id.action_left_image_view);
        centerActionImageView = (ImageView) rootLayout.findViewById(R.id.action_center_image_view);
        rightActionImageView = (ImageView) rootLayout.findViewById(R.id.action_right_image_view);
        actionBarDividerView = rootLayout.findViewById(R.id.action_bar_divider);
        actionTextView = (TextView) rootLayout.findViewById(R.id.publisher_action_bar_text_view);

        rootLayout.findViewById(R.id.publisher_bottom_layout);
        // These panel fields are typed View, so they take the widget without a cast and accept any
        // view class; sourceTextView at the end is the only one cast.
        attachmentView = rootLayout.findViewById(R.id.publisher_attachment_view);
        bannerView = rootLayout.findViewById(R.id.publisher_banner_view);
        emotionBar = rootLayout.findViewById(R.id.publisher_emotion_bar);
        emotionContainer = rootLayout.findViewById(R.id.publisher_emotion_container);
        emotionPanel = rootLayout.findViewById(R.id.publisher_emotion_panel);
        emotionPlaceholder = rootLayout.findViewById(R.id.publisher_emotion_placeholder);
        extraToolButton = rootLayout.findViewById(R.id.publisher_extra_tool_button);
        infoLayout = rootLayout.findViewById(R.id.publisher_info_layout);
        linkView = rootLayout.findViewById(R.id.publisher_link_view);
        locationDeleteView = rootLayout.findViewById(R.id.location_delete_view);
        morePanel = rootLayout.findViewById(R.id.publisher_more_panel);
        optionPanel = rootLayout.findViewById(R.id.publisher_option_panel);
        pageListView = rootLayout.findViewById(R.id.publisher_page_list_view);
        placeActionView = rootLayout.findViewById(R.id.publisher_place_action_view);
        privacyView = rootLayout.findViewById(R.id.publisher_privacy_view);
        sourceTextView = (TextView) rootLayout.findViewById(R.id.publisher_source_text_view);
    }
}
