/*
 * Hosts one fragment over a see-through backdrop. onCreate builds a transparent LinearLayout whose
 * inner layout starts 200dp down, and tapping the exposed strip finishes the activity. The
 * fragment class name and arguments come from intent extras written by WrapIntent, with extra data
 * taken from the static pendingMap. Intents with the share action take a separate path: it records
 * the share in ThirdAppShare's pending list, builds an app URL from the user token, and either
 * opens the recent-session fragment or, when user_id is 0 and requireLogin() returns false, keeps
 * the args in the static pendingArgs for a later launch. onDestroy sends a cancel broadcast for
 * counted chat sessions.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatContactContentFragment;
import com.meltavex.mini.android.chat.RecentSessionContentFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.ConstantUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TransparentTerminalActivity extends BaseActivity {
    /**
     * Static, so launchTransparent's value stays in effect for every later onCreate until it is
     * set again.
     */
    private static boolean transparentEnabled;
    private static final String fragmentClassName = RecentSessionContentFragment.class.getName();
    private static final String contactFragmentClassName = ChatContactContentFragment.class.getName();
    private static String shareAction = "com.meltavex.android.action.SHARE";
    /**
     * Share args held while login is pending; the next onCreate that arrives without a fragment
     * name picks them up.
     */
    private static Bundle pendingArgs = null;
    private String currentFragmentName = null;
    /**
     * Written by WrapIntent.show and showForResult before each start, then passed to startFragment
     * in onCreate.
     */
    protected static HashMap<String, Object> pendingMap = null;

    private static void reserved() {
    }

    private static void launch(Context context, Class<?> fragmentClass, Bundle args) {
        launchNow(context, fragmentClass, args, null);
    }

    private static void launchForResult(Context context, Class<?> fragmentClass, Bundle args, int requestCode) {
        new TransparentTerminalActivity$WrapIntent(context, fragmentClass, args, null).markForResult().showForResult(requestCode);
    }

    private static void launchForResultWithMap(Context context, Class<?> fragmentClass, Bundle args, int requestCode, HashMap<String, Object> tmpMap) {
        new TransparentTerminalActivity$WrapIntent(context, fragmentClass, args, null).markForResult().showForResult(requestCode);
    }

    private static void launchWithAnimation(Context context, Class<?> fragmentClass, Bundle args, HashMap<String, Object> tmpMap, boolean withAnim) {
        if (context != null && fragmentClass != null) {
            new TransparentTerminalActivity$WrapIntent(context, fragmentClass, args, tmpMap).setAnimated(withAnim).show();
        }
    }

    /**
     * The flag is set before launching so the new activity's onCreate reads it.
     */
    public static void launchTransparent(Context context, Class<?> fragmentClass, Bundle args, boolean isTran) {
        transparentEnabled = isTran;
        launchNow(context, fragmentClass, args, null);
    }

    /**
     * Does nothing when the context or the fragment class is null.
     */
    private static void launchNow(Context context, Class<?> fragmentClass, Bundle args, HashMap<String, Object> tmpMap) {
        if (context != null && fragmentClass != null) {
            new TransparentTerminalActivity$WrapIntent(context, fragmentClass, args, null).show();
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
    public void finish() {
        super.finish();
        // Replaces the exit animation with a right slide, matching the left slide-in that
        // WrapIntent.show applies.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int colorId;
        super.onCreate(savedInstanceState);
        // Reset on every create. The flag becomes 1 during the login check and 2 once a share or
        // message session proceeds; values above 1 drive the pendingCount increment and the cancel
        // broadcast in onDestroy.
        messageTypeFlag = 0;
        LinearLayout topLayout = new LinearLayout(this);
        topLayout.setBackgroundResource(R.color.transparent);
        BaseLayout mTabLayout = new BaseLayout(this);
        if (transparentEnabled) {
            mTabLayout.setTransparent();
            colorId = R.color.transparent;
        } else {
            colorId = R.color.common_title_bar_background;
        }
        mTabLayout.setBackgroundResource(colorId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The 200dp top margin leaves a strip of topLayout uncovered, and clicks in that strip
        // reach topLayout's listener, which finishes the activity.
        params.topMargin = Methods.dpToPx(200);
        mTabLayout.setLayoutParams(params);
        topLayout.addView(mTabLayout);
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransparentTerminalActivity.this.finish();
            }
        });
        setContentView(topLayout);
        mTabLayout.setTabHostShown(false);
        VarComponent.setCurrentActivity(this);
        Intent intent = getIntent();
        String fragmentName = intent.getStringExtra("the_show_fragment");
        Bundle fragmentArgs = intent.getBundleExtra("the_fragment_args");
        // Share request coming from a third-party app
        if (shareAction.equals(intent.getAction())) {
            // A list left behind with no pending shares is discarded so the next branch starts a
            // new one.
            if (ThirdAppShare.pendingCount == 0 && ThirdAppShare.pendingIndexes != null) {
                ThirdAppShare.pendingIndexes.clear();
                ThirdAppShare.pendingIndexes = null;
            }
            // A non-empty list gets the current count appended; otherwise the count is reset to 0
            // and the list restarts as [0]. For example, with pendingCount 1 and list [0], a new
            // share makes the list [0, 1].
            if (ThirdAppShare.pendingIndexes != null && ThirdAppShare.pendingIndexes.size() > 0) {
                ThirdAppShare.pendingIndexes.add(Integer.valueOf(ThirdAppShare.pendingCount));
            } else {
                ThirdAppShare.pendingCount = 0;
                ThirdAppShare.pendingIndexes = new ArrayList<>();
                ThirdAppShare.pendingIndexes.add(0);
            }
            // Cleared so stashed args from an earlier share cannot replace this one at the
            // pendingArgs check below.
            pendingArgs = null;
            // Share intents carry their arguments under "args", not "the_fragment_args".
            fragmentArgs = intent.getBundleExtra("args");
            if (fragmentArgs != null && Variables.userToken != null) {
                String appId = fragmentArgs.getString("appId");
                // The URL is appBoxUrl, then the URI-encoded appId, then "?sid=" with the token
                // and "&os=2". For example, an appId of "a b" is encoded as "a%20b".
                fragmentArgs.putString("appurl", ConstantUrls.appBoxUrl + Uri.encode(appId) + "?sid=" + Variables.userToken + "&os=2");
            }
            if (fragmentArgs == null) {
                finish();
                return;
            }
            messageKeyValue = fragmentArgs.getString("messageKey");
            ThirdAppShare.setShareInfo(fragmentArgs.getString("appId"), fragmentArgs.getString("appname"), fragmentArgs.getString("appicon"));
            ThirdAppShare.fetchAppInfo(fragmentArgs.getString("appId"));
            fragmentArgs.putLong("useId", 0L);
            fragmentArgs.putLong("orgin_userid", 0L);
            fragmentArgs.putInt("action_type", 7);
            // Records the activity stack size minus one.
            fragmentArgs.putInt("activityCount", Variables.activityStack.size() - 1);
            // With no logged-in user, a false result from requireLogin counts the share, keeps its
            // args in pendingArgs and ends this activity; a later launch with no fragment name
            // resumes it.
            if (Variables.user_id == 0) {
                messageTypeFlag = 1;
                if (!requireLogin()) {
                    ThirdAppShare.pendingCount++;
                    pendingArgs = fragmentArgs;
                    finish();
                    return;
                }
            }
            messageTypeFlag = 2;
            fragmentName = fragmentClassName;
        }
        // Resumes a share stashed during login when this launch names no fragment of its own.
        if (pendingArgs != null && TextUtils.isEmpty(fragmentName)) {
            fragmentName = fragmentClassName;
            fragmentArgs = pendingArgs;
            pendingArgs = null;
        }
        // Any arguments with a non-empty messageType mark this as a message session, even outside
        // the share path.
        if (fragmentArgs != null && !TextUtils.isEmpty(fragmentArgs.getString("messageType"))) {
            messageKeyValue = fragmentArgs.getString("messageKey");
            messageTypeFlag = 2;
        }
        if (TextUtils.isEmpty(fragmentName)) {
            finish();
            return;
        }
        // -1 means no tab was chosen, and the tab is copied only when there are arguments to put
        // it in.
        int selectedTab = intent.getIntExtra("the_selected_tab", -1);
        if (selectedTab != -1 && fragmentArgs != null) {
            fragmentArgs.putInt("the_selected_tab", selectedTab);
        }
        Class clazz = null;
        try {
            // If the class cannot be loaded, clazz stays null and the activity finishes below.
            clazz = getClassLoader().loadClass(fragmentName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        this.currentFragmentName = fragmentName;
        // The count rises only for the two chat fragments when the flag is above 1; onDestroy
        // checks the same condition before sending a cancel broadcast.
        if (messageTypeFlag > 1 && (fragmentClassName.equals(this.currentFragmentName) || contactFragmentClassName.equals(this.currentFragmentName))) {
            ThirdAppShare.pendingCount++;
        }
        if (clazz != null) {
            startFragment(clazz, fragmentArgs, pendingMap);
        } else {
            finish();
        }
        // An optional transition type is applied after the fragment has started.
        Serializable animationType = intent.getSerializableExtra("start_activity_with_ainm_type");
        if (animationType != null && (animationType instanceof AnimationManager$ActivityAnimationType)) {
            AnimationManager.applyTransition(this, true, (AnimationManager$ActivityAnimationType) animationType);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (messageTypeFlag > 1 && (fragmentClassName.equals(this.currentFragmentName) || contactFragmentClassName.equals(this.currentFragmentName))) {
            ThirdAppShare.sendCancelBroadcast(this, messageKeyValue);
        }
        // Paired with setCurrentActivity in onCreate and onRestart.
        VarComponent.clearCurrentActivity();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VarComponent.setCurrentActivity(this);
    }
}
