package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.os.Bundle;

import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

/**
 * A server category page: its stamps come from the stamp list of that category, cached under
 * the category id.
 */
public class MiniStampCategoryFragment extends MiniStampFragment {
    private volatile boolean cancelled;

    public static MiniStampCategoryFragment newInstance(StampCategoryInfo info) {
        MiniStampCategoryFragment fragment = new MiniStampCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_stamp_category_info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String cacheKey() {
        return "type_stamp_category_" + (categoryInfo == null ? 0 : categoryInfo.categoryId);
    }

    @Override
    protected final void onCancelled() {
        cancelled = true;
    }

    @Override
    protected final void loadStamps(List<Stamp> list) {
        loadStarted.set(true);
        int categoryId = categoryInfo == null ? 0 : (int) categoryInfo.categoryId;
        ServiceProvider.getStampList(false, 1, Integer.MAX_VALUE, categoryId, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (cancelled || !(response instanceof JsonObject)) {
                    return;
                }
                JsonObject object = (JsonObject) response;
                if (!Methods.noError(request, object)) {
                    return;
                }
                final List<Stamp> stamps = stampParser.parseStampList(object);
                if (!Methods.isCollectionEmpty(stamps)) {
                    StampUtils.saveStampJson(cacheKey(), object.toJsonString());
                }
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showStamps(stamps);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected final List<Stamp> getCachedStamps() {
        JsonValue value = JsonParser.parseString(StampUtils.getStampJson(cacheKey()));
        List<Stamp> list = null;
        if (value instanceof JsonObject) {
            list = stampParser.parseStampList((JsonObject) value);
        }
        loadStamps(list);
        return list;
    }

    @Override
    protected final int getFragmentHash() {
        return hashCode();
    }
}
