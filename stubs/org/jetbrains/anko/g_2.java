// Stand-in for Anko's view property setters (org.jetbrains.anko, not served by any registry), under
// the shortened class and method names the callers use.
package org.jetbrains.anko;

import android.widget.ImageView;
import android.widget.TextView;

public final class g_2 {

    private g_2() {
    }

    /** Sets the image from a drawable resource. */
    public static void a(ImageView view, int resource) {
        view.setImageResource(resource);
    }

    /** Sets the text from a string resource. */
    public static void d(TextView view, int resource) {
        view.setText(resource);
    }
}
