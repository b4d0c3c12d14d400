/*
 * Stand-in for LeanCloud's com.avos.avoscloud.AVException (the LeanCloud Android SDK is not served
 * by any registry): the error handed to SaveCallback.done when a save fails.
 */
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(String message, Throwable cause) {
        super(message, cause);
    }
}
