/*
 * Handles the greet-list response. A usable JsonObject goes to GetNewsListHelper.onNewsResponse
 * with 3 and false. The latest greet count from GreetDAO then decides, on the UI thread, whether
 * the greet row shows.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.GreetDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsFragment$18 implements INetResponse {
    final NewsFragment fragment;

    NewsFragment$18(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // instanceof is false for null, so a null response is skipped as well.
        if ((jsonValue instanceof JsonObject) && Methods.noError(request, (JsonObject) jsonValue)) {
            GetNewsListHelper.getInstance().onNewsResponse(request, jsonValue, 3, false);
            try {
                // If getDAO throws NotFoundDAOException, the count lookup and the UI update are
                // skipped and only the stack trace is printed.
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.GREET);
                int latestCount = GreetDAO.getLatestCount(this.fragment);
                this.fragment.runOnUiThread(new NewsFragment$18$1(this, latestCount));
            } catch (NotFoundDAOException e) {
                e.printStackTrace();
            }
        }
    }
}
