package org.jetbrains.anko;

import android.view.View;

import functions.LayoutInflaterFunction;

/**
 * Adapts a LayoutInflaterFunction to View.OnClickListener. The clicked view is passed straight
 * through.
 */
final class ClickListenerWrapper implements View.OnClickListener {
    private final LayoutInflaterFunction function;

    ClickListenerWrapper(LayoutInflaterFunction function) {
        this.function = function;
    }

    @Override
    public final void onClick(View it) {
        this.function.invoke(it);
    }
}
