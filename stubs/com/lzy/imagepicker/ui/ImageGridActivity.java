// Stand-in for the ImagePicker library (not served by any registry here): picks through the system's image picker or camera
// instead of the library's own grid, and answers as the grid does (RESULT_CODE_ITEMS, a list of ImageItem).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    /** Boolean extra: open the camera straight away. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    /** Earlier picks passed in by the app; the system picker cannot preselect them. */
    public static final String EXTRAS_IMAGES = "IMAGES";

    private static final int REQUEST_PICK = 1001;
    private static final int REQUEST_CAMERA = 1002;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String f = savedInstanceState.getString(STATE_CAMERA_FILE);
            if (f != null) cameraFile = new File(f);
            return; // the picker is already open
        }
        Intent intent;
        int request;
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            cameraFile = new File(pickerDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri out = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, out)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            request = REQUEST_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().isMultiMode());
            request = REQUEST_PICK;
        }
        try {
            startActivityForResult(intent, request);
        } catch (ActivityNotFoundException e) {
            Log.w("ImagePicker", "no app to pick images", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
                uris.add(Uri.fromFile(cameraFile));
            } else if (requestCode == REQUEST_PICK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
        }
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            if (items.size() >= Math.max(1, picker.getSelectLimit())) break;
            try {
                items.add(toItem(uri, picker));
            } catch (IOException e) {
                Log.w("ImagePicker", "cannot read " + uri, e);
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    private File pickerDir() {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "imagepicker");
        dir.mkdirs();
        return dir;
    }

    /** Copies the image to a file (cropped to the focus shape and scaled to the output size when cropping). */
    private ImageItem toItem(Uri uri, ImagePicker picker) throws IOException {
        File file = new File(pickerDir(), "IMG_" + System.nanoTime() + ".jpg");
        if (picker.isCrop()) {
            Bitmap src = decode(uri, picker.getOutPutX(), picker.getOutPutY());
            if (src == null) throw new IOException("not an image");
            Bitmap out = centerCrop(src, picker.getFocusWidth(), picker.getFocusHeight(), picker.getOutPutX(), picker.getOutPutY());
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 95, os);
            }
        } else {
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(file)) {
                if (in == null) throw new IOException("cannot open");
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
            }
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.width = bounds.outWidth;
        item.height = bounds.outHeight;
        return item;
    }

    private Bitmap decode(Uri uri, int reqW, int reqH) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        int sample = 1;
        while (o.outWidth / (sample * 2) >= reqW && o.outHeight / (sample * 2) >= reqH) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, o);
        }
    }

    private static Bitmap centerCrop(Bitmap src, int ratioW, int ratioH, int outW, int outH) {
        float ratio = (float) Math.max(1, ratioW) / Math.max(1, ratioH);
        int w = src.getWidth(), h = src.getHeight();
        int cw = w, ch = Math.round(w / ratio);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * ratio);
        }
        Rect r = new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        Bitmap cropped = Bitmap.createBitmap(src, r.left, r.top, r.width(), r.height());
        return Bitmap.createScaledBitmap(cropped, Math.max(1, outW), Math.max(1, outH), true);
    }
}
