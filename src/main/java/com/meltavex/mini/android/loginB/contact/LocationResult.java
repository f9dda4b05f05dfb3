package com.meltavex.mini.android.loginB.contact;

/**
 * Mutable result shared between the locate callbacks and the waiting thread. latitude and
 * longitude hold meaningful values only when success is true.
 */
public class LocationResult
{
    public long latitude;
    public long longitude;
    public boolean success;
    
    public LocationResult() {
        this.success = false;
    }
    
    @Override
    public String toString() {
        return "LocationResult{lat=" + this.latitude + ", lon=" + this.longitude + ", success=" + this.success + "}";
    }
}
