/*
 * Maps each stage of drawing, confirming and checking a gesture to its prompt string resource,
 * using marker objects as keys in a lazily built map, alongside three private LiveData fields.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.R

/**
 * @Description: 手势验证页ViewModel
 */
class GestureVerifyViewModel : ViewModel() {

    companion object

    // 手势状态与提示文案的对应关系
    private val gestureStateMap by lazy {
        // DrawGesture and GestureDrawRetry share one prompt; a state missing here has no prompt.
        mapOf(
            DrawGesture to R.string.Me_Draw_Gesture,
            FirstSettingFinished to R.string.Me_Gesture_FirstSettingFinsh,
            GestureDrawRetry to R.string.Me_Draw_Gesture,
            DrawConfirm to R.string.Me_Gesture_DrawConfirm,
            ConfirmGesture to R.string.Me_Gesture_Confirm,
            NotMatchDrawAgain to R.string.Me_Gesture_NotMatchDrawAgain,
            DrawStart to R.string.Me_Gesture_Draw,
            PasswordCheckError to R.string.pattern_check_pswd_err
        )
    }

    private val stateLiveData = MutableLiveData<Int>()
    private val resultLiveData = MutableLiveData<Pair<String, Boolean>>()
    private val messageLiveData = MutableLiveData<Any>()

    /**
     * Stateless singletons serve as map keys and compare by identity.
     */
    object DrawGesture
    object DrawStart
    object NotMatchDrawAgain
    object ConfirmGesture
    object DrawConfirm

    object FirstSettingFinished
    object GestureDrawRetry
    object PasswordCheckError


}
