// Stand-in for Anko's view padding helpers (org.jetbrains.anko, anko-commons' CustomViewProperties.kt,
// not served by any registry).
package org.jetbrains.anko

import android.view.View

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

/** Sets the left and right padding, keeping top and bottom. */
var View.horizontalPadding: Int
    get() = noGetter()
    set(v) = setPadding(v, paddingTop, v, paddingBottom)

/** Sets the top and bottom padding, keeping left and right. */
var View.verticalPadding: Int
    get() = noGetter()
    set(v) = setPadding(paddingLeft, v, paddingRight, v)
