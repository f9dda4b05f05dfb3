/*
 * Shows a profile card for one audience member of a live room and turns taps on it into follow,
 * chat, gift, guard, report, block and gag actions. onCreate fills the views from the
 * LiveRoomAudienceModel and sets managerState from who is looking at whom. That state later
 * decides which menu or dialog the manage button opens. The follow button is drawn by
 * applyRelationStatus and bound by refreshRelationButton. It is redrawn from relation callbacks
 * and from a listener that show() registers and dismiss() removes. setHeaderClickListener must be
 * called before the first show(), and setDialogHelper and setBlockTarget before the gift or menu
 * paths run, because onCreate and those paths read these fields.
 */
package com.meltavex.mini.android.live.view;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.GreetFragment;
import com.meltavex.mini.android.chat.LiveChatContentDialog;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveCommentManager;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.manager.ManagerDialog;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.service.GagService;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.live.util.NameUtil;
import com.meltavex.mini.android.live.util.NetImageSizeControlUtils;
import com.meltavex.mini.android.live.util.UrlConcatUtil;
import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Session;

/**
 * Several callbacks below may arrive off the main thread, so the relation and chat callbacks post
 * their view work through activity.runOnUiThread or the application handler instead of touching
 * views directly.
 */
public class LiveVideoPersonalInfoDialog extends Dialog {
    /**
     * Null until onCreate builds it; the confirm step of reportClickListener passes it to
     * requestReportContent. On the UI thread it shows a toast only when the reply is a non-null
     * error-free object: one text when getBool("result") is true, another when it is false.
     */
    INetResponse reportResponse;
    /**
     * Injected through setDialogHelper. Most menu paths skip their work when it is null, but the
     * gift button calls it unguarded, so it must be set before that button can be tapped.
     */
    LiveRoomDialogHelper dialogHelper;
    /**
     * Hidden by the empty branch of setTextOrElse when the model's userSign is null or empty;
     * otherwise it shows the signature.
     */
    TextView signText;
    private TextView chatText;
    private TextView guardText;
    /**
     * Kept in step with cityText: both are shown or both hidden, depending on whether cityName is
     * empty.
     */
    View cityDivider;
    private ImageView moreButton;
    private View entranceView;
    private AutoAttachRecyclingImageView entranceImage;
    private TextView entranceText;
    /**
     * At most one ManagerDialog is kept; showManagerDialog dismisses and drops the previous one
     * before creating the next, so repeated taps do not stack dialogs.
     */
    private ManagerDialog managerDialog;
    private AutoAttachRecyclingImageView starBadge;
    private AutoAttachRecyclingImageView planetIcon;
    private LinearLayout bottomBar;
    private RelativeLayout operationLayout;
    /**
     * A tap on this layout is forwarded to followText.performClick(), so whichever listener
     * refreshRelationButton last put on followText decides what a tap on either view does.
     */
    RelativeLayout followLayout;
    private RelativeLayout giftLayout;
    /**
     * Its text, colour, left icon and click listener are all rewritten whenever the relation
     * status changes; a null listener leaves the button inert for statuses such as DOUBLE_WATCH.
     */
    TextView followText;
    private ImageView closeButton;
    private AutoAttachRecyclingImageView nobilityIcon;
    private AutoAttachRecyclingImageView vipIcon;
    private TextView manageText;
    private TextView fansCountText;
    private TextView genderText;
    private TextView homepageText;
    private TextView nameText;
    private TextView consumeLevelText;
    /**
     * Made visible only when red_host_flag is 6; its left drawable comes from wealthUrl, loaded
     * through a detached image view in onCreate.
     */
    TextView wealthLevelText;
    private TextView guardAnchorText;
    TextView cityText;
    private AutoAttachRecyclingImageView avatarImage;
    /**
     * The user the card describes. It is the caller's own object and is mutated in place: onCreate
     * strips its name, and the relation, gag and block paths rewrite relationStatus and ranking,
     * so the caller sees those changes too.
     */
    LiveRoomAudienceModel audienceModel;
    /**
     * Answers the server's can-talk query made by onFollowClick. A non-object or erroneous reply
     * does nothing. Otherwise a result of 1 dismisses the card and opens chat, and any other
     * result, such as 0, opens the greeting screen for the shown user. Both run on the UI thread.
     */
    private INetResponse canTalkResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            boolean isFriend = false;
            if (jsonValue instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject, true)) {
                    if (jsonObject.getNum("result") == 1) {
                        isFriend = true;
                    }
                    // isFriend is assigned after its declaration, so it is not effectively final
                    // and cannot be captured by the Runnable; this final copy carries the decision
                    // into the posted block.
                    final boolean canChat = isFriend;
                    LiveVideoPersonalInfoDialog.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (canChat) {
                                LiveVideoPersonalInfoDialog.this.dismiss();
                                LiveVideoPersonalInfoDialog.this.openChat();
                                return;
                            }
                            GreetFragment.show(LiveVideoPersonalInfoDialog.this.activity, LiveVideoPersonalInfoDialog.this.audienceModel.userId);
                        }
                    });
                }
            }
        }
    };
    /**
     * Stays DoNotShow until onCreate classifies the viewer. It is read by the shared manage-button
     * listener, by gag() to choose the manager flag, and by blockClickListener to choose between a
     * server gag and a local shield.
     */
    ManagerState managerState = ManagerState.DoNotShow;
    /**
     * Used for UI-thread posting, resources, and as the host for the chat, greet, profile, VIP and
     * guard screens; openChat also casts it to BaseActivity.
     */
    Activity activity;
    /**
     * Copied once in the constructor from LiveVideoActivity and false for any other activity.
     * onCreate uses it to pick the AsAPlayer branch only when the viewer is the room's player but
     * this flag is false.
     */
    private boolean isActivityOwner = false;
    /**
     * These four listeners stay null until initClickListeners runs at the end of onCreate; the
     * menus that call them can only open after that.
     */
    View.OnClickListener reportClickListener = null;
    View.OnClickListener blockClickListener = null;
    View.OnClickListener unblockClickListener = null;
    View.OnClickListener cancelClickListener = null;
    /**
     * Accepts the shown user's pending follow request (the false argument is passed through
     * unchanged). Only a successful result changes the card: the model takes the returned status,
     * then the button is redrawn on the UI thread and re-bound by that status.
     */
    private View.OnClickListener applyWatchedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long userId = LiveVideoPersonalInfoDialog.this.audienceModel.userId;
            RelationUtils.acceptWatchApply(userId, new IRelationCallback() {
                @Override
                public final void onRelationResult(boolean success, final RelationStatus relationStatus, JsonObject jsonObject) {
                    if (success) {
                        // The model is updated on the callback's thread before the post, so the
                        // posted block reads the new status back from the model rather than from
                        // the captured argument.
                        LiveVideoPersonalInfoDialog.this.audienceModel.setRelationStatus(relationStatus);
                        LiveVideoPersonalInfoDialog.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LiveVideoPersonalInfoDialog.this.applyRelationStatus(LiveVideoPersonalInfoDialog.this.followLayout, LiveVideoPersonalInfoDialog.this.followText, LiveVideoPersonalInfoDialog.this.audienceModel.getRelationStatus());
                                // applyRelationStatus sets a left icon for SINGLE_WATCHED and
                                // NO_WATCH; this line strips it again, so after this path the
                                // button never shows that icon.
                                LiveVideoPersonalInfoDialog.this.followText.setCompoundDrawables(null, null, null, null);
                                // SINGLE_WATCHED keeps the button tappable as a follow action; the
                                // three listed follow states disable it; any other status leaves
                                // whatever listener was already set.
                                switch (LiveVideoPersonalInfoDialog.this.audienceModel.getRelationStatus()) {
                                    case SINGLE_WATCHED:
                                        LiveVideoPersonalInfoDialog.this.followText.setOnClickListener(LiveVideoPersonalInfoDialog.this.singleWatchListener);
                                        return;
                                    case DOUBLE_WATCH:
                                    case SINGLE_WATCH:
                                    case APPLY_WATCH:
                                        LiveVideoPersonalInfoDialog.this.followText.setOnClickListener(null);
                                        return;
                                    default:
                                        return;
                                }
                            }
                        });
                    }
                }
            }, false);
        }
    };
    /**
     * May be null. Block and unblock check it, but gag() reads commentManager.commentHelper.roomId
     * directly, so gagging as a manager needs a non-null manager with a helper.
     */
    LiveCommentManager commentManager;
    /**
     * Set through setBlockTarget. canManage treats null as not allowed, while the gift button and
     * the follow path reach into it, the gift button without a null check.
     */
    BaseLiveRoomFragment roomFragment;
    /**
     * Read only once, when onCreate attaches it to entranceView; assigning it after the dialog has
     * been created does not change what that view does.
     */
    private View.OnClickListener headerClickListener;
    /**
     * Follows the shown user. The room id is sent only when the shown user is the room's player;
     * otherwise it is -1. Example: userId 42 and playerId 42 send liveRoomId, while userId 42 and
     * playerId 7 send -1. The last argument tags the request with "3G_ANDROID_PERSONALCARD".
     */
    View.OnClickListener singleWatchListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long roomId = LiveVideoPersonalInfoDialog.this.audienceModel.liveRoomId;
            if (LiveVideoPersonalInfoDialog.this.audienceModel.userId != LiveVideoPersonalInfoDialog.this.audienceModel.playerId) {
                roomId = -1;
            }
            RelationUtils.addWatch(LiveVideoPersonalInfoDialog.this.activity, roomId, LiveVideoPersonalInfoDialog.this.audienceModel.userId, false, new IRelationCallback() {
                @Override
                public final void onRelationResult(boolean success, final RelationStatus relationStatus, JsonObject jsonObject) {
                    // Failure leaves the model and the button untouched, so the user can tap
                    // again; on success the model takes the server's status before the UI work is
                    // posted.
                    if (success) {
                        LiveVideoPersonalInfoDialog.this.audienceModel.setRelationStatus(relationStatus);
                        LiveVideoPersonalInfoDialog.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LiveVideoPersonalInfoDialog.this.applyRelationStatus(LiveVideoPersonalInfoDialog.this.followLayout, LiveVideoPersonalInfoDialog.this.followText, LiveVideoPersonalInfoDialog.this.audienceModel.getRelationStatus());
                                LiveVideoPersonalInfoDialog.this.followText.setCompoundDrawables(null, null, null, null);
                                switch (LiveVideoPersonalInfoDialog.this.audienceModel.getRelationStatus()) {
                                    case SINGLE_WATCHED:
                                    case DOUBLE_WATCH:
                                    case SINGLE_WATCH:
                                        RelationSynchManager.getInstance();
                                        // Reports the change as NO_WATCH to the status the server
                                        // returned for every success status listed above.
                                        RelationSynchManager.notifyRelationChanged(LiveVideoPersonalInfoDialog.this.audienceModel.userId, RelationStatus.NO_WATCH, relationStatus);
                                        // Only when the followed user is the room's player does
                                        // the room fragment hear about it, and it is always told
                                        // SINGLE_WATCH with success true, whatever status the
                                        // server returned.
                                        if (LiveVideoPersonalInfoDialog.this.roomFragment != null && LiveVideoPersonalInfoDialog.this.audienceModel.userId == LiveVideoPersonalInfoDialog.this.audienceModel.playerId) {
                                            LiveVideoPersonalInfoDialog.this.roomFragment.relationCallback.onRelationResult(true, RelationStatus.SINGLE_WATCH, null);
                                        }
                                        // Clearing the listener after a successful follow stops a
                                        // second tap from sending another addWatch request.
                                        LiveVideoPersonalInfoDialog.this.followText.setOnClickListener(null);
                                        return;
                                    // A follow that became a pending request only disables the
                                    // button; no change is broadcast and the room fragment is not
                                    // told.
                                    case APPLY_WATCH:
                                        LiveVideoPersonalInfoDialog.this.followText.setOnClickListener(null);
                                        return;
                                    default:
                                        return;
                                }
                            }
                        });
                    }
                }
            }, new String[]{"3G_ANDROID_PERSONALCARD"});
        }
    };
    /**
     * Keeps the card in step with follow changes made elsewhere. The update is posted to the
     * application handler because the caller's thread is not known. Changes reported for other
     * users are ignored. The listener is registered in
     * show() and removed in dismiss() under "live_video_namecard".
     */
    private RelationSynchManager$IRelationChangedListener relationListener = new RelationSynchManager$IRelationChangedListener() {
        @Override
        public final void onRelationChanged(long userId, RelationStatus oldStatus, final RelationStatus newStatus) {
            if (userId != LiveVideoPersonalInfoDialog.this.audienceModel.userId) {
                return;
            }
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The new status is written before refreshRelationButton so that the redraw
                    // and the listener choice both read it.
                    LiveVideoPersonalInfoDialog.this.audienceModel.setRelationStatus(newStatus);
                    LiveVideoPersonalInfoDialog.this.refreshRelationButton();
                }
            });
        }
    };

    /**
     * Viewer roles chosen in onCreate. DoNotShow means the card shows the viewer, so the manage
     * button does nothing. AsAPlayer opens ManagerDialog. AsAManager opens the gag/report menu.
     * AsAOrdinaryWatcher opens the report and block menu.
     */
    enum ManagerState {
        DoNotShow,
        AsAPlayer,
        AsAManager,
        AsAOrdinaryWatcher
    }

    /**
     * Stores the inputs only; no view exists until onCreate, which Dialog runs on the first
     * show(). Methods that touch views must therefore not run before the dialog is shown.
     */
    public LiveVideoPersonalInfoDialog(Activity activity, LiveRoomAudienceModel liveRoomAudienceModel, LiveCommentManager liveCommentManager) {
        // The second argument is the dialog theme resource handed to Dialog.
        super(activity, 2131820763);
        this.activity = activity;
        this.commentManager = liveCommentManager;
        this.audienceModel = liveRoomAudienceModel;
        // Only a LiveVideoActivity can supply the owner flag; every other host is treated as not
        // the owner.
        if (this.activity instanceof LiveVideoActivity) {
            this.isActivityOwner = ((LiveVideoActivity) this.activity).isActivityOwner;
        } else {
            this.isActivityOwner = false;
        }
    }

    /**
     * Static helper that delegates the whole consume-level badge, text and styling, to the shared
     * ProfileIconUtils instance.
     */
    private static void applyConsumeLevel(TextView textView, ConsumeLevelModel consumeLevelModel) {
        ProfileIconUtils.getInstance().setConsumeLevelDefault(consumeLevelModel, textView);
    }

    /**
     * With an empty wealthUrl the badge is built by setLevelBadgeWithIconAndText; otherwise
     * setLevelBadge is used, and the wealthUrl image loaded in onCreate supplies the left
     * drawable. wealthUrl must not be null, since equals is called on it.
     */
    private void applyProfileIcon(TextView textView, int rank, int level) {
        boolean equals = this.audienceModel.wealthUrl.equals("");
        ProfileIconUtils profileIconUtils = ProfileIconUtils.getInstance();
        if (equals) {
            profileIconUtils.setLevelBadgeWithIconAndText(rank, level, textView);
        } else {
            profileIconUtils.setLevelBadge(rank, level, textView);
        }
    }

    /**
     * Wires the static buttons. It runs from onCreate after the views are found, because every
     * setOnClickListener here dereferences a view field.
     */
    private void bindClickListeners() {
        // One listener serves both moreButton and manageText, so the two always act the same way.
        // Each non-DoNotShow branch dismisses this card before opening the next dialog or menu,
        // which also unregisters the relation listener.
        View.OnClickListener manageListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (LiveVideoPersonalInfoDialog.this.managerState) {
                    case DoNotShow:
                        return;
                    case AsAPlayer:
                        LiveVideoPersonalInfoDialog.this.dismiss();
                        LiveVideoPersonalInfoDialog.this.showManagerDialog();
                        return;
                    case AsAManager:
                        LiveVideoPersonalInfoDialog.this.dismiss();
                        LiveVideoPersonalInfoDialog.this.showMoreMenu();
                        return;
                    case AsAOrdinaryWatcher:
                        LiveVideoPersonalInfoDialog.this.dismiss();
                        // Goes through postShowManagerMenu; called from a click on the main
                        // thread, runOnUiThread runs the menu at once.
                        LiveVideoPersonalInfoDialog.this.postShowManagerMenu();
                        return;
                    default:
                        return;
                }
            }
        };
        this.moreButton.setOnClickListener(manageListener);
        this.manageText.setOnClickListener(manageListener);
        this.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Tells the VIP dialog which entry point opened it; the value is passed through
                // unchanged.
                bundle.putInt("live_vip_from_type_key", 1);
                LiveVipService.showVipDialog(LiveVideoPersonalInfoDialog.this.activity, true, null, bundle);
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveVideoPersonalInfoDialog.this.dismiss();
            }
        });
        this.homepageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpLog.forKey("Hc").setAction("PERSONALCARD").commit();
                // Opens the profile screen with the model's name, already stripped by onCreate,
                // and its user id; the card itself stays open.
                ProfileFragment2016.startProfileWithName(LiveVideoPersonalInfoDialog.this.activity, LiveVideoPersonalInfoDialog.this.audienceModel.name, LiveVideoPersonalInfoDialog.this.audienceModel.userId);
            }
        });
        this.chatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpLog.forKey("Gc").setAction("Aa").commit();
                // The chat button goes through onFollowClick, which opens chat directly for
                // DOUBLE_WATCH and otherwise asks the server first.
                LiveVideoPersonalInfoDialog.this.onFollowClick();
            }
        });
        this.guardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpLog.forKey("Hc").setAction("GUARD").commit();
                // Dismisses before opening the guard purchase flow for the shown user, so the card
                // is not left behind it.
                LiveVideoPersonalInfoDialog.this.dismiss();
                UrlConcatUtil.showBuyGuardForUser(LiveVideoPersonalInfoDialog.this.activity, LiveVideoPersonalInfoDialog.this.audienceModel.userId, 1);
            }
        });
        this.giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // roomFragment is dereferenced without a check, so setBlockTarget must have been
                // called. If the gift mall fragment exists it receives this audience model, so the
                // gift flow targets the shown user. The card is then closed through the helper
                // rather than by this.dismiss().
                LiveVideoPersonalInfoDialog.this.roomFragment.showGiftMall(false);
                if (LiveVideoPersonalInfoDialog.this.roomFragment.giftMallFragment2 != null) {
                    LiveVideoPersonalInfoDialog.this.roomFragment.giftMallFragment2.setAudienceInfo(LiveVideoPersonalInfoDialog.this.audienceModel);
                }
                LiveVideoPersonalInfoDialog.this.dialogHelper.dismissPersonalInfoDialog();
            }
        });
    }

    private INetRequest createGagRequest(final LiveRoomAudienceModel liveRoomAudienceModel, long id, boolean flag) {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (LiveMethods.noError(iNetRequest, jsonObject)) {
                    long result = jsonObject.getNum("result");
                    if (result == 0 || result == 1) {
                        liveRoomAudienceModel.ranking = result == 1 ? 2 : 0;
                        LiveVideoPersonalInfoDialog.this.postShowManagerMenu();
                        return;
                    }
                    return;
                }
                LiveVideoPersonalInfoDialog.this.postShowManagerMenu();
            }
        };
        return GagService.isGaged(liveRoomAudienceModel.userId, id, flag, response);
    }

    /**
     * Non-empty text is set, onShown runs if given, and the view is made visible; for null or
     * empty text only onEmpty runs and the old text is left in place. onEmpty must therefore be
     * non-null. Example: an empty cityName runs the runnable that hides both the city and its
     * divider.
     */
    private static void setTextOrElse(TextView textView, String str, Runnable onShown, Runnable onEmpty) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
            if (onShown != null) {
                onShown.run();
            }
            textView.setVisibility(View.VISIBLE);
            return;
        }
        onEmpty.run();
    }

    private static void setTextOrHide(TextView textView, String str) {
        if (!TextUtils.isEmpty(str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * Asks the server to gag the shown user in the comment manager's room. The manager flag is 1
     * only in the AsAManager state and 0 otherwise.
     */
    private void gag(final LiveRoomAudienceModel liveRoomAudienceModel, long operatorId) {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                // An error-free reply with result 1 shows the success toast and sets ranking to 1,
                // which relabels the first item of showMoreMenu and makes it ignore taps. Any
                // other result shows the retry toast. An error reply shows the server's error_msg
                // if it has one, else the same retry toast.
                if (LiveMethods.noError(iNetRequest, jsonObject)) {
                    long result = jsonObject.getNum("result");
                    if (result == 1) {
                        Methods.showToast("禁言成功", false);
                        liveRoomAudienceModel.ranking = (int) result;
                        return;
                    }
                    Methods.showToast("禁言失败，请重试", false);
                    return;
                }
                String string = jsonObject.getString("error_msg");
                if (!TextUtils.isEmpty(string)) {
                    Methods.showToast(string, false);
                } else {
                    Methods.showToast("禁言失败，请重试", false);
                }
            }
        };
        int asManager = this.managerState == ManagerState.AsAManager ? 1 : 0;
        GagService.gagUser(operatorId, liveRoomAudienceModel.userId, this.commentManager.commentHelper.roomId, asManager, false, response);
    }

    private boolean isAnchor() {
        return Variables.user_id == this.audienceModel.playerId;
    }

    /**
     * False when the shown user is an admin or is the room's player. Otherwise the answer is the
     * isAdmin flag of the room fragment's own audience model, or false when no fragment is set.
     * Example: fragment model isAdmin true and shown user a plain watcher gives true.
     */
    private boolean canManage() {
        if (this.audienceModel.isAdmin || isSelfHost()) {
            return false;
        }
        return this.roomFragment != null ? this.roomFragment.audienceModel.isAdmin : false;
    }

    /**
     * True when the card describes the logged-in user; onCreate then hides every action.
     */
    private boolean isCurrentUser() {
        return this.audienceModel.userId == Variables.user_id;
    }

    /**
     * Caps the name at 65dp so the manage label, made visible here, fits beside it; requestLayout
     * makes the new width take effect.
     */
    private void shrinkNameForBadge() {
        this.nameText.setMaxWidth(Methods.dpToPx(65));
        this.manageText.setVisibility(View.VISIBLE);
        this.nameText.requestLayout();
    }

    /**
     * The reverse of shrinkNameForBadge: hides the manage label and lets the name use 100dp.
     * onCreate always calls one of the pair in each role branch.
     */
    private void restoreNameWidth() {
        this.manageText.setVisibility(View.GONE);
        this.nameText.setMaxWidth(Methods.dpToPx(100));
        this.nameText.requestLayout();
    }

    public final void setDialogHelper(LiveRoomDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    /**
     * Only stored; onCreate reads it once, so it must be set before the first show().
     */
    public final void setHeaderClickListener(View.OnClickListener onClickListener) {
        this.headerClickListener = onClickListener;
    }

    private void applyWindowAnimation() {
        Window window = getWindow();
        window.getWindowManager();
        window.setWindowAnimations(2131820743);
    }

    private void initViews() {
        this.manageText = (TextView) findViewById(2131299749);
        this.moreButton = (ImageView) findViewById(2131300276);
        this.closeButton = (ImageView) findViewById(2131300275);
        this.avatarImage = (AutoAttachRecyclingImageView) findViewById(2131297533);
        this.nameText = (TextView) findViewById(2131297561);
        this.consumeLevelText = (TextView) findViewById(2131297560);
        this.wealthLevelText = (TextView) findViewById(2131297565);
        this.starBadge = (AutoAttachRecyclingImageView) findViewById(2131297532);
        this.cityText = (TextView) findViewById(2131297562);
        this.signText = (TextView) findViewById(2131297563);
        this.fansCountText = (TextView) findViewById(2131297559);
        this.cityDivider = findViewById(2131301244);
        this.followText = (TextView) findViewById(2131301302);
        findViewById(2131301603);
        this.followLayout = (RelativeLayout) findViewById(2131298090);
        this.giftLayout = (RelativeLayout) findViewById(2131301617);
        findViewById(2131297564);
        this.homepageText = (TextView) findViewById(2131297550);
        this.chatText = (TextView) findViewById(2131297553);
        this.guardText = (TextView) findViewById(2131300140);
        this.bottomBar = (LinearLayout) findViewById(2131297455);
        this.vipIcon = (AutoAttachRecyclingImageView) findViewById(2131299603);
        this.nobilityIcon = (AutoAttachRecyclingImageView) findViewById(2131299485);
        this.planetIcon = (AutoAttachRecyclingImageView) findViewById(2131299526);
        this.guardAnchorText = (TextView) findViewById(2131302771);
        this.genderText = (TextView) findViewById(2131298234);
        this.operationLayout = (RelativeLayout) findViewById(2131300752);
        this.entranceView = findViewById(2131302525);
        this.entranceView.setOnClickListener(this.headerClickListener);
        this.entranceImage = (AutoAttachRecyclingImageView) findViewById(2131302526);
        this.entranceText = (TextView) findViewById(2131302527);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Window window = getWindow();
        window.getWindowManager();
        window.setWindowAnimations(2131820743);
        super.onCreate(bundle);
        setContentView(2131427878);
        this.manageText = (TextView) findViewById(2131299749);
        this.moreButton = (ImageView) findViewById(2131300276);
        this.closeButton = (ImageView) findViewById(2131300275);
        this.avatarImage = (AutoAttachRecyclingImageView) findViewById(2131297533);
        this.nameText = (TextView) findViewById(2131297561);
        this.consumeLevelText = (TextView) findViewById(2131297560);
        this.wealthLevelText = (TextView) findViewById(2131297565);
        this.starBadge = (AutoAttachRecyclingImageView) findViewById(2131297532);
        this.cityText = (TextView) findViewById(2131297562);
        this.signText = (TextView) findViewById(2131297563);
        this.fansCountText = (TextView) findViewById(2131297559);
        this.cityDivider = findViewById(2131301244);
        this.followText = (TextView) findViewById(2131301302);
        findViewById(2131301603);
        this.followLayout = (RelativeLayout) findViewById(2131298090);
        this.giftLayout = (RelativeLayout) findViewById(2131301617);
        findViewById(2131297564);
        this.homepageText = (TextView) findViewById(2131297550);
        this.chatText = (TextView) findViewById(2131297553);
        this.guardText = (TextView) findViewById(2131300140);
        this.bottomBar = (LinearLayout) findViewById(2131297455);
        this.vipIcon = (AutoAttachRecyclingImageView) findViewById(2131299603);
        this.nobilityIcon = (AutoAttachRecyclingImageView) findViewById(2131299485);
        this.planetIcon = (AutoAttachRecyclingImageView) findViewById(2131299526);
        this.guardAnchorText = (TextView) findViewById(2131302771);
        this.genderText = (TextView) findViewById(2131298234);
        this.operationLayout = (RelativeLayout) findViewById(2131300752);
        this.entranceView = findViewById(2131302525);
        // Attaches whatever header listener was stored before creation; null leaves the entry view
        // without a click action.
        this.entranceView.setOnClickListener(this.headerClickListener);
        this.entranceImage = (AutoAttachRecyclingImageView) findViewById(2131302526);
        this.entranceText = (TextView) findViewById(2131302527);
        LiveRoomAudienceModel liveRoomAudienceModel = this.audienceModel;
        this.audienceModel = liveRoomAudienceModel;
        // A null largeUrl shows the fallback image directly; the same resource is the imageOnFail
        // fallback when a given URL fails to load.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231207;
        if (this.audienceModel.largeUrl != null) {
            this.avatarImage.loadImage(this.audienceModel.largeUrl, loadOptions, null);
        } else {
            this.avatarImage.setImageResource(2131231207);
        }
        // Concatenating with "" turns a null name into the text "null" before stripping. The
        // stripped name is written back into the model, so the profile, chat and report paths use
        // the cleaned form.
        liveRoomAudienceModel.name = NameUtil.stripWhitespaceAndArabic(liveRoomAudienceModel.name + "");
        ProfileIconUtils.setNameText(this.nameText, liveRoomAudienceModel.name);
        ProfileIconUtils.setGenderIcon(this.genderText, liveRoomAudienceModel.gender);
        applyConsumeLevel(this.consumeLevelText, this.audienceModel.consumeLevel);
        // The wealth badge appears only for red_host_flag 6; for other values the view keeps the
        // visibility the layout gives it.
        if (this.audienceModel.red_host_flag == 6) {
            this.wealthLevelText.setVisibility(View.VISIBLE);
            applyProfileIcon(this.wealthLevelText, this.audienceModel.wealthRank, this.audienceModel.wealthLevel);
        }
        // formatCount's result is appended to "" so setText receives a String.
        this.fansCountText.setText(Methods.formatCount(this.audienceModel.fans) + "");
        // levelTitle must not be null, because equals is called on it. A non-empty title is shown
        // after a fixed label; an empty one hides the view.
        if (!liveRoomAudienceModel.levelTitle.equals("")) {
            this.guardAnchorText.setVisibility(View.VISIBLE);
            this.guardAnchorText.setText("守护主播: " + liveRoomAudienceModel.levelTitle);
        } else {
            this.guardAnchorText.setVisibility(View.GONE);
        }
        new StringBuilder("ID ").append(this.audienceModel.specificId);
        new StringBuilder("ID ").append(this.audienceModel.userId);
        this.activity.getResources().getDrawable(2131233671);
        setTextOrElse(this.cityText, this.audienceModel.cityName, new Runnable() {
            @Override
            public void run() {
                LiveVideoPersonalInfoDialog.this.cityText.setVisibility(View.VISIBLE);
                LiveVideoPersonalInfoDialog.this.cityDivider.setVisibility(View.VISIBLE);
            }
        }, new Runnable() {
            @Override
            public void run() {
                LiveVideoPersonalInfoDialog.this.cityText.setVisibility(View.GONE);
                LiveVideoPersonalInfoDialog.this.cityDivider.setVisibility(View.GONE);
            }
        });
        setTextOrElse(this.signText, this.audienceModel.userSign, null, new Runnable() {
            @Override
            public void run() {
                LiveVideoPersonalInfoDialog.this.signText.setVisibility(View.GONE);
            }
        });
        // The planet icon and the nobility icon are gated by different fields: planetUrlInfo's
        // type must be above 0, while the model's own planetNobilityType must equal exactly 1.
        // Neither icon is hidden here when its test fails.
        if (this.audienceModel.planetUrlInfo.planetNobilityType > 0) {
            this.planetIcon.setVisibility(View.VISIBLE);
            this.planetIcon.loadImage(this.audienceModel.planetUrlInfo.planetNobilityLogo);
        }
        if (this.audienceModel.planetNobilityType == 1) {
            this.nobilityIcon.setVisibility(View.VISIBLE);
            this.nobilityIcon.loadImage(this.audienceModel.planetNobilityLogo);
        }
        // Only a completed load changes the VIP icon, replacing it with the drawable scaled to 20
        // by 16; cancellation or failure leave the view as it was.
        this.vipIcon.loadImage(this.audienceModel.vipUrlInfo.newLogoUrl, LoadOptions.defaultOption(), new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String str, RecyclingImageView recyclingImageView, LoadOptions options) {
            }

            @Override
            public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions options, Drawable drawable, boolean fromCache) {
                recyclingImageView.setImageDrawable(NetImageSizeControlUtils.scaleDrawable(NetImageSizeControlUtils.toBitmapDrawable(drawable), 20, 16));
            }

            @Override
            public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions options, FailReason failReason) {
            }

            @Override
            public void onLoadingProgress(int progress, int total) {
            }

            @Override
            public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions options) {
            }

            @Override
            public boolean onNeedProgress() {
                return false;
            }
        });
        LoadOptions wealthOptions = new LoadOptions();
        // A new, unattached image view serves only to fetch wealthUrl. On completion the image,
        // scaled to 16 by 16, becomes the left drawable of wealthLevelText with 2dp padding,
        // whether or not that text is visible.
        new AutoAttachRecyclingImageView(this.activity).loadImage(this.audienceModel.wealthUrl, wealthOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String str, RecyclingImageView recyclingImageView, LoadOptions options) {
            }

            @Override
            public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions options, Drawable drawable, boolean fromCache) {
                BitmapDrawable scaleDrawable = NetImageSizeControlUtils.scaleDrawable(NetImageSizeControlUtils.toBitmapDrawable(drawable), 16, 16);
                LiveVideoPersonalInfoDialog.this.wealthLevelText.setCompoundDrawables(scaleDrawable, null, null, null);
                LiveVideoPersonalInfoDialog.this.wealthLevelText.setCompoundDrawablePadding(Methods.dpToPx(2));
            }

            @Override
            public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions options, FailReason failReason) {
            }

            @Override
            public void onLoadingProgress(int progress, int total) {
            }

            @Override
            public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions options) {
            }

            @Override
            public boolean onNeedProgress() {
                return false;
            }
        });
        ProfileIconUtils.getInstance();
        // The star badge depends on two flags at once: star_icon_flag 1 and red_host_flag 6 are
        // both passed in.
        ProfileIconUtils.setVipBadgeVisibility(this.starBadge, this.audienceModel.star_icon_flag == 1, this.audienceModel.red_host_flag == 6);
        // Role branches, checked in order. First, the card shows the viewer: no actions and
        // DoNotShow. Second, the viewer is the room's player and not the activity owner:
        // AsAPlayer. Third, everyone else, who is a manager if canManage allows it and an ordinary
        // watcher otherwise.
        if (isCurrentUser()) {
            this.operationLayout.setVisibility(View.GONE);
            this.moreButton.setVisibility(View.GONE);
            this.giftLayout.setVisibility(View.GONE);
            restoreNameWidth();
            this.managerState = ManagerState.DoNotShow;
            this.bottomBar.setVisibility(View.GONE);
        } else if (Variables.user_id == this.audienceModel.playerId && !this.isActivityOwner) {
            this.bottomBar.setVisibility(View.GONE);
            this.moreButton.setVisibility(View.GONE);
            this.giftLayout.setVisibility(View.GONE);
            // The casts assume both layouts sit in a LinearLayout; another parent type would make
            // them throw ClassCastException. The margins are 7dp above and 8dp below, and the gift
            // layout also gets 20dp on the right.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.followLayout.getLayoutParams();
            layoutParams.setMargins(0, Methods.dpToPx(7), 0, Methods.dpToPx(8));
            this.followLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams giftLayoutParams = (LinearLayout.LayoutParams) this.giftLayout.getLayoutParams();
            giftLayoutParams.setMargins(0, Methods.dpToPx(7), Methods.dpToPx(20), Methods.dpToPx(8));
            this.giftLayout.setLayoutParams(giftLayoutParams);
            shrinkNameForBadge();
            this.managerState = ManagerState.AsAPlayer;
            this.followText.setVisibility(View.VISIBLE);
        } else {
            // In both sub-branches followText is made visible, so only the first branch leaves the
            // follow button at its layout default.
            boolean canManage = canManage();
            if (canManage) {
                this.moreButton.setVisibility(View.GONE);
                shrinkNameForBadge();
                this.managerState = ManagerState.AsAManager;
            } else {
                this.moreButton.setVisibility(View.VISIBLE);
                restoreNameWidth();
                this.managerState = ManagerState.AsAOrdinaryWatcher;
            }
            // The guard purchase entry appears only for red_host_flag 6.
            if (this.audienceModel.red_host_flag == 6) {
                this.guardText.setVisibility(View.VISIBLE);
            } else {
                this.guardText.setVisibility(View.GONE);
            }
            // When the shown user is the room's player, the gift button is hidden for every viewer
            // in this branch.
            if (isSelfHost()) {
                this.giftLayout.setVisibility(View.GONE);
            }
            this.followText.setVisibility(View.VISIBLE);
        }
        // Built here rather than at field declaration; reportClickListener only uses it after
        // onCreate has run, so it is never null there.
        this.reportResponse = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest iNetRequest, JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject) jsonValue;
                LiveVideoPersonalInfoDialog.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsonObject != null && LiveMethods.noError(iNetRequest, jsonObject)) {
                            if (jsonObject.getBool("result")) {
                                Methods.showToast("举报成功！", false);
                            } else {
                                Methods.showToast("您已经举报过了", false);
                            }
                        }
                    }
                });
            }
        };
        // Runs after the view lookups, because it writes to followText and followLayout.
        refreshRelationButton();
        this.followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveVideoPersonalInfoDialog.this.followText.performClick();
            }
        });
        // Runs after the role branch, so an online user always ends with the 100dp name and a
        // hidden manage label, whatever that branch chose.
        if (liveRoomAudienceModel.isOnline) {
            restoreNameWidth();
        }
        // An empty cover hides the entry view. Otherwise cover supplies the entry's text and
        // roomTitle its image URL.
        if (TextUtils.isEmpty(liveRoomAudienceModel.cover)) {
            this.entranceView.setVisibility(View.GONE);
        } else {
            this.entranceView.setVisibility(View.VISIBLE);
            this.entranceText.setText(liveRoomAudienceModel.cover);
            this.entranceImage.loadImage(liveRoomAudienceModel.roomTitle);
        }
        // Both binders run last: bindClickListeners needs every view field, and initClickListeners
        // creates the listeners that the menus call.
        bindClickListeners();
        initClickListeners();
    }

    private boolean isRedHost() {
        return this.audienceModel.red_host_flag == 6;
    }

    /**
     * True when the shown user is the room's player. canManage returns false in that case, and
     * showManagerMenu then offers only report and cancel.
     */
    final boolean isSelfHost() {
        return this.audienceModel.playerId == this.audienceModel.userId;
    }

    @Override
    public void dismiss() {
        RelationSynchManager.getInstance();
        RelationSynchManager.removeListener("live_video_namecard");
        super.dismiss();
    }

    private void bindModel(LiveRoomAudienceModel liveRoomAudienceModel) {
        this.audienceModel = liveRoomAudienceModel;
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = 2131231207;
        if (this.audienceModel.largeUrl != null) {
            this.avatarImage.loadImage(this.audienceModel.largeUrl, loadOptions, null);
        } else {
            this.avatarImage.setImageResource(2131231207);
        }
        liveRoomAudienceModel.name = NameUtil.stripWhitespaceAndArabic(liveRoomAudienceModel.name + "");
        ProfileIconUtils.setNameText(this.nameText, liveRoomAudienceModel.name);
        ProfileIconUtils.setGenderIcon(this.genderText, liveRoomAudienceModel.gender);
        applyConsumeLevel(this.consumeLevelText, this.audienceModel.consumeLevel);
        if (this.audienceModel.red_host_flag == 6) {
            this.wealthLevelText.setVisibility(View.VISIBLE);
            applyProfileIcon(this.wealthLevelText, this.audienceModel.wealthRank, this.audienceModel.wealthLevel);
        }
        this.fansCountText.setText(Methods.formatCount(this.audienceModel.fans) + "");
        if (!liveRoomAudienceModel.levelTitle.equals("")) {
            this.guardAnchorText.setVisibility(View.VISIBLE);
            this.guardAnchorText.setText("守护主播: " + liveRoomAudienceModel.levelTitle);
        } else {
            this.guardAnchorText.setVisibility(View.GONE);
        }
        new StringBuilder("ID ").append(this.audienceModel.specificId);
        new StringBuilder("ID ").append(this.audienceModel.userId);
        this.activity.getResources().getDrawable(2131233671);
        setTextOrElse(this.cityText, this.audienceModel.cityName, new Runnable() {
            @Override
            public void run() {
                LiveVideoPersonalInfoDialog.this.cityText.setVisibility(View.VISIBLE);
                LiveVideoPersonalInfoDialog.this.cityDivider.setVisibility(View.VISIBLE);
            }
        }, new Runnable() {
            @Override
            public void run() {
                LiveVideoPersonalInfoDialog.this.cityText.setVisibility(View.GONE);
                LiveVideoPersonalInfoDialog.this.cityDivider.setVisibility(View.GONE);
            }
        });
        setTextOrElse(this.signText, this.audienceModel.userSign, null, new Runnable() {
            @Override
            public void run() {
                LiveVideoPersonalInfoDialog.this.signText.setVisibility(View.GONE);
            }
        });
        if (this.audienceModel.planetUrlInfo.planetNobilityType > 0) {
            this.planetIcon.setVisibility(View.VISIBLE);
            this.planetIcon.loadImage(this.audienceModel.planetUrlInfo.planetNobilityLogo);
        }
        if (this.audienceModel.planetNobilityType == 1) {
            this.nobilityIcon.setVisibility(View.VISIBLE);
            this.nobilityIcon.loadImage(this.audienceModel.planetNobilityLogo);
        }
        this.vipIcon.loadImage(this.audienceModel.vipUrlInfo.newLogoUrl, LoadOptions.defaultOption(), new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String str, RecyclingImageView recyclingImageView, LoadOptions options) {
            }

            @Override
            public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions options, Drawable drawable, boolean fromCache) {
                recyclingImageView.setImageDrawable(NetImageSizeControlUtils.scaleDrawable(NetImageSizeControlUtils.toBitmapDrawable(drawable), 20, 16));
            }

            @Override
            public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions options, FailReason failReason) {
            }

            @Override
            public void onLoadingProgress(int progress, int total) {
            }

            @Override
            public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions options) {
            }

            @Override
            public boolean onNeedProgress() {
                return false;
            }
        });
        LoadOptions wealthOptions = new LoadOptions();
        new AutoAttachRecyclingImageView(this.activity).loadImage(this.audienceModel.wealthUrl, wealthOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String str, RecyclingImageView recyclingImageView, LoadOptions options) {
            }

            @Override
            public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions options, Drawable drawable, boolean fromCache) {
                BitmapDrawable scaleDrawable = NetImageSizeControlUtils.scaleDrawable(NetImageSizeControlUtils.toBitmapDrawable(drawable), 16, 16);
                LiveVideoPersonalInfoDialog.this.wealthLevelText.setCompoundDrawables(scaleDrawable, null, null, null);
                LiveVideoPersonalInfoDialog.this.wealthLevelText.setCompoundDrawablePadding(Methods.dpToPx(2));
            }

            @Override
            public void onLoadingFailed(String str, RecyclingImageView recyclingImageView, LoadOptions options, FailReason failReason) {
            }

            @Override
            public void onLoadingProgress(int progress, int total) {
            }

            @Override
            public void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions options) {
            }

            @Override
            public boolean onNeedProgress() {
                return false;
            }
        });
        ProfileIconUtils.getInstance();
        ProfileIconUtils.setVipBadgeVisibility(this.starBadge, this.audienceModel.star_icon_flag == 1, this.audienceModel.red_host_flag == 6);
        if (isCurrentUser()) {
            this.operationLayout.setVisibility(View.GONE);
            this.moreButton.setVisibility(View.GONE);
            this.giftLayout.setVisibility(View.GONE);
            restoreNameWidth();
            this.managerState = ManagerState.DoNotShow;
            this.bottomBar.setVisibility(View.GONE);
        } else if (Variables.user_id == this.audienceModel.playerId && !this.isActivityOwner) {
            this.bottomBar.setVisibility(View.GONE);
            this.moreButton.setVisibility(View.GONE);
            this.giftLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.followLayout.getLayoutParams();
            layoutParams.setMargins(0, Methods.dpToPx(7), 0, Methods.dpToPx(8));
            this.followLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams giftLayoutParams = (LinearLayout.LayoutParams) this.giftLayout.getLayoutParams();
            giftLayoutParams.setMargins(0, Methods.dpToPx(7), Methods.dpToPx(20), Methods.dpToPx(8));
            this.giftLayout.setLayoutParams(giftLayoutParams);
            shrinkNameForBadge();
            this.managerState = ManagerState.AsAPlayer;
            this.followText.setVisibility(View.VISIBLE);
        } else {
            boolean canManage = canManage();
            if (canManage) {
                this.moreButton.setVisibility(View.GONE);
                shrinkNameForBadge();
                this.managerState = ManagerState.AsAManager;
            } else {
                this.moreButton.setVisibility(View.VISIBLE);
                restoreNameWidth();
                this.managerState = ManagerState.AsAOrdinaryWatcher;
            }
            if (this.audienceModel.red_host_flag == 6) {
                this.guardText.setVisibility(View.VISIBLE);
            } else {
                this.guardText.setVisibility(View.GONE);
            }
            if (isSelfHost()) {
                this.giftLayout.setVisibility(View.GONE);
            }
            this.followText.setVisibility(View.VISIBLE);
        }
        this.reportResponse = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest iNetRequest, JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject) jsonValue;
                LiveVideoPersonalInfoDialog.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsonObject != null && LiveMethods.noError(iNetRequest, jsonObject)) {
                            if (jsonObject.getBool("result")) {
                                Methods.showToast("举报成功！", false);
                            } else {
                                Methods.showToast("您已经举报过了", false);
                            }
                        }
                    }
                });
            }
        };
        refreshRelationButton();
        this.followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveVideoPersonalInfoDialog.this.followText.performClick();
            }
        });
        if (liveRoomAudienceModel.isOnline) {
            restoreNameWidth();
        }
        if (TextUtils.isEmpty(liveRoomAudienceModel.cover)) {
            this.entranceView.setVisibility(View.GONE);
            return;
        }
        this.entranceView.setVisibility(View.VISIBLE);
        this.entranceText.setText(liveRoomAudienceModel.cover);
        this.entranceImage.loadImage(liveRoomAudienceModel.roomTitle);
    }

    public final void setBlockTarget(BaseLiveRoomFragment baseLiveRoomFragment) {
        // Stores the room fragment used by canManage, the gift button and the follow callback.
        this.roomFragment = baseLiveRoomFragment;
    }

    public final void onFollowClick() {
        // A mutual follow opens chat at once with no request. Any other status sends the can-talk
        // query, and canTalkResponse then picks chat or greeting.
        if (this.audienceModel.getRelationStatus() == RelationStatus.DOUBLE_WATCH) {
            dismiss();
            openChat();
            return;
        }
        ServiceProvider.canTalk(String.valueOf(this.audienceModel.userId), this.canTalkResponse, false);
    }

    public final void showManagerDialog() {
        // Replaces any open manager dialog so at most one is shown, then passes on the same dialog
        // helper.
        if (this.managerDialog != null) {
            this.managerDialog.dismiss();
            this.managerDialog = null;
        }
        this.managerDialog = new ManagerDialog(this.activity, this.audienceModel);
        this.managerDialog.setDialogHelper(this.dialogHelper);
        this.managerDialog.show();
    }

    public final void showMoreMenu() {
        // Labels depend on ranking 1, which gag() sets on success. Example: ranking 1 gives the
        // already-gagged label first, and ranking 0 gives the gag label. The rows are in the same
        // order either way: gag, report, cancel.
        final String[] strArr = this.audienceModel.ranking == 1 ? new String[]{"已禁言", "举报", "取消"} : new String[]{"禁言", "举报", "取消"};
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions outside the three rows are ignored.
                if (position < 0 || position >= strArr.length) {
                    return;
                }
                switch (position) {
                    case 0:
                        // With ranking 1 the first row does nothing and this listener does not
                        // close the list; every other row runs its action and then closes the list
                        // through the helper.
                        if (LiveVideoPersonalInfoDialog.this.audienceModel.ranking != 1) {
                            LiveVideoPersonalInfoDialog.this.blockClickListener.onClick(view);
                            if (LiveVideoPersonalInfoDialog.this.dialogHelper != null) {
                                LiveVideoPersonalInfoDialog.this.dialogHelper.dismissListDialog();
                            }
                        }
                        return;
                    case 1:
                        LiveVideoPersonalInfoDialog.this.reportClickListener.onClick(view);
                        if (LiveVideoPersonalInfoDialog.this.dialogHelper != null) {
                            LiveVideoPersonalInfoDialog.this.dialogHelper.dismissListDialog();
                        }
                        return;
                    case 2:
                        LiveVideoPersonalInfoDialog.this.cancelClickListener.onClick(view);
                        if (LiveVideoPersonalInfoDialog.this.dialogHelper != null) {
                            LiveVideoPersonalInfoDialog.this.dialogHelper.dismissListDialog();
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        // Without a helper no menu is shown at all.
        if (this.dialogHelper != null) {
            this.dialogHelper.showListDialog(this.activity, strArr, itemClickListener);
        }
    }

    private void showGagMenu() {
        final String[] strArr;
        if (this.audienceModel.ranking == 1) {
            strArr = new String[]{"已禁言", "举报", "取消"};
        } else {
            strArr = new String[]{"禁言", "举报", "取消"};
        }
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position < 0 || position >= strArr.length) {
                    return;
                }
                if (LiveVideoPersonalInfoDialog.this.dialogHelper != null) {
                    LiveVideoPersonalInfoDialog.this.dialogHelper.dismissListDialog();
                }
                switch (position) {
                    case 0:
                        if (LiveVideoPersonalInfoDialog.this.audienceModel.ranking != 1) {
                            LiveVideoPersonalInfoDialog.this.blockClickListener.onClick(view);
                            return;
                        }
                        // already gagged: behaves like cancel
                        LiveVideoPersonalInfoDialog.this.cancelClickListener.onClick(view);
                        return;
                    case 1:
                        LiveVideoPersonalInfoDialog.this.reportClickListener.onClick(view);
                        return;
                    case 2:
                        LiveVideoPersonalInfoDialog.this.cancelClickListener.onClick(view);
                        return;
                    default:
                        return;
                }
            }
        };
        if (this.dialogHelper != null) {
            this.dialogHelper.showListDialog(this.activity, strArr, itemClickListener);
        }
    }

    final void refreshRelationButton() {
        // SINGLE_WATCHED sets singleWatchListener and falls through to the shared setter below.
        // DOUBLE_WATCH, SINGLE_WATCH and APPLY_WATCH reach that setter with null and so disable
        // the button. APPLY_WATCHED gets the accept listener and NO_WATCH the follow listener. Any
        // other status leaves the current listener alone.
        View.OnClickListener onClickListener = null;
        applyRelationStatus(this.followLayout, this.followText, this.audienceModel.getRelationStatus());
        switch (this.audienceModel.getRelationStatus()) {
            case SINGLE_WATCHED:
                onClickListener = this.singleWatchListener;
            case DOUBLE_WATCH:
            case SINGLE_WATCH:
            case APPLY_WATCH:
                this.followText.setOnClickListener(onClickListener);
                return;
            case APPLY_WATCHED:
                this.followText.setOnClickListener(this.applyWatchedListener);
                return;
            case NO_WATCH:
                onClickListener = this.singleWatchListener;
                this.followText.setOnClickListener(onClickListener);
                return;
            default:
                return;
        }
    }

    @Override
    public void show() {
        // Skips showing when the activity is missing or finishing. super.show() runs first, so
        // onCreate has built the views before the relation listener can call
        // refreshRelationButton.
        if (this.activity != null && !this.activity.isFinishing()) {
            super.show();
            RelationSynchManager.getInstance();
            RelationSynchManager.addListener("live_video_namecard", this.relationListener);
        }
    }

    private boolean isBlocked() {
        return this.audienceModel.isAdmin;
    }

    final void openChat() {
        // The chat session is keyed by the shown user's id as a string and titled with the
        // stripped name. The activity must be a BaseActivity, because it is cast for
        // LiveChatContentDialog.
        Session session = new Session();
        session.sid = String.valueOf(this.audienceModel.userId);
        session.name = this.audienceModel.name;
        session.source = MessageSource.SINGLE;
        session.roomType = RoomType.DISCUESSION_GROUP;
        new LiveChatContentDialog((BaseActivity) this.activity, session).show();
    }

    /**
     * Lets callers off the main thread open the menu; on the main thread runOnUiThread runs it at
     * once.
     */
    private void postShowManagerMenu() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveVideoPersonalInfoDialog.this.showManagerMenu();
            }
        });
    }

    private void initClickListeners() {
        // Report asks for confirmation through the helper and sends nothing without one. The ids
        // are cast to int, which keeps only the low 32 bits, so an id above Integer.MAX_VALUE
        // arrives changed. The shown user's id and name are passed twice, and two fields are sent
        // as empty strings.
        this.reportClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View.OnClickListener confirmListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View confirmView) {
                        ServiceProvider.requestReportContent(LiveVideoPersonalInfoDialog.this.reportResponse, (int) LiveVideoPersonalInfoDialog.this.audienceModel.userId, LiveVideoPersonalInfoDialog.this.audienceModel.fanLevel, LiveVideoPersonalInfoDialog.this.audienceModel.fanScore, "", (int) Variables.user_id, Variables.user_name, LiveVideoPersonalInfoDialog.this.audienceModel.largeUrl, LiveVideoPersonalInfoDialog.this.audienceModel.name, "", (int) LiveVideoPersonalInfoDialog.this.audienceModel.userId, LiveVideoPersonalInfoDialog.this.audienceModel.name);
                    }
                };
                if (LiveVideoPersonalInfoDialog.this.dialogHelper != null) {
                    LiveVideoPersonalInfoDialog.this.dialogHelper.showConfirmDialogByResId(LiveVideoPersonalInfoDialog.this.activity, 2131756272, confirmListener);
                }
            }
        };
        this.blockClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation text is chosen by role: managers see one resource string and
                // everyone else another.
                String string = LiveVideoPersonalInfoDialog.this.activity.getResources().getString(2131756271);
                if (LiveVideoPersonalInfoDialog.this.managerState == ManagerState.AsAManager) {
                    string = LiveVideoPersonalInfoDialog.this.activity.getResources().getString(2131756274);
                }
                View.OnClickListener confirmListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View confirmView) {
                        // Managers gag the user on the server through gag(). Others shield the
                        // user locally in the comment manager, when there is one, and set ranking
                        // to 2, which makes showManagerMenu offer unblocking next time.
                        if (LiveVideoPersonalInfoDialog.this.managerState == ManagerState.AsAManager) {
                            LiveVideoPersonalInfoDialog.this.gag(LiveVideoPersonalInfoDialog.this.audienceModel, Variables.user_id);
                            return;
                        }
                        if (LiveVideoPersonalInfoDialog.this.commentManager != null) {
                            LiveVideoPersonalInfoDialog.this.commentManager.addShieldedUser(LiveVideoPersonalInfoDialog.this.audienceModel.userId);
                        }
                        LiveVideoPersonalInfoDialog.this.audienceModel.ranking = 2;
                        Methods.showToast("屏蔽成功", false);
                    }
                };
                if (LiveVideoPersonalInfoDialog.this.dialogHelper != null) {
                    LiveVideoPersonalInfoDialog.this.dialogHelper.showConfirmDialog(LiveVideoPersonalInfoDialog.this.activity, string, confirmListener);
                }
            }
        };
        this.unblockClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View.OnClickListener confirmListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View confirmView) {
                        if (LiveVideoPersonalInfoDialog.this.commentManager != null) {
                            LiveVideoPersonalInfoDialog.this.commentManager.removeShieldedUser(LiveVideoPersonalInfoDialog.this.audienceModel.userId);
                        }
                        // Unblocking removes the local shield and resets ranking to 0, so the
                        // block option returns in showManagerMenu.
                        LiveVideoPersonalInfoDialog.this.audienceModel.ranking = 0;
                        Methods.showToast("取消屏蔽成功", false);
                    }
                };
                if (LiveVideoPersonalInfoDialog.this.dialogHelper != null) {
                    LiveVideoPersonalInfoDialog.this.dialogHelper.showConfirmDialogByResId(LiveVideoPersonalInfoDialog.this.activity, 2131756273, confirmListener);
                }
            }
        };
        // Cancel does nothing itself; the menus close their list through the helper before or
        // after calling it.
        this.cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
    }

    private void showManagerMenu() {
        // The room player gets report and cancel only. Anyone else also gets a block row, whose
        // label is chosen by ranking 2. Example: ranking 2 gives report, the unblock label,
        // cancel; ranking 0 gives report, the block label, cancel.
        boolean isSelfHost = isSelfHost();
        if (!isSelfHost) {
            final String[] watcherItems = {"举报", (new String[]{"屏蔽用户", "取消屏蔽用户"})[this.audienceModel.ranking == 2 ? 1 : 0], "取消"};
            AdapterView.OnItemClickListener watcherListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (position < 0 || position >= watcherItems.length) {
                        return;
                    }
                    // The list is closed before any action runs, so a confirmation dialog opened
                    // by the action is not stacked on it.
                    if (LiveVideoPersonalInfoDialog.this.dialogHelper != null) {
                        LiveVideoPersonalInfoDialog.this.dialogHelper.dismissListDialog();
                    }
                    if (position == 0) {
                        LiveVideoPersonalInfoDialog.this.reportClickListener.onClick(view);
                    }
                    // The label above and the action here are both chosen by ranking == 2. A
                    // ranking of 2 runs unblockClickListener; any other value runs
                    // blockClickListener.
                    if (position == 1) {
                        (LiveVideoPersonalInfoDialog.this.audienceModel.ranking == 2 ? LiveVideoPersonalInfoDialog.this.unblockClickListener : LiveVideoPersonalInfoDialog.this.blockClickListener).onClick(view);
                        return;
                    }
                    if (position == 2) {
                        LiveVideoPersonalInfoDialog.this.cancelClickListener.onClick(view);
                    }
                }
            };
            if (this.dialogHelper != null) {
                this.dialogHelper.showListDialog(this.activity, watcherItems, watcherListener);
            }
            return;
        }
        final String[] hostItems = {"举报", "取消"};
        AdapterView.OnItemClickListener hostListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Out-of-range positions are ignored. Report returns at once, and only the second
                // row reaches cancel.
                if (position < 0 || position >= hostItems.length) {
                    return;
                }
                if (LiveVideoPersonalInfoDialog.this.dialogHelper != null) {
                    LiveVideoPersonalInfoDialog.this.dialogHelper.dismissListDialog();
                }
                if (position == 0) {
                    LiveVideoPersonalInfoDialog.this.reportClickListener.onClick(view);
                    return;
                }
                if (position == 1) {
                    LiveVideoPersonalInfoDialog.this.cancelClickListener.onClick(view);
                }
            }
        };
        if (this.dialogHelper != null) {
            this.dialogHelper.showListDialog(this.activity, hostItems, hostListener);
        }
    }

    private void applyRelationStatus(RelativeLayout relativeLayout, TextView textView, RelationStatus relationStatus) {
        // The status must not be null, because a switch on a null enum throws. Text and background
        // go to the passed views, but the icon changes always go to followText, so callers pass
        // followLayout and followText. APPLY_WATCH, SINGLE_WATCH and DOUBLE_WATCH share a colour
        // and background with their own texts and no icon. SINGLE_WATCHED and NO_WATCH use a
        // second colour, a second background and a left icon.
        switch (relationStatus) {
            case APPLY_WATCH:
                textView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131099872));
                relativeLayout.setBackgroundResource(2131232322);
                textView.setText(2131756160);
                this.followText.setCompoundDrawables(null, null, null, null);
                return;
            case SINGLE_WATCH:
                textView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131099872));
                relativeLayout.setBackgroundResource(2131232322);
                textView.setText(2131756166);
                this.followText.setCompoundDrawables(null, null, null, null);
                return;
            // APPLY_WATCHED and any unlisted status leave the button looking as it did;
            // refreshRelationButton still gives APPLY_WATCHED its accept listener.
            case APPLY_WATCHED:
            default:
                return;
            case DOUBLE_WATCH:
                textView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131099872));
                relativeLayout.setBackgroundResource(2131232322);
                textView.setText(2131756168);
                this.followText.setCompoundDrawables(null, null, null, null);
                return;
            case SINGLE_WATCHED:
            case NO_WATCH:
                textView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131099866));
                relativeLayout.setBackgroundResource(2131232319);
                textView.setText(2131756165);
                // setCompoundDrawablesWithIntrinsicBounds sizes the icon from the drawable itself,
                // with 4dp between icon and text.
                Drawable drawable = this.activity.getResources().getDrawable(2131233672);
                this.followText.setCompoundDrawablePadding(Methods.dpToPx(4));
                this.followText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                return;
        }
    }
}
