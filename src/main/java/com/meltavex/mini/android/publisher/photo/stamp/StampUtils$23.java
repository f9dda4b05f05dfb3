/*
 * Loads one stamp group for loadGroupStampsQuietly with the same cache-first flow as
 * StampUtils$22. The cache is read and parsed in the background; on the main thread a non-empty
 * result goes straight to the listener, and a group refresh then only rewrites the cache. The
 * difference is the empty-cache fallback: it issues getStamps with this group id,
 * Integer.MAX_VALUE and 0, not getGroupStamps. StampUtils$23$2 parses that reply, caches it and
 * calls the listener.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.os.AsyncTask;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.photo.StampGroupInfo;
import com.meltavex.mini.android.publisher.photo.stamp.mini.StampLoadListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;
import java.util.Map;

final class StampUtils$23
extends AsyncTask {
    final long groupId;
    final StampLoadListener listener;

    StampUtils$23(long groupId, StampLoadListener stampLoadListener) {
        this.groupId = groupId;
        this.listener = stampLoadListener;
    }

    private Map<StampGroupInfo, List<Stamp>> loadCachedStamps() {
        JsonValue jsonValue = JsonParser.parse(StampUtils.stampJsonDao.getGroupStampJson(RenrenApplication.getContext(), this.groupId));
        if (jsonValue instanceof JsonObject) {
            return new StampPaser().parseGroup((JsonObject)jsonValue, true);
        }
        return null;
    }

    private void applyStamps(Map<StampGroupInfo, List<Stamp>> map) {
        if (!Methods.isMapEmpty(map)) {
            this.listener.onLoaded(map);
            ServiceProvider.getGroupStamps(new StampUtils$23$1(this), this.groupId, false, new int[]{0, 1000});
        } else {
            StampUtils$23$2 fallbackResponse = new StampUtils$23$2(this);
            ServiceProvider.getStamps(false, this.groupId, Integer.MAX_VALUE, 0, fallbackResponse);
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // A missing or malformed cache entry yields null, which the main-thread step treats as
        // empty.
        JsonValue jsonValue = JsonParser.parse(StampUtils.stampJsonDao.getGroupStampJson(RenrenApplication.getContext(), this.groupId));
        if (jsonValue instanceof JsonObject) {
            return new StampPaser().parseGroup((JsonObject)jsonValue, true);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object object) {
        Map map = (Map)object;
        if (!Methods.isMapEmpty((Map<?, ?>)map)) {
            this.listener.onLoaded(map);
            ServiceProvider.getGroupStamps(new StampUtils$23$1(this), this.groupId, false, new int[]{0, 1000});
        } else {
            // On this path the listener hears nothing until the getStamps reply arrives, and
            // nothing at all if that reply is not a JSON object.
            StampUtils$23$2 fallbackResponse = new StampUtils$23$2(this);
            ServiceProvider.getStamps(false, this.groupId, Integer.MAX_VALUE, 0, fallbackResponse);
        }
    }
}
