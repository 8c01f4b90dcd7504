/*
 * Runs tasks on one shared pool of three threads made by PriorityThreadFactory. Tasks beyond three
 * wait in the pool's queue.
 */
package com.valnezo.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pool for downloads and decoding, on background-priority threads.
 */
public final class HeavyExecutor {

    private static final ExecutorService sPool = Executors.newFixedThreadPool(3, new PriorityThreadFactory());

    private HeavyExecutor() {
    }

    public static void execute(Runnable task) {
        sPool.execute(task);
    }
}
