package com.meltavex.mini.android.live;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter;
import com.meltavex.mini.android.live.giftShow.GiftBarrageView;
import com.meltavex.mini.android.live.giftShow.LiveGiftAnimView;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowViewHolder;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameViewHelperForViewer;
import com.meltavex.mini.android.live.landscape.ContentUI;
import com.meltavex.mini.android.live.landscape.FootUI;
import com.meltavex.mini.android.live.landscape.HeadUI;
import com.meltavex.mini.android.live.landscape.LiveVideoUIManager;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForViewer;
import com.meltavex.mini.android.live.pkgame.LivePkHelper;
import com.meltavex.mini.android.live.pkgame.LivePkHelperI;
import com.meltavex.mini.android.live.player.LiveVideoShortVideoRecorderManager;
import com.meltavex.mini.android.live.util.BlurUtil;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ScreenCapUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import java.util.ArrayList;
import java.util.List;

public class BaseLiveRoomFragment extends BaseFragment implements View.OnClickListener,LiveVideoShortVideoRecorderManager.OnContractListener{

    public LiveVideoActivity liveActivity;
    public View mView;
    public LiveRoomInfo roomInfo;
    protected boolean dataLoaded;

    public View bottomBarView;
    PopupWindow popupWindow;
    ScrollOverListView commentList;

    LinearLayout headerContainer;

    TextView headerTitleText;
    RelativeLayout bottomPanel;
    LinearLayout chatPanelLayout;
    private LinearLayout sendGiftLayout;
    private LinearLayout rechargeLayout;
    TextView sendGiftText;
    TextView rechargeText;
    TextView sendGiftCountText;
    TextView rechargeCountText;
    public LinearLayout bottomPanel2;
    private LinearLayout actionBarContainer;
    TextView monthRankTab;
    TextView knightRankTab;
    TextView dailyRankTab;
    TextView actionTextOne;
    TextView actionTextTwo;
    TextView actionTextThree;
    ScrollOverListView giftListView;
    private LiveRoomGiftRankingAdapter.OnHeaderClickListener giftHeaderClickListener;
    private ListViewScrollListener giftRankingScrollListener;

    public ImageView cornerImage;
    private Drawable animDrawable;
    public FrameLayout likeContainer;

    RelativeLayout barrageLayoutLeft;
    private HorizontalScrollView giftBarrageScroll1;
    GiftBarrageView barrageViewLeft;
    ScaleAnimation comingAnimation;
    ScaleAnimation collapseAnimation;
    RelativeLayout barrageLayoutRight;
    private HorizontalScrollView bottomGiftScroll;
    GiftBarrageView barrageViewBottom;

    AutoAttachRecyclingImageView headerAvatarImage;
    RelativeLayout bottomRightLayout;
    FrameLayout bottomPanel3;
    ImageView expandArrow;
    ImageView collapseArrow;
    FrameLayout pkContainer;
    LivePkHelperI pkHelper;

    FrameLayout giftShowContainer;
    TextView giftCountText;

    ImageView emptyImage;
    View touchOverlay;
    RelativeLayout bottomBarLayout;
    AutoAttachRecyclingImageView giftEntryImage;
    FrameLayout cameraContainer;
    TextView followText;
    RelativeLayout clickableLayout;

    CommonHeadImageView anchorHeadImage;
    ImageView hostBadgeImage;

    public Chronometer liveTimer;
    AutoAttachRecyclingImageView coverImage;
    AutoAttachRecyclingImageView guestAvatarImage2;
    AutoAttachRecyclingImageView guestAvatarImage3;
    TextView descriptionView;
    TextView followButton;
    TextView guestNameThree;
    public EditText commentInput;
    ImageView emojiButton;
    public LinearLayout inputBar;
    TextView pkText;
    TextView roomTitleText;
    private ImageView backgroundBlurImage;
    AutoAttachRecyclingImageView coverImage1;
    AutoAttachRecyclingImageView coverImage2;
    View closeButton;
    LiveGiftShowViewHolder giftHolderFirst;
    LiveGiftShowViewHolder giftHolderSecond;
    LiveGiftShowViewHolder giftHolderThird;
    GiftBarrageView barrageView;
    public LiveGuessGameViewHelperForViewer guessGameHelper;
    LiveConnectionHelperForViewer connectionHelper;
    public View bottomBarView2;
    View guessGameView;
    private View moreMenuItem3;
    private LinearLayout moreMenuLayout;

    public ImageView likeButton;
    TextView likeText;
    ImageView giftButton;
    ApngSurfaceView apngViewA;
    ApngSurfaceView apngViewB;
    private LinearLayout bottomInfoLayout;
    ImageView liveIcon;
    TextView liveTipText;
    public LinearLayout commentContainer;
    public RelativeLayout extraLayout;

