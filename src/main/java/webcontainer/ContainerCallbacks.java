package webcontainer;

import org.json.JSONObject;

/**
 * A handler registered with the web container: it gets every message the page posts, in the form
 * {"eventName": ..., "parameters": {...}}, and picks out the events it handles.
 */
public interface ContainerCallbacks {

    void messageFromWeb(JSONObject message);

    /**
     * Called by WebContainer.addHandler when the handler is added with its callback.
     */
    void setWebContainerCallback(WebContainerCallback callback);

    /**
     * Takes a message in the page's format and hands it to the registered handlers, as if the page
     * had posted it.
     */
    interface EventCallback {
        void onWebEvent(String message);
    }

    /**
     * The container as a handler sees it.
     */
    interface WebContainerCallback extends EventCallback {

        /**
         * Sends a message into the page; an empty message is not sent.
         */
        void sendToWeb(String message);

        void loadUrl(String url);

        String getURL();
    }
}
