/*
 * Loader callbacks for the greet row. The loader asks GreetModel for rows with latest = 1, reading
 * only the id column. A non-empty result shows the greet row, refreshes its dot and schedules the
 * guide check; a null or empty result hides the row. Both paths end in updateEmptyState.
 */
package com.meltavex.mini.android.news;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.model.GreetModel;
import android.view.View;

class NewsFragment$2 implements LoaderManager.LoaderCallbacks {
    final NewsFragment fragment;

    NewsFragment$2(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = GreetModel.getInstance().getUri();
        String[] projectionIn = {"id"};
        return new CursorLoader(RenrenApplication.getContext(), uri, projectionIn, "latest = ?", new String[]{"1"}, null);
    }

    /**
     * Same steps as onLoadFinished, except that this helper also closes the cursor after counting
     * it.
     */
    private void updateGreetList(Cursor cursor) {
        if (cursor != null) {
            cursor.setNotificationUri(this.fragment.getContentResolver(), GreetModel.getInstance().getUri());
            int number = cursor.getCount();
            if (number > 0) {
                this.fragment.greetContainer.setVisibility(View.VISIBLE);
                this.fragment.updateGreetDot();
                RenrenApplication.getApplicationHandler().postDelayed(new NewsFragment$2$1(this), 300L);
            } else {
                this.fragment.greetContainer.setVisibility(View.GONE);
            }
            cursor.close();
        } else {
            this.fragment.greetContainer.setVisibility(View.GONE);
        }
        this.fragment.updateEmptyState();
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        if (cursor != null) {
            // Watching the model URI lets the loader reload when greet rows change, so the row's
            // visibility follows the data.
            cursor.setNotificationUri(this.fragment.getContentResolver(), GreetModel.getInstance().getUri());
            int number = cursor.getCount();
            if (number > 0) {
                this.fragment.greetContainer.setVisibility(View.VISIBLE);
                this.fragment.updateGreetDot();
                // The guide check runs 300 ms later on the application handler. NewsFragment$2$1
                // reads the other rows' visibility at that later time, not at this point.
                RenrenApplication.getApplicationHandler().postDelayed(new NewsFragment$2$1(this), 300L);
            } else {
                this.fragment.greetContainer.setVisibility(View.GONE);
            }
        } else {
            this.fragment.greetContainer.setVisibility(View.GONE);
        }
        this.fragment.updateEmptyState();
    }
}
