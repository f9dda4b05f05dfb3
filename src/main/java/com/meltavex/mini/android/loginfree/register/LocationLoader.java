package com.meltavex.mini.android.loginfree.register;

import android.util.Pair;

import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener;
import com.meltavex.mobile.android.network.talk.utils.L;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * Produces a LocationResult on the LockThread worker. It blocks until a locate callback or the
 * server reply wakes it.
 */
public class LocationLoader extends LockThread implements BaseLocationImpl$LocateStatusListener, INetResponse {
    private BaseLocationImpl locationImpl = null;
    private Object lock = new Object();
    private boolean done = false;
    private LocationResult locationResult = new LocationResult();

    @Override // com.meltavex.mini.android.loginfree.register.LockThread
    public final Object runTask(Object obj) {
        return waitForLocation();
    }

    public LocationLoader(BaseLocationImpl baseLocationImpl) {
        this.locationImpl = baseLocationImpl;
    }

    /**
     * Blocks the worker until onLocateSuccess, onResponse, onLocateFailed or onLocateCanceled
     * notifies the lock. An interrupt returns the result as it stands.
     */
    private LocationResult waitForLocation() {
        this.locationImpl.locate(false, this);
        synchronized (this.lock) {
            try {
                while (!this.done) {
                    this.lock.wait();
                }
            } catch (InterruptedException e) {
            }
        }
        return this.locationResult;
    }

    // Tries the GPS, network and reported coordinates in turn; falls back to a server lookup
    @Override // com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener
    public final void onLocateSuccess(long j, long j2, JsonObject jsonObject, int i, boolean z, boolean z2) {
        ArrayList<Pair> arrayList = new ArrayList(3);
        Pair gpsPair = parseLocation(jsonObject, "gps_location", "gps_lat", "gps_lon");
        if (gpsPair != null) {
            arrayList.add(gpsPair);
        }
        Pair networkPair = parseLocation(jsonObject, "network_location", "network_lat", "network_lon");
        if (networkPair != null) {
            arrayList.add(networkPair);
        }
        // The coordinates from the callback are always the last candidate. The first valid pair in
        // the order GPS, network, callback wins.
        arrayList.add(new Pair(Long.valueOf(j), Long.valueOf(j2)));
        for (Pair pair : arrayList) {
            if (setLatLon(((Long) pair.first).longValue(), ((Long) pair.second).longValue())) {
                break;
            }
        }
        L.logInfo("after locate:%s", this.locationResult.toString());
        // When no candidate is valid, the worker stays blocked until onResponse answers the server
        // query.
        if (!this.locationResult.success) {
            ServiceProvider.queryLocation(jsonObject.toJsonString(), this);
            return;
        }
        synchronized (this.lock) {
            this.done = true;
            this.lock.notifyAll();
        }
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue response) {
        Pair parsed = Methods.parseResponse(response);
        if (!((Boolean) parsed.first).booleanValue() || parsed.second == null) {
            this.locationResult.success = false;
        } else {
            this.locationResult.success = true;
            // Scales degrees by 1,000,000 and truncates to the long form used here, for example
            // 39.9 becomes 39900000. The invalid-value check in setLatLon still applies.
            setLatLon((long) (((JsonObject) parsed.second).getDouble("latitude") * 1000000.0d), (long) (((JsonObject) parsed.second).getDouble("longitude") * 1000000.0d));
        }
        synchronized (this.lock) {
            this.done = true;
            this.lock.notifyAll();
        }
    }

    @Override // com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener
    public final void onLocateStart() {
    }

    @Override // com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener
    public final void onLocateError() {
        // Wakes the worker with whatever locationResult already holds, which by default is not
        // successful.
        synchronized (this.lock) {
            this.done = true;
            this.lock.notifyAll();
        }
    }

    @Override // com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener
    public final void onLocateCancel() {
        synchronized (this.lock) {
            this.done = true;
            this.lock.notifyAll();
        }
    }

    /**
     * Only the first array entry is used. Returns null for a missing or empty array, and
     * Long.valueOf throws NumberFormatException on non-numeric text.
     */
    private static Pair parseLocation(JsonObject jsonObject, String str, String str2, String str3) {
        JsonArray locations = jsonObject.getJsonArray(str);
        if (locations == null || locations.size() == 0) {
            return null;
        }
        JsonObject[] jsonObjectArr = new JsonObject[locations.size()];
        locations.copyInto(jsonObjectArr);
        JsonObject jsonObject2 = jsonObjectArr[0];
        return new Pair(Long.valueOf(jsonObject2.getString(str2)), Long.valueOf(jsonObject2.getString(str3)));
    }

    // 255000000 marks an invalid coordinate
    private boolean setLatLon(long j, long j2) {
        // On an invalid value, the previous latitude and longitude stay in place and only success
        // is cleared.
        if (j == 255000000 || j2 == 255000000) {
            this.locationResult.success = false;
        } else {
            this.locationResult.latitude = j;
            this.locationResult.longitude = j2;
            this.locationResult.success = true;
        }
        L.logInfo("set latlon(%d, %d):%b", Long.valueOf(j), Long.valueOf(j2), Boolean.valueOf(this.locationResult.success));
        return this.locationResult.success;
    }
}
