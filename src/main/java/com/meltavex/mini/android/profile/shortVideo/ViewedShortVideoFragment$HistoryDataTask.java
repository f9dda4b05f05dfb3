/*
 * Loads the viewing history in the background. For a nonzero user id it reads one page of rows
 * from the viewed-short-video DAO, passing pageSize and the current list size, and replaces
 * videoList with them. For user id 0 it calls loadLocalHistory, which fills videoList from the
 * local JSON cache. Unless the task is already cancelled, the finally block posts the step that
 * dismisses the progress bar and redraws, on every path including exceptions, which are swallowed.
 */
package com.meltavex.mini.android.profile.shortVideo;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.ViewedShortVideoDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import android.os.AsyncTask;

import java.util.Vector;

/** 
 * description: 本地观看历史Task 
 */
class ViewedShortVideoFragment$HistoryDataTask extends AsyncTask {
    /**
     * Fragment shared with the posted runnable, which reads its progress bar, adapter and list.
     */
    final ViewedShortVideoFragment fragment;

    ViewedShortVideoFragment$HistoryDataTask(final ViewedShortVideoFragment frag) {
        this.fragment = frag;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return queryHistory();
    }

    /**
     * 查询本地数据库历史纪录
     */
    private Vector<ShortVideoModel> queryHistory() {
        // onDestroy cancels the task, so a task cancelled before it starts skips the query and
        // posts nothing.
        if (isCancelled()) return null;

        final String[] selectionArgs = { Long.toString(fragment.mUserId)};
        Vector<ShortVideoModel> itemList = null;
        try {
            if (fragment.mUserId != 0) {
                itemList = ((ViewedShortVideoDAO)DAOFactory.getInstance().
                        getDAO(DAOFactory$DAOTYPE.VIEWED_SHORT_VIDEO)).
                        getItemsBySelection(fragment.getBaseActivity(),
                                "video_viewers_id=?",
                                selectionArgs, fragment.pageSize, fragment.videoList.size());

                if (itemList == null) {
                    if (fragment.isProgressBarShowing()) {
                        fragment.dismissProgressBar();
                    }
                    return null;
                }
                // Clear then addAll replaces the list instead of appending to it.
                fragment.videoList.clear();
                fragment.videoList.addAll(itemList);
            } else {
                fragment.loadLocalHistory();
                // This return still passes through the finally block, so the redraw is posted for
                // the cache path too.
                return null;
            }
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 其他异常同样忽略，仍然刷新界面
        } finally {

            RenrenApplication.getApplicationHandler().post(new ViewedShortVideoFragment$HistoryDataTask$1(this));
        }
        return null;
    }
}
