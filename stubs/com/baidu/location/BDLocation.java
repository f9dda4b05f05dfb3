/*
 * Stand-in for the Baidu location SDK (a device; no registry serves it): a plain stand-in that
 * reports the location Android gives, or none. A result: its kind and coordinates.
 */
package com.baidu.location;

public class BDLocation {
    /** A fix from GPS. */
    public static final int TypeGpsLocation = 1;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 2;
    /** A fix from the offline cache. */
    public static final int TypeOffLineLocation = 3;
    /** The location server failed. */
    public static final int TypeServerError = 4;
    /** The network failed. */
    public static final int TypeNetWorkException = 5;
    /** No way to locate (no provider or no fix). */
    public static final int TypeCriteriaException = 6;

    private final int locType;
    private final double latitude;
    private final double longitude;

    public BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
