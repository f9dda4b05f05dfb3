/*
 * Runs a chat screen for a public (service) account on top of ChatContentFragment. The static
 * starters put the session id, name and source and action enum names into a Bundle and open this
 * fragment through TerminalIAcitvity; some also add a serialized PublicAccount, an account-info
 * flag or secret-gift fields. In onCreate the account row is loaded through DBEvent, and the
 * finishing callback then sends its command or falls back to the bundle's account. For serviceType
 * 1 it shows the mini-app entry from cached data, refreshes it from the server, saves it and shows
 * it again. For one hard-coded account id the input keeps a "##" topic marker across clearInput
 * and onResume.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.NetworkHandleFramework;
import com.meltavex.mini.net.NetworkHandleFramework$INetworkHandler;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.actions.MessageUtils;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

public class PublicAccountChatFragment extends ChatContentFragment {
    /**
     * Bundle key that only startChatFromAccountInfo writes; onCreate copies it into
     * isEnterFromAccountInfo.
     */
    private static final String ENTER_FROM_ACCOUNT_INFO_KEY = "isEnterFromAccountInfo";
    /**
     * Set in onCreate from the local DB or from the "PublicAccount" extra, then replaced by the
     * reloaded row once the mini-app request succeeds; the mini-app click reads miniAppUrl from
     * it.
     */
    PublicAccount publicAccount;
    /**
     * The settings button that was last tapped; the click disables it and onResume enables it
     * again.
     */
    View clickedView;
    /**
     * Inflated once from a ViewStub in initExtraViews; updateMiniAppView uses it without a null
     * check, so it relies on initExtraViews having run first.
     */
    AutoAttachRecyclingImageView miniAppImageView = null;
    /**
     * True only when mUserId matches the hard-coded id in onCreate; it turns on the "##" marker
     * handling in clearInput and onResume.
     */
    private boolean isSpecialAccount;
    /**
     * When true, the settings button goes back instead of opening PublicServiceSettingFragment.
     */
    boolean isEnterFromAccountInfo = false;

    public PublicAccountChatFragment() {
    }

    public PublicAccountChatFragment(LiveChatContentDialog liveChatContentDialog, Bundle bundle, LiveChatDialog$DialogCallback dialogCallback) {
        super(liveChatContentDialog, bundle, dialogCallback);
    }

    /**
     * Enums are stored as their name() strings, so a null messageSource or chatAction throws
     * NullPointerException here before anything opens.
     */
    public static void startChatActivity(Context context, long j, String str, MessageSource messageSource, ChatAction chatAction) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", j);
        bundle.putString("sessionName", str);
        bundle.putString("sessionType", messageSource.name());
        bundle.putString("actionType", chatAction.name());
        TerminalIAcitvity.startFragment(context, PublicAccountChatFragment.class, bundle);
    }

    /**
     * Also stores the PublicAccount as a Serializable; onCreate uses it only when the local DB has
     * no row for the session id.
     */
    private static void startChatWithAccount(Context context, long j, String str, MessageSource messageSource, ChatAction chatAction, PublicAccount publicAccount) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", j);
        bundle.putString("sessionName", str);
        bundle.putString("sessionType", messageSource.name());
        bundle.putString("actionType", chatAction.name());
        bundle.putSerializable("PublicAccount", publicAccount);
        TerminalIAcitvity.startFragment(context, PublicAccountChatFragment.class, bundle);
    }

    /**
     * Sends the "chatcontentfragment_finish_self_action" broadcast through the application context
     * first, then opens the chat with the usual session keys plus eight secret-gift strings, each
     * stored under a key that matches its parameter name.
     */
    public static void startSecretGiftChat(Context context, long sessionId, String sessionName, MessageSource messageSource, ChatAction chatAction, String recordId, String secretGiftState, String secretGiftPostscript, String secretGiftImg, String secretGiftActurl, String secretGiftActurlForIos, String secretGiftName, String secretGiftLevel) {
        Intent intent = new Intent("chatcontentfragment_finish_self_action");
        RenrenApplication.getContext().sendBroadcast(intent);
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", sessionId);
        bundle.putString("sessionName", sessionName);
        bundle.putString("sessionType", messageSource.name());
        bundle.putString("actionType", chatAction.name());
        bundle.putString("recordId", recordId);
        bundle.putString("secretGiftState", secretGiftState);
        bundle.putString("secretGiftPostscript", secretGiftPostscript);
        bundle.putString("secretGiftImg", secretGiftImg);
        bundle.putString("secretGiftActurl", secretGiftActurl);
        bundle.putString("secretGiftActurlForIos", secretGiftActurlForIos);
        bundle.putString("secretGiftName", secretGiftName);
        bundle.putString("secretGiftLevel", secretGiftLevel);
        TerminalIAcitvity.startFragment(context, PublicAccountChatFragment.class, bundle);
    }

    /**
     * A null account does nothing. On success the local row is loaded again by account_id, its
     * three mini-app fields are overwritten and saved, and that fresh instance becomes
     * publicAccount on the UI thread. onError and onFinally are empty, so a failed request leaves
     * the view as it was.
     */
    private void requestMiniAppInfo(final PublicAccount publicAccount) {
        if (publicAccount != null) {
            ServiceProvider.getAccountByIdWithProgress(String.valueOf(publicAccount.accountId), new INetResponse() {
                @Override
                public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                    NetworkHandleFramework.dispatchResult(iNetRequest, jsonValue, new NetworkHandleFramework$INetworkHandler() {
                        @Override
                        public final void onFinally() {
                        }

                        @Override
                        public final void onError(int errorCode, String message) {
                        }

                        @Override
                        public final void onSuccess(JsonObject jsonObject) {
                            final PublicAccount load = Model.load(PublicAccount.class, "account_id = ?", publicAccount.accountId);
                            // Only the value 1 turns the switch on; 0 or any other number leaves
                            // it off.
                            load.miniAppSwitch = jsonObject.getLong("mini_app_switch") == 1;
                            load.miniAppPic = jsonObject.getString("mini_app_pic");
                            load.miniAppUrl = jsonObject.getString("mini_app_url");
                            load.save();
                            // The field swap and view update are posted with runOnUiThread; load
                            // is final so that the Runnable can capture it.
                            PublicAccountChatFragment.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PublicAccountChatFragment.this.publicAccount = load;
                                    updateMiniAppView(load);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * The other starters leave the flag out, and Bundle.getBoolean returns false for a missing
     * key, so only this path makes the settings button go back.
     */
    public static void startChatFromAccountInfo(Context context, long j, String str, MessageSource messageSource, ChatAction chatAction) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", j);
        bundle.putString("sessionName", str);
        bundle.putString("sessionType", messageSource.name());
        bundle.putString("actionType", chatAction.name());
        bundle.putBoolean(ENTER_FROM_ACCOUNT_INFO_KEY, true);
        TerminalIAcitvity.startFragment(context, PublicAccountChatFragment.class, bundle);
    }

    /**
     * Shows default_head_icon while the image loads and again if it fails to load; no listener is
     * passed.
     */
    private static void loadMiniAppImage(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.default_head_icon;
        loadOptions.imageOnFail = R.drawable.default_head_icon;
        autoAttachRecyclingImageView.loadImage(str, loadOptions, null);
    }

    private void updateMiniAppView(PublicAccount publicAccount) {
        // A null account or any serviceType other than 1 returns without touching the view, so
        // whatever visibility it had is kept.
        if (publicAccount == null || publicAccount.serviceType != 1) {
            return;
        }
        if (publicAccount.miniAppSwitch) {
            this.miniAppImageView.setVisibility(View.VISIBLE);
            loadMiniAppImage(this.miniAppImageView, publicAccount.miniAppPic);
        } else {
            // GONE rather than INVISIBLE, so the hidden entry takes no layout space.
            this.miniAppImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void initExtraViews() {
        // A ViewStub can be inflated only once and leaves the hierarchy after that, so a second
        // findViewById for it would return null; this guard makes the inflate happen once.
        if (this.miniAppImageView == null) {
            this.miniAppImageView = (AutoAttachRecyclingImageView) ((ViewStub) this.rootLayout.findViewById(R.id.mini_app_view_stub)).inflate();
            this.miniAppImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("conf_bool_show_menu", true);
                    // Reads publicAccount when the click happens, so it uses the URL from the
                    // latest server refresh; the "conf_bool_show_menu" flag is passed to the inner
                    // web view.
                    Methods.openInnerWebView(PublicAccountChatFragment.this.publicAccount.miniAppUrl, PublicAccountChatFragment.this.getHostActivity(), bundle);
                }
            });
        }
    }

    @Override
    protected final void clearInput() {
        if (this.isSpecialAccount) {
            // Keep only the first #...# segment of the input
            String obj = this.mEditText.getText().toString();
            int indexOf = obj.indexOf("#");
            int indexOf2 = obj.indexOf("#", indexOf + 1);
            // The second search starts at indexOf + 1, so indexOf2 can't equal indexOf; this falls
            // back when there is no '#' (-1, -1) or only one (for "a#b", 1 and -1).
            if (indexOf < 0 || indexOf2 <= indexOf) {
                super.clearInput();
                return;
            }
            // For "#topic# hi", the indices are 0 and 6, so the text becomes "#topic#" with the
            // cursor at 7; plain "##" stays "##" with the cursor at 2.
            String substring = obj.substring(indexOf, indexOf2 + 1);
            this.mEditText.setText(substring);
            this.mEditText.setSelection(substring.length());
            return;
        }
        super.clearInput();
    }

    @Override
    protected final View.OnClickListener createSettingClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicAccountChatFragment.this.clickedView = view;
                // Stays disabled until onResume runs, so repeated taps before the next screen
                // appears launch nothing else.
                view.setEnabled(false);
                if (PublicAccountChatFragment.this.isEnterFromAccountInfo) {
                    PublicAccountChatFragment.this.activity.goBack();
                } else {
                    PublicServiceSettingFragment.startFragment(PublicAccountChatFragment.this.activity, String.valueOf(PublicAccountChatFragment.this.mUserId), true);
                }
            }
        };
    }

    public final View getTitleBarBackView(Context context, ViewGroup viewGroup) {
        // Created once and cached in rightTitleView, so later calls return the same button with
        // the same listener.
        if (this.rightTitleView == null) {
            this.rightTitleView = TitleBarUtils.createBackButton(context);
            this.rightTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In live-dialog mode with a dialog present, it dismisses only the dialog;
                    // otherwise it leaves the screen through the activity.
                    if (PublicAccountChatFragment.this.isLiveDialog && PublicAccountChatFragment.this.liveDialog != null) {
                        PublicAccountChatFragment.this.liveDialog.dismiss();
                    } else {
                        PublicAccountChatFragment.this.activity.goBack();
                    }
                }
            });
        }
        return this.rightTitleView;
    }

    @Override
    public final boolean isArgsChanged(Bundle bundle) {
        // Returns false whatever bundle is passed in.
        return false;
    }

    @Override
    public final void setArgs(Bundle bundle) {
        // readArguments runs right after setArgs, so the fields read from the bundle follow the
        // new arguments.
        super.setArgs(bundle);
        super.readArguments(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This account gets its input prefilled with a "##" topic marker
        if (this.mUserId == 630000003) {
            this.isSpecialAccount = true;
            // The draft key is mUserId followed directly by the chatAction name; the marker is
            // seeded only when that draft is empty, so an existing draft is kept.
            if (TextUtils.isEmpty(this.draftCache.get(this.mUserId + this.chatAction.name()))) {
                this.draftCache.put(this.mUserId + this.chatAction.name(), "##");
            }
        }
        DBEvent.post(new SampleDBUIRequest() {
            @Override
            public void dbOperation() {
                PublicAccountChatFragment.this.publicAccount = Model.load(PublicAccount.class, "account_id = ?", Long.valueOf(PublicAccountChatFragment.this.mUserId));
            }

            @Override
            public void onDbOperationFinishInUI() {
                if (PublicAccountChatFragment.this.publicAccount != null) {
                    // A stored account has its command sent with its own action and command; if
                    // there is no stored row, the bundle's account is used instead, which can be
                    // null, and no command is sent.
                    MessageUtils.sendCommendRequest(PublicAccountChatFragment.this.publicAccount.accountId, PublicAccountChatFragment.this.publicAccount.action, PublicAccountChatFragment.this.publicAccount.command);
                } else {
                    PublicAccountChatFragment.this.publicAccount = (PublicAccount) PublicAccountChatFragment.this.args.getSerializable("PublicAccount");
                }
                // Cached mini-app values are shown first; for serviceType 1 the server refresh
                // then updates them.
                PublicAccountChatFragment.this.updateMiniAppView(PublicAccountChatFragment.this.publicAccount);
                if (PublicAccountChatFragment.this.publicAccount != null && PublicAccountChatFragment.this.publicAccount.serviceType == 1) {
                    PublicAccountChatFragment.this.requestMiniAppInfo(PublicAccountChatFragment.this.publicAccount);
                }
            }
        });
        // Without arguments the flag stays false.
        if (this.args != null) {
            this.isEnterFromAccountInfo = this.args.getBoolean(ENTER_FROM_ACCOUNT_INFO_KEY);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only for the special account when the text is exactly "##" and the unsent state for
        // the draft key is missing or true.
        if (this.mEditText != null && this.isSpecialAccount && "##".equals(this.mEditText.getText().toString()) && (this.unsentStateCache.get(this.mUserId + this.chatAction.name()) == null || (this.unsentStateCache.get(this.mUserId + this.chatAction.name()) != null && this.unsentStateCache.get(this.mUserId + this.chatAction.name()).booleanValue()))) {
            this.mEditText.requestFocus();
            // Position 1 puts the cursor between the two '#' characters, so typing goes inside the
            // marker.
            this.mEditText.setSelection(1);
            if (!this.inputMethodManager.isActive(this.mEditText)) {
                // If the input method isn't active for the field, the keyboard is toggled on the
                // application handler after 500 ms.
                RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.toggleSoftKeyboard();
                    }
                }, 500L);
            }
        }
        if (this.clickedView != null) {
            // Enables again the settings button that the click disabled.
            this.clickedView.setEnabled(true);
        }
    }
}
