/*
 * Stand-in for the Baidu location SDK (a device; no registry serves it): a plain stand-in that
 * reports the location Android gives, or none. Receives each result.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
