// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x, not served
// by any registry), under the name the project's refresh callbacks import: the layout that a
// refresh or load-more callback is told about. The callbacks use none of its members.
package app.refreshapi;

public interface RefreshLayout {
}
