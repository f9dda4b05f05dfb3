/*
 * Runs the title bar of a profile page: it finds the header views under a root view, fills them
 * from a ProfileModel, and responds to scrolling, taps and changes in the follow relation. The
 * owning ProfileFragment2016 supplies the watch and menu helpers. It also shares a
 * relationRefreshing flag and a relation status with this class. Relation updates arrive through
 * onWatchStatusChanged, which clears that flag and redraws the relation button. The more button
 * opens a ProfileMorePW whose picks return through onMoreClick, keyed by icon resource id. Chat
 * and secret-gift picks first ask the server through canTalk and act on its result on the UI
 * thread.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.profile.ProfileWatchHelper$UpdateWatchTvListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.GreetFragment;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.gift.ui.SecretGiftFragment;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.live.util.UrlConcatUtil;
import com.meltavex.mini.android.profile.ProfileDetailsInfoFragment;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileWatchHelper;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.SettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ImageCenterSelectorTextView;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the more and relation buttons, as the ProfileMorePW pick
 * callback, and as the watch-status listener, so one instance holds all title bar state.
 */
public class Profile2018TitleBarOperationHelper  implements View.OnClickListener, ProfileMorePW$OnMoreClickI, ProfileWatchHelper$UpdateWatchTvListener {

   private static final String TAG = Profile2018TitleBarOperationHelper.class.getSimpleName();

    private TextView titleText;

    private SelectorImageView backButton;
    private LinearLayout editProfileLayout;
    private TextView nameText;
    private TextView infoText;
    private RelativeLayout actionContainer;

    private AutoAttachRecyclingImageView avatarImage;
    private ImageView vipBadgeView;
    private ImageView genderIcon;

    private ProgressBar loadingBar;
    private ImageView infoButton;
    private ImageView moreButton;
    private ImageCenterSelectorTextView relationButton;

    private Drawable normalBackIcon;
    private Drawable scrolledBackIcon;

    ProfileModel profileModel;
    ProfileFragment2016 profileFragment;
    public BaseActivity activity;
    private View rootView;
    private AutoAttachRecyclingImageView coverImage;
    public RelativeLayout titleBarLayout;
    public int titleBarHeight;

    private boolean isReady;
    private boolean isDestroyed;
    public ProfileMorePW moreMenu;
    /**
     * Turns true once a footprint request for a mutually watched profile returns result 1; until
     * then each DOUBLE_WATCH refresh sends the request again.
     */
    boolean watchRequestDone = false;
    /**
     * Starts as NO_WATCH and is replaced by onWatchStatusChanged or updateRelationView; it picks
     * both the relation button label and its styling.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    /**
     * Read from the setting once, when the instance is created; setWatchEnabled overwrites it
     * later.
     */
    public boolean isFollowAllowed = SettingManager.getInstance().isWatchEnabled();
    public boolean isBlacklisted = false;

    /**
     * These labels are shown in the menu and relation button and are also the keys of menuIconIds,
     * so editing a label changes its map key too.
     */
    private static String textChat = "聊天";
    private static String textGuardHim = "守护他";
    private static String textGuardHer = "守护她";
    private static String textSecretGift = "秘密礼物";
    private static String textFansGroup = "粉丝群";
    private static String textBlock = "拉黑";
    private static String textUnblock = "取消拉黑";
    private static String textReport = "举报";
    private static String textShieldFeed = "屏蔽新鲜事";
    private static String textUnshieldFeed = "取消屏蔽";
    private static String textDoubleWatch = "互相关注";
    private static String textApplyWatch = "申请中...";
    private static String textAccept = "接受";
    private static String textWatched = "已关注";
    private static String textWatch = "关注";

