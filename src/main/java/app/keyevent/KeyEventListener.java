package app.keyevent;

import android.view.KeyEvent;

/**
 * A page (fragment) that handles the keys of the screen it is shown on, such as back. The screen
 * hands each key to the page first.
 */
public interface KeyEventListener {

    /**
     * Returns false when the page has consumed the key, true when the screen should handle it
     * (the main screen's contract; see CCTVMainActivity.onKeyDown).
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
