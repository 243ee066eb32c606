// Stand-in for Anko's view padding helpers (org.jetbrains.anko, not served by any registry), under
// the shortened class and method names the callers use.
package org.jetbrains.anko;

import android.view.View;

public final class c {

    private c() {
    }

    /** Sets the left and right padding, keeping top and bottom. */
    public static void a(View view, int padding) {
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    /** Sets the top and bottom padding, keeping left and right. */
    public static void b(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
    }
}
