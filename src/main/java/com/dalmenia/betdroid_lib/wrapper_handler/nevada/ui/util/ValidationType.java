/*
 * Lists input rules shown to the user. Each holds a visibility flag, a font icon string and a
 * regex taken from Validation, along with length bounds and user name and email fields. All fields
 * can be changed through setters. The constants are singletons, so any change lasts for the whole
 * process and is seen by every part of the code that uses that rule.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.util;

public enum ValidationType {
    EMail(true,"", Validation.EmailAddressValidationPattern),
    NumberRule(true,"\ue0f0",Validation.NumericRegex),
    AlphabetRule(true,"\ue0f0",Validation.AlphabetsRegex),
    /**
     * Both parts are zero-width lookaheads. Under a whole-string match this combined expression
     * accepts no input; it needs find() or a trailing consuming part, as Validation's own checks
     * add.
     */
    UpperLowerRule(true,"\ue0f0",Validation.UppercaseRegex+Validation.LowercaseRegex),
    MinMaxlengthRule(true,"\ue0f0",Validation.MinMaxlengthRule),
    SplCharacterRule(true,"\ue0f0",Validation.SpecialCharactersRegex),
    EmailNameRule(true,"\ue0f0",Validation.EmailNameRule);
    /**
     * Public as well as having a setter, so it can be changed directly on the shared constant.
     */
    public boolean visible;
    private String userName;
    private String useremail;
    /**
     * Integer.MAX_VALUE and Integer.MIN_VALUE mean no length bound until setMaxLength or
     * setMinLength is called.
     */
    private int maxLength=Integer.MAX_VALUE;
    private int minLength=Integer.MIN_VALUE;
    private String regularExpression;
    private String fontIcon;
    ValidationType(boolean visible, String fontIcon, String regularExpression)
    {
        this.visible=visible;
        this.fontIcon=fontIcon;
        this.regularExpression=regularExpression;
    }

    public String getFontIcon() {
        return fontIcon;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public String getRegularExpression() {
        return regularExpression;
    }

    public String getUserName() {
        return userName;
    }

    public String getUseremail() {
        return useremail;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFontIcon(String fontIcon) {
        this.fontIcon = fontIcon;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUseremail(String useremail) {
        this.useremail = useremail;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
