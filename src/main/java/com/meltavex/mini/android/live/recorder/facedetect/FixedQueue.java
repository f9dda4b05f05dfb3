package com.meltavex.mini.android.live.recorder.facedetect;

import java.util.LinkedList;

/**
 *
 * 固定长度的队列
 *
 */
public class FixedQueue<E> extends LinkedList<E> {
    private int maxSize = 10;

    public FixedQueue(int count) {
        this.maxSize = count;
    }

    @Override
    public boolean add(E obj) {
        // Evicts the oldest entries first. At capacity, adding removes one and then appends.
        if (this.size() >= this.maxSize) {
            int removeCount = this.size() - this.maxSize + 1;
            for (int i = 0; i < removeCount; i++) {
                this.pollFirst();
            }
        }
        return super.add(obj);
    }
}
