// Stands in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class generated for a layout, holding its views; getRoot is the layout's outermost view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
