/*
 * Pairs an error type string with its translated message. Both fields stay null until set.
 */
package com.dalmenia.betdroid_lib.pos.earlypayout;

public class CashOutResponseError {
    private String translatedErrorMessage;
    private String type;

    public String getTranslatedErrorMessage() {
        return this.translatedErrorMessage;
    }

    public String getType() {
        return this.type;
    }

    public void setTranslatedErrorMessage(String translatedErrorMessage) {
        this.translatedErrorMessage = translatedErrorMessage;
    }

    public void setType(String type) {
        this.type = type;
    }
}
