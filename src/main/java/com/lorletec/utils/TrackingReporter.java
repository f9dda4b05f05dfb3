/*
 * Sends tracking requests whose results are ignored, through the shared RequestQueue: reportEvent
 * builds a stats URL from the given ids plus the device id, and sendRequest adds a default
 * User-Agent when no headers are supplied.
 */
package com.lorletec.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.lorletec.LorletecController;
import com.lorletec.adcore.net.RequestQueue;
import com.lorletec.adcore.net.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class TrackingReporter {
    private static TrackingReporter instance = null;

    /**
     * Creates the single instance lazily, checking again under the class lock so racing threads
     * don't each build one.
     */
    public static TrackingReporter getInstance() {
        if (instance == null)
            synchronized (TrackingReporter.class) {
                if (instance == null)
                    instance = new TrackingReporter();
            }
        return instance;
    }

    public final void sendRequest(String url, Context context, Map<String, String> headers) {
        try {
            // Only a null or empty map gets a WebView User-Agent; if that fails, headers stay
            // unchanged.
            if (headers == null || headers.isEmpty()) {
                HashMap<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("User-Agent", (new WebView(context)).getSettings().getUserAgentString());
                headers = mHeaders;
            }
        } catch (Exception ignored) {
        }
        // Both callbacks are empty, so responses and errors are dropped.
        RequestQueue.getInstance().load(url, headers, new StringCallback(context) {
            @Override
            public final void onSuccess(Object o) {
            }

            @Override
            public final void onError(Exception e) {
            }
        });
    }

    //event
    public final void reportEvent(String slotId, String eventName, String adid, String pvid, String p2, Context context) {
    	try{
	        // The environment flag only picks the host; the query parameters match.
	        if(LorletecController.getEnvironment()){
	        	sendRequest("https://sx.adstats.example/l?slotid=" + Uri.encode(slotId) + "&action=" + Uri.encode(eventName)+ "&adid=" + Uri.encode(adid) + "&pvid=" +Uri.encode(pvid) +"&p1=" + Uri.encode(DeviceUtils.getDeviceId(context))+"&p2="+Uri.encode(p2),context,null);
	        } else {
	        	sendRequest("https://s.adstats.example/l?slotid=" + Uri.encode(slotId) + "&action=" + Uri.encode(eventName)+ "&adid=" + Uri.encode(adid) + "&pvid=" +Uri.encode(pvid) +"&p1=" + Uri.encode(DeviceUtils.getDeviceId(context))+"&p2="+Uri.encode(p2),context,null);
	        }
        } catch (Exception e)
        {}
    }
}
