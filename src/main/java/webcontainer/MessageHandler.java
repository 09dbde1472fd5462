package webcontainer;

import org.json.JSONObject;

/**
 * Base of the native handlers of page messages. The callback stays null unless the handler was
 * added to the container with its callback.
 */
public abstract class MessageHandler implements ContainerCallbacks {

    private ContainerCallbacks.WebContainerCallback webContainerCallback;

    @Override
    public abstract void messageFromWeb(JSONObject message);

    @Override
    public void setWebContainerCallback(ContainerCallbacks.WebContainerCallback callback) {
        webContainerCallback = callback;
    }

    public ContainerCallbacks.WebContainerCallback getWebContainerCallback() {
        return webContainerCallback;
    }
}
