/*
 * Loader callbacks for the notify row: the loader queries NotifyNewsModel with
 * NotifyNewsFragment's projection, newest first, and every result, null included, goes to
 * NewsFragment.updateNotifyView.
 */
package com.meltavex.mini.android.news;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.model.NotifyNewsModel;

class NewsFragment$3 implements LoaderManager.LoaderCallbacks {
    private NewsFragment fragment;

    NewsFragment$3(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(RenrenApplication.getContext(), NotifyNewsModel.getInstance().getUri(), NotifyNewsFragment.projection, null, null, "time DESC");
    }

    private void updateNotifyList(Cursor cursor) {
        if (cursor != null) {
            cursor.setNotificationUri(this.fragment.getContentResolver(), NotifyNewsModel.getInstance().getUri());
        }
        this.fragment.updateNotifyView(cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        // Registering the model URI lets the cursor observe changes there, so the loader reloads
        // the notify row when notify data changes; updateNotifyList repeats the same two steps.
        if (cursor != null) {
            cursor.setNotificationUri(this.fragment.getContentResolver(), NotifyNewsModel.getInstance().getUri());
        }
        this.fragment.updateNotifyView(cursor);
    }
}
