/*
 * Loads the category list from the local JSON cache off the UI thread, then on the UI thread
 * either shows it at once or waits for the network. doInBackground appends cached categories after
 * the default entry from onCreate. onPostExecute decides which reply handler the category request
 * gets, and the request is sent in both cases.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class StampLibFragment$GetCategoryTask extends AsyncTask<Void, Void, Void> {
    final StampLibFragment fragment;

    StampLibFragment$GetCategoryTask(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        JsonValue jsonValue = JsonParser.parse(this.fragment.stampJsonDAO.getJson(this.fragment.activity, "type_stamp_lib_category"));
        if (jsonValue instanceof JsonObject) {
            List<StampCategoryInfo> list = StampPaser.parseCategoryList((JsonObject) jsonValue);
            if (list.size() > 0) {
                this.fragment.categories.addAll(list);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        INetResponse response;
        // More than 2 means the cache gave at least two categories beyond the default one, for
        // example 1 + 3 = 4, so the pager is built now and the reply only refreshes the cache.
        // Otherwise categoryResponse fills the list and builds the pager.
        if (this.fragment.categories.size() > 2) {
            this.fragment.categoryCount = this.fragment.categories.size();
            this.fragment.categoryFragments = new Fragment[this.fragment.categoryCount];
            this.fragment.pagerAdapter = new StampLibFragment$2(this.fragment, this.fragment.getFragmentManager());
            this.fragment.viewPager.setAdapter(this.fragment.pagerAdapter);
            this.fragment.tabListView.setAdapter(this.fragment.tabAdapter);
            this.fragment.tabListView.requestLayout();
            this.fragment.viewPager.setCurrentItem(this.fragment.currentIndex, false);
            response = new StampLibFragment$GetCategoryTask$1(this);
        } else {
            response = this.fragment.categoryResponse;
        }
        ServiceProvider.getStampCategories(false, response);
    }
}
