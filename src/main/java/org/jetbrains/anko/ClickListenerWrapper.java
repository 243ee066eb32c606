package org.jetbrains.anko;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to View.OnClickListener. The clicked view is passed straight
 * through.
 */
final class ClickListenerWrapper implements View.OnClickListener {
    private final Function1 function;

    ClickListenerWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onClick(View it) {
        this.function.invoke(it);
    }
}
