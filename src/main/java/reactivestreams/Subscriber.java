/*
 * Receives a subscription, then values, then an error or completion.
 */
package reactivestreams;

public interface Subscriber<T> {

    public void onSubscribe(Subscription s);
    public void onNext(T t);
    public void onError(Throwable t);
    public void onComplete();
}
