/*
 * Drives the header of a profile page built on an already inflated root view: the constructor
 * binds fixed views and inflates optional ViewStub sections, chosen by pageType and by which stubs
 * are present. setProfile stores the model, fires the batched guard requests and calls
 * refreshVisibility, which decides what the viewer may see and posts the avatar, stats and profile
 * renderers to the application handler. Network callbacks post their view updates to that handler
 * as numbered Runnable classes that read the package-private fields directly. Fields such as
 * profileModel, guardUrls and wardNames are the state that callbacks write and those renderers
 * read.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatImageViewActivity;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.livesubscribe.LiveSubscribeUtils;
import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.MarqueeTextView;
import com.meltavex.mini.net.INetResponse;

public class ProfileHeaderLayout {
    /**
     * View ids of the four guard avatar slots; inflateGuardSection fills guardAvatars in this
     * order, and the guard redraw never uses more than four.
     */
    private int[] guardAvatarIds = {R.id.user_page_guard_1, R.id.user_page_guard_2, R.id.user_page_guard_3,
            R.id.user_page_guard_4};
    Context mContext;
    /**
     * Set by the caller: 1 adds the minifeed section, 2 adds the live subscribe section and shows
     * the extra section, and the photo grid click opens different pages for 1 and 2.
     */
    int pageType;
    private View rootView;
    long userId;
    /**
     * Null until setProfile; refreshVisibility, getRegionText and some click handlers check it,
     * while the posted renderers assume it is set.
     */
    ProfileModel profileModel;
    /**
     * True when the profile uid equals Variables.user_id; written by setProfile and setUserId, so
     * it is still false while initViews runs from the constructor.
     */
    boolean isSelf = false;
    /**
     * Reused across renders; parseJson overwrites it only when introJson is non-empty.
     */
    SignatureInfo signatureInfo = new SignatureInfo();
    private LinearLayout leftEntryLayout;
    private LinearLayout rightEntryLayout;
    private View.OnClickListener mOnClickListener;
    View statsSection;
    TextView visitorCountText;
    TextView viewCountText;
    View friendsSection;
    View photoGridSection;
    private LinearLayout liveEntryLayout;
    private View liveSection;
    private TextView liveStatusText;
    private TextView liveActionText;
    private View extraSection;
    TextView accountIdText;
    TextView regionText;
    View regionIcon;
    TextView signatureText;
    LinearLayout idRow;
    private RelationStatus relationStatus;
    /**
     * Set through setRestricted; it hides another user's content in refreshVisibility and turns an
     * avatar tap into a toast.
     */
    boolean isRestricted = false;
    private Animation liveBlinkAnimation;
    TextView infoText;
    TextView statText;
    RoundedImageView avatarImage;
    AutoAttachRecyclingImageView iconImage;
    private LinearLayout minifeedLayout;
    private View minifeedSection;
    /**
     * Passed to BaseActivity.cropPhoto from the avatar dialog; a finished crop starts the head
     * upload.
     */
    PhotoManager$CropListener avatarCropListener = new ProfileHeaderLayout$14(this);
    TextView liveNoticeText;
    TextView liveTimeText;
    View liveInfoSection;
    View liveSubscribeSection;
    MarqueeTextView liveTitleText;
    /**
     * Written by the guard url response and read by the guard redraw; an empty string means no
     * guards, and null before the first response also counts as empty for TextUtils.isEmpty.
     */
    String guardUrls;
    /**
     * The comma-split pieces of guardUrls, replaced only when a non-empty list arrives.
     */
    String[] guardUrlArray;
    /**
     * Ward names joined into one display string, written by the ward-name response; empty or null
     * hides the list button.
     */
    String wardNames;
    /**
     * Receives the head url fetched after a successful upload and applies it to the profile and
     * the avatar.
     */
    INetResponse headUrlCallback = new ProfileHeaderLayout$15(this);
    RoundedImageView[] guardAvatars;
    TextView guardNamesText;
    View guardDivider;
    LinearLayout guardListButton;
    /**
     * Default load options sized to a 25 dp square, created once in inflateGuardSection.
     */
    LoadOptions guardImageOptions;
    LinearLayout guardContainer;
    LinearLayout guardianButton;
    private String pendingText;
    private int pendingCount;
    private LinearLayout footerLayout;
    private String text;
    private TextView titleTextView;
    private TextView subtitleTextView;

    /**
     * initViews must run first because it binds the views that later steps use, such as the extra
     * section that inflateStatsSection may show. Each optional section is inflated only if its
     * stub is still in the root view; otherwise its fields stay null, which setContentVisibility
     * and setLiveState tolerate.
     */
    public ProfileHeaderLayout(int pageType, View rootView, Context context, View.OnClickListener onClickListener) {
        this.pageType = pageType;
        this.rootView = rootView;
        this.mContext = context;
        this.mOnClickListener = onClickListener;
        initViews();
        ViewStub statsStub = (ViewStub) this.rootView.findViewById(R.id.user_stats_stub);
        if (statsStub != null) {
            inflateStatsSection();
        }
        ViewStub photoStub = (ViewStub) this.rootView.findViewById(R.id.user_photo_grid_stub);
        if (photoStub != null) {
            inflatePhotoSection();
        }
        ViewStub liveStub = (ViewStub) this.rootView.findViewById(R.id.user_live_stub);
        if (liveStub != null) {
            inflateLiveSection();
        }
        if (this.pageType == 1) {
            ViewStub minifeedStub = (ViewStub) this.rootView.findViewById(R.id.user_minifeed_stub);
            if (minifeedStub != null) {
                inflateMinifeedSection();
            }
        }
        // This stub is inflated without a null check, so a pageType 2 root view must contain
        // user_live_subscribe_stub.
        if (this.pageType == 2) {
            inflateLiveSubscribe();
        }
    }

    /**
     * Binds the header views that every root view is expected to have and attaches the listeners.
     * Because isSelf is still false when the constructor calls this, the info listeners are
     * attached to the signature, region and id texts of every header.
     */
    private void initViews() {
        this.accountIdText = (TextView) this.rootView.findViewById(R.id.user_page_account_id_text);
        this.regionText = (TextView) this.rootView.findViewById(R.id.user_page_region_text);
        this.regionIcon = this.rootView.findViewById(R.id.user_page_location_icon);
        this.idRow = (LinearLayout) this.rootView.findViewById(R.id.user_page_renren_id_row);
        this.signatureText = (TextView) this.rootView.findViewById(R.id.user_page_signature_text);
        this.infoText = (TextView) this.rootView.findViewById(R.id.user_page_info_text);
        this.rootView.findViewById(R.id.user_page_info_icon);
        this.rootView.findViewById(R.id.user_page_gender_icon);
        this.avatarImage = (RoundedImageView) this.rootView.findViewById(R.id.user_page_avatar_img);
        this.iconImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.user_page_level_icon);
        this.statText = (TextView) this.rootView.findViewById(R.id.user_page_stat_text);
        this.extraSection = this.rootView.findViewById(R.id.user_extra_layout);
        this.leftEntryLayout = (LinearLayout) this.rootView.findViewById(R.id.user_page_vlabel_layout);
        this.rightEntryLayout = (LinearLayout) this.rootView.findViewById(R.id.user_page_register_record_layout);
        int screenWidthForPortrait = Variables.screenWidthForPortrait;
        Methods.dpToPx(60);
        this.rightEntryLayout.setOnClickListener(this.mOnClickListener);
        this.leftEntryLayout.setOnClickListener(this.mOnClickListener);
        // A tap on the self header goes through showAvatarActions, which chooses between the edit
        // dialog, a restriction toast and the full-size image viewer.
        this.rootView.findViewById(R.id.user_page_self_header).setOnClickListener(new ProfileHeaderLayout$2(this));
        if (!this.isSelf) {
            this.signatureText.setOnClickListener(createInfoClickListener());
            this.regionText.setOnClickListener(createInfoClickListener());
            this.accountIdText.setOnClickListener(createInfoClickListener());
        }
        this.accountIdText.setOnLongClickListener(new ProfileHeaderLayout$1(this));
    }

    private void bindClickListeners() {
        this.rightEntryLayout.setOnClickListener(this.mOnClickListener);
        this.leftEntryLayout.setOnClickListener(this.mOnClickListener);
        this.rootView.findViewById(R.id.user_page_self_header).setOnClickListener(new ProfileHeaderLayout$2(this));
        if (!this.isSelf) {
            this.signatureText.setOnClickListener(createInfoClickListener());
            this.regionText.setOnClickListener(createInfoClickListener());
            this.accountIdText.setOnClickListener(createInfoClickListener());
        }
    }

    /**
     * Checks run in order: the own profile gets the edit dialog even when restricted; another
     * user's restricted profile shows a toast; otherwise, once a profile is loaded, the image
     * viewer opens with largeUrl and headUrl. Before a profile is loaded, a tap on another user's
     * header does nothing.
     */
    static void showAvatarActions(ProfileHeaderLayout layout) {
        if (layout.isSelf) {
            String[] items = {"修改头像", "取消"};
            new RenrenConceptDialog$Builder(layout.mContext).setItems(items, new ProfileHeaderLayout$12(layout)).create()
                    .show();
            return;
        }
        if (layout.isRestricted) {
            Methods.showToast(R.string.announcement_text, false);
            return;
        }
        if (layout.profileModel != null) {
            ChatImageViewActivity.startFromProfile(layout.profileModel.largeUrl, true, false, (Activity) layout.mContext,
                    layout.profileModel.headUrl, layout.profileModel.largeUrl, true);
        }
    }

    /**
     * Takes the same decisions as showAvatarActions, as an instance method.
     */
    private void handleAvatarClick() {
        if (this.isSelf) {
            String[] items = {"修改头像", "取消"};
            new RenrenConceptDialog$Builder(this.mContext).setItems(items, new ProfileHeaderLayout$12(this)).create().show();
            return;
        }
        if (this.isRestricted) {
            Methods.showToast(R.string.announcement_text, false);
            return;
        }
        if (this.profileModel != null) {
            ChatImageViewActivity.startFromProfile(this.profileModel.largeUrl, true, false, (Activity) this.mContext,
                    this.profileModel.headUrl, this.profileModel.largeUrl, true);
        }
    }

    /**
     * index must be below both four and guardUrlArray's length, and guardAvatars must already be
     * bound; the redraw loop in ProfileHeaderLayout$20 meets both by calling inflateGuardSection
     * first and bounding i by both limits.
     */
    static void loadGuardImageOf(ProfileHeaderLayout layout, int index) {
        layout.guardAvatars[index].loadImage(layout.guardUrlArray[index], layout.guardImageOptions,
                new ProfileHeaderLayout$21(layout));
    }

    /**
     * Reveals the subscribe section and its info row, hides the notice text and formats dayTime
     * and minutes into the time text through LiveSubscribeUtils. An empty title keeps whatever
     * title was shown before. Does nothing while liveSubscribeSection is null, which holds unless
     * inflateLiveSubscribe ran.
     */
    static void showLiveSubscribe(ProfileHeaderLayout layout, String title, int dayTime, int minutes) {
        if (layout.liveSubscribeSection != null) {
            if (layout.liveSubscribeSection.getVisibility() == View.GONE) {
                layout.liveSubscribeSection.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(title)) {
                layout.liveTitleText.setText(title);
            }
            if (layout.liveNoticeText.getVisibility() == View.VISIBLE) {
                layout.liveNoticeText.setVisibility(View.GONE);
            }
            if (layout.liveInfoSection.getVisibility() == View.GONE) {
                layout.liveInfoSection.setVisibility(View.VISIBLE);
            }
            LiveSubscribeUtils.setScheduleTime(layout.liveTimeText, dayTime, minutes, 14);
        }
    }

    /**
     * Forwards to refreshAvatar with true, so the own profile's Variables.head_url is updated as
     * well.
     */
    static void refreshAvatarOf(ProfileHeaderLayout layout, boolean updateHead) {
        layout.refreshAvatar(true);
    }

    /**
     * Called by both guard responses; the handler runs posted tasks in order, so the redraw posted
     * by the second response runs after both fields have been written.
     */
    static void postGuardSectionUpdate(ProfileHeaderLayout layout) {
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$20(layout));
    }

    /**
     * Binds the fields that showLiveSubscribe and ProfileHeaderLayout$22$1 read; only the
     * constructor calls it, and only for pageType 2.
     */
    private void inflateLiveSubscribe() {
        ((ViewStub) this.rootView.findViewById(R.id.user_live_subscribe_stub)).inflate();
        this.liveSubscribeSection = this.rootView.findViewById(R.id.live_subscribe_layout);
        this.liveNoticeText = (TextView) this.rootView.findViewById(R.id.text_subscribe_notice);
        this.liveTimeText = (TextView) this.rootView.findViewById(R.id.text_subscribe_time);
        this.liveInfoSection = this.rootView.findViewById(R.id.user_live_subscribe_info);
        this.liveTitleText = (MarqueeTextView) this.rootView.findViewById(R.id.text_live_subscribe_title);
        // dpToPx converts the 5 dp bottom padding to pixels for the current screen density.
        this.liveSubscribeSection.setPadding(0, 0, 0, Methods.dpToPx(5));
    }

    /**
     * An inflated ViewStub removes itself from the view tree, so a second call finds no stub and
     * changes nothing; the other inflate methods rely on the same check.
     */
    private void inflateMinifeedSection() {
        ViewStub viewStub = (ViewStub) this.rootView.findViewById(R.id.user_minifeed_stub);
        if (viewStub != null) {
            viewStub.inflate();
            this.minifeedSection = this.rootView.findViewById(R.id.minifeed_layout);
            this.minifeedSection.setVisibility(View.VISIBLE);
            this.minifeedLayout = (LinearLayout) this.rootView.findViewById(R.id.user_minifeed_layout);
            this.minifeedLayout.setOnClickListener(new ProfileHeaderLayout$8(this));
        }
    }

    /**
     * Binds friendsSection and photoGridSection, which ProfileHeaderLayout$11 and
     * setContentVisibility toggle; both stay null if the stub is absent.
     */
    private void inflatePhotoSection() {
        ViewStub viewStub = (ViewStub) this.rootView.findViewById(R.id.user_photo_grid_stub);
        if (viewStub != null) {
            viewStub.inflate();
            this.friendsSection = this.rootView.findViewById(R.id.friend_layout);
            this.friendsSection.setVisibility(View.VISIBLE);
            this.photoGridSection = this.rootView.findViewById(R.id.user_photo_grid_layout);
            this.photoGridSection.setOnClickListener(new ProfileHeaderLayout$7(this));
        }
    }

    /**
     * Binds the visitor and view count texts that ProfileHeaderLayout$9 fills and the stats
     * section it shows or hides.
     */
    private void inflateStatsSection() {
        ViewStub viewStub = (ViewStub) this.rootView.findViewById(R.id.user_stats_stub);
        if (viewStub != null) {
            viewStub.inflate();
            this.visitorCountText = (TextView) this.rootView.findViewById(R.id.user_page_info_visitor_num_text);
            this.viewCountText = (TextView) this.rootView.findViewById(R.id.user_page_stat_visitor_num_text);
            this.statsSection = this.rootView.findViewById(R.id.user_visit_active_layout);
            this.statsSection.setOnClickListener(new ProfileHeaderLayout$6(this));
            if (this.pageType == 2) {
                // 0 is View.VISIBLE, so for pageType 2 the extra section shows before any profile
                // is loaded.
                setExtraSectionVisibility(0);
            }
        }
    }

    private void inflateLiveSection() {
        ViewStub viewStub = (ViewStub) this.rootView.findViewById(R.id.user_live_stub);
        if (viewStub != null) {
            viewStub.inflate();
            this.liveEntryLayout = (LinearLayout) this.rootView.findViewById(R.id.user_page_live_layout);
            this.liveStatusText = (TextView) this.rootView.findViewById(R.id.live_watch_state_text);
            this.liveActionText = (TextView) this.rootView.findViewById(R.id.live_running_txt);
            this.liveSection = this.rootView.findViewById(R.id.live_content_layout);
            this.liveSection.setVisibility(View.VISIBLE);
            // The blink animation is attached to the action text here, but setLiveState is what
            // starts and cancels it.
            this.liveBlinkAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.live_blink);
            // 1 is Animation.RESTART, so each repeat begins again from the start of the animation.
            this.liveBlinkAnimation.setRepeatMode(1);
            this.liveActionText.setAnimation(this.liveBlinkAnimation);
            // The entry layout and the status text each get their own instance of the same
            // live-page handler.
            this.liveEntryLayout.setOnClickListener(createLiveClickListener());
            this.liveStatusText.setOnClickListener(createLiveClickListener());
            this.liveActionText.setOnClickListener(new ProfileHeaderLayout$4(this));
        }
    }

    /**
     * Returns a new handler on every call, and callers attach it to several views.
     */
    private View.OnClickListener createInfoClickListener() {
        return new ProfileHeaderLayout$3(this);
    }

    private View.OnClickListener createLiveClickListener() {
        return new ProfileHeaderLayout$5(this);
    }

    /**
     * Sends the same batch as setProfile: the guard url and ward name requests run together, and
     * each response stores its field and posts a redraw.
     */
    private void requestGuardData() {
        ProfileHeaderLayout$18 wardListResponse = new ProfileHeaderLayout$18(this);
        ProfileHeaderLayout$19 guardUrlResponse = new ProfileHeaderLayout$19(this);
        ServiceProvider.runBatch(ServiceProvider.getTopGuardList(this.userId, true, guardUrlResponse),
                ServiceProvider.getGuardWardList(this.userId, true, wardListResponse, 3));
    }

    private void updateGuardSection() {
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$20(this));
    }

    private void refreshStats() {
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$9(this));
    }

    private static void noOp() {}

    /**
     * Instance form of showLiveSubscribe, taking the same steps against this header's fields.
     */
    private void updateLiveSubscribe(String title, int dayTime, int minutes) {
        if (this.liveSubscribeSection == null) {
            return;
        }
        if (this.liveSubscribeSection.getVisibility() == View.GONE) {
            this.liveSubscribeSection.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            this.liveTitleText.setText(title);
        }
        if (this.liveNoticeText.getVisibility() == View.VISIBLE) {
            this.liveNoticeText.setVisibility(View.GONE);
        }
        if (this.liveInfoSection.getVisibility() == View.GONE) {
            this.liveInfoSection.setVisibility(View.VISIBLE);
        }
        LiveSubscribeUtils.setScheduleTime(this.liveTimeText, dayTime, minutes, 14);
    }

    /**
     * Instance form of loadGuardImageOf, with the same bounds on index.
     */
    private void loadGuardImage(int index) {
        this.guardAvatars[index].loadImage(this.guardUrlArray[index], this.guardImageOptions,
                new ProfileHeaderLayout$21(this));
    }

    /**
     * Parses locationJson into a new RegionInfo on each call and returns cityName only when it has
     * non-whitespace text; for example a city of three spaces returns null, and callers then hide
     * the region row.
     */
    public final String getRegionText() {
        if (this.profileModel == null) {
            return null;
        }
        if (!TextUtils.isEmpty(this.profileModel.locationJson)) {
            RegionInfo regionInfo = new RegionInfo();
            regionInfo.parseFromJson(this.profileModel.locationJson);
            String cityName = regionInfo.cityName;
            if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityName.trim())) {
                return cityName;
            }
        }
        return null;
    }

    /**
     * Does nothing until inflateLiveSection has created the animation.
     */
    public final void stopLiveAnimation() {
        if (this.liveBlinkAnimation != null) {
            this.liveBlinkAnimation.cancel();
        }
    }

    /**
     * Re-evaluates visibility because a DOUBLE_WATCH relation can unlock content for a non-friend.
     */
    public final void setRelationStatus(RelationStatus relationStatus) {
        this.relationStatus = relationStatus;
        if (this.rootView != null) {
            refreshVisibility();
        }
    }

    /**
     * Called by setProfile, setRestricted and setRelationStatus, and does nothing until a profile
     * is set. It posts an avatar refresh whenever a profile is set; for another user's profile it
     * hides content and stops when userStatus is 6 or 7, when the header is restricted, or when
     * the viewer is neither a friend nor in a DOUBLE_WATCH relation.
     */
    private void refreshVisibility() {
        if (this.profileModel == null) {
            return;
        }
        // false leaves Variables.head_url untouched; only the path that applies a fetched head url
        // passes true.
        refreshAvatar(false);
        if (!this.isSelf) {
            if (this.profileModel.userStatus == 6 || this.profileModel.userStatus == 7 || this.isRestricted) {
                setContentVisibility(8);
                return;
            }
            // Reduces to hiding unless isFriend is true or relationStatus is DOUBLE_WATCH; for
            // example a non-friend whose relation status was never set stays hidden.
            if (!this.profileModel.isFriend
                    && (this.profileModel.isFriend || this.relationStatus != RelationStatus.DOUBLE_WATCH)) {
                setContentVisibility(8);
                return;
            }
            setContentVisibility(0);
        }
        // Reached for the own profile and for visible content; the handler runs these two in
        // posting order, stats before the profile fields.
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$9(this));
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$11(this));
    }

    /**
     * Restricting a profile that is already rendered hides its content at once, because
     * refreshVisibility calls setContentVisibility directly rather than posting it.
     */
    public final void setRestricted(boolean restricted) {
        this.isRestricted = restricted;
        refreshVisibility();
    }

    /**
     * Only the right-side compound drawable of the info text changes; the other three slots are
     * cleared or left null.
     */
    public final void setInfoIcon(boolean show) {
        if (show) {
            this.infoText.setCompoundDrawablesWithIntrinsicBounds(null, null, RenrenApplication.getContext().getResources().getDrawable(R.drawable.profile_registerrecord), null);
        } else {
            this.infoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Entry point once a model arrives: it stores the model, derives isSelf and userId from its
     * uid, starts the batched guard requests whose responses redraw the guard section later, then
     * applies visibility. The model must be non-null, since its uid is read at once.
     */
    public final void setProfile(ProfileModel profileModel) {
        this.profileModel = profileModel;
        this.isSelf = this.profileModel.uid == Variables.user_id;
        this.userId = this.profileModel.uid;
        ProfileHeaderLayout$18 wardListResponse = new ProfileHeaderLayout$18(this);
        ProfileHeaderLayout$19 guardUrlResponse = new ProfileHeaderLayout$19(this);
        ServiceProvider.runBatch(ServiceProvider.getTopGuardList(this.userId, true, guardUrlResponse),
                ServiceProvider.getGuardWardList(this.userId, true, wardListResponse, 3));
        refreshVisibility();
    }

    /**
     * Applies one visibility (0 is View.VISIBLE, 8 is View.GONE) to each optional section that has
     * been bound. Hiding also removes the click listeners of the entry layouts and the id text,
     * which itself stays visible, so a tap on it does nothing while content is hidden; showing
     * attaches them again.
     */
    public final void setContentVisibility(int visibility) {
        if (this.statsSection != null) {
            this.statsSection.setVisibility(visibility);
        }
        if (this.liveSection != null) {
            this.liveSection.setVisibility(visibility);
        }
        if (this.photoGridSection != null) {
            this.photoGridSection.setVisibility(visibility);
        }
        if (this.friendsSection != null) {
            this.friendsSection.setVisibility(visibility);
        }
        if (this.signatureText != null) {
            this.signatureText.setVisibility(visibility);
        }
        // The region row is only touched when a region text exists, so an empty region stays
        // hidden when content is shown.
        if (!(this.regionText == null || TextUtils.isEmpty(getRegionText()))) {
            this.regionText.setVisibility(visibility);
            this.regionIcon.setVisibility(visibility);
        }
        setExtraSectionVisibility(visibility);
        // The entry layouts are bound in initViews rather than from stubs, so they are used
        // without a null check.
        this.rightEntryLayout.setVisibility(visibility);
        this.leftEntryLayout.setVisibility(visibility);
        if (visibility == 8) {
            this.rightEntryLayout.setOnClickListener(null);
            this.leftEntryLayout.setOnClickListener(null);
            this.accountIdText.setOnClickListener(null);
            return;
        }
        this.accountIdText.setOnClickListener(createInfoClickListener());
        this.rightEntryLayout.setOnClickListener(this.mOnClickListener);
        this.leftEntryLayout.setOnClickListener(this.mOnClickListener);
    }

    /**
     * 0 selects the live state: the first status text and a visible, clickable, blinking action
     * text. Any other value selects replay, with the second status text and the action text
     * hidden. Every view is checked for null, so this also works before the live section is
     * inflated.
     */
    public final void setLiveState(int state) {
        if (state == 0) {
            if (this.liveStatusText != null) {
                this.liveStatusText.setText("直播中...");
            }
            if (this.liveActionText != null) {
                this.liveActionText.setVisibility(View.VISIBLE);
                this.liveActionText.setClickable(true);
                if (this.liveBlinkAnimation != null) {
                    // Cancelling before start makes a running blink restart from the beginning.
                    this.liveBlinkAnimation.cancel();
                    this.liveBlinkAnimation.start();
                }
            }
        } else {
            if (this.liveStatusText != null) {
                this.liveStatusText.setText("直播回放");
            }
            if (this.liveActionText != null) {
                this.liveActionText.setVisibility(View.GONE);
                this.liveActionText.setClickable(false);
                if (this.liveBlinkAnimation != null) {
                    this.liveBlinkAnimation.cancel();
                }
            }
        }
    }

    public final void setExtraSectionVisibility(int visibility) {
        if (this.extraSection != null) {
            this.extraSection.setVisibility(visibility);
        }
    }

    /**
     * Requests live preview data for Variables.user_id narrowed to int, passing i through; the
     * response reaches the live subscribe section through ProfileHeaderLayout$22.
     */
    public final void requestUserInfo(int i) {
        ServiceProvider.requestUserLivePreview(false, new ProfileHeaderLayout$22(this), (int) Variables.user_id, i);
    }

    /**
     * Posted, so the update runs on the application handler. The text prefers the profile's
     * specificId, then its uid, then the given uid.
     */
    public final void setUid(long uid) {
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$10(this, uid));
    }

    /**
     * Sets userId and isSelf without a model; setProfile later overwrites both from the model uid.
     */
    public final void setUserId(long userId) {
        this.userId = userId;
        this.isSelf = this.userId == Variables.user_id;
    }

    /**
     * Posts ProfileHeaderLayout$13 to the application handler; updateHead true also copies the
     * head url into Variables.head_url for the own profile.
     */
    final void refreshAvatar(boolean updateHead) {
        RenrenApplication.getApplicationHandler().post(new ProfileHeaderLayout$13(this, updateHead));
    }

    /**
     * Runs at the start of each guard redraw. The first call inflates the stub and binds the
     * views, hiding the container and all four avatars; later calls find no stub and leave the
     * bound fields as they are.
     */
    public final void inflateGuardSection() {
        ViewStub viewStub = (ViewStub) this.rootView.findViewById(R.id.user_guard_stub);
        if (viewStub != null) {
            viewStub.inflate();
            if (this.guardContainer == null) {
                this.guardContainer = (LinearLayout) this.rootView.findViewById(R.id.user_page_guard_layout);
                this.guardContainer.setVisibility(View.GONE);
                this.guardListButton = (LinearLayout) this.rootView.findViewById(R.id.user_guard_guardlist);
                this.guardianButton = (LinearLayout) this.rootView.findViewById(R.id.user_guard_guardian);
                this.guardNamesText = (TextView) this.rootView.findViewById(R.id.user_guard_names);
                this.guardDivider = this.rootView.findViewById(R.id.user_guard_list);
                this.guardAvatars = new RoundedImageView[4];
                for (int i = 0; i < this.guardAvatarIds.length; i++) {
                    this.guardAvatars[i] = (RoundedImageView) this.rootView.findViewById(this.guardAvatarIds[i]);
                    this.guardAvatars[i].setVisibility(View.GONE);
                }
                this.guardListButton.setOnClickListener(new ProfileHeaderLayout$16(this));
                this.guardianButton.setOnClickListener(new ProfileHeaderLayout$17(this));
                this.guardImageOptions = LoadOptions.defaultOption();
                // 25 dp converted to pixels gives the square decode size for every guard avatar.
                int size = Methods.dpToPx(25);
                this.guardImageOptions.setSize(size, size);
            }
        }
    }
}
