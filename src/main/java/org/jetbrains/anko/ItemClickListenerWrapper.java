package org.jetbrains.anko;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function4;

/**
 * Adapts a Function4 to AdapterView.OnItemClickListener. All four callback arguments are
 * forwarded in the same order.
 */
final class ItemClickListenerWrapper implements AdapterView.OnItemClickListener {
    private final Function4 function;

    ItemClickListenerWrapper(Function4 function) {
        this.function = function;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.function.invoke(parent, view, position, id);
    }
}
