/*
 * Drives the bottom bar of a profile page: a watch button whose text and icon follow the relation
 * to the viewed user, and a more button that opens a ProfileMorePW popup of actions. Relation
 * changes come in through onWatchStatusChanged, which stores watchStatus and blacklisted; the
 * popup contents, the chat shortcut and the footprint request all read those fields later. The
 * watch label is computed only when the fragment's watchStateLoaded flag is clear, and setting it
 * needs labelIconIds to hold that label, which the constructor ensures. Chat and gift actions
 * first ask ServiceProvider.canTalk and act on the reply on the UI thread.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.profile.ProfileWatchHelper$UpdateWatchTvListener;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.GreetFragment;
import com.meltavex.mini.android.gift.ui.SecretGiftFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.live.util.UrlConcatUtil;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileWatchHelper;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ImageCenterSelectorTextView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Profile2016BottomBarHelper implements View.OnClickListener, ProfileMorePW$OnMoreClickI, ProfileWatchHelper$UpdateWatchTvListener {
    /**
     * Set to true only after a footprint request answers with result 1, so a failed request leaves
     * it false and a later trigger sends again.
     */
    boolean greeted;
    private ProfileMorePW morePopup;
    ProfileModel profileModel;
    BaseActivity activity;
    private boolean isSelf;
    private ImageCenterSelectorTextView watchButton;
    ImageCenterSelectorTextView moreButton;
    private ProfileFragment2016 profileFragment;
    /**
     * Starts as NO_WATCH until onWatchStatusChanged delivers the real state.
     */
    public RelationStatus watchStatus = RelationStatus.NO_WATCH;
    /**
     * Read once when the helper is built; setGreetSetting is the only path that changes it
     * afterwards.
     */
    private boolean greetSetting = SettingManager.getInstance().isGreetEnabled();
    private boolean blacklisted = false;
    /**
     * Starting at 0 makes the first isClickAllowed call pass, since the current time is far more
     * than 1000 ms past zero.
     */
    private long lastClickTime = 0;
    private static String labelChat = "聊天";
    private static String labelGuardHim = "守护他";
    private static String labelGuardHer = "守护她";
    private static String labelSecretGift = "秘密礼物";
    private static String labelFanGroup = "粉丝群";
    private static String labelBlock = "拉黑";
    private static String labelUnblock = "取消拉黑";
    private static String labelReport = "举报";
    private static String labelShieldFeed = "屏蔽新鲜事";
    private static String labelUnshieldFeed = "取消屏蔽";
    private static String labelMutualWatch = "互相关注";
    private static String labelApplying = "申请中...";
    private static String labelAccept = "接受";
    private static String labelWatched = "已关注";
    private static String labelWatch = "关注";
    private static int iconChat = 2131233304;
    private static int iconGuardHim = 2131233309;
    private static int iconGuardHer = 2131233309;
    private static int iconSecretGift = 2131233366;
    private static int iconFanGroup = 2131233294;
    private static int iconBlock = 2131233340;
    private static int iconUnblock = 2131233266;
    private static int iconReport = 2131233339;
    private static int iconShieldFeed = 2131233372;
    private static int iconUnshieldFeed = 2131233267;
    private static int iconMutualWatch = 2131233280;
    private static int iconApplying = 2131233257;
    private static int iconAccept = 2131233257;
    private static int iconWatched = 2131233382;
    private static int iconWatch = 2131233355;
    /**
     * Static and shared by every instance; setWatchLabel looks labels up here, so a label missing
     * from it fails with a NullPointerException on unboxing.
     */
    public static Map<String, Integer> labelIconIds = new HashMap();
    private boolean unusedFlag = false;

    private Profile2016BottomBarHelper(ProfileModel profileModel, ViewGroup viewGroup, ProfileFragment2016 profileFragment2016) {
        this.greeted = false;
        this.profileModel = profileModel;
        this.profileFragment = profileFragment2016;
        // The ViewGroup's context must be a BaseActivity or this cast throws.
        this.activity = (BaseActivity) viewGroup.getContext();
        // Viewing one's own profile turns off footprints and watch labels.
        this.isSelf = this.profileModel.uid == Variables.user_id;
        this.watchButton = (ImageCenterSelectorTextView) viewGroup.findViewById(2131300949);
        this.moreButton = (ImageCenterSelectorTextView) viewGroup.findViewById(2131300828);
        this.watchButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.morePopup = new ProfileMorePW(this.activity);
        // Filling the static map on each construction is harmless, because put replaces equal keys
        // and leaves the same fifteen entries.
        labelIconIds.put("聊天", Integer.valueOf(2131233304));
        labelIconIds.put("守护他", Integer.valueOf(2131233309));
        labelIconIds.put("守护她", Integer.valueOf(2131233309));
        labelIconIds.put("秘密礼物", Integer.valueOf(2131233366));
        labelIconIds.put("粉丝群", Integer.valueOf(2131233294));
        labelIconIds.put("拉黑", Integer.valueOf(2131233340));
        labelIconIds.put("取消拉黑", Integer.valueOf(2131233266));
        labelIconIds.put("举报", Integer.valueOf(2131233339));
        labelIconIds.put("屏蔽新鲜事", Integer.valueOf(2131233372));
        labelIconIds.put("取消屏蔽", Integer.valueOf(2131233267));
        labelIconIds.put("互相关注", Integer.valueOf(2131233280));
        labelIconIds.put("申请中...", Integer.valueOf(2131233257));
        labelIconIds.put("接受", Integer.valueOf(2131233257));
        labelIconIds.put("已关注", Integer.valueOf(2131233382));
        labelIconIds.put("关注", Integer.valueOf(2131233355));
    }

    /**
     * Sends a footprint to the viewed user only when viewing someone else, no footprint has yet
     * succeeded, and either greeting is enabled or the relation is DOUBLE_WATCH.
     */
    private void sendFootPrint() {
        if (!this.isSelf) {
            if (!this.greeted && (this.greetSetting || this.watchStatus == RelationStatus.DOUBLE_WATCH)) {
                INetResponse iNetResponse = new INetResponse() {
                    @Override
                    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        // A null reply, an error reply or a result other than 1 all leave greeted
                        // false.
                        if (jsonObject != null && Methods.noError(iNetRequest, jsonObject) && jsonObject.getNum("result") == 1) {
                            Profile2016BottomBarHelper.this.greeted = true;
                        }
                    }
                };
                ServiceProvider.setFootPrint(Long.valueOf(this.profileModel.uid), iNetResponse);
            }
        }
    }

    /**
     * watchStatus is read after handleWatchAction returns, and the broadcast goes out only when it
     * is then NO_WATCH and an activity is present.
     */
    private void onWatchClicked() {
        this.profileFragment.watchHelper.handleWatchAction();
        if (this.watchStatus == RelationStatus.NO_WATCH && this.activity != null) {
            this.activity.sendBroadcast(new Intent("update_ui_after_flow_in_profile"));
        }
    }

    /**
     * Shows the popup first and fills it after; the item lists are rebuilt from the current model
     * and flags on every call.
     */
    private void showMoreMenu() {
        this.morePopup.setOnMoreClickListener(this);
        this.morePopup.showAtLocation(this.moreButton, 80, 0, 0);
        ProfileMorePW profileMorePW = this.morePopup;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        arrayList.add(labelChat);
        // Gender 0 picks the guard-her label and any other value the guard-him label; both map to
        // the same icon id, so onMoreClick handles them in one case.
        arrayList.add(this.profileModel.gender == 0 ? labelGuardHer : labelGuardHim);
        arrayList.add(labelSecretGift);
        // The fan group item appears only for a positive group id, since onMoreClick opens that
        // group by this id.
        if (this.profileModel.fansGroupId > 0) {
            arrayList.add(labelFanGroup);
        }
        arrayList2.add(!this.blacklisted ? labelBlock : labelUnblock);
        arrayList2.add(labelReport);
        // Example: blacklisted false and feedShieldState 1 give a second row of block, report,
        // unshield.
        arrayList2.add(this.profileModel.feedShieldState == 0 ? labelShieldFeed : labelUnshieldFeed);
        profileMorePW.setFirstItems(arrayList);
        profileMorePW.setSecondItems(arrayList2);
    }

    /**
     * Builds the same two item rows as showMoreMenu, using the label texts directly instead of the
     * static fields, for a popup passed in by the caller.
     */
    private void fillMoreItems(ProfileMorePW profileMorePW) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        arrayList.add("聊天");
        arrayList.add(this.profileModel.gender == 0 ? "守护她" : "守护他");
        arrayList.add("秘密礼物");
        if (this.profileModel.fansGroupId > 0) {
            arrayList.add("粉丝群");
        }
        arrayList2.add(!this.blacklisted ? "拉黑" : "取消拉黑");
        arrayList2.add("举报");
        arrayList2.add(this.profileModel.feedShieldState == 0 ? "屏蔽新鲜事" : "取消屏蔽");
        profileMorePW.setFirstItems(arrayList);
        profileMorePW.setSecondItems(arrayList2);
    }

    // Lets at most one click through per second.
    private boolean isClickAllowed() {
        long currentTimeMillis = System.currentTimeMillis();
        // A rejected click also moves lastClickTime forward, so taps that stay under 1000 ms apart
        // keep being rejected until a full second passes with no tap.
        if (currentTimeMillis - this.lastClickTime < 1000) {
            this.lastClickTime = currentTimeMillis;
            return false;
        }
        this.lastClickTime = currentTimeMillis;
        return true;
    }

    /**
     * Reply handler for the canTalk check made from the chat item; it may run off the UI thread,
     * so the chosen screen is opened through runOnUiThread.
     */
    private INetResponse chatCheckResponse = new INetResponse() {
        @Override
        public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
            if ((jsonValue instanceof JsonObject) && Methods.noError(iNetRequest, (JsonObject) jsonValue, true)) {
                // Result 1 opens the chat screen; any other number opens the greet screen, and an
                // error reply does nothing.
                final boolean z = ((JsonObject) jsonValue).getNum("result") == 1;
                Profile2016BottomBarHelper.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (z) {
                            ChatContentFragment.startChatActivity(Profile2016BottomBarHelper.this.activity, Profile2016BottomBarHelper.this.profileModel.uid, Profile2016BottomBarHelper.this.profileModel.user_name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
                        } else {
                            GreetFragment.show(Profile2016BottomBarHelper.this.activity, Profile2016BottomBarHelper.this.profileModel.uid);
                        }
                    }
                });
            }
        }
    };
    /**
     * Reply handler for the canTalk check made from the secret gift item; result 1 opens the gift
     * screen, any other number shows a toast, and an error reply does nothing.
     */
    private INetResponse giftCheckResponse = new INetResponse() {
        @Override
        public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
            if ((jsonValue instanceof JsonObject) && Methods.noError(iNetRequest, (JsonObject) jsonValue, true)) {
                final boolean z = ((JsonObject) jsonValue).getNum("result") == 1;
                Profile2016BottomBarHelper.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (z) {
                            SecretGiftFragment.launch(Profile2016BottomBarHelper.this.activity, Profile2016BottomBarHelper.this.profileModel.uid, Profile2016BottomBarHelper.this.profileModel.user_name, 1);
                        } else {
                            Methods.showToast("暂时无法给对方送礼物哦~", false);
                        }
                    }
                });
            }
        }
    };

    /**
     * The first call after the flag is cleared marks the state loaded and returns a label; later
     * calls ask the watch helper to refresh and return null, as do calls for one's own profile.
     */
    private String resolveWatchLabel() {
        if (this.profileFragment.watchStateLoaded) {
            this.profileFragment.watchHelper.refreshWatchStatus();
            return null;
        }
        this.profileFragment.watchStateLoaded = true;
        if (this.isSelf) {
            return null;
        }
        switch (this.watchStatus) {
            case DOUBLE_WATCH:
                // Inside this case the DOUBLE_WATCH test is always true, so the footprint goes out
                // whenever the user is not self and not yet greeted.
                if (!this.isSelf && !this.greeted && (this.greetSetting || this.watchStatus == RelationStatus.DOUBLE_WATCH)) {
                    INetResponse iNetResponse = new INetResponse() {
                        @Override
                        public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                            JsonObject jsonObject = (JsonObject) jsonValue;
                            if (jsonObject != null && Methods.noError(iNetRequest, jsonObject) && jsonObject.getNum("result") == 1) {
                                Profile2016BottomBarHelper.this.greeted = true;
                            }
                        }
                    };
                    ServiceProvider.setFootPrint(Long.valueOf(this.profileModel.uid), iNetResponse);
                }
                return "互相关注";
            case APPLY_WATCH:
                return "申请中...";
            case APPLY_WATCHED:
                return "接受";
            case SINGLE_WATCH:
                return "已关注";
            case NO_WATCH:
            case SINGLE_WATCHED:
                return "关注";
            default:
                // Any state not listed yields no label.
                return null;
        }
    }

    /**
     * Puts the same label-to-icon entries as the constructor.
     */
    private static void initLabelIcons() {
        labelIconIds.put("聊天", Integer.valueOf(2131233304));
        labelIconIds.put("守护他", Integer.valueOf(2131233309));
        labelIconIds.put("守护她", Integer.valueOf(2131233309));
        labelIconIds.put("秘密礼物", Integer.valueOf(2131233366));
        labelIconIds.put("粉丝群", Integer.valueOf(2131233294));
        labelIconIds.put("拉黑", Integer.valueOf(2131233340));
        labelIconIds.put("取消拉黑", Integer.valueOf(2131233266));
        labelIconIds.put("举报", Integer.valueOf(2131233339));
        labelIconIds.put("屏蔽新鲜事", Integer.valueOf(2131233372));
        labelIconIds.put("取消屏蔽", Integer.valueOf(2131233267));
        labelIconIds.put("互相关注", Integer.valueOf(2131233280));
        labelIconIds.put("申请中...", Integer.valueOf(2131233257));
        labelIconIds.put("接受", Integer.valueOf(2131233257));
        labelIconIds.put("已关注", Integer.valueOf(2131233382));
        labelIconIds.put("关注", Integer.valueOf(2131233355));
    }

    /**
     * Keeps the field and the model in step, then hands the model to the menu helper. A null model
     * still gets passed on.
     */
    private void setGreetSetting(boolean greetSetting) {
        // The new value also changes whether the footprint checks in sendFootPrint and the
        // DOUBLE_WATCH branches pass.
        this.greetSetting = greetSetting;
        if (this.profileModel != null) {
            this.profileModel.greetSetting = greetSetting;
        }
        this.profileFragment.menuHelper.refreshMenu(this.profileModel);
    }

    // Shows the label with its icon and switches the more button's icon to match the watch state.
    private void setWatchLabel(final TextView textView, final String str) {
        // Posted to the UI thread because the caller may be a network callback; watchStatus is
        // read when the Runnable runs, not when it is posted.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = ContextCompat.getDrawable(Profile2016BottomBarHelper.this.activity, Profile2016BottomBarHelper.labelIconIds.get(str).intValue());
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setText(str);
                BaseActivity baseActivity;
                int iconId;
                // DOUBLE_WATCH and SINGLE_WATCH share one more-button icon; every other state uses
                // the other icon.
                if (Profile2016BottomBarHelper.this.watchStatus != RelationStatus.DOUBLE_WATCH && Profile2016BottomBarHelper.this.watchStatus != RelationStatus.SINGLE_WATCH) {
                    baseActivity = Profile2016BottomBarHelper.this.activity;
                    iconId = 2131233350;
                } else {
                    baseActivity = Profile2016BottomBarHelper.this.activity;
                    iconId = 2131233351;
                }
                Drawable drawable2 = ContextCompat.getDrawable(baseActivity, iconId);
                Profile2016BottomBarHelper.this.moreButton.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                textView.setText(str);
            }
        });
    }

    /**
     * The popup reports a clicked item by number, and each case value is one of the icon ids
     * stored for a label in labelIconIds; unknown numbers are ignored.
     */
    @Override
    public final void onMoreClick(int i) {
        switch (i) {
            case 2131233266:
                this.profileFragment.menuHelper.unblockUser();
                return;
            case 2131233267:
                this.profileFragment.menuHelper.unmuteNewsFeed();
                return;
            case 2131233304:
                // A mutual watch opens the chat directly; any other state first asks the server,
                // and chatCheckResponse picks chat or greet from its reply.
                if (this.watchStatus == RelationStatus.DOUBLE_WATCH) {
                    ChatContentFragment.startChatActivity(this.activity, this.profileModel.uid, this.profileModel.user_name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
                    return;
                } else {
                    ServiceProvider.canTalk(String.valueOf(this.profileModel.uid), this.chatCheckResponse, false);
                    return;
                }
            case 2131233309:
                OpLog.forKey("Dk").setAction("Aa").submit();
                UrlConcatUtil.showBuyGuard(this.activity, Variables.user_id, this.profileModel.uid, 4);
                return;
            case 2131233294:
                // The group id is the one that made the fan group item appear, so it is positive
                // here.
                LbsGroupFeedFragment$ParamsBuilder paramsBuilder = new LbsGroupFeedFragment$ParamsBuilder(this.profileModel.fansGroupId);
                paramsBuilder.fromChat = false;
                LbsGroupFeedFragment.start(this.activity, paramsBuilder);
                return;
            case 2131233339:
                this.profileFragment.menuHelper.reportUser();
                return;
            case 2131233340:
                this.profileFragment.menuHelper.confirmBlock();
                return;
            case 2131233366:
                // Gated by the one-second click check so repeated taps do not send several canTalk
                // requests.
                if (isClickAllowed()) {
                    OpLog.forKey("Di").setAction("Aa").submit();
                    ServiceProvider.canTalk(String.valueOf(this.profileModel.uid), this.giftCheckResponse, false);
                    return;
                }
                return;
            case 2131233372:
                this.profileFragment.menuHelper.confirmDeleteFriend();
                return;
            default:
                return;
        }
    }

    /**
     * Dispatches on the view id, which is one of the two ids whose buttons the constructor bound
     * to this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same popup building as showMoreMenu: two rows drawn from gender, fan group id,
            // blacklisted and feedShieldState.
            case 2131300828: // more button
                this.morePopup.setOnMoreClickListener(this);
                this.morePopup.showAtLocation(this.moreButton, 80, 0, 0);
                ProfileMorePW profileMorePW = this.morePopup;
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                arrayList.add(labelChat);
                arrayList.add(this.profileModel.gender == 0 ? labelGuardHer : labelGuardHim);
                arrayList.add(labelSecretGift);
                if (this.profileModel.fansGroupId > 0) {
                    arrayList.add(labelFanGroup);
                }
                arrayList2.add(!this.blacklisted ? labelBlock : labelUnblock);
                arrayList2.add(labelReport);
                arrayList2.add(this.profileModel.feedShieldState == 0 ? labelShieldFeed : labelUnshieldFeed);
                profileMorePW.setFirstItems(arrayList);
                profileMorePW.setSecondItems(arrayList2);
                return;
            case 2131300949: // watch button
                // Same steps as onWatchClicked.
                this.profileFragment.watchHelper.handleWatchAction();
                if (this.watchStatus == RelationStatus.NO_WATCH && this.activity != null) {
                    this.activity.sendBroadcast(new Intent("update_ui_after_flow_in_profile"));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The stored number decides whether the popup offers the shield or the unshield item: 0 gives
     * shield, any other value gives unshield.
     */
    @Override
    public final void onProfileValueLoaded(int i) {
        this.profileModel.feedShieldState = i;
    }

    /**
     * Stores the new relation, recomputes the watch label, copies the relation into the fragment
     * and applies the fan count change.
     */
    @Override
    public final void onWatchStatusChanged(RelationStatus relationStatus, boolean isBlacklisted, boolean isRealFollowed, int watchChange) {
        this.watchStatus = relationStatus;
        this.blacklisted = isBlacklisted;
        // Because the flag is cleared just before the test, the else branch always runs here and a
        // label is computed unless the profile is the user's own.
        this.profileFragment.watchStateLoaded = false;
        String str = null;
        if (this.profileFragment.watchStateLoaded) {
            this.profileFragment.watchHelper.refreshWatchStatus();
        } else {
            this.profileFragment.watchStateLoaded = true;
            if (!this.isSelf) {
                switch (this.watchStatus) {
                    case DOUBLE_WATCH:
                        if (!this.isSelf && !this.greeted && (this.greetSetting || this.watchStatus == RelationStatus.DOUBLE_WATCH)) {
                            INetResponse iNetResponse = new INetResponse() {
                                @Override
                                public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                                    JsonObject jsonObject = (JsonObject) jsonValue;
                                    if (jsonObject != null && Methods.noError(iNetRequest, jsonObject) && jsonObject.getNum("result") == 1) {
                                        Profile2016BottomBarHelper.this.greeted = true;
                                    }
                                }
                            };
                            ServiceProvider.setFootPrint(Long.valueOf(this.profileModel.uid), iNetResponse);
                        }
                        str = "互相关注";
                        break;
                    case APPLY_WATCH:
                        str = "申请中...";
                        break;
                    case APPLY_WATCHED:
                        str = "接受";
                        break;
                    case SINGLE_WATCH:
                        str = "已关注";
                        break;
                    case NO_WATCH:
                    case SINGLE_WATCHED:
                        str = "关注";
                        break;
                    default:
                        break;
                }
            }
        }
        // A null label, as for one's own profile, leaves the button text unchanged.
        if (str != null) {
            setWatchLabel(this.watchButton, str);
        }
        this.profileFragment.relationStatus = relationStatus;
        if (watchChange != 0) {
            ProfileModel profileModel = this.profileModel;
            // watchChange is added as a delta, for example 10 fans with a change of -1 gives 9; 0
            // skips the update.
            profileModel.fansCount += watchChange;
        }
    }

    /**
     * Recomputes the label from the stored watchStatus without taking new state; if the fragment
     * already marks the state loaded it only asks the watch helper to refresh, and no label is
     * set.
     */
    private void refreshWatchLabel() {
        String str = null;
        if (this.profileFragment.watchStateLoaded) {
            this.profileFragment.watchHelper.refreshWatchStatus();
        } else {
            this.profileFragment.watchStateLoaded = true;
            if (!this.isSelf) {
                switch (this.watchStatus) {
                    case DOUBLE_WATCH:
                        if (!this.isSelf && !this.greeted && (this.greetSetting || this.watchStatus == RelationStatus.DOUBLE_WATCH)) {
                            INetResponse iNetResponse = new INetResponse() {
                                @Override
                                public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                                    JsonObject jsonObject = (JsonObject) jsonValue;
                                    if (jsonObject != null && Methods.noError(iNetRequest, jsonObject) && jsonObject.getNum("result") == 1) {
                                        Profile2016BottomBarHelper.this.greeted = true;
                                    }
                                }
                            };
                            ServiceProvider.setFootPrint(Long.valueOf(this.profileModel.uid), iNetResponse);
                        }
                        str = "互相关注";
                        break;
                    case APPLY_WATCH:
                        str = "申请中...";
                        break;
                    case APPLY_WATCHED:
                        str = "接受";
                        break;
                    case SINGLE_WATCH:
                        str = "已关注";
                        break;
                    case NO_WATCH:
                    case SINGLE_WATCHED:
                        str = "关注";
                        break;
                    default:
                        break;
                }
            }
        }
        if (str != null) {
            setWatchLabel(this.watchButton, str);
        }
    }
}
