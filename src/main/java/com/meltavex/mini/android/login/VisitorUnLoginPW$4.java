/*
 * Handles a network response by first copying flags from its kv_list entries into SettingManager,
 * then choosing the next screen. The next screen is chosen whatever the response held, so a failed
 * or empty reply still moves the user on. With shouldShowHotPeople true, RegisterAddHotPeopleNew.a
 * opens. Otherwise withSync picks between the main page and NameCardFragment.a.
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

class VisitorUnLoginPW$4 implements INetResponse {
    private boolean withSync;
    private VisitorUnLoginPW owner;

    VisitorUnLoginPW$4(VisitorUnLoginPW owner, boolean withSync) {
        this.owner = owner;
        this.withSync = withSync;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue jsonValue) {
        // A null or non-object value, a failed Methods.noError check or a missing kv_list all skip
        // parsing and fall through to the routing with settings unchanged.
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject response = (JsonObject) jsonValue;
            if (Methods.noError(request, response) && response.containsKey("kv_list")) {
                JsonArray array = response.getJsonArray("kv_list");
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        // Each entry is cast to JsonObject. Flags are only ever set to true here,
                        // so a non-matching entry leaves earlier settings as they were.
                        JsonObject obj = (JsonObject) array.get(i);
                        // Example: key "greenhand_task" with value "b" turns on both greenhand
                        // task enabled and visible. The value "a", or a null value, changes
                        // nothing.
                        if (obj.containsKey("key") && obj.getString("key") != null && obj.getString("key").equals("greenhand_task") && obj.containsKey("value") && obj.getString("value") != null && obj.getString("value").equals("b")) {
                            SettingManager.getInstance().setGreenhandTaskEnabled(true);
                            SettingManager.getInstance().setGreenhandTaskVisible(true);
                        }
                        // For popular_people, only the value "a" enables the flag. Any other
                        // non-null value passes the outer check but is then skipped.
                        if (obj.containsKey("key") && obj.getString("key") != null && obj.getString("key").equals("popular_people") && obj.containsKey("value") && obj.getString("value") != null) {
                            if (obj.getString("value").equals("a")) {
                                SettingManager.getInstance().setPopularPeopleEnabled(true);
                            }
                        }
                    }
                }
            }
        }
        // shouldShowHotPeople takes priority. withSync only changes the boolean passed to RegisterAddHotPeopleNew.
        if (SettingManager.getInstance().shouldShowHotPeople()) {
            // Each branch returns, so the user is not also sent to the main page or name card
            // screen below.
            if (this.withSync) {
                RegisterAddHotPeopleNew.a(this.owner.activity, 1, true, true, this.owner.entryType, this.owner.entryId, this.owner.entryTag);
                return;
            } else {
                RegisterAddHotPeopleNew.a(this.owner.activity, 1, false, true, this.owner.entryType, this.owner.entryId, this.owner.entryTag);
                return;
            }
        }
        // Reached only when hot people are not shown. withSync true enters the main page. withSync
        // false opens the name card screen with true as its third argument.
        if (this.withSync) {
            this.owner.enterMainPage(false, null, null, this.owner.entryType, this.owner.entryId, this.owner.entryTag);
        } else {
            NameCardFragment.a(this.owner.activity, 1, true, this.owner.entryType, this.owner.entryId, this.owner.entryTag);
        }
    }
}
