package queue;

/**
 * A queue that values are offered to.
 */
public interface ValueQueue {

    /**
     * Offers a value; returns whether it was taken.
     */
    boolean offer(Object value);
}
