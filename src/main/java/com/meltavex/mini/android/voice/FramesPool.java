/*
 * A single shared FIFO queue that passes PCMFrame objects from a producer calling push to a
 * consumer blocked in take. The list is guarded by its own monitor, while the separate lock object
 * carries the wait/notify signal.
 */
package com.meltavex.mini.android.voice;

import java.util.LinkedList;
import java.util.List;

final class FramesPool {

    private static FramesPool instance = new FramesPool();

    // 帧链表。
    private final List<PCMFrame> frames = new LinkedList<PCMFrame>();

    /**
     * A zero-length array used only as a monitor.
     */
    private final byte[] lock = new byte[0];

    private FramesPool() {

    }

    public static FramesPool getInstance() {
        return instance;
    }

    private int size() {
        return frames.size();
    }

    public final void push(PCMFrame frame) {
        synchronized (frames) {
            frames.add(frame);
        }
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * Blocks while the queue is empty. If the wait is interrupted, null is returned.
     */
    public final PCMFrame take() {
        PCMFrame frame = null;
        try {
            synchronized (lock) {
                while (frames.isEmpty()) {
                    lock.wait();
                }
                synchronized (frames) {
                    frame = frames.remove(0);
                }
            }
        } catch (Exception e) {
            // 等待被中断时返回已取到的帧（可能为null）
        }
        return frame;
    }

    /**
     * Drops pending frames without waking any waiting take.
     */
    public final void clearCache() {
        synchronized (frames) {
            frames.clear();
        }
    }
}
