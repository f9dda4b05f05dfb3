/*
 * Entry point for fetching a model local-first. requestPublicAccount fills in the default parser
 * and checker when they are null, builds a handler for the id and calls dispatch. dispatch posts a
 * DataAdapter$1 to the DB event queue and returns a Process at once. The caller keeps that Process
 * to cancel, and results arrive later through the response.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.utils.json.JsonArrayParser$IItemParser;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

public class DataAdapter {
    static final String TAG = "sample.dev:" + DataAdapter.class.getSimpleName();

    // 先从本地数据库读取, 数据不合法时再请求网络
    private static <T extends Model> DataAdapter$Process dispatch(
            final DataAdapter$IAdapterHandler<T> handler, final JsonArrayParser$IItemParser<T> parser,
            final DataAdapter$IDataAdapterResponse<T> response,
            final DataAdapter$ILegalChecker<T> checker) {

        // The same Process goes into the event and back to the caller, so cancel reaches the
        // running fetch. Its progress stays null until a network request starts.
        final DataAdapter$Process process = new DataAdapter$Process();
        DBEvent.post(new DataAdapter$1(handler, checker, process, response, parser));

        return process;
    }

    /**
     * 通过公共账号的id得到公共账号
     */
    public static DataAdapter$Process requestPublicAccount(String publicAccountId,
                                               final DataAdapter$IDataAdapterResponse<PublicAccount> response, JsonArrayParser$IItemParser<PublicAccount> parser,
                                               DataAdapter$ILegalChecker<PublicAccount> checker) {
        // A null parser or checker is replaced with the defaults; the response is not defaulted
        // and is used as given.
        if (parser == null) parser = DataAdapter$DefaultItemParsers.publicAccountParser;
        DataAdapter$IAdapterHandler<PublicAccount> handler = new DataAdapter$PublicAccountHandler(
                publicAccountId);
        if (checker == null) checker = DataAdapter$DefaultLegalCheckers.publicAccountChecker;
        return DataAdapter.dispatch(handler, parser, response, checker);
    }
}
