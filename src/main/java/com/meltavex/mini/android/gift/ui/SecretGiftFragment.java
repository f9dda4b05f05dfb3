/*
 * Presents a gift-sending screen for one target user: a pager of gift grids, a preview of the
 * chosen gift's animation, a message box and a token balance. When the entry animation starts, one
 * batch fetches the gift list, whether the user may be messaged, and the balance. The three
 * replies fill giftList, canSend with errorMsg, and tokensBalance, and post their view work
 * through runOnUiThread. Picking a grid cell calls back into onSecretGiftSelected, which
 * highlights the cell and loads a GIF or APNG preview, downloading and caching APNG files as
 * needed. Sending passes through an optional cost dialog, then checkAndSend, which may re-check
 * permission before sendPrivateGift; a status 1 or 2 reply opens the chat carrying the gift and
 * finishes the host activity.
 */
package com.meltavex.mini.android.gift.ui;
import com.meltavex.mini.android.gift.adapter.SecterGiftGridAdapter$ViewHolder;
import com.meltavex.mini.android.view.apng.ApngDrawable$AnimationListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue.IdleHandler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.gift.adapter.SecreGiftPagerAdapter;
import com.meltavex.mini.android.gift.adapter.SecterGiftGridAdapter;
import com.meltavex.mini.android.gift.listener.OnSecretGiftSelectedListener;
import com.meltavex.mini.android.gift.model.SecretGift;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.view.LiveCostInfoDialog;
import com.meltavex.mini.android.profile.ProfileSendPrivateGiftsFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.apng.ApngDrawable;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.view.apng.assist.FileUtils;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Implements OnClickListener for the send button and the balance tip, and
 * OnSecretGiftSelectedListener so the pager adapter it builds can report the tapped grid cell back
 * here.
 */
public class SecretGiftFragment extends BaseFragment implements OnClickListener, OnSecretGiftSelectedListener {
    private static int TYPE_PROFILE = 1;
    private static int TYPE_SECRET;
    private static int TYPE_CHAT = 2;
    /**
     * Holds its default of zero; nothing in this class reads or writes it.
     */
    private int savedIndex;
    private View rootView;
    private View topContainer;
    AutoAttachRecyclingImageView bigImage;
    ProgressBar loadingBar;
    AutoAttachRecyclingImageView apngView;
    private TextView giftNameText;
    EditText messageInput;
    ViewPager viewPager;
    LinearLayout indicatorLayout;
    private Button sendButton;
    View rechargeView;
    /**
     * Set when the balance tip opens the recharge screen, so that onResume refetches the balance
     * once on return and then clears the flag.
     */
    private boolean needRefreshOnResume;
    TextView balanceView;
    /**
     * Text sent as the gift message when the input is empty, and also the input's hint. It comes
     * from the gift-list reply's "message" field, or from a string resource when that request
     * fails.
     */
    String defaultHint;
    long toUserId;
    String toUserName;
    /**
     * Shared between the gift-list reply, which clears and refills it, every pager adapter built
     * from it, and the background prefetch in startDownloadApngs.
     */
    List<SecretGift> giftList;
    /**
     * Built lazily on the first low-balance reply and reused for every later one.
     */
    RenrenConceptDialog confirmDialog;
    FragmentActivity activity;
    SecreGiftPagerAdapter pagerAdapter;
    /**
     * Gift whose preview is shown and which checkAndSend sends. It stays null until the first cell
     * selection, and both click handling and the send path refuse to send while it is null.
     */
    SecretGift selectedGift;
    /**
     * Guards against a second send while one request is in flight. It is set just before
     * sendPrivateGift and cleared on the UI thread by every reply to that request, success or
     * error.
     */
    AtomicBoolean sending;
    /**
     * The four fields below keep the current and previous highlighted grid cells and the
     * neighbours whose dividers were hidden, so the next selection can undo those changes.
     */
    private View selectedView;
    private View previousView;
    private View selectedLeftView;
    private View selectedRightView;
    private int previousPosition;
    /**
     * Balance text as shown in balanceView, already trimmed by tokensAccountResponse; it falls
     * back to "0" when the reply gives nothing.
     */
    String tokensBalance;
    private LoadOptions loadOptions;
    /**
     * Once more than this many previews have been downloaded on demand, every further successful
     * download triggers a prefetch of all gifts' animations.
     */
    static int downloadBatchThreshold = 2;
    int downloadedCount = 0;
    /**
     * Combined with errorMsg it forms a small state machine: canSend true with errorMsg null means
     * send directly; errorMsg non-null means show it; canSend false with errorMsg null means ask
     * the server again before sending.
     */
    AtomicBoolean canSend = new AtomicBoolean(false);
    String errorMsg = null;

