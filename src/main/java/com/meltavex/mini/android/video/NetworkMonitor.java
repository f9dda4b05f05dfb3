package com.meltavex.mini.android.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

/**
 * Tracks the active network type. It shows a toast on a switch to mobile and holds a wifi lock while
 * wifi is the active network.
 */
public class NetworkMonitor extends BroadcastReceiver {
    private ConnectivityManager connectivityManager;
    private Context context;
    private final static int TYPE_NONE = 0;
    private final static int TYPE_MOBILE = 1;
    private final static int TYPE_WIFI = 2;
    /**
     * Starts as wifi, so the first mobile broadcast shows the toast while a first wifi broadcast
     * changes nothing.
     */
    private int currentNetworkType = TYPE_WIFI;
  
    private WifiManager.WifiLock wifiLock;
    private NetworkMonitor(Context context) {
    	connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void releaseWifiLock() {
    	if (wifiLock != null) {
    		if (wifiLock.isHeld()) {
    			wifiLock.release();
    		}
    		wifiLock = null;
    	}
    }

    @Override
    public void onReceive(Context c, Intent intent) {
    	 
    		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    		if( info != null && info.isConnected()){
    			switch(info.getType()){
				case ConnectivityManager.TYPE_MOBILE:
					releaseWifiLock();
					if(currentNetworkType != TYPE_MOBILE){
						currentNetworkType = TYPE_MOBILE;
						Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.video_record_toast_wifi_swith), true);
					}
					return;
				case ConnectivityManager.TYPE_WIFI:
					// The lock is created and acquired on a wifi broadcast when none is held, and
					// released when the connection leaves wifi.
					if(wifiLock == null){
						WifiManager wifimanager = (WifiManager)c.getSystemService(Context.WIFI_SERVICE);
						wifimanager.setWifiEnabled(true);
						wifiLock = wifimanager.createWifiLock("app_video");
						wifiLock.acquire();
					}
					if(currentNetworkType != TYPE_WIFI){
						currentNetworkType = TYPE_WIFI;
					}
					return;
				default:
					break;
				}

    		}
    		// No connection, or a type other than mobile or wifi, sets the state to none, so the
    		// next mobile connection shows the toast again.
    		releaseWifiLock();
    		if(currentNetworkType != TYPE_NONE){
    			currentNetworkType = TYPE_NONE;
 
    		}
    }
}
