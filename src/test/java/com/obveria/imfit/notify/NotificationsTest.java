package com.obveria.imfit.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.AppNotificationActivity;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.service.notification.NotificationReceiver18;
import com.obveria.imfit.util.ImfitPermissionsUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import watch.StandInWatch;

/**
 * Job 19: choosing the apps whose notifications reach the watch, and forwarding notifications,
 * calls and SMS to it; call control sent by the watch.
 */
public class NotificationsTest extends PhoneSteps {
    private static final String WHATSAPP = "com.whatsapp";
    private static final int ALL = 0, CALLS = 1, SMS = 2, WHATSAPP_ROW = 9;

    /** The user flips the switch of a row of the app list. */
    private static Switch touchSwitch(AppNotificationActivity screen, int row) {
        ListView list = screen.findViewById(R.id.listview);
        Switch s = list.getAdapter().getView(row, null, list).findViewById(R.id.isSwitch);
        s.setPressed(true);
        s.performClick();
        s.setPressed(false);
        return s;
    }

    private static StatusBarNotification posted(String pkg, int id, String title, String text) {
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel("chat", "chat", NotificationManager.IMPORTANCE_DEFAULT));
        Notification n = new Notification.Builder(app(), "chat").setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, id, null, 10123, 0, n, Process.myUserHandle(), null,
                System.currentTimeMillis());
    }

    private static JSONObject only(List<JSONObject> onWatch) {
        assertEquals(onWatch.toString(), 1, onWatch.size());
        return onWatch.get(0);
    }

    @Test
    public void chosenAppsNotificationReachesTheWatch() throws Exception {
        grantListenerAccess();
        MainActivity main = WatchHost.connect(false);
        StandInWatch watch = StandInWatch.running();
        deviceTab(main).findViewById(R.id.appNoticeSwitch).performClick();
        AppNotificationActivity screen = next(main, AppNotificationActivity.class);
        assertTrue(touchSwitch(screen, WHATSAPP_ROW).isChecked());
        assertEquals(1, app().getNotifcation(WHATSAPP_ROW));
        assertEquals(1, app().getNotifcation(ALL));

        NotificationReceiver18 listener = Robolectric.buildService(NotificationReceiver18.class).create().get();
        StatusBarNotification message = posted(WHATSAPP, 7, "Ann", "Lunch at 1?");
        listener.onNotificationPosted(message);
        JSONObject shown = only(watch.getNotifications());
        assertEquals(WHATSAPP, shown.getString("package"));
        assertEquals("Ann", shown.getString("title"));
        assertEquals("Lunch at 1?", shown.getString("content"));

        // WeChat's switch is off: once the 2.1 s pause between notifications is over, its message stays on the phone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        listener.onNotificationPosted(posted("com.tencent.mm", 8, "Bo", "Hi"));
        assertEquals(1, watch.getNotifications().size());

        // read on the phone: it leaves the watch too
        listener.onNotificationRemoved(message);
        assertTrue(watch.getNotifications().isEmpty());
    }

    @Test
    public void aSwitchNeedsNotificationAccessFirst() {
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
        Host.serveSmuuService();
        AppNotificationActivity screen = Robolectric.buildActivity(AppNotificationActivity.class).setup().get();
        Switch whatsapp = touchSwitch(screen, WHATSAPP_ROW);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(whatsapp.isChecked());
        assertEquals(0, app().getNotifcation(WHATSAPP_ROW));

        // the dialog explains it and leads to the system's notification access page
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.dismiss();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.intent.getAction());

        // granted there: back on the screen the listener starts, and the switch now takes
        grantListenerAccess();
        shadowOf(screen).clearStartedServices();
        shadowOf(screen).receiveResult(settings.intent, AppNotificationActivity.RESULT_OK, null);
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(NotificationReceiver18.class.getName(), started.getComponent().getClassName());
        touchSwitch(screen, WHATSAPP_ROW);
        assertEquals(1, app().getNotifcation(WHATSAPP_ROW));
    }

    @Test
    public void aSwitchThatIsOnStaysOnWithoutNotificationAccess() {
        app().setNotifcation(ALL, 1);
        app().setNotifcation(WHATSAPP_ROW, 1);
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners", "");
        Host.serveSmuuService();
        AppNotificationActivity screen = Robolectric.buildActivity(AppNotificationActivity.class).setup().get();
        Switch whatsapp = touchSwitch(screen, WHATSAPP_ROW);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // turning it off needs access too: the switch shows the setting, which is still on
        assertTrue(whatsapp.isChecked());
        assertEquals(1, app().getNotifcation(WHATSAPP_ROW));
    }

    @Test
    public void incomingCallsShowOnTheWatch() throws Exception {
        // what the user allowed when switching calls on (AppNotificationActivity), with notification access
        shadowOf(app()).grantPermissions(ImfitPermissionsUtil.permissions4);
        app().setNotifcation(ALL, 1);
        app().setNotifcation(CALLS, 1);
        grantListenerAccess();
        WatchHost.connect(false);
        Robolectric.buildService(NotificationReceiver18.class).create().startCommand(0, 1);
        StandInWatch watch = StandInWatch.running();
        ShadowTelephonyManager phone = shadowOf(app().getSystemService(TelephonyManager.class));

        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        JSONObject ringing = only(watch.getNotifications());
        assertEquals("5550100", ringing.getString("title"));
        assertEquals(app().getString(R.string.missed_call_phone), ringing.getString("content"));

        // answered: the call leaves the watch, and no missed call follows
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(watch.getNotifications().isEmpty());

        // not answered: a missed call stays
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        JSONObject missed = only(watch.getNotifications());
        assertEquals("5550100", missed.getString("title"));
        assertEquals(app().getString(R.string.missed_call), missed.getString("content"));
    }

    @Test
    public void smsShowsOnTheWatch() throws Exception {
        app().setNotifcation(ALL, 1);
        app().setNotifcation(SMS, 1);
        StandInWatch watch = connectedWatch();
        app().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{smsPdu("5550123", "See you at 6")}).putExtra("format", "3gpp"));
        idle();
        JSONObject sms = only(watch.getNotifications());
        assertEquals("com.android.mms", sms.getString("package"));
        assertEquals("5550123", sms.getString("title"));
        assertEquals("See you at 6", sms.getString("content"));

        // a second message stamped in the same second (the PDUs' time) is a second one on the watch
        app().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{smsPdu("5550124", "On my way")}).putExtra("format", "3gpp"));
        idle();
        assertEquals(2, watch.getNotifications().size());
    }

    /** The phone's telecom service, which records what the app asks of the ringing call. */
    @Implements(TelecomManager.class)
    public static class CallHandling extends ShadowTelecomManager {
        static int ended, answered;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }

        @Implementation
        @Override
        protected void acceptRingingCall() {
            answered++;
        }
    }

    @Test
    @Config(shadows = CallHandling.class)
    public void theWatchEndsAnswersOrSilencesACall() {
        CallHandling.ended = CallHandling.answered = 0;
        StandInWatch watch = connectedWatch();

        // without the permission to handle calls the phone leaves the call alone
        watch.callControl(0);
        idle();
        assertEquals(0, CallHandling.ended);

        shadowOf(app()).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        watch.callControl(0);
        watch.callControl(1);
        idle();
        assertEquals(1, CallHandling.ended);
        assertEquals(1, CallHandling.answered);

        watch.callControl(2);
        idle();
        assertTrue(app().getSystemService(AudioManager.class).isStreamMute(AudioManager.STREAM_RING));
    }

    /** An SMS-DELIVER PDU (3GPP, no service centre, GSM 7-bit text of plain letters and digits). */
    private static byte[] smsPdu(String from, String text) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0x00);
        b.write(0x04);
        b.write(from.length());
        b.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            b.write(high << 4 | (from.charAt(i) - '0'));
        }
        b.write(0x00);
        b.write(0x00);
        b.write(new byte[]{0x52, 0x10, 0x71, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        b.write(text.length());
        int bits = 0, acc = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                b.write(acc & 0xff);
                acc >>>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) b.write(acc & 0xff);
        return b.toByteArray();
    }
}
