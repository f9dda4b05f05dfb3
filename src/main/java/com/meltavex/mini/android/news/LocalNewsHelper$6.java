/*
 * Clears greeting items on a worker thread started by clearAllNotifications or resetUnreadCount.
 * It takes the latest ids string from the greeting store before clearing it, then asks the server
 * to remove those ids. Unlike the other clear tasks, the server call sits inside the try, so a
 * missing store skips it entirely.
 */
package com.meltavex.mini.android.news;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.GreetDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;

class LocalNewsHelper$6 implements Runnable 
{
    private LocalNewsHelper helper;
    
    LocalNewsHelper$6(final LocalNewsHelper helper) {
    }
    
    @Override
    public void run() {
        try {
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.GREET);
            final String news_ids = GreetDAO.getLatestIds(RenrenApplication.getContext());
            GreetDAO.clearAll(RenrenApplication.getContext());
            if (!TextUtils.isEmpty(news_ids)) {
                ServiceProvider.removeNewsByIds(null, news_ids);
            }
        }
        catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