    /**
     * Handles the gift-list request from the startup batch. It parses on the calling thread and
     * then rebuilds the pager on the UI thread.
     */
    private INetResponse secretGiftListResponse = new INetResponse() {
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                final JsonObject jsonObject = (JsonObject) jsonValue;
                new StringBuilder("mSecretGiftListResponse : ").append(jsonObject.toJsonString());
                // Replies that are not JSON objects are ignored entirely, which leaves the
                // progress bar shown by onAnimationStart in place.
                if (Methods.noError(iNetRequest, jsonObject)) {
                    final String message = jsonObject.getString("message");
                    // The existing list is only replaced when the array is present and non-empty.
                    // A missing or empty array keeps whatever giftList held before, and a new
                    // adapter is built over it anyway.
                    JsonArray jsonArray = jsonObject.getJsonArray("privateGiftInfoList");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        SecretGiftFragment.this.giftList.clear();
                        int size = jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            // Entries that fail to parse come back as null and are skipped. So
                            // three entries with one bad one yield a two-gift list, and only when
                            // every entry fails is the parse-failure toast shown.
                            SecretGift secretGift = SecretGift.parseFromJson((JsonObject) jsonArray.get(i));
                            if (secretGift != null) {
                                SecretGiftFragment.this.giftList.add(secretGift);
                            }
                        }
                        if (SecretGiftFragment.this.giftList.size() == 0) {
                            Methods.showToast("解析数据失败，请稍后再试", false);
                        }
                    }
                    SecretGiftFragment.this.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // A fresh adapter is built from the shared list rather than notifying
                            // the old one, so the pager drops any pages built before this reply.
                            SecretGiftFragment.this.pagerAdapter = new SecreGiftPagerAdapter(SecretGiftFragment.this.activity, SecretGiftFragment.this.giftList, SecretGiftFragment.this);
                            SecretGiftFragment.this.viewPager.setAdapter(SecretGiftFragment.this.pagerAdapter);
                            if (!TextUtils.isEmpty(message)) {
                                SecretGiftFragment.this.defaultHint = message;
                                SecretGiftFragment.this.messageInput.setHint(SecretGiftFragment.this.defaultHint);
                            }
                            // Adds one indicator mark per adapter page, so it must run after
                            // setAdapter to see the new count.
                            SecretGiftFragment.this.updateIndicator();
                            if (SecretGiftFragment.this.giftList.isEmpty() && SecretGiftFragment.this.isProgressBarShowing()) {
                                SecretGiftFragment.this.dismissProgressBar();
                            }
                            // Asks the adapter to select the first item, which is how the first
                            // gift becomes selectedGift without a tap.
                            SecretGiftFragment.this.pagerAdapter.autoSelectItem(0);
                        }
                    });
                    return;
                }
                SecretGiftFragment.this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Only the error path dismisses the progress bar here. On success it is
                        // dismissed when a gift gets selected, or at once when the list is empty.
                        if (SecretGiftFragment.this.isProgressBarShowing()) {
                            SecretGiftFragment.this.dismissProgressBar();
                        }
                        // On any error reply the hint falls back to a fixed string resource, so
                        // defaultHint is never left null when the request fails with a JSON body.
                        SecretGiftFragment.this.defaultHint = SecretGiftFragment.this.getResources().getString(2131756924);
                        SecretGiftFragment.this.messageInput.setHint(SecretGiftFragment.this.defaultHint);
                        // Only general errors get the generic toast; other errors update the hint
                        // without telling the user.
                        if (Methods.isGeneralError(jsonObject)) {
                            Methods.showToast(RenrenApplication.getContext().getResources().getString(2131756355), false);
                        }
                    }
                });
            }
        }
    };

    /**
     * Handles the reply to sendPrivateGift. The values it uses are read on the network thread and
     * captured as finals for the UI runnable.
     */
    private INetResponse sendGiftResponse = new INetResponse() {
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                new StringBuilder("mSendSecretGiftResponse : ").append(jsonObject.toJsonString());
                if (Methods.noError(iNetRequest, jsonObject)) {
                    // The status, the record id and the postscript are passed on to the chat as
                    // strings; "level" is converted with String.valueOf before the runnable runs.
                    final int status = (int) jsonObject.getNum("status");
                    final int recordId = (int) jsonObject.getNum("recordId");
                    final String postscript = jsonObject.getString("postscript");
                    // These reads discard their results; the chat is opened with the picture, the
                    // animation URLs and the name from selectedGift instead.
                    jsonObject.getString("picUrl");
                    jsonObject.getString("actUrl");
                    jsonObject.getString("actUrlForIos");
                    jsonObject.getString("giftName");
                    final String level = String.valueOf(jsonObject.getNum("level"));
                    SecretGiftFragment.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // Both steps run before the status switch, so the progress bar is
                            // hidden and sending is re-enabled whatever status comes back.
                            SecretGiftFragment.this.dismissProgressBar();
                            SecretGiftFragment.this.sending.set(false);
                            switch (status) {
                                // Statuses 1 and 2 both count as sent: the send is logged, the
                                // chat with the recipient is opened carrying the gift details, and
                                // the gift screen's host activity is finished.
                                case 1:
                                case 2:
                                    OpLog.forKey("Zu").withAction("Aa").commit();
                                    ChatContentFragment.startWithSecretGift(SecretGiftFragment.this.activity, SecretGiftFragment.this.toUserId, SecretGiftFragment.this.toUserName, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE, "" + recordId, "" + status, postscript, SecretGiftFragment.this.selectedGift.picUrl, SecretGiftFragment.this.selectedGift.androidActUrl, SecretGiftFragment.this.selectedGift.iosActUrl, SecretGiftFragment.this.selectedGift.name, level);
                                    SecretGiftFragment.this.getHostActivity().finish();
                                    break;
                                // Status 3 and the unlisted statuses fall out of the switch with
                                // no further feedback.
                                case 3:
                                    break;
                                // Status 4 opens the recharge prompt built by showRechargeDialog.
                                case 4:
                                    SecretGiftFragment.this.showRechargeDialog();
                                    return;
                                case 6:
                                    return;
                                // Status 7 shows a toast saying certain content cannot be
                                // published.
                                case 7:
                                    Methods.showToast("抱歉，某些信息是不能发布的哦:)谢谢您的谅解。", false);
                                    return;
                                default:
                                    return;
                            }
                        }
                    });
                    return;
                }
                // Any error reply still resets the progress bar and the sending flag, so the user
                // can try again.
                SecretGiftFragment.this.runOnUiThread(new Runnable() {
                    public void run() {
                        SecretGiftFragment.this.dismissProgressBar();
                        SecretGiftFragment.this.sending.set(false);
                    }
                });
            }
        }
    };

    /**
     * Handles the permission check from the startup batch and only updates canSend and errorMsg;
     * it shows nothing, so the result takes effect on the next send attempt.
     */
    private INetResponse accountResponse = new INetResponse() {
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                // The false third argument here differs from checkAndSend's own check, which
                // passes true.
                if (Methods.noError(iNetRequest, jsonObject, false)) {
                    // A "result" of 1 means the recipient can receive gifts. Any other value sets
                    // canSend false and stores a fixed refusal message that checkAndSend will
                    // toast.
                    SecretGiftFragment.this.canSend.set(jsonObject.getNum("result") == 1L);
                    if (SecretGiftFragment.this.canSend.get()) {
                        return;
                    }
                    SecretGiftFragment.this.errorMsg = "不能给对方赠送礼物";
                } else {
                    // A general error clears errorMsg and leaves canSend as it was, which is false
                    // unless an earlier reply set it. checkAndSend then queries again instead of
                    // refusing.
                    if (Methods.isGeneralError(jsonObject)) {
                        SecretGiftFragment.this.errorMsg = null;
                        return;
                    }
                    // Any other error blocks sending and keeps the server's error_msg, which
                    // checkAndSend shows on each tap.
                    SecretGiftFragment.this.canSend.set(false);
                    SecretGiftFragment.this.errorMsg = jsonObject.getString("error_msg");
                }
            }
        }
    };

    /**
     * Handles the balance request both from the startup batch and from onResume after a recharge;
     * it formats the amount and resizes the balance tip to fit.
     */
    private INetResponse tokensAccountResponse = new INetResponse() {
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            // This cast is unchecked, unlike the other handlers, which test instanceof JsonObject
            // first.
            JsonObject jsonObject = (JsonObject) jsonValue;
            new StringBuilder("mAccountResponse: ").append(jsonObject.toJsonString());
            if (Methods.noError(iNetRequest, jsonObject, false)) {
                // Starts as "0" so that a reply without the account object still produces a
                // balance. When the object is present, its tokensAmount field replaces this value
                // and may be null.
                String amount = "0";
                JsonObject account = jsonObject.getJsonObject("TokensAccountResponse");
                if (account != null) {
                    amount = account.getString("tokensAmount");
                }
                if (amount != null) {
                    // drop the last character, then a trailing ".0"
                    String balance = amount.substring(0, amount.length() - 1);
                    // For example "100.00" becomes "100.0" and then "100", while "12.50" becomes
                    // "12.5" and keeps its decimal. The "0" default becomes the empty string,
                    // which the check below turns back into "0".
                    if (balance.endsWith(".0")) {
                        balance = balance.substring(0, balance.length() - 2);
                    }
                    SecretGiftFragment.this.tokensBalance = balance;
                }
                // Covers both an empty trimmed string and a null amount when no earlier balance
                // was stored.
                if (TextUtils.isEmpty(SecretGiftFragment.this.tokensBalance)) {
                    SecretGiftFragment.this.tokensBalance = "0";
                }
                SecretGiftFragment.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Up to six characters fit the tip's default width. Beyond that each extra
                        // character adds 4 dp to a 90 dp base, capped at five extra: a
                        // nine-character balance gives 3 * 4 + 90 = 102 dp, and anything over
                        // eleven characters gives 110 dp.
                        if (SecretGiftFragment.this.tokensBalance.length() > 6) {
                            int extra = SecretGiftFragment.this.tokensBalance.length() - 6;
                            int capped = extra > 5 ? 5 : extra;
                            // Only widens; a later, shorter balance leaves the width set by a
                            // longer earlier one, since nothing here restores the layout's own
                            // width.
                            SecretGiftFragment.this.rechargeView.getLayoutParams().width = Methods.dpToPx(capped * 4 + 90);
                        }
                        SecretGiftFragment.this.balanceView.setText(SecretGiftFragment.this.tokensBalance);
                    }
                });
            }
        }
    };

    /**
     * Source-only annotation with no members; it is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    /**
     * Reads the launch arguments written by launch, resets the send state and list, installs an
     * empty pager adapter and prepares image load options. onViewCreated performs the same steps
     * inline.
     */
    private void initData() {
        if (this.args != null) {
            this.toUserId = this.args.getLong("to_user_id");
            this.toUserName = this.args.getString("to_user_name");
            this.args.getInt("from_type");
        }
        this.sending = new AtomicBoolean(false);
        // The adapter below keeps this list, so later code must clear and refill it rather than
        // replace it, or this adapter would no longer see the gifts.
        this.giftList = new ArrayList();
        this.pagerAdapter = new SecreGiftPagerAdapter(this.activity, this.giftList, this);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Options for fail-image, resource context and no caching; loadGifImage builds its own
        // options instead of using these.
        this.loadOptions = new LoadOptions();
        this.loadOptions.setRequestWebp(false);
        this.loadOptions.imageOnFail = R.drawable.common_image_loadfail;
        this.loadOptions.resContext = RenrenApplication.getContext();
        this.loadOptions.noCache = true;
    }

    /**
     * Wires the two clickable views to onClick and keeps the page indicator in step with the
     * pager. onViewCreated repeats the same wiring inline.
     */
    private void bindListeners() {
        this.sendButton.setOnClickListener(this);
        this.rechargeView.setOnClickListener(this);
        this.viewPager.setOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Highlights the mark whose index equals the page and dims the rest. It relies on
            // updateIndicator having added one ImageView per page, in page order, to
            // indicatorLayout.
            public void onPageSelected(int position) {
                if (SecretGiftFragment.this.indicatorLayout != null) {
                    for (int i2 = 0; i2 < SecretGiftFragment.this.indicatorLayout.getChildCount(); i2++) {
                        ((ImageView) SecretGiftFragment.this.indicatorLayout.getChildAt(i2)).setImageResource(i2 == position ? R.drawable.pic_secret_gift_write_message : R.drawable.pic_secret_gift_not_write_message);
                    }
                }
            }
        });
    }

    /**
     * Adds one 15 by 2 dp mark per pager page, with 5 dp on each side, highlighting the first.
     * With one page or none the row is made invisible and nothing is added.
     */
    private void updateIndicator() {
        if (this.pagerAdapter == null || this.pagerAdapter.getCount() <= 1) {
            this.indicatorLayout.setVisibility(View.INVISIBLE);
            return;
        }
        this.indicatorLayout.setVisibility(View.VISIBLE);
        // A single LayoutParams instance is shared by every mark added in this call.
        LayoutParams layoutParams = new LayoutParams(DisplayUtil.dipToPx(15.0f), DisplayUtil.dipToPx(2.0f));
        layoutParams.setMargins(DisplayUtil.dipToPx(5.0f), 0, DisplayUtil.dipToPx(5.0f), 0);
        for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
            ImageView imageView = new ImageView(this.activity);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
            // The first mark starts highlighted to match the pager, which shows page 0 after a
            // fresh adapter is set.
            imageView.setImageResource(i == 0 ? R.drawable.pic_secret_gift_write_message : R.drawable.pic_secret_gift_not_write_message);
            this.indicatorLayout.addView(imageView);
        }
    }

    /**
     * Shows a prompt saying the balance is too low, with "recharge now" and "later" choices. Only
     * the first call builds the dialog, against whatever activity is on top at that moment.
     */
    private void showRechargeDialog() {
        if (this.confirmDialog == null) {
            this.confirmDialog = new RenrenConceptDialog$Builder(Variables.getTopActivity()).setTitle(R.string.token_money_balance_not_enough_dlg_title).setMessage(R.string.token_money_balance_not_enough_dlg_message).setMessageGravity(17).setPositiveButton(R.string.token_money_recharge_now_text, new OnClickListener() {
                public void onClick(View view) {
                    // Opens the recharge screen from the current top activity. Unlike the balance
                    // tip, this path does not set needRefreshOnResume, so the balance is not
                    // refetched on return.
                    TokenMoneyRechargeFragment.launch(Variables.getTopActivity(), null);
                }
            }).setNegativeButton(R.string.token_money_recharge_later_text, null).setCanceledOnTouchOutside(true).create();
        }
        this.confirmDialog.show();
    }

    /**
     * Single entry point for sending, reached from the send button and from the cost dialog's
     * confirm. Depending on canSend, errorMsg, sending and selectedGift, it either toasts, re-asks
     * the server, or calls sendPrivateGift.
     */
    final void checkAndSend() {
        // The send proceeds only when canSend is true and errorMsg is null. With canSend true but
        // an errorMsg still stored, the message is toasted rather than sending.
        if (!this.canSend.get() || this.errorMsg != null) {
            // No stored error means the earlier check was inconclusive or not yet back, so
            // permission is asked again and a positive answer continues straight into sendGift.
            if (this.errorMsg == null) {
                showProgressBar();
                ServiceProvider.canTalk(String.valueOf(this.toUserId), new INetResponse() {
                    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                        SecretGiftFragment.this.dismissProgressBar();
                        if (jsonValue instanceof JsonObject) {
                            JsonObject jsonObject = (JsonObject) jsonValue;
                            // This check passes true as its third argument, while accountResponse
                            // passes false.
                            if (Methods.noError(iNetRequest, jsonObject, true)) {
                                boolean z;
                                AtomicBoolean atomicBoolean = SecretGiftFragment.this.canSend;
                                // The same rule as accountResponse: only a result of 1 allows
                                // sending. Here the outcome is acted on at once, by sending or by
                                // toasting the refusal.
                                if (jsonObject.getNum("result") != 1) {
                                    z = false;
                                } else {
                                    z = true;
                                }
                                atomicBoolean.set(z);
                                if (SecretGiftFragment.this.canSend.get()) {
                                    SecretGiftFragment.this.sendGift();
                                    return;
                                }
                                SecretGiftFragment.this.errorMsg = "不能给对方赠送礼物";
                                Methods.showToast(SecretGiftFragment.this.errorMsg, false);
                            } else if (Methods.isGeneralError(jsonObject)) {
                                SecretGiftFragment.this.errorMsg = null;
                            } else {
                                SecretGiftFragment.this.canSend.set(false);
                                SecretGiftFragment.this.errorMsg = jsonObject.getString("error_msg");
                                Methods.showToast(SecretGiftFragment.this.errorMsg, false);
                            }
                        }
                    }
                }, false);
                return;
            }
            Methods.showToast(this.errorMsg, false);
        } else if (this.sending.get() || this.selectedGift == null) {
            // Reached when permission is known; it refuses while a previous send is in flight or
            // when no gift is chosen.
            Methods.showToast(this.sending.get() ? "正在发送礼物" : "需要选择一个礼物哦", false);
        } else {
            this.sending.set(true);
            showProgressBar();
            // An empty input falls back to defaultHint, so the recipient receives the
            // server-provided hint text instead of an empty message. The 1 passed below is fixed
            // for every send.
            String text = this.messageInput.getText().toString();
            ServiceProvider.sendPrivateGift(this.toUserId, this.selectedGift.id, 1, TextUtils.isEmpty(text) ? this.defaultHint : text, this.sendGiftResponse, false);
        }
    }

    /**
     * Second half of checkAndSend, called once the re-query grants permission; it repeats the same
     * sending and selection guard before issuing the request.
     */
    final void sendGift() {
        if (this.sending.get() || this.selectedGift == null) {
            Methods.showToast(this.sending.get() ? "正在发送礼物" : "需要选择一个礼物哦", false);
            return;
        }
        this.sending.set(true);
        showProgressBar();
        String text = this.messageInput.getText().toString();
        // The reply goes to sendGiftResponse, which clears sending and the progress bar.
        ServiceProvider.sendPrivateGift(this.toUserId, this.selectedGift.id, 1, TextUtils.isEmpty(text) ? this.defaultHint : text, this.sendGiftResponse, false);
    }

    /**
     * Shows the cost notice for the selected gift's price before sending. Confirming always
     * proceeds to checkAndSend, and ticking the agree box also stores the setting that skips this
     * dialog on later sends.
     */
    private void showCostDialog() {
        // Reads selectedGift.price, so the caller must have checked that a gift is selected;
        // onClick does that before getting here.
        final LiveCostInfoDialog liveCostInfoDialog = new LiveCostInfoDialog(Variables.getTopActivity(), this.selectedGift.price);
        OnClickListener confirmListener = new OnClickListener() {
            public void onClick(View view) {
                if (liveCostInfoDialog.isAgreeChecked()) {
                    SettingManager.getInstance().setCostInfoDialogHidden(true);
                }
                SecretGiftFragment.this.checkAndSend();
            }
        };
        liveCostInfoDialog.show();
        // The listeners are attached after show; the second argument leaves the cancel action
        // without a listener of its own.
        liveCostInfoDialog.setListeners(confirmListener, null);
    }

    /**
     * Starts this fragment in its own terminal activity. The bundle keys must match the ones
     * onViewCreated reads back.
     */
    public static void launch(Context context, long j, String str, int i) {
        Bundle bundle = new Bundle();
        bundle.putLong("to_user_id", j);
        bundle.putString("to_user_name", str);
        bundle.putInt("from_type", i);
        TerminalIAcitvity.startFragment(context, SecretGiftFragment.class, bundle);
    }

    /**
     * Builds the title bar's left icon: an 18 dp square with a 20 dp right margin whose tap logs
     * the action and opens the list of private gifts for toUserId.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        View createDefaultIconView = TitleBarUtils.createDefaultIconView(context);
        createDefaultIconView.getLayoutParams().height = Methods.dpToPx(18);
        createDefaultIconView.getLayoutParams().width = Methods.dpToPx(18);
        ((ImageView) createDefaultIconView).setScaleType(ScaleType.CENTER_CROP);
        ((ImageView) createDefaultIconView).setImageResource(R.drawable.secret_gift_panel);
        ((LinearLayout.LayoutParams) createDefaultIconView.getLayoutParams()).rightMargin = Methods.dpToPx(20);
        // toUserId is read when the icon is tapped, not when it is built, so it sees the value set
        // later in onViewCreated.
        createDefaultIconView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                OpLog.forKey("Di").withAction("Ba").commit();
                ProfileSendPrivateGiftsFragment.open(SecretGiftFragment.this.getHostActivity(), SecretGiftFragment.this.toUserId);
            }
        });
        return createDefaultIconView;
    }

    /**
     * Prefetches every gift animation that is not cached yet on a new background thread,
     * downloading each to a temporary path and moving it into the cache on success. Nothing is
     * shown or played.
     */
    private void startDownloadApngs(final List<SecretGift> list) {
        new Thread(new Runnable() {
            public void run() {
                // A null or empty list ends the thread at once; gifts without an animation URL or
                // with one already cached are skipped.
                if (list != null && list.size() != 0) {
                    for (SecretGift secretGift : list) {
                        // The cache check happens when the loop reaches the gift, so a file still
                        // downloading from another call can be requested again.
                        if (!TextUtils.isEmpty(secretGift.androidActUrl) && !ApngDownloadUtil.isCached(secretGift.androidActUrl)) {
                            StringBuilder stringBuilder = new StringBuilder("downLoadApngFiles: ");
                            stringBuilder.append(secretGift.androidActUrl);
                            final String createTempFilePath = ApngDownloadUtil.createTempFilePath(secretGift.androidActUrl);
                            final SecretGift secretGift2 = secretGift;
                            // The URL and temp path are captured in finals because the handler
                            // outlives this loop iteration.
                            ApngDownloadUtil.download(secretGift.androidActUrl, createTempFilePath, new FileHttpResponseHandler() {
                                private void handleSuccess() {
                                    ApngDownloadUtil.moveToCache(new File(createTempFilePath), secretGift2.androidActUrl);
                                }

                                public final void onSuccess(Object obj) {
                                    ApngDownloadUtil.moveToCache(new File(createTempFilePath), secretGift2.androidActUrl);
                                }
                            }, new IRequestHost() {
                                // Returning true here ties the download to no lifecycle, so it
                                // continues after the fragment is gone.
                                public final boolean isActive() {
                                    return true;
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Plays an APNG file already on disk at the given path, showing the spinner until the next
     * idle moment of this looper, then decoding and starting it with 100 plays. A file that is not
     * APNG leaves the preview hidden.
     */
    private void showApngLoading(final AutoAttachRecyclingImageView autoAttachRecyclingImageView, final String str) {
        this.loadingBar.setVisibility(View.VISIBLE);
        this.apngView.setVisibility(View.INVISIBLE);
        // Deferring to an idle handler lets the spinner become visible before the decode runs on
        // this same thread; returning false removes the handler after one run.
        Looper.myQueue().addIdleHandler(new IdleHandler() {
            public boolean queueIdle() {
                File file = new File(str);
                if (FileUtils.isApngFile(file)) {
                    int[] imageSize = FileUtils.getImageSize(str);
                    ApngDrawable apngDrawable = new ApngDrawable(Uri.fromFile(file), str, imageSize);
                    apngDrawable.setNumPlays(100);
                    apngDrawable.setAnimationListener(new ApngDrawable$AnimationListener() {
                        public final void onAnimationEnd() {
                        }
                    });
                    autoAttachRecyclingImageView.setImageDrawable(apngDrawable);
                    apngDrawable.start();
                    SecretGiftFragment.this.apngView.setVisibility(View.VISIBLE);
                } else {
                    SecretGiftFragment.this.apngView.setVisibility(View.INVISIBLE);
                }
                SecretGiftFragment.this.loadingBar.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Shows the animation behind a gift URL in the given view: GIF URLs go to the image loader,
     * cached APNGs play from disk, and other URLs are downloaded, cached and then replayed through
     * this same method.
     */
    final void loadApngAnim(final AutoAttachRecyclingImageView autoAttachRecyclingImageView, final String str) {
        StringBuilder stringBuilder = new StringBuilder("loadAPngAnim：");
        stringBuilder.append(str);
        if (autoAttachRecyclingImageView != null) {
            if (!TextUtils.isEmpty(str)) {
                // The type is judged only by the text after the last dot. "a/b.gif" gives "gif",
                // but "a/b.gif?v=1" gives "gif?v=1" and takes the APNG path.
                if (str.substring(str.lastIndexOf(".") + 1).equals("gif")) {
                    autoAttachRecyclingImageView.setVisibility(View.VISIBLE);
                    loadGifImage(autoAttachRecyclingImageView, str);
                } else if (ApngDownloadUtil.isCached(str)) {
                    final String fileCachePath = ApngDownloadUtil.getFileCachePath(str);
                    if (!TextUtils.isEmpty(fileCachePath)) {
                        this.apngView.setVisibility(View.INVISIBLE);
                        this.loadingBar.setVisibility(View.VISIBLE);
                        // The decode runs on the next idle pass of this thread, as in
                        // showApngLoading, after the spinner becomes visible.
                        Looper.myQueue().addIdleHandler(new IdleHandler() {
                            public boolean queueIdle() {
                                File file = new File(fileCachePath);
                                if (FileUtils.isApngFile(file)) {
                                    int[] imageSize = FileUtils.getImageSize(fileCachePath);
                                    ApngDrawable apngDrawable = new ApngDrawable(Uri.fromFile(file), fileCachePath, imageSize);
                                    // Cached previews loop 10 times.
                                    apngDrawable.setNumPlays(10);
                                    apngDrawable.setAnimationListener(new ApngDrawable$AnimationListener() {
                                        public final void onAnimationEnd() {
                                        }
                                    });
                                    // The previous animation is stopped before being replaced, so
                                    // switching gifts does not leave an old ApngDrawable running.
                                    if (autoAttachRecyclingImageView.getDrawable() instanceof ApngDrawable) {
                                        ((ApngDrawable) autoAttachRecyclingImageView.getDrawable()).stop();
                                    }
                                    autoAttachRecyclingImageView.setImageDrawable(apngDrawable);
                                    apngDrawable.start();
                                    SecretGiftFragment.this.apngView.setVisibility(View.VISIBLE);
                                } else {
                                    SecretGiftFragment.this.apngView.setVisibility(View.INVISIBLE);
                                }
                                SecretGiftFragment.this.loadingBar.setVisibility(View.GONE);
                                return false;
                            }
                        });
                    }
                } else {
                    // Not cached: the spinner shows until the download either ends in a re-entry
                    // of this method or fails.
                    this.apngView.setVisibility(View.INVISIBLE);
                    this.loadingBar.setVisibility(View.VISIBLE);
                    // Downloads go to a temporary path and are only moved to the cache on success,
                    // so a partial file is never seen as cached.
                    final String createTempFilePath = ApngDownloadUtil.createTempFilePath(str);
                    stringBuilder = new StringBuilder("loadAPngAnim downLoadApngFiles: ");
                    stringBuilder.append(str);
                    ApngDownloadUtil.download(str, createTempFilePath, new FileHttpResponseHandler() {
                        public final void onSuccess(Object obj) {
                            if (ApngDownloadUtil.moveToCache(new File(createTempFilePath), str) != null) {
                                SecretGiftFragment.this.activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // After the file is moved into the cache, this re-entry
                                        // takes the cached branch above and plays it. This only
                                        // happens when moveToCache returned non-null and the gift
                                        // is still the selected one.
                                        if (SecretGiftFragment.this.selectedGift != null && str.equals(SecretGiftFragment.this.selectedGift.androidActUrl)) {
                                            SecretGiftFragment.this.loadApngAnim(autoAttachRecyclingImageView, str);
                                        }
                                    }
                                });
                                // The count only grows on successful on-demand downloads. With the
                                // threshold of 2, the third success starts the full prefetch, and
                                // every later success starts it again, each run skipping files
                                // already cached.
                                SecretGiftFragment.this.downloadedCount++;
                                if (SecretGiftFragment.this.downloadedCount > SecretGiftFragment.downloadBatchThreshold) {
                                    SecretGiftFragment.this.startDownloadApngs(SecretGiftFragment.this.giftList);
                                }
                            }
                        }

                        public final void onProgress(int i, int i2) {
                            super.onProgress(i, i2);
                        }

                        // Handles a failure with the temporary file; its UI steps match onFailure
                        // below.
                        private void handleFailure(Throwable th, File file) {
                            super.onFailure(th, file);
                            SecretGiftFragment.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    SecretGiftFragment.this.apngView.setVisibility(View.GONE);
                                    SecretGiftFragment.this.loadingBar.setVisibility(View.GONE);
                                    Methods.showToast("加载预览动画失败", false);
                                }
                            });
                        }

                        // A failed download hides both the preview and the spinner and shows a
                        // toast saying the preview animation failed to load.
                        public final void onFailure(Throwable th, Object obj) {
                            super.onFailure(th, (File) obj);
                            SecretGiftFragment.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    SecretGiftFragment.this.apngView.setVisibility(View.GONE);
                                    SecretGiftFragment.this.loadingBar.setVisibility(View.GONE);
                                    Methods.showToast("加载预览动画失败", false);
                                }
                            });
                        }

                        // Same as onSuccess except that it replays without checking that the gift
                        // is still selected.
                        private void handleSuccess() {
                            if (ApngDownloadUtil.moveToCache(new File(createTempFilePath), str) != null) {
                                SecretGiftFragment.this.activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        SecretGiftFragment.this.loadApngAnim(autoAttachRecyclingImageView, str);
                                    }
                                });
                                SecretGiftFragment.this.downloadedCount++;
                                if (SecretGiftFragment.this.downloadedCount > SecretGiftFragment.downloadBatchThreshold) {
                                    SecretGiftFragment.this.startDownloadApngs(SecretGiftFragment.this.giftList);
                                }
                            }
                        }
                    }, new IRequestHost() {
                        // Like the prefetch, the download is not tied to the fragment's lifecycle.
                        public final boolean isActive() {
                            return true;
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads a GIF preview through the recycling image loader with its own uncached options. On
     * success it loops the drawable 100 times; on failure it hides the target view.
     */
    private void loadGifImage(final AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str) {
        if (autoAttachRecyclingImageView != null) {
            if (!TextUtils.isEmpty(str)) {
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.setRequestWebp(false);
                loadOptions.isGif = true;
                loadOptions.imageOnFail = R.drawable.common_image_loadfail;
                loadOptions.resContext = RenrenApplication.getContext();
                loadOptions.noCache = true;
                // The loader's callbacks may come off the UI thread, which is why both handlers
                // below post their view changes with runOnUiThread.
                autoAttachRecyclingImageView.loadImage(str, loadOptions, new BaseImageLoadingListener() {
                    public void onLoadingProgress(int i, int i2) {
                        super.onLoadingProgress(i, i2);
                    }

                    public boolean onNeedProgress() {
                        return super.onNeedProgress();
                    }

                    public void onLoadingComplete(String str, final RecyclingImageView recyclingImageView, LoadOptions loadOptions, final Drawable drawable, boolean z) {
                        SecretGiftFragment.this.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Only a GifDrawable is adjusted and set again; any other drawable
                                // type is left as the loader set it.
                                if (drawable instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) drawable;
                                    gifDrawable.setLoopCount(100);
                                    gifDrawable.addAnimationListener(new AnimationListener() {
                                        public final void onAnimationCompleted(int loopNumber) {
                                        }
                                    });
                                    recyclingImageView.setImageDrawable(gifDrawable);
                                }
                            }
                        });
                    }

                    // Hides the preview view, so a later gift that loads through the APNG path
                    // makes it visible again itself.
                    public void onLoadingFailed(String str, final RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                        super.onLoadingFailed(str, recyclingImageView, loadOptions, failReason);
                        SecretGiftFragment.this.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                recyclingImageView.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Binds the views and sizes the layout. onViewCreated performs the same steps inline.
     */
    private void initViews() {
        this.topContainer = this.rootView.findViewById(R.id.secret_gift_top);
        this.bigImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.big_image_view);
        this.loadingBar = (ProgressBar) this.rootView.findViewById(R.id.apng_loading);
        this.apngView = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.apng_view);
        this.giftNameText = (TextView) this.rootView.findViewById(R.id.gift_tv);
        this.messageInput = (EditText) this.rootView.findViewById(R.id.gift_message_input);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.secert_gifts_vp);
        this.indicatorLayout = (LinearLayout) this.rootView.findViewById(R.id.indicator_linear_layout);
        this.sendButton = (Button) this.rootView.findViewById(R.id.send_btn);
        this.rechargeView = this.rootView.findViewById(R.id.has_rmb_tip);
        this.balanceView = (TextView) this.rechargeView.findViewById(R.id.rmb_tip_tv);
        // The pager gets a fixed 210 dp height.
        int dpToPx = Methods.dpToPx(210);
        this.viewPager.getLayoutParams().height = dpToPx;
        // The top area takes the rest of the portrait screen after the status bar, the pager and
        // another 158 dp. For example, a 1920 px screen with a 60 px status bar at density 3 gives
        // 1920 - 60 - 630 - 474 = 756 px.
        dpToPx = (Variables.screenHeightForPortrait - Variables.statusBarHeight) - dpToPx;
        dpToPx -= Methods.dpToPx(158);
        this.topContainer.getLayoutParams().height = dpToPx;
        this.bigImage.getLayoutParams().height = dpToPx;
        // The preview is a square at 72 percent of the top area's height; with the 756 px example
        // that is 544 px a side.
        this.apngView.getLayoutParams().width = (int) (((float) this.topContainer.getLayoutParams().height) * 0.72f);
        this.apngView.getLayoutParams().height = (int) (((float) this.topContainer.getLayoutParams().height) * 0.72f);
        // The layout params above are edited in place before the root is attached, so they take
        // effect on the first layout.
        attachToContainer((ViewGroup) this.rootView);
        // The default picture is set on the first idle pass instead of during view creation.
        Looper.myQueue().addIdleHandler(new IdleHandler() {
            public boolean queueIdle() {
                SecretGiftFragment.this.bigImage.setImageResource(R.drawable.pic_secret_gif_default);
                return false;
            }
        });
    }

    /**
     * Stores the host activity for the adapters, dialogs and runOnUiThread calls, and inflates the
     * layout without a parent; onViewCreated works on this rootView, not on the view it is passed.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.activity = getHostActivity();
        this.rootView = inflater.inflate(R.layout.fragment_secret_gift, null, false);
        return this.rootView;
    }

    /**
     * Runs the view binding, listener wiring and data setup in sequence. The order matters:
     * viewPager must be found before setAdapter, and activity from onCreateView must be set before
     * the adapter is built.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.topContainer = this.rootView.findViewById(R.id.secret_gift_top);
        this.bigImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.big_image_view);
        this.loadingBar = (ProgressBar) this.rootView.findViewById(R.id.apng_loading);
        this.apngView = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.apng_view);
        this.giftNameText = (TextView) this.rootView.findViewById(R.id.gift_tv);
        this.messageInput = (EditText) this.rootView.findViewById(R.id.gift_message_input);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.secert_gifts_vp);
        this.indicatorLayout = (LinearLayout) this.rootView.findViewById(R.id.indicator_linear_layout);
        this.sendButton = (Button) this.rootView.findViewById(R.id.send_btn);
        this.rechargeView = this.rootView.findViewById(R.id.has_rmb_tip);
        this.balanceView = (TextView) this.rechargeView.findViewById(R.id.rmb_tip_tv);
        // Same sizing as initViews: a 210 dp pager, and a top area that takes the remaining screen
        // height minus 158 dp.
        int dpToPx = Methods.dpToPx(210);
        this.viewPager.getLayoutParams().height = dpToPx;
        dpToPx = (Variables.screenHeightForPortrait - Variables.statusBarHeight) - dpToPx;
        dpToPx -= Methods.dpToPx(158);
        this.topContainer.getLayoutParams().height = dpToPx;
        this.bigImage.getLayoutParams().height = dpToPx;
        this.apngView.getLayoutParams().width = (int) (((float) this.topContainer.getLayoutParams().height) * 0.72f);
        this.apngView.getLayoutParams().height = (int) (((float) this.topContainer.getLayoutParams().height) * 0.72f);
        // Attaches the root before the default picture is set on the first idle pass.
        attachToContainer((ViewGroup) this.rootView);
        Looper.myQueue().addIdleHandler(new IdleHandler() {
            public boolean queueIdle() {
                SecretGiftFragment.this.bigImage.setImageResource(R.drawable.pic_secret_gif_default);
                return false;
            }
        });
        // Both views route to onClick, which dispatches on their ids.
        this.sendButton.setOnClickListener(this);
        this.rechargeView.setOnClickListener(this);
        // Keeps the indicator marks in step with the pager page, as in bindListeners.
        this.viewPager.setOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                if (SecretGiftFragment.this.indicatorLayout != null) {
                    for (int i2 = 0; i2 < SecretGiftFragment.this.indicatorLayout.getChildCount(); i2++) {
                        ((ImageView) SecretGiftFragment.this.indicatorLayout.getChildAt(i2)).setImageResource(i2 == position ? R.drawable.pic_secret_gift_write_message : R.drawable.pic_secret_gift_not_write_message);
                    }
                }
            }
        });
        // Without arguments toUserId stays 0 and toUserName null, and both are still used by the
        // requests and the chat launch.
        if (this.args != null) {
            this.toUserId = this.args.getLong("to_user_id");
            this.toUserName = this.args.getString("to_user_name");
            this.args.getInt("from_type");
        }
        // Resets sending and gives the pager an empty adapter until the gift-list reply rebuilds
        // it.
        this.sending = new AtomicBoolean(false);
        this.giftList = new ArrayList();
        // The empty adapter keeps the pager valid between now and the gift-list reply, which
        // builds a new adapter over the same list.
        this.pagerAdapter = new SecreGiftPagerAdapter(this.activity, this.giftList, this);
        this.viewPager.setAdapter(this.pagerAdapter);
        // These shared options have no GIF flag; loadGifImage builds its own.
        this.loadOptions = new LoadOptions();
        this.loadOptions.setRequestWebp(false);
        this.loadOptions.imageOnFail = R.drawable.common_image_loadfail;
        this.loadOptions.resContext = RenrenApplication.getContext();
        this.loadOptions.noCache = true;
    }

    /**
     * Dispatches on view id for the send button and the balance tip; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                // A send needs a selected gift. After that, the stored setting decides whether the
                // cost dialog is skipped, and both paths end in checkAndSend.
                if (this.selectedGift == null) {
                    Methods.showToast("没有选中赠送的礼物", false);
                    return;
                } else if (SettingManager.getInstance().isCostInfoDialogHidden()) {
                    checkAndSend();
                    return;
                } else {
                    showCostDialog();
                    return;
                }
            // Opening the recharge screen from the balance tip sets needRefreshOnResume, so the
            // balance is refetched on return.
            case R.id.has_rmb_tip:
                this.needRefreshOnResume = true;
                TokenMoneyRechargeFragment.launch(Variables.getTopActivity(), null);
                return;
            default:
                return;
        }
    }

    /**
     * Called by the pager adapter when a grid cell is picked, including its auto-selection of the
     * first item. It moves the highlight and the divider hiding from the old cell to the new one,
     * then shows the gift's name and preview.
     */
    @Override
    public final void onSecretGiftSelected(SecretGift secretGift, final View view, final View leftView, final View rightView, int position) {
        // This is where the progress bar from onAnimationStart normally goes away on success, once
        // the first gift is selected.
        if (isProgressBarShowing()) {
            dismissProgressBar();
        }
        // previousView takes the old selectedView before it is overwritten, so the undo below acts
        // on the cell that was highlighted.
        this.previousView = this.selectedView;
        this.selectedView = view;
        // Re-selecting the same cell skips the undo, so its highlight and hidden dividers stay as
        // they are.
        if (!(this.previousView == null || this.previousView == this.selectedView)) {
            this.previousView.setBackgroundDrawable(null);
            // The adapter restores the old cell's dividers using the stored previousPosition,
            // which is then updated to the newly selected position.
            SecterGiftGridAdapter.setDividerVisibility(this.previousPosition, (SecterGiftGridAdapter$ViewHolder) this.previousView.getTag());
            this.previousPosition = position;
            // The old cell's neighbours get back the dividers that faced it: the left neighbour's
            // first divider and the right neighbour's second.
            if (this.selectedLeftView != null) {
                ((SecterGiftGridAdapter$ViewHolder) this.selectedLeftView.getTag()).firstDivider.setVisibility(View.VISIBLE);
            }
            if (this.selectedRightView != null) {
                ((SecterGiftGridAdapter$ViewHolder) this.selectedRightView.getTag()).secondDivider.setVisibility(View.VISIBLE);
            }
        }
        // The new cell hides its own dividers, and its neighbours hide the dividers facing it, so
        // the highlight background has no lines against it.
        if (this.selectedView != null) {
            SecterGiftGridAdapter.hideDividers((SecterGiftGridAdapter$ViewHolder) this.selectedView.getTag());
            if (leftView != null) {
                ((SecterGiftGridAdapter$ViewHolder) leftView.getTag()).firstDivider.setVisibility(View.INVISIBLE);
            }
            // The neighbours are stored even when null, so the next selection only restores the
            // ones that exist.
            this.selectedLeftView = leftView;
            if (rightView != null) {
                ((SecterGiftGridAdapter$ViewHolder) rightView.getTag()).secondDivider.setVisibility(View.INVISIBLE);
            }
            this.selectedRightView = rightView;
            this.selectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.chat_gift_item_bg));
        }
        // The name and selectedGift are set before the preview load, so a download finishing later
        // can compare its URL against this gift.
        this.giftNameText.setText(secretGift.name);
        this.giftNameText.setVisibility(View.VISIBLE);
        this.selectedGift = secretGift;
        // The preview always goes to apngView, even for GIF URLs, which load through the image
        // loader into the same view.
        loadApngAnim(this.apngView, this.selectedGift.androidActUrl);
    }

    /**
     * The fragment's entry animation triggers the data load, so all three requests start after the
     * screen has begun appearing.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        showProgressBar();
        // One batch runs the gift-list, can-talk and balance requests. Their replies arrive in the
        // three handlers above, which update giftList, canSend and errorMsg, and tokensBalance.
        ServiceProvider.runBatch(ServiceProvider.getPrivateGiftInfoListRequest(this.secretGiftListResponse, true), ServiceProvider.canTalk(String.valueOf(this.toUserId), this.accountResponse, true), ServiceProvider.getTokensAccount(true, this.tokensAccountResponse));
    }

    /**
     * Builds the title bar's right view, whose question icon logs the tap and opens an in-app web
     * page about this feature.
     */
    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.layout_secret_gift_secret_view, null);
        // The theme manager applies the white text color to the label by method name, passing the
        // parameter type Integer.TYPE along with it.
        ThemeManager.getInstance().applyNode(inflate.findViewById(R.id.anonymity_send), "setTextColor", R.color.text_white, Integer.TYPE);
        inflate.findViewById(R.id.secret_gift_question).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                OpLog.forKey("Di").withAction("Bb").commit();
                InnerWebViewFragment.show(SecretGiftFragment.this.activity, "http://static.example/a86089/wap/mobile/secretgift/index.html");
            }
        });
        return inflate;
    }

    /**
     * Refetches the balance only when returning from a recharge launched by the balance tip, then
     * clears the flag so ordinary resumes do not refetch.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.needRefreshOnResume) {
            this.needRefreshOnResume = false;
            // This single request goes through tokensAccountResponse, which resizes the tip and
            // updates balanceView.
            ServiceProvider.getTokensAccount(false, this.tokensAccountResponse);
        }
    }

    /**
     * Stops a running APNG preview before the fragment is destroyed, so its animation does not
     * keep going after the screen closes.
     */
    @Override
    public final void onDestroy() {
        // Only an ApngDrawable is stopped; GIF previews set by loadGifImage are left to the view.
        if (!(this.apngView == null || this.apngView.getDrawable() == null || !(this.apngView.getDrawable() instanceof ApngDrawable))) {
            ApngDrawable apngDrawable = (ApngDrawable) this.apngView.getDrawable();
            if (apngDrawable != null) {
                apngDrawable.stop();
            }
        }
        super.onDestroy();
    }
}
