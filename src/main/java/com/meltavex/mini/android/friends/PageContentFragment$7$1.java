/*
 * Background thread that replaces the stored page list with the fragment's pageList. It clears the
 * PageDAO store before inserting, so the store ends up holding only the current list. A
 * NotFoundDAOException from getDAO is printed, and the clear and insert still run.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.PageDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;

class PageContentFragment$7$1 extends Thread {

    private PageContentFragment$7 owner;

    PageContentFragment$7$1(PageContentFragment$7 response) {
        this.owner = response;
    }


    @Override
    public void run() {
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PAGE);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        PageDAO.clearPages(this.owner.fragment.activity);
        PageDAO.insertPages(this.owner.fragment.pageList, this.owner.fragment.activity);
    }
}
