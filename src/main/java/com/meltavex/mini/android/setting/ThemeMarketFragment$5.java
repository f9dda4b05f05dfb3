/*
 * Parses the skin package list response. For a JSON object that passes the error check, each entry
 * of "list" becomes a SkinModel. A skin is marked downLoaded when ThemeManager already has it, and
 * it is added to allSkins and, when flagged for the banner, to bannerSkins. The UI is then built
 * on the main thread through ThemeMarketFragment$5$1. Responses that are not objects, or that fail
 * the check, are ignored.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ThemeMarketFragment$5 implements INetResponse {
    final ThemeMarketFragment fragment;

    ThemeMarketFragment$5(ThemeMarketFragment themeMarketFragment) {
        this.fragment = themeMarketFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                JsonArray list = jsonObject.getJsonArray("list");
                // A missing "list" still leads to building the UI, using whatever the skin lists
                // already hold.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        SkinModel skinModel = new SkinModel((JsonObject) list.get(i));
                        if (ThemeManager.getInstance().isDownloaded(skinModel)) {
                            skinModel.state = SkinModel.State.downLoaded;
                        }
                        // The lists are appended to and never cleared, so each response adds to
                        // what earlier responses put there.
                        this.fragment.allSkins.add(skinModel);
                        if (skinModel.showInBanner) {
                            this.fragment.bannerSkins.add(skinModel);
                        }
                    }
                }
                this.fragment.runOnUiThread(new ThemeMarketFragment$5$1(this));
            }
        }
    }
}
