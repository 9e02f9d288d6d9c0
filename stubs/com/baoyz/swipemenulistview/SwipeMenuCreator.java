// Stand-in for the SwipeMenuListView library (not served by any registry here): written from the app's calls.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
