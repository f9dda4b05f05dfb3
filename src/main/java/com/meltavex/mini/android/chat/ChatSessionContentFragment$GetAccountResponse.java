package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.friends.FriendFactory;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.List;

/**
 * 已关注公众号列表的回调：清掉 Variables.isRefreshing，把返回的公众号都标为已关注并在数据库线程里一次存下。
 * 子类可覆盖 onResponse 另做处理。
 */
public class ChatSessionContentFragment$GetAccountResponse implements INetResponse {

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        Variables.isRefreshing = false;
        if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value, false)) {
            return;
        }
        JsonArray accountArray = ((JsonObject) value).getJsonArray("account_list");
        if (accountArray == null || accountArray.size() == 0) {
            return;
        }
        final List<PublicAccount> accounts = FriendFactory.parsePublicAccounts(accountArray);
        for (PublicAccount account : accounts) {
            account.isFollow = true;
        }
        DBEvent.post(new SampleDBUIRequest() {
            @Override
            public void dbOperation() {
                Model.transactionSave(accounts);
            }

            @Override
            public void onDbOperationFinishInUI() {
            }
        });
    }
}
