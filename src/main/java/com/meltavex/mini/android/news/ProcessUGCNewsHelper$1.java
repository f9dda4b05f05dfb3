/*
 * Applies one batch of notify news: it clears the whole notify table when asked, then inserts the
 * collected items. Both steps share one try block, so a failed clear also skips the insert, and
 * the exception is only printed.
 */
package com.meltavex.mini.android.news;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NotifyDAO;

import java.util.ArrayList;

// Writes the collected notify news to the database off the calling thread.
class ProcessUGCNewsHelper$1 implements Runnable {
    private ProcessUGCNewsHelper helper;
    /**
     * True when the last entry's newest id differed from the stored notify nid with z false, so
     * old rows are dropped before the insert.
     */
    private boolean toClearAll;
    private ArrayList toInsertList;
    private Context context;

    ProcessUGCNewsHelper$1(ProcessUGCNewsHelper processUGCNewsHelper, boolean toClearAll, ArrayList toInsertList, Context context) {
        this.toClearAll = toClearAll;
        this.toInsertList = toInsertList;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (this.toClearAll) {
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
                NotifyDAO.clearAll(RenrenApplication.getContext());
            }
            DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NOTIFY_NEWS);
            NotifyDAO.insertNews(this.toInsertList, this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
