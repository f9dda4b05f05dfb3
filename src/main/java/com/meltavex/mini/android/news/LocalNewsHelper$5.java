/*
 * Wipes the notify store on a worker thread started by clearAllNotifications. It reads every
 * notify row with a null filter, clears the store, then asks the server to remove the joined ids
 * with no response handler. The read comes before clearAll, so the ids are still available. If the
 * first factory lookup throws, the list stays null and no remove request is sent.
 */
package com.meltavex.mini.android.news;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NotifyDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;

import java.util.Vector;

class LocalNewsHelper$5 implements Runnable 
{
    private LocalNewsHelper helper;
    
    LocalNewsHelper$5(final LocalNewsHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public void run() {
        Vector<NewsItem> news = null;
        try {
            NotifyDAO notifyDAO=(NotifyDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
            news =NotifyDAO.queryNews(RenrenApplication.getContext(), null);
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
            NotifyDAO.clearAll(RenrenApplication.getContext());
        }
        catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        final String news_ids = LocalNewsHelper.joinNewsContents(news);
        if (!TextUtils.isEmpty(news_ids)) {
            ServiceProvider.removeNewsByIds(null, news_ids);
        }
    }
}
