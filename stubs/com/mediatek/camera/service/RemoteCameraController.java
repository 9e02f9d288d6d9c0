// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): holds the
// remote-camera listener (the app only clears it).
package com.mediatek.camera.service;

public class RemoteCameraController {
    public interface CameraListener {
        void onRemoteCameraEvent(int event);
    }

    private static CameraListener sListener;

    public static synchronized void setListener(CameraListener listener) {
        sListener = listener;
    }
}
