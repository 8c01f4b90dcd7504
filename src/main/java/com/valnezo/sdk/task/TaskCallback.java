/*
 * Callback base whose ExecType picks the thread for onSuccess. UI and Background post to the
 * matching TaskHandlers handler, Heavy runs on HeavyExecutor, and Current calls it directly on the
 * caller's thread. onFailure is always posted to the UI handler, whatever the type.
 */
package com.valnezo.sdk.task;

/**
 * 异步任务回调器
 */
public abstract class TaskCallback {

  private final ExecType mExecType;

  public TaskCallback(ExecType execType) {
    this.mExecType = execType;

  }

  // 在指定的线程中,执行onSuccess回调
  public void callSuccess() {
    switch (mExecType) {
      case UI:
        TaskHandlers.uiHandler.post(new Runnable() {

          @Override
          public void run() {
            onSuccess();
          }
        });
        break;
      case Heavy:
        HeavyExecutor.execute(new Runnable() {

          @Override
          public void run() {
            onSuccess();
          }
        });
        break;
      case Background:
        TaskHandlers.backgroundHandler.post(new Runnable() {

          @Override
          public void run() {
            onSuccess();
          }
        });
        break;
      case Current:
        onSuccess();
        break;
      // Each ExecType constant has its own case, so this branch does nothing.
      default:
        break;
    }
  }

  // 主线程中,执行onFailure回调
  public void callFailure(final int errorCode, final String errorMsg) {
    // Failure ignores mExecType and always goes through the UI handler, so it runs after the
    // current main-thread work.
    TaskHandlers.uiHandler.post(new Runnable() {

      @Override
      public void run() {
        onFailure(errorCode, errorMsg);
      }
    });
  }

  protected abstract void onSuccess();

  protected abstract void onFailure(int errorCode, String errorMsg);

  public enum ExecType {
    UI, Heavy, Current, Background;

    public static ExecType[] copyValues() {
      // Returns a copy of the constants array.
      return values().clone();
    }
  }
}
