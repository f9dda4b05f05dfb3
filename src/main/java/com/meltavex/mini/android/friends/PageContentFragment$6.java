/*
 * Loads the saved page list from the PageDAO store and then shows it or falls back to the network.
 * dbOperation stores PageDAO.getPages into fragment.pageList. onDbOperationFinishInUI calls
 * loadFriendPage(true) when that list is null or empty. Otherwise it shows the list and hides the
 * footer.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.PageDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

import java.util.ArrayList;

class PageContentFragment$6 extends DBInUiRequest {
    private PageContentFragment fragment;

    PageContentFragment$6(PageContentFragment pageContentFragment, Object o) {
        super(null);
        this.fragment = pageContentFragment;
    }

    private Integer loadPagesFromDb() {
        try {
            PageContentFragment pageContentFragment = this.fragment;
            // The returned DAO is discarded. If getDAO throws, getPages is skipped and pageList
            // keeps its previous value.
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PAGE);
            pageContentFragment.pageList = (ArrayList) PageDAO.getPages(this.fragment.activity);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Makes the same show-or-fetch decision as onDbOperationFinishInUI.
     */
    private void showDbPages() {
        if (this.fragment.pageList == null || this.fragment.pageList.size() <= 0) {
            this.fragment.loadFriendPage(true);
            return;
        }
        Methods.logInfo("", "--get page from db size==" + this.fragment.pageList.size());
        PageContentFragment.showListOnUi(this.fragment);
        this.fragment.listView.setHideFooter();
    }

    @Override
    public Object dbOperation(Object opt) {
        return loadPagesFromDb();
    }

    @Override
    public void onDbOperationFinishInUI(Object opt, Object opt1) {
        // A null or empty stored list leads to a network request for the first page with true.
        if (this.fragment.pageList == null || this.fragment.pageList.size() <= 0) {
            this.fragment.loadFriendPage(true);
            return;
        }
        Methods.logInfo("", "--get page from db size==" + this.fragment.pageList.size());
        PageContentFragment.showListOnUi(this.fragment);
        this.fragment.listView.setHideFooter();
    }
}
