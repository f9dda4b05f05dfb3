package com.meltavex.mini.android.loginB.contact;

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

/**
 * Blocks the computing thread until a locate callback wakes it, then returns the shared
 * LocationResult.
 */
public class LocationLoader extends LockThread implements BaseLocationImpl$LocateStatusListener, INetResponse
{
    private LocationResult result;
    private BaseLocationImpl mLocation;
    private Object lock;
    private boolean located;
    
    public LocationLoader(final BaseLocationImpl mLocation) {
        this.result = new LocationResult();
        this.mLocation = null;
        this.lock = new Object();
        this.mLocation = mLocation;
    }
    
    /**
     * Returns null when the array under key is missing or empty. Otherwise only the first entry is
     * read, and both fields are parsed as decimal longs. A value that is not numeric throws
     * NumberFormatException.
     */
    private static Pair<Long, Long> parseLocationPair(final JsonObject jsonObject, final String key, final String latLong, final String latLong2) {
        Pair<Long, Long> pair = null;
        final JsonArray locations = jsonObject.getJsonArray(key);
        final boolean empty = locations == null || locations.size() == 0;
        
        if (empty) {
            return null;
        }
        
        final JsonObject[] array = new JsonObject[locations.size()];
        locations.copyInto(array);
        final JsonObject first = array[0];
        
        final long value = Long.valueOf(first.getString(latLong));
        final long value2 = Long.valueOf(first.getString(latLong2));
        
        pair = new Pair<Long, Long>(value, value2);
        
        return pair;
    }
    
    /**
     * Starts locating, then waits on lock until a callback reports an outcome. An interrupt ends the
     * wait early, and the result is returned as it stands.
     */
    private LocationResult requestLocation() {
        synchronized (this.lock) {
            this.located = false;
        }
        this.mLocation.locate(false, this);
        
        synchronized (this.lock) {
            try {
                while (!this.located) {
                    this.lock.wait();
                }
            }
            catch (InterruptedException ex)
            {}
        }
        
        return this.result;
    }
    
    /**
     * A rejected pair sets success to false but keeps the previous latitude and longitude.
     */
    private boolean updateResult(final long latitude, final long longitude) {
        // 255000000 marks an invalid coordinate
        if (latitude == 255000000L || longitude == 255000000L) {
            this.result.success = false;
        }
        else {
            this.result.latitude = latitude;
            this.result.longitude = longitude;
            this.result.success = true;
        }
        return this.result.success;
    }
    
    @Override
    public final Object compute(Object location) {
        location = this.requestLocation();
        return location;
    }
    
    @Override
    public final void onLocateCancel() {
        synchronized (this.lock) {
            this.located = true;
            this.lock.notifyAll();
        }
    }
    
    @Override
    public final void onLocateError() {
        synchronized (this.lock) {
            this.located = true;
            this.lock.notifyAll();
        }
    }
    
    @Override
    public final void onLocateStart() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }
    
    @Override
    public final void onLocateSuccess(final long lat, final long lon, final JsonObject jsonObject, final int type, final boolean firstFlag, final boolean secondFlag) {
        // Candidates are tried in order: GPS, then network, then the callback's own fix. The first
        // valid one wins.
        final ArrayList<Pair<Long, Long>> list = new ArrayList<Pair<Long, Long>>(3);
        final Pair<Long, Long> pair = parseLocationPair(jsonObject, "gps_location", "gps_lat", "gps_lon");
        if (pair != null) {
            list.add(pair);
        }
        final Pair<Long, Long> pair2 = parseLocationPair(jsonObject, "network_location", "network_lat", "network_lon");
        if (pair2 != null) {
            list.add(pair2);
        }
        list.add(new Pair<>(lat, lon));

        for (Pair item : list) {
            final boolean updated = this.updateResult((long) item.first, (long) item.second);
            if (updated) {
                break;
            }
        }
        
        // If no candidate is valid, the raw JSON is sent for a server lookup, and the waiter is
        // woken only in onResponse.
        if (!this.result.success) {
            ServiceProvider.locateByLatLon(jsonObject.toJsonString(), this);
        }
        else {
            synchronized (this.lock) {
                this.located = true;
                this.lock.notifyAll();
            }
        }
    }
    
    @Override
    public final void onResponse(final INetRequest request, final JsonValue response) {
        final Pair<Boolean, JsonObject> noError = Methods.noError(response);
        if (noError.first && noError.second != null) {
            // updateResult below turns this back to false if either scaled value is the invalid
            // marker.
            this.result.success = true;
            final double latitude = (noError.second).getDouble("latitude");
            final double longitude = (noError.second).getDouble("longitude");
            // Scaled to millionths of a degree and truncated, so 39.5 becomes 39500000.
            this.updateResult((long)(latitude * 1000000.0), (long)(longitude * 1000000.0));
        }
        else {
            this.result.success = false;
        }
        // Notifies on both branches, so requestLocation is woken after any response.
        synchronized (this.lock) {
            this.located = true;
            this.lock.notifyAll();
        }
    }
}
