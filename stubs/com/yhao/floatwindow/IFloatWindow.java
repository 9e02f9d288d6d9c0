// Stand-in for the FloatWindow library (not served by any registry here): written from the app's calls.
package com.yhao.floatwindow;

public interface IFloatWindow {
    boolean isShowing();
}
