/*
 * Request body holding one challenge response string, which Gson writes under the key
 * ChallengeResp.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppAuthReq
{

	@Expose
	@SerializedName("ChallengeResp")
	private String challengeResp;

	public String getChallengeResp()
	{
		return challengeResp;
	}

	public void setChallengeResp(String challengeResp)
	{
		this.challengeResp = challengeResp;
	}

}
