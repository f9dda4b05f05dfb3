package com.meltavex.newnet.deque;

/**
 * A deque whose offer puts the element at the head, so a thread pool using it runs the task
 * queued last first.
 */
public class LIFOLinkedBlockingDeque<E> extends LinkedBlockingDeque<E> {

    @Override
    public boolean offer(E e) {
        return super.offerFirst(e);
    }
}
