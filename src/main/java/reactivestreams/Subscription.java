/*
 * Lets a subscriber ask for n more values or cancel.
 */
package reactivestreams;

public interface Subscription {

    void request(long n);
    void cancel();
}
