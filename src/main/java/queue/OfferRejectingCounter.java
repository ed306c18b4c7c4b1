/*
 * An AtomicInteger that also implements OfferableQueue, where every offer call throws
 * UnsupportedOperationException.
 */
package queue;

import java.util.concurrent.atomic.AtomicInteger;

import queueing.OfferableQueue;

public abstract class OfferRejectingCounter extends AtomicInteger implements OfferableQueue {

    @Override
    public final boolean offer(Object item) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
