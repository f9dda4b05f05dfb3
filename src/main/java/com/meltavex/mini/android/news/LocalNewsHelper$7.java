/*
 * Wipes the general news store on a worker thread started by clearNews. It reads every stored
 * item, clears the store, then sends the joined ids to the server's remove request without a
 * response handler. The read must come before clearAll so there are ids to send. A failed first
 * lookup leaves the list null and skips the request.
 */
package com.meltavex.mini.android.news;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;

import java.util.Vector;

class LocalNewsHelper$7 implements Runnable
{
    private LocalNewsHelper helper;
    
    LocalNewsHelper$7(final LocalNewsHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public void run() {
        Vector<NewsItem> news = null;
        try {
            news = ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                    .getNews(RenrenApplication.getContext());
            ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                    .clearAll(RenrenApplication.getContext());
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
