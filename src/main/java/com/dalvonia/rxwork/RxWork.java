/*
 * Rx helpers: a transformer that puts subscription work on the io scheduler and delivery on the
 * main thread, and a once-a-second timer tied to a lifecycle owner that reports each tick and the
 * end through RxWorkCallBack.
 */
package com.dalvonia.rxwork;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Small Rx helpers. */
public class RxWork {

    /** Work on the io scheduler, results on the main thread. */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        // For use with compose(): subscribeOn places the upstream subscription, and with it the
        // work, on io, and observeOn hands each item to the main thread.
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Calls back load(tick) once a second on the main thread, count times (ticks 0..count-1),
     * then ok(); stops early when the owner is destroyed.
     */
    public static void setInterval(LifecycleOwner owner, long count, final RxWorkCallBack callBack) {
        // intervalRange(start 0, count values, first after 1 s, then every 1 s); count 3 emits 0,
        // 1 and 2 at 1, 2 and 3 s, then completes.
        Flowable.intervalRange(0, count, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<Long>autoDisposable(
                        AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        callBack.load(tick);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed here; without an onError consumer Rx would pass them to
                    // its global error handler.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        callBack.ok();
                    }
                });
    }

    /**
     * load receives the tick as a Long boxed in Object.
     */
    public interface RxWorkCallBack {
        void load(Object data);

        void ok();
    }
}
