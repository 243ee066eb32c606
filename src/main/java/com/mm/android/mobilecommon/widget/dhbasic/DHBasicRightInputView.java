/*
 * Builds a horizontal settings row in code, in a fixed order: first a title filled from the
 * layout's android:text, then a single-line EditText that takes the remaining width, with its text
 * at the end. Callers reach the field only through getRightEtText and setRightEtText.
 */
package com.mm.android.mobilecommon.widget.dhbasic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a title (the layout's android:text) on the left and a text field on the right
 * whose text is {@link #getRightEtText()}.
 */
public class DHBasicRightInputView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final EditText rightEt;

    public DHBasicRightInputView(Context context) {
        this(context, null);
    }

    public DHBasicRightInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(context);
        if (attrs != null) {
            // A resource reference such as @string/x gives a non-zero id. A literal value gives 0
            // and is read as raw text instead, which is null when the attribute is absent.
            int textId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textId != 0) {
                titleView.setText(textId);
            } else {
                titleView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
        }
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightEt = new EditText(context);
        rightEt.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightEt.setSingleLine(true);
        // Width 0 with weight 1 makes the field fill whatever space the wrap-content title leaves.
        addView(rightEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public String getRightEtText() {
        return rightEt.getText().toString();
    }

    public void setRightEtText(String text) {
        rightEt.setText(text);
    }
}
