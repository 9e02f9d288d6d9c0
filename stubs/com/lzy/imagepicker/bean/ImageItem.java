// Stand-in for the ImagePicker library (not served by any registry here): one picked image as the app reads it.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** A file the app can read directly. */
    public String path;
    public int width;
    public int height;
}
