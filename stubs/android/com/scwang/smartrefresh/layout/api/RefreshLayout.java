// Stand-in for the SmartRefreshLayout library: the refresh layout type that OnRefreshListener receives.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
