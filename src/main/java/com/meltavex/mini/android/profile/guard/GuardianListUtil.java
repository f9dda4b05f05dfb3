/*
 * Builds and runs a guard ranking screen around a given list view: a header with a horizontal row
 * of four top knights, and the list itself for the rest. The constructor picks the header and row
 * looks by pageType, and setUid sets the profile user and whether the viewer owns it. refresh asks
 * ServiceProvider for the list; the response handler GuardianListUtil$4 fills topKnights and
 * listItems on the main thread, and postRefreshUi then pads them and notifies both adapters. Buy
 * buttons set needRefresh so that refreshIfNeeded refetches after a purchase.
 */
package com.meltavex.mini.android.profile.guard;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;

public class GuardianListUtil {
    /**
     * Cast to Activity for the login popup and the guide overlay, so it must be an Activity.
     */
    Context mContext;
    private ScrollOverListView listView;
    private View headerView;

    GuardianListUtil$GuardianListAdapter listAdapter;
    GuardianListUtil$HKnightAdapter knightAdapter;

    /**
     * Page type 1, 3 or any other value picks the header layout, row layouts, sizes and click
     * behaviour across this class and its adapters.
     */
    int pageType;
    private INetResponse dataResponse;
    /**
     * listItems feeds the vertical list and topKnights the horizontal top row. Both are cleared
     * and refilled in place, so the adapters keep the same references.
     */
    ArrayList<KnightDataMode> listItems = new ArrayList<>();
    ArrayList<KnightDataMode> topKnights = new ArrayList<>();
    private HListView knightList;

    /**
     * Fallback images for padded top slots, indexed by slot position 0 to 3; the first array
     * serves the default page type and the second serves types 1 and 3.
     */
    int[] fallbackIconsDefault = new int[]{
            2131232235,
            2131232236,
            2131232237,
            2131232238
    };
    int[] fallbackIconsVip = new int[]{
            2131233310,
            2131233311,
            2131233312,
            2131233313
    };

    private ImageView helpIcon;
    TextView emptyText;
    private Button guardButton;

    private int rank;
    private String knightName;
    private String avatarUrl;
    private long score;
    private int starLevel;
    private int starCount;
    long liveId;
    long profileUserId;
    private long gapToPrevious;
    private int infoType;
    private String infoText;
    private int extraFlag;
    private String extraText;

    private View rootView;
    private int[] iconResIds;
    private RoundedImageView avatarImage;
    private TextView nameText;
    private TextView rankText;
    private TextView gapText;
    private TextView scoreText;
    private IconImageView liveIcon;
    private AutoAttachRecyclingImageView starImage1;
    private AutoAttachRecyclingImageView starImage2;
    private ImageView starBadge;

    private Button actionButton;
    private LoadOptions imageOptions;

    // 用来标记是否需要进行刷新
    boolean isSelf = false;
    /**
     * Set by the buy-guard click handlers; refreshIfNeeded refetches and then clears it.
     */
    boolean needRefresh = false;

    LayoutInflater mInflater;

    /**
     * Order matters: the list adapter is set, the header is inflated and filled, and only then is
     * it added as a header view. Every header layout must contain the horizontal list and the
     * empty text looked up at the end.
     */
    public GuardianListUtil(int pageType, LayoutInflater mInflater,
                     ScrollOverListView listView, Context context) {
        this.pageType = pageType;
        this.mContext = context;
        this.mInflater = mInflater;
        this.listView = listView;

        // Only page type 3 allows the list's refresh gesture.
        if (this.pageType == 3) {
            this.listView.setRefreshable(true);
        } else {
            this.listView.setRefreshable(false);
        }

        listAdapter = new GuardianListUtil$GuardianListAdapter(this);
        this.listView.setAdapter(listAdapter);

        if (this.pageType == 1) {
            headerView = this.mInflater.inflate(2131427685, null);
        } else if (this.pageType == 3) {
            headerView = this.mInflater.inflate(2131427509, null);
            actionButton = (Button) headerView.findViewById(2131297622);
            avatarImage = (RoundedImageView) headerView.findViewById(2131297623);
            nameText = (TextView) headerView.findViewById(2131297629);
            rankText = (TextView) headerView.findViewById(2131297621);
            gapText = (TextView) headerView.findViewById(2131297627);
            scoreText = (TextView) headerView.findViewById(2131297619);
            liveIcon = (IconImageView) headerView.findViewById(2131297620);
            starImage1 = (AutoAttachRecyclingImageView) headerView.findViewById(2131297624);
            starImage2 = (AutoAttachRecyclingImageView) headerView.findViewById(2131297628);
            starBadge = (ImageView) headerView.findViewById(2131297625);
            // isSelf is still false during construction, so this hides nothing yet; setUid repeats
            // the call once the profile user is known.
            hideActionsIfSelf();

            actionButton.setOnClickListener(new GuardianListUtil$1(this));

        } else {
            headerView = this.mInflater.inflate(2131427686, null);
            guardButton = (Button) headerView.findViewById(2131300134);
            hideActionsIfSelf();

            guardButton.setOnClickListener(new GuardianListUtil$2(this));

            helpIcon = (ImageView) headerView.findViewById(2131299082);
            helpIcon.setOnClickListener(new GuardianListUtil$3(this));
        }

        knightList = (HListView) headerView.findViewById(2131299080);
        emptyText = (TextView) headerView.findViewById(2131298491);
        knightAdapter = new GuardianListUtil$HKnightAdapter(this);
        knightList.setAdapter(knightAdapter);
        this.listView.addHeaderView(headerView);
    }

