// Stand-in for the OkGo HTTP library (not served by any registry here): download progress as the app reads it.
package com.lzy.okgo.model;

public class Progress {
    /** currentSize / totalSize, 0..1 (0 while the total is unknown). */
    public float fraction;
    public long currentSize;
    /** Content length, or -1 when the server does not send one. */
    public long totalSize;
    /** Bytes per second. */
    public long speed;
    public String filePath;
}
