/*
 * Sets the has-read flag on one item's row in the local store that matches its type, on a worker
 * thread. updateNewsLocally starts it when read is false. Feed types go to the notify store, gift
 * types to the reward store, and every other type to the general news store. Exceptions are
 * printed and swallowed, so the caller never learns of a failure.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.dao.NotifyDAO;
import com.meltavex.mini.android.dao.RewardDAO;

class LocalNewsHelper$12 implements Runnable 
{
    private LocalNewsHelper helper;
    private NewsItem newsItem;
    
    LocalNewsHelper$12(final LocalNewsHelper helper, final NewsItem newsItem) {
        this.newsItem = newsItem;
    }
    
    @Override
    public void run() {
        try {
            if (NewsConstant.isFeedNewsType(this.newsItem.type)) {
                // As in the delete task, the factory lookup runs first, so a missing store stops
                // the static update.
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
                NotifyDAO.setHasReadByNewsId(RenrenApplication.getContext(),this.newsItem.id);
            }
            else if (NewsConstant.isGiftType(this.newsItem.type)) {
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.REWARD_NEWS);
                RewardDAO.setHasReadByNewsId(RenrenApplication.getContext(),this.newsItem.id);
            }
            else {
                ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                        .setHasReadByNewsId(RenrenApplication.getContext(),this.newsItem.id);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