    @SuppressWarnings("unused")
    private void requestGuardList() {
        dataResponse = new GuardianListUtil$4(this);

        if (pageType == 3) {
            ServiceProvider.getGuardList(profileUserId, false, dataResponse, 1);
        } else {
            ServiceProvider.getGuardList(profileUserId, false, dataResponse, 0);
        }
    }

    // 重新请求守护列表
    public final void refresh() {
        // A new response handler is made per request. The last getGuardList argument is 1 for page
        // type 3 and 0 otherwise, and the second argument is always false here.
        dataResponse = new GuardianListUtil$4(this);

        if (pageType == 3) {
            ServiceProvider.getGuardList(profileUserId, false, dataResponse, 1);
        } else {
            ServiceProvider.getGuardList(profileUserId, false, dataResponse, 0);
        }
    }

    /**
     * Repeats the header setup from the constructor and adds the new header to the list view.
     */
    @SuppressWarnings("unused")
	private void rebuildHeader() {
        if (pageType == 1) {
            headerView = mInflater.inflate(2131427685, null);
        } else if (pageType == 3) {
            headerView = mInflater.inflate(2131427509, null);
            actionButton = (Button) headerView.findViewById(2131297622);
            avatarImage = (RoundedImageView) headerView.findViewById(2131297623);
            nameText = (TextView) headerView.findViewById(2131297629);
            rankText = (TextView) headerView.findViewById(2131297621);
            gapText = (TextView) headerView.findViewById(2131297627);
            scoreText = (TextView) headerView.findViewById(2131297619);
            liveIcon = (IconImageView) headerView.findViewById(2131297620);
            starImage1 = (AutoAttachRecyclingImageView) headerView.findViewById(2131297624);
            starImage2 = (AutoAttachRecyclingImageView) headerView.findViewById(2131297628);
            starBadge = (ImageView) headerView.findViewById(2131297625);
            hideActionsIfSelf();

            actionButton.setOnClickListener(new GuardianListUtil$1(this));
        } else {
            headerView = mInflater.inflate(2131427686, null);
            guardButton = (Button) headerView.findViewById(2131300134);
            hideActionsIfSelf();

            guardButton.setOnClickListener(new GuardianListUtil$2(this));

            helpIcon = (ImageView) headerView.findViewById(2131299082);
            helpIcon.setOnClickListener(new GuardianListUtil$3(this));
        }

        knightList = (HListView) headerView.findViewById(2131299080);
        emptyText = (TextView) headerView.findViewById(2131298491);
        knightAdapter = new GuardianListUtil$HKnightAdapter(this);
        knightList.setAdapter(knightAdapter);
        this.listView.addHeaderView(headerView);
    }

