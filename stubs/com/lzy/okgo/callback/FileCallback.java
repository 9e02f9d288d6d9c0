// Stand-in for the OkGo HTTP library (not served by any registry here): a callback that saves the body to a file.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes the download to destFileDir/destFileName (default folder: external storage "download";
 * a null name is taken from Content-Disposition or the last path segment of the url) and reports
 * progress on the main thread.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dir = destFileDir;
        if (TextUtils.isEmpty(dir)) dir = new File(Environment.getExternalStorageDirectory(), "download").getPath();
        String name = TextUtils.isEmpty(destFileName) ? fileName(response) : destFileName;
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Cannot create " + folder);
        File file = new File(folder, name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("Empty body");

        final Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        progress.filePath = file.getPath();
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS || progress.currentSize == progress.totalSize) {
                    lastReport = now;
                    report(progress, now - start);
                }
            }
        }
        if (progress.totalSize < 0) {
            progress.totalSize = progress.currentSize;
            report(progress, SystemClock.elapsedRealtime() - start);
        }
        return file;
    }

    private void report(Progress p, long elapsedMs) {
        final Progress copy = new Progress();
        copy.currentSize = p.currentSize;
        copy.totalSize = p.totalSize;
        copy.filePath = p.filePath;
        copy.fraction = p.totalSize > 0 ? (float) p.currentSize / p.totalSize : 0f;
        copy.speed = p.currentSize * 1000 / Math.max(1, elapsedMs);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(copy);
            }
        });
    }

    private static String fileName(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String n = disposition.substring(i + 9).replace("\"", "").trim();
                int semi = n.indexOf(';');
                if (semi >= 0) n = n.substring(0, semi);
                if (!n.isEmpty()) return n;
            }
        }
        // The segment as written in the url, so callers that split the url get the same name.
        java.util.List<String> segments = response.request().url().encodedPathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        if (!last.isEmpty()) return last;
        return "nofilename_" + System.currentTimeMillis();
    }
}
