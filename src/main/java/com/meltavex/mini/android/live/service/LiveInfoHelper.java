/*
 * Keeps a process-wide cache of live room info bundles keyed by live room id, and LiveInfoHelper$1
 * writes the server responses back into it. Rooms enter through addIntoCache, which also sends a
 * request, or addIntoCacheForNoCache, which does not; both work only after resume or
 * startUpdateLiveInfo has set permitUpdate. batchRun trims the cache to three entries and
 * refreshes those in batches. getDataFromCache hands out a fresh entry once and then removes it.
 * Entries are treated as stale three minutes after their last successful update.
 */
package com.meltavex.mini.android.live.service;

import android.os.Bundle;

import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public enum LiveInfoHelper {
    Instance;

    /**
     * Three minutes in milliseconds; checkHashMap and getDataFromCache compare against the same
     * 180000 literal.
     */
    private static final long CACHE_LIFE = 180000;
    String TAG = LiveInfoHelper.class.getName();
    /**
     * Maps a live room id to its info bundle. A bundle from an add method holds the ids and a
     * birthday, while one from a successful response holds the url and an updateTime instead.
     */
    Hashtable<Long, Bundle> caches;
    private Hashtable<Long, Integer> sourceStateCaches;
    private long expires = 5000;
    /**
     * Number of requests that iNetRequestTricks puts in each full batch.
     */
    private int maxRequest = ServiceProvider.getClientType();
    private long lastAddTime = 0;
    /**
     * Shared callback for every request made through the three-argument updateLiveInfo.
     */
    public INetResponseWrapperForLive responseWrapper = new LiveInfoHelper$1(this);
    private Timer timer = new Timer();
    private TimerTask liveInfoTimerTask;
    private boolean isUpdate = false;
    private long updateTimeSpan = 3000;
    /**
     * Gates both add methods and removeExpireCache; resume and startUpdateLiveInfo set it, and
     * stop and destroy clear it.
     */
    private boolean permitUpdate = false;


    LiveInfoHelper() {
        this.caches = new Hashtable();
        this.sourceStateCaches = new Hashtable();
    }

    public final void addIntoCache(long liveRoomId, long playerId) {
        // Zero ids are ignored, and nothing is cached unless permitUpdate is set.
        if (liveRoomId != 0 && playerId != 0) {
            new StringBuilder("add").append(liveRoomId).append("  playId: ").append(playerId);
            if (this.permitUpdate) {
                Bundle bundle = new Bundle();
                bundle.putLong("playerId", playerId);
                bundle.putLong("live_room_id", liveRoomId);
                // The birthday is what removeLatest orders by when batchRun trims the cache.
                bundle.putLong("birthday", System.currentTimeMillis());
                synchronized (LiveInfoHelper.class) {
                    this.caches.put(liveRoomId, bundle);
                }
                // The request goes out at once instead of in a batch, and its response replaces
                // this bundle if the room is still cached.
                updateLiveInfo(liveRoomId, playerId, false);
            }
        }
    }

    public final void addIntoCacheForNoCache(long liveRoomId, long playerId, int clientType, int sourceState) {
        if (liveRoomId != 0 && playerId != 0) {
            new StringBuilder("add").append(liveRoomId).append("  playId: ").append(playerId);
            if (this.permitUpdate) {
                Bundle bundle = new Bundle();
                bundle.putLong("playerId", playerId);
                bundle.putLong("live_room_id", liveRoomId);
                bundle.putInt("sourceState", sourceState);
                bundle.putLong("birthday", System.currentTimeMillis());
                bundle.putInt("clientType", clientType);
                synchronized (LiveInfoHelper.class) {
                    this.caches.put(liveRoomId, bundle);
                }
            }
        }
    }

    public final void batchRun() {
        // keep at most three entries, dropping the oldest ones first
        int size = this.caches.size() - 3;
        for (int i = 0; i < size; i++) {
            // removeLatest returns the key with the smallest birthday. Bundles written by a
            // successful response have no birthday and read as 0, so updated rooms are removed
            // first. Example: five entries give size 2, so two are removed; with three or fewer
            // entries nothing is removed.
            long removeLatest = removeLatest();
            if (this.caches.containsKey(removeLatest)) {
                this.caches.remove(removeLatest);
            }
        }
        // A copy of the keys is iterated, so the map can change during the loop without disturbing
        // the iteration.
        Iterator<Long> it = new ArrayList<Long>(this.caches.keySet()).iterator();
        ArrayList<INetRequest> arrayList = new ArrayList<>();
        while (it.hasNext()) {
            long longValue = it.next().longValue();
            Bundle bundle = this.caches.get(Long.valueOf(longValue));
            if (bundle != null) {
                // Batched requests are only collected here; iNetRequestTricks sends them together.
                arrayList.add(updateLiveInfo(longValue, bundle.getLong("playerId"), true));
            }
        }
        iNetRequestTricks(arrayList);
    }

    public final void checkHashMap() {
        synchronized (LiveInfoHelper.class) {
            Set<Long> keySet = this.caches.keySet();
            Iterator it = new HashSet(keySet).iterator();
            // Only the first key of the copied set is checked on each call.
            if (it.hasNext()) {
                long longValue = ((Long) it.next()).longValue();
                Bundle bundle = this.caches.get(Long.valueOf(longValue));
                if (bundle != null) {
                    bundle.getLong("birthday");
                    long updateTime = bundle.getLong("updateTime", 0);
                    // A bundle that no response has updated has updateTime 0, so it exceeds the
                    // limit and is removed.
                    if (System.currentTimeMillis() - updateTime > 180000) {
                        this.caches.remove(longValue);
                    }
                }
            }
        }
    }

    public final void clear() {
        synchronized (LiveInfoHelper.class) {
            this.caches.clear();
        }
    }

    public final void destroy() {
        this.isUpdate = false;
        this.permitUpdate = false;
        destroyCheckTimer();
    }

    public final void destroyCheckTimer() {
    }

    public final Bundle getDataFromCache(long liveRoomId) {
        // Reading the cache re-enables updates and adds.
        resume();
        this.lastAddTime = System.currentTimeMillis();
        Bundle bundle;
        synchronized (LiveInfoHelper.class) {
            bundle = this.caches.get(liveRoomId);
        }
        new StringBuilder("getDataFromCache").append(bundle != null);
        if (bundle != null) {
            long updateTime = bundle.getLong("updateTime", 0);
            new StringBuilder().append(updateTime);
            // An entry without a url is still waiting for a response, so it stays in the cache and
            // null is returned.
            if (bundle.get("url") == null) {
                return null;
            }
            // Example: an updateTime 200000 ms ago is past the limit, so null is returned, while
            // one 100000 ms ago returns the bundle. Either way the entry is removed below, so each
            // bundle is handed out at most once.
            if (System.currentTimeMillis() - updateTime > 180000) {
                synchronized (LiveInfoHelper.class) {
                    this.caches.remove(liveRoomId);
                }
                bundle = null;
            }
            synchronized (LiveInfoHelper.class) {
                this.caches.remove(liveRoomId);
            }
        }
        return bundle;
    }

    public final void iNetRequestTricks(ArrayList<INetRequest> arrayList) {
        new StringBuilder("批量开始刷新数据").append(arrayList.size());
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        // Example: with maxRequest 3 and seven requests, two full batches of three are sent from
        // this reused array, then one batch of one below.
        INetRequest[] iNetRequestArr = new INetRequest[this.maxRequest];
        while (arrayList.size() >= this.maxRequest) {
            new StringBuilder("iNetRequestTricks==while").append(arrayList.size());
            for (int i = 0; i < this.maxRequest; i++) {
                iNetRequestArr[i] = arrayList.get(0);
                arrayList.remove(0);
            }
            ServiceProvider.runBatchRequests(iNetRequestArr, false);
        }
        if (arrayList.size() > 0) {
            INetRequest[] iNetRequestArr2 = new INetRequest[arrayList.size()];
            for (int i2 = 0; i2 < iNetRequestArr2.length; i2++) {
                iNetRequestArr2[i2] = arrayList.get(0);
                arrayList.remove(0);
            }
            ServiceProvider.runBatchRequests(iNetRequestArr2, false);
        }
    }

    public final void removeByLiveRoomID(long liveRoomId) {
        synchronized (LiveInfoHelper.class) {
            if (this.caches.containsKey(Long.valueOf(liveRoomId))) {
                this.caches.remove(Long.valueOf(liveRoomId));
            }
        }
    }

    /**
     * Ids of zero or less are ignored, and the entry is kept while permitUpdate is false.
     */
    public final void removeExpireCache(long liveRoomId) {
        if (liveRoomId <= 0) {
            return;
        }
        if (this.permitUpdate) {
            synchronized (LiveInfoHelper.class) {
                if (this.caches.containsKey(Long.valueOf(liveRoomId))) {
                    this.caches.remove(Long.valueOf(liveRoomId));
                }
            }
        }
    }

    /**
     * Returns the key of the cached entry with the earliest "birthday", or 0 if the cache is empty.
     */
    public final long removeLatest() {
        long oldestKey = 0;
        // -1 marks that no bundle has been seen yet; the first non-null bundle becomes the first
        // candidate.
        long oldestBirthday = -1;
        for (Long key : new ArrayList<Long>(this.caches.keySet())) {
            long longValue = key;
            Bundle bundle;
            synchronized (LiveInfoHelper.class) {
                bundle = this.caches.get(longValue);
            }
            if (bundle == null) {
                continue;
            }
            if (oldestBirthday == -1) {
                oldestKey = longValue;
                oldestBirthday = bundle.getLong("birthday");
                continue;
            }
            if (bundle.getLong("birthday") < oldestBirthday) {
                oldestKey = longValue;
                oldestBirthday = bundle.getLong("birthday");
            }
        }
        return oldestKey;
    }

    public final void resume() {
        this.isUpdate = true;
        this.permitUpdate = true;
    }

    public final void startUpdateLiveInfo() {
        // Unlike resume, this enables adds only when the setting allows it, and it leaves isUpdate
        // unchanged.
        if (SettingManager.getInstance().isLiveInfoUpdateEnabled()) {
            this.permitUpdate = true;
        }
    }

    public final void stop() {
        this.isUpdate = false;
        this.permitUpdate = false;
    }

    public final INetRequest updateLiveInfo(long liveRoomId, long playerId, boolean isBatch) {
        return updateLiveInfo(liveRoomId, playerId, isBatch, this.responseWrapper);
    }

    /**
     * A JSONException while building the params is only printed, and the request is still made
     * with whatever fields were set.
     */
    public final INetRequest updateLiveInfo(long liveRoomId, long playerId, boolean isBatch, INetResponse iNetResponse) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("player_id", playerId);
            jSONObject.put("live_room_id", liveRoomId);
            jSONObject.put("with_viewer_total_count", 0);
            jSONObject.put("with_like_total_count", 0);
            jSONObject.put("need_like_list", 0);
            jSONObject.put("channel_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The isBatch flag goes on to ServiceProvider; batchRun passes true and collects the
        // returned requests to send later.
        return ServiceProvider.requestWithJsonParams(jSONObject, isBatch, "livevideo.liveRoomGetLiveRoom", "/livevideo/liveRoomGetLiveRoom", iNetResponse);
    }
}
