/*
 * Groups the inputs for a forced email update: whether the email is new, the address, a new
 * password and an account number, all set together by the constructor.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.models;

public class ForceEmailUpdateArgs {
    public boolean IsNewEmail;
    public String EmailAddress;
    public String NewPassword;
    public String AcctNum;

    public ForceEmailUpdateArgs(boolean isNewEmail,String emailAddress,
                                String newPassword,String acctNum) {
        IsNewEmail = isNewEmail;
        EmailAddress = emailAddress;
        NewPassword = newPassword;
        AcctNum = acctNum;
    }
}
