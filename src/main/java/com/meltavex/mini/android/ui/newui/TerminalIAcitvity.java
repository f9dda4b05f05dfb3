/*
 * Generic host activity that shows a single fragment named in its launch Intent. Its static
 * helpers all go through WrapIntent, which sets the fragment name, args and pendingExtras.
 * onCreate builds a BaseLayout, applies soft-input modes from the args, and handles the share
 * action. That handling tracks pending shares in ThirdAppShare, builds the app URL, and may stash
 * the args in pendingBundle and finish while login is required. It then loads the fragment class
 * by name and pushes it. onDestroy sends a share cancel broadcast for the same session fragments
 * that raised ThirdAppShare.pendingCount.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meltavex.mini.android.chat.ChatContactContentFragment;
import com.meltavex.mini.android.chat.RecentSessionContentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.ConstantUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TerminalIAcitvity extends BaseActivity {
    private static final String CHAT_CONTACT_FRAGMENT = ChatContactContentFragment.class.getName();
    private static final String RECENT_SESSION_FRAGMENT = RecentSessionContentFragment.class.getName();
    /**
     * Share args stashed while login was required; the next onCreate with no fragment name picks
     * them up and clears this field.
     */
    public static Bundle pendingBundle = null;
    /**
     * Written by WrapIntent just before startActivity and passed to pushFragment in onCreate.
     */
    public static HashMap<String, Object> pendingExtras = null;
    private static String shareAction = "com.meltavex.android.action.SHARE";
    /**
     * Kept so that onDestroy can repeat the session-fragment check made in onCreate.
     */
    private String currentFragmentName = null;

    public static void startFragment(Context context, Class<?> fragmentClass, Bundle args) {
        showFragment(context, fragmentClass, args, null);
    }

    public static void startFragmentForResult(Context context, Class<?> cls, Bundle args, int requestCode) {
        startFragmentForResultWithExtras(context, cls, args, requestCode, null);
    }

    /**
     * Marks the Intent with the for-result flag, then launches it with startActivityForResult when
     * the context is an Activity.
     */
    public static void startFragmentForResultWithExtras(Context context, Class<?> cls, Bundle bundle, int i, HashMap<String, Object> extras) {
        new TerminalIAcitvity$WrapIntent(context, cls, bundle, extras).setStartForResult().showForResult(i);
    }

    private static void startFragmentWithAnimation(Context context, Class<?> fragmentClass, Bundle args, HashMap<String, Object> extras, boolean needAnimation) {
        if (context != null && fragmentClass != null) {
            new TerminalIAcitvity$WrapIntent(context, fragmentClass, args, extras).setWithAnimation(needAnimation).show();
        }
    }

    public static void show(Context context, Class<?> fragmentClass, Bundle args) {
        showFragment(context, fragmentClass, args, null);
    }

    public static void show(Context context, Class<?> fragmentClass, Bundle args, HashMap<String, Object> extras) {
        showFragment(context, fragmentClass, args, extras);
    }

    /**
     * The int overload starts for a result; the other show overloads start normally.
     */
    public static void show(Context context, Class<?> fragmentClass, Bundle args, int requestCode) {
        startFragmentForResult(context, fragmentClass, args, requestCode);
    }

    public static void showFragmentForResult(Context context, Class<?> fragmentClass, Bundle args, int requestCode) {
        startFragmentForResult(context, fragmentClass, args, requestCode);
    }

    public static void showForResult(Context context, Class<?> fragmentClass, Bundle args, int requestCode) {
        startFragmentForResult(context, fragmentClass, args, requestCode);
    }

    public static void startFragmentInTerminal(Context context, Class<?> fragmentClass, Bundle args) {
        showFragment(context, fragmentClass, args, null);
    }

    /**
     * A null context or fragment class makes this a no-op instead of a launch.
     */
    public static void showFragment(Context context, Class<?> fragmentClass, Bundle args, HashMap<String, Object> extras) {
        if (context != null && fragmentClass != null) {
            new TerminalIAcitvity$WrapIntent(context, fragmentClass, args, extras).show();
        }
    }

    @Override
    public final boolean usesFragments() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("onActivityResult ").append(requestCode).append(resultCode).append(" data ").append(data);
        if (data != null) {
            new StringBuilder("data String ").append(data.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent startIntent;
        Bundle args;
        super.onCreate(savedInstanceState);
        // Starts at 0. The share path sets it to 1 while login is required and to 2 once the
        // session proceeds, and a "messageType" arg also sets it to 2. Values above 1 drive the
        // pendingCount increment and the cancel broadcast in onDestroy.
        messageTypeFlag = 0;
        BaseLayout layout = new BaseLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            // Missing args make this throw, which the catch absorbs. Each mode in the array is
            // applied in turn, and every call replaces the previous mode, so with [a, b] the
            // window ends with b.
            int[] mode = getIntent().getBundleExtra("the_fragment_args").getIntArray("value_soft_input_mode");
            if (mode != null) {
                for (int softInputMode : mode) {
                    getWindow().setSoftInputMode(softInputMode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(layout);
        layout.setTabHostShown(false);
        VarComponent.setCurrentActivity(this);
        startIntent = getIntent();
        String shownFragment = startIntent.getStringExtra("the_show_fragment");
        args = startIntent.getBundleExtra("the_fragment_args");
        // Share launches carry their data under "args" and always end in the recent-session
        // fragment.
        if ("com.meltavex.android.action.SHARE".equals(startIntent.getAction())) {
            // A list left over with no pending count is discarded, so the index tracking restarts.
            if (ThirdAppShare.pendingCount == 0 && ThirdAppShare.pendingIndexes != null) {
                ThirdAppShare.pendingIndexes.clear();
                ThirdAppShare.pendingIndexes = null;
            }
            // A fresh list starts as [0]; otherwise the current count is appended. For example,
            // with pendingCount 2 the list [0, 1] becomes [0, 1, 2].
            if (ThirdAppShare.pendingIndexes == null || ThirdAppShare.pendingIndexes.size() <= 0) {
                ThirdAppShare.pendingCount = 0;
                ThirdAppShare.pendingIndexes = new ArrayList<>();
                ThirdAppShare.pendingIndexes.add(Integer.valueOf(0));
            } else {
                ThirdAppShare.pendingIndexes.add(Integer.valueOf(ThirdAppShare.pendingCount));
            }
            pendingBundle = null;
            args = startIntent.getBundleExtra("args");
            // The app URL is added only for a logged-in token: appBoxUrl + appId + "?sid=" + token
            // + "&os=2".
            if (!(args == null || Variables.userToken == null)) {
                String appId = args.getString("appId");
                args.putString("appurl", ConstantUrls.appBoxUrl + appId + "?sid=" + Variables.userToken + "&os=2");
            }
            // A share launch with no args has nothing to show, so the activity closes.
            if (args == null) {
                finish();
                return;
            }
            messageKeyValue = args.getString("messageKey");
            ThirdAppShare.setShareInfo(args.getString("appId"), args.getString("appname"), args.getString("appicon"));
            ThirdAppShare.fetchAppInfo(args.getString("appId"));
            args.putLong("useId", 0);
            args.putLong("orgin_userid", 0);
            args.putInt("action_type", 7);
            args.putInt("activityCount", Variables.activityStack.size() - 1);
            // If requireLogin returns false, the share is counted and its args stashed in
            // pendingBundle, and the activity finishes. Otherwise it proceeds as a session with
            // flag 2.
            if (Variables.user_id == 0) {
                messageTypeFlag = 1;
                if (!requireLogin()) {
                    ThirdAppShare.pendingCount++;
                    pendingBundle = args;
                    finish();
                    return;
                }
            }
            messageTypeFlag = 2;
            shownFragment = RECENT_SESSION_FRAGMENT;
        }
        // A later launch without a fragment name resumes the stashed share in the recent-session
        // fragment, and consumes pendingBundle.
        if (pendingBundle != null && TextUtils.isEmpty(shownFragment)) {
            shownFragment = RECENT_SESSION_FRAGMENT;
            args = pendingBundle;
            pendingBundle = null;
        }
        if (args != null && !TextUtils.isEmpty(args.getString("messageType"))) {
            messageKeyValue = args.getString("messageKey");
            messageTypeFlag = 2;
        }
        // Without a fragment name there is nothing to host.
        if (TextUtils.isEmpty(shownFragment)) {
            finish();
            return;
        }
        int selectedTab = startIntent.getIntExtra("the_selected_tab", -1);
        if (selectedTab != -1 && args != null) {
            args.putInt("the_selected_tab", selectedTab);
        }
        Class<?> c = null;
        // An unknown class name leaves c null, which finishes the activity below; the transition
        // step after that still runs.
        try {
            c = getClassLoader().loadClass(shownFragment);
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        }
        this.currentFragmentName = shownFragment;
        // Same condition as onDestroy, so each counted session is paired with a cancel broadcast
        // on destroy.
        if (messageTypeFlag > 1 && (RECENT_SESSION_FRAGMENT.equals(this.currentFragmentName) || CHAT_CONTACT_FRAGMENT.equals(this.currentFragmentName))) {
            ThirdAppShare.pendingCount++;
        }
        if (c != null) {
            pushFragment(c, args, pendingExtras);
        } else {
            finish();
        }
        // Optional transition, applied only when the extra has the AnimationManager type.
        Serializable extraType = startIntent.getSerializableExtra("start_activity_with_ainm_type");
        if (extraType != null && (extraType instanceof AnimationManager$ActivityAnimationType)) {
            AnimationManager.applyTransition(this, true, (AnimationManager$ActivityAnimationType) extraType);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Registers this activity as current again when it returns to the foreground, matching the
     * call made in onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        VarComponent.setCurrentActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Sends the cancel broadcast before the current-activity reference is cleared.
        if (messageTypeFlag > 1 && (RECENT_SESSION_FRAGMENT.equals(this.currentFragmentName) || CHAT_CONTACT_FRAGMENT.equals(this.currentFragmentName))) {
            ThirdAppShare.sendCancelBroadcast(this, messageKeyValue);
        }
        VarComponent.clearCurrentActivity();
        super.onDestroy();
    }
}
