package com.obveria.imfit.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;

import com.obveria.imfit.application.SmuuApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading, scaling, combining and encoding images, and writing byte arrays to files. Readers give
 * null when the file or image cannot be read; writers create the folder and replace an existing
 * file.
 */
public class ImageDispose {
    /**
     * File names of the two images a rebuilt watch face carries (getFileFromBytesPng2 index 0, 1).
     */
    private static final String[] RE_PIC_NAMES = {"preview.png", "bg.png"};

    /**
     * The whole file, or null when it is missing or unreadable.
     */
    public static byte[] getByteFromPath(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            LogUtils.e("gy", "ImageDispose getByteFromPath no file: " + path);
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * As getByteFromPath, for a path that may be percent-escaped (Uri.getEncodedPath()).
     */
    public static byte[] getByteFromPath2(String path) {
        return path == null ? null : getByteFromPath(Uri.decode(path));
    }

    /**
     * Writes the bytes of the user's avatar (as the server keeps it) to
     * &lt;external files&gt;/AVATAR/server_photo.jpg.
     */
    public static File getFileFromBytes(byte[] bytes) {
        String dir = SmuuApplication.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/AVATAR";
        return writeFile(bytes, dir, "server_photo.jpg");
    }

    /**
     * Writes the bytes to dir/name.
     */
    public static File getFileFromBytes2(byte[] bytes, String dir, String name) {
        return writeFile(bytes, dir, name);
    }

    /**
     * Writes a rebuilt face image to dir: index 0 is the preview (preview.png), 1 the background
     * (bg.png).
     */
    public static File getFileFromBytesPng2(byte[] bytes, int index, String dir) {
        return writeFile(bytes, dir, RE_PIC_NAMES[index]);
    }

    /**
     * Writes PNG bytes to dir/name (name carries its ".png").
     */
    public static File getFileFromBytesPng3(byte[] bytes, String dir, String name) {
        return writeFile(bytes, dir, name);
    }

    private static File writeFile(byte[] bytes, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        File tmp = new File(folder, name + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return null;
        }
        if (!tmp.renameTo(file)) {
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
                return null;
            }
        }
        return file;
    }

    /**
     * The bitmap as PNG bytes.
     */
    public static byte[] getByteFromBit(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The bitmap as PNG bytes with an alpha channel (an RGB_565 capture is first copied to
     * ARGB_8888).
     */
    public static byte[] getByteFromBit3(Bitmap bitmap) {
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return getByteFromBit(bitmap);
    }

    /**
     * The face as the watch shows it: the background scaled to the foreground's size with the
     * foreground drawn over it.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        int width = foreground.getWidth();
        int height = foreground.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
        canvas.drawBitmap(foreground, 0, 0, null);
        return result;
    }

    /**
     * The background alone as an ARGB_8888 copy (the face's bg.png).
     */
    public static Bitmap combineBitmap2(Bitmap background) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(background, 0, 0, null);
        return result;
    }

    /**
     * The background as an RGB_565 copy, the pixel format the watch takes.
     */
    public static Bitmap combineBitmap3(Bitmap background) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.RGB_565);
        new Canvas(result).drawBitmap(background, 0, 0, null);
        return result;
    }

    /**
     * The bitmap at half its width and height (the face's preview.png).
     */
    public static Bitmap zoomBitmap2(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
    }

    /**
     * The image file decoded, or null.
     */
    public static Bitmap fileAsBitmap2(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The image file decoded and scaled to width x height, or null.
     */
    public static Bitmap fileAsBitmap3(String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The image behind a content or file Uri, or null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LogUtils.e("gy", "ImageDispose getBitmapFromUri: " + e.getMessage());
            return null;
        }
    }

    /**
     * The image behind a Uri that is usually a file in the app's external files folder (read
     * directly, no permission needed); other Uris go through the content resolver.
     */
    public static Bitmap getExternalFilesDirUriBitmap(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        return getBitmapFromUri(context, uri);
    }
}
