/*
 * Counts down on an RxJava interval and passes each remaining tick, then the end, to a TimerCall
 * on the main thread; start builds the subscription and stop disposes it.
 */
package com.ixnotix.smartweather.widget;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Countdown: every period seconds onTick gets the ticks left (count, count-1 ... 1) on the main
 * thread, then onFinish.
 */
public class RxTimer {
    private final long period;
    private final long count;
    private final TimerCall call;
    private Disposable disposable;

    public RxTimer(long period, long count, TimerCall call) {
        this.period = period;
        this.count = count;
        this.call = call;
    }

    public void start() {
        // Ends a running countdown first, so a repeated start restarts it rather than running two
        // at once.
        stop();
        // With count 3, the emitted 0, 1, 2 become 3, 2, 1; errors are only printed.
        disposable = Observable.interval(period, period, TimeUnit.SECONDS)
                .take(count)
                .map(i -> count - i)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call::onTick, Throwable::printStackTrace, call::onFinish);
    }

    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface TimerCall {
        void onTick(long time);

        void onFinish();
    }
}
