/*
 * Reports the password flow's outcome: success without data, or an error message.
 */
package com.pos.gvc.gvclibrary;

public interface IPosCallBack {
    void successCallBack();

    void failure(String error);

}
