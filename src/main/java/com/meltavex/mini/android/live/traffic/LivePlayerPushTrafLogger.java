package com.meltavex.mini.android.live.traffic;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class LivePlayerPushTrafLogger extends Thread {
    private static final String EMPTY_HOST = "";
    private static final int PORT = 23456;
    private static final String TAG = "PushTrafLogger";
    LivePlayerPushTrafLogger$OnTrafLogListener listener;
    private OutputStream outputStream;
    private ByteBuffer requestInfo;
    private Socket socket;
    private AtomicBoolean running = new AtomicBoolean(false);
    private InputStream inputStream = null;
    private LivePlayerPushTrafLogger$Status status = LivePlayerPushTrafLogger$Status.DISCONNECT;

    public LivePlayerPushTrafLogger(ByteBuffer requestInfo) {
        this.requestInfo = requestInfo;
        String string = new String(this.requestInfo.array());
        new StringBuilder("mRequestInfo = ").append(string);
    }

    private void closeStreams() {
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
        } catch (Throwable e) {
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Throwable e) {
        }
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Throwable e) {
        }
        try {
            if (socket != null) {
                socket.shutdownOutput();
            }
        } catch (Throwable e) {
        }
        try {
            if (socket != null) {
                socket.shutdownInput();
            }
        } catch (Throwable e) {
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Throwable e) {
        }
        socket = null;
        outputStream = null;
        inputStream = null;
        status = LivePlayerPushTrafLogger$Status.DISCONNECT;
    }

    private boolean writeAndRead() {
        try {
            outputStream.write(requestInfo.array());
            byte[] buffer = new byte[1024];
            inputStream.read(buffer);
            return true;
        } catch (Throwable e) {
            new StringBuilder("write or read error = ").append(e.getMessage());
            return false;
        }
    }

    private void connect() {
        try {
            socket = new Socket(EMPTY_HOST, PORT);
            socket.setSoTimeout(3000);
            outputStream = socket.getOutputStream();
            inputStream = new LivePlayerPushTrafLogger$1(this, socket.getInputStream());
            status = LivePlayerPushTrafLogger$Status.CONNECT;
        } catch (Throwable e) {
        }
    }

    public final void setListener(LivePlayerPushTrafLogger$OnTrafLogListener onTrafLogListener) {
        listener = onTrafLogListener;
    }

    public final synchronized void startLogging() {
        if (requestInfo == null) {
            return;
        }
        if (running.get()) {
            return;
        }
        running.set(true);
        start();
    }

    public final synchronized void stopLogging() {
        if (!running.get()) {
            return;
        }
        running.set(false);
    }

    @Override
    public void run() {
        while (running.get()) {
            if (status == LivePlayerPushTrafLogger$Status.DISCONNECT) {
                try {
                    socket = new Socket(EMPTY_HOST, PORT);
                    socket.setSoTimeout(3000);
                    outputStream = socket.getOutputStream();
                    inputStream = new LivePlayerPushTrafLogger$1(this, socket.getInputStream());
                    status = LivePlayerPushTrafLogger$Status.CONNECT;
                } catch (Throwable e) {
                }
            }
            if (status == LivePlayerPushTrafLogger$Status.CONNECT && !writeAndRead()) {
                closeStreams();
            }
        }
        closeStreams();
    }
}
