package app.popup;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The app's popup windows: a popup showing the given content view at the given size.
 */
public class BasePopup extends PopupWindow {

    public BasePopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
