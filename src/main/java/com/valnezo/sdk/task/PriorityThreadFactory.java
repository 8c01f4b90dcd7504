package com.valnezo.sdk.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads that run their task at background priority (see PriorityRunnable).
 */
final class PriorityThreadFactory implements ThreadFactory {

    private final AtomicInteger mCount = new AtomicInteger();

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(new PriorityRunnable(this, task), "valnezo-heavy-" + mCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