    /**
     * Several labels share one drawable id, for example both guard labels. Because onMoreClick
     * switches on the drawable id, labels that share an id reach the same branch.
     */
    private static int iconChat = R.drawable.profile_mini_icon_message;
    private static int iconGuardHim = R.drawable.profile_mini_icon_guard;
    private static int iconGuardHer = R.drawable.profile_mini_icon_guard;
    private static int iconSecretGift = R.drawable.profile_mini_icon_gift;
    private static int iconFansGroup = R.drawable.profile_mini_icon_share_to_circle;
    private static int iconBlock = R.drawable.profile_mini_icon_add_black_list;
    private static int iconUnblock = R.drawable.ic_remove_bl;
    private static int iconReport = R.drawable.profile_mini_icon_report;
    private static int iconShieldFeed = R.drawable.profile_mini_icon_shiledge;
    private static int iconUnshieldFeed = R.drawable.ic_remove_hf;
    private static int iconDoubleWatch = R.drawable.profile_mini_icon_double_watch;
    private static int iconApplyWatch = R.drawable.profile_mini_icon_double_watch;
    private static int iconAccept = R.drawable.profile_mini_icon_follow;
    private static int iconWatched = R.drawable.profile_mini_icon_double_watch;
    private static int iconWatch = R.drawable.profile_mini_icon_un_follow;

    /**
     * Static, so every instance shares one map; each constructor call puts the same label-to-icon
     * pairs again, which replaces entries with equal values.
     */
    public static Map<String, Integer> menuIconIds = new HashMap<>();

    public Profile2018TitleBarOperationHelper(ProfileModel profileModel, View rootView, ProfileFragment2016 profileFragment) {
        this.profileModel = profileModel;
        this.rootView = rootView;
        this.profileFragment = profileFragment;
        // The root view's context must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) rootView.getContext();
        moreMenu = new ProfileMorePW(activity);

        menuIconIds.put(textChat, iconChat);
        menuIconIds.put(textGuardHim, iconGuardHim);
        menuIconIds.put(textGuardHer, iconGuardHer);
        menuIconIds.put(textSecretGift, iconSecretGift);
        menuIconIds.put(textFansGroup, iconFansGroup);
        menuIconIds.put(textBlock, iconBlock);
        menuIconIds.put(textUnblock, iconUnblock);
        menuIconIds.put(textReport, iconReport);
        menuIconIds.put(textShieldFeed, iconShieldFeed);
        menuIconIds.put(textUnshieldFeed, iconUnshieldFeed);
        menuIconIds.put(textDoubleWatch, iconDoubleWatch);
        menuIconIds.put(textApplyWatch, iconApplyWatch);
        menuIconIds.put(textAccept, iconAccept);
        menuIconIds.put(textWatched, iconWatched);

        menuIconIds.put(textWatch, iconWatch);
        titleBarLayout = (RelativeLayout) this.rootView.findViewById(R.id.titleBarLayout);
        // Height is read in a posted runnable, after layout has measured the bar; until it runs
        // titleBarHeight stays 0 and onScrollChanged does nothing.
        titleBarLayout.post(new Runnable() {
            @Override
            public void run() {
                titleBarHeight = titleBarLayout.getHeight();
            }
        });

        backButton = (SelectorImageView) this.rootView.findViewById(R.id.backButton);
        editProfileLayout = (LinearLayout) this.rootView.findViewById(R.id.editProfileLayout);
        nameText = (TextView) this.rootView.findViewById(R.id.nameText);

        infoText = (TextView) this.rootView.findViewById(R.id.infoText);
        actionContainer = (RelativeLayout) this.rootView.findViewById(R.id.actionContainer);
        avatarImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.avatarImage);
        vipBadgeView = (ImageView) this.rootView.findViewById(R.id.vipBadge);
        genderIcon = (ImageView) this.rootView.findViewById(R.id.genderIcon);
        loadingBar = (ProgressBar) this.rootView.findViewById(R.id.loadingBar);
        infoButton = (ImageView) this.rootView.findViewById(R.id.infoButton);
        moreButton = (ImageView) this.rootView.findViewById(R.id.moreButton);
        relationButton = (ImageCenterSelectorTextView) this.rootView.findViewById(R.id.relationButton);

