package posapi;

/**
 * Receives the events of the GVC platform.
 */
public interface PosEventListener {
}
