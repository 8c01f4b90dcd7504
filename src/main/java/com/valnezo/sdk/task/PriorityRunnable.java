/*
 * Runs a task at background thread priority. It continues even if setting the priority fails, and
 * prints any Exception the task throws instead of rethrowing it.
 */
package com.valnezo.sdk.task;

import android.os.Process;

/**
 * 以后台优先级执行任务，任务抛出的异常只打印不抛出
 */
final class PriorityRunnable implements Runnable {

  private PriorityThreadFactory owner;
  private Runnable task;

  PriorityRunnable(PriorityThreadFactory paramPriorityThreadFactory,
      Runnable paramRunnable) {
    this.owner = paramPriorityThreadFactory;
    this.task = paramRunnable;
  }

  @Override
  public final void run() {
    try {
      // 10 is Android's THREAD_PRIORITY_BACKGROUND value.
      Process.setThreadPriority(10);
    } catch (Throwable paramThrowable) {
      // 设置优先级失败时仍继续执行任务
    }
    try {
      // Only Exception is caught; an Error thrown by the task still propagates.
      this.task.run();
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

}
