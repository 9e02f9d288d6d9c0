// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): sends phone
// notifications to the watch over WearableManager as JSON frames on tag "NotificationController":
// {"action":"add", msgId, package, tag, app, title, content, ticker, when} and
// {"action":"delete", msgId}. The watch may send {"action":"dismiss", msgId}, which reaches the
// listener.
package com.mediatek.ctrl.notification;

import android.content.Context;

import com.mediatek.wearable.Controller;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class NotificationController extends Controller {
    public static final String TAG = "NotificationController";
    private static NotificationController sInstance;
    private static NotificationListener sListener;

    private NotificationController() {
        super(TAG, 0);
    }

    public static synchronized NotificationController getInstance(Context context) {
        if (sInstance == null) sInstance = new NotificationController();
        return sInstance;
    }

    public static synchronized void setListener(NotificationListener listener) {
        sListener = listener;
    }

    public boolean sendNotfications(NotificationData data) {
        try {
            JSONObject o = new JSONObject().put("action", "add").put("msgId", data.getMsgId())
                    .put("package", data.getPackageName()).put("tag", data.getTag())
                    .put("app", data.getAppName()).put("title", data.getTitle())
                    .put("content", data.getContent()).put("ticker", data.getTickerText())
                    .put("when", data.getWhen());
            return sendJson(o);
        } catch (JSONException e) {
            return false;
        }
    }

    public boolean sendDelNotfications(int msgId) {
        try {
            return sendJson(new JSONObject().put("action", "delete").put("msgId", msgId));
        } catch (JSONException e) {
            return false;
        }
    }

    private boolean sendJson(JSONObject o) {
        return send("", o.toString().getBytes(StandardCharsets.UTF_8), false, false, 0);
    }

    @Override
    protected void onReceive(byte[] data) {
        NotificationListener listener;
        synchronized (NotificationController.class) {
            listener = sListener;
        }
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if ("dismiss".equals(o.optString("action")) && listener != null) {
                listener.onNotificationDismissed(o.getInt("msgId"));
            }
        } catch (JSONException ignored) {
            // not a notification frame
        }
    }
}
