package com.dalvonia.im.util;

import java.util.LinkedList;

/** A queue that keeps only the last limit elements: offer drops the oldest when it is full. */
public class LimitQueue<E> extends LinkedList<E> {
    private final int mLimit;

    public LimitQueue(int limit) {
        mLimit = limit;
    }

    @Override
    public boolean offer(E e) {
        if (size() >= mLimit) {
            poll();
        }
        return super.offer(e);
    }
}
