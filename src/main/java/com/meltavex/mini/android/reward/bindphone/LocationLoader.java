/*
 * Wraps an asynchronous location request in a blocking call for LockThread: compute calls
 * requestLocation, which starts mLocation.locate with this object as listener and then waits on
 * lock. onLocateSuccess tries up to three coordinate pairs in order, GPS, network, then the
 * reported lat and lon, and keeps the first one applyCoordinates accepts; if none is accepted it
 * sends the raw location data to locateByLatLon, and onResponse fills result2 from the server's
 * answer. onLocateSuccess, onLocateError and onResponse wake the waiter through notifyAll, and
 * result2 is the one object they all write and compute returns.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.util.Pair;

import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class LocationLoader extends LockThread implements BaseLocationImpl$LocateStatusListener, INetResponse {
    /**
     * Single result per loader, written by the callbacks and returned by requestLocation.
     */
    private LocationResult result2 = new LocationResult();
    private Object lock = new Object();
    private BaseLocationImpl mLocation = null;

    private LocationLoader(BaseLocationImpl location) {
        mLocation = location;
    }

    @Override
    public final void onLocateCancel() {
        return;
    }

    @Override
    public final void onLocateError() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Leaves the waiting thread blocked until coordinates or an error arrive.
     */
    @Override
    public final void onLocateStart() {
        return;
    }

    @Override
    public final void onLocateSuccess(long lat, long lon, JsonObject locationData, int province_code, boolean from_cached, boolean from_update) {
        // Capacity 3 matches the at most three candidates: GPS, network and the reported pair.
        List<Pair<Long, Long>> coords = new ArrayList<Pair<Long, Long>>(3);
        Pair<Long, Long> gpsCoord = parseLocation(locationData, "gps_location", "gps_lat", "gps_lon");
        if (gpsCoord != null) {
            coords.add(gpsCoord);
        }
        Pair<Long, Long> networkCoord = parseLocation(locationData, "network_location", "network_lat", "network_lon");
        if (networkCoord != null) {
            coords.add(networkCoord);
        }
        // The reported pair is always added last, so it is used only when neither array pair is
        // accepted.
        coords.add(new Pair<Long, Long>(lat, lon));
        // applyCoordinates resets success on each rejected pair and the loop stops at the first
        // accepted one, so success ends true exactly when some pair was accepted.
        for (Pair coord : coords) {
            boolean applied = applyCoordinates(((Long) coord.first).longValue(), ((Long) coord.second).longValue());
            if (applied) {
                break;
            }
        }
        // Only an accepted pair wakes the waiter here; otherwise the wake-up comes from onResponse
        // after the server lookup.
        if (result2.success) {
            synchronized (this.lock) {
                this.lock.notifyAll();
            }
        } else {
            // Falls back to a server lookup with the full location JSON; this object receives the
            // answer in onResponse.
            ServiceProvider.locateByLatLon(locationData.toJsonString(), this);
        }
    }

    /**
     * Reads only the first element of the named array and parses its lat and lon strings as whole
     * numbers; a missing or empty array gives null, and a decimal string such as "39.9" throws
     * NumberFormatException.
     */
    private static Pair<Long, Long> parseLocation(JsonObject response, String namespace, String latKey, String lonKey) {
        JsonArray coordinates;
        coordinates = response.getJsonArray(namespace);
        if (coordinates == null || coordinates.size() == 0) {
            return null;
        }
        // The array is copied only to reach its first element.
        JsonObject[] coords = new JsonObject[coordinates.size()];
        coordinates.copyInto(coords);
        JsonObject item = coords[0];
        long lat = Long.valueOf(item.getString(latKey));
        long lon = Long.valueOf(item.getString(lonKey));
        return new Pair<Long, Long>(lat, lon);
    }

    /**
     * Ends when onLocateSuccess, onLocateError or onResponse calls notifyAll on lock. An interrupt
     * also ends the wait and returns result2 as it stands.
     */
    private LocationResult requestLocation() {
        // locate is started before the lock is taken and wait() has no timeout, so the thread
        // stays blocked until one of the notifying callbacks runs.
        mLocation.locate(false, this);

        synchronized (this.lock) {
            try {
                this.lock.wait();
            } catch (InterruptedException ex) {
            }
        }
        return result2;
    }

    private boolean applyCoordinates(long lat, long lon) {
        // A value of 255000000 in either field rejects the pair and clears success; any other pair
        // is stored and sets success.
        if (lat != 255000000L && lon != 255000000L) {
            result2.latitude = lat;
            result2.longitude = lon;
            result2.success = true;
        } else {
            result2.success = false;
        }
        return result2.success;
    }

    @Override
    public final Object compute(Object param) {
        return requestLocation();
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // Methods.noError gives a pair of an ok flag and the response object.
        Pair<Boolean, JsonObject> result = Methods.noError(response);
        if (result.first.booleanValue() && result.second != null) {
            // success is set before applyCoordinates, which can clear it again; degrees are scaled
            // by one million and truncated, so 116.5 becomes 116500000.
            result2.success = true;
            applyCoordinates((long) (result.second.getDouble("latitude") * 1.0E6D), (long) (result.second.getDouble("longitude") * 1.0E6D));
        } else {
            result2.success = false;
        }

        // Notifies on both outcomes, so the waiter also returns after a failed lookup, with
        // success false.
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }
}
