package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface; setPrimaryColorsId(...) sets the
 * colour resources of the refresh header and footer.
 */
public interface RefreshLayout {
    void setPrimaryColorsId(int... primaryColorIds);
}
