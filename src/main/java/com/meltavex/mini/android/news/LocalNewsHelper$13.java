/*
 * Runs on a thread started by markSourceReadAsync and asks the general news store to flag as read
 * the rows it matches on the given source id and source type. A missing store only prints its
 * stack trace, and nothing is retried or reported back.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;

class LocalNewsHelper$13 implements Runnable 
{
    private LocalNewsHelper helper;
    private long sourceId;
    private int sourceType;
    
    LocalNewsHelper$13(final LocalNewsHelper helper, final long sourceId, final int sourceType) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }
    
    @Override
    public void run() {
        try {
            ((NewsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS))
                    .setHasReadBySourceId(RenrenApplication.getContext(),this.sourceId, this.sourceType);
        }
        catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
