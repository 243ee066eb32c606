package widget;

import android.widget.PopupWindow;

/**
 * The popup the solar statistics screen drops from its date selector: a plain PopupWindow of the
 * given size.
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(int width, int height) {
        super(width, height);
    }
}
