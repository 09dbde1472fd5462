/*
 * Holds the result of a login call: the session, SSO and user tokens, the user's identity, any
 * pending workflow, an error object and extra user data. Every reference field starts as an empty
 * string or a new object, so getters return non-null values unless a setter is passed null.
 * hasError is derived from the error object and isPendingWorkflow from the workflow type.
 */
package com.dalmenia.betdroid_lib.login;

import com.dalmenia.betdroid_lib.pos.ClaimValues;
import com.dalmenia.betdroid_lib.pos.PostLoginValues;
import com.dalmenia.betdroid_lib.pos.ResponseError;
import com.dalmenia.betdroid_lib.pos.Userdata;

public class LoginResponse {

    private String sessionToken = "";
    private String ssoToken = "";
    private String userToken = "";
    private String language = "";
    private String screenName = "";
    private String userName = "";
    /**
     * Starts at 0, meaning no workflow is pending. isPendingWorkflow turns true once a setter
     * stores any other value.
     */
    private int workflowType = LoginConstants.WorkflowType.NO_WORKFLOW_PENDING;
    private Userdata userData = new Userdata();
    private ResponseError responseError = new ResponseError();
    /**
     * Has no initializer, so it reads 0 until setAccountId is called.
     */
    private int accountId;
    /**
     * claimValues and postLoginValues have no setters in this class, so within this class they
     * only ever hold the instances created here at declaration.
     */
    private ClaimValues claimValues = new ClaimValues();
    private PostLoginValues postLoginValues = new PostLoginValues();

    public int getAccountId() {
        return accountId;
    }

    public ClaimValues getClaimValues() {
        return claimValues;
    }

    public String getLanguage() {
        return language;
    }

	public PostLoginValues getPostLoginValues() {
		return postLoginValues;
	}

	public ResponseError getResponseError() {
        return responseError;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public Userdata getUserData() {
        return userData;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getWorkflowType() {
        return workflowType;
    }

    /**
     * Negates ResponseError.isOK. If setResponseError was passed null, this throws a
     * NullPointerException.
     */
    public boolean hasError() {
        return !responseError.isOK();
    }

    public boolean isPendingWorkflow() {
        return workflowType != LoginConstants.WorkflowType.NO_WORKFLOW_PENDING;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public void setUserData(Userdata userData) {
        this.userData = userData;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setWorkflowType(int workflowType) {
        this.workflowType = workflowType;
    }

    /**
     * Returns Object's default class-name-and-hash string, so no token or field values appear in
     * it.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
