package com.meltavex.mini.android.loginfree.register;

/**
 * Latitude and longitude start at 0. Only success tells whether a valid pair was stored.
 */
public class LocationResult {
    public long latitude = 0;
    public long longitude = 0;
    public boolean success = false;

    @Override
    public String toString() {
        return "LocationResult{lat=" + this.latitude + ", lon=" + this.longitude + ", success=" + this.success + '}';
    }
}
