// Stand-in for Anko's listener helpers (org.jetbrains.anko, not served by any registry), under the
// shortened class and method names the callers use.
package org.jetbrains.anko;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class f_2 {

    private f_2() {
    }

    /** Sets the view's click listener to the given function. */
    public static void a(View view, Function1<? super View, Unit> listener) {
        view.setOnClickListener(new ClickListenerWrapper(listener));
    }
}
