package com.meltavex.mini.android.desktop;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.SharedPreferences;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ParseUpdateInfo;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UpdateCheckTask implements Runnable {
    final UpdateCheckResponse owner;
    private JsonValue response;
    private INetRequest request = null;
    private String title = "";

    UpdateCheckTask(UpdateCheckResponse updateCheckResponse, JsonValue jsonValue, INetRequest iNetRequest) {
        this.owner = updateCheckResponse;
        this.response = jsonValue;
        this.request = iNetRequest;
    }

    /**
     * Type 0 means no update. Type 1 shows a dialog that cannot be dismissed, with one button.
     * Type 2 shows a dialog with open and cancel buttons. Other types do nothing.
     */
    @Override // java.lang.Runnable
    public void run() {
        if (this.response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.response;
            if (Methods.noError(this.request, jsonObject)) {
                int i = (int) jsonObject.getNum("type");
                String string = jsonObject.getString("info");
                String string2 = jsonObject.getString("url");
                String string3 = "\u786e\u5b9a";
                String string4 = "\u53d6\u6d88";
                String string5 = jsonObject.getString("lastTag");
                // The tag is saved before the type is checked, so it is stored even when no dialog
                // is shown.
                SharedPreferences.Editor edit = this.owner.service.mContext.getSharedPreferences("setting", 0).edit();
                edit.putString("last_tag", string5);
                edit.commit();
                JsonObject uv = jsonObject.getJsonObject("configInfo");
                String str = string4;
                String str2 = string3;
                // Without configInfo, the title stays "" and both buttons use the built-in labels.
                if (uv != null) {
                    str2 = uv.getString("leftKey");
                    // A label that is missing or empty falls back to the built-in default.
                    if (str2 == null || str2.equals("")) {
                        str2 = "\u786e\u5b9a";
                    }
                    str = uv.getString("rightKey");
                    if (str == null || str.equals("")) {
                        str = "\u53d6\u6d88";
                    }
                    this.title = uv.getString("title");
                }
                switch (i) {
                    case 0:
                        return;
                    case 1:
                        RenrenConceptDialog create = new RenrenConceptDialog$Builder(this.owner.activity).setTitle(this.title).setMessage(ParseUpdateInfo.parse(string)).setPositiveButton(str2, new UpdateOpenUrlListener(this, string2)).create();
                        // With auto-dismiss and cancel both off, the dialog stays open after the
                        // button is pressed or back is tapped.
                        create.setAutoDismiss(false);
                        create.setCancelable(false);
                        create.show();
                        return;
                    case 2:
                        new RenrenConceptDialog$Builder(this.owner.activity).setTitle(this.title).setMessage(ParseUpdateInfo.parse(string)).setPositiveButton(str2, new UpdatePositiveOpenUrlListener(this, string2)).setNegativeButton(str, new UpdateNoOpListener(this)).create().show();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
