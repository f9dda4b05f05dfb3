/*
 * Handles the tab-list reply requested by LoginUtils.sendLoginRequest, then decides where the user
 * goes next. It first copies two server switches from the reply's kv_list into SettingManager; a
 * null, failed or non-object reply skips this step, but routing still happens. Routing picks, in
 * order, the hot-people registration screen, the desktop for visitors, or a relaunch of the
 * activity named by the original intent's from extra. Last, it tells the welcome screen to close
 * and finishes activityToFinish.
 */
package com.meltavex.mini.android.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.loginB.register.ui.RegisterAddHotPeopleNew;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class LoginUtils$2 implements INetResponse {
    private Activity activity;
    private boolean showDesktopAfterLogin;
    private boolean fromVisitor;
    private Intent intent;
    private String shareText;
    private Activity activityToFinish;

    LoginUtils$2(Activity activity, boolean showDesktopAfterLogin, boolean fromVisitor, Intent intent, String shareText, Activity activityToFinish) {
        this.activity = activity;
        this.showDesktopAfterLogin = showDesktopAfterLogin;
        this.fromVisitor = fromVisitor;
        this.intent = intent;
        this.shareText = shareText;
        this.activityToFinish = activityToFinish;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        Bundle extras;
        String from;
        Intent targetIntent;
        if (response != null && (response instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) response;
            // Entries are scanned only when noError accepts the reply and kv_list is present, and
            // each entry is cast to JsonObject.
            if (Methods.noError(request, jsonObject) && jsonObject.containsKey("kv_list")) {
                JsonArray kvList = jsonObject.getJsonArray("kv_list");
                if (kvList != null && kvList.size() > 0) {
                    for (int i = 0; i < kvList.size(); i++) {
                        JsonObject item = (JsonObject) kvList.get(i);
                        // Matches key greenhand_task only with the value b; nothing here sets a
                        // flag to false, so other values leave the flags unchanged.
                        if (item.containsKey("key") && item.getString("key") != null && item.getString("key").equals("greenhand_task") && item.containsKey("value") && item.getString("value") != null && item.getString("value").equals("b")) {
                            SettingManager.getInstance().setGreenhandTaskEnabled(true);
                            SettingManager.getInstance().setGreenhandTaskVisible(true);
                        }
                        // Same pattern for popular_people with the value a.
                        if (item.containsKey("key") && item.getString("key") != null && item.getString("key").equals("popular_people") && item.containsKey("value") && item.getString("value") != null && item.getString("value").equals("a")) {
                            SettingManager.getInstance().setPopularPeopleEnabled(true);
                        }
                    }
                }
            }
        }
        if (SettingManager.getInstance().shouldShowHotPeople()) {
            RegisterAddHotPeopleNew.launch(this.activity, 1, this.showDesktopAfterLogin, this.fromVisitor, 1, 0, "desktop");
        } else if (this.fromVisitor) {
            // Turns off the visitor page's animation before leaving for the desktop.
            if (this.activity instanceof VisitorsHomePage) {
                ((VisitorsHomePage) this.activity).setAnimationEnabled(false);
            }
            Intent desktopIntent = new Intent(this.activity, NewDesktopActivity.class);
            desktopIntent.putExtra("autoLogin", false);
            this.activity.startActivity(desktopIntent);
        } else if (this.intent != null) {
            extras = this.intent.getExtras();
            from = this.intent.getStringExtra("from");
            // A non-null from extra means the intent has extras, so extras below is not null.
            if (from != null) {
                targetIntent = new Intent();
                targetIntent.setClassName(this.activity, from);
                Bundle args = extras.getBundle("args");
                // 第三方应用分享
                if (from.equals("com.meltavex.mini.android.publisher.InputPublisherActivity") && args != null && "TO_RENREN".equals(args.getString("sendType"))) {
                    targetIntent.setAction("third_app_share_to_news_feed");
                    targetIntent.putExtras(extras);
                    this.activity.startActivity(targetIntent);
                } else if (this.activity.getIntent() == null || !this.activity.getIntent().getBooleanExtra("getSessionKey", false)) {
                    targetIntent.setAction("android.intent.action.SEND");
                    targetIntent.putExtra("android.intent.extra.TEXT", this.shareText);
                    // putExtras copies the original extras on top, so an EXTRA_TEXT already among
                    // them replaces shareText.
                    targetIntent.putExtras(this.intent);
                    this.activity.startActivity(targetIntent);
                }
            }
        }
        // Sent on every path, including when no screen was started.
        this.activity.sendBroadcast(new Intent(WelcomeActivity.finishWelcomeAction));
        if (this.activityToFinish != null) {
            // The zero animation ids suppress the transition as activityToFinish closes; when
            // activityToFinish is null, nothing is closed here.
            this.activity.overridePendingTransition(0, 0);
            this.activityToFinish.finish();
        }
    }
}
