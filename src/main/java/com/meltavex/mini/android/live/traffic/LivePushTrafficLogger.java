package com.meltavex.mini.android.live.traffic;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Sends the pusher's performance log packets to the traffic log server on its own thread, the
 * way LivePlayerPushTrafLogger does for the player: each packet handed to pushLog is written once;
 * a lost connection is opened again for the next packet.
 */
public class LivePushTrafficLogger implements Runnable {
    private static final String HOST = "";
    private static final int PORT = 23456;

    private final LinkedBlockingQueue<ByteBuffer> packets = new LinkedBlockingQueue<ByteBuffer>();
    private volatile boolean running;
    private Thread thread;
    private Socket socket;
    private OutputStream outputStream;
    private InputStream inputStream;

    public final synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(this, "PushTrafficLogger");
        thread.start();
    }

    public final synchronized void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public final void pushLog(ByteBuffer packet) {
        if (running && packet != null) {
            packets.offer(packet);
        }
    }

    @Override
    public void run() {
        while (running) {
            ByteBuffer packet;
            try {
                packet = packets.poll(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (packet == null) {
                continue;
            }
            try {
                if (socket == null) {
                    socket = new Socket(HOST, PORT);
                    socket.setSoTimeout(3000);
                    outputStream = socket.getOutputStream();
                    inputStream = socket.getInputStream();
                }
                outputStream.write(packet.array());
                outputStream.flush();
                inputStream.read(new byte[1024]);
            } catch (Throwable e) {
                close();
            }
        }
        close();
    }

    private void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Throwable e) {
        }
        socket = null;
        outputStream = null;
        inputStream = null;
    }
}
