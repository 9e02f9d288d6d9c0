/*
 * File helpers working on the app's external files directory and its assets. They check whether a
 * path exists, create an avatar file, read text assets and turn a Uri into a File. saveFile and
 * saveFile2 write strings: they append for one set directory name and overwrite for every other.
 * Failures are mostly caught and printed, and the helpers return false, null or partial content
 * instead of throwing. getText is the exception: it rethrows as RuntimeException.
 */
package com.obveria.imfit.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;

import com.obveria.imfit.application.SmuuApplication;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class FileUtil {
    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String strFile) {
        // Any exception while checking, such as a null path, is reported as not existing.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static File createFile(String fileName) {
        //Android 7.0 及以上创建的是私有目录
        String path = "";
        // From API 24 the AVATAR folder sits under the app-specific external files directory.
        // Before that it goes in the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = SmuuApplication.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/" + "AVATAR";
        } else {
            path = Environment.getExternalStorageDirectory() + "/AVATAR";
        }
        File file = new File(path);
        if (!file.exists()) {//判断文件目录是否存在 不存在就创建文件夹 可以创建多个文件夹
            file.mkdirs();
        }
        File file1 = new File(file, fileName);
        if (!file1.exists()) {//如果文件不存在就创建文件
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The File is returned even if createNewFile failed or the directory couldn't be made.
        return file1;
    }

    /**
     * 读取 assets 中的文本文件（GB2312 编码）
     */
    public static String getText(Context context,String FileName) {
        String Result = "";
        try {
            InputStream in = context.getAssets().open(FileName+".txt");
            //取得数据流的总字节数
            int lenght = in.available();
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as GB2312. An IOException is rethrown unchecked, so callers get a crash instead of
            // an empty string.
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            in.close();
            Result = new String(buffer, "GB2312"); //避免乱码
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return Result;
    }

    public static String getAssetsStringForJson(Context context, String name) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream in = context.getResources().getAssets().open(name);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader bf = new BufferedReader(inputStreamReader);
            String line;
            // readLine drops line breaks, so the joined text has none. This matters only inside
            // JSON string values. Bytes are decoded with the platform default charset. On an
            // IOException, whatever was read so far is returned.
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
            inputStreamReader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * Uri 获取文件
     */
    public static File uriToFile(Context context, Uri uri, String fileName) {//android10以上转换

        if (uri == null) return null;
        File file1 = null;
        // A file Uri maps straight to its path. A content Uri is copied into a local file. Any
        // other scheme returns null.
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file1 = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录 android 10 无法使用filepath
            ContentResolver contentResolver = context.getContentResolver();

            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = contentResolver.openInputStream(uri);
                // fileName is appended straight to the directory path with no separator added.
                File cache =  new File(context.getExternalFilesDir(null).getAbsolutePath() + fileName);
                fos = new FileOutputStream(cache);
                // API 29 and later use the platform stream copy. Older levels copy through an 8 KB
                // buffer until read returns -1.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    FileUtils.copy(is, fos);
                } else {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, n);
                    }
                }
                // This is set only after the copy completes, so a failed copy returns null. Both
                // streams are still closed in the finally block.
                file1=cache;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
            }
        }

        return file1;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将字符串写入私有目录下的文件，healthy 目录追加写入，其它目录覆盖写入
     */
    public static boolean saveFile(Context context, String content, String dirName, String fileName) {
        boolean success;
        try {
            String path = context.getExternalFilesDir(null) + "/" + dirName;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1 = new File(file, fileName);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            RandomAccessFile raf;
            // The "healthy" directory appends by seeking to the current length. Other directories
            // delete and recreate the file so the write replaces the old contents.
            if ("healthy".equals(dirName)) {
                // Mode "rwd" writes the file's content through to storage on every write.
                raf = new RandomAccessFile(file1, "rwd");
                raf.seek(file1.length());
            } else {
                if (file1.delete()) {
                    file1.createNewFile();
                }
                raf = new RandomAccessFile(file1, "rwd");
            }
            try {
                // getBytes uses the platform default charset. Any exception along the way,
                // including a null content or a missing external directory, makes the method
                // return false.
                raf.write(content.getBytes());
            } finally {
                raf.close();
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 将字符串写入私有目录下的文件，GPS 目录追加写入（type 为 1 时先清空），其它目录覆盖写入
     */
    public static boolean saveFile2(Context context, String content, String dirName, String fileName, int type) {
        boolean success;
        try {
            String path = context.getExternalFilesDir(null) + "/" + dirName;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1 = new File(file, fileName);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            boolean isGps = "GPS".equals(dirName);
            success = true;
            RandomAccessFile raf;
            if (isGps) {
                // In the GPS directory, type 1 starts a fresh file and every other type appends.
                // Other directories are always overwritten.
                if (type == 1 && file1.delete()) {
                    file1.createNewFile();
                }
                raf = new RandomAccessFile(file1, "rwd");
                raf.seek(file1.length());
            } else {
                if (file1.delete()) {
                    file1.createNewFile();
                }
                raf = new RandomAccessFile(file1, "rwd");
            }
            try {
                raf.write(content.getBytes());
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
