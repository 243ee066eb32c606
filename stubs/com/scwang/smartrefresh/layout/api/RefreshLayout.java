// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x, not served
// by any registry): the layout that a refresh or load-more callback is told about. The callbacks
// use none of its members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
