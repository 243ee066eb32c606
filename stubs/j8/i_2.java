// Stand-in for SmartRefreshLayout's RefreshLayout interface under the shortened name j8.i_2 that
// some callers use (SmartRefreshLayout 1.x, not served by any registry).
package j8;

import app.refreshapi.RefreshLayout;

public interface i_2 extends RefreshLayout {
}
