/*
 * Holds the reply given before Sightline enrollment funding: a funding status text, a FormFields
 * object and a numeric TptcId. Gson fills each from the matching JSON key, and the accessors do no
 * checks.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SightlinePreEnrollmentFundingRes {

    @SerializedName("EnrollFundStatus")
    @Expose
    private String enrollFundStatus;
    /**
     * Nested object; it stays null when the reply has no FormFields key.
     */
    @SerializedName("FormFields")
    @Expose
    private FormFields formFields;
    /**
     * Primitive long, so a missing TptcId reads as 0 rather than null.
     */
    @SerializedName("TptcId")
    @Expose
    private long tptcId;

    /**
     * 
     * @return
     *     The enrollFundStatus
     */
    public String getEnrollFundStatus() {
        return enrollFundStatus;
    }

    /**
     * 
     * @return
     *     The formFields
     */
    public FormFields getFormFields() {
        return formFields;
    }

    /**
     * 
     * @return
     *     The tptcId
     */
    public long getTptcId() {
        return tptcId;
    }

    /**
     * 
     * @param enrollFundStatus
     *     The EnrollFundStatus
     */
    public void setEnrollFundStatus(String enrollFundStatus) {
        this.enrollFundStatus = enrollFundStatus;
    }

    /**
     * 
     * @param formFields
     *     The FormFields
     */
    public void setFormFields(FormFields formFields) {
        this.formFields = formFields;
    }

    /**
     * 
     * @param tptcId
     *     The TptcId
     */
    public void setTptcId(long tptcId) {
        this.tptcId = tptcId;
    }

}