    /**
     * The tag is set before the load starts so that the listener can tell whether this row still
     * shows the same knight when the image arrives.
     */
    void loadKnightAvatar(GuardianListUtil$KnightHolder holder, KnightDataMode dataMode) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setSize(100, 100);
        holder.avatar.setTag(dataMode.avatarUrl);
        holder.avatar.loadHeadImage(dataMode.avatarUrl, dataMode.nickname, loadOptions, new GuardianListUtil$7(this, holder, dataMode));
    }

    /**
     * Makes a new listener per call; GuardianListUtil$6 applies the zero-id and login checks.
     */
    final View.OnClickListener createProfileClickListener(long uid) {
        return new GuardianListUtil$6(this, uid);
    }

    /**
     * Shows at most one badge, checked in this order: red host, nobility logo when nobilityType is
     * 1, VIP logo when vipState is 1, then star. An entry matching none hides the view. Visibility
     * is set first because a reused view may have been hidden.
     */
    public static void bindRankImage(AutoAttachRecyclingImageView imageView, BaseGuardDataInfo userInfo) {
        imageView.setVisibility(View.VISIBLE);
        if (userInfo.isRedHost) {
            imageView.setImageResource(2131231276);
        } else if (userInfo.nobilityType == 1 && !TextUtils.isEmpty(userInfo.nobilityLogo)) {
            Methods.loadLogoImage(imageView, userInfo.nobilityLogo, -1);
        } else if (userInfo.vipState == 1 && !TextUtils.isEmpty(userInfo.vipLogoWithMargin)) {
            imageView.loadImage(userInfo.vipLogoWithMargin);
        } else if (userInfo.isStar) {
            imageView.setImageResource(2131231261);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the ranking header, so it needs page type 3; for other types avatarImage and the other
     * header views are null and the first use throws.
     */
    public final void setGuardInfo(int rank, String nick, String avatar, long weekScore, int star, int sConut, long liveId, long scoreDiff, int infoType, String infoText, int extraFlag, String extraText) {
        this.rank = rank;
        this.knightName = nick;
        this.avatarUrl = avatar;
        this.score = weekScore;
        this.starLevel = star;
        this.starCount = sConut;
        this.liveId = liveId;
        this.gapToPrevious = scoreDiff;
        this.infoType = infoType;
        this.infoText = infoText;
        this.extraFlag = extraFlag;
        this.extraText = extraText;

        this.imageOptions = new LoadOptions();
        imageOptions.stubImage = 2131231207;
        imageOptions.imageOnFail = 2131231207;
        avatarImage.loadImage(this.avatarUrl, imageOptions, null);

        this.nameText.setText(this.knightName);
        this.rankText.setText(String.valueOf(this.rank));
        String distance = StringUtils.formatStarCount(this.score);
        SpannableString ss = new SpannableString(distance);
        // The last character gets the second style and the rest the first; the score text must be
        // non-empty or setSpan throws.
        ss.setSpan(new TextAppearanceSpan(this.mContext, 2131821039), 0, distance.length() - 1, 33);
        ss.setSpan(new TextAppearanceSpan(this.mContext, 2131821040), distance.length() - 1, distance.length(), 33);
        this.scoreText.setText(ss, TextView.BufferType.SPANNABLE);

        StarUtil.applyTripleImage(this.starBadge, this.starImage1, this.starImage2, this.starLevel, this.starCount, true);

        // Rank 1 shows no gap text; any other rank shows the formatted distance to the rank above,
        // in brackets.
        if (this.rank == 1) {
            gapText.setText("");
        } else {
            distance = StringUtils.formatStarCount(this.gapToPrevious);
            gapText.setText("(距离上一名差" + distance + ")");
        }

        // The live icon shows only for a positive liveId; its click opens that live through
        // GuardianListUtil$11.
        if (this.liveId > 0 && liveIcon != null) {
            liveIcon.setVisibility(View.VISIBLE);
        } else {
            liveIcon.setVisibility(View.GONE);
        }

        liveIcon.setOnClickListener(new GuardianListUtil$11(this));

        // The click uses profileUserId, so setUid must run first for the id to be set.
        avatarImage.setOnClickListener(createProfileClickListener(this.profileUserId));
    }

    /**
     * Redraws the ranking header from the fields setGuardInfo stored, using the same steps.
     */
    @SuppressWarnings("unused")
    private void bindHeaderInfo() {
        this.imageOptions = new LoadOptions();
        imageOptions.stubImage = 2131231207;
        imageOptions.imageOnFail = 2131231207;
        avatarImage.loadImage(avatarUrl, imageOptions, null);

        nameText.setText(knightName);
        rankText.setText(String.valueOf(rank));
        String distance = StringUtils.formatStarCount(score);
        SpannableString ss = new SpannableString(distance);
        ss.setSpan(new TextAppearanceSpan(mContext, 2131821039), 0, distance.length() - 1, 33);
        ss.setSpan(new TextAppearanceSpan(mContext, 2131821040), distance.length() - 1, distance.length(), 33);
        scoreText.setText(ss, TextView.BufferType.SPANNABLE);

        StarUtil.applyTripleImage(starBadge, starImage1, starImage2, starLevel, starCount, true);

        if (rank == 1) {
            gapText.setText("");
        } else {
            String gap = StringUtils.formatStarCount(gapToPrevious);
            gapText.setText("(距离上一名差" + gap + ")");
        }

        if (liveId > 0 && liveIcon != null) {
            liveIcon.setVisibility(View.VISIBLE);
        } else {
            liveIcon.setVisibility(View.GONE);
        }

        liveIcon.setOnClickListener(new GuardianListUtil$11(this));

        avatarImage.setOnClickListener(createProfileClickListener(profileUserId));
    }

    /**
     * Non-null while the guide overlay is up; cleared by the overlay's button and by its dismiss
     * listener.
     */
    FullScreenGuideView guideView;

    public final void showGuide() {
        if (guideView != null) return;

        SettingManager.getInstance().setShowGuardGuide(false);
        guideView = new FullScreenGuideView((Activity) mContext);
        View view = mInflater.inflate(2131427800, null);
        TextView btn = (TextView) view.findViewById(2131297430);
        btn.setOnClickListener(new GuardianListUtil$9(this));
        guideView.setOnDismissListener(new GuardianListUtil$10(this));
        // The content sits at the bottom of the overlay, and the overlay is set to dismiss on
        // click.
        guideView.addView(view, Gravity.BOTTOM, 0, 0, 0, 0, null);
        guideView.setBackgroundColor(RenrenApplication.getContext().getResources().getColor(2131100333));
        guideView.setDismissOnClick(true);
        guideView.show();
    }

    /**
     * Empties both lists in place so the adapters keep their references.
     */
    public final void clearData() {
        if (topKnights != null) topKnights.clear();
        if (listItems != null) listItems.clear();
    }

    /**
     * force refetches regardless of needRefresh; the flag is cleared as soon as the request is
     * sent, before any reply arrives.
     */
    public final void refreshIfNeeded(boolean force) {
        if (force || needRefresh) {
            refresh();
            needRefresh = false;
        }
    }

    /**
     * isSelf compares the profile user against Variables.user_id. When a viewer opens their own
     * profile, the header buttons are hidden and the vacant slots show no grab hint.
     */
    public final void setUid(long uid) {
        this.profileUserId = uid;
        isSelf = (this.profileUserId == Variables.user_id);

        hideActionsIfSelf();
    }

    /**
     * Hides whichever header button exists; buttons not in the current header are null and
     * skipped. Nothing is shown again if isSelf later turns false.
     */
    private void hideActionsIfSelf() {
        if (isSelf && guardButton != null) {
            guardButton.setVisibility(View.GONE);
            guardButton.setOnClickListener(null);
        }

        if (isSelf && actionButton != null) {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
        }
    }

    /**
     * Pads the freshly parsed lists. With exactly four top knights and a viewer who is not the
     * owner, three grab placeholder rows are added to the end of listItems. Otherwise the top row
     * is padded to four with fallback images; two knights, for example, get padding entries at
     * slots 2 and 3 using array entries 2 and 3.
     */
    void fillPlaceholders() {
        int count = topKnights.size();
        if (count == 4 && !isSelf) {
            // 只有4个数据时添上3个占位数据
            for (int i = 0; i < 3; i++) {
                KnightDataMode msg = new KnightDataMode();
                // weekStar -1 together with a set selectedIndex is what the list adapter treats as
                // a placeholder row.
                msg.selectedIndex = (pageType != 1 && pageType != 3) ? 2131232965 : 2131232966;
                msg.userName = "守护骑士";
                msg.weekStar = -1;
                listItems.add(msg);
            }
        } else {
            // 不足4个时用特定图片填满
            for (int i = count; i < 4; i++) {
                // Padding entries set no user name, and HKnightAdapter treats an empty name as a
                // vacant slot.
                KnightDataMode msg = new KnightDataMode();
                msg.selectedIndex = (pageType != 1 && pageType != 3) ? fallbackIconsDefault[i] : fallbackIconsVip[i];
                topKnights.add(msg);
            }
        }
    }

    void postRefreshUi() {
        // Posts the redraw to the application handler, so it runs after the current main-thread
        // message, including after the parse that called it.
        RenrenApplication.getApplicationHandler().post(new GuardianListUtil$5(this));
    }

    // 点击抢占按钮的处理
    View.OnClickListener createGuardClickListener() {
        return new GuardianListUtil$8(this);
    }
}
