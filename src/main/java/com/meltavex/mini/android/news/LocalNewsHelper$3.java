/*
 * Does the same for reward items, on a thread started by markRewardRead. It queries the reward
 * store with "latest=1" and a null second filter, marks every reward row read, and sends the
 * joined ids to the server's read request with no handler. The query comes before markAllRead so
 * the ids reflect the rows before flagging. A failed first lookup leaves the list null and skips
 * the request.
 */
package com.meltavex.mini.android.news;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.RewardDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

import java.util.Vector;

class LocalNewsHelper$3 implements Runnable 
{
    private LocalNewsHelper helper;
    
    LocalNewsHelper$3(final LocalNewsHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public void run() {
        Vector<NewsItem> news = null;
        try {
            RewardDAO dao=(RewardDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.REWARD_NEWS);
            news =RewardDAO.queryNews(RenrenApplication.getContext(), "latest=1",null);
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.REWARD_NEWS);
            RewardDAO.markAllRead(RenrenApplication.getContext());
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
