/*
 * Removes one item's row from the local store that matches its type, on a worker thread.
 * updateNewsLocally starts it when read is true. The item id is passed as a decimal string, e.g.
 * id 42 becomes "42". Any exception is printed and swallowed, so a failed delete leaves the row in
 * place without the caller knowing.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.dao.NotifyDAO;
import com.meltavex.mini.android.dao.RewardDAO;

class LocalNewsHelper$11 implements Runnable 
{
    private LocalNewsHelper helper;
    private NewsItem newsItem;
    
    LocalNewsHelper$11(final LocalNewsHelper helper, final NewsItem newsItem) {
        this.newsItem = newsItem;
    }
    
    @Override
    public void run() {
        try {
            // Feed types are tested before gift types, so a type matching both goes to the notify
            // store.
            if (NewsConstant.isFeedNewsType(this.newsItem.type)) {
                // The factory lookup still runs before the static delete, so a missing store
                // throws here and the delete is skipped.
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
                NotifyDAO.deleteByIds(RenrenApplication.getContext(),Long.toString(this.newsItem.id));
            }
            else if (NewsConstant.isGiftType(this.newsItem.type)) {
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.REWARD_NEWS);
                RewardDAO.deleteByIds(RenrenApplication.getContext(),Long.toString(this.newsItem.id));
            }
            else {
                ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                        .deleteNewsById(RenrenApplication.getContext(),Long.toString(this.newsItem.id));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
