/*
 * Stand-in for LeanCloud's com.avos.avoscloud.SaveCallback (the LeanCloud Android SDK is not served
 * by any registry): told on the main thread how AVObject.saveInBackground ended.
 */
package com.avos.avoscloud;

public abstract class SaveCallback {
    /**
     * @param e null when the record was saved, otherwise why it was not
     */
    public abstract void done(AVException e);
}
