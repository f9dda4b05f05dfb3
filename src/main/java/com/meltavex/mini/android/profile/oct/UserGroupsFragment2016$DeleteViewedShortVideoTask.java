package com.meltavex.mini.android.profile.oct;

import android.os.AsyncTask;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.ViewedShortVideoDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.utils.Variables;

/**
 * Off the UI thread, clears the viewed short video rows kept under viewer 0, that is, recorded
 * while nobody was logged in. A guest's history (ViewedShortVideoFragment with user 0) is read
 * from the JSON cache, so those rows are never read. Nothing is done while logged out.
 */
class UserGroupsFragment2016$DeleteViewedShortVideoTask extends AsyncTask {
    private UserGroupsFragment2016 fragment;

    /**
     * The byte argument only selects this constructor, and its value is ignored.
     */
    UserGroupsFragment2016$DeleteViewedShortVideoTask(UserGroupsFragment2016 fragment, byte marker) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        if (isCancelled() || this.fragment.mActivity == null || Variables.user_id == 0) {
            return null;
        }
        try {
            ((ViewedShortVideoDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.VIEWED_SHORT_VIDEO))
                    .deleteAllItem(this.fragment.mActivity, 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
