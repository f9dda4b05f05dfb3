package com.meltavex.mini.android.live.traffic;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class LivePlayerPushTrafLogger$1 extends FilterInputStream {
    private LivePlayerPushTrafLogger pushLogger;
    
    LivePlayerPushTrafLogger$1(LivePlayerPushTrafLogger logger, InputStream inputStream) {
        super(inputStream);
        pushLogger = logger;
    }
    
    @Override
    public synchronized int read(byte[] bytes, int off, int len) throws IOException {
        int count = super.read(bytes, off, len);
        if (count < 0) {
            new StringBuilder("socket read len = ").append(count);
        } else {
            String string = new String(bytes, off, count);
            new StringBuilder("socket read = ").append(string);
            if (pushLogger.listener != null) {
                pushLogger.listener.onLogReceived(string);
            }
        }
        return count;
    }
}
