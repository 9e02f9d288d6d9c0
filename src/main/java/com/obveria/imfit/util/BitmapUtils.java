package com.obveria.imfit.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Bitmaps at the exact pixel sizes the watch takes. The watch images are RGB_565 (two bytes a
 * pixel, read with SaveBmpUtil.notHeadBytesFromBitmap), so the view captures are RGB_565 too.
 */
public class BitmapUtils {

    /**
     * The bitmap scaled (stretched) to width x height, in its own pixel format.
     */
    public static Bitmap createBitmapBySize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A width x height RGB_565 bitmap with the given bitmap drawn unscaled in its middle on
     * black, e.g. a 149 x 149 face centred on a 161 x 182 canvas.
     */
    public static Bitmap getBitmapFromCanvas(Bitmap bitmap, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f, null);
        return result;
    }

    /**
     * The view as it is laid out on screen, scaled to width x height (RGB_565, black where the
     * view is transparent).
     */
    public static Bitmap getBitmapFromView3(View view, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.BLACK);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            canvas.scale((float) width / view.getWidth(), (float) height / view.getHeight());
        }
        view.draw(canvas);
        return result;
    }

    /**
     * The view laid out afresh at exactly width x height and drawn 1:1 (RGB_565, black where the
     * view is transparent), so its text keeps its size. The view is asked to lay itself out again
     * for the screen afterwards.
     */
    public static Bitmap getBitmapFromView4(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.BLACK);
        view.draw(canvas);
        view.requestLayout();
        return result;
    }
}
