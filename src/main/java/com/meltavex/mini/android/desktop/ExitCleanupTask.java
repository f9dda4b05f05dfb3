/*
 * Exit-time cleanup started by DesktopService.cleanupInBackground on its own thread. It resets
 * HTTP state and cancels session notifications. It then chooses the picture path, stops the sound
 * service and clears read-news records. It stops the news push service when notifications are
 * turned off, removes stale emotions, clears Variables and kills its own process.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;
import android.os.Process;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsFriendDAO;
import com.meltavex.mini.android.dao.PicDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.ui.emotion.common.EmotionService;
import android.content.Context;

class ExitCleanupTask implements Runnable {
    private DesktopService service;

    ExitCleanupTask(DesktopService desktopService) {
        this.service = desktopService;
    }

    @Override // java.lang.Runnable
    public void run() {
        // If any step throws, the Throwable is logged and the later steps are skipped, but the
        // process is still killed.
        try {
            DesktopService.resetHttpState();
            this.service.cleanupSession();
            PicDAO picDAO = null;
            try {
                picDAO = (PicDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PIC);
            } catch (NotFoundDAOException e) {
                e.printStackTrace();
            }
            picDAO.choosePath(this.service.mContext);
            this.service.stopSoundService();
            try {
                ((NewsFriendDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_FRIEND)).clearReadNews(this.service.mContext);
            } catch (NotFoundDAOException e2) {
                e2.printStackTrace();
            }
            // bt_notify defaults to true, so the push service keeps running unless the setting was
            // stored as false.
            if (!this.service.mContext.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("bt_notify", true)) {
                this.service.mContext.stopService(new Intent("com.meltavex.mini.android.NewsPushService"));
            }
            new EmotionService(this.service.mContext).removeStaleEmotions();
            DesktopService.clearVariables();
            // Killing the process ends the app, so this thread never returns to anything that
            // could use its result.
            Process.killProcess(Process.myPid());
        } catch (Throwable th) {
            th.printStackTrace();
            Process.killProcess(Process.myPid());
        }
    }
}
