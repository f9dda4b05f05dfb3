/*
 * Activity that hosts the chat conversation screen, plus static launchers for it. Each launcher
 * packs the session id, the session name, and the enum names of the session type and chat action
 * into a Bundle, along with its own extras. It then wraps the bundle with ChatContentFragment as
 * the target, adds FLAG_ACTIVITY_NEW_TASK to the wrapped intent, and shows it. Once the activity
 * is running, fragments started from inside go through static TerminalIAcitvity helpers whenever
 * the fragment stack is not empty. On create, Variables.finishOtherInstances is given this class
 * and instance before normal creation.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity$WrapIntent;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.util.HashMap;

public class ChatContentActivity extends TerminalIAcitvity {
    /**
     * Same keys as startWithMessage, but carries an extra comment string in place of the
     * flash-chat flag. sessionType and actionType must be non-null, since their name() is read.
     */
    private static void startWithComment(Context context, long sessionId, String sessionName, MessageSource sessionType, ChatAction actionType, MessageHistory toSendMessage, String extraComment) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", sessionId);
        bundle.putString("sessionName", sessionName);
        bundle.putString("sessionType", sessionType.name());
        bundle.putString("actionType", actionType.name());
        bundle.putSerializable("toSendMessage", toSendMessage);
        bundle.putString("extraComment", extraComment);
        TerminalIAcitvity$WrapIntent wrapIntent = new TerminalIAcitvity$WrapIntent(context, ChatContentFragment.class, bundle, null, ChatContentActivity.class);
        wrapIntent.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wrapIntent.show();
    }

    /**
     * Carries a message to send under "toSendMessage" through putSerializable, together with the
     * flash-chat flag. A null sessionType or actionType throws NullPointerException before
     * anything is launched.
     */
    public static void startWithMessage(Context context, long sessionId, String sessionName, MessageSource sessionType, ChatAction actionType, MessageHistory toSendMessage, boolean isFromFlashChat) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", sessionId);
        bundle.putString("sessionName", sessionName);
        bundle.putString("sessionType", sessionType.name());
        bundle.putString("actionType", actionType.name());
        bundle.putSerializable("toSendMessage", toSendMessage);
        bundle.putBoolean("isFromFlashChat", isFromFlashChat);
        TerminalIAcitvity$WrapIntent wrapIntent = new TerminalIAcitvity$WrapIntent(context, ChatContentFragment.class, bundle, null, ChatContentActivity.class);
        wrapIntent.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wrapIntent.show();
    }

    /**
     * Launches with a record id and seven secret-gift strings stored under "secretGift..." keys;
     * for example, giftActurlIos is stored under "secretGiftActurlForIos". Null strings are stored
     * as null values.
     */
    public static void start(Context context, long sessionId, String sessionName, MessageSource sessionType, ChatAction actionType, String recordId, String giftState, String giftPostscript, String giftImg, String giftActurl, String giftActurlIos, String giftName, String giftLevel) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", sessionId);
        bundle.putString("sessionName", sessionName);
        bundle.putString("sessionType", sessionType.name());
        bundle.putString("actionType", actionType.name());
        bundle.putString("recordId", recordId);
        bundle.putString("secretGiftState", giftState);
        bundle.putString("secretGiftPostscript", giftPostscript);
        bundle.putString("secretGiftImg", giftImg);
        bundle.putString("secretGiftActurl", giftActurl);
        bundle.putString("secretGiftActurlForIos", giftActurlIos);
        bundle.putString("secretGiftName", giftName);
        bundle.putString("secretGiftLevel", giftLevel);
        TerminalIAcitvity$WrapIntent wrapIntent = new TerminalIAcitvity$WrapIntent(context, ChatContentFragment.class, bundle, null, ChatContentActivity.class);
        wrapIntent.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wrapIntent.show();
    }

    /**
     * Minimal launcher: the common session keys plus isFromFlashChat and nothing else.
     */
    public static void start(Context context, long sessionId, String sessionName, MessageSource sessionType, ChatAction actionType, boolean isFromFlashChat) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", sessionId);
        bundle.putString("sessionName", sessionName);
        bundle.putString("sessionType", sessionType.name());
        bundle.putString("actionType", actionType.name());
        bundle.putBoolean("isFromFlashChat", isFromFlashChat);
        TerminalIAcitvity$WrapIntent wrapIntent = new TerminalIAcitvity$WrapIntent(context, ChatContentFragment.class, bundle, null, ChatContentActivity.class);
        wrapIntent.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wrapIntent.show();
    }

    /**
     * Same as the previous overload plus a fromType string. Note the parameter order: fromType
     * comes before actionType, so two adjacent String and enum arguments must not be swapped at
     * call sites.
     */
    public static void start(Context context, long sessionId, String sessionName, MessageSource sessionType, String fromType, ChatAction actionType, boolean isFromFlashChat) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", sessionId);
        bundle.putString("sessionName", sessionName);
        bundle.putString("sessionType", sessionType.name());
        bundle.putString("actionType", actionType.name());
        bundle.putString("fromType", fromType);
        bundle.putBoolean("isFromFlashChat", isFromFlashChat);
        TerminalIAcitvity$WrapIntent wrapIntent = new TerminalIAcitvity$WrapIntent(context, ChatContentFragment.class, bundle, null, ChatContentActivity.class);
        wrapIntent.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wrapIntent.show();
    }

    /**
     * Writes "fromGreet" as true on every call and adds no flash-chat flag; isStrangerFromGreet is
     * not written to the bundle.
     */
    public static void startGreet(Context context, long sessionId, String sessionName, MessageSource sessionType, boolean isStrangerFromGreet, ChatAction actionType) {
        Bundle bundle = new Bundle();
        bundle.putLong("sessionId", sessionId);
        bundle.putString("sessionName", sessionName);
        bundle.putString("sessionType", sessionType.name());
        bundle.putString("actionType", actionType.name());
        bundle.putBoolean("fromGreet", true);
        TerminalIAcitvity$WrapIntent wrapIntent = new TerminalIAcitvity$WrapIntent(context, ChatContentFragment.class, bundle, null, ChatContentActivity.class);
        wrapIntent.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wrapIntent.show();
    }

    /**
     * While a fragment is already on the stack, a new one is shown through the static
     * TerminalIAcitvity.showFragment helper with this activity. Only the first fragment, on an
     * empty stack, goes through the inherited startFragment.
     */
    @Override
    public final void startFragment(Class<? extends BaseFragment> cls, Bundle args, HashMap<String, Object> layoutParams) {
        if (getFragmentStack().getCount() > 0) {
            TerminalIAcitvity.showFragment(this, cls, args, layoutParams);
        } else {
            super.startFragment(cls, args, layoutParams);
        }
    }

    /**
     * Same split for result-returning starts. The helper takes resultCode before layoutParams, the
     * reverse of this override's own parameter order.
     */
    @Override
    public final void startFragmentForResult(Class<? extends BaseFragment> cls, Bundle args, HashMap<String, Object> layoutParams, int resultCode) {
        if (getFragmentStack().getCount() > 0) {
            TerminalIAcitvity.startFragmentForResultWithExtras(this, cls, args, resultCode, layoutParams);
        } else {
            super.startFragmentForResult(cls, args, layoutParams, resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Variables.finishOtherInstances(getClass(), this);
        super.onCreate(savedInstanceState);
    }
}
