/*
 * Holds one LiveData string, set to fixed text when the model is created, which a view observes
 * through getText.
 */
package com.xs.jiamengwang.ui.fragment.brand;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BrandViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public BrandViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
