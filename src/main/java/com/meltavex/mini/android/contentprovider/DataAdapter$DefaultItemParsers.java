/*
 * Holds the shared default parser that requestPublicAccount uses when the caller passes no parser.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.utils.json.JsonArrayParser$IItemParser;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;

public class DataAdapter$DefaultItemParsers {
    public static final JsonArrayParser$IItemParser<PublicAccount> publicAccountParser = new DataAdapter$DefaultItemParsers$1();
}
