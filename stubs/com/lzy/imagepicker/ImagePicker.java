// Stand-in for the ImagePicker library (not served by any registry here): the settings the app makes before starting ImageGridActivity.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle;
    private int selectLimit = 9;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader loader) { imageLoader = loader; }
    public void setMultiMode(boolean multi) { multiMode = multi; }
    public boolean isMultiMode() { return multiMode; }
    public void setShowCamera(boolean show) { showCamera = show; }
    public void setCrop(boolean c) { crop = c; }
    /** Crop applies to single picks, as in the grid it stands in for. */
    public boolean isCrop() { return crop && !multiMode; }
    public void setSaveRectangle(boolean save) { saveRectangle = save; }
    public void setSelectLimit(int limit) { selectLimit = limit; }
    public int getSelectLimit() { return selectLimit; }
    public void setFocusWidth(int w) { focusWidth = w; }
    public int getFocusWidth() { return focusWidth; }
    public void setFocusHeight(int h) { focusHeight = h; }
    public int getFocusHeight() { return focusHeight; }
    public void setOutPutX(int x) { outPutX = x; }
    public int getOutPutX() { return outPutX; }
    public void setOutPutY(int y) { outPutY = y; }
    public int getOutPutY() { return outPutY; }
    public void setStyle(CropImageView.Style s) { style = s; }
}
