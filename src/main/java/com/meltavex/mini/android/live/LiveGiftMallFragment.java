/*
 * Shows a live room's gift panel and sends gifts from it. Arguments written by newInstance or
 * newInstanceWithUser are read in onViewCreated, which builds the views, binds listeners, attaches
 * the count-tag panel and then requests the gift list. Replies arrive through the INetResponse
 * fields, and view work is posted with runOnUiThread. A tapped gift goes through sendGift to
 * LiveGiftComboManager with the room, user, currentTime and the selected count tag, and the send
 * reply reaches the ILiveGiftListener through onGiftSent. setActivity has to be called before
 * onCreateView, because the activity field is used there and by many other methods; orientation 1
 * selects the portrait layout and 2 the landscape one.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.android.service.pay.PayService;
import com.meltavex.android.common.pay.IPayListener;
import com.meltavex.android.common.pay.IPayDescriptor;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.manager.LiveRoomGetFreeTreasureBoxHelp;
import com.meltavex.mini.android.live.manager.LiveRoomTreasureBoxDialog;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;
import com.meltavex.mini.android.live.model.LiveChristmasGiftInfo;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LogHelper;
import com.meltavex.mini.android.live.util.LuckyBagUtil;
import com.meltavex.mini.android.live.vip.LiveVipTipDialog;
import com.meltavex.mini.android.profile.dialog.FirstPayDialog;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LiveGiftMallFragment extends Fragment {
    /**
     * Edge length in dp of each page-indicator button; updatePageIndicator also uses it for the
     * button's left and right margins.
     */
    private static final double BUTTON_DP_SIZE = 6.0;
    private static int TAB_GIFT_HOT = 1;
    private static int TAB_GIFT_MAGIC = 2;
    private static int TAB_DEFAULT = 3;
    private static final int TAB_SPARE_THREE = 3;
    private static final int TAB_SPARE_FOUR = 4;
    private static final int TAB_SPARE_FIVE = 5;
    private static String GIFT_ITEM_ACTION = "live_gift_item";
    /**
     * Seconds in seven days (7 × 86400); sendGift adds it to currentTime on every send when from
     * is 1.
     */
    private static final int WEEK_SECONDS = 604800;
    /**
     * Bundle keys written by the two factory methods and read back in readArguments. A key changed
     * on only one side makes readArguments fall back to 0, false or null.
     */
    private static final String LIVE_ROOM_ID_KEY = "live_room_id";
    private static final String LIVE_USER_ID_KEY = "live_user_id";
    private static final String LIVE_USER_AVATAR_KEY = "live_user_avatar";
    private static final String LIVE_USER_NAME_KEY = "live_user_name";
    private static final String LIVE_FROM_KEY = "live_from";
    private static final String NUM_CONTENT_KEY = "num_content";
    private static final String LIVE_NEW_TASK_KEY = "live_have_new_task";
    private static final String LIVE_CLIENT_TYPE_KEY = "live_client_type";
    /**
     * Broadcast action matched by chargeTicketReceiver, which onCreateView registers and onDestroy
     * unregisters.
     */
    public static String CHARGE_GIFT_TICKET_ACTION = "com.meltavex.android.live.charge.gift.tiket";
    private static String CLOSE_CHRISTMAS_DIALOG_ACTION = "close_christmas_wish_dialog";
    /**
     * Broadcast action matched by newTaskReceiver, which has the same register and unregister
     * pairing.
     */
    public static String NEW_TASK_STEP4_ACTION = "com.meltavex.android.live.show.newtask.step4";
    private static final String SEND_GIFT_TO_USER_KEY = "send_gift_to_user";
    private LoadOptions imageOptions;
    private TextView hotTabIndicator;
    private TextView magicTabIndicator;
    public LiveRoomAudienceModel audienceInfo;
    public boolean hasPendingRefresh;
    /** Whether the new-user task dialog is to be offered; the room sets it again on reuse. */
    public boolean willShowNewTaskDialog;
    LinearLayout giftPanel = null;
    private ListView numTagListView;
    NumTagAdapter numTagAdapter;
    /**
     * Copy of the bundle's count tags. addNumTagPanel reverses it in place, so
     * NumTagAdapter.selectedIndex in sendGift indexes the reversed order.
     */
    public List<ConfigNumDataInfo> numTagDataList;
    RadioGroup pageIndicator;
    LiveVipTipDialog vipTipDialog = null;
    private LinearLayout topContainer;
    private TextView hotGiftTab;
    private TextView magicGiftTab;
    View numTagPanel;
    /**
     * Period in milliseconds of the promotion timer in startRefreshTimer; its first tick comes
     * 1000 ms after scheduling.
     */
    int refreshIntervalMs = 5000;
    /**
     * Value handed to the combo manager with each send; setCurrentTime sets it, and sendGift
     * raises it by WEEK_SECONDS per send when from is 1.
     */
    int currentTime = 0;
    private int viewPagerHeight;
    private FrameLayout rootView;
    LiveRoomTreasureBoxDialog treasureBoxDialog = null;
    /**
     * Pixel heights computed once when the class loads; adjustPanelSizes applies either the
     * portrait pair (top panel, pager) or the landscape pair.
     */
    private static int topPanelPortraitHeight = Methods.dpToPx(259);
    private static int pagerPortraitHeight = Methods.dpToPx(202);
    private static int topPanelLandHeight = Methods.dpToPx(161);
    private static int pagerLandHeight = Methods.dpToPx(106);
    private LinearLayout audienceCard;
    private TextView audienceNameText;
    private RoundedImageView audienceAvatar;
    private LinearLayout audienceTopPanel;

    private View tabHotView;
    private View tabMagicView;

    TextView balanceText;
    private LinearLayout sendButtonContainer;
    ViewPager viewPager;
    LinearLayout comboPanel;
    private ViewStub christmasStub;
    private ViewStub hintStub;
    private ImageView comboPowerImage;
    LiveGiftComboManager comboManager;
    private FrameLayout comboContainer;
    private HListView hListView;

    long roomId = 0L;
    long userId;
    int clientType = 0;
    int from = 0;
    /**
     * Read from SEND_GIFT_TO_USER_KEY. newInstance stores 3 and newInstanceWithUser stores
     * nothing, so Bundle.getInt yields 0 there. With 3, onViewCreated loads the per-user gift list
     * and sendGift also passes audienceInfo.userId.
     */
    int source = 0;
    String userAvatarUrl;
    private List<ConfigNumDataInfo> numContentList;
    String mName;
    int comboCountValue = 0;
    /**
     * Selected gift tab: updateTabs treats 1 as the hot tab and 2 as the magic tab, and the value
     * is sent with each gift-list request.
     */
    int currentTab = 1;
    private ImageView closeImage;
    View tipView;
    TextView helpButton;
    private ImageView comboImage;
    private int viewPagerWidth;
    private LiveGiftMallFragment$ILiveGiftCliked giftClickedListener;
    private LiveGiftMallFragment$IOpenChristMasDg christmasDialogListener;
    LiveGiftMallPagerAdapter pagerAdapter;
    /**
     * Read by onHiddenChanged together with skipNextResume to choose between a room-state refresh
     * alone and a full reload.
     */
    boolean hasLoadedGifts = false;
    LiveRoomAudienceModel audienceModel;
    boolean skipNextResume = false;
    List<LiveGift> giftList = new ArrayList<>();
    List<LiveChristmasGiftInfo> christmasGiftList = new ArrayList<>();
    /**
     * Gifts looked up by the id carried in champion entries; requestTaskInfo and
     * checkChristmasPromo write champion fields onto these objects and skip ids that are absent.
     */
    HashMap<Integer, LiveGift> giftMap = new HashMap<>();
    String tokensText = null;
    /**
     * Reply handlers created by initNetResponses and sendGift; they hold null until those methods
     * run.
     */
    INetResponse giftResponse;
    INetResponse roomStateResponse;
    INetResponse giftSendResponse;
    INetResponse giftSendResponseTwo;
    INetResponse giftSendResponseThree;
    Handler mHandler = new LiveGiftMallFragment$1(this);
    TimerTask refreshTask;
    Timer mTimer;
    private INetResponseWrapper giftMallInfoResponse = new LiveGiftMallFragment$2(this);
    private BroadcastReceiver closeChristmasReceiver = new LiveGiftMallFragment$3(this);
    private boolean firstLoad;
    private BroadcastReceiver newTaskReceiver = new LiveGiftMallFragment$3(this);
    private BroadcastReceiver chargeTicketReceiver = new LiveGiftMallFragment$4(this);
    LuckyBagUtil luckyBagUtil;
    private LiveGiftMallFragment$ILiveGiftListener liveGiftListener;
    RenrenConceptDialog confirmDialog;
    RenrenConceptDialog comboHintDialog;
    RenrenConceptDialog otherHintDialog;
    FragmentActivity activity;
    /**
     * Order parameters passed unchanged to getGiftOrderInfo. requestType also picks the pay
     * descriptor (index 1 for 2, index 0 otherwise), and onCreateView resets it to 1.
     */
    int orderType;
    int orderCount;
    int requestType;
    FirstPayDialog firstPayDialog;

    /**
     * Posts the work to the UI thread, so network and timer callbacks can call it; does nothing
     * before initViews has found giftPanel.
     */
    final void showGiftPanel() {
        if (giftPanel != null) {
            activity.runOnUiThread(new LiveGiftMallFragment$28(this));
        }
    }

    /**
     * Same UI-thread posting and null guard as showGiftPanel.
     */
    final void hideGiftPanel() {
        if (giftPanel != null) {
            activity.runOnUiThread(new LiveGiftMallFragment$27(this));
        }
    }

    /**
     * Must run before any gift-list or room-state request, since those requests pass giftResponse
     * and roomStateResponse; onViewCreated calls it first.
     */
    private void initNetResponses() {
        this.giftResponse = new LiveGiftMallFragment$16(this);
        this.roomStateResponse = new LiveGiftMallFragment$17(this);
    }

    /**
     * Needs viewPager, so onViewCreated runs it after initViews. Missing keys fall back to 0,
     * false or null. The pager adapter is built only after roomId and userId are read, because it
     * receives them by value.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getLong(LIVE_ROOM_ID_KEY);
            userId = arguments.getLong(LIVE_USER_ID_KEY);
            from = arguments.getInt(LIVE_FROM_KEY);
            numContentList = arguments
                    .getParcelableArrayList(NUM_CONTENT_KEY);
            // A fresh list, so the in-place reverse in addNumTagPanel leaves the bundle's own list
            // in its original order.
            numTagDataList = new ArrayList<ConfigNumDataInfo>();
            numTagDataList.addAll(numContentList);
            willShowNewTaskDialog = arguments.getBoolean(LIVE_NEW_TASK_KEY, false);
            clientType = arguments.getInt(LIVE_CLIENT_TYPE_KEY, 0);
            source = arguments
                    .getInt(SEND_GIFT_TO_USER_KEY);
            userAvatarUrl = arguments.getString(LIVE_USER_AVATAR_KEY);
            mName = arguments.getString(LIVE_USER_NAME_KEY);
        }

        this.giftClickedListener = new LiveGiftMallFragment$13(this);
        this.christmasDialogListener = new LiveGiftMallFragment$14(this);

        this.pagerAdapter = new LiveGiftMallPagerAdapter(activity,
                this.giftClickedListener,
                this.christmasDialogListener,
                roomId,
                userId);
        viewPager.setAdapter(this.pagerAdapter);
    }

    /**
     * Touches views found by initViews, so onViewCreated runs it after initViews; every listener
     * holds a reference back to this fragment.
     */
    private void bindListeners() {
        rootView.setOnTouchListener(new LiveGiftMallFragment$5(this));
        sendButtonContainer
                .setOnClickListener(new LiveGiftMallFragment$6(this));
        topContainer
                .setOnTouchListener(new LiveGiftMallFragment$7(this));
        viewPager.setOnPageChangeListener(new LiveGiftMallFragment$8(this));
        giftPanel
                .setOnKeyListener(new LiveGiftMallFragment$10(this));
        giftPanel.setOnTouchListener(new LiveGiftMallFragment$11(this));
        helpButton.setOnClickListener(new LiveGiftMallFragment$12(this));
    }

    /**
     * Places tipView on rootView with a position that depends on orientation, and clears the
     * show-combo-tip setting in every branch.
     */
    private void showComboTip() {
        TextView view = (TextView) tipView
                .findViewById(R.id.tip_text);
        view.setBackgroundResource(R.drawable.common_tip_bg);
        view.setText("\u8bd5\u8bd5\u591a\u500d\u8fde\u51fb\uff0c\u5f15\u7206\u80fd\u91cf\u68d2");
        // Portrait: top margin is four fifths of the portrait screen height, e.g. 1920 px gives
        // 1536 px.
        if (activity.getResources().getConfiguration().orientation == 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2,
                    -2);
            params.topMargin = (Variables.screenHeightForPortrait * 4) / 5;
            params.leftMargin = Methods.dpToPx(10);
            params.bottomMargin = Methods.dpToPx(50);
            rootView.addView(tipView, params);
            tipView.setVisibility(View.VISIBLE);
            SettingManager.getInstance().setShowComboTip(false);
        } else if (activity.getResources().getConfiguration().orientation == 2) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2,
                    -2);
            params.topMargin = (Variables.screenWidthForPortrait * 2) / 3;
            params.leftMargin = Methods.dpToPx(10);
            params.bottomMargin = Methods.dpToPx(50);
            rootView.addView(tipView, params);
            tipView.setVisibility(View.VISIBLE);
            SettingManager.getInstance().setShowComboTip(false);
        } else {
            tipView.setVisibility(View.VISIBLE);
            SettingManager.getInstance().setShowComboTip(false);
        }
    }

    /**
     * Reports whether giftPanel is visible; false before initViews has found it.
     */
    final boolean isComboPanelVisible() {
        return (giftPanel != null)
                && (giftPanel.getVisibility() == View.VISIBLE);
    }

    /**
     * Rebuilds the indicator only when its button count differs from the page count, so repeated
     * calls after data changes leave matching buttons alone.
     */
    final void updatePageIndicator() {
        if ((pagerAdapter != null)
                && (pagerAdapter.getCount() == pageIndicator
                        .getChildCount())) {
            return;
        }

        if ((pagerAdapter != null) && (pagerAdapter.getCount() > 0)) {
            pageIndicator.clearCheck();
            pageIndicator.removeAllViews();
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    DisplayUtil.dipToPx((float) BUTTON_DP_SIZE),
                    DisplayUtil.dipToPx((float) BUTTON_DP_SIZE));
            layoutParams.setMargins(
                    DisplayUtil.dipToPx((float) BUTTON_DP_SIZE),
                    0,
                    DisplayUtil.dipToPx((float) BUTTON_DP_SIZE),
                    0);

            // Button ids equal page indexes, so check(getCurrentItem()) selects the button of the
            // visible page; e.g. 3 pages give ids 0, 1 and 2, and page 2 checks the third. The
            // buttons are not clickable and only mirror the pager.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                RadioButton radioButton = new RadioButton(activity);
                radioButton.setButtonDrawable(R.drawable.live_page_indicator_button_selector);
                radioButton.setId(i);
                radioButton.setClickable(false);
                pageIndicator.addView(radioButton, layoutParams);
            }
            if (viewPager != null) {
                pageIndicator.check(viewPager.getCurrentItem());
            }
        } else if ((pagerAdapter != null)
                && (pagerAdapter.getCount() == 0)) {
            pageIndicator.clearCheck();
            pageIndicator.removeAllViews();
        }
    }

    /**
     * The dialog is built on first use and reused afterwards; the early return keeps a second call
     * from showing it again while it is up.
     */
    final void showConfirmDialog() {
        if ((confirmDialog != null) && confirmDialog.isShowing()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new RenrenConceptDialog$Builder(
                    activity)
                    .setTitle(R.string.live_charge_need_confirm)
                    .setMessage(R.string.live_charge_confirm_tip)
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton(R.string.ok,
                            new LiveGiftMallFragment$20(this))
                    .setNegativeButton(R.string.cancel, null)
                    .setCanceledOnTouchOutside(true).create();
        }
        confirmDialog.show();
    }

    /**
     * Portrait with audienceInfo shows the card and hides the top panel; portrait without
     * audienceInfo changes nothing; any other orientation hides the card and shows the top panel.
     * Placeholder and failure image are both the default avatar.
     */
    private void refreshAudienceCard() {
        imageOptions = new LoadOptions();
        imageOptions.stubImage = R.drawable.subscription_avatar_default_img;
        imageOptions.imageOnFail = R.drawable.subscription_avatar_default_img;
        if (activity.getResources().getConfiguration().orientation == 1) {
            if (audienceInfo != null) {
                audienceCard.setVisibility(View.VISIBLE);
                audienceTopPanel.setVisibility(View.GONE);

                audienceNameText.setText(audienceInfo.name);
                audienceAvatar.loadImage(audienceInfo.mainUrl,
                        imageOptions, null);
            }
        } else {
            audienceCard.setVisibility(View.GONE);
            audienceTopPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always stores 3 under SEND_GIFT_TO_USER_KEY, so source becomes 3 and onViewCreated loads the
     * per-user gift list.
     */
    public static LiveGiftMallFragment newInstance(long roomId, long userId,
            int from, ArrayList<ConfigNumDataInfo> contents,
            boolean willShowNewTaskDialog, int clientType, int type) {
        LiveGiftMallFragment fragment = new LiveGiftMallFragment();
        Bundle args = new Bundle();
        args.putLong(LIVE_ROOM_ID_KEY, roomId);
        args.putLong(LIVE_USER_ID_KEY, userId);
        args.putInt(LIVE_FROM_KEY, from);
        args.putBoolean(LIVE_NEW_TASK_KEY, willShowNewTaskDialog);
        args.putParcelableArrayList(NUM_CONTENT_KEY, contents);
        args.putInt(LIVE_CLIENT_TYPE_KEY, clientType);
        args.putInt(SEND_GIFT_TO_USER_KEY, 3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the same keys plus avatar URL and name, but not SEND_GIFT_TO_USER_KEY, so source
     * reads 0 and the tab-based list is requested.
     */
    public static LiveGiftMallFragment newInstanceWithUser(long roomId,
            long userId, int from, ArrayList<ConfigNumDataInfo> contents,
            boolean willShowNewTaskDialog, int clientType, String photoUrl,
            String mName) {
        LiveGiftMallFragment fragment = new LiveGiftMallFragment();
        Bundle args = new Bundle();
        args.putLong(LIVE_ROOM_ID_KEY, roomId);
        args.putLong(LIVE_USER_ID_KEY, userId);
        args.putInt(LIVE_FROM_KEY, from);
        args.putBoolean(LIVE_NEW_TASK_KEY, willShowNewTaskDialog);
        args.putParcelableArrayList(NUM_CONTENT_KEY, contents);
        args.putInt(LIVE_CLIENT_TYPE_KEY, clientType);
        args.putString(LIVE_USER_AVATAR_KEY, photoUrl);
        args.putString(LIVE_USER_NAME_KEY, mName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks a reply handler by gift type, advances currentTime when needed and forwards the gift,
     * with the selected count tag if any, to the combo manager.
     */
    final void sendGift(final LiveGift gift, int[] params) {

        giftSendResponse = new LiveGiftMallFragment$26(this, gift);

        // Lucky-bag and GIFT_TYPE_8686 replies are read the same way as any other gift's.
        giftSendResponseTwo = new LiveGiftMallFragment$26(this, gift);

        giftSendResponseThree = new LiveGiftMallFragment$26(this, gift);

        // Ordinary gifts use giftSendResponse; lucky-bag gifts and GIFT_TYPE_8686 gifts each get
        // their own instance.
        INetResponse response = giftSendResponse;
        if (gift.giftType == LiveGift.GIFT_TYPE_LUCKY_BAG) {
            response = giftSendResponseTwo;
        } else if (gift.giftType == LiveGift.GIFT_TYPE_8686) {
            response = giftSendResponseThree;
        }

        // Cumulative: starting from 0 with from 1, the first send passes 604800 and the second
        // 1209600.
        if (from == 1) {
            currentTime += WEEK_SECONDS;
        }

        // Nothing is sent before initViews has created comboManager.
        if (comboManager != null) {
            // With source 3 the audience's userId is passed too, so setAudienceInfo must have been
            // called before the send.
            if (source == TAB_SPARE_THREE) {
                // An in-range index sends that row's num as the count; an out-of-range index such
                // as -1 uses the overload without a count. A null row sends nothing.
                if ((numTagAdapter.selectedIndex >= 0)
                        && (numTagAdapter.selectedIndex < numTagDataList.size())) {
                    ConfigNumDataInfo rowModel = numTagDataList
                            .get(numTagAdapter.selectedIndex);
                    if (rowModel != null) {
                        comboManager.onGiftClicked(gift, params, response,
                                roomId, userId, currentTime, comboCountValue,
                                rowModel.num, audienceInfo.userId);
                    }
                } else {
                    comboManager.onGiftClicked(gift, params, response, roomId,
                            userId, currentTime, comboCountValue,
                            audienceInfo.userId);
                }
            } else {
                if ((numTagAdapter.selectedIndex >= 0)
                        && (numTagAdapter.selectedIndex < numTagDataList.size())) {
                    ConfigNumDataInfo rowModel = numTagDataList
                            .get(numTagAdapter.selectedIndex);
                    if (rowModel != null) {
                        comboManager.onGiftClicked(gift, params, response,
                                roomId, userId, currentTime, comboCountValue,
                                rowModel.num);
                    }
                } else {
                    comboManager.onGiftClicked(gift, params, response, roomId,
                            userId, currentTime, comboCountValue);
                }
            }
        }
    }

    /**
     * True only when the current time is strictly after the given calendar; the same instant gives
     * false.
     */
    private static boolean hasPassed(GregorianCalendar calendar) {
        Calendar rightNow = new GregorianCalendar();
        return rightNow.after(calendar);
    }

    /**
     * Inflates the count-tag panel, fills it with the reversed tag list and places it on rootView
     * at a margin derived from its measured height.
     */
    private void addNumTagPanel() {
        numTagPanel = LayoutInflater.from(activity)
                .inflate(R.layout.live_gift_num_tag_footer, null);
        numTagPanel.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.special_gift_view_bg));
        numTagListView = ((ListView) numTagPanel.findViewById(R.id.num_tag_list));
        numTagAdapter = new NumTagAdapter(activity);
        numTagListView.setAdapter(numTagAdapter);
        Collections.reverse(numTagDataList);
        numTagAdapter.setItems(numTagDataList);
        FrameLayout.LayoutParams layoutParams;
        int top;
        if (activity.getResources().getConfiguration().orientation == 1) {
            // MeasureSpec.getSize strips the mode bits from Integer.MAX_VALUE, leaving a very
            // large AT_MOST bound, so the panel measures at its wrap-content size.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(Integer.MAX_VALUE),
                    View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(Integer.MAX_VALUE),
                    View.MeasureSpec.AT_MOST);
            numTagPanel.measure(widthSpec, heightSpec);
            int height = numTagPanel.getMeasuredHeight();
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Portrait: top margin is five quarters of the measured height, e.g. 400 px gives 500
            // px.
            top = (height * 5) / 4;
            layoutParams.topMargin = top;
            layoutParams.leftMargin = Methods.dpToPx(5);
            rootView.addView(numTagPanel, layoutParams);
        } else if (activity.getResources().getConfiguration().orientation == 2) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(Integer.MAX_VALUE),
                    View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(Integer.MAX_VALUE),
                    View.MeasureSpec.AT_MOST);
            numTagPanel.measure(widthSpec, heightSpec);
            int height = numTagPanel.getMeasuredHeight();
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Landscape: top margin is one fifth of the measured height, e.g. 400 px gives 80 px.
            // Other orientations build the panel without adding it.
            top = height / 5;
            layoutParams.topMargin = top;
            layoutParams.leftMargin = Methods.dpToPx(5);
            rootView.addView(numTagPanel, layoutParams);
        }
        // The click listener is set whatever the orientation.
        numTagListView
                .setOnItemClickListener(new LiveGiftMallFragment$15(this));
    }

    /**
     * Writes the static pageSize and columnCount of LiveGiftMallPagerAdapter, which every instance
     * shares; initViews runs this before readArguments creates the adapter. Portrait gives 8 gifts
     * in 4 columns (two rows), landscape 7 in 7 columns (one row).
     */
    private void adjustPanelSizes() {
        if (activity.getResources().getConfiguration().orientation == 1) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topContainer
                    .getLayoutParams();
            layoutParams.height = topPanelPortraitHeight;
            topContainer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) viewPager
                    .getLayoutParams();
            layoutParams2.height = pagerPortraitHeight;
            viewPager.setLayoutParams(layoutParams2);
            // comboPanel receives the very LayoutParams object of viewPager, so it takes the
            // pager's height.
            comboPanel.setLayoutParams(layoutParams2);
            LiveGiftMallPagerAdapter.pageSize = 8;
            LiveGiftMallPagerAdapter.columnCount = 4;
        } else if (activity.getResources().getConfiguration().orientation == 2) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topContainer
                    .getLayoutParams();
            layoutParams.height = topPanelLandHeight;
            topContainer.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) viewPager
                    .getLayoutParams();
            layoutParams2.height = pagerLandHeight;
            viewPager.setLayoutParams(layoutParams2);
            comboPanel.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) comboPowerImage
                    .getLayoutParams();
            layoutParams3.height = Methods.dpToPx(60);
            layoutParams3.width = Methods.dpToPx(60);
            comboPowerImage.setLayoutParams(layoutParams3);
            LiveGiftMallPagerAdapter.pageSize = 7;
            LiveGiftMallPagerAdapter.columnCount = 7;
        }
    }

    /**
     * Built on first use with both click listeners and reused later; the early return keeps it
     * from being shown twice.
     */
    final void showVipTipDialog() {
        if ((vipTipDialog != null) && vipTipDialog.isShowing()) {
            return;
        }
        if (vipTipDialog == null) {
            vipTipDialog = LiveVipTipDialog.createForActivity(activity,
                    R.style.RenrenConceptDialogStyle);
            vipTipDialog.setCanceledOnTouchOutside(true);
            vipTipDialog.setRightClickListener(new LiveGiftMallFragment$21(this));
            vipTipDialog.setLeftClickListener(new LiveGiftMallFragment$22(this));
        }
        vipTipDialog.show();
    }

    /**
     * Built on first use and reused; the message is set as spannable text after create so the
     * coloured span is kept.
     */
    final void showComboHintDialog() {
        if ((comboHintDialog != null) && comboHintDialog.isShowing()) {
            return;
        }
        if (comboHintDialog == null) {
            SpannableString hintText = new SpannableString(activity
                    .getResources().getString(R.string.combo_hint));
            int color = Color.rgb(53, 162, 231);
            // Colours the characters at index 2 and 3 (end index 4 is exclusive); flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            hintText.setSpan(new ForegroundColorSpan(color), 2, 4, 33);
            comboHintDialog = new RenrenConceptDialog$Builder(
                    activity)
                    .setTitle(R.string.combo_buy)
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton(R.string.become_vip_now,
                            new LiveGiftMallFragment$23(this))
                    .setNegativeButton(R.string.content_cancel, null)
                    .setCanceledOnTouchOutside(true).create();
            comboHintDialog.setSpannableMessage(hintText);
        }
        comboHintDialog.show();
    }

    /**
     * Same construction as showComboHintDialog with the other_hint text and its own
     * positive-button listener.
     */
    final void showOtherHintDialog() {
        if ((otherHintDialog != null) && otherHintDialog.isShowing()) {
            return;
        }
        if (otherHintDialog == null) {
            SpannableString hintText = new SpannableString(activity
                    .getResources().getString(R.string.other_hint));
            int color = Color.rgb(53, 162, 231);
            hintText.setSpan(new ForegroundColorSpan(color), 2, 4, 33);
            otherHintDialog = new RenrenConceptDialog$Builder(
                    activity)
                    .setTitle(R.string.combo_buy)
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton(R.string.become_vip_now,
                            new LiveGiftMallFragment$24(this))
                    .setNegativeButton(R.string.content_cancel, null)
                    .setCanceledOnTouchOutside(true).create();
            otherHintDialog.setSpannableMessage(hintText);
        }
        otherHintDialog.show();
    }

    /**
     * The reply goes to giftResponse, so initNetResponses must have run; currentTab selects which
     * tab's gifts are asked for.
     */
    final void requestGiftList() {
        ServiceProvider.getGiftList("1,4,8",
                currentTab,
                userId,
                clientType, false, giftResponse);
    }

    /**
     * Re-adds the existing numTagPanel with the same geometry as addNumTagPanel. ViewGroup.addView
     * rejects a child that already has a parent, so the panel must be out of rootView first. Other
     * orientations add nothing.
     */
    private void reattachNumTagPanel() {
        if (activity.getResources().getConfiguration().orientation == 1) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(Integer.MAX_VALUE),
                    View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(Integer.MAX_VALUE),
                    View.MeasureSpec.AT_MOST);
            numTagPanel.measure(widthSpec, heightSpec);
            int height = numTagPanel.getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    -2, -2);
            layoutParams.topMargin = (height * 5) / 4;
            layoutParams.leftMargin = (Methods.dpToPx(5));
            rootView.addView(numTagPanel, layoutParams);
        } else if (activity.getResources().getConfiguration().orientation == 2) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(Integer.MAX_VALUE),
                    View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(Integer.MAX_VALUE),
                    View.MeasureSpec.AT_MOST);
            numTagPanel.measure(widthSpec, heightSpec);
            int height = numTagPanel.getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    -2, -2);
            layoutParams.topMargin = height / 5;
            layoutParams.leftMargin = Methods.dpToPx(5);
            rootView.addView(numTagPanel, layoutParams);
        }
    }

    final void requestGiftOrder() {
        OpLog.forKey("Ze")
                .withSubKey("Fb")
                .withDetailKey("Cb")
                .submit();

        ServiceProvider
                .getGiftOrderInfo(
                        false,
                        new INetResponse() {
                            @Override
                            public void onResponse(INetRequest request, JsonValue jsonValue) {
                                // A reply that is not a JSON object, or that reports an error,
                                // ends here without feedback.
                                final JsonObject jsonObject = jsonValue instanceof JsonObject ? (JsonObject) jsonValue : null;
                                if (jsonObject == null || !Methods.noError(request, jsonObject)) {
                                    return;
                                }
                                // Missing order info or a null activity stops the flow before any
                                // payment starts.
                                final JsonObject info = jsonObject.getJsonObject("rechargeOrderInfo");
                                if (info == null || activity == null) {
                                    return;
                                }
                                // The order goes to the pay service: requestType 2 pays with
                                // WeChat, anything else with Alipay. A paid order refreshes the
                                // balance.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<IPayDescriptor> descriptors = PayService.getPayDescriptors();
                                        // requestType 2 selects the second descriptor and any
                                        // other value the first; the list must be longer than that
                                        // index, e.g. at least two entries for requestType 2.
                                        int index = requestType == 2 ? 1 : 0;
                                        if (descriptors == null || descriptors.size() <= index) {
                                            return;
                                        }
                                        // The product id is turned into a string and the product
                                        // count cast to int before the payment starts.
                                        PayService.startPay(activity, String.valueOf(info.getNum("rrPayProductId")),
                                                (int) info.getNum("productCount"), info.getString("extra"), new IPayListener() {
                                                    @Override
                                                    public void onPayFinished(boolean isSuccess, String msg, int code) {
                                                        // A failed payment with a message shows it as a
                                                        // toast; a failure without a message stays silent.
                                                        if (isSuccess) {
                                                            ServiceProvider.getLiveRoomState(false, roomStateResponse);
                                                        } else if (msg != null) {
                                                            Methods.showToast(msg, false);
                                                        }
                                                    }
                                                }, descriptors.get(index), info.getString("ticket"), 1);
                                    }
                                });
                            }
                        },
                        orderType, orderCount, requestType, "");
    }

    /**
     * Submits the same log event as the start of requestGiftOrder.
     */
    private static void trackPageView() {
        OpLog.forKey("Ze")
                .withSubKey("Fb")
                .withDetailKey("Cb")
                .submit();
    }

    /**
     * Creates a new Timer and task on each call; stopRefreshTimer cancels whichever Timer the
     * field holds.
     */
    private void startRefreshTimer() {
        mTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick checks the Christmas promotion window again.
                checkChristmasPromo();
            }
        };
        // First tick after 1000 ms, then every refreshIntervalMs (5000 ms by default) on the
        // Timer's own thread, which is why checkChristmasPromo posts adapter refreshes to the UI
        // thread.
        mTimer.schedule(refreshTask, 1000L, refreshIntervalMs);
    }

    /**
     * cancel stops future ticks; clearing the field makes a second call do nothing.
     */
    final void stopRefreshTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Fetches the champion list once, copies each champion's name and head URL onto the matching
     * gift in giftMap, then refreshes every pager adapter on the UI thread. Null entries and ids
     * not in giftMap are skipped.
     */
    private void requestTaskInfo() {
        ServiceProvider.getChristmasGiftInfo(new INetResponseWrapper() {
            @Override
            public void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
                // Each champion entry is keyed by the gift id it belongs to.
                christmasGiftList = LiveChristmasGiftInfo.parseList(jsonObject.getJsonArray("giftChampionList"));
                for (LiveChristmasGiftInfo info : christmasGiftList) {
                    LiveGift gift = info == null ? null : giftMap.get(info.championId);
                    if (gift != null) {
                        gift.championName = info.championName;
                        gift.championHeadUrl = info.championHeadUrl;
                    }
                }
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pagerAdapter != null) {
                                pagerAdapter.notifyAllAdapters();
                            }
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * Handles three cases: inside the window the champion list is fetched again on every tick;
     * after the end the champion fields are cleared and the timer stops; before the start nothing
     * happens and the timer keeps polling.
     */
    private void checkChristmasPromo() {
        // GregorianCalendar is lenient by default, so the hour value 24 in the end bound rolls
        // over to midnight of the following day.
        GregorianCalendar startTime = new GregorianCalendar(2017, 11, 22, 12, 0);
        GregorianCalendar endTime = new GregorianCalendar(2017, 11, 25, 24, 0);
        if (Methods.isNowBetween(startTime, endTime)) {
            ServiceProvider.getChristmasGiftInfo(new INetResponseWrapper() {
            @Override
            public void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
                // Each champion entry is keyed by the gift id it belongs to.
                christmasGiftList = LiveChristmasGiftInfo.parseList(jsonObject.getJsonArray("giftChampionList"));
                for (LiveChristmasGiftInfo info : christmasGiftList) {
                    LiveGift gift = info == null ? null : giftMap.get(info.championId);
                    if (gift != null) {
                        gift.championName = info.championName;
                        gift.championHeadUrl = info.championHeadUrl;
                    }
                }
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pagerAdapter != null) {
                                pagerAdapter.notifyAllAdapters();
                            }
                        }
                    });
                }
            }
        }, false);
        } else {
            GregorianCalendar today = new GregorianCalendar(2017, 11, 25, 24, 0);
            if (hasPassed(today)) {
                // promotion is over: drop the champion data from every gift
                Iterator<Map.Entry<Integer, LiveGift>> iterator = giftMap.entrySet().iterator();
                // Clears the champion fields of every gift so the tiles stop showing champions.
                while (iterator.hasNext()) {
                    LiveGift gift = iterator.next().getValue();
                    gift.championName = null;
                    gift.championHeadUrl = null;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pagerAdapter != null) {
                            pagerAdapter.notifyAllAdapters();
                        }
                    }
                });
                // Ends the polling, because the current time can only stay past the end bound.
                stopRefreshTimer();
            }
        }
    }

    private View getContentView() {
        return rootView;
    }

    /**
     * A null or empty balance shows "0" instead of leaving the view blank.
     */
    final void setBalanceText(String balance) {
        if (TextUtils.isEmpty(balance)) {
            balanceText.setText("0");
            return;
        }
        balanceText.setText(balance);
    }

    /**
     * Resets both tab labels on every call, then styles the selected tab.
     */
    final void updateTabs(int tab) {
        hotGiftTab.setText("\u70ed\u95e8\u793c\u7269");
        magicGiftTab.setText("\u9b54\u6cd5\u793c\u7269");
        // Tab 1 also hides comboPanel.
        if (tab == 1) {
            hotGiftTab.setTextColor(activity.getResources().getColor(2131100396));
            magicGiftTab.setTextColor(activity.getResources().getColor(2131100392));
            hotTabIndicator.setVisibility(View.VISIBLE);
            magicTabIndicator.setVisibility(View.INVISIBLE);
            comboPanel.setVisibility(View.GONE);
        } else if (tab == 2) {
            magicGiftTab.setTextColor(activity.getResources().getColor(2131100396));
            hotGiftTab.setTextColor(activity.getResources().getColor(2131100392));
            hotTabIndicator.setVisibility(View.INVISIBLE);
            magicTabIndicator.setVisibility(View.VISIBLE);
        }
        magicGiftTab.setVisibility(View.VISIBLE);
        hotGiftTab.setVisibility(View.VISIBLE);
        // Every call closes an open count-tag panel.
        if (numTagPanel != null && numTagPanel.getVisibility() == View.VISIBLE) {
            numTagPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the views inside the inflated root and creates comboManager, which sendGift depends
     * on.
     */
    private void initViews() {
        viewPager = (ViewPager) rootView.findViewById(2131299441);
        pageIndicator = (RadioGroup) rootView.findViewById(2131299440);
        topContainer = (LinearLayout) rootView.findViewById(2131299429);
        giftPanel = (LinearLayout) rootView.findViewById(2131299439);
        sendButtonContainer = (LinearLayout) rootView.findViewById(2131299436);
        balanceText = (TextView) rootView.findViewById(2131299431);
        comboContainer = (FrameLayout) rootView.findViewById(2131299435);
        comboImage = (ImageView) rootView.findViewById(2131299437);
        comboManager = new LiveGiftComboManager(comboContainer, activity, comboImage);
        rootView.findViewById(2131299134);
        hotTabIndicator = (TextView) rootView.findViewById(2131299245);
        magicTabIndicator = (TextView) rootView.findViewById(2131301404);
        hotGiftTab = (TextView) rootView.findViewById(2131297140);
        magicGiftTab = (TextView) rootView.findViewById(2131299734);
        helpButton = (TextView) rootView.findViewById(2131297779);
        comboPanel = (LinearLayout) rootView.findViewById(2131300083);
        comboPanel.setVisibility(View.GONE);
        comboPowerImage = (ImageView) comboPanel.findViewById(2131299430);
        // Inflated without a parent, so tipView stays out of the hierarchy until showComboTip adds
        // it.
        tipView = LayoutInflater.from(activity).inflate(2131428701, null);
        tipView.setVisibility(View.GONE);
        audienceTopPanel = (LinearLayout) rootView.findViewById(2131299432);
        audienceCard = (LinearLayout) rootView.findViewById(2131301625);
        audienceNameText = (TextView) rootView.findViewById(2131301631);
        audienceAvatar = (RoundedImageView) rootView.findViewById(2131301630);
        // Hidden until refreshAudienceCard decides what to show.
        audienceCard.setVisibility(View.GONE);
        updateTabs(currentTab);
        hotGiftTab.setOnClickListener(new LiveGiftMallFragment$18(this));
        magicGiftTab.setOnClickListener(new LiveGiftMallFragment$19(this));
        // Runs last, since it reads the layout params of topContainer, viewPager, comboPanel and
        // comboPowerImage found above.
        adjustPanelSizes();
    }

    /**
     * onGiftSent reports to this listener, and hideFragment calls it directly, so it must be set
     * before hideFragment can run.
     */
    public final void setLiveGiftListener(LiveGiftMallFragment$ILiveGiftListener listener) {
        this.liveGiftListener = listener;
    }

    /**
     * Parses a send reply: updates the balance, fills display fields on the gift and hands the
     * gift with its total count to the listener. A null reply does nothing.
     */
    public final void onGiftSent(JsonObject object, LiveGift gift) {
        if (object == null) {
            return;
        }
        int totalCount = (int) object.getNum("giftTotalCount");
        String tokens = object.getString("tokensCount");
        // Parsing writes to audienceModel, which onCreateView sets only when the host is
        // LiveVideoActivity.
        if (!TextUtils.isEmpty(tokens)) {
            audienceModel.tokensCount = Double.parseDouble(tokens);
            if (comboManager != null) {
                comboManager.balance = audienceModel.tokensCount;
            }
            tokensText = StringUtils.formatTokens(tokens);
        }
        // Posted whether or not the reply carried a token count.
        activity.runOnUiThread(new LiveGiftMallFragment$25(this));
        if (liveGiftListener != null) {
            int combo = (int) object.getNum("combo");
            int giftCount = (int) object.getNum("giftCount");
            String tinyPicUrl = object.getString("giftTinyPicUrl");
            // Missing keys give 0, so a missing hasBackground becomes false.
            int hasBackground = (int) object.getNumOrDefault("hasBackground", 0L);
            int mulShowSecond = (int) object.getNumOrDefault("mulShowSecond", 0L);
            ConsumeLevelModel levelModel = ConsumeLevelModel.parseFromJson(object);
            gift.combo = combo;
            gift.giftCount = giftCount;
            gift.giftTinyPicUrl = tinyPicUrl;
            gift.hasBackground = hasBackground != 0;
            // The consume level only rises: gift level 3 with reply level 5 copies the reply;
            // reply level 2 keeps 3.
            if (gift.consumeLevel.level < levelModel.level) {
                gift.consumeLevel.copyFrom(levelModel);
            }
            JsonObject headObject = object.getJsonObject("fromUserImgUrl");
            // The head URL from the reply is used only when the gift has none yet.
            if (headObject != null && TextUtils.isEmpty(gift.fromUserHeadUrl)) {
                gift.fromUserHeadUrl = headObject.getString("main_url");
            }
            // A missing or zero value keeps the gift's previous mulShowSecond.
            if (mulShowSecond > 0) {
                gift.mulShowSecond = mulShowSecond;
            }
            gift.showAnimation = (int) object.getNum("showAnimation");
            gift.powerBarUrl = object.getString("androidPowerBarUrl");
            gift.bombUrl = object.getString("androidBombUrl");
            liveGiftListener.onGiftSelected(gift, totalCount);
        }
    }

    /**
     * Hides the fragment through a transaction, so isShowing turns false once it is applied;
     * always returns true. Needs liveGiftListener and numTagPanel to be set.
     */
    public final boolean hideFragment() {
        liveGiftListener.onGiftEffectEnd();
        activity.getSupportFragmentManager().beginTransaction().hide(this).commit();
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
        }
        if (numTagPanel.getVisibility() == View.VISIBLE) {
            numTagPanel.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Unlike hideFragment, only the root view is hidden; the fragment stays added and not hidden,
     * so isShowing still returns true.
     */
    public final void hideContent() {
        rootView.setVisibility(View.GONE);
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
        }
        if (numTagPanel.getVisibility() == View.VISIBLE) {
            numTagPanel.setVisibility(View.GONE);
        }
    }

    public final void showView() {
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Reflects the transaction state only, not the visibility of rootView.
     */
    public final boolean isShowing() {
        return isAdded() && !isHidden();
    }

    /**
     * GONE becomes VISIBLE and VISIBLE becomes GONE; INVISIBLE is left as it is.
     */
    public final void toggleNumTagPanel() {
        if (numTagPanel.getVisibility() == View.GONE) {
            numTagPanel.setVisibility(View.VISIBLE);
            return;
        }
        if (numTagPanel.getVisibility() == View.VISIBLE) {
            numTagPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Before initViews audienceCard is null, so the refresh is deferred; onViewCreated refreshes
     * the card when source is 3.
     */
    public final void setAudienceInfo(LiveRoomAudienceModel audienceInfo) {
        this.audienceInfo = audienceInfo;
        if (audienceCard != null) {
            refreshAudienceCard();
        }
    }

    public final void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * The mall info request is made once the host activity exists; the reply goes to
     * giftMallInfoResponse.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        ServiceProvider.getGiftMallInfo(false, giftMallInfoResponse, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Every view creation resets the order type used by requestGiftOrder to 1.
        requestType = 1;
        rootView = (FrameLayout) inflater.inflate(2131427798, container, false);
        // Registered on the activity; onDestroy unregisters the same three receivers.
        activity.registerReceiver(newTaskReceiver, new IntentFilter(NEW_TASK_STEP4_ACTION));
        activity.registerReceiver(chargeTicketReceiver, new IntentFilter(CHARGE_GIFT_TICKET_ACTION));
        activity.registerReceiver(closeChristmasReceiver, new IntentFilter(CLOSE_CHRISTMAS_DIALOG_ACTION));
        // The lucky-bag helper holds the activity only through a weak reference.
        luckyBagUtil = new LuckyBagUtil(new WeakReference<>(activity));
        // For any other host activity audienceModel stays null.
        if (activity instanceof LiveVideoActivity) {
            audienceModel = ((LiveVideoActivity) activity).audienceModel;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the lucky-bag countdown and drops it so it cannot tick after destruction.
        if (this.luckyBagUtil != null) {
            LuckyBagUtil luckyBagUtil = this.luckyBagUtil;
            if (luckyBagUtil.countdown != null) {
                luckyBagUtil.countdown.stop();
                luckyBagUtil.countdown = null;
            }
        }
        // Reset values are broadcast so receivers of these actions can update their state as the
        // fragment goes away.
        Intent updateIntent = new Intent(LiveMallGiftAdapter.freeGiftCountAction);
        updateIntent.putExtra("updateData", 2);
        Intent downTimeIntent = new Intent(LiveMallGiftAdapter.starTimeDownAction);
        downTimeIntent.putExtra("downTime", -2);
        Intent giftDownTimeIntent = new Intent(LiveMallGiftAdapter.luckyBagTimeDownAction);
        giftDownTimeIntent.putExtra("downTime", -2);
        Intent boxDownTimeIntent = new Intent(LiveRoomGetFreeTreasureBoxHelp.FREE_BOX_DOWN_TIME_ACTION);
        boxDownTimeIntent.putExtra("downTime", -2);
        Intent bottomTextIntent = new Intent(LiveRoomGetFreeTreasureBoxHelp.FREE_BOX_BOTTOM_TEXT_ACTION);
        bottomTextIntent.putExtra("bottomText", "destroy");
        if (activity != null) {
            activity.sendBroadcast(updateIntent);
            activity.sendBroadcast(downTimeIntent);
            activity.sendBroadcast(giftDownTimeIntent);
            activity.sendBroadcast(boxDownTimeIntent);
            activity.sendBroadcast(bottomTextIntent);
        } else if (RenrenApplication.getContext() != null) {
            RenrenApplication.getContext().sendBroadcast(updateIntent);
            RenrenApplication.getContext().sendBroadcast(downTimeIntent);
            RenrenApplication.getContext().sendBroadcast(giftDownTimeIntent);
            RenrenApplication.getContext().sendBroadcast(boxDownTimeIntent);
            RenrenApplication.getContext().sendBroadcast(bottomTextIntent);
        }
        // Unregisters the three receivers that onCreateView registered.
        if (activity != null && newTaskReceiver != null) {
            activity.unregisterReceiver(newTaskReceiver);
        }
        if (activity != null && chargeTicketReceiver != null) {
            activity.unregisterReceiver(chargeTicketReceiver);
        }
        if (activity != null && closeChristmasReceiver != null) {
            activity.unregisterReceiver(closeChristmasReceiver);
        }
        LogHelper.GIFTSENDINSTANCE.doLast();
        // Stopping the timer keeps further ticks from reaching a destroyed fragment.
        stopRefreshTimer();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only runs when the fragment becomes visible again.
        if (!hidden) {
            // Gifts already loaded and no skip requested: only the room state is refreshed.
            if (hasLoadedGifts && !skipNextResume) {
                ServiceProvider.getLiveRoomState(false, roomStateResponse);
                return;
            }
            // Otherwise the skip flag is cleared, the panel is shown, and the gift list and room
            // state are requested together.
            skipNextResume = false;
            showGiftPanel();
            ServiceProvider.batchRun(
                    ServiceProvider.getGiftList("1,4,8", currentTab, userId, clientType, false, giftResponse),
                    ServiceProvider.getLiveRoomState(true, roomStateResponse));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Room state is refreshed on every resume.
        ServiceProvider.getLiveRoomState(false, roomStateResponse);
        LuckyBagUtil luckyBagUtil = this.luckyBagUtil;
        // Needs luckyBagUtil from onCreateView; the stored ready flag is the starting value.
        luckyBagUtil.canBuyLuckyBag = SettingManager.getInstance().isLuckyBagReady();
        // no time left: the lucky bag is ready right away, otherwise count down
        if (LuckyBagUtil.getRemainingTime() <= 0L) {
            // A remaining time of 0 marks the bag ready and stores that; a positive time, e.g. 30,
            // starts the countdown from 30 while canBuyLuckyBag keeps the stored value.
            luckyBagUtil.canBuyLuckyBag = true;
            SettingManager.getInstance().setLuckyBagReady(true);
            return;
        }
        luckyBagUtil.startCountdownFrom(LuckyBagUtil.getRemainingTime());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Order matters: handlers first, then views, listeners that need the views, arguments that
        // need viewPager, and the tag panel that needs numTagDataList from the arguments.
        initNetResponses();
        initViews();
        bindListeners();
        readArguments();
        addNumTagPanel();
        // Drops images held in the loader's memory cache before the panel loads its own.
        RecyclingImageLoader.clearMemoryCache();
        SettingManager.getInstance().loadGiftMallState();
        // With source 3 the audience card is shown and the per-user list is requested with the
        // fixed type "16"; otherwise the current tab's list is requested.
        if (source == 3) {
            refreshAudienceCard();
            ServiceProvider.getGiftListForUser("16", userId, clientType, false, giftResponse);
            return;
        }
        requestGiftList();
    }

    /**
     * A host that is not a FragmentActivity makes this cast throw ClassCastException; it has to be
     * called before onCreateView.
     */
    public final void setActivity(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }
}
