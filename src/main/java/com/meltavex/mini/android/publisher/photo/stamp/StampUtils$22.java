/*
 * Loads one stamp group for loadGroupStamps in two steps. The background step reads and parses the
 * group's cached JSON; the main-thread step decides how to use the network. If the cache gave a
 * non-empty map, the listener gets it at once and the refresh request only rewrites the cache
 * (StampUtils$22$1). Otherwise the listener waits for the network reply handled by
 * StampUtils$22$2. Both nested handlers read the groupId and listener fields.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.os.AsyncTask;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.photo.StampGroupInfo;
import com.meltavex.mini.android.publisher.photo.stamp.mini.StampLoadListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;
import java.util.Map;

final class StampUtils$22
extends AsyncTask {
    final long groupId;
    final StampLoadListener listener;

    StampUtils$22(long groupId, StampLoadListener stampLoadListener) {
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
        INetResponse iNetResponse = null;
        if (!Methods.isMapEmpty(map)) {
            this.listener.onLoaded(map);
            iNetResponse = new StampUtils$22$1(this);
        } else {
            iNetResponse = new StampUtils$22$2(this);
        }
        ServiceProvider.getGroupStamps(iNetResponse, this.groupId, false, new int[]{0, 1000});
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // A missing or malformed cache entry parses to a non-object and yields null. onPostExecute
        // treats that the same as an empty map.
        JsonValue jsonValue = JsonParser.parse(StampUtils.stampJsonDao.getGroupStampJson(RenrenApplication.getContext(), this.groupId));
        if (jsonValue instanceof JsonObject) {
            return new StampPaser().parseGroup((JsonObject)jsonValue, true);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object object) {
        INetResponse iNetResponse;
        Map map = (Map)object;
        if (!Methods.isMapEmpty((Map<?, ?>)map)) {
            this.listener.onLoaded(map);
            iNetResponse = new StampUtils$22$1(this);
        } else {
            iNetResponse = new StampUtils$22$2(this);
        }
        // Both branches send the same group request with the array {0, 1000}; only the response
        // handler differs.
        ServiceProvider.getGroupStamps(iNetResponse, this.groupId, false, new int[]{0, 1000});
    }

}
