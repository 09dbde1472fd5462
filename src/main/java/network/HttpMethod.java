package network;

/**
 * The HTTP methods the app's requests use.
 */
public enum HttpMethod {
    GET,
    POST
}
