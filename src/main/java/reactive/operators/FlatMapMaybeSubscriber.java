/*
 * Maps each upstream item to a source, subscribes an inner consumer to it, and emits values polled
 * from a shared buffer to the downstream subscriber in a serialized drain loop. The instance's own
 * AtomicInteger value counts pending drain requests, so one thread at a time runs drainLoop.
 * active counts the upstream plus each mapped source, requested holds downstream demand, current
 * lazily holds the buffer, and errors collects failures. Completion and errors reach the
 * downstream only from drainLoop.
 */
package reactive.operators;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapMaybeSubscriber extends AtomicInteger implements i8.f_2, n9.b_2 {
    public n9.b_2 upstream;
    public volatile boolean cancelled;
    public final i8.f_2 downstream;
    public final m8.c_2 mapper;
    public final boolean delayErrors;
    public final int prefetch;
    public final AtomicLong requested;
    public final k8.a_2 queue;
    public final A8.c_2 errors;
    public final AtomicInteger active;
    public final AtomicReference current;

    public FlatMapMaybeSubscriber(int prefetch, i8.f_2 downstream, m8.c_2 mapper, boolean delayErrors) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.prefetch = prefetch;
        requested = new AtomicLong();
        queue = new k8.a_2(0);
        errors = new A8.c_2();
        // Starts at 1 for the upstream. c adds one per mapped source, and each a() or onError call
        // on this subscriber removes one. Example: two mapped items raise it to 3, three such
        // calls bring it to 0, and drainLoop reads 0 as no active source.
        active = new AtomicInteger(1);
        current = new AtomicReference<>();
    }

    @Override
    public final void a() {
        active.decrementAndGet();
        drain();
    }

    public final void clearQueue() {
        w8.b_2 simpleQueue = (w8.b_2) current.get();
        if (simpleQueue != null) {
            simpleQueue.clear();
        }
    }

    @Override
    public final void c(Object o) {
        i8.g_2 source;
        try {
            // A mapper exception or a null result cancels upstream and routes the throwable
            // through onError. That records it in errors and also decrements active.
            Object value = mapper.apply(o);
            o8.a_2.a(value, "The mapper returned a null MaybeSource");
            source = (i8.g_2) value;
        } catch (Throwable e) {
            S4.b_2.r(e);
            upstream.cancel();
            onError(e);
            return;
        }
        // If cancelled is set or queue.a returns false, the inner consumer is created and counted
        // but the source is never subscribed.
        active.getAndIncrement();
        t8.c_2 inner = new t8.c_2(this, 1);
        if (!cancelled && this.queue.a(inner)) {
            source.b(inner);
        }
    }

    @Override
    public final void cancel() {
        cancelled = true;
        upstream.cancel();
        queue.d();
    }

    public final void drain() {
        // Only the caller that moves the counter from 0 enters drainLoop. Other callers just raise
        // the count, which drainLoop consumes as missed work.
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    @Override
    public final void e(long n) {
        if (z8.f_2.c(n)) {
            Y0.t_2.a(requested, n);
            drain();
        }
    }

    @Override
    public final void f(n9.b_2 subscription) {
        if (z8.f_2.d(this.upstream, subscription)) {
            this.upstream = subscription;
            downstream.f(this);
            int requestedPrefetch = prefetch;
            // A prefetch of Integer.MAX_VALUE means unbounded: Long.MAX_VALUE is requested once
            // and drainLoop never requests more. Any other prefetch is requested up front and then
            // replenished by the emitted count.
            if (requestedPrefetch == Integer.MAX_VALUE) {
                subscription.e(Long.MAX_VALUE);
            } else {
                subscription.e(requestedPrefetch);
            }
        }
    }

    public final void drainLoop() {
        i8.f_2 actual = downstream;
        AtomicInteger activeCount = active;
        AtomicReference currentQueue = this.current;
        int missed = 1;
        do {
            // Demand is read once per pass and emitted counts against it. For example, requested 3
            // with 5 buffered values emits 3 and leaves 2 for the next request.
            long requestedCount = requested.get();
            long emitted = 0L;
            int empty;
            while (true) {
                empty = 0;
                if (emitted == requestedCount) {
                    break;
                }
                if (cancelled) {
                    clearQueue();
                    return;
                }
                // Without delayErrors, the first error ends the stream at once and discards
                // buffered values.
                if (!delayErrors && (Throwable) this.errors.get() != null) {
                    A8.c_2 errorsRef = this.errors;
                    errorsRef.getClass();
                    Throwable error = A8.e_2.b(errorsRef);
                    clearQueue();
                    actual.onError(error);
                    return;
                }
                int noActive = activeCount.get() == 0 ? 1 : 0;
                w8.b_2 simpleQueue = (w8.b_2) currentQueue.get();
                Object item;
                if (simpleQueue != null) {
                    item = simpleQueue.poll();
                } else {
                    item = null;
                }
                int queueEmpty;
                if (item == null) {
                    queueEmpty = 1;
                } else {
                    queueEmpty = 0;
                }
                // Finishing needs both no active source and an empty buffer. An error collected
                // with delayErrors true is delivered here instead of completion.
                if (noActive != 0 && queueEmpty != 0) {
                    A8.c_2 errorsRef = this.errors;
                    errorsRef.getClass();
                    Throwable error = A8.e_2.b(errorsRef);
                    if (error != null) {
                        actual.onError(error);
                    } else {
                        actual.a();
                    }
                    return;
                }
                if (queueEmpty != 0) {
                    break;
                }
                actual.c(item);
                emitted += 1L;
            }
            // When demand is used up, the terminal checks run again without polling, so completion
            // or an error can still be signalled with zero demand.
            if (emitted == requestedCount) {
                if (cancelled) {
                    clearQueue();
                    return;
                }
                if (!delayErrors && (Throwable) this.errors.get() != null) {
                    A8.c_2 errorsRef = this.errors;
                    errorsRef.getClass();
                    Throwable error = A8.e_2.b(errorsRef);
                    clearQueue();
                    actual.onError(error);
                    return;
                }
                int noActive = activeCount.get() == 0 ? 1 : 0;
                w8.b_2 simpleQueue = (w8.b_2) currentQueue.get();
                if (simpleQueue == null || simpleQueue.isEmpty()) {
                    empty = 1;
                }
                if (noActive != 0 && empty != 0) {
                    A8.c_2 errorsRef = this.errors;
                    errorsRef.getClass();
                    Throwable error = A8.e_2.b(errorsRef);
                    if (error != null) {
                        actual.onError(error);
                    } else {
                        actual.a();
                    }
                    return;
                }
            }
            // After each pass, the emitted count goes to Y0.t_2.r together with requested. With a
            // bounded prefetch, the same count is also requested again from upstream, one for one.
            if (emitted != 0L) {
                Y0.t_2.r(requested, emitted);
                if (prefetch != Integer.MAX_VALUE) {
                    upstream.e(emitted);
                }
            }
            // Subtracting the handled count and looping while the result is non-zero picks up
            // drain calls that arrived during this pass.
            missed = addAndGet(-missed);
        } while (missed != 0);
    }

    /**
     * Creates the buffer at most once. If another thread's compareAndSet wins, the inner loop sees
     * a non-null value and the outer loop returns the winner's buffer.
     */
    public final w8.b_2 getOrCreateQueue() {
        while (true) {
            AtomicReference ref = this.current;
            w8.b_2 simpleQueue = (w8.b_2) ref.get();
            if (simpleQueue != null) {
                return simpleQueue;
            }
            w8.b_2 fresh = new w8.b_2(i8.c_2.a_3);
            do {
                if (ref.compareAndSet(null, fresh)) {
                    return fresh;
                }
            } while (ref.get() == null);
        }
    }

    @Override
    public final void onError(Throwable e) {
        active.decrementAndGet();
        A8.c_2 errorsRef = this.errors;
        errorsRef.getClass();
        // When A8.e_2.a returns true, queue.d is called (unless delayErrors is set) and drain
        // delivers the error. Otherwise the throwable goes to e2.i.k.
        if (A8.e_2.a(errorsRef, e)) {
            if (!delayErrors) {
                this.queue.d();
            }
            drain();
        } else {
            e2.i.k(e);
        }
    }
}
