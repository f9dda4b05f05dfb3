/*
 * Applies one batch of reward news changes in a fixed order: delete the rows named in the id
 * buffer, clear the whole table if asked, then insert the new items. All three steps share one try
 * block, so an exception in an earlier step skips the later ones and is only printed.
 */
package com.meltavex.mini.android.news;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.RewardDAO;

import java.util.ArrayList;

// Writes the collected reward news changes to the database off the calling thread.
class ProcessRewardNewsHelper$1 implements Runnable {
    private ProcessRewardNewsHelper helper;
    /**
     * Comma-separated ids such as "12,15"; an empty buffer skips the delete step.
     */
    private StringBuffer sb;
    private Context context;
    private boolean toClearAll;
    private ArrayList toInsertList;

    ProcessRewardNewsHelper$1(ProcessRewardNewsHelper processRewardNewsHelper, StringBuffer stringBuffer, Context context, boolean toClearAll, ArrayList toInsertList) {
        this.sb = stringBuffer;
        this.context = context;
        this.toClearAll = toClearAll;
        this.toInsertList = toInsertList;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(this.sb)) {
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.REWARD_NEWS);
                RewardDAO.deleteNewsByIds(this.context, this.sb.toString());
            }
            if (this.toClearAll) {
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.REWARD_NEWS);
                // The clear uses the application context rather than the stored one.
                RewardDAO.clearAll(RenrenApplication.getContext());
            }
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.REWARD_NEWS);
            RewardDAO.insertNews(this.toInsertList, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
