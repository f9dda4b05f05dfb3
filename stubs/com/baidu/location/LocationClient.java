/*
 * Stand-in for the Baidu location SDK (a device; no registry serves it): a plain stand-in that
 * reports the last location that Android's LocationManager knows on this host (a Robolectric run
 * can set it), or none. start() looks it up once and hands the result to every registered listener
 * on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void start() {
        started = true;
        final BDLocation location = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                List<BDLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener listener : copy) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** The GPS fix (when the option opens GPS), else the network one, else none. */
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            try {
                if (option.isOpenGps()) {
                    Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (gps != null) {
                        return new BDLocation(BDLocation.TypeGpsLocation, gps.getLatitude(), gps.getLongitude());
                    }
                }
                Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (network != null) {
                    return new BDLocation(BDLocation.TypeNetWorkLocation, network.getLatitude(), network.getLongitude());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission or no such provider: no location.
            }
        }
        return new BDLocation(BDLocation.TypeCriteriaException, 0, 0);
    }
}
