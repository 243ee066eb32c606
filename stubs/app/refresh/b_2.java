// Stand-in for SmartRefreshLayout's OnLoadMoreListener under the shortened names some callers use
// (app.refresh.b_2 with q6; SmartRefreshLayout 1.x, not served by any registry).
// SmartRefreshLayout.I takes it like RefreshCallback.
package app.refresh;

import androidx.annotation.NonNull;

import j8.i_2;

public interface b_2 {

    /** The layout was pulled up at the end: load the next page. */
    void q6(@NonNull i_2 refreshLayout);
}