        moreButton.setOnClickListener(this);
        relationButton.setOnClickListener(this);
        // Both fields are null in a new instance, so this loads the two back icons and starts the
        // button on the scrolled icon until the first onScrollChanged call picks one.
        if (normalBackIcon == null || scrolledBackIcon == null) {
            normalBackIcon = backButton.getContext().getResources().getDrawable(R.drawable.profile_mini_ic_back);
            scrolledBackIcon = backButton.getContext().getResources().getDrawable(R.drawable.profile_mini_ic_back_dark);
            backButton.setImageDrawable(scrolledBackIcon);
        }

        // 计算编辑按钮的宽度.
        TextPaint paint = new TextPaint();
        paint.setTextSize(Methods.sp2px(15));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editProfileLayout.getLayoutParams();
        // Width is the portrait screen width minus 100dp minus the width of the edit label drawn
        // at 15sp; e.g. 1080px minus 300px minus a 180px label gives 600px.
        params.width = (int) (Variables.screenWidthForPortrait - Methods.dip2px(100) - paint.measureText("编辑资料"));
        editProfileLayout.requestLayout();
        // Needs backButton and infoButton, which are looked up above, so it must stay after the
        // findViewById calls.
        bindClickListeners();
    }


    /**
     * Allows a tap only if at least 1000ms passed since the previous call, whether that call was
     * allowed or not; it updates lastClickTime in both branches.
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastClickTime;

        // Rejected taps also move lastClickTime, so steady tapping stays blocked: calls at 5000,
        // 5600, 6300 and 7400ms give allowed, blocked, blocked, allowed.
        if (duration < 1000) { //设置两次点击时间为1000ms
            lastClickTime = currentTime;
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }

    private void bindClickListeners() {
        if (activity instanceof NewDesktopActivity) {
            // Inside the desktop activity a uid of -1 is replaced by the signed-in user's id, so
            // the checks below treat the page as the user's own profile.
            if (profileModel.uid == -1) {
                profileModel.uid = Variables.user_id;
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the user's own profile this button opens the settings fragment with the
                // model, instead of leaving the page.
                if (profileModel.uid == Variables.user_id) {
                    Bundle data = new Bundle();
                    data.putSerializable("model", profileModel );
                    TerminalIAcitvity.showFragment(titleBarLayout.getContext(), SettingFragment.class, data, null);
                } else {
                    // For another user, a name that is not empty goes back to the caller as the
                    // user_new_name extra with RESULT_OK; an empty name just goes back.
                    if (!TextUtils.isEmpty(profileModel.user_name)) {
                        Intent data = new Intent();
                        data.putExtra("user_new_name", profileModel.user_name);
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    } else {
                        activity.goBack();
                    }
                }
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is already typed ProfileFragment2016, so this check only fails when
                // the fragment is null.
                if (profileFragment != null && profileFragment instanceof ProfileFragment2016) {
                    ProfileDetailsInfoFragment.launch(titleBarLayout.getContext(), profileModel.uid, profileModel.specificId, profileModel.user_name, profileModel.mainUrl, null);
                }
            }
        });


    }

    private void bindProfileData() {
        if (!TextUtils.isEmpty(profileModel.user_name) && !TextUtils.isEmpty(profileModel.user_name.trim())) {
            nameText.setText(profileModel.user_name.replace("\n", ""));
        }
        if (profileModel.isNewVip) {
            vipBadgeView.setImageResource(R.drawable.vip_badge_new);
        } else if (profileModel.isNormalVip) {
            vipBadgeView.setImageResource(R.drawable.vip_badge_new_normal);
        } else if (profileModel.isRegularVip) {
            vipBadgeView.setImageResource(R.drawable.vip_badge_regular_new);
        } else {
            vipBadgeView.setVisibility(View.GONE);
        }

        if (profileModel.gender == 0) {
            genderIcon.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.profile_mini__female));
        } else if (profileModel.gender == 1) {
            genderIcon.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.profile_mini__male));
        }


        ProfileIconUtils.getInstance().setConsumeLevelDefault(profileModel.consumeLevelModel, infoText);
        avatarImage.loadImage(profileModel.headUrl + "");

        if (normalBackIcon == null || scrolledBackIcon == null) {
            normalBackIcon = backButton.getContext().getResources().getDrawable(R.drawable.profile_mini_ic_back);
            scrolledBackIcon = backButton.getContext().getResources().getDrawable(R.drawable.profile_mini_ic_back_dark);
            backButton.setImageDrawable(scrolledBackIcon);
        }
    }

    /**
     * Builds the two item groups from current state. The guard label follows gender, where 0 picks
     * the female form. The fans group item appears only when isNewVip is set. Block and shield
     * items flip to their undo labels when isBlacklisted is set or feedShieldState is not 0.
     */
    private void fillMoreMenu(final ProfileMorePW moreMenu) {
        List<String> firstItems = new ArrayList<>();
        List<String> secondItems = new ArrayList<>();

        firstItems.add(textChat);
        firstItems.add((profileModel.gender == 0) ? textGuardHer : textGuardHim);
        firstItems.add(textSecretGift);
        if (profileModel.isNewVip) {
            firstItems.add(textFansGroup);
        }

        secondItems.add(isBlacklisted ? textUnblock : textBlock);
        secondItems.add(textReport);
        // feedShieldState comes from onProfileValueLoaded; only 0 offers shielding, and any other
        // count offers the undo label.
        secondItems.add((profileModel.feedShieldState == 0) ? textShieldFeed : textUnshieldFeed);

        moreMenu.setFirstItems(firstItems);
        moreMenu.setSecondItems(secondItems);
    }

    private static void initMenuIconIds() {
        menuIconIds.put(textChat, iconChat);
        menuIconIds.put(textGuardHim, iconGuardHim);
        menuIconIds.put(textGuardHer, iconGuardHer);
        menuIconIds.put(textSecretGift, iconSecretGift);
        menuIconIds.put(textFansGroup, iconFansGroup);
        menuIconIds.put(textBlock, iconBlock);
        menuIconIds.put(textUnblock, iconUnblock);
        menuIconIds.put(textReport, iconReport);
        menuIconIds.put(textShieldFeed, iconShieldFeed);
        menuIconIds.put(textUnshieldFeed, iconUnshieldFeed);
        menuIconIds.put(textDoubleWatch, iconDoubleWatch);
        menuIconIds.put(textApplyWatch, iconApplyWatch);
        menuIconIds.put(textAccept, iconAccept);
        menuIconIds.put(textWatched, iconWatched);
        menuIconIds.put(textWatch, iconWatch);
    }

    private String getRelationButtonText() {
        if (profileFragment.relationRefreshing) {
            profileFragment.watchHelper.refreshWatchStatus();
            return null;
        }
        profileFragment.relationRefreshing = true;
        switch (relationStatus) {
            case DOUBLE_WATCH:
                if (!watchRequestDone) {
                    if (isFollowAllowed || relationStatus == RelationStatus.DOUBLE_WATCH) {
                        INetResponse iNetResponse = new INetResponse() {
                            @Override
                            public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                                JsonObject jsonObject = (JsonObject) jsonValue;
                                if (jsonObject != null && Methods.noError(iNetRequest, jsonObject)) {
                                    long result = jsonObject.getNum("result");
                                    if (result == 1) {
                                        watchRequestDone = true;
                                    }
                                }
                            }
                        };
                        ServiceProvider.setFootPrint(Long.valueOf(profileModel.uid), iNetResponse);
                    }
                }
                return textDoubleWatch;
            case APPLY_WATCH:
                return textApplyWatch;
            case APPLY_WATCHED:
                return textAccept;
            case NO_WATCH:
            case SINGLE_WATCHED:
                return textWatch;
            case SINGLE_WATCH:
                return textWatched;
            default:
                return null;
        }
    }

    /**
     * The watch helper handles the follow action. The broadcast is sent only if relationStatus is
     * still NO_WATCH once that call returns and an activity is present.
     */
    private void onRelationClick() {
        profileFragment.watchHelper.handleWatchAction();
        if (relationStatus == RelationStatus.NO_WATCH && activity != null) {
            Intent intent = new Intent("update_ui_after_flow_in_profile");
            activity.sendBroadcast(intent);
        }
    }


    /**
     * Starts at 0, so the first isClickAllowed call always passes.
     */
    private long lastClickTime = 0L;
    private Runnable secretGiftYesRunnable = new Runnable() {
        @Override
        public void run() {
            SecretGiftFragment.launch(activity, profileModel.uid, profileModel.user_name, 1);
        }

    };
    private Runnable secretGiftNoRunnable = new Runnable() {
        @Override
        public void run() {
            Methods.showToast("暂时无法给对方送礼物哦~", false);
        }

    };

    /**
     * Handles the canTalk reply for a secret gift: result 1 opens the gift screen, any other
     * result shows a toast. A reply that is not a JsonObject, or that fails noError, does nothing.
     */
    private INetResponse secretGiftResponse = new INetResponse() {

        @Override
        public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject, true)) {
                    if (jsonObject.getNum("result") == 1) {
                        // runOnUiThread makes the fragment launch or toast run on the main thread,
                        // whichever thread delivered the reply.
                        activity.runOnUiThread(secretGiftYesRunnable);
                    } else {
                        activity.runOnUiThread(secretGiftNoRunnable);
                    }
                }
            }
        }
    };
    private Runnable chatYesRunnable = new Runnable() {
        @Override
        public void run() {
            ChatContentFragment.startChatActivity(activity, profileModel.uid, profileModel.user_name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
        }
    };

    private Runnable chatNoRunnable = new Runnable() {
        @Override
        public void run() {
            GreetFragment.show(activity, profileModel.uid);
        }
    };

    /**
     * Handles the canTalk reply for chat: result 1 opens the chat screen, any other result opens
     * the greet screen instead. Replies that are not JsonObjects, or that fail noError, are
     * dropped.
     */
    private INetResponse chatResponse = new INetResponse() {
        @Override
        public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject, true)) {
                    if (jsonObject.getNum("result") == 1) {
                        activity.runOnUiThread(chatYesRunnable);
                    } else {
                        activity.runOnUiThread(chatNoRunnable);
                    }
                }
            }
        }
    };

    /**
     * The listener is set before showing so picks reach onMoreClick. Items are filled from current
     * state on each open, so block and shield labels follow the latest flags.
     */
    private void showMoreMenu() {
        moreMenu.setOnMoreClickListener(this);
        moreMenu.showAtLocation(moreButton, Gravity.BOTTOM, 0, 0);
        fillMoreMenu(moreMenu);
    }

    private void requestDoubleWatchStatus() {
        if (!watchRequestDone) {
            if (isFollowAllowed || relationStatus == RelationStatus.DOUBLE_WATCH) {
                INetResponse iNetResponse = new INetResponse() {
                    @Override
                    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        if (jsonObject != null && Methods.noError(iNetRequest, jsonObject)) {
                            long result = jsonObject.getNum("result");
                            if (result == 1) {
                                watchRequestDone = true;
                            }
                        }
                    }
                };
                ServiceProvider.setFootPrint(Long.valueOf(profileModel.uid), iNetResponse);
            }
        }
    }

    /**
     * Styles the relation button on the UI thread. NO_WATCH gets dark text with the icon on the
     * left; APPLY_WATCH and SINGLE_WATCHED get dark centered text on the waiting background. Every
     * other status uses the icon itself as the background with translucent white text.
     */
    private void updateRelationButton(final TextView relationButton, final String text) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // text must be a key in menuIconIds, since unboxing a missing entry throws;
                // refreshRelationButton only passes relation labels that the constructor put in
                // the map.
                Drawable drawable = ContextCompat.getDrawable(activity, menuIconIds.get(text));
                if (relationStatus == RelationStatus.NO_WATCH) {
                    relationButton.setTextColor(Color.parseColor("#333333"));
                    relationButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    relationButton.setGravity(Gravity.CENTER_VERTICAL);
                    relationButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.profile_mini_btn_follow_bg));
                } else if (relationStatus == RelationStatus.APPLY_WATCH || relationStatus == RelationStatus.SINGLE_WATCHED) {
                    relationButton.setTextColor(Color.parseColor("#333333"));
                    relationButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    relationButton.setGravity(Gravity.CENTER);
                    relationButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.profile_mini_btn_waiting_bg));
                } else {
                    relationButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    relationButton.setGravity(Gravity.CENTER);
                    relationButton.setBackgroundDrawable(drawable);
                    relationButton.setCompoundDrawablePadding(4);
                    // The 0x80 alpha is 128 of 255, about half opacity.
                    relationButton.setTextColor(Color.parseColor("#80ffffff"));
                }
                relationButton.setText(text);
            }
        });
    }

    private void initView() {
        titleBarLayout = (RelativeLayout) rootView.findViewById(R.id.titleBarLayout);
        titleBarLayout.post(new Runnable() {
            @Override
            public void run() {
                titleBarHeight = titleBarLayout.getHeight();
            }
        });

        backButton = (SelectorImageView) rootView.findViewById(R.id.backButton);
        editProfileLayout = (LinearLayout) rootView.findViewById(R.id.editProfileLayout);
        nameText = (TextView) rootView.findViewById(R.id.nameText);
        infoText = (TextView) rootView.findViewById(R.id.infoText);
        actionContainer = (RelativeLayout) rootView.findViewById(R.id.actionContainer);
        avatarImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.avatarImage);
        vipBadgeView = (ImageView) rootView.findViewById(R.id.vipBadge);
        genderIcon = (ImageView) rootView.findViewById(R.id.genderIcon);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loadingBar);
        infoButton = (ImageView) rootView.findViewById(R.id.infoButton);
        moreButton = (ImageView) rootView.findViewById(R.id.moreButton);
        relationButton = (ImageCenterSelectorTextView) rootView.findViewById(R.id.relationButton);

        moreButton.setOnClickListener(this);
        relationButton.setOnClickListener(this);
        if (normalBackIcon == null || scrolledBackIcon == null) {
            normalBackIcon = backButton.getContext().getResources().getDrawable(R.drawable.profile_mini_ic_back);
            scrolledBackIcon = backButton.getContext().getResources().getDrawable(R.drawable.profile_mini_ic_back_dark);
            backButton.setImageDrawable(scrolledBackIcon);
        }

        // 计算编辑按钮的宽度.
        TextPaint paint = new TextPaint();
        paint.setTextSize(Methods.sp2px(15));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editProfileLayout.getLayoutParams();
        params.width = (int) (Variables.screenWidthForPortrait - Methods.dip2px(100) - paint.measureText("编辑资料"));
        editProfileLayout.requestLayout();
    }

    private void setProfileModel(ProfileModel profileModel) {
        this.profileModel = profileModel;
    }

    /**
     * showLoading and hideLoading swap the progress bar and the action container, so only one of
     * the two is visible.
     */
    public final void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        actionContainer.setVisibility(View.GONE);
    }

    public final void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        actionContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onWatchStatusChanged(RelationStatus relationStatus, boolean isBlacklisted, boolean isRealFollowed, int brand_watch_changed) {
        this.relationStatus = relationStatus;
        this.isBlacklisted = isBlacklisted;
        profileFragment.relationRefreshing = false;
        refreshRelationButton();
        profileFragment.relationStatus = relationStatus;

        // brand_watch_changed is a delta added to watchCount, e.g. 10 becomes 11 for +1 or 9 for
        // -1; 0 leaves it unchanged.
        if (brand_watch_changed != 0) {
            profileModel.watchCount += brand_watch_changed;
        }
    }

    /**
     * Refreshes the header from the current model, for use after the model has new data; it
     * repeats the constructor's view filling but not the view lookups.
     */
    public final void rebindProfileHeader() {
        if (!TextUtils.isEmpty(profileModel.user_name) && !TextUtils.isEmpty(profileModel.user_name.trim())) {
            nameText.setText(profileModel.user_name.replace("\n", ""));
        }
        // The badge is made visible first so a GONE from an earlier bind of a profile without a
        // VIP flag does not hide the new one.
        vipBadgeView.setVisibility(View.VISIBLE);
        if (profileModel.isNewVip) {
            vipBadgeView.setImageResource(R.drawable.vip_badge_new);
        } else if (profileModel.isNormalVip) {
            vipBadgeView.setImageResource(R.drawable.vip_badge_new_normal);
        } else if (profileModel.isRegularVip) {
            vipBadgeView.setImageResource(R.drawable.vip_badge_regular_new);
        } else {
            vipBadgeView.setVisibility(View.GONE);
        }

        // Genders other than 0 and 1 leave the previous gender icon in place.
        if (profileModel.gender == 0) {
            genderIcon.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.profile_mini__female));
        } else if (profileModel.gender == 1) {
            genderIcon.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.profile_mini__male));
        }

        ProfileIconUtils.getInstance().setConsumeLevelDefault(profileModel.consumeLevelModel, infoText);
        avatarImage.loadImage(profileModel.headUrl + "");

        if (normalBackIcon == null || scrolledBackIcon == null) {
            normalBackIcon = backButton.getContext().getResources().getDrawable(R.drawable.profile_mini_ic_back);
            scrolledBackIcon = backButton.getContext().getResources().getDrawable(R.drawable.profile_mini_ic_back_dark);
            backButton.setImageDrawable(scrolledBackIcon);
        }
        // Binds the click listeners again so the uid replacement and back-button branches see the
        // current model.
        bindClickListeners();
    }



    /**
     * Takes the fragment's relation status and redraws the relation button with it.
     */
    public final void updateRelationView() {
        this.relationStatus = profileFragment.relationStatus;
        refreshRelationButton();
    }

    /**
     * Acts as a two-step gate on relationRefreshing. If the flag is already set, it asks the watch
     * helper for fresh status and leaves the button as it is. Otherwise it sets the flag and draws
     * the label for the current status. onWatchStatusChanged clears the flag again when new status
     * arrives.
     */
    public final void refreshRelationButton() {
        String btnText = null;
        if (profileFragment.relationRefreshing) {
            profileFragment.watchHelper.refreshWatchStatus();
        } else {
            profileFragment.relationRefreshing = true;
            switch (this.relationStatus) {
                case DOUBLE_WATCH:
                    // For a mutual watch, the footprint request is sent for this uid on each
                    // refresh until one reply has result 1.
                    if (!watchRequestDone) {
                        if (isFollowAllowed || relationStatus == RelationStatus.DOUBLE_WATCH) {
                            INetResponse iNetResponse = new INetResponse() {
                                @Override
                                public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                                    JsonObject jsonObject = (JsonObject) jsonValue;
                                    if (jsonObject != null && Methods.noError(iNetRequest, jsonObject)) {
                                        long result = jsonObject.getNum("result");
                                        if (result == 1) {
                                            watchRequestDone = true;
                                        }
                                    }
                                }
                            };
                            ServiceProvider.setFootPrint(Long.valueOf(profileModel.uid), iNetResponse);
                        }
                    }
                    btnText = textDoubleWatch;
                    break;
                case APPLY_WATCH:
                    btnText = textApplyWatch;
                    break;
                case APPLY_WATCHED:
                    btnText = textAccept;
                    break;
                // Both NO_WATCH and SINGLE_WATCHED show the follow label; updateRelationButton
                // styles them differently.
                case NO_WATCH:
                case SINGLE_WATCHED:
                    btnText = textWatch;
                    break;
                case SINGLE_WATCH:
                    btnText = textWatched;
                    break;
            }
        }
        // btnText stays null when a refresh was requested or the status matched no case, and then
        // the button is left unchanged.
        if (null != btnText) {
            updateRelationButton(relationButton, btnText);
        }
    }

    /**
     * Keeps the helper flag and the model in step, then passes the model to the fragment's
     * the menu helper. A null model only skips the model update.
     */
    public final void setWatchEnabled(boolean isEnabled) {
        this.isFollowAllowed = isEnabled;
        if (profileModel != null) {
            profileModel.allowWatch = isEnabled;
        }
        profileFragment.menuHelper.refreshMenu(this.profileModel);
    }

    @Override
    public final void onProfileValueLoaded(int count) {
        this.profileModel.feedShieldState = count;
    }

    /**
     * menuId is the icon drawable id of the picked item, so each case is matched by icon rather
     * than by label text.
     */
    @Override
    public final void onMoreClick(int menuId) {
        switch (menuId) {
            case R.drawable.profile_mini_icon_add_black_list://加入黑名单
                profileFragment.menuHelper.confirmBlock();
                break;
            case R.drawable.ic_remove_hf://取消屏蔽
                profileFragment.menuHelper.unmuteNewsFeed();
                break;
            case R.drawable.ic_remove_bl://取消拉黑
                profileFragment.menuHelper.unblockUser();
                break;
            case R.drawable.profile_mini_icon_message://聊天
                // A mutual watch opens chat at once; any other relation asks canTalk first and
                // chatResponse decides between chat and greeting.
                if (relationStatus == RelationStatus.DOUBLE_WATCH) {
                    ChatContentFragment.startChatActivity(activity, profileModel.uid, profileModel.user_name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
                } else {
                    ServiceProvider.canTalk(String.valueOf(profileModel.uid), chatResponse, false);
                }
                break;
            case R.drawable.profile_mini_icon_report://举报
                profileFragment.menuHelper.reportUser();
                break;
            case R.drawable.profile_mini_icon_shiledge://屏蔽新鲜事
                profileFragment.menuHelper.confirmDeleteFriend();
                break;
            case R.drawable.profile_mini_icon_gift://秘密礼物
                // The gift request is debounced by isClickAllowed; a blocked tap returns before
                // logging or sending anything.
                if (!isClickAllowed()) {
                    return;
                }
                OpLog.forKey("Di").withAction("Aa").commit();
                ServiceProvider.canTalk(String.valueOf(profileModel.uid), secretGiftResponse, false);
                break;
            // One case serves both guard labels because they share a drawable.
            case R.drawable.profile_mini_icon_guard://守护他/守护她
                OpLog.forKey("Dk").withAction("Aa").commit();
                UrlConcatUtil.showBuyGuard(activity, Variables.user_id, profileModel.uid, 4);
                break;
            case R.drawable.profile_mini_icon_share_to_circle://粉丝群
                // The fans group screen is opened with the model's fansGroupId, with fromChat set
                // to false.
                LbsGroupFeedFragment$ParamsBuilder paramsBuilder = new LbsGroupFeedFragment$ParamsBuilder(profileModel.fansGroupId);
                paramsBuilder.fromChat = false;
                LbsGroupFeedFragment.start(activity, paramsBuilder);
                break;

            default:
                break;
        }
    }

    /**
     * Switches the bar's look at titleBarHeight; it does nothing until the posted measurement has
     * set a positive height.
     */
    public final void onScrollChanged(int h) {
        if (titleBarHeight <= 0) {
            return;
        }
        // With titleBarHeight 150, h of 150 or less gives an opaque white bar with the normal
        // icons, and h of 151 gives a transparent bar with the dark icons.
        if (h <= titleBarHeight) {
            titleBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            editProfileLayout.setVisibility(View.VISIBLE);
            infoButton.setImageResource(R.drawable.profile_mini_update_selector_bg);
            moreButton.setImageResource(R.drawable.public_more);
            backButton.setImageDrawable(normalBackIcon);
        } else {
            if (h > titleBarHeight) {
                titleBarLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                // INVISIBLE rather than GONE keeps the layout's space, so the other title bar
                // views do not shift when it hides.
                editProfileLayout.setVisibility(View.INVISIBLE);
                infoButton.setImageResource(R.drawable.profile_mini_ic_info);
                moreButton.setImageResource(R.drawable.public_more_dark);
                backButton.setImageDrawable(scrolledBackIcon);
            }
        }
    }

    /**
     * Only the relation and more buttons are routed here; the back and info buttons have their own
     * listeners from bindClickListeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relationButton:
                onRelationClick();
                break;
            case R.id.moreButton:
                showMoreMenu();
                break;
        }
    }
}
