/*
 * Holds one text value in a MutableLiveData, seeds it with a fixed string on construction and
 * exposes it only as read-only LiveData.
 */
package com.xs.jiamengwang.ui.fragment.me;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MeViewModel extends ViewModel  {

    private MutableLiveData<String> mText;

    public MeViewModel() {
        mText = new MutableLiveData<>();
        // setValue must run on the main thread, so this ViewModel has to be created there.
        mText.setValue("This is notifications fragment");
    }

    /**
    * 提供给外界观察者调用
    * */
    public LiveData<String> getText() {
        return mText;
    }
}
