/*
 * Runs on the UI thread to act on an update-check reply. Non-object bodies and replies that
 * Methods.noError rejects are ignored. Otherwise the server's lastTag is saved to the setting
 * preferences for the next request, and optional button labels and a title are read from
 * configInfo. The type field then picks the dialog: type 0 and unknown types show nothing, type 1
 * shows only a positive button, and type 2 shows positive and negative buttons. The positive
 * buttons open the update URL.
 */
package com.meltavex.mini.android.desktop;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.SharedPreferences;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ParseUpdateInfo;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import android.content.Context;

class UpdateCheckTask implements Runnable {
    final UpdateCheckResponse owner;
    private JsonValue response;
    private INetRequest request = null;
    /**
     * Stays empty when the reply has no configInfo, so the dialog then gets an empty title.
     */
    private String title = "";

    UpdateCheckTask(UpdateCheckResponse updateCheckResponse, JsonValue jsonValue, INetRequest iNetRequest) {
        this.owner = updateCheckResponse;
        this.response = jsonValue;
        this.request = iNetRequest;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.response;
            if (Methods.noError(this.request, jsonObject)) {
                int type = (int) jsonObject.getNum("type");
                String info = jsonObject.getString("info");
                String url = jsonObject.getString("url");
                String defaultPositiveLabel = "\u786e\u5b9a";
                String defaultNegativeLabel = "\u53d6\u6d88";
                String lastTag = jsonObject.getString("lastTag");
                // lastTag is saved before the type is checked, so it is updated even when no
                // dialog is shown.
                SharedPreferences.Editor edit = this.owner.service.mContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
                edit.putString("last_tag", lastTag);
                edit.commit();
                JsonObject uv = jsonObject.getJsonObject("configInfo");
                String negativeLabel = defaultNegativeLabel;
                String positiveLabel = defaultPositiveLabel;
                // Each label falls back to its default when configInfo is present but the key is
                // missing or empty; without configInfo both defaults are used.
                if (uv != null) {
                    positiveLabel = uv.getString("leftKey");
                    if (positiveLabel == null || positiveLabel.equals("")) {
                        positiveLabel = "\u786e\u5b9a";
                    }
                    negativeLabel = uv.getString("rightKey");
                    if (negativeLabel == null || negativeLabel.equals("")) {
                        negativeLabel = "\u53d6\u6d88";
                    }
                    this.title = uv.getString("title");
                }
                switch (type) {
                    case 0:
                        return;
                    case 1:
                        RenrenConceptDialog create = new RenrenConceptDialog$Builder(this.owner.activity).setTitle(this.title).setMessage(ParseUpdateInfo.parse(info)).setPositiveButton(positiveLabel, new UpdateOpenUrlListener(this, url)).create();
                        // Type 1 has no negative button, and setCancelable(false) stops the back
                        // key from closing it, so the only action offered is opening the URL.
                        create.setAutoDismiss(false);
                        create.setCancelable(false);
                        create.show();
                        return;
                    case 2:
                        // The negative button uses UpdateNoOpListener, which takes no action of
                        // its own.
                        new RenrenConceptDialog$Builder(this.owner.activity).setTitle(this.title).setMessage(ParseUpdateInfo.parse(info)).setPositiveButton(positiveLabel, new UpdatePositiveOpenUrlListener(this, url)).setNegativeButton(negativeLabel, new UpdateNoOpListener(this)).create().show();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
