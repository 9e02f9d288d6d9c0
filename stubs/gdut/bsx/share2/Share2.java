// Stand-in for the Share2 library (not served by any registry here): shares a file through the system's share sheet.
package gdut.bsx.share2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class Share2 {
    private final Builder b;

    private Share2(Builder builder) {
        b = builder;
    }

    public void shareBySystem() {
        if (b.shareFileUri == null) {
            Log.w("Share2", "nothing to share");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(b.contentType == null ? "*/*" : b.contentType)
                .putExtra(Intent.EXTRA_STREAM, b.shareFileUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            b.activity.startActivity(Intent.createChooser(send, b.title));
        } catch (ActivityNotFoundException e) {
            Log.w("Share2", "no app to share with", e);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType;
        private Uri shareFileUri;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String type) {
            contentType = type;
            return this;
        }

        public Builder setShareFileUri(Uri uri) {
            shareFileUri = uri;
            return this;
        }

        public Builder setTitle(String t) {
            title = t;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