    private LinearLayout bottomLinearLayout;
    public FrameLayout bottomFrame;
    FrameLayout bottomFrameContainer;
    protected LiveVideoShortVideoRecorderManager shortVideoRecorder;
    RelativeLayout audienceLayout;
    RelativeLayout guessGameLayout;
    private RelativeLayout giftHeaderLayout;
    private RelativeLayout headLayout;
    ImageView muteImage;
    private ImageView replayIconOne;
    private ImageView beautyImage;
    private ImageView replayIconTwo;
    private FrameLayout chatFrame;
    private FrameLayout contentFrame;
    private FrameLayout giftEntryContainer;
    ImageView helpIcon;
    TextView bottomRightButton;
    TextView bottomLeftButton;
    TextView onlineCountText;
    public HListView giftListView2;
    ListView rankListView;
    /**
     * These are views that show and hide together with the room's controls. The list is filled
     * only by initViews.
     */
    public List<View> visibleViews = new ArrayList<View>();
    /**
     * This is a copy of visibleViews taken at the end of initViews, minus the mute image, gift
     * anim layouts and guess game layout.
     */
    public List<View> filteredViews;
    /**
     * These views are hidden as one group, separate from visibleViews.
     */
    private List<View> hideableViews = new ArrayList<View>();

    private View.OnClickListener clickListener;
    public boolean isVodMode;
    LiveVideoUIManager uiManager;
    SelectorImageView actionSelector;
    SelectorTextView selectorText;
    private ImageView playerButton;
    private View coverHolder;
    ScreenCapUtil screenCapUtil;
    FrameLayout auxFrame;
    private TextView auxText;
    /**
     * When true, the menu's guess game entry counts as shown, and the tip above the help icon is
     * restored when the menu closes.
     */
    boolean guessGameShown;
    private ScrollOverListView$OnPullDownListener pullDownListener;
    LiveRoomGiftRankingAdapter giftRankingAdapter;

