/*
 * Handler on a looper thread that reads a list of providers from the message's obj and asks each
 * for its offline request. It keeps only the non-null requests and submits them as one batch.
 * Empty or absent lists submit nothing. Any exception, such as a ClassCastException when obj is
 * not a list, is printed and dropped.
 */
package com.meltavex.mini.android.offlineDownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class OfflineDownloadHandler extends Handler {
    public OfflineDownloadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg != null && msg.obj != null) {
                List<IGetOfflineReuqest> requests = (List) msg.obj;
                if (requests != null && requests.size() > 0) {
                    List<BaseOfflineRequest> onlineRequests = new ArrayList();
                    for (IGetOfflineReuqest temp : requests) {
                        BaseOfflineRequest request = temp.getOfflineRequest();
                        if (request != null) {
                            onlineRequests.add(request);
                        }
                    }
                    OfflineDownloadUtils.submitRequests(onlineRequests);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
