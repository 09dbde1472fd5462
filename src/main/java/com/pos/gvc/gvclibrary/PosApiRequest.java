/*
 * Base for a request run by PosApiClient: subclasses set method, body and header params, build the
 * path after the base URL, and handle the result.
 */
package com.pos.gvc.gvclibrary;

import java.util.Map;

public abstract class PosApiRequest {
    public String body;
    public String method;
    public Map params;

    public abstract String buildUrl();

    public abstract void onSuccess(String jsonData);

    public abstract void onFailure(int httpStatusCode, String responseNotOk);

    public String toString() {
        return super.toString() + "  URL = " + buildUrl() + "JsonBody = " + body;
    }
}
