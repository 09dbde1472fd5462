/*
 * Holds an old and a new password as public fields, both set together by the single constructor.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.models;

public class ChangePasswordArgs {
    public String OldPassword;
    public String NewPassword;

    public ChangePasswordArgs(String oldPassword,String newPassword) {
        OldPassword = oldPassword;
        NewPassword = newPassword;
    }
}