    /**
     * Binds all views from mView and wires their listeners. mView, liveActivity, args, roomInfo,
     * comingAnimation and collapseAnimation must already be set, because they are dereferenced
     * without a null check. The lists visibleViews and hideableViews are only appended to, so a
     * second call adds duplicate entries.
     */
    private void initViews() {
        selectorText = (SelectorTextView) mView.findViewById(R.id.selector_text);
        // The bind phone state is synced onto the selector only when the setting requires it.
        if (SettingManager.getInstance().needBindPhone()) {
            BindPhoneUtils.syncBindButton(selectorText);
        }
        chatFrame = (FrameLayout) mView.findViewById(R.id.chat_frame);
        muteImage = (SelectorImageView) mView.findViewById(R.id.mute_image);
        actionSelector = (SelectorImageView) mView.findViewById(R.id.action_selector);
        roomTitleText = (TextView) mView.findViewById(R.id.live_room_title);
        runOnMainHandler();
        giftEntryContainer=(FrameLayout)mView.findViewById(R.id.btn_gift_entry_container);
        giftEntryContainer.setOnClickListener(this);

        helpIcon = (ImageView) mView.findViewById(R.id.live_help_icon);
        helpIcon.setOnClickListener(this);

        LayoutInflater inflater = (LayoutInflater) liveActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //popup
        moreMenuLayout = (LinearLayout) inflater
                .inflate(R.layout.module_live_room_more_menu, null);
        coverHolder = moreMenuLayout.findViewById( R.id.module_live_room_menu_item1);
        guessGameView = moreMenuLayout.findViewById( R.id.module_live_room_menu_item2);
        giftButton = (SelectorImageView) moreMenuLayout.findViewById( R.id.gift_icon);
        moreMenuItem3 = moreMenuLayout.findViewById( R.id.module_live_room_menu_item3);

        popupWindow = new PopupWindow(moreMenuLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes focus, so the back key and outside touches go to it and dismiss it
        // instead of reaching the room behind.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After the menu closes, the tip above the help icon is shown again, but only
                // while the guess game entry is both enabled and visible.
                if(guessGameShown&&guessGameView!=null&&guessGameView.getVisibility()==View.VISIBLE){
                    showTipAboveView(helpIcon);
                }
            }
        });
        // A background drawable is set so that outside touches and the back key dismiss the popup
        // on older platform versions, which ignore those without a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // In live mode the player button, header avatar, guess game entry and optional cover entry
        // are bound. In VOD mode playerButton and headerAvatarImage stay unassigned, and both menu
        // entries are hidden.
        if(!isVodMode){
            playerButton = (ImageView) mView.findViewById(R.id.module_live_more_info);
            headerAvatarImage=(AutoAttachRecyclingImageView)mView.findViewById(R.id.header_avatar);
            // The cover entry is only shown when a short video recorder exists. Otherwise it keeps
            // its layout visibility.
            if(shortVideoRecorder!=null){
                coverHolder.setVisibility(View.VISIBLE);
                coverHolder.setOnClickListener(this);
            }
            // screenCapUtil is only created on Lollipop and later. On older versions it stays
            // null, so users of it must check for null.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                screenCapUtil=new ScreenCapUtil(liveActivity);
            }
            guessGameView.setOnClickListener(this);
            playerButton.setOnClickListener(this);
        }else{
            coverHolder.setVisibility(View.GONE);
            guessGameView.setVisibility(View.GONE);
        }
        moreMenuItem3.setOnClickListener(this);

        this.visibleViews.add(helpIcon);

        final ApngSurfaceView rideAnimationBackground = (ApngSurfaceView) mView.findViewById(R.id.live_ride_stage_animation);
        this.apngViewA = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_a);
        this.apngViewB = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_b);
        // The ride stage view is handed to apngViewB as its background.
        apngViewB.setRideBg(rideAnimationBackground);

        backgroundBlurImage = (ImageView) mView.findViewById(R.id.live_background_blur_image);
        backgroundBlurImage.setVisibility(View.VISIBLE);
        // 设置背景磨砂效果
        String url = args.getString("headUrl", "");
        new StringBuilder().append(url);
        new BlurUtil(liveActivity).loadBlurredImage(url,backgroundBlurImage);

        likeContainer = (FrameLayout) mView.findViewById(R.id.like_corner_animation_container);

        bottomBarView2=mView.findViewById( R.id.liveroombottom_bar_new);
        onlineCountText = (TextView) mView.findViewById(R.id.live_room_tool_bar_people_count);
        this.giftListView2 = (HListView) mView.findViewById(R.id.gift_list);
        rankListView = (ListView) mView.findViewById(R.id.ranking_list);

        this.bottomFrame = (FrameLayout) mView.findViewById(R.id.live_bottom_frame);
        this.giftShowContainer = (FrameLayout) mView
                .findViewById(R.id.live_gift_show_container);
        this.giftCountText = (TextView) mView
                .findViewById(R.id.gift_count);

        // There are three gift display slots, each filled field by field below. Their anim layouts
        // join visibleViews but are later excluded from filteredViews.
        this.giftHolderFirst = new LiveGiftShowViewHolder();
        this.giftHolderSecond = new LiveGiftShowViewHolder();
        this.giftHolderThird = new LiveGiftShowViewHolder();

        this.barrageLayoutLeft = (RelativeLayout) mView.findViewById(R.id.barrage_layout_left);
        this.giftBarrageScroll1 = (HorizontalScrollView) mView.findViewById(R.id.gift_barrage_scroll1);

        // Every event is consumed by returning true, so the scroll view's own onTouchEvent never
        // runs and it only moves through smoothScrollTo. ACTION_MOVE stops parents from
        // intercepting the gesture, and UP or CANCEL snaps the strip back to its start.
        this.giftBarrageScroll1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                HorizontalScrollView scrollView = ((HorizontalScrollView) view);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        scrollView.smoothScrollTo(0, 0);
                    }
                    break;
                }
                return true;
            }
        });
        this.barrageViewLeft = (GiftBarrageView) mView.findViewById(R.id.gift_barrage_view_left);
        // Clicks on notices in both the left and bottom barrages go to the same foot handler with
        // the user id.
        this.barrageViewLeft.setNoticeClickListener(new GiftBarrageView.OnNoticeClickListener() {
            @Override
            public void onClick(long userId) {
                onFootUIGiftSpecialEffectClick(userId);
            }
        });
        this.visibleViews.add(this.barrageViewLeft);
        this.visibleViews.add(this.giftBarrageScroll1);
        this.visibleViews.add(this.barrageLayoutLeft);
        this.barrageLayoutRight = (RelativeLayout) mView.findViewById(R.id.barrage_layout_right);
        this.bottomGiftScroll = (HorizontalScrollView) mView.findViewById(R.id.bottom_gift_scroll);

        // Same touch handling as giftBarrageScroll1: every event is consumed, parents may not
        // intercept a move, and release or cancel scrolls back to (0, 0).
        this.bottomGiftScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                HorizontalScrollView scrollView = ((HorizontalScrollView) view);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        scrollView.smoothScrollTo(0, 0);
                    }
                    break;
                }
                return true;
            }
        });
        this.barrageViewBottom = (GiftBarrageView) mView.findViewById(R.id.gift_barrage_view_bottom);
        this.barrageViewBottom.setNoticeClickListener(new GiftBarrageView.OnNoticeClickListener() {
            @Override
            public void onClick(long userId) {
                onFootUIGiftSpecialEffectClick(userId);
            }
        });
        this.visibleViews.add(this.barrageViewBottom);
        this.visibleViews.add(this.bottomGiftScroll);
        this.visibleViews.add(this.barrageLayoutRight);

        this.barrageView = (GiftBarrageView) mView.findViewById(R.id.gift_barrage_view);
        // A click on a head barrage entry passes the consuming user first and the sending user
        // second.
        this.barrageView.setLiveYinheClickListener(new OnLiveYinheClickListener() {
            @Override
            public void liveYinhe(StarGift gift) {
                onHeadUIGiftSpecialEffectClick(gift.conSumeUserId,gift.user_id_sent);
            }
        });

        this.giftHolderFirst.animLayout = (LinearLayout) mView.findViewById(R.id.live_gift_show_anim_lyt_1);
        this.giftHolderFirst.senderNameText = (TextView) mView.findViewById(R.id.sender_name_text_1);
        this.giftHolderFirst.giftNameText = (TextView) mView.findViewById(R.id.gift_name_text_1);
        this.giftHolderFirst.comboText = (TextView) mView.findViewById(R.id.gift_combo_text_1);
        this.giftHolderFirst.avatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_avatar_image_1);
        this.giftHolderFirst.toAvatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_to_avatar_image_1);
        this.giftHolderFirst.animView = (LiveGiftAnimView) mView.findViewById(R.id.live_gift_anim_view_1);
        this.giftHolderFirst.containerLayout = (LinearLayout) mView.findViewById(R.id.live_gift_message_lyt_1);
        this.giftHolderFirst.apngView = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_c);

        this.giftHolderSecond.animLayout = (LinearLayout) mView.findViewById(R.id.live_gift_show_anim_lyt_2);
        this.giftHolderSecond.senderNameText = (TextView) mView.findViewById(R.id.sender_name_text_2);
        this.giftHolderSecond.giftNameText = (TextView) mView.findViewById(R.id.gift_name_text_2);
        this.giftHolderSecond.comboText = (TextView) mView.findViewById(R.id.gift_combo_text_2);
        this.giftHolderSecond.avatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_avatar_image_2);
        this.giftHolderSecond.toAvatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_to_avatar_image_2);
        this.giftHolderSecond.animView = (LiveGiftAnimView) mView.findViewById(R.id.live_gift_anim_view_2);
        this.giftHolderSecond.containerLayout = (LinearLayout) mView.findViewById(R.id.live_gift_message_lyt_2);
        this.giftHolderSecond.apngView = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_d);

        this.giftHolderThird.animLayout = (LinearLayout) mView.findViewById(R.id.live_gift_show_anim_lyt_3);
        this.giftHolderThird.senderNameText = (TextView) mView.findViewById(R.id.sender_name_text_3);
        this.giftHolderThird.giftNameText = (TextView) mView.findViewById(R.id.gift_name_text_3);
        this.giftHolderThird.comboText = (TextView) mView.findViewById(R.id.gift_combo_text_3);
        this.giftHolderThird.avatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_avatar_image_3);
        this.giftHolderThird.toAvatarImage = (RoundedImageView) mView.findViewById(R.id.live_gift_to_avatar_image_3);
        this.giftHolderThird.animView = (LiveGiftAnimView) mView.findViewById(R.id.live_gift_anim_view_3);
        this.giftHolderThird.containerLayout = (LinearLayout) mView.findViewById(R.id.live_gift_message_lyt_3);
        this.giftHolderThird.apngView = (ApngSurfaceView) mView.findViewById(R.id.live_apng_surface_view_e);

        this.visibleViews.add(this.giftHolderFirst.animLayout);
        this.visibleViews.add(this.giftHolderSecond.animLayout);
        this.visibleViews.add(this.giftHolderThird.animLayout);

        this.giftHolderFirst.animLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be a Long set before the click happens. A missing tag or a tag of
                // another type throws when it is cast and unboxed. The same id is passed as both
                // arguments.
                long userId = ((Long) v.getTag()).longValue();
                onHeadUIGiftSpecialEffectClick(userId, userId);
            }
        });

        this.giftHolderSecond.animLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long userId = ((Long) v.getTag()).longValue();
                onHeadUIGiftSpecialEffectClick(userId, userId);
            }
        });

        this.giftHolderThird.animLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long userId = ((Long) v.getTag()).longValue();
                onHeadUIGiftSpecialEffectClick(userId, userId);
            }
        });

        this.likeText = (TextView) mView.findViewById(R.id.live_room_tool_bar_like_text);
        this.likeButton = (ImageView) mView.findViewById(R.id.live_room_tool_bar_like_icon);

        this.commentInput = (EditText) mView.findViewById(R.id.live_room_tool_bar_comment_input);
        this.inputBar = (LinearLayout) mView.findViewById(R.id.live_room_input_bar);
        this.emojiButton = (ImageView) mView.findViewById(R.id.emoji_compose);
        mView.findViewById( R.id.liveroombottom_bar_gift_button);
        mView.findViewById( R.id.liveroombottom_bar_chat_text);

        bottomLeftButton=(TextView)mView.findViewById( R.id.bottom_langscape_or_portrait);
        bottomRightButton=(TextView)mView.findViewById( R.id.bottom_vod_shoucang);

        this.liveTipText = (TextView) mView.findViewById(R.id.live_tip_text);

        this.bottomInfoLayout=(LinearLayout) mView.findViewById( R.id.bottom_info_layout);

        liveIcon=(ImageView) mView.findViewById( R.id.live_status_icon);
        liveIcon.setOnClickListener(clickListener);
        mView.findViewById( R.id.bottom_button_layout);
        this.commentContainer=(LinearLayout)mView.findViewById(R.id.live_room_comment_container);

        // This applies only to LiveRoomFragment subclasses that are not VODRoomFragment. The
        // comment area is given 65 dp when there is no running guess game, meaning no helper,
        // gameId 0 or GAME_OVER. It is given 178 dp while a game is in progress.
        if (!(this instanceof VODRoomFragment)
                && this instanceof LiveRoomFragment) {
            int gameHeight = 0;
            if(guessGameHelper == null || guessGameHelper.gameId == 0 || guessGameHelper.gameState == LiveGuessGameStateUtils.GAMESTATE.GAME_OVER) {
                gameHeight = 65;
            } else {
                gameHeight = 178;
            }
            // gameHeight is in dp and is converted to pixels before use.
            adjustCommentLayout(0, 0, 0, Methods.dpToPx(gameHeight));
        }
        this.contentFrame = (FrameLayout) mView.findViewById( R.id.content_frame);
        this.bottomBarView=mView.findViewById( R.id.liveroombottom_bar);
        this.bottomLinearLayout = (LinearLayout) mView.findViewById(R.id.bottom_layout);
        this.bottomFrameContainer = (FrameLayout) mView.findViewById( R.id.bottom_panel);
        this.audienceLayout = (RelativeLayout) mView.findViewById( R.id.live_audience_layout);
        this.giftHeaderLayout = (RelativeLayout) mView.findViewById( R.id.gift_header_layout);
        this.replayIconOne=(ImageView) mView.findViewById(R.id.replay_icon_one);
        this.replayIconTwo=(ImageView) mView.findViewById(R.id.replay_icon_two);
        this.anchorHeadImage = (CommonHeadImageView) mView.findViewById(R.id.anchor_head_image);
        this.anchorHeadImage.setOnClickListener(this);
        this.hostBadgeImage = (ImageView) mView.findViewById(R.id.host_badge_img);
        this.beautyImage = (ImageView) mView.findViewById(R.id.beauty_image);
        this.cameraContainer = (FrameLayout) mView.findViewById(R.id.camera_container);
        this.followText = (TextView) mView.findViewById(R.id.followText);
        this.followText.setOnClickListener(this);
        this.auxFrame = (FrameLayout) mView.findViewById(R.id.auxiliary_face_text_container);
        this.auxText=(TextView)mView.findViewById(R.id.auxiliary_face_text);
        auxText.setOnClickListener(this);
        if(SettingManager.getInstance().isBeautyEnabled()){
            beautyImage.setVisibility(View.VISIBLE);
        }

        this.liveTimer = (Chronometer) mView.findViewById(R.id.live_room_tool_bar_time);
        this.headLayout = (RelativeLayout) mView.findViewById(R.id.liveroom_head_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.headLayout.getLayoutParams();
        // Places the head layout 15% down the area below the status bar, plus 10 dp. For example,
        // with a 1920 px screen, a 60 px status bar and dpToPx(10) giving 30, the margin is 1860 *
        // 0.15 + 30 = 309 px.
        layoutParams.topMargin = (int) ((Variables.screenHeightForPortrait - Variables.statusBarHeight) * 0.15F + Methods.dpToPx(10));
        this.headLayout.setLayoutParams(layoutParams);
        this.coverImage = (AutoAttachRecyclingImageView) mView.findViewById(R.id.live_room_tool_bar_cover_image);
        this.guestAvatarImage2 = (AutoAttachRecyclingImageView) mView.findViewById(R.id.guest_2);
        this.guestAvatarImage3 = (AutoAttachRecyclingImageView) mView.findViewById(R.id.guest_3);

        this.guestAvatarImage2.setOnClickListener(this);
        this.guestAvatarImage3.setOnClickListener(this);

        this.descriptionView = (TextView) mView.findViewById(R.id.live_room_tool_bar_summary);
        this.followButton = (TextView) mView.findViewById(R.id.follow_button);
        this.guestNameThree = (TextView) mView.findViewById(R.id.guest_name_3);
        
        mView.findViewById(R.id.live_end_share);

        this.bottomPanel3 = (FrameLayout) mView.findViewById( R.id.bottom_panel_3);
        this.expandArrow = (ImageView) mView.findViewById( R.id.expand_arrow);
        this.collapseArrow = (ImageView) mView.findViewById( R.id.collapse_arrow);
        this.cornerImage = (ImageView) mView.findViewById(R.id.live_full_screen_view_light_animation);
        this.animDrawable = this.cornerImage.getDrawable();

        // Starting is deferred by 100 ms because an AnimationDrawable started before its view is
        // attached to a window may not animate. Drawables that are not AnimationDrawable are left
        // alone.
        this.cornerImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(animDrawable!=null) {
                    if (animDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) animDrawable).start();
                    }
                }
            }
        },100L);

        clickableLayout=(RelativeLayout)mView.findViewById(R.id.clickable_layout);
        this.mView.findViewById(R.id.video_container_cover);

        // Subclass setup runs at this point. Fields assigned above are ready, but headerContainer,
        // commentList, the rank tabs, guessGameLayout, uiManager, pkHelper, closeButton and the
        // rest below are not yet assigned.
        onViewReady(mView);

        // the current user is the player of this room
        if(args != null && args.getLong("playerId") == Variables.user_id) {
            this.replayIconOne.setVisibility(View.GONE);
            this.replayIconTwo.setVisibility(View.GONE);
            this.followButton.setVisibility(View.INVISIBLE);
        }

        // Once data has loaded, the room's controls are hidden. giftListView2 ends INVISIBLE
        // because of the later call. In live mode the guess game toggle and its menu entry are
        // hidden as well.
        if(dataLoaded){
            this.onlineCountText.setVisibility(View.INVISIBLE);
            this.giftListView2.setVisibility(View.VISIBLE);

            this.likeButton.setVisibility(View.INVISIBLE);
            this.commentInput.setVisibility(View.INVISIBLE);
            this.emojiButton.setVisibility(View.INVISIBLE);
            this.giftListView2.setVisibility(View.INVISIBLE);
            this.onlineCountText.setVisibility(View.INVISIBLE);

            this.bottomLinearLayout.setVisibility(View.INVISIBLE);
            this.commentContainer.setVisibility(View.INVISIBLE);
            this.bottomBarView.setVisibility(View.INVISIBLE);
            this.bottomFrameContainer.setVisibility(View.INVISIBLE);
            this.giftButton.setVisibility(View.INVISIBLE);
            this.anchorHeadImage.setVisibility(View.INVISIBLE);
            this.liveTimer.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.INVISIBLE);
            this.descriptionView.setVisibility(View.INVISIBLE);
            this.followButton.setVisibility(View.INVISIBLE);
            this.cornerImage.setVisibility(View.INVISIBLE);

            this.bottomBarView2.setVisibility( View.GONE);
            if(!isVodMode) {
                this.selectorText.setVisibility(View.INVISIBLE );
                this.giftEntryContainer.setVisibility(View.INVISIBLE );
                this.actionSelector.setVisibility(View.INVISIBLE);

                this.beautyImage.setVisibility( View.INVISIBLE);
                this.giftButton.setVisibility(View.INVISIBLE );
                if(guessGameHelper!=null&&guessGameHelper.toggleButton!=null) {
                    guessGameHelper.toggleButton.setVisibility(View.INVISIBLE );
                }
                if(guessGameView!=null&&guessGameShown&&guessGameView.getVisibility()==View.VISIBLE){
                    guessGameView.setVisibility(View.INVISIBLE);
                    // The dismiss listener checks that guessGameView is VISIBLE, and it was just
                    // set INVISIBLE, so the listener will not show the tip. The tip is therefore
                    // shown here explicitly after dismissing.
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        showTipAboveView(helpIcon);
                    }
                }
            }
        }

        this.headerContainer=(LinearLayout)mView.findViewById( R.id.header_comment_layout);
        headerTitleText=(TextView)mView.findViewById( R.id.header_tv_title);
        this.bottomPanel=(RelativeLayout)mView.findViewById( R.id.live_bottom_panel);
        this.chatPanelLayout=(LinearLayout)mView.findViewById( R.id.live_chat_panel_layout);

        this.sendGiftLayout=(LinearLayout)mView.findViewById( R.id.top_rank_layout);
        sendGiftText=(TextView)mView.findViewById( R.id.top_rank_text);
        sendGiftCountText =(TextView)mView.findViewById( R.id.top_rank_count_text);
        rechargeText=(TextView)mView.findViewById( R.id.top_rank_month_text);
        sendGiftLayout.setOnClickListener(this);

        this.rechargeLayout=(LinearLayout)mView.findViewById( R.id.top_rank_layout_m);
        rechargeCountText=(TextView)mView.findViewById( R.id.top_rank_month_count_text);
        rechargeLayout.setOnClickListener(this);

        giftListView=(ScrollOverListView)mView.findViewById( R.id.live_room_gift_rank_list);
        commentList=(ScrollOverListView)mView.findViewById( R.id.live_room_gift_ranking_list);
        // The ranking list does not pull to refresh.
        commentList.setRefreshable(false);

        // 在这里设置礼物排行榜中的点击监听
        giftHeaderClickListener = new LiveRoomGiftRankingAdapter.OnHeaderClickListener() {
            @Override
            public void onClick(long userid) {
                onHeadUIGiftSpecialEffectClick(userid , userid) ;
            }
        };

        // The ranking adapter is shared by the list and by the scroll listener created from it.
        giftRankingAdapter = new LiveRoomGiftRankingAdapter(liveActivity, "key_gift_ranking_in_live_room", giftHeaderClickListener) ;
        commentList.setAdapter(giftRankingAdapter);

        giftRankingScrollListener = new ListViewScrollListener(giftRankingAdapter);
        commentList.setOnScrollListener(giftRankingScrollListener);
        
        commentList.setOnPullDownListener(pullDownListener);
        // The footer state is set once here, when the list is built.
        commentList.setFooterState(true, 1);
        this.bottomPanel2=(LinearLayout)mView.findViewById( R.id.live_rank_bottom_panel);
        emptyImage=(ImageView)mView.findViewById( R.id.live_rank_empty_image);
        emptyImage.setVisibility(View.GONE);

        touchOverlay=mView.findViewById( R.id.live_content_overlay);
        actionBarContainer=(LinearLayout)mView.findViewById( R.id.live_room_action_bar);
        monthRankTab=(TextView)actionBarContainer.findViewById(R.id.action_bar_tab1);
        knightRankTab=(TextView)actionBarContainer.findViewById(R.id.action_bar_tab2);
        dailyRankTab=(TextView)actionBarContainer.findViewById(R.id.action_bar_tab3);
        actionTextOne=(TextView)actionBarContainer.findViewById(R.id.action_bar_text1);
        actionTextThree=(TextView)actionBarContainer.findViewById(R.id.action_bar_text3);
        actionTextTwo=(TextView)actionBarContainer.findViewById(R.id.action_bar_text2);

        // The three rank tabs act as a single choice. Each click selects its own tab and clears
        // the other two.
        monthRankTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthRankTab.setSelected(true);
                knightRankTab.setSelected(false);
                dailyRankTab.setSelected(false);
            }
        });

        knightRankTab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                monthRankTab.setSelected(false);
                knightRankTab.setSelected(true);
                dailyRankTab.setSelected(false);
            }
        });

        dailyRankTab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                monthRankTab.setSelected(false);
                knightRankTab.setSelected(false);
                dailyRankTab.setSelected(true);
            }
        });

        // guessGameLayout is only looked up in live mode. In VOD mode it stays unassigned, and
        // only bindViews by an existing helper attaches the game UI.
        if(!isVodMode) {
            this.guessGameLayout = (RelativeLayout) mView.findViewById(R.id.live_guess_game_layout);
            this.visibleViews.add(guessGameLayout);
            if(guessGameHelper!=null) {
            	guessGameHelper.bindViews(guessGameLayout);
            }
        }

        // The connection view is returned by the helper and is only tracked in live mode when a
        // helper exists.
        if(!isVodMode) {
            if(connectionHelper != null) {
                this.visibleViews.add(connectionHelper.initConnectionView(mView));
            }
        }

        bottomBarLayout=(RelativeLayout)mView.findViewById(R.id.bottom_bar_layout);
        giftEntryImage=(AutoAttachRecyclingImageView)mView.findViewById( R.id.gift_entry_image);
        bottomBarLayout.setOnClickListener(this);

        bottomRightLayout=(RelativeLayout)mView.findViewById( R.id.live_room_tool_bar_more_btn_layout);
        bottomRightLayout.setOnClickListener(this);

        this.visibleViews.add( this.bottomInfoLayout);
        this.visibleViews.add(this.commentContainer);
        // extraLayout is optional and is only tracked when it has been assigned before this point.
        if(this.extraLayout!=null) {
            visibleViews.add(this.extraLayout);
        }

        this.visibleViews.add(this.likeButton);
        this.visibleViews.add( this.bottomLinearLayout);
        this.visibleViews.add(this.chatPanelLayout);
        this.visibleViews.add( this.bottomBarView);
        this.visibleViews.add(bottomBarLayout);
        this.visibleViews.add(bottomRightLayout);

        this.visibleViews.add(this.barrageView);
        this.visibleViews.add(this.muteImage);
        this.visibleViews.add(this.guestAvatarImage2);
        this.visibleViews.add(this.guestAvatarImage3);
        // The audience layout is only part of the visible set in VOD mode.
        if(isVodMode) {
            this.visibleViews.add(this.audienceLayout);
        }

        // This snapshot must be taken after the last visibleViews.add. It is visibleViews without
        // the mute image, the three gift animation layouts and the guess game layout. Views added
        // to visibleViews later do not appear here.
        this.filteredViews = new ArrayList<View>(this.visibleViews);
        this.filteredViews.remove(this.muteImage);
        this.filteredViews.remove(this.giftHolderFirst.animLayout);
        this.filteredViews.remove(this.giftHolderSecond.animLayout);
        this.filteredViews.remove(this.giftHolderThird.animLayout);
        this.filteredViews.remove(this.guessGameLayout);
        // hideableViews is a separate set from visibleViews. The two separators exist only in live
        // mode.
        this.hideableViews.add(this.giftHeaderLayout);
        this.hideableViews.add(this.bottomBarView);
        this.hideableViews.add(this.bottomInfoLayout);
        this.hideableViews.add(this.chatPanelLayout);
        this.hideableViews.add(this.guestAvatarImage2);
        this.hideableViews.add(this.guestAvatarImage3);
        if(!isVodMode) {
            View separatorViewOne = this.mView.findViewById(R.id.separator_one);
            View separatorViewTwo = this.mView.findViewById(R.id.separator_two);

            hideableViews.add(separatorViewOne);
            hideableViews.add(separatorViewTwo);
        }

        // The head, content and foot parts wrap views bound above. mView must be a FrameLayout, or
        // the cast fails.
        HeadUI headUI = new HeadUI((FrameLayout) this.mView, this.bottomBarView, this.headLayout, this.barrageLayoutLeft);
        ContentUI contentUI = new ContentUI(this.bottomFrame, this.barrageView, this.apngViewA, this.apngViewB);
        FootUI footUI = new FootUI((FrameLayout) this.mView);

        this.uiManager = new LiveVideoUIManager(headUI, contentUI, footUI);
        // A gift effect click in the foot UI goes to the same handler used by the barrage notices.
        uiManager.setFootClickListener(new FootUI.OnFootClickListener() {

            @Override
            public void onGiftSpecialEffectClick(long userId) {
                onFootUIGiftSpecialEffectClick(userId);
            }
        });

        // pkHelper is created only if it was not assigned earlier, so a value set before initViews
        // is kept. The PK button is wired only in live mode.
        if(!this.isVodMode) {
            if(this.pkHelper==null) {
                this.pkHelper = new LivePkHelper(getBaseActivity(), mView, null, false);
            }
            this.pkContainer = (FrameLayout) mView.findViewById(R.id.pkButtonFrame);
            this.pkText = (TextView) mView.findViewById(R.id.pkText);
            this.pkContainer.setOnClickListener(this);
        }

        this.coverImage1 = (AutoAttachRecyclingImageView) mView.findViewById(R.id.live_room_tool_bar_cover_image_1);
        this.coverImage2 = (AutoAttachRecyclingImageView) mView.findViewById(R.id.live_room_tool_bar_cover_image_2);

        // Both ranking panel animations run for 300 ms. The comment list becomes visible only when
        // the coming animation ends.
        this.comingAnimation.setDuration(300L);
        this.collapseAnimation.setDuration(300L);
        this.comingAnimation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                commentList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        this.closeButton = mView.findViewById( R.id.close_button);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liveActivity.finish();
            }
        });

        // roomInfo must be non-null here.
        if(this.roomInfo.rankValue == 1) {
            setFullscreenLayout(false);
        }
    }


}
