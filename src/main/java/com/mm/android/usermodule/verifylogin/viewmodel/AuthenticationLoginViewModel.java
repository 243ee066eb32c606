/*
 * Holds an unobserved, never-read LiveData field and defines no other behaviour.
 */
package com.mm.android.usermodule.verifylogin.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AuthenticationLoginViewModel extends ViewModel {


    private final MutableLiveData<Object> dataLiveData = new MutableLiveData<>();
}
