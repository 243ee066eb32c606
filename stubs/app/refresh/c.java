// Stand-in for SmartRefreshLayout's OnRefreshListener under the shortened names some callers use
// (app.refresh.c with j5; SmartRefreshLayout 1.x, not served by any registry). SmartRefreshLayout.J
// takes it like LoadMoreCallback.
package app.refresh;

import androidx.annotation.NonNull;

import j8.i_2;

public interface c {

    /** The layout was pulled from the top: reload. */
    void j5(@NonNull i_2 refreshLayout);
}
