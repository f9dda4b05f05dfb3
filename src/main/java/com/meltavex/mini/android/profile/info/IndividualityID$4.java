/*
 * Handles the server's reply to a request that sets the user's specific ID, reporting the outcome
 * with a toast. A null reply is ignored. When the reply passes the common error check, the numeric
 * "result" field picks the message, and result 0 also stores the ID in the owning fragment, asks
 * its handler to redraw, and broadcasts the change. Otherwise the "error_code" and "error_msg"
 * fields decide the toast.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Intent;
import android.content.res.Resources;

import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 设置个性ID请求结果
 */
class IndividualityID$4 implements INetResponse {
    /**
     * The fragment whose package-private idInput, individualId and mHandler are updated on
     * success.
     */
    private IndividualityID owner;
    /**
     * The ID exactly as sent, so the same string is stored and broadcast on success.
     */
    private String individualId;

    IndividualityID$4(IndividualityID individualityID, String individualId) {
        owner = individualityID;
        this.individualId = individualId;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonvalue) {
        if (jsonvalue != null) {
            // Assumes every non-null reply is a JSON object.
            JsonObject jsonObject = (JsonObject) jsonvalue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                String tips = "";
                switch ((int) jsonObject.getNum("result")) {
                    case 0:
                        OpLog.forKey("Df").withAction("Ab").withSubAction("Aa").submit();
                        Methods.hideKeyboard(owner.idInput);
                        tips = owner.getResources().getString(2131756666);
                        // The ID is stored before message 1 is posted, so the handler's
                        // refreshIdDisplay sees the new value and switches to the display layout.
                        owner.individualId = individualId;
                        owner.mHandler.sendEmptyMessage(1);
                        // Other screens listening for this action receive the new ID under the
                        // "specificId" extra.
                        owner.getHostActivity().sendBroadcast((new Intent(ProfileFragment2016.specificIdChangeAction)).putExtra("specificId", individualId));
                        break;

                    case 3:
                        tips = owner.getResources().getString(2131756663);
                        break;

                    case 1:
                        tips = owner.getResources().getString(2131756664);
                        break;

                    case 2:
                        tips = owner.getResources().getString(2131756665);
                        break;

                    default:
                        tips = "\u4E2A\u6027ID\u9875\u9762\uFF0C\u8BBE\u7F6E\u4E2A\u4EBA\u7B7E\u540D\u8FD4\u56DE\u7ED3\u679C\u5F02\u5E38!";
                        break;

                }
                Methods.showToast(tips, false);
                return;
            }
            int code = (int) jsonObject.getNum("error_code");
            String errorMsg = jsonObject.getString("error_msg");
            // Code -99 gets a fixed resource message instead of the server's text.
            if (code == -99) {
                Methods.showToast(2131756355, false);
            } else {
                Methods.showToast(errorMsg, false);
            }
        }
    }
}
