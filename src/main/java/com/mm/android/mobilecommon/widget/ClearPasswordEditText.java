/*
 * An EditText whose right compound drawable is either a clear button or a password eye, chosen in
 * updateRightDrawable from needEye, clearIconEnabled, focus and text length. Focus changes and
 * every text change rerun that choice. onTouchEvent finds taps near the right edge and either
 * clears the text or flips the password mask. Copy, cut and paste are blocked in three places, all
 * following copyAble: the long click, the selection action mode and the context menu ids.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Input field with a clear button at its right end, shown while it has focus and text. With
 * setNeedEye(true) the button is an eye instead that shows or hides a password. Copy and paste
 * are off unless setCopyAble(true).
 */
public class ClearPasswordEditText extends EditText implements View.OnFocusChangeListener {

    /**
     * Focus changes of the field.
     */
    public interface IFocusChangeListener {
        void onClearPasswordEditTextFocusChange(View view, boolean hasFocus);
    }

    /**
     * Text changes of the field, with the field itself.
     */
    public interface ITextChangeListener {
        void beforeChanged(EditText editText, CharSequence text, int start, int count, int after);

        void onTextChanged(EditText editText, CharSequence text, int start, int before, int count);

        void afterChanged(EditText editText, Editable editable);
    }

    private final Drawable clearDrawable;

    private final Drawable eyeDrawable;

    private boolean needEye;

    private boolean clearIconEnabled = true;

    private boolean passwordShown;

    private boolean copyAble;

    private IFocusChangeListener focusChangeListener;

    private ITextChangeListener textChangeListener;

    private TextWatcher textWatcher;

    public ClearPasswordEditText(Context context) {
        this(context, null);
    }

    public ClearPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bounds are set here because setCompoundDrawables draws a drawable within its own bounds,
        // and onTouchEvent measures the tap area from that width. A system drawable that comes
        // back null stays null, and then no button shows.
        clearDrawable = bounded(context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
        eyeDrawable = bounded(context.getDrawable(android.R.drawable.ic_menu_view));
        // The field listens to its own focus, so a listener set from outside with
        // setOnFocusChangeListener would replace it; setOnFocusChangeEXListener is the way to hear
        // focus changes.
        setOnFocusChangeListener(this);
        addTextChangedListener(new ListenerRelay());
        // Until setCopyAble(true), the selection menu cannot open and long clicks are off.
        setCustomSelectionActionModeCallback(new NoCopyCallback());
        setLongClickable(false);
        updateRightDrawable();
    }

    private Drawable bounded(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * true turns the right button into the show/hide-password eye.
     */
    public void setNeedEye(boolean needEye) {
        this.needEye = needEye;
        updateRightDrawable();
    }

    /**
     * false keeps the clear button away (a screen that shows its own clear icon).
     */
    public void setEnableClearIcon(boolean enabled) {
        clearIconEnabled = enabled;
        updateRightDrawable();
    }

    /**
     * true hides the password (the eye is shut), false shows it.
     */
    public void setPassWordShut(boolean shut) {
        // passwordShown is the flag onTouchEvent flips, so it must match the transformation set
        // next.
        passwordShown = !shut;
        setTransformationMethod(shut ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        // Keeps the cursor at the end of the text after the mask changes.
        setSelection(length());
    }

    /**
     * Shuts the eye: the password is hidden again.
     */
    public void setRightDrawableShut() {
        setPassWordShut(true);
    }

    public void setCopyAble(boolean copyAble) {
        this.copyAble = copyAble;
        // Long click opens text selection, so it follows copyAble together with the checks in
        // NoCopyCallback and onTextContextMenuItem.
        setLongClickable(copyAble);
    }

    public void setOnFocusChangeEXListener(IFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public void setTextChangeListener(ITextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * Adds a plain TextWatcher, replacing the one added here before; null only removes it.
     */
    public void setTextWathcher(TextWatcher watcher) {
        // Only the watcher added through this method is removed; ListenerRelay and any watchers
        // added directly stay attached.
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (watcher != null) {
            addTextChangedListener(watcher);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateRightDrawable();
        if (focusChangeListener != null) {
            focusChangeListener.onClearPasswordEditTextFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The hit area is the right drawable's width inside the right padding: with width 600,
        // padding 20 and a 48 px drawable, an up event at x above 532 counts. Only ACTION_UP is
        // checked, so a down event there still goes to the normal handling.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()) {
            if (needEye) {
                // Passing the current state flips it: when shown (true) the eye shuts, when hidden
                // (false) it opens.
                setPassWordShut(passwordShown);
            } else {
                // Clearing the text triggers ListenerRelay, which hides the button again because
                // the length is now 0.
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false skips the command, so clipboard actions stay blocked even when they
        // reach the field without the selection menu.
        if (!copyAble && (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.paste)) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

    private void updateRightDrawable() {
        Drawable right = null;
        if (needEye) {
            right = eyeDrawable;
        } else if (clearIconEnabled && hasFocus() && length() > 0) {
            right = clearDrawable;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables set elsewhere are kept; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    /**
     * Passes text changes on to the ITextChangeListener and keeps the clear button in step.
     */
    private class ListenerRelay implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (textChangeListener != null) {
                textChangeListener.beforeChanged(ClearPasswordEditText.this, s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs before the outside listener, so the button already matches the new length by
            // the time that listener is told.
            updateRightDrawable();
            if (textChangeListener != null) {
                textChangeListener.onTextChanged(ClearPasswordEditText.this, s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (textChangeListener != null) {
                textChangeListener.afterChanged(ClearPasswordEditText.this, s);
            }
        }
    }

    /**
     * Keeps the copy/paste menu closed unless copying is allowed.
     */
    private class NoCopyCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false here stops the action mode from starting at all.
            return copyAble;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return copyAble;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
