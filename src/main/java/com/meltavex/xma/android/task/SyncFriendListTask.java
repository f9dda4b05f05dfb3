package com.meltavex.xma.android.task;

import android.os.Handler;
import android.os.Message;

import com.meltavex.xma.IncrementalSyncService$Client;
import com.meltavex.xma.SyncFriendsResponse;
import com.meltavex.xma.XMABaseRequest;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransport;

/**
 * One friend-list sync: sends the request to the sync service over http (compact protocol) and
 * hands the reply to the handler: what is the code given to XMASyncCenter.addTask, obj the
 * SyncFriendsResponse, or the Exception when the call failed (arg1 is then 1).
 */
public class SyncFriendListTask implements Runnable {
    private final Handler handler;
    private final String serviceUrl;
    private final XMABaseRequest request = new XMABaseRequest();
    private int what;

    public SyncFriendListTask(Handler handler, String serviceUrl) {
        this.handler = handler;
        this.serviceUrl = serviceUrl;
    }

    public void setParams(String sessionKey, String secretKey, long uid, long version, boolean fullSync) {
        request.sessionKey = sessionKey;
        request.secretKey = secretKey;
        request.uid = uid;
        request.version = version;
        request.fullSync = fullSync;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    @Override
    public void run() {
        Object result;
        int failed = 0;
        TTransport transport = null;
        try {
            transport = new THttpClient(serviceUrl);
            transport.open();
            IncrementalSyncService$Client client = new IncrementalSyncService$Client(new TCompactProtocol(transport));
            SyncFriendsResponse response = client.syncFriends(request);
            result = response;
        } catch (Exception e) {
            result = e;
            failed = 1;
        } finally {
            if (transport != null) {
                transport.close();
            }
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(what, failed, 0, result);
            handler.sendMessage(msg);
        }
    }
}
