package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Password field with the show/hide eye at its right end; focus changes also reach an
 * OnFocusChangeEXListener.
 */
public class PasswordEditTextEasy4Ip extends ClearPasswordEditText {

    /**
     * Focus changes of the field.
     */
    public interface OnFocusChangeEXListener {
        void onFocusChangeEX(View v, boolean hasFocus);
    }

    private OnFocusChangeEXListener focusListener;

    public PasswordEditTextEasy4Ip(Context context) {
        this(context, null);
    }

    public PasswordEditTextEasy4Ip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNeedEye(true);
        setPassWordShut(true);
    }

    public void setOnFocusChangeEXListener(OnFocusChangeEXListener listener) {
        this.focusListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (focusListener != null) {
            focusListener.onFocusChangeEX(v, hasFocus);
        }
    }
}
