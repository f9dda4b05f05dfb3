/*
 * Marks general news as read, both locally and on the server, on a worker thread. It first fetches
 * the unread items from the news store, then flags every stored item as read. Fetching first
 * matters: afterwards nothing would count as unread. The joined ids go to the server's read
 * request with no response handler. If the first store lookup throws, news stays null and no
 * request is made.
 */
package com.meltavex.mini.android.news;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

import java.util.Vector;

class LocalNewsHelper$1 implements Runnable 
{
    private LocalNewsHelper helper;
    
    LocalNewsHelper$1(final LocalNewsHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public void run() {
        Vector<NewsItem> news = null;
        try {
            news = ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                    .getUnReadNews(RenrenApplication.getContext());
            ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                    .readAllNews(RenrenApplication.getContext());
        }
        catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        final String news_ids = LocalNewsHelper.joinNewsContents(news);
        // An empty string means there were no unread items or the lookup failed, so the server
        // call is skipped.
        if (!TextUtils.isEmpty(news_ids)) {
            ServiceProvider.readNewsByIds((INetResponse)null, news_ids);
        }
    }
}
