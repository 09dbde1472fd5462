package drain;

import java.util.concurrent.atomic.AtomicInteger;

import queue.ValueQueue;
import reactivestreams.Subscription;

/**
 * Base class for a {@code ValueQueue} that is also a {@link Subscription};
 * values cannot be offered to it.
 */
public abstract class AbstractDrainQueue extends AtomicInteger
        implements ValueQueue, Subscription {

    /**
     * Always throws, so any caller that offers a value to a drain queue fails at once with an
     * unchecked exception.
     */
    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
