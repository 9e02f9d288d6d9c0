// Stand-in for the EasyPhotos library (not served by any registry here): the album start and the puzzle (collage) this app calls.
package com.huantansheng.easyphotos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.callback.PuzzleCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class EasyPhotos {
    private static final int PUZZLE_WIDTH = 1080;

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, ImageEngine engine) {
        return new AlbumBuilder(activity, engine);
    }

    /**
     * Lays the photos out in a grid (one column for one photo, two for up to four, else three),
     * each cell filled centre-cropped, saves it as PNG under dir (or the app's pictures folder when
     * dir cannot be written) named prefix + time, and hands it back as a Photo.
     */
    public static void startPuzzleWithPhotos(FragmentActivity activity, ArrayList<Photo> photos, String puzzleSaveDirPath,
                                             String puzzleSaveNamePrefix, boolean replaceCustom, ImageEngine engine,
                                             PuzzleCallback callback) {
        List<Bitmap> bitmaps = new ArrayList<>();
        int n = photos == null ? 0 : photos.size();
        int cols = n <= 1 ? 1 : n <= 4 ? 2 : 3;
        int cell = PUZZLE_WIDTH / cols;
        for (int i = 0; i < n; i++) {
            Bitmap b = decode(activity, photos.get(i).uri, cell);
            if (b != null) bitmaps.add(b);
        }
        if (bitmaps.isEmpty()) {
            callback.onCancel();
            return;
        }
        int rows = (bitmaps.size() + cols - 1) / cols;
        Bitmap out = Bitmap.createBitmap(cell * cols, cell * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap b = bitmaps.get(i);
            int side = Math.min(b.getWidth(), b.getHeight());
            Rect src = new Rect((b.getWidth() - side) / 2, (b.getHeight() - side) / 2, (b.getWidth() + side) / 2, (b.getHeight() + side) / 2);
            int x = (i % cols) * cell, y = (i / cols) * cell;
            canvas.drawBitmap(b, src, new Rect(x, y, x + cell, y + cell), null);
        }
        String name = (puzzleSaveNamePrefix == null ? "IMG" : puzzleSaveNamePrefix) + System.currentTimeMillis() + ".png";
        File file = save(out, new File(puzzleSaveDirPath == null ? "" : puzzleSaveDirPath, name));
        if (file == null) {
            File own = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            file = save(out, new File(own != null ? own : activity.getFilesDir(), name));
        }
        if (file == null) callback.onCancel();
        else callback.onResult(new Photo(Uri.fromFile(file)));
    }

    private static File save(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) return null;
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return file;
        } catch (IOException | SecurityException e) {
            Log.w("EasyPhotos", "cannot save " + file, e);
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, int minSide) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int sample = 1;
            while (Math.min(o.outWidth, o.outHeight) / (sample * 2) >= minSide) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        } catch (IOException | SecurityException e) {
            Log.w("EasyPhotos", "cannot read " + uri, e);
            return null;
        }
    }
}
