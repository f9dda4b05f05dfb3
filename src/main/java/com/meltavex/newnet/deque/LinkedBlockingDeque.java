package com.meltavex.newnet.deque;

/**
 * Blocking deque for the app's thread pools; the platform's java.util.concurrent deque does the
 * work.
 */
public class LinkedBlockingDeque<E> extends java.util.concurrent.LinkedBlockingDeque<E> {

    public LinkedBlockingDeque() {
        super();
    }

    public LinkedBlockingDeque(int capacity) {
        super(capacity);
    }
}
