package com.mm.android.phone.push;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import app.keyevent.KeyEventListener;

/**
 * The tabbed screen of push events, which can host a record list page: the page it shows gets each
 * key first, and hands its back press here when it is a child tab.
 */
public class PushEventsTabActivity extends FragmentActivity {
    private KeyEventListener keyEventListener;

    public void setKeyEventListener(KeyEventListener keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    /** A child page's back press: the screen closes. */
    public void handleChildBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener returns false when it has consumed the key.
        if (keyEventListener != null && !keyEventListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
