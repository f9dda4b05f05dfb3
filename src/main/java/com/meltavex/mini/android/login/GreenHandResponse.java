/*
 * Handles the reply to the key/value list request made before navigating after a login. When the
 * reply is a JSON object that Methods.noError accepts, each entry of its "kv_list" array is
 * matched on its "key" and "value" strings, and a matching pair switches on settings in
 * SettingManager. No setting is ever switched off here. Whatever the reply held, even null or an
 * error, it then picks the next screen from SettingManager and the directLogin flag, so navigation
 * always continues.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.loginB.register.ui.NameCardFragment;
import com.meltavex.mini.android.loginB.register.ui.RegisterAddHotPeopleNew;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class GreenHandResponse implements INetResponse {

    private VisitorUnLoginPW host;
    /**
     * Sets the third argument of the hot-people launch. When hot people are not shown, true logs
     * in at once and false opens the name card.
     */
    private boolean directLogin;

    GreenHandResponse(VisitorUnLoginPW host, boolean directLogin) {
        this.host = host;
        this.directLogin = directLogin;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response != null && response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) response;
            JsonArray accounts = null;
            if (Methods.noError(request, jsonObject)) {
                if (jsonObject.containsKey("kv_list")) {
                    accounts = jsonObject.getJsonArray("kv_list");
                    if (accounts != null && accounts.size() > 0) {
                        for (int i = 0; i < accounts.size(); ++i) {
                            final JsonObject account = (JsonObject) accounts.get(i);

                            // Only the exact pair of key "greenhand_task" and value "b" enables
                            // both greenhand settings. The null checks keep equals from being
                            // called on a missing string.
                            if (account.containsKey("key") && account.getString("key") != null && account
                                    .getString("key").equals("greenhand_task") && account
                                    .containsKey("value")
                                    && account.getString("value") != null && account
                                    .getString("value").equals("b")) {
                                SettingManager.getInstance().setGreenhandTaskEnabled(true);
                                SettingManager.getInstance().setGreenhandGuideEnabled(true);
                            }

                            // 名人登录相关
                            if (account.containsKey("key")
                                    && account.getString("key") != null
                                    && account.getString("key").equals(
                                    "popular_people")
                                    && account.containsKey("value")
                                    && account.getString("value") != null
                                    && account.getString("value").equals(
                                    "a")) {
                                // Here the value must be "a", so an entry
                                // {"key":"popular_people","value":"b"} leaves the setting
                                // unchanged.
                                SettingManager.getInstance().setPopularPeopleEnabled(true);
                            }
                        }
                    }
                }
            }
        }

        // Runs after the loop, so settings written from this reply are already stored when this
        // check runs.
        if (SettingManager.getInstance().shouldShowHotPeople()) {
            if (directLogin) {
                // The two launches differ only in the third argument, which carries directLogin.
                RegisterAddHotPeopleNew
                        .launch(host.activity,
                                1, true,
                                true, host.fromType, host.fromId, host.fromTag);
            } else {
                RegisterAddHotPeopleNew
                        .launch(host.activity,
                                1, false,
                                true, host.fromType, host.fromId, host.fromTag);
            }
        } else {
            if (directLogin) {
                host.loginAndNavigate(false, null, null,
                        host.fromType, host.fromId, host.fromTag);
            } else {
            NameCardFragment.launch(host.activity,
                1, true,  host.fromType,host.fromId, host.fromTag);
            }
        }
    }
}
