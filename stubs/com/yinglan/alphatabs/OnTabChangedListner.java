// Stand-in for the AlphaTabsIndicator library (not served by any registry here): written from the app's calls.
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
