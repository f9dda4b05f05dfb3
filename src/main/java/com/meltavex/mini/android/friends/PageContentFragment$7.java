/*
 * Handles the network reply for one page of the friend page list. On a successful JsonObject reply
 * it stores "count" as pageCount and reads "page_list". A non-empty array advances loadedPageCount
 * and appends the items. When the list is the viewer's own, the first 20 loaded have not been
 * exceeded, and skipDbCache is false, it starts a $7$1 thread to rewrite the store. An empty first
 * reply empties the list and clears the store under the same owner and skipDbCache checks. In
 * every JsonObject case the footer is updated, the load state is reset and the list is shown.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.PageDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PageContentFragment$7 implements INetResponse {
    final PageContentFragment fragment;

    PageContentFragment$7(PageContentFragment pageContentFragment) {
        this.fragment = pageContentFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        new StringBuilder("getPageFromNet response = ").append(jsonValue.toJsonString());
        if (jsonValue instanceof JsonObject) {
            JsonArray array;
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                this.fragment.pageCount = (int) jsonObject.getNum("count");
                array = jsonObject.getJsonArray("page_list");
                if (array == null || array.size() <= 0) {
                    // Only an empty first reply empties the list; an empty later page keeps what
                    // is already loaded.
                    if (this.fragment.loadedPageCount == 0) {
                        PageContentFragment.appendPageArray(this.fragment, array);
                        this.fragment.setEmpty();
                        if ((this.fragment.userId == 0 || this.fragment.userId == Variables.user_id) && !this.fragment.skipDbCache) {
                            try {
                                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PAGE);
                            } catch (NotFoundDAOException e) {
                                e.printStackTrace();
                            }
                            // This clear runs on the calling thread, unlike the rewrite below,
                            // which runs on its own thread.
                            PageDAO.clearPages(this.fragment.activity);
                        }
                    }
                } else {
                    PageContentFragment pageContentFragment = this.fragment;
                    // Counted before the cache check. For example, 20 items give 20 and trigger a
                    // store rewrite, while a following 15 give 35 and do not.
                    pageContentFragment.loadedPageCount += array.size();
                    this.fragment.updateListOnUi();
                    PageContentFragment.appendPageArray(this.fragment, array);
                    // Only the current user's first page of results is cached
                    if ((this.fragment.userId == 0 || this.fragment.userId == Variables.user_id) && this.fragment.loadedPageCount <= 20 && !this.fragment.skipDbCache) {
                        new PageContentFragment$7$1(this).start();
                    }
                }
                PageContentFragment.updateFooterCounts(this.fragment, this.fragment.loadedPageCount, this.fragment.pageCount);
            } else {
                this.fragment.showErrorMessage(jsonObject);
            }
            // Called on the success and error paths alike, so the loading flag is reset before the
            // list is redrawn.
            PageContentFragment.loadStateChangedFor(this.fragment, false);
            PageContentFragment.showListOnUi(this.fragment);
        }
    }
}
