/*
 * Default parser that turns one JSON object from the account request into a PublicAccount by
 * copying fields by key.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.utils.json.JsonArrayParser$IItemParser;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;

final class DataAdapter$DefaultItemParsers$1 implements
        JsonArrayParser$IItemParser<PublicAccount> {
    @Override
    public final PublicAccount parse(JsonValue value) {
        return parsePublicAccount(value);
    }

    /**
     * Returns null when the value is null or not a JsonObject. Otherwise it fills a new
     * PublicAccount from the keys below and returns it.
     */
    private static PublicAccount parsePublicAccount(JsonValue value) {
        PublicAccount account = null;
        if (value != null && value instanceof JsonObject) {
            JsonObject jsonObj = (JsonObject) value;
            new StringBuilder("parsing map:").append(jsonObj);
            account = new PublicAccount();
            // The numeric id is converted to a string because accountId holds the id as text.
            account.accountId = String.valueOf(jsonObj.getNum("id"));
            account.accountName = jsonObj.getString("name");
            account.headUrl = jsonObj.getString("head_url");
            account.mainUrl = jsonObj.getString("main_url");
            // type and serviceType are narrowed to int by a cast, while followCount keeps getNum's
            // result.
            account.type = (int) jsonObj.getNum("type");
            account.followCount = jsonObj.getNum("followcounts");
            account.command = jsonObj.getString("command");
            account.desc = jsonObj.getString("desc");
            account.twoDivCodeUrl = jsonObj
                    .getString("two_div_code_url");
            account.coverUrl = jsonObj.getString("cover_url");
            account.serviceType = (int) jsonObj.getNum("service_type");
            account.miniAppUrl = jsonObj.getString("mini_app_url");
            account.miniAppPic = jsonObj.getString("mini_app_pic");
            // The switch is on only when the number equals 1; values such as 0 or 2 give false.
            account.miniAppSwitch = jsonObj.getNum("mini_app_switch") == 1;
            return account;
        }
        return account;
    }
}
