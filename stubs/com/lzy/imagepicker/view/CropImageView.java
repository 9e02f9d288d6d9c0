// Stand-in for the ImagePicker library (not served by any registry here): only the crop shape type the app names.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }
}
