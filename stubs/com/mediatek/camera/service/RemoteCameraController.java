// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): takes the
// remote-camera listener (the app only clears it, so none is kept).
package com.mediatek.camera.service;

public class RemoteCameraController {
    public interface CameraListener {
        void onRemoteCameraEvent(int event);
    }

    public static void setListener(CameraListener listener) {
    }
}
