/*
 * Reads the stamp theme list cached on the device in the background, then, on the UI thread,
 * either shows it in the fragment's adapter or falls back to a network refresh. It works directly
 * on fragment state: jsonDao, stampPaser, page, refreshing, progressBar, adapter and cacheLoaded.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.os.AsyncTask;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;
import android.view.View;

class StampThemeFragment$ThemeStampTask extends AsyncTask<Void, Void, List<Stamp>> {
    final StampThemeFragment fragment;

    private StampThemeFragment$ThemeStampTask(StampThemeFragment stampThemeFragment) {
        this.fragment = stampThemeFragment;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    StampThemeFragment$ThemeStampTask(StampThemeFragment stampThemeFragment, byte b) {
        this(stampThemeFragment);
    }

    /**
     * Fetches the JSON stored under "type_stamp_lib_theme" and parses it to stamps. A cache entry
     * that does not parse to a JSON object yields null, which onPostExecute treats like an empty
     * cache.
     */
    @Override
    protected final List<Stamp> doInBackground(Void... voidArr) {
        JsonObject jsonObject = null;
        String json = this.fragment.jsonDao.getJson(this.fragment.activity, "type_stamp_lib_theme");
        JsonValue parseString = JsonParser.parseString(json);
        if (parseString instanceof JsonObject) {
            jsonObject = (JsonObject) parseString;
        }
        if (jsonObject != null) {
            return this.fragment.stampPaser.parseStampList(jsonObject);
        }
        return null;
    }

    // Shows the cached themes, then refreshes the cache from the server; without a cache it refreshes the list.
    @Override
    protected final void onPostExecute(List<Stamp> list) {
        List<Stamp> list2 = list;
        if (list2 == null || list2.size() <= 0) {
            this.fragment.onRefresh();
            return;
        }
        this.fragment.refreshing = false;
        StampThemeFragment stampThemeFragment = this.fragment;
        // The cached list counts as a page, so page moves on, e.g. from 1 to 2, and the next
        // load-more asks for the following page.
        stampThemeFragment.page++;
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.adapter.updateStamps(false, list2);
        // This response only rewrites the cache and never touches the adapter, so the fresh list
        // is not shown now.
        ServiceProvider.getStampThemeList(false, 1, 32, true, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        fragment.jsonDao.insertJson(fragment.activity, "type_stamp_lib_theme", jsonObject.toJsonString());
                    } else {
                        Methods.showToast(jsonObject.getString("error_msg"), false);
                    }
                }
            }
        });
        this.fragment.cacheLoaded.set(true);
    }
}
