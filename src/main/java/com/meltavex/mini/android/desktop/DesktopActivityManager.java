package com.meltavex.mini.android.desktop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.ui.CampusHomepageTransferFragment;
import com.meltavex.mini.android.ui.WelcomeScreen;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Knows whether the main screen runs, and opens it, its tabs and the pages above it from places
 * that have no desktop at hand (pushes, receivers, url handlers).
 */
public class DesktopActivityManager {
    private static final DesktopActivityManager INSTANCE = new DesktopActivityManager();

    private WeakReference<NewDesktopActivity> desktop = new WeakReference<NewDesktopActivity>(null);

    /** Set when the desktop was (re)opened by a push, until the next desktop start. */
    private boolean openedFromPush;

    public static DesktopActivityManager getInstance() {
        return INSTANCE;
    }

    final void setDesktop(NewDesktopActivity activity) {
        desktop = new WeakReference<NewDesktopActivity>(activity);
        openedFromPush = false;
    }

    final void clearDesktop(NewDesktopActivity activity) {
        if (desktop.get() == activity) {
            desktop = new WeakReference<NewDesktopActivity>(null);
        }
    }

    public final boolean isOpenedFromPush() {
        return openedFromPush;
    }

    public final boolean isDesktopReady() {
        NewDesktopActivity activity = desktop.get();
        return activity != null && !activity.isFinishing();
    }

    private static Context contextOf(Context context) {
        return context != null ? context : RenrenApplication.getContext();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent desktopIntent(Context context, int tab, Bundle subData) {
        Intent intent = new Intent(context, NewDesktopActivity.class);
        intent.putExtra("autoLogin", false);
        intent.putExtra("is_need_publish", false);
        intent.putExtra("need_publish_photo_path", (String) null);
        intent.putExtra("stamp_info", (String) null);
        intent.putExtra("extra_show_tab_type", tab);
        if (subData != null) {
            intent.putExtra("extra_sub_fragment_data", subData);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Opens the desktop on the feed tab showing the given feed type (or tab title).
     */
    public final void openNewsfeedTab(Context context, String newsfeedType) {
        context = contextOf(context);
        Bundle data = new Bundle();
        data.putString("newsfeed_type", newsfeedType);
        start(context, desktopIntent(context, NewDesktopActivity.TAB_NEWSFEED, data));
    }

    public final void openDesktopTab(Context context, String newsfeedType) {
        openNewsfeedTab(context, newsfeedType);
    }

    public final void startDesktop(Context context, String newsfeedType) {
        openNewsfeedTab(context, newsfeedType);
    }

    public final void launchDesktop(Context context, String newsfeedType) {
        openNewsfeedTab(context, newsfeedType);
    }

    /**
     * Without a running desktop the app is started from its launch screen.
     */
    public final void launchWelcomeIfNotReady(Context context) {
        if (isDesktopReady()) {
            return;
        }
        context = contextOf(context);
        Intent intent = new Intent(context, WelcomeScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Brings the desktop to the front for a push; before it runs, the launch screen starts.
     */
    public final void openFromPush(boolean fromPush) {
        Context context = RenrenApplication.getContext();
        if (!isDesktopReady()) {
            launchWelcomeIfNotReady(context);
            return;
        }
        openedFromPush = fromPush;
        start(context, desktopIntent(context, NewDesktopActivity.TAB_CHAT, null));
    }

    /**
     * Shows a fragment in its own terminal activity (the host class is for callers that name a
     * different host; null means the terminal activity).
     */
    public final void openSecondFragment(Context context, Class<? extends Activity> host, Class<?> fragment, Bundle args, HashMap<String, Object> extras) {
        context = contextOf(context);
        if (host == null) {
            TerminalIAcitvity.showFragment(context, fragment, args, extras);
            return;
        }
        Intent intent = new Intent(context, host);
        intent.putExtra("the_show_fragment", fragment.getName());
        intent.putExtra("the_fragment_args", args);
        start(context, intent);
    }

    public final void openSecondActivity(Context context, Class<?> activity, Bundle args, HashMap<String, Object> extras) {
        context = contextOf(context);
        Intent intent = new Intent(context, activity);
        if (args != null) {
            intent.putExtras(args);
        }
        start(context, intent);
    }

    /**
     * Hands photo-flow arguments to the desktop, which starts the photo flow with them.
     */
    public final void sendArgsToDesktop(Context context, Bundle args, HashMap<String, Object> extras) {
        context = contextOf(context);
        Intent intent = desktopIntent(context, NewDesktopActivity.TAB_NEWSFEED, null);
        intent.putExtra("desktop_args", args);
        start(context, intent);
    }

    public final void openCampus(Context context) {
        openSecondFragment(context, null, CampusHomepageTransferFragment.class, null, null);
    }

    public final void openLbsMessage(Context context) {
        openSecondFragment(context, null, LBSGroupSysMsgContentFragment.class, null, null);
    }

    /**
     * A numeric argument is a live room id; anything else is the page of the live video.
     */
    public final void openLiveVideo(Context context, String roomOrUrl) {
        context = contextOf(context);
        if (TextUtils.isEmpty(roomOrUrl)) {
            return;
        }
        if (TextUtils.isDigitsOnly(roomOrUrl.trim())) {
            LiveVideoActivity.startLiveRoomById(context, Long.parseLong(roomOrUrl.trim()));
        } else {
            BaseWebViewFragment.openUrl(context, "", roomOrUrl);
        }
    }

    public final void startChat(MessageSource source, String userName, String uid) {
        if (TextUtils.isEmpty(uid) || !TextUtils.isDigitsOnly(uid)) {
            return;
        }
        ChatContentFragment.startChatActivity(RenrenApplication.getContext(), Long.parseLong(uid), userName, source, null);
    }
}
