/*
 * Runs a subclass's runInBackground on a caller-supplied executor and hands the outcome to the
 * main thread. executeOnExecutor moves the task from PENDING to RUNNING, calls onStart, stores the
 * params on the worker and submits the FutureTask. The worker posts its result through the shared
 * main-looper handler, whose finishTask picks onTaskCancelled or onSuccess and marks the task
 * FINISHED. The future's done hook posts only when the worker never started, so a task cancelled
 * before it runs still gets its callback.
 */
package com.velvatra.common.base;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util2.FileLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask<Params, Progress, Result> implements Comparable {

  /**
   * Pairs a task with a varargs payload: the result path reads only data[0], while the progress
   * path passes the whole array.
   */
  public static class TaskResult<Data> {

    public final BackgroundTask task;
    public final Data[] data;

    public TaskResult(BackgroundTask task, Data... data) {
      this.task = task;
      this.data = data;
    }
  }

  /**
   * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
   * message.
   */
  public static class ResultHandler extends Handler {

    public ResultHandler() {
      super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
      TaskResult result = (TaskResult) msg.obj;
      switch (msg.what) {
        // Message 1 is the one postResult sends.
        case 1:
          result.task.finishTask(result.data[0]);
          break;
        case 2:
          result.task.onProgressUpdate(result.data);
          break;
        default:
          break;
      }
    }
  }

  public enum Status {
    PENDING,
    RUNNING,
    FINISHED,
  }

  public static ResultHandler sHandler;
  public volatile Status status = Status.PENDING;
  /**
   * Set by cancel() or by a throw from runInBackground; finishTask reads it to choose between the
   * two callbacks.
   */
  public final AtomicBoolean cancelled = new AtomicBoolean();
  /**
   * Lets done() tell whether the worker has already posted a result.
   */
  public final AtomicBoolean started = new AtomicBoolean();
  public final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
    @Override
    public Result call() {
      BackgroundTask.this.started.set(true);
      Result result = null;
      try {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        result = BackgroundTask.this.runInBackground(this.params);
        Binder.flushPendingCommands();
      } catch (Throwable e) {
        // A throw counts as cancellation, so onTaskCancelled receives a null result.
        BackgroundTask.this.cancelled.set(true);
      } finally {
        // Posting in finally delivers a result whether runInBackground returned or threw.
        BackgroundTask.this.postResult(result);
      }
      return result;
    }
  };
  public final FutureTask<Result> future = new FutureTask<Result>(this.worker) {
    @Override
    public void done() {
      try {
        Result result = super.get();
        // If started is set, the worker has already posted, and a second post would deliver the
        // result twice.
        BackgroundTask.this.postResultIfNotStarted(result);
      } catch (CancellationException e) {
        BackgroundTask.this.postResultIfNotStarted(null);
      } catch (Exception e) {
        FileLogger.warnWithTag("AsyncTask", e.getMessage());
      }
    }
  };

  public abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
    public Params[] params;
  }

  public static Handler getMainHandler() {
    Handler handler;
    // The class lock keeps concurrent first calls from creating two handlers.
    synchronized (BackgroundTask.class) {
      if (sHandler == null) {
        sHandler = new ResultHandler();
      }
      handler = sHandler;
    }
    return handler;
  }

  public final boolean cancel(boolean mayInterruptIfRunning) {
    // The flag is set even when the future has already completed, in which case future.cancel
    // returns false.
    this.cancelled.set(true);
    return this.future.cancel(mayInterruptIfRunning);
  }

  public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
    // A second execute is a no-op that returns this task.
    if (this.status != Status.PENDING) {
      return this;
    }
    this.status = Status.RUNNING;
    onStart();
    this.worker.params = params;
    executor.execute(this.future);
    return this;
  }

  public void finishTask(Result result) {
    if (isCancelled()) {
      onTaskCancelled(result);
    } else {
      onSuccess(result);
    }
    this.status = Status.FINISHED;
  }

  public final boolean isCancelled() {
    return this.cancelled.get();
  }

  public void onStart() {
  }

  public void onCancelComplete() {
  }

  public void onProgressUpdate(Progress... progress) {
  }

  public abstract Result runInBackground(Params... params);

  public void onTaskCancelled(Result result) {
    onCancelComplete();
  }

  public Result postResult(Result result) {
    getMainHandler().obtainMessage(1, new TaskResult(this, result)).sendToTarget();
    return result;
  }

  public void postResultIfNotStarted(Result result) {
    if (!this.started.get()) {
      postResult(result);
    }
  }

  @Override
  public int compareTo(Object task) {
    return 0;
  }

  public void onSuccess(Result result) {
  }
}
