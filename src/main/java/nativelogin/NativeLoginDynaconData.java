package nativelogin;

import com.google.gson.annotations.SerializedName;

/**
 * The native login's settings: the POS API address and access id and the web pages the login
 * flow opens.
 */
public class NativeLoginDynaconData {

    @SerializedName("pos_api_url")
    public String posApiUrl;

    @SerializedName("pos_api_accessid")
    public String posApiAccessId;

    @SerializedName("registration_url")
    public String registrationUrl;

    @SerializedName("forgot_password_url")
    public String forgotPasswordUrl;

    @SerializedName("post_login_url")
    public String postLoginUrl;

    @SerializedName("work_flow_url")
    public String workFlowUrl;
}
