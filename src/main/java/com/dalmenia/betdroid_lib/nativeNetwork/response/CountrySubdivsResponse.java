/*
 * Wraps a list of subdivision models. With no @SerializedName, Gson matches the JSON key
 * countrySubdivs by the field name itself.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.dalmenia.betdroid_lib.nativeNetwork.model.CountrySubdiv;

import java.util.ArrayList;

public class CountrySubdivsResponse {

	public ArrayList<CountrySubdiv> countrySubdivs;

	public ArrayList<CountrySubdiv> getCountrySubdivs() {
		return countrySubdivs;
	}

	public void setCountrySubdivs(ArrayList<CountrySubdiv> countrySubdivs) {
		this.countrySubdivs = countrySubdivs;
	}
}
