/*
 * Marks notify items as read, locally and on the server, on a worker thread started by
 * markNotifyRead. It queries the notify store with "latest=1", marks every notify row read, then
 * sends the joined ids of the queried items to the server's read request. The query runs before
 * markAllRead, so its result holds rows as they were. If the first lookup throws, nothing is sent.
 */
package com.meltavex.mini.android.news;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NotifyDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

import java.util.Vector;

class LocalNewsHelper$2 implements Runnable
{
    private LocalNewsHelper helper;
    
    LocalNewsHelper$2(final LocalNewsHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public void run() {
        Vector<NewsItem> news = null;
        try {
            NotifyDAO dao=(NotifyDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
            news = NotifyDAO.queryNews(RenrenApplication.getContext(), "latest=1");
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
            NotifyDAO.markAllRead(RenrenApplication.getContext());
        }
        catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        final String news_ids = LocalNewsHelper.joinNewsContents(news);
        if (!TextUtils.isEmpty(news_ids)) {
            ServiceProvider.readNewsByIds((INetResponse)null, news_ids);
        }
    }
}
