/*
 * Binds one newsfeed row. The constructor inflates the given layout, looks up the head, content,
 * like-region and footer views, records the footer views that draw without a hardware layer, and
 * then hands the root to the subclass's initChildViews. bind(event) stores the event in
 * currentEvent, which the listeners made in the constructor read at tap time. It then fills the
 * head, collapsible content, footer like and comment controls, action button and recommend label,
 * calls the subclass's bindContent, and sets the follow icon last. Each bind with like data
 * creates a NewsfeedViewBinder$LikeCountUpdater, registers it with LikeManager and triggers it
 * once; later like changes reach updateLikeView and bindLikeUsers through that updater on the UI
 * thread. The private bind and find helpers repeat steps that bind and the constructor perform
 * inline.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.gift.GiftMenuUtils;
import com.meltavex.mini.android.gift.listener.OnSendGiftSuccessListener;
import com.meltavex.mini.android.gift.model.GiftChampionInfo;
import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataUpdater;
import com.meltavex.mini.android.like.LikeExecutor;
import com.meltavex.mini.android.like.LikeListFragment;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnClickListener;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.like.LikeUser;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedContentRecommendFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHeadView;
import com.meltavex.mini.android.newsfeed.NewsfeedHeadView$OnHeaderClickListener;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedLikeItemView;
import com.meltavex.mini.android.newsfeed.NewsfeedMorePW;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.interaction.FeedSocialInteractionFragment;
import com.meltavex.mini.android.profile.ProfileSubFragment;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.topic.TopicCollectionFragment;
import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.ClearMovementMethod;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.CollapsibleTextView;
import com.meltavex.mini.android.view.CompoundDrawablesTextView;
import com.meltavex.mini.android.view.CompoundDrawablesTextView;
import com.meltavex.mini.android.view.CompoundDrawablesTextView;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.utils.json.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Subclasses supply initChildViews for their own views and bindContent for their own part of the
 * row; getContentText and bindRecommendSource may also be overridden.
 */
public abstract class NewsfeedViewBinder {
    /**
     * Two publisher ids; bind and bindHead compare against the same values written as literals,
     * and a publisher with either id is treated as having no publisher name.
     */
    private static long specialPublisherId = 600006117L;
    private static long altSpecialPublisherId = 600002551L;
    /**
     * Horizontal step between liker avatars: a 24dp avatar plus a 5dp gap, so at 3 px per dp it is
     * 72 + 15 = 87 px. Avatar n sits at n times this step from the left.
     */
    private static int likeItemSpacing;
    /**
     * Most liker avatars shown in one row, computed once in the static block below from the
     * portrait screen width.
     */
    private static int maxLikeUsers;
    private String TAG;
    /**
     * Created on the first getGiftSuccessListener call and reused afterwards, so it keeps the view
     * passed on that first call.
     */
    private OnSendGiftSuccessListener giftSuccessListener;
    /**
     * Rebuilt on each footer bind that has like data, with its source set from the kind of hosting
     * fragment.
     */
    public LikeOnTouchListener likeTouchListener;
    private TextView extraTextView;
    private boolean followClicked;
    /**
     * Cleared when the attention button is tapped, and set on the UI thread once the follow
     * request reports success.
     */
    protected boolean followSucceeded;
    private TextView extraInfoView;
    private View.OnClickListener extraClickListener;
    private ImageView iconView;
    private ImageView badgeView;
    private ImageView markView;
    private LinearLayout extraLayout;
    private long lastClickTime;
    private int contentWidth;
    private int contentHeight;
    private boolean isBound;
    /**
     * Set first thing in bind. Listeners created in the constructor and in the lookup helpers read
     * it when tapped, so they act on the event bound last and need bind to have run before any
     * tap.
     */
    protected NewsfeedEvent currentEvent;
    /**
     * Inflated from its ViewStub on the first row that needs a recommend label, and reused
     * afterwards.
     */
    protected CompoundDrawablesTextView recommendSourceView;
    private View dividerView;
    private NewsfeedHeadView$OnHeaderClickListener headerClickListener;
    /**
     * Inflated from its ViewStub on the first row of recommend type 3 or 4; the follow icon
     * forwards its taps here.
     */
    protected TextView attentionButton;
    private LikeOnClickListener likeClickListener;
    public int position;
    protected ImageController imageController = ImageController.getInstance();
    /**
     * When true, content text comes from the item's rich content, or is absent when the item has
     * none; getContentText is then not consulted.
     */
    private boolean useRichContent = false;
    /**
     * Views gathered by addRecycledView in insertion order, with duplicates kept; getRecycledViews
     * hands out this list itself.
     */
    private ArrayList<View> recycledViews = new ArrayList<>();
    /**
     * Read by bindWithoutLoginFollow to decide whether the follow view is shown.
     */
    private boolean fromNewsfeedWithoutLogin = false;
    protected BaseFragment fragment;
    /**
     * The fragment's activity, or VarComponent's fallback activity when no fragment is given; used
     * to start screens and dialogs.
     */
    public BaseActivity mRoot;
    /**
     * Fetched once from mRoot and shared by every long-click menu this binder creates.
     */
    private ClipboardManager clipboardManager;
    /**
     * Root of the inflated row layout, created without a parent view.
     */
    public ViewGroup rootView;
    protected NewsfeedImageHelper imageHelper;
    protected NewsfeedHeadView headView;
    SelectorImageView moreButton;
    /**
     * Set only when the content id resolves to a CollapsibleTextView; otherwise it stays null and
     * content binding is skipped.
     */
    public CollapsibleTextView contentTextView;
    /**
     * FrameLayout holding the liker avatars. bindLikeUsers treats child 0 as something other than
     * an avatar and places avatar i at child index i + 1.
     */
    protected FrameLayout likeRegion;
    private TextView likeMoreView;
    public RelativeLayout likeCell;
    private TextView likeCountView;
    private NewsfeedLikeItemView likeItemCountView;
    private LinearLayout giftContainer;
    private View footerContainer;
    public LinearLayout likerLayout;
    private LinearLayout likeButton;
    LottieAnimationView likeAnimView;
    /**
     * Its tag holds the last drawn like state, "1" or "0", so updateLikeView animates only when
     * the state changes.
     */
    TextView likeCountText;
    public TextView tryButton;
    public TextView commentButton;
    public TextView repostButton;
    /** The content, comment and repost views under the names the item and comment pages use. */
    public TextView contentText;
    public TextView commentCountText;
    public TextView hiddenText;
    public TextView mShareButton;
    /** Set to let the next double tap on the row pass without a like; cleared once read. */
    public boolean disableLikeOnce;
    private ImageView likerPsImage;
    private View bottomDivider;
    ImageView followIcon;

    // How many liker avatars fit into one row of the like region
    static {
        // Runs at class load and needs the application context. Only the drawable's intrinsic
        // width is used, as room reserved beside the avatars.
        Drawable drawable = RenrenApplication.getContext().getResources().getDrawable(2131232025);
        likeItemSpacing = Methods.dpToPx(24) + Methods.dpToPx(5);
        // Reserves 2×10dp, 2×15dp, three 12sp widths, 19dp and the drawable, then divides by the
        // step using integer division. At 3 px per dp and per sp on a 1080 px screen with a 60 px
        // drawable: 1080 − 60 − 90 − 108 − 57 − 60 = 705, and 705 / 87 = 8 avatars.
        maxLikeUsers = (Variables.screenWidthForPortrait - Methods.dpToPx(10) * 2 - Methods.dpToPx(15) * 2
                - Methods.spToPx(12) * 3 - Methods.dpToPx(19) - drawable.getIntrinsicWidth()) / likeItemSpacing;
    }

    /**
     * Uses plain content text, with useRichContent set to false.
     */
    public NewsfeedViewBinder(int layoutId, BaseFragment fragment) {
        this(layoutId, fragment, false);
    }

