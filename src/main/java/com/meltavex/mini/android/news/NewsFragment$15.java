/*
 * Loader callbacks for the reward row: the loader queries RewardNewsModel with
 * RewardNewsFragment's projection, newest first, and each result goes to
 * NewsFragment.updateRewardView.
 */
package com.meltavex.mini.android.news;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.model.RewardNewsModel;

class NewsFragment$15 implements LoaderManager.LoaderCallbacks {
    private NewsFragment fragment;

    NewsFragment$15(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
        return new CursorLoader(RenrenApplication.getContext(), RewardNewsModel.getSingleton().getUri(), RewardNewsFragment.projection, null, null, "time DESC");
    }

    private void updateRewardList(Cursor cursor) {
        if (cursor != null) {
            cursor.setNotificationUri(this.fragment.getContentResolver(), RewardNewsModel.getSingleton().getUri());
        }
        this.fragment.updateRewardView(cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Registering the model URI makes the cursor report changes to that URI, so the loader
        // reloads and the reward row follows the data. A null cursor is still passed on, and
        // updateRewardView then hides the row.
        Cursor cursor = (Cursor) data;
        if (cursor != null) {
            cursor.setNotificationUri(this.fragment.getContentResolver(), RewardNewsModel.getSingleton().getUri());
        }
        this.fragment.updateRewardView(cursor);
    }
}
