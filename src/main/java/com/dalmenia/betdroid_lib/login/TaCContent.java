/*
 * Immutable holder for four strings shown on one screen: body text, checkbox label, title and
 * accept button label, read directly through public final fields.
 */
package com.dalmenia.betdroid_lib.login;

public class TaCContent {
    public final String TaCText;
    public final String checkBoxText;
    public final String TaCTitle;
    public final String acceptButtonText;

    public TaCContent(String TaCText, String checkBoxText, String TaCTitle, String acceptButtonText) {
        this.TaCText = TaCText;
        this.checkBoxText = checkBoxText;
        this.TaCTitle = TaCTitle;
        this.acceptButtonText = acceptButtonText;
    }
}
