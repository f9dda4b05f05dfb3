/*
 * Wipes the reward store on a worker thread started by clearRewards. It reads every reward row,
 * passing null for both filters, then clears the store. The joined ids are sent to the server's
 * remove request with no response handler. The rows must be read before clearAll, or there would
 * be no ids left to send. A failed first lookup leaves the list null, so nothing reaches the
 * server.
 */
package com.meltavex.mini.android.news;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.RewardDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;

import java.util.Vector;

class LocalNewsHelper$4 implements Runnable 
{
    private LocalNewsHelper helper;
    
    LocalNewsHelper$4(final LocalNewsHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public void run() {
        Vector<NewsItem> news = null;
        try {
            RewardDAO rewardDAO=(RewardDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.REWARD_NEWS);
            news =RewardDAO.queryNews(RenrenApplication.getContext(), null,null);
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.REWARD_NEWS);
            RewardDAO.clearAll(RenrenApplication.getContext());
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
