/*
 * Handles the module-list response. Invalid or failed responses clear modulesLoaded and show the
 * retry view. A missing or empty module_list also shows retry, while fewer than four entries shows
 * a toast instead. Otherwise the first four entries are parsed into a new
 * CampusVariables.moduleInfos list, and the homepage is rebuilt on the UI thread through $8$1.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.feed.data.CampusModuleInfo;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.DataParser;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class CampusHomepageTransferFragment$8 implements INetResponse {
    /**
     * This field is package-visible so the nested $8$1 runnable can reach the fragment.
     */
    final CampusHomepageTransferFragment fragment;

    CampusHomepageTransferFragment$8(CampusHomepageTransferFragment campusHomepageTransferFragment) {
        this.fragment = campusHomepageTransferFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue == null || !(jsonValue instanceof JsonObject)) {
            this.fragment.modulesLoaded = false;
            CampusHomepageTransferFragment.showRetryOnUiThread(this.fragment);
            return;
        }
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (!Methods.checkResponse(jsonObject, false)) {
            this.fragment.modulesLoaded = false;
            CampusHomepageTransferFragment.showRetryOnUiThread(this.fragment);
            this.fragment.showErrorMessage(jsonObject);
            return;
        }
        // Set before the list checks. A missing or empty module_list clears the flag again and
        // shows the retry view.
        this.fragment.modulesLoaded = true;
        new StringBuilder("板块信息 = ").append(jsonObject.toJsonString());
        JsonArray moduleArray = jsonObject.getJsonArray("module_list");
        if (moduleArray == null || moduleArray.size() <= 0) {
            this.fragment.modulesLoaded = false;
            CampusHomepageTransferFragment.showRetryOnUiThread(this.fragment);
            return;
        }
        // With one to three modules, the retry view is not shown. The spinner from
        // showLoadingState stays up, and the toast is the only feedback.
        if (moduleArray.size() < 4) {
            this.fragment.modulesLoaded = false;
            Methods.showToast("获取板块信息出错，板块数量小于4", false);
            return;
        }
        // The list is replaced rather than appended to, so a reload cannot duplicate modules. Only
        // entries 0 to 3 are kept; a list of six drops entries 4 and 5.
        CampusVariables.moduleInfos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            CampusModuleInfo moduleInfo = DataParser.parseModuleInfo((JsonObject) moduleArray.elementAt(i));
            CampusVariables.moduleInfos.add(moduleInfo);
            new StringBuilder("板块：").append(moduleInfo.toString());
        }
        this.fragment.activity.runOnUiThread(new CampusHomepageTransferFragment$8$1(this));
    }
}