    public NewsfeedViewBinder(int layoutId, BaseFragment fragment, boolean useRichContent) {
        // Opens the social interaction screen on tab 0 for whichever event is bound at tap time;
        // the like cell below opens tab 1.
        View.OnClickListener commentListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedSocialInteractionFragment.startWithTab(mRoot, currentEvent.getId(), currentEvent.getItem(), 0);
            }
        };
        this.fragment = fragment;
        // mRoot must be set before the clipboard lookup that follows, which calls it.
        this.mRoot = fragment != null ? fragment.getBaseActivity() : VarComponent.getFallbackActivity();
        // "clipboard" is Context.CLIPBOARD_SERVICE; the cast to the older
        // android.text.ClipboardManager type works because the platform's clipboard class extends
        // it.
        this.clipboardManager = (ClipboardManager) this.mRoot.getSystemService("clipboard");
        // Inflated with the application context and no parent, so the layout's root gets no layout
        // params from a parent here.
        this.rootView = (ViewGroup) View.inflate(RenrenApplication.getContext(), layoutId, null);
        this.useRichContent = useRichContent;
        this.imageHelper = NewsfeedImageHelper.getInstance();
        View root = this.rootView;
        if (root != null) {
            this.headView = (NewsfeedHeadView) this.rootView.findViewById(2131300048);
            this.rootView.findViewById(2131300052);
            this.moreButton = (SelectorImageView) this.rootView.findViewById(2131298581);
        }
        if (root != null) {
            View view = root.findViewById(2131302176);
            // Both content fields stay null when the view is missing or is of another class.
            if (view instanceof CollapsibleTextView) {
                this.contentTextView = (CollapsibleTextView) view;
                this.contentText = this.contentTextView;
            }
        }
        if (root != null) {
            this.likeRegion = (FrameLayout) this.rootView.findViewById(2131299129);
            this.likeMoreView = (TextView) this.rootView.findViewById(2131299297);
            this.rootView.findViewById(2131299295);
            this.likeCell = (RelativeLayout) root.findViewById(2131299299);
            this.likeCountView = (TextView) this.rootView.findViewById(2131299300);
            this.likeItemCountView = (NewsfeedLikeItemView) this.rootView.findViewById(2131299298);
            if (this.likeCell != null) {
                this.likeCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FeedSocialInteractionFragment.startWithTab(mRoot, currentEvent.getId(), currentEvent.getItem(), 1);
                    }
                });
            }
        }
        // The gift container is hidden at construction, and nothing in this class shows it again.
        this.giftContainer = (LinearLayout) root.findViewById(2131299119);
        if (this.giftContainer != null) {
            this.giftContainer.setVisibility(View.GONE);
        }
        this.footerContainer = root.findViewById(2131297894);
        View footer = this.footerContainer;
        // Footer lookups run only when the layout has a footer. Inside it the comment button must
        // exist, because a listener is set on it straight away.
        if (footer != null) {
            footer.findViewById(2131298801);
            footer.findViewById(2131296301);
            footer.findViewById(2131299284);
            this.likerLayout = (LinearLayout) footer.findViewById(2131299285);
            this.likeButton = (LinearLayout) footer.findViewById(2131296760);
            this.likeAnimView = (LottieAnimationView) footer.findViewById(2131299288);
            this.likeCountText = (TextView) footer.findViewById(2131299272);
            this.tryButton = (TextView) footer.findViewById(2131297891);
            this.commentButton = (TextView) footer.findViewById(2131297887);
            this.commentButton.setOnClickListener(commentListener);
            this.repostButton = (TextView) footer.findViewById(2131297909);
            // The alias fields point at the same two widgets, so a change made through either name
            // applies to one view.
            this.commentCountText = this.commentButton;
            this.hiddenText = this.repostButton;
            this.mShareButton = this.repostButton;
            this.likerPsImage = (ImageView) footer.findViewById(2131301736);
            this.bottomDivider = footer.findViewById(2131302854);
            footer.findViewById(2131296757);
            this.followIcon = (ImageView) footer.findViewById(2131298089);
            // Registers the footer views that draw without a hardware layer. A null view is
            // dropped here on SDKs below 11, but throws from getLayerType on later SDKs.
            collectSoftwareLayerView(this.tryButton);
            collectSoftwareLayerView(this.likeCountText);
            collectSoftwareLayerView(this.commentButton);
            collectSoftwareLayerView(this.repostButton);
            collectSoftwareLayerView(this.bottomDivider);
        }
        // Called last, after every lookup. Because it runs inside this constructor, a subclass's
        // own field initializers have not run yet when it is called.
        initChildViews(root);
    }

    /**
     * Chooses the text source, then either hides the view for empty text or shows it with link
     * handling, a copy menu on long press, and a clickable span that opens the item; bind runs
     * these steps inline.
     */
    private void bindContentText(final NewsfeedEvent event) {
        if (this.contentTextView == null) {
            return;
        }
        SpannableStringBuilder builder;
        if (this.useRichContent) {
            if (event.getItem().hasRichContent()) {
                builder = event.getItem().getRichContent();
            } else {
                builder = null;
            }
        } else {
            builder = getContentText(event);
        }
        // TextUtils.isEmpty treats null as empty, so a rich-content row without rich content is
        // hidden here.
        if (!TextUtils.isEmpty(builder)) {
            this.contentTextView.setVisibility(View.VISIBLE);
            // Expanded rows get ClearMovementMethod and collapsed rows get
            // CustomLinkMovementMethod.
            if (event.mIsExpanded) {
                this.contentTextView.setMovementMethod(ClearMovementMethod.getInstance());
            } else {
                this.contentTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
            }
            this.contentTextView.setOnLongClickListener(createLongClickListener(builder.toString()));
            this.contentTextView.setClickableSpan(new TextViewClickableSpan(NewsfeedUtils.getColor(2131100373),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Records click source 4 before the event's refresh listener runs, the
                            // same value the row click in bind records.
                            currentEvent.getItem().setClickSource(4);
                            event.getRefreshListener().onClick(view);
                        }
                    }));
            // Original posts of these six types pass 8 as the third setCollapsibleText argument;
            // everything else passes 5. Example: type 502 with original id 0 gets 8, while type
            // 502 with original id 42, or type 103, gets 5.
            if (event.getItem() != null && (event.getItem().getType() == 4002 || event.getItem().getType() == 502
                    || event.getItem().getType() == 2008 || event.getItem().getType() == 9002
                    || event.getItem().getType() == 1620 || event.getItem().getType() == 2060)
                    && event.getItem().getOriginalId() == 0L) {
                this.contentTextView.setCollapsibleText(builder, event.getItem().getId(), 8);
                return;
            }
            this.contentTextView.setCollapsibleText(builder, event.getItem().getId(), 5);
            return;
        }
        this.contentTextView.setVisibility(View.GONE);
    }

    private static void checkFeedType(NewsfeedEvent event) {
        event.getItem();
        event.getItem();
        if (!NewsfeedEvent.isRecommended(event.getItem())) {
            event.isSupportedType();
        }
    }

    /**
     * Expanded rows only show the footer and bottom divider and then return, so like and comment
     * bindings from an earlier bind stay in place.
     */
    private void bindFooter(NewsfeedEvent event) {
        if (event.mIsExpanded) {
            this.footerContainer.setVisibility(View.VISIBLE);
            this.bottomDivider.setVisibility(View.VISIBLE);
            return;
        }
        this.bottomDivider.setVisibility(View.GONE);
        // The event type drives the 9008 and comment-count checks, while the item type drives the
        // 1113 check.
        int type = event.getType();
        boolean canComment = event.canComment();
        LikeData likeData = event.getItem().getLikeData();
        int hasLike;
        // A like counts as present only when there is like data whose target id is non-empty.
        if (likeData != null && !TextUtils.isEmpty(likeData.getTargetId())) {
            hasLike = 1;
        } else {
            hasLike = 0;
        }
        // Type 9008 hides the like animation, count and image and drops the like. updateLikeView
        // makes the animation and count visible again when a later bind reports a count above
        // zero.
        if (type == 9008) {
            this.likeAnimView.setVisibility(View.GONE);
            this.likeCountText.setVisibility(View.GONE);
            this.likerPsImage.setVisibility(View.GONE);
            hasLike = 0;
        }
        // The footer is visible (0 is View.VISIBLE) when the row can be commented or has a like,
        // and GONE (8) otherwise; for example, a type 9008 row without comments hides it.
        int showFooter = !canComment && hasLike == 0 ? 0 : 1;
        this.footerContainer.setVisibility(showFooter != 0 ? 0 : 8);
        // Recommended rows of item type 1113 lose the footer and get the same padding on all four
        // sides of the content. Other rows get that padding on the left, top and right, with zero
        // at the bottom.
        if (event.getItem().getRecommendType() != 0 && event.getItem().getType() == 1113) {
            if (this.footerContainer != null) {
                this.footerContainer.setVisibility(View.GONE);
            }
            if (this.contentTextView != null) {
                this.contentTextView.setPadding((int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                        (int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                        (int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                        (int) RenrenApplication.getContext().getResources().getDimension(2131165539));
            }
        } else if (this.contentTextView != null) {
            this.contentTextView.setPadding((int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                    (int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                    (int) RenrenApplication.getContext().getResources().getDimension(2131165539), 0);
        }
        if (hasLike != 0) {
            // A fresh updater is made per bind. It is itself the LikeData handed to the listeners
            // and, later, to bindLikeUsers.
            LikeData updater = new NewsfeedViewBinder$LikeCountUpdater(this, likeData, this.mRoot);
            // Registered with LikeManager before the first state push below.
            LikeManager.getInstance().register(updater);
            this.likeTouchListener = new LikeOnTouchListener(updater, 7);
            this.likeClickListener = new LikeOnClickListener(updater, 7);
            if (this.fragment instanceof NewsfeedContentFragment) {
                if (NewsfeedEvent.isRecommended(event.getItem()) || event.getItem().getRecommendType() == 6) {
                    this.likeTouchListener.setSource("recommend_feed");
                    this.likeTouchListener.setSource(String.valueOf(event.getItem().getRecommendSource()));
                } else {
                    this.likeTouchListener.setSource("common_feed");
                }
            } else if (this.fragment instanceof ProfileSubFragment) {
                this.likeTouchListener.setSource("profile_feed");
            } else if (this.fragment instanceof TopicCollectionFragment) {
                this.likeTouchListener.setSource("topic_page");
            }
            // The status > 0 test is implied by status == 100. When that holds with video status
            // 0, the like button's touch listener is cleared and a tap only shows a toast.
            if (event.getItem().status > 0 && event.getItem().status == 100 && event.getItem().videoStatus == 0) {
                this.likeButton.setOnTouchListener(null);
                this.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Methods.showToast("视频审核未通过", false);
                    }
                });
            } else {
                this.likeButton.setOnClickListener(this.likeClickListener);
            }
            // Pushes the current state through setLiked2, which posts a redraw of the button and
            // count without animation, plus a rebuild of the likers.
            updater.setLiked2(updater.isLiked());
        } else {
            // Without a like, the liker layout and the like cell are hidden.
            this.likerLayout.setVisibility(View.GONE);
            Methods.setViewVisible(this.likeCell, false);
        }
        if (canComment) {
            this.commentButton.setVisibility(View.VISIBLE);
            // Counts above zero are shown through formatCountW; zero counts and type 9008 rows
            // show a single space instead.
            if (type != 9008 && event.getItem().getCommentCount() > 0) {
                this.commentButton.setText(String.valueOf(Methods.formatCountW(event.getItem().getCommentCount())));
            } else {
                this.commentButton.setText(" ");
            }
        } else {
            this.commentButton.setVisibility(View.GONE);
        }
        // The repost button is hidden on every non-expanded footer bind.
        this.repostButton.setVisibility(View.GONE);
    }

    /**
     * Maps the event type to a fixed share label by type group. The last group applies only when
     * the original id is non-zero, and any other type gives null. Example: 2036 returns the second
     * group's label, and 4002 with original id 0 returns null.
     */
    private static String getShareLabel(NewsfeedEvent event) {
        int type = event.getType();
        if (type == 102 || type == 2003 || type == 2032 || type == 9004 || type == 2056) {
            return "分享日志";
        }
        if (type == 103 || type == 2004 || type == 2036 || type == 9005 || type == 2058) {
            return "分享照片";
        }
        if (type == 104 || type == 2009 || type == 2035 || type == 9003 || type == 2057) {
            return "分享相册";
        }
        if (type == 107 || type == 4005 || type == 2005 || type == 9007) {
            return "分享链接";
        }
        if (type == 126) {
            return "分享BB";
        }
        if (type == 110 || type == 2006 || type == 9006 || type == 2055) {
            return "分享视频";
        }
        if (type == 150 || type == 157) {
            return "分享名片";
        }
        if (type == 117) {
            return "分享直播";
        }
        if ((type == 4002 || type == 502 || type == 2008 || type == 9002 || type == 1620 || type == 2060)
                && event.getItem().getOriginalId() != 0L) {
            return "分享状态";
        }
        return null;
    }

    /**
     * Shows the item's recommend title when it has one, otherwise the given label. With withArrow,
     * a right drawable is set and a tap on it runs the item's action listener.
     */
    private void showRecommendLabel(final NewsfeedEvent event, String label, boolean withArrow) {
        if (this.recommendSourceView == null) {
            return;
        }
        String recommendTitle = event.getItem().getRecommendTitle();
        this.recommendSourceView.setText(!TextUtils.isEmpty(recommendTitle) ? recommendTitle : label);
        // Passing 0 as the right drawable removes any arrow left from an earlier bind.
        this.recommendSourceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, withArrow ? 2131232924 : 0, 0);
        if (withArrow) {
            this.recommendSourceView.setDrawableClickListener(new CompoundDrawablesTextView.DrawableClickListener() {
                @Override
                public final void onDrawableClick(CompoundDrawablesTextView.DrawableClickListener.DrawablePosition position) {
                    // Only a tap on the RIGHT drawable is handled; other positions are ignored.
                    switch (position) {
                        case RIGHT:
                            NewsfeedEvent.createItemActionListener(event.getItem()).onClick(recommendSourceView);
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * Edits the action map in place and relies on LinkedHashMap insertion order. For a liked item
     * with no unlike entry, [A, shield, delete, cancel] becomes [A, cancel, unlike] after the
     * removals and insert, then [A, cancel, unlike, shield, delete], and moving cancel gives [A,
     * unlike, shield, delete, cancel]. For an unliked item any unlike entry is dropped.
     */
    private void reorderActions(LinkedHashMap<String, View.OnClickListener> map, final LikeData data) {
        if (data != null && data.isLiked()) {
            if (!map.containsKey(NewsfeedEvent.ACTION_UNLIKE)) {
                // Shield and delete are taken out so they can be put back after the unlike entry.
                View.OnClickListener shieldListener = map.remove(NewsfeedEvent.ACTION_SHIELD);
                View.OnClickListener deleteListener = map.remove(NewsfeedEvent.ACTION_DELETE);
                map.put(NewsfeedEvent.ACTION_UNLIKE, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel key is the hash of the owner id string followed by the target
                        // id; for example, owner 12 and target "abc" hash "12abc".
                        int hashCode = (String.valueOf(data.getOwnerId()) + data.getTargetId()).hashCode();
                        // Cancels any pending executor work under that key, then sends the unlike
                        // request and removes the like from the local like data.
                        LikeExecutor.SINGLETON.cancel(hashCode, false);
                        new StringBuilder("remove ").append(hashCode).append(", gid:").append(data.getTargetId())
                                .append(", ownerId:").append(data.getOwnerId());
                        ServiceProvider.unlike(data.getTargetId(), data.getOwnerId(), null, null, false);
                        LikeDataUpdater.removeLike(data);
                    }
                });
                if (shieldListener != null) {
                    map.put(NewsfeedEvent.ACTION_SHIELD, shieldListener);
                }
                if (deleteListener != null) {
                    map.put(NewsfeedEvent.ACTION_DELETE, deleteListener);
                }
            }
        } else if (map.containsKey(NewsfeedEvent.ACTION_UNLIKE)) {
            map.remove(NewsfeedEvent.ACTION_UNLIKE);
        }
        // Removing cancel and putting it back moves it to the last position, since re-inserting is
        // what changes LinkedHashMap order.
        if (map.containsKey(NewsfeedEvent.ACTION_CANCEL)) {
            View.OnClickListener cancelListener = map.get(NewsfeedEvent.ACTION_CANCEL);
            map.remove(NewsfeedEvent.ACTION_CANCEL);
            map.put(NewsfeedEvent.ACTION_CANCEL, cancelListener);
        }
    }

    /**
     * immediate chooses a jump over an animation: setLiked2 passes true and setEnabled passes
     * false.
     */
    void updateLikeView(boolean immediate, boolean liked, int count) {
        if (this.likeCountText != null) {
            if (liked) {
                // The tag starts unset, so the first call draws either state. Later calls with the
                // same state skip the animation and color and only refresh the count.
                if (!"1".equals(this.likeCountText.getTag())) {
                    if (immediate) {
                        // Liked: jump to the middle frame, or play the first half of the animation
                        // from 0 to 0.5.
                        this.likeAnimView.setProgress(0.5F);
                    } else {
                        this.likeAnimView.setMinAndMaxProgress(0.0F, 0.5F);
                        this.likeAnimView.playAnimation();
                    }
                    this.likeCountText.setTag("1");
                    this.likeCountText.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100113));
                }
            } else if (!"0".equals(this.likeCountText.getTag())) {
                // Unliked: jump to the start frame, or play from 0.3 to the end.
                if (immediate) {
                    this.likeAnimView.setProgress(0.0F);
                } else {
                    this.likeAnimView.setMinAndMaxProgress(0.3F, 1.0F);
                    this.likeAnimView.playAnimation();
                }
                this.likeCountText.setTag("0");
                this.likeCountText.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100132));
            }
            // A positive count is shown through formatCountK and makes the animation and count
            // visible. Zero or less sets a single space and leaves visibility as it was.
            // likeAnimView is assumed present whenever likeCountText is.
            if (count > 0) {
                this.likeCountText.setText(Methods.formatCountK(count));
                this.likeAnimView.setVisibility(View.VISIBLE);
                this.likeCountText.setVisibility(View.VISIBLE);
                return;
            }
            this.likeCountText.setText(" ");
        }
    }

    /**
     * Applies only when the bound item has like data with a target id. Rows whose recommend type
     * is neither 3 nor 4 hide the liker layout and follow icon. For type 3 or 4 with NO_WATCH, the
     * follow icon shows the not-followed image in place of the liker layout. Any other status
     * leaves the views as they are.
     */
    private void bindFollowIcon() {
        if (this.currentEvent != null && this.currentEvent.getItem() != null
                && this.currentEvent.getItem().getLikeData() != null
                && !TextUtils.isEmpty(this.currentEvent.getItem().getLikeData().getTargetId())) {
            NewsfeedItem item = this.currentEvent.getItem();
            if (item.getRecommendType() != 3 && item.getRecommendType() != 4) {
                Methods.setViewVisible(this.likerLayout, false);
                Methods.setViewVisible(this.followIcon, false);
                return;
            }
            if (this.currentEvent.mRelationStatus == RelationStatus.NO_WATCH) {
                this.followIcon.setImageResource(2131231500);
                Methods.setViewVisible(this.followIcon, true);
                Methods.setViewVisible(this.likerLayout, false);
                this.followIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Relies on attentionButton having been inflated by head binding, which
                        // happens for recommend types 3 and 4.
                        attentionButton.performClick();
                    }
                });
            }
        }
    }

    /**
     * Repeats the constructor's lookups on another view, with three differences: head views and
     * most like views are searched in rootView rather than in the given view, the comment button
     * gets no listener, and initChildViews runs again. Each call also adds the footer views to
     * recycledViews again.
     */
    private void findViews(View view) {
        if (view != null) {
            this.headView = (NewsfeedHeadView) this.rootView.findViewById(2131300048);
            this.rootView.findViewById(2131300052);
            this.moreButton = (SelectorImageView) this.rootView.findViewById(2131298581);
        }
        if (view != null) {
            View contentView = view.findViewById(2131302176);
            if (contentView instanceof CollapsibleTextView) {
                this.contentTextView = (CollapsibleTextView) contentView;
                this.contentText = this.contentTextView;
            }
        }
        if (view != null) {
            this.likeRegion = (FrameLayout) this.rootView.findViewById(2131299129);
            this.likeMoreView = (TextView) this.rootView.findViewById(2131299297);
            this.rootView.findViewById(2131299295);
            this.likeCell = (RelativeLayout) view.findViewById(2131299299);
            this.likeCountView = (TextView) this.rootView.findViewById(2131299300);
            this.likeItemCountView = (NewsfeedLikeItemView) this.rootView.findViewById(2131299298);
            if (this.likeCell != null) {
                this.likeCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FeedSocialInteractionFragment.startWithTab(mRoot, currentEvent.getId(), currentEvent.getItem(), 1);
                    }
                });
            }
        }
        // view must be non-null from here on; only the earlier blocks check it.
        this.giftContainer = (LinearLayout) view.findViewById(2131299119);
        if (this.giftContainer != null) {
            this.giftContainer.setVisibility(View.GONE);
        }
        this.footerContainer = view.findViewById(2131297894);
        View footer = this.footerContainer;
        if (footer != null) {
            footer.findViewById(2131298801);
            footer.findViewById(2131296301);
            footer.findViewById(2131299284);
            this.likerLayout = (LinearLayout) footer.findViewById(2131299285);
            this.likeButton = (LinearLayout) footer.findViewById(2131296760);
            this.likeAnimView = (LottieAnimationView) footer.findViewById(2131299288);
            this.likeCountText = (TextView) footer.findViewById(2131299272);
            this.tryButton = (TextView) footer.findViewById(2131297891);
            this.commentButton = (TextView) footer.findViewById(2131297887);
            this.repostButton = (TextView) footer.findViewById(2131297909);
            this.commentCountText = this.commentButton;
            this.hiddenText = this.repostButton;
            this.mShareButton = this.repostButton;
            this.likerPsImage = (ImageView) footer.findViewById(2131301736);
            this.bottomDivider = footer.findViewById(2131302854);
            footer.findViewById(2131296757);
            this.followIcon = (ImageView) footer.findViewById(2131298089);
            collectSoftwareLayerView(this.tryButton);
            collectSoftwareLayerView(this.likeCountText);
            collectSoftwareLayerView(this.commentButton);
            collectSoftwareLayerView(this.repostButton);
            collectSoftwareLayerView(this.bottomDivider);
        }
        initChildViews(view);
    }

    /**
     * view is only null-checked; the lookups themselves search rootView.
     */
    private void findHeadViews(View view) {
        if (view == null) {
            return;
        }
        this.headView = (NewsfeedHeadView) this.rootView.findViewById(2131300048);
        this.rootView.findViewById(2131300052);
        this.moreButton = (SelectorImageView) this.rootView.findViewById(2131298581);
    }

    private void findContentView(View view) {
        if (view == null) {
            return;
        }
        View contentView = view.findViewById(2131302176);
        if (contentView instanceof CollapsibleTextView) {
            this.contentTextView = (CollapsibleTextView) contentView;
            this.contentText = this.contentTextView;
        }
    }

    /**
     * Like views other than the like cell are searched in rootView. The like cell comes from view
     * and gets a fresh tap listener that opens tab 1.
     */
    private void findLikeViews(View view) {
        if (view == null) {
            return;
        }
        this.likeRegion = (FrameLayout) this.rootView.findViewById(2131299129);
        this.likeMoreView = (TextView) this.rootView.findViewById(2131299297);
        this.rootView.findViewById(2131299295);
        this.likeCell = (RelativeLayout) view.findViewById(2131299299);
        this.likeCountView = (TextView) this.rootView.findViewById(2131299300);
        this.likeItemCountView = (NewsfeedLikeItemView) this.rootView.findViewById(2131299298);
        if (this.likeCell != null) {
            this.likeCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedSocialInteractionFragment.startWithTab(mRoot, currentEvent.getId(), currentEvent.getItem(), 1);
                }
            });
        }
    }

    private static void releaseView(View view) {
    }

    /**
     * Same footer lookups as the constructor, without the comment button's listener. Every call
     * appends these views to recycledViews again, because addRecycledView keeps duplicates.
     */
    private void findFooterViews(View view) {
        if (view == null) {
            return;
        }
        view.findViewById(2131298801);
        view.findViewById(2131296301);
        view.findViewById(2131299284);
        this.likerLayout = (LinearLayout) view.findViewById(2131299285);
        this.likeButton = (LinearLayout) view.findViewById(2131296760);
        this.likeAnimView = (LottieAnimationView) view.findViewById(2131299288);
        this.likeCountText = (TextView) view.findViewById(2131299272);
        this.tryButton = (TextView) view.findViewById(2131297891);
        this.commentButton = (TextView) view.findViewById(2131297887);
        this.repostButton = (TextView) view.findViewById(2131297909);
        this.commentCountText = this.commentButton;
        this.hiddenText = this.repostButton;
        this.mShareButton = this.repostButton;
        this.likerPsImage = (ImageView) view.findViewById(2131301736);
        this.bottomDivider = view.findViewById(2131302854);
        view.findViewById(2131296757);
        this.followIcon = (ImageView) view.findViewById(2131298089);
        collectSoftwareLayerView(this.tryButton);
        collectSoftwareLayerView(this.likeCountText);
        collectSoftwareLayerView(this.commentButton);
        collectSoftwareLayerView(this.repostButton);
        collectSoftwareLayerView(this.bottomDivider);
    }

    // Collects views that are drawn without a hardware layer
    private void collectSoftwareLayerView(View view) {
        // Before SDK 11 every view passed in is collected; from 11 on only views whose layer type
        // is 1 are collected. A null view is dropped on old SDKs but throws here on newer ones.
        if (!Methods.isSdkAtLeast(11) || view.getLayerType() == 1) {
            addRecycledView(view);
        }
    }

    /**
     * Returns null for a null view or text. The width budget is width × lines minus 14 text sizes,
     * each size truncated to int first: width 300, 2 lines and size 20.7 give 600 − (40 + 240) =
     * 320 px.
     */
    private static CharSequence ellipsizeText(CharSequence charSequence, TextView textView, int lines, int width) {
        if (textView != null && charSequence != null) {
            Paint paint = textView.getPaint();
            int available = width * lines - ((int) paint.getTextSize() * 2 + (int) paint.getTextSize() * 12);
            return TextUtils.ellipsize(charSequence, textView.getPaint(), available, TextUtils.TruncateAt.END);
        }
        return null;
    }

    /**
     * Returns null for the signed-in user's own id and for hint types other than 0, 7 and -1. Each
     * of those three types selects its own string resource.
     */
    private static String getLikeHint(int hintType, long userId) {
        if (userId == Variables.user_id) {
            return null;
        }
        int resId;
        if (hintType == 0) {
            resId = 2131756732;
        } else if (hintType == 7) {
            resId = 2131756736;
        } else if (hintType != -1) {
            return null;
        } else {
            resId = 2131756733;
        }
        return NewsfeedUtils.getString(resId);
    }

    /**
     * Wraps the like data in an updater tied to this row and mRoot; nothing here registers it with
     * LikeManager.
     */
    private NewsfeedViewBinder$LikeCountUpdater createLikeUpdater(LikeData likeData) {
        return new NewsfeedViewBinder$LikeCountUpdater(this, likeData, this.mRoot);
    }

    /**
     * The listener is built once and cached, so the view it animates on is the one given on the
     * first call, even when later calls pass another view.
     */
    private OnSendGiftSuccessListener getGiftSuccessListener(final View view) {
        if (this.giftSuccessListener == null) {
            this.giftSuccessListener = new OnSendGiftSuccessListener() {
                @Override
                public final void onSendGiftFinished() {
                }

                @Override
                public final void onSendGiftSuccess(LiveGift liveGift, JsonObject jsonObject) {
                    // Values read from the response are cast from long to int. The champion list
                    // updated is that of the item bound at the moment the response arrives.
                    int totalPrice = (int) jsonObject.getLongValue("giftTotalPrice");
                    int maxGiftCount = (int) jsonObject.getLongValue("maxGiftCount");
                    String giftName = jsonObject.getString("maxGiftName");
                    String giftPicUrl = jsonObject.getString("giftPicUrl");
                    GiftMenuUtils.getInstance().enqueueGift(liveGift, view);
                    List<GiftChampionInfo> champions = currentEvent.getItem().getGiftChampions();
                    // The gift becomes the only champion when the list is empty or its total is at
                    // least the current first champion's. A tie goes to the new gift: 500 against
                    // 500 replaces it, while 499 does not.
                    if (champions.size() == 0 || (champions.size() != 0 && totalPrice >= champions.get(0).tokensTotal)) {
                        GiftChampionInfo info = GiftChampionInfo.fromLiveGift(liveGift);
                        info.giftTotalCount = maxGiftCount;
                        info.giftName = giftName;
                        info.tokensTotal = totalPrice;
                        info.giftPicUrl = giftPicUrl;
                        champions.clear();
                        champions.add(info);
                    }
                }
            };
        }
        return this.giftSuccessListener;
    }

    /**
     * Builds a 24×28dp avatar placed index × likeItemSpacing from the left; for example, index 3
     * sits 87dp in.
     */
    private View createLikeItemView(int index) {
        NewsfeedLikeItemView newsfeedLikeItemView = new NewsfeedLikeItemView(this.mRoot);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Methods.dpToPx(24), Methods.dpToPx(28));
        layoutParams.gravity = 51;
        layoutParams.leftMargin = likeItemSpacing * index;
        newsfeedLikeItemView.setLayoutParams(layoutParams);
        return newsfeedLikeItemView;
    }

    private static String getGiftHint(NewsfeedItem item) {
        int type = item.getType();
        if (type == 502 || type == 701 || type == 709 || type == 9002 || type == 1011) {
            int hintType = item.getGiftHintType();
            if (item.getUserId() != Variables.user_id) {
                int resId;
                if (hintType == 0) {
                    resId = 2131756732;
                } else if (hintType == 7) {
                    resId = 2131756736;
                } else {
                    if (hintType != -1) {
                        return null;
                    }
                    resId = 2131756733;
                }
                NewsfeedUtils.getString(resId);
            }
        }
        return null;
    }

    /**
     * Fills the head with avatar and name data, header taps, the attention button for recommend
     * types 3 and 4, and the more button; bind runs the same steps inline when headView is
     * present.
     */
    private void bindHead(final NewsfeedEvent event) {
        final NewsfeedItem item = event.getItem();
        LinkedHashMap<String, View.OnClickListener> map = event.getActionMap();
        long publisherId = item.getPublisherId();
        // 1 marks either special publisher. Such a publisher, or an empty publisher name, leaves
        // hasPublisherName at 0.
        int isSpecialPublisher = publisherId != 600006117L && item.getPublisherId() != 600002551L ? 0 : 1;
        int hasPublisherName = TextUtils.isEmpty(item.getPublisherName()) || isSpecialPublisher != 0 ? 0 : 1;
        if (item.getRecommendType() != 4 && hasPublisherName == 0 && event.getItem().getType() != 501
                && event.getItem().getType() != 708) {
            int type = event.getType();
            if (type != 102 && type != 2003 && type != 2032 && type != 9004 && type != 2056 && type != 103
                    && type != 2004 && type != 2036 && type != 9005 && type != 2058 && type != 104 && type != 2009
                    && type != 2035 && type != 9003 && type != 2057 && type != 107 && type != 4005 && type != 2005
                    && type != 9007 && type != 126 && type != 110 && type != 2006 && type != 9006 && type != 2055
                    && type != 150 && type != 157 && type != 117
                    && (type == 4002 || type == 502 || type == 2008 || type == 9002 || type == 1620 || type == 2060)) {
                long originalId = event.getItem().getOriginalId();
                int originalSign = originalId < 0L ? -1 : originalId == 0L ? 0 : 1;
            }
        }
        if (map != null) {
            map.size();
        }
        // The time text comes from the event's time span, turned into a string.
        this.headView.setData(item.getHeadUrl(), item.getHeadFrameUrl(), item.isHasVideo(),
                !TextUtils.isEmpty(item.getLinkTag()), item.getUserName(), !TextUtils.isEmpty(item.getVipIconUrl()),
                item.getVipIconUrl(), item.badge, event.getTimeSpan().toString(), item.getHeadSubtitle(), item.coverUrl);
        this.headerClickListener = new NewsfeedHeadView$OnHeaderClickListener() {
            @Override
            public final void onBadgeClick() {
                // A badge tap opens the VIP dialog with a from-type of 6 in its bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("live_vip_from_type_key", 6);
                LiveVipService.showVipDialog(mRoot, true, null, bundle);
            }

            @Override
            public final void onNameLongClick() {
                // A long press on the name opens the copy menu with the user name; a tap on the
                // head defers to createHeadClickListener.
                createLongClickListener(item.getUserName()).onLongClick(headView);
            }

            @Override
            public final void onHeadClick() {
                createHeadClickListener(item).onClick(headView);
            }
        };
        this.headView.setOnHeaderClickListener(this.headerClickListener);
        final NewsfeedItem attentionItem = event.getItem();
        // Rows that are not recommend type 3 or 4 hide an attention button that is already
        // inflated, and never inflate one.
        if (attentionItem.getRecommendType() != 3 && attentionItem.getRecommendType() != 4) {
            if (this.attentionButton != null) {
                this.attentionButton.setVisibility(View.GONE);
            }
        } else {
            if (this.attentionButton == null) {
                this.attentionButton = (TextView) ((ViewStub) this.rootView.findViewById(2131298091)).inflate();
            }
            // The button is kept GONE even while its relation text is updated; the follow icon
            // reaches it through performClick.
            this.attentionButton.setVisibility(View.GONE);
            RelationUtils.setRelationText(this.attentionButton, event.mRelationStatus);
            this.attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followSucceeded = false;
                    // Only a NO_WATCH relation sends a follow request; in any other state a tap
                    // just resets followSucceeded.
                    if (event.mRelationStatus != RelationStatus.NO_WATCH) {
                        return;
                    }
                    IRelationCallback callback = new IRelationCallback() {
                        @Override
                        public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                            // On success, the new status is stored on the event at once, and the
                            // views are updated on the UI thread through the fallback activity.
                            if (success) {
                                event.mRelationStatus = relationStatus;
                                VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        followSucceeded = true;
                                        // A visible follow icon switches to the followed image,
                                        // and one second later it and the liker layout are hidden.
                                        if (followIcon.getVisibility() == View.VISIBLE) {
                                            followIcon.setImageResource(2131231512);
                                            rootView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Methods.setViewVisible(followIcon, false);
                                                    Methods.setViewVisible(likerLayout, false);
                                                }
                                            }, 1000L);
                                        }
                                        rootView.invalidate();
                                        RelationUtils.setRelationText(attentionButton, event.mRelationStatus);
                                    }
                                });
                            }
                        }
                    };
                    // Recommend type 3 uses a fixed source tag, and other types use the recommend
                    // source as a string, so 17 becomes "17". Recommend type 4 with item type 1113
                    // overrides both with the live source tag.
                    String source = attentionItem.getRecommendType() == 3 ? "3G_ANDROID_FEED_STAR"
                            : String.valueOf(attentionItem.getRecommendSource());
                    String followSource = event.getItem().getRecommendType() == 4 && event.getItem().getType() == 1113
                            ? "3G_ANDROID_LIVEABINDFEED" : source;
                    RelationUtils.requestFollow(VarComponent.getFallbackActivity(), attentionItem.getUserId(), false,
                            callback, followSource);
                }
            });
        }
        // Recommended rows of item type 1113 hide the more button and drop its listener.
        if (event.getItem().getRecommendType() != 0 && event.getItem().getType() == 1113) {
            this.moreButton.setVisibility(View.GONE);
            this.moreButton.setOnClickListener(null);
            return;
        }
        this.moreButton.setVisibility(View.VISIBLE);
        // headerClickListener was assigned just above, so the more button always gets its listener
        // here.
        if (this.headerClickListener != null) {
            this.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpLog.create("At").setType("Ac").submit();
                    // Each tap logs the action and opens the more popup with a new updater for the
                    // item's like data; that updater is not registered with LikeManager here.
                    new NewsfeedMorePW(mRoot, event, NewsfeedMorePW.MODE_MINE,
                            new NewsfeedViewBinder$LikeCountUpdater(NewsfeedViewBinder.this, item.getLikeData(), mRoot),
                            Variables.screenWidthForPortrait, -2).showAtLocation(moreButton, 80, 0, 0);
                }
            });
        }
    }

    /**
     * Standalone form of the attention-button steps in bindHead and bind, with the same follow
     * flow.
     */
    private void bindAttentionButton(final NewsfeedEvent event) {
        final NewsfeedItem item = event.getItem();
        if (item.getRecommendType() != 3 && item.getRecommendType() != 4) {
            if (this.attentionButton != null) {
                this.attentionButton.setVisibility(View.GONE);
            }
            return;
        }
        if (this.attentionButton == null) {
            this.attentionButton = (TextView) ((ViewStub) this.rootView.findViewById(2131298091)).inflate();
        }
        this.attentionButton.setVisibility(View.GONE);
        RelationUtils.setRelationText(this.attentionButton, event.mRelationStatus);
        this.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followSucceeded = false;
                if (event.mRelationStatus != RelationStatus.NO_WATCH) {
                    return;
                }
                IRelationCallback callback = new IRelationCallback() {
                    @Override
                    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                        if (success) {
                            event.mRelationStatus = relationStatus;
                            VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    followSucceeded = true;
                                    if (followIcon.getVisibility() == View.VISIBLE) {
                                        followIcon.setImageResource(2131231512);
                                        rootView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Methods.setViewVisible(followIcon, false);
                                                Methods.setViewVisible(likerLayout, false);
                                            }
                                        }, 1000L);
                                    }
                                    rootView.invalidate();
                                    RelationUtils.setRelationText(attentionButton, event.mRelationStatus);
                                }
                            });
                        }
                    }
                };
                // Same source choice as in bindHead: a fixed tag for recommend type 3, the
                // recommend source string otherwise, and the live tag for recommend type 4 with
                // item type 1113.
                String source = item.getRecommendType() == 3 ? "3G_ANDROID_FEED_STAR" : String.valueOf(item.getRecommendSource());
                String followSource = event.getItem().getRecommendType() == 4 && event.getItem().getType() == 1113
                        ? "3G_ANDROID_LIVEABINDFEED" : source;
                RelationUtils.requestFollow(VarComponent.getFallbackActivity(), item.getUserId(), false, callback,
                        followSource);
            }
        });
    }

    /** Binds the row's action button (tryButton) when the row's layout has one. */
    protected final void bindActionButton(final NewsfeedEvent event) {
        if (this.tryButton != null) {
            bindTryButton(event);
        }
    }

    /**
     * Ignored feed types, judged by item type and owner, hide the button. All other rows show it
     * and get a fresh click listener.
     */
    protected final void bindTryButton(final NewsfeedEvent event) {
        if (NewsfeedUtils.isIgnoredFeedType(event.getItem().getType(), event.getItem().getUserId())) {
            this.tryButton.setVisibility(View.GONE);
            return;
        }
        this.tryButton.setVisibility(View.VISIBLE);
        this.tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpLog.create("Av").setType("Aa").submit();
                // Any type except 1411 records click source 5 for the signed-in user's own item
                // and 1 otherwise, then runs the refresh listener. Type 1411 calls
                // launchAutoShowGift for the item's video and owner.
                if (event.getItem().getType() != 1411) {
                    if (event.getItem().getUserId() == Variables.user_id) {
                        event.getItem().setClickSource(5);
                    } else {
                        event.getItem().setClickSource(1);
                    }
                    event.getRefreshListener().onClick(view);
                    return;
                }
                ShortVideoPlayTerminalFragment.launchAutoShowGift(mRoot, event.getItem().getVideoId(), event.getItem().getUserId(), 0, true);
            }
        });
    }

    /**
     * textView must be non-null, because it is used before the null check below. Sets end
     * ellipsizing and the line count, then the text cut to the same budget as ellipsizeText; a
     * null text sets null.
     */
    public final void setEllipsizedText(TextView textView, CharSequence charSequence, int lines, int width, int unused) {
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLines(lines);
        CharSequence ellipsized;
        if (textView != null && charSequence != null) {
            Paint paint = textView.getPaint();
            int available = width * lines - ((int) paint.getTextSize() * 2 + (int) paint.getTextSize() * 12);
            ellipsized = TextUtils.ellipsize(charSequence, textView.getPaint(), available, TextUtils.TruncateAt.END);
        } else {
            ellipsized = null;
        }
        textView.setText(ellipsized);
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions.
     */
    public final ArrayList<View> getRecycledViews() {
        return this.recycledViews;
    }

    /**
     * Called at the end of the constructor and by findViews; in the constructor it runs before the
     * subclass's field initializers.
     */
    protected abstract void initChildViews(View view);

    /**
     * Null views are ignored, and the same view can be added more than once.
     */
    public final void addRecycledView(View view) {
        if (view != null) {
            this.recycledViews.add(view);
        }
    }

    /**
     * Does nothing when the host is that user's ProfileSubFragment; otherwise opens the user's
     * profile with the given name.
     */
    public final View.OnClickListener createUserClickListener(final long userId, final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment instanceof ProfileSubFragment && ((ProfileSubFragment) fragment).getUserId() == userId) {
                    return;
                }
                UserFragment2.startProfileWithName(mRoot, userId, name);
            }
        };
    }

    /**
     * Keeps the like region in step with the like data. The region is hidden when there is no
     * target id or no users; otherwise it shows either the single-user cell or a row of avatars
     * plus a count label.
     */
    protected void bindLikeUsers(final LikeData likeData) {
        if (this.likeRegion == null) {
            return;
        }
        if (likeData != null && !TextUtils.isEmpty(likeData.getTargetId())) {
            List<LikeUser> userList = likeData.getUserList();
            int likeCount = likeData.getLikeCount();
            // A null or empty user list hides both the region and the cell.
            boolean hasUsers = userList != null && userList.size() > 0;
            if (!hasUsers) {
                Methods.setViewVisible(this.likeRegion, false);
                Methods.setViewVisible(this.likeCell, false);
                return;
            }
            LikeUser likeUser = userList.get(0);
            // A non-null first user takes this single-user path: the region shows the cell with the
            // avatar count view filled (a tap opens the likers), and the "more" label is hidden.
            if (likeUser != null) {
                Methods.setViewVisible(this.likeCell, true);
                Methods.setViewVisible(this.likeRegion, true);
                Methods.setViewVisible(this.likeMoreView, false);
                String userLikeCount = Methods.formatCountK(likeUser.likeCount);
                this.likeItemCountView.setData(likeUser.headUrl, userLikeCount, false, 0);
                this.likeCountView.setText(Methods.formatCountK(likeCount));
                return;
            }
            // The avatar row shows at most maxLikeUsers entries: with 12 users and a limit of 8,
            // shownCount is 8.
            int shownCount;
            if (userList.size() < maxLikeUsers) {
                shownCount = userList.size();
            } else {
                shownCount = maxLikeUsers;
            }
            // Avatars live at child indexes 1 to shownCount. Missing ones are added by a loop that
            // starts at childCount − 1, so each new view's margin matches its slot: with one child
            // and shownCount 3, i runs 0 to 2 and the views land at indexes 1 to 3 with margins of
            // 0, one step and two steps. When enough children already exist, those past shownCount
            // are hidden instead.
            int childCount = this.likeRegion.getChildCount();
            int firstHidden = shownCount + 1;
            if (childCount < firstHidden) {
                for (int i = childCount - 1; i < shownCount; i++) {
                    FrameLayout frameLayout = this.likeRegion;
                    NewsfeedLikeItemView newsfeedLikeItemView = new NewsfeedLikeItemView(this.mRoot);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Methods.dpToPx(24), Methods.dpToPx(28));
                    layoutParams.gravity = 51;
                    layoutParams.leftMargin = likeItemSpacing * i;
                    newsfeedLikeItemView.setLayoutParams(layoutParams);
                    frameLayout.addView(newsfeedLikeItemView);
                    new StringBuilder("add like view, i is ").append(i);
                }
            } else {
                // Hides children from index shownCount + 1 onward, left over from a longer earlier
                // list.
                for (; firstHidden < childCount; firstHidden++) {
                    Methods.setViewVisible(this.likeRegion.getChildAt(firstHidden), false);
                }
            }
            // Children that are not NewsfeedLikeItemView are skipped. Each avatar gets its user's
            // picture, formatted count, and a tap that opens that user's profile.
            for (int i = 0; i < shownCount; i++) {
                View childAt = this.likeRegion.getChildAt(i + 1);
                if (childAt instanceof NewsfeedLikeItemView) {
                    NewsfeedLikeItemView itemView = (NewsfeedLikeItemView) childAt;
                    Methods.setViewVisible(itemView, true);
                    LikeUser user = userList.get(i);
                    String formatCountK = Methods.formatCountK(user.likeCount);
                    itemView.setOnClickListener(createUserClickListener(user.uid, user.name));
                    itemView.setData(user.headUrl, formatCountK, false, i);
                } else {
                    new StringBuilder("likeRegion.getChildAt()  at postion ").append(i)
                            .append(" is not  newsfeedLikeItemViewHolder");
                }
            }
            // The more label appears when the total like count exceeds maxLikeUsers, placed right
            // after the last avatar: 8 avatars and 20 likes put it 8 steps in, showing
            // formatCountK(20). Its parent must be a FrameLayout for the params cast to hold.
            if (likeCount > maxLikeUsers) {
                ((FrameLayout.LayoutParams) this.likeMoreView.getLayoutParams()).leftMargin = likeItemSpacing * shownCount;
                this.likeMoreView.setVisibility(View.VISIBLE);
                this.likeMoreView.setText(Methods.formatCountK(likeCount));
                this.likeMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LikeListFragment.start(mRoot, likeData.getTargetId());
                    }
                });
            } else {
                this.likeMoreView.setVisibility(View.GONE);
            }
            Methods.setViewVisible(this.likeRegion, true);
            // A tap on the region itself opens the like list for the target.
            this.likeRegion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LikeListFragment.start(mRoot, likeData.getTargetId());
                }
            });
            return;
        }
        Methods.setViewVisible(this.likeRegion, false);
        Methods.setViewVisible(this.likeCell, false);
    }

    /**
     * Each call makes a new LongClickMenuListener that shares this binder's clipboard manager.
     */
    public final View.OnLongClickListener createLongClickListener(String text) {
        return new LongClickMenuListener(this.mRoot, text, this.clipboardManager);
    }

    /**
     * Called by bind after the common parts and the recommend label, and before the follow icon is
     * set.
     */
    protected abstract void bindContent(NewsfeedEvent event);

    /**
     * Default text source when useRichContent is false; subclasses may replace it.
     */
    protected SpannableStringBuilder getContentText(NewsfeedEvent event) {
        return event.getItem().getPlainContent();
    }

    /**
     * Taps do nothing when the host already shows that user's profile (UserFragment2 or
     * ProfileSubFragment), or when the item's user id is 0.
     */
    protected final View.OnClickListener createHeadClickListener(final NewsfeedItem item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment instanceof UserFragment2 && ((UserFragment2) fragment).getUid() == item.getUserId()) {
                    return;
                }
                if (fragment instanceof ProfileSubFragment && ((ProfileSubFragment) fragment).getUserId() == item.getUserId()) {
                    return;
                }
                if (item.getUserId() != 0L) {
                    if (NewsfeedEvent.isRecommended(item)) {
                        OpLog.create("Hc").setType("HOMERECOM").submit();
                    }
                    JsonObject statJson;
                    // The host is matched by simple class name. A fragment named
                    // PoiNewDetailListFragment gets click stat 6 with no feed fields; any other
                    // host, or no host, gets stat 1 plus feedid and stype.
                    if (fragment != null && "PoiNewDetailListFragment".equals(fragment.getClass().getSimpleName())) {
                        statJson = NewsfeedUtils.buildClickStat(6);
                    } else {
                        statJson = NewsfeedUtils.buildClickStat(1);
                        statJson.put("feedid", item.getId());
                        statJson.put("stype", item.getType());
                    }
                    UserFragment2.startProfile(mRoot, item.getUserId(), item.getUserName(), null, statJson);
                }
            }
        };
    }

    /**
     * Must be called before bindWithoutLoginFollow for the flag to take effect.
     */
    public final void setFromNewsfeedWithoutLoginFragment(boolean fromNewsfeedWithoutLogin) {
        this.fromNewsfeedWithoutLogin = fromNewsfeedWithoutLogin;
    }

    /**
     * Order matters here. currentEvent is stored first so that every listener made here and in the
     * constructor sees this event; bindContent follows the common parts, and the follow icon is
     * set last.
     */
    public final void bind(final NewsfeedEvent event) {
        this.currentEvent = event;
        // A tap on the row records click source 4 and hands off to the event's refresh listener.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event.getItem().setClickSource(4);
                event.getRefreshListener().onClick(view);
            }
        });
        // The head steps run only when the layout has a head view, and so does the
        // attention-button inflation that the follow icon relies on.
        if (this.headView != null) {
            final NewsfeedItem item = event.getItem();
            LinkedHashMap<String, View.OnClickListener> map = event.getActionMap();
            int isSpecialPublisher = item.getPublisherId() != 600006117L && item.getPublisherId() != 600002551L ? 0 : 1;
            int hasPublisherName = !TextUtils.isEmpty(item.getPublisherName()) && isSpecialPublisher == 0 ? 1 : 0;
            if (item.getRecommendType() != 4 && hasPublisherName == 0 && event.getItem().getType() != 501
                    && event.getItem().getType() != 708) {
                int type = event.getType();
                if (type != 102 && type != 2003 && type != 2032 && type != 9004 && type != 2056 && type != 103
                        && type != 2004 && type != 2036 && type != 9005 && type != 2058 && type != 104 && type != 2009
                        && type != 2035 && type != 9003 && type != 2057 && type != 107 && type != 4005 && type != 2005
                        && type != 9007 && type != 126 && type != 110 && type != 2006 && type != 9006 && type != 2055
                        && type != 150 && type != 157 && type != 117
                        && (type == 4002 || type == 502 || type == 2008 || type == 9002 || type == 1620 || type == 2060)) {
                    long originalId = event.getItem().getOriginalId();
                    int originalSign = originalId < 0L ? -1 : originalId == 0L ? 0 : 1;
                }
            }
            if (map != null) {
                map.size();
            }
            this.headView.setData(item.getHeadUrl(), item.getHeadFrameUrl(), item.isHasVideo(),
                    !TextUtils.isEmpty(item.getLinkTag()), item.getUserName(), !TextUtils.isEmpty(item.getVipIconUrl()),
                    item.getVipIconUrl(), item.badge, event.getTimeSpan().toString(), item.getHeadSubtitle(), item.coverUrl);
            this.headerClickListener = new NewsfeedHeadView$OnHeaderClickListener() {
                @Override
                public final void onBadgeClick() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("live_vip_from_type_key", 6);
                    LiveVipService.showVipDialog(mRoot, true, null, bundle);
                }

                @Override
                public final void onNameLongClick() {
                    createLongClickListener(item.getUserName()).onLongClick(headView);
                }

                @Override
                public final void onHeadClick() {
                    createHeadClickListener(item).onClick(headView);
                }
            };
            this.headView.setOnHeaderClickListener(this.headerClickListener);
            final NewsfeedItem attentionItem = event.getItem();
            if (attentionItem.getRecommendType() != 3 && attentionItem.getRecommendType() != 4) {
                if (this.attentionButton != null) {
                    this.attentionButton.setVisibility(View.GONE);
                }
            } else {
                if (this.attentionButton == null) {
                    this.attentionButton = (TextView) ((ViewStub) this.rootView.findViewById(2131298091)).inflate();
                }
                this.attentionButton.setVisibility(View.GONE);
                RelationUtils.setRelationText(this.attentionButton, event.mRelationStatus);
                this.attentionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        followSucceeded = false;
                        if (event.mRelationStatus != RelationStatus.NO_WATCH) {
                            return;
                        }
                        IRelationCallback callback = new IRelationCallback() {
                            @Override
                            public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                                if (success) {
                                    event.mRelationStatus = relationStatus;
                                    VarComponent.getFallbackActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            followSucceeded = true;
                                            if (followIcon.getVisibility() == View.VISIBLE) {
                                                followIcon.setImageResource(2131231512);
                                                rootView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Methods.setViewVisible(followIcon, false);
                                                        Methods.setViewVisible(likerLayout, false);
                                                    }
                                                }, 1000L);
                                            }
                                            rootView.invalidate();
                                            RelationUtils.setRelationText(attentionButton, event.mRelationStatus);
                                        }
                                    });
                                }
                            }
                        };
                        String source = attentionItem.getRecommendType() == 3 ? "3G_ANDROID_FEED_STAR"
                                : String.valueOf(attentionItem.getRecommendSource());
                        String followSource = event.getItem().getRecommendType() == 4 && event.getItem().getType() == 1113
                                ? "3G_ANDROID_LIVEABINDFEED" : source;
                        RelationUtils.requestFollow(VarComponent.getFallbackActivity(), attentionItem.getUserId(), false,
                                callback, followSource);
                    }
                });
            }
            // Same more-button rule as bindHead: hidden for recommended rows of item type 1113,
            // otherwise shown with a popup listener.
            if (event.getItem().getRecommendType() != 0 && event.getItem().getType() == 1113) {
                this.moreButton.setVisibility(View.GONE);
                this.moreButton.setOnClickListener(null);
            } else {
                this.moreButton.setVisibility(View.VISIBLE);
                if (this.headerClickListener != null) {
                    this.moreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OpLog.create("At").setType("Ac").submit();
                            new NewsfeedMorePW(mRoot, event, NewsfeedMorePW.MODE_MINE,
                                    new NewsfeedViewBinder$LikeCountUpdater(NewsfeedViewBinder.this, item.getLikeData(), mRoot),
                                    Variables.screenWidthForPortrait, -2).showAtLocation(moreButton, 80, 0, 0);
                        }
                    });
                }
            }
        }
        // Same content steps as bindContentText.
        if (this.contentTextView != null && this.contentTextView != null) {
            SpannableStringBuilder plainContent;
            if (this.useRichContent) {
                if (event.getItem().hasRichContent()) {
                    plainContent = event.getItem().getRichContent();
                } else {
                    plainContent = null;
                }
            } else {
                plainContent = getContentText(event);
            }
            if (TextUtils.isEmpty(plainContent)) {
                this.contentTextView.setVisibility(View.GONE);
            } else {
                this.contentTextView.setVisibility(View.VISIBLE);
                if (event.mIsExpanded) {
                    this.contentTextView.setMovementMethod(ClearMovementMethod.getInstance());
                } else {
                    this.contentTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                }
                this.contentTextView.setOnLongClickListener(createLongClickListener(plainContent.toString()));
                this.contentTextView.setClickableSpan(new TextViewClickableSpan(NewsfeedUtils.getColor(2131100373),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                currentEvent.getItem().setClickSource(4);
                                event.getRefreshListener().onClick(view);
                            }
                        }));
                if (event.getItem() != null && (event.getItem().getType() == 4002 || event.getItem().getType() == 502
                        || event.getItem().getType() == 2008 || event.getItem().getType() == 9002
                        || event.getItem().getType() == 1620 || event.getItem().getType() == 2060)
                        && event.getItem().getOriginalId() == 0L) {
                    this.contentTextView.setCollapsibleText(plainContent, event.getItem().getId(), 8);
                } else {
                    this.contentTextView.setCollapsibleText(plainContent, event.getItem().getId(), 5);
                }
            }
        }
        // Same footer steps as bindFooter, skipped when the layout has no footer.
        if (this.footerContainer != null) {
            if (event.mIsExpanded) {
                this.footerContainer.setVisibility(View.VISIBLE);
                this.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                this.bottomDivider.setVisibility(View.GONE);
                int type = event.getType();
                boolean canComment = event.canComment();
                LikeData likeData = event.getItem().getLikeData();
                int hasLike;
                if (likeData != null && !TextUtils.isEmpty(likeData.getTargetId())) {
                    hasLike = 1;
                } else {
                    hasLike = 0;
                }
                if (type == 9008) {
                    this.likeAnimView.setVisibility(View.GONE);
                    this.likeCountText.setVisibility(View.GONE);
                    this.likerPsImage.setVisibility(View.GONE);
                    hasLike = 0;
                }
                int showFooter = !canComment && hasLike == 0 ? 0 : 1;
                this.footerContainer.setVisibility(showFooter != 0 ? 0 : 8);
                if (event.getItem().getRecommendType() != 0 && event.getItem().getType() == 1113) {
                    if (this.footerContainer != null) {
                        this.footerContainer.setVisibility(View.GONE);
                    }
                    if (this.contentTextView != null) {
                        this.contentTextView.setPadding((int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                                (int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                                (int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                                (int) RenrenApplication.getContext().getResources().getDimension(2131165539));
                    }
                } else if (this.contentTextView != null) {
                    this.contentTextView.setPadding((int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                            (int) RenrenApplication.getContext().getResources().getDimension(2131165539),
                            (int) RenrenApplication.getContext().getResources().getDimension(2131165539), 0);
                }
                if (hasLike != 0) {
                    // Registration happens on every bind that has like data.
                    LikeData updater = new NewsfeedViewBinder$LikeCountUpdater(this, likeData, this.mRoot);
                    LikeManager.getInstance().register(updater);
                    this.likeTouchListener = new LikeOnTouchListener(updater, 7);
                    this.likeClickListener = new LikeOnClickListener(updater, 7);
                    if (this.fragment instanceof NewsfeedContentFragment) {
                        if (NewsfeedEvent.isRecommended(event.getItem()) || event.getItem().getRecommendType() == 6) {
                            this.likeTouchListener.setSource("recommend_feed");
                            this.likeTouchListener.setSource(String.valueOf(event.getItem().getRecommendSource()));
                        } else {
                            this.likeTouchListener.setSource("common_feed");
                        }
                    } else if (this.fragment instanceof ProfileSubFragment) {
                        this.likeTouchListener.setSource("profile_feed");
                    } else if (this.fragment instanceof TopicCollectionFragment) {
                        this.likeTouchListener.setSource("topic_page");
                    }
                    // Same video-status rule as bindFooter: status 100 with video status 0 turns a
                    // tap into a toast.
                    if (event.getItem().status > 0 && event.getItem().status == 100 && event.getItem().videoStatus == 0) {
                        this.likeButton.setOnTouchListener(null);
                        this.likeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Methods.showToast("视频审核未通过", false);
                            }
                        });
                    } else {
                        this.likeButton.setOnClickListener(this.likeClickListener);
                    }
                    // Triggers the first redraw of this row's like state without animation.
                    updater.setLiked2(updater.isLiked());
                } else {
                    this.likerLayout.setVisibility(View.GONE);
                    Methods.setViewVisible(this.likeCell, false);
                }
                if (canComment) {
                    this.commentButton.setVisibility(View.VISIBLE);
                    if (type != 9008 && event.getItem().getCommentCount() > 0) {
                        this.commentButton.setText(String.valueOf(Methods.formatCountW(event.getItem().getCommentCount())));
                    } else {
                        this.commentButton.setText(" ");
                    }
                } else {
                    this.commentButton.setVisibility(View.GONE);
                }
                this.repostButton.setVisibility(View.GONE);
            }
        }
        // Same as bindActionButton.
        if (this.tryButton != null) {
            bindTryButton(event);
        }
        // The recommend label is bound first, then the subclass content.
        bindRecommendSource(event);
        bindContent(event);
        // Same checks as bindFollowIcon, except that any relation other than NO_WATCH hides the
        // follow icon.
        if (this.currentEvent != null && this.currentEvent.getItem() != null
                && this.currentEvent.getItem().getLikeData() != null
                && !TextUtils.isEmpty(this.currentEvent.getItem().getLikeData().getTargetId())) {
            NewsfeedItem item = this.currentEvent.getItem();
            if (item.getRecommendType() != 3 && item.getRecommendType() != 4) {
                Methods.setViewVisible(this.likerLayout, false);
                Methods.setViewVisible(this.followIcon, false);
                // Returning here ends bind, since nothing follows the follow-icon step.
                return;
            }
            if (this.currentEvent.mRelationStatus == RelationStatus.NO_WATCH) {
                this.followIcon.setImageResource(2131231500);
                Methods.setViewVisible(this.followIcon, true);
                Methods.setViewVisible(this.likerLayout, false);
                this.followIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attentionButton.performClick();
                    }
                });
            } else {
                Methods.setViewVisible(this.followIcon, false);
            }
        }
    }

    /**
     * Shows a label for recommend types 1, 2, 3, 4 and 6, with a tappable arrow for 3, 4 and 6;
     * type 4 picks its label by whether the item type is 1113. Other non-zero types inflate the
     * view and then hide it. Type 0, or a NewsfeedContentRecommendFragment host, hides any view
     * already inflated.
     */
    protected void bindRecommendSource(NewsfeedEvent event) {
        int recommendType = event.getItem().getRecommendType();
        if (recommendType != 0 && !(this.fragment instanceof NewsfeedContentRecommendFragment)) {
            if (this.recommendSourceView == null) {
                // The stub is inflated once, and later binds reuse the inflated view.
                this.recommendSourceView = (CompoundDrawablesTextView) ((ViewStub) this.rootView.findViewById(2131300505)).inflate();
            }
            this.recommendSourceView.setVisibility(View.VISIBLE);
            if (recommendType == 1) {
                showRecommendLabel(event, "关注内容", false);
                return;
            }
            if (recommendType == 2) {
                showRecommendLabel(event, "推荐", false);
                return;
            }
            if (recommendType == 3) {
                showRecommendLabel(event, "原创红人推荐", true);
                return;
            }
            if (recommendType == 4) {
                showRecommendLabel(event, event.getItem().getType() == 1113 ? "实时视频直播推荐" : "热门推荐", true);
                return;
            }
            if (recommendType == 6) {
                showRecommendLabel(event, "过往的今天", true);
                return;
            }
            this.recommendSourceView.setVisibility(View.GONE);
            return;
        }
        if (this.recommendSourceView != null) {
            this.recommendSourceView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the follow view only for rows from the without-login feed, looking it up again on
     * every call. With the flag set but no such view, nothing changes.
     */
    public final void bindWithoutLoginFollow(final NewsfeedEvent event) {
        new StringBuilder("isComeFromWithoutLogin:").append(this.fromNewsfeedWithoutLogin);
        TextView followView = (TextView) this.rootView.findViewById(2131298111);
        if (this.fromNewsfeedWithoutLogin) {
            if (followView != null) {
                followView.setVisibility(View.VISIBLE);
                followView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Only ACTION_DOWN (0) is handled, and returning true for it claims the
                        // gesture; all other actions return false.
                        if (motionEvent.getAction() != 0) {
                            return false;
                        }
                        OpLog.create("Zh").setType("Ca").submit();
                        NewsfeedItem item = event.getItem();
                        new StringBuilder("focusTargetId=").append(item.getUserId());
                        try {
                            JSONArray array = new JSONArray();
                            JSONObject object = new JSONObject();
                            // Saves a one-element JSON array such as [{"focusTargetId":12345}]
                            // through SettingManager. A JSONException is printed, and the down
                            // event is still consumed.
                            object.put("focusTargetId", item.getUserId());
                            array.put(object);
                            SettingManager.getInstance().saveFocusTargets(array.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                return;
            }
        } else if (followView != null) {
            followView.setVisibility(View.GONE);
        }
    }
}
