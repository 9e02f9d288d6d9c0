// Stand-in for the Share2 library (not served by any registry here): a shareable Uri for a file, written from the app's calls.
package gdut.bsx.share2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** A content Uri from the app's FileProvider (authority: package name + ".fileprovider"), or a file Uri before Android 7. */
    public static Uri getFileUri(Context context, String contentType, File file) {
        if (file == null || !file.exists()) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
