package com.dalmenia.betdroid_lib.nativeNetwork.request;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Position;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of a position validation, sent under the JSON key "Position".
 */
public class ValidPositionReq
{

	@Expose
	@SerializedName("Position")
	private Position position;

	public void setPosition(Position position)
	{
		this.position = position;
	}

}
