package com.obveria.imfit.service.remotecamera;

import android.content.Context;
import android.content.Intent;

import com.obveria.imfit.activity.CameraActivity;
import com.obveria.imfit.application.SmuuApplication;

/**
 * Remote camera for watches on the MediaTek link. Event 1 (the watch asks to open the camera)
 * opens CameraActivity under the same rule BaseActivity uses for device type 2: the app is in
 * the foreground and no camera session is marked.
 */
public class RemoteCameraService {
    private final Context context;

    public RemoteCameraService(Context context) {
        // SmuuBluetoothManager's context is null until setContext runs.
        this.context = context != null ? context.getApplicationContext() : SmuuApplication.getApplication();
    }

    public void notifyRemoteCameraEvent(int event) {
        SmuuApplication app = SmuuApplication.getApplication();
        if (event == 1 && app.isActivity() && app.getCameraType().equals("0")) {
            app.setCameraType("1");
            Intent intent = new Intent(context, CameraActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }
}
