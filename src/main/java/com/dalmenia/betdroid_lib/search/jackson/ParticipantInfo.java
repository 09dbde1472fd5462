/*
 * Holds a participant's full and short name plus shirt and shorts colours as packed Android color
 * ints, with plain getters and setters.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import android.graphics.Color;

import com.dalmenia.betdroid_lib.util.StringHelper;

public class ParticipantInfo {
	
	/**
	 * Two-entry colour pairs built with Color.rgb, each with white as its second entry.
	 */
	public static final int[] DEFAULT_COLORS = {Color.rgb(0x7a, 0x7a, 0x7a), Color.WHITE};
	public static final int[] TENNIS_COLORS = {Color.rgb(0xeb, 0xa3, 0x13), Color.WHITE};

	private String name;
	private String shortName;
	/**
	 * Both colours stay 0 until set, which as a packed ARGB int is fully transparent black.
	 */
	private int shortsColor = 0;
	private int shirtColor = 0;
	
	public String getName() {
		return name;
	}
	
	public int getShirtColor() {
		return shirtColor;
	}
	
	public String getShortName() {
		return shortName;
	}
	
	public int getShortsColor() {
		return shortsColor;
	}
	
	/**
	 * Returns the negation of StringHelper's emptiness check on the name.
	 */
	public boolean hasName(){
		return !StringHelper.isEmptyString(name);
	}
	
	public void setName(String name) {
		this.name = name;
	}	
	
	public void setShirtColor(int shirtColor) {
		this.shirtColor = shirtColor;
	}
	
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	public void setShortsColor(int shortsColor) {
		this.shortsColor = shortsColor;
	}
}
