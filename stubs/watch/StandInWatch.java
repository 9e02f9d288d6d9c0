// Stand-in for the smartwatch device (a T89, model code 1008, MediaTek platform "3", so the app
// talks to it as device type 1), behind the MediaTek SDK stand-in: it is WearableManager's Peer.
// It answers the app's ASCII commands in the forms SmuuBluetoothManager.AnalyticalData reads, from
// its own state: the settings it was last sent and the records of a JSON data file (system
// property imfit.watch.data). It keeps the files and notifications it is sent, takes
// firmware through the RtkDfu / OTACore Target hooks, and its public event methods send what a
// watch sends by itself.
package watch;

import android.bluetooth.BluetoothDevice;

import com.mediatek.wearable.WearableManager;
import com.phy.otalib.ble.OTACore;
import com.realsil.sdk.dfu.RtkDfu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The watch. Data file (JSON; "day" counts days from today, 0 today, -1 yesterday; "H:M" is a
 * time of that day; a record whose time is still ahead is not on the watch yet):
 * <pre>
 * {"device": {"name": "T89", "address": "10:08:C0:FF:EE:01", "code": "1008", "battery": 86,
 *             "firmware": "T89_MT2523.V1.2", "barcode": "T89A0001"},
 *  "settings": {"10": "8000|1|1700|62|1990|0|34", ...},  payloads the app last sent, by SET number
 *  "steps": [[day, hour, steps, meters, kcal], ...],       one record per hour
 *  "sleep": [[day, [[state, "H:M", "H:M"], ...]], ...],    the night from the evening of day: segments
 *                                                          of state (0 awake, 1 light, 2 deep), start
 *                                                          (before 12:00: the morning after), length
 *  "heart": [[day, "H:M", bpm]], "bloodPressure": [[day, "H:M", systolic, diastolic]],
 *  "oxygen": [[day, "H:M", percent]], "temperature": [[day, "H:M", tenths of a degree C]],
 *  "sugar": [[day, "H:M", tenths of mmol/L]], "airPressure": [[day, "H:M", [Pa, ...]]],
 *  "sports": [{"day", "time": "H:M", "mode" (0 walk 1 run 2 ride 3 swim 4 climb 5 dive 6 fishing),
 *              "seconds", "meters", "kcal", "steps", "hrMax", "hrAvg", "climb": [all, up, down],
 *              "track": [[lat, lon], ...], "hr": [bpm, ...], "air": [Pa, ...],
 *              "dive": {"maxUp", "maxDown" (tenths), "inWater" (s), "major", "ordinary",
 *                       "safeDepth" (m), "safeTime" (s), "samples": [[depth tenths m, deg C], ...]},
 *              "fishing": {"index", "depth", "throws", "tempHigh", "tempLow", "pressure": [Pa, ...]}}],
 *  "reminders": ["label|time|days|ring|type|flag", ...]}
 * </pre>
 * Firmware: install(address, file) takes the new version from the file's name, the last number
 * in it without the extension ("1.5.bin" gives 1.5), else from the first number in the file's
 * first line; the watch then reports "board.V" + version (GET,0).
 */
public final class StandInWatch implements WearableManager.Peer, RtkDfu.Target, OTACore.Target {
    public static final String DATA_PROPERTY = "imfit.watch.data";
    private static final String EXCD = "EXCDController", PXP = "LocalPxpFmpController";
    private static final String MUSIC = "MusicController", NOTIFY = "NotificationController";
    private static final String FILE_CODE = "BABACODE07";
    private static final int LOW_BATTERY = 20;
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)*");

    private static StandInWatch running;

    private final JSONObject data;
    private final String name, address, code, barcode;
    private String firmware;
    private int battery;
    private final Map<Integer, String> settings = new TreeMap<>();
    private final List<String> fileNames = new ArrayList<>();
    private final List<byte[]> files = new ArrayList<>();
    private final List<String> reminders = new ArrayList<>();
    private final List<JSONObject> notifications = new ArrayList<>();
    private final Set<Integer> stepsTaken = new HashSet<>();
    private int alertLevel;
    private boolean connected;
    private long sugarModeStart = -1;
    private long clearedBefore = Long.MIN_VALUE;

    private StandInWatch(JSONObject data) throws JSONException {
        this.data = data;
        JSONObject d = data.optJSONObject("device");
        if (d == null) d = new JSONObject();
        name = d.optString("name", "T89");
        address = d.optString("address", "10:08:C0:FF:EE:01").toUpperCase(Locale.ROOT);
        code = d.optString("code", "1008");
        barcode = d.optString("barcode", "0");
        firmware = d.optString("firmware", name + ".V1.0");
        battery = d.optInt("battery", 80);
        JSONObject s = data.optJSONObject("settings");
        for (Iterator<String> k = s == null ? null : s.keys(); k != null && k.hasNext(); ) {
            String n = k.next();
            settings.put(Integer.parseInt(n), s.getString(n));
        }
        JSONArray r = data.optJSONArray("reminders");
        for (int i = 0; r != null && i < r.length(); i++) reminders.add(r.getString(i));
    }

    /** A watch with the records and settings of the data file at path. */
    public static StandInWatch load(String path) {
        try {
            return new StandInWatch(new JSONObject(new String(Files.readAllBytes(new File(path).toPath()),
                    StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("watch data " + path + ": " + e.getMessage(), e);
        }
    }

    /** Loads the watch once (later calls return it) and makes it the firmware-update target. */
    public static synchronized StandInWatch start(String path) {
        if (running == null) {
            running = load(path);
            RtkDfu.setTarget(running);
            OTACore.setTarget(running);
        }
        return running;
    }

    /** Unplugs the watch start() made, so the next WearableManager.getInstance() loads a fresh one. */
    public static synchronized void stop() {
        if (running == null) return;
        running = null;
        RtkDfu.setTarget(null);
        OTACore.setTarget(null);
        WearableManager.setPeer(null);
    }

    /** The watch start() made, or null. */
    public static synchronized StandInWatch running() {
        return running;
    }

    // ---- what a scan shows and what the watch holds ----

    @Override
    public String address() {
        return address;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /** The 23-character form of its pairing code: address, then the model code in two parts. */
    public String getQrCode() {
        return address + ":" + code.substring(0, 2) + ":" + code.substring(2);
    }

    public synchronized String getFirmware() {
        return firmware;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** The payload the app last sent with SET,n (what follows "SET,n,"), or null. */
    public synchronized String getSetting(int n) {
        return settings.get(n);
    }

    /** Names of the files (faces, apps, themes) pushed to it, in order. */
    public synchronized List<String> getFileNames() {
        return new ArrayList<>(fileNames);
    }

    public synchronized byte[] getFile(String fileName) {
        int i = fileNames.indexOf(fileName);
        return i < 0 ? null : files.get(i).clone();
    }

    public synchronized List<String> getReminders() {
        return new ArrayList<>(reminders);
    }

    public synchronized List<JSONObject> getNotifications() {
        return new ArrayList<>(notifications);
    }

    /** The find-me alert it is sounding: 0 none, 1 mild, 2 high. */
    public synchronized int getAlertLevel() {
        return alertLevel;
    }

    // ---- the link ----

    @Override
    public synchronized boolean onConnect(BluetoothDevice device) {
        connected = device != null && address.equalsIgnoreCase(device.getAddress());
        return connected;
    }

    @Override
    public synchronized void onDisconnect() {
        connected = false;
        alertLevel = 0;
    }

    @Override
    public synchronized void onData(String tag, byte[] frame) {
        String text = new String(frame, StandardCharsets.UTF_8).trim();
        if (EXCD.equals(tag)) {
            excd(frame);
        } else if (PXP.equals(tag) && text.startsWith("ALERT,")) {
            alertLevel = Integer.parseInt(text.substring(6));
        } else if (NOTIFY.equals(tag)) {
            try {
                JSONObject o = new JSONObject(text);
                removeNotification(o.optInt("msgId"));
                if ("add".equals(o.optString("action"))) notifications.add(o);
            } catch (JSONException ignored) {
                // not a notification frame
            }
        }
    }

    /** Commands come as "ICA_PEDOMETER ica_pedometer 0 0 len payload", files as "2 1 len BABACODE07 bytes". */
    private void excd(byte[] f) {
        String head = new String(f, 0, Math.min(f.length, 14), StandardCharsets.US_ASCII);
        if (head.startsWith("ICA_PEDOMETER ")) {
            int at = afterSpaces(f, 5);
            command(new String(f, at, f.length - at, StandardCharsets.UTF_8));
        } else if (head.startsWith("2 1 ")) {
            int at = afterSpaces(f, 3);
            byte[] magic = FILE_CODE.getBytes(StandardCharsets.US_ASCII);
            if (f.length >= at + magic.length
                    && new String(f, at, magic.length, StandardCharsets.US_ASCII).equals(FILE_CODE)) {
                storeFile(java.util.Arrays.copyOfRange(f, at + magic.length, f.length));
            }
        }
    }

    private static int afterSpaces(byte[] f, int n) {
        int i = 0;
        while (n > 0 && i < f.length) {
            if (f[i++] == ' ') n--;
        }
        return i;
    }

    private void command(String cmd) {
        String[] p = cmd.split(",");
        if (p.length < 2) return;
        int n;
        try {
            n = Integer.parseInt(p[1].trim());
        } catch (NumberFormatException e) {
            return;
        }
        if ("GET".equals(p[0])) {
            get(n, p);
        } else if ("SET".equals(p[0])) {
            int cut = cmd.indexOf(',', 4);
            set(n, cut < 0 ? "" : cmd.substring(cut + 1));
        }
    }

    private void set(int n, String arg) {
        if (n == 73) {
            // uninstall the face with this label
            int i = fileNames.indexOf(arg);
            if (i >= 0) {
                fileNames.remove(i);
                files.remove(i);
            }
            reply("RET SET,73," + (i >= 0 ? 1 : 0));
            return;
        }
        if (n == 76) {
            boolean removed = false;
            for (Iterator<String> it = reminders.iterator(); it.hasNext() && !removed; ) {
                if (it.next().split("\\|")[0].equals(arg)) {
                    it.remove();
                    removed = true;
                }
            }
            reply("RET SET,76," + (removed ? 1 : 0));
            return;
        }
        if (n == 87) {
            // reset: settings, files, reminders and every record so far are gone
            settings.clear();
            fileNames.clear();
            files.clear();
            reminders.clear();
            sugarModeStart = -1;
            clearedBefore = System.currentTimeMillis();
        } else {
            if (n == 85) sugarModeStart = at(0, null).getTimeInMillis();
            settings.put(n, arg);
        }
        // the app reads 0 as "taken" for time sync (45) and 1 as "taken" for every other setting
        reply("RET,SET," + n + "," + (n == 45 ? 0 : 1));
    }

    private void get(int n, String[] p) {
        switch (n) {
            case 0: reply(info()); break;
            case 10: reply(dayTotals()); break;
            case 11: reply(stepDetail("RET GET,11,1,1", stepsTaken)); break;
            case 12: reply(sleep(true).get(0)); break;
            case 13: for (String s : sleep(false)) reply(s); break;
            case 14: reply(readings("RET GET,14", "heart", 1)); break;
            case 15: reply("RET GET,15," + setting(13, "0")); break;
            case 19: reply(readings("RET GET,19", "temperature", 1)); break;
            case 22: reply(readings("RET GET,22", "bloodPressure", 2)); break;
            case 23: reply(readings("RET GET,23", "oxygen", 1)); break;
            case 24: reply("RET GET,24," + setting(23, "5")); break;
            case 65: replyBytes(sportList()); break;
            case 66: reply("RET GET,66,1"); break;
            case 67: reply("RET,GET,67," + (p.length > 2 ? p[2] : "0") + "," + (battery >= LOW_BATTERY ? 1 : 0)); break;
            case 69: for (JSONArray r : records("airPressure")) replyBytes(airPressure(r)); break;
            case 70: case 71: replyBytes(outdoor(n, p.length > 2 ? p[2] : "")); break;
            case 72: reply("RET GET,72," + setting(72, "00")); break;
            case 73: reply("RET GET,73" + join(fileNames)); break;
            case 76: reply("RET GET,76" + (reminders.isEmpty() ? ",null" : join(reminders))); break;
            case 77: latest("RET GET,77,", "heart", 1); break;
            case 78: reply("RET GET,78," + sugarModeDay() + "," + records("sugar").size()); break;
            case 79: latest("RET GET,79,", "sugar", 1); break;
            case 80: reply(halfHourHeart(p.length > 2 ? p[2] : "")); break;
            case 81: latest("RET GET,81,", "oxygen", 1); break;
            case 82: latest("RET GET,82,", "bloodPressure", 2); break;
            case 85: latest("RET GET,85,", "temperature", 1); break;
            case 86: reply(hourlyTemperature()); break;
            case 87: replyBytes(healthHours()); break;
            case 88: reply("RET GET,88," + (battery >= LOW_BATTERY ? 1 : 0)); break;
            case 90: reply("RET GET,90," + setting(89, "0")); break;
            case 101: replyBytes(sportDetail(p.length > 2 ? p[2] : "")); break;
            default: break; // not a command this watch knows: no answer
        }
    }

    private String setting(int n, String factory) {
        String s = settings.get(n);
        return s == null || s.isEmpty() ? factory : s;
    }

    private static String join(List<String> items) {
        StringBuilder b = new StringBuilder();
        for (String s : items) b.append(',').append(s);
        return b.toString();
    }

    // ---- replies ----

    /**
     * RET GET,0,protocol,version,heart|blood|rhythm,age|name|goal|sex|height|weight,
     * light|vibration|dial|dnd,0,0,0,battery,address,firmware,sedentary,barcode,code,raise hand,
     * screen on,time format,dnd,touch vibration,screen-off time
     */
    private String info() {
        // SET,10 is goal|sex|height|weight|birth year|unit|age
        String[] u = setting(10, "8000|1|1700|60|1990|0|30").split("\\|", -1);
        String user = part(u, 6) + "|" + name + "|" + part(u, 0) + "|" + part(u, 1) + "|" + part(u, 2) + "|" + part(u, 3);
        String device = "0|" + setting(82, "1") + "|" + (fileNames.size() + 1) + "|" + setting(81, "0");
        return "RET GET,0,1,1,1|1|1," + user + "," + device + ",0,0,0," + battery + "," + address + ","
                + firmware + "," + setting(12, "0") + "," + barcode + "," + code + ","
                + setting(80, "08:00|22:00|0") + "," + setting(79, "0") + "," + setting(78, "0") + ","
                + setting(81, "0") + "," + setting(82, "0") + "," + setting(23, "5");
    }

    private static String part(String[] a, int i) {
        return i < a.length ? a[i] : "0";
    }

    /** RET GET,10,date|steps|decimetres|tenths of kcal,... one per day. */
    private String dayTotals() {
        Map<Integer, long[]> days = new TreeMap<>();
        for (JSONArray r : steps()) {
            long[] t = days.computeIfAbsent(r.optInt(0), k -> new long[3]);
            t[0] += r.optLong(2);
            t[1] += r.optLong(3) * 10;
            t[2] += r.optLong(4) * 10;
        }
        StringBuilder b = new StringBuilder("RET GET,10");
        for (Map.Entry<Integer, long[]> e : days.entrySet()) {
            long[] t = e.getValue();
            b.append(',').append(date(at(e.getKey(), null))).append('|').append(t[0]).append('|')
                    .append(t[1]).append('|').append(t[2]);
        }
        return b.toString();
    }

    /** The hour records not in done yet, "date|H:59|0|steps|meters|kcal"; they are added to done. */
    private String stepDetail(String head, Set<Integer> done) {
        StringBuilder b = new StringBuilder(head);
        JSONArray all = array("steps");
        for (int i = 0; i < all.length(); i++) {
            JSONArray r = all.optJSONArray(i);
            if (r == null || stepsTaken.contains(i) || !past(at(r.optInt(0), r.optInt(1) + ":0"))) continue;
            b.append(',').append(date(at(r.optInt(0), null))).append('|').append(r.optInt(1)).append(":59|0|")
                    .append(r.optLong(2)).append('|').append(r.optLong(3)).append('|').append(r.optLong(4));
            done.add(i);
        }
        return b.toString();
    }

    /**
     * totals: one "RET GET,12,date|deep H:M|light H:M,..."; else one "RET GET,13,1,1,
     * date|state|end|length,..." per night (each a whole transfer of one packet). As the app reads
     * them (SleepActivity's day view, the slots of GET,21), a night is dated by its evening and a
     * segment is given by the time it ends.
     */
    private List<String> sleep(boolean totals) {
        List<String> out = new ArrayList<>();
        StringBuilder sum = new StringBuilder("RET GET,12");
        for (JSONArray night : array2("sleep")) {
            JSONArray seg = night.optJSONArray(1);
            if (seg == null || seg.length() == 0) continue;
            int day = night.optInt(0);
            String date = date(at(day, null));
            int[] minutes = new int[3];
            long end = 0;
            StringBuilder b = new StringBuilder("RET GET,13,1,1");
            for (int i = 0; i < seg.length(); i++) {
                JSONArray s = seg.optJSONArray(i);
                int state = s.optInt(0), len = minutes(s.optString(2));
                int stop = (minutes(s.optString(1)) + len) % 1440;
                Calendar start = at(minutes(s.optString(1)) >= 720 ? day : day + 1, s.optString(1));
                end = Math.max(end, start.getTimeInMillis() + len * 60000L);
                minutes[Math.max(0, Math.min(2, state))] += len;
                b.append(',').append(date).append('|').append(state).append('|').append(stop / 60).append(':')
                        .append(stop % 60).append('|').append(len / 60).append(':').append(len % 60);
            }
            if (end > System.currentTimeMillis() || end < clearedBefore) continue;
            sum.append(',').append(date).append('|').append(minutes[2] / 60).append(':').append(minutes[2] % 60)
                    .append('|').append(minutes[1] / 60).append(':').append(minutes[1] % 60);
            out.add(b.toString());
        }
        if (totals) {
            out.clear();
            out.add(sum.toString());
        } else if (out.isEmpty()) {
            out.add("RET GET,13,1,1"); // no night: one empty packet, so the app's sync goes on
        }
        return out;
    }

    /** head then ",date time|v1[|v2]" for each record of kind. */
    private String readings(String head, String kind, int values) {
        StringBuilder b = new StringBuilder(head);
        for (JSONArray r : records(kind)) {
            b.append(',').append(dateTime(at(r.optInt(0), r.optString(1))));
            for (int v = 0; v < values; v++) b.append('|').append(r.optLong(2 + v));
        }
        return b.toString();
    }

    /** Replies head + the newest reading of kind (two values joined by "|"); none: no answer. */
    private void latest(String head, String kind, int values) {
        JSONArray best = null;
        for (JSONArray r : records(kind)) {
            if (best == null || at(r.optInt(0), r.optString(1)).after(at(best.optInt(0), best.optString(1)))) best = r;
        }
        if (best != null) reply(head + best.optLong(2) + (values > 1 ? "|" + best.optLong(3) : ""));
    }

    private long sugarModeDay() {
        long start = sugarModeStart;
        for (JSONArray r : records("sugar")) {
            long t = at(r.optInt(0), null).getTimeInMillis();
            if (start < 0 || t < start) start = t;
        }
        return start < 0 ? 0 : Math.round((at(0, null).getTimeInMillis() - start) / 86400000.0) + 1;
    }

    /** RET GET,80,date 0:0:0|v1|...|v48: the day's heart rate per half hour (0: none). */
    private String halfHourHeart(String dayStart) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTimeInMillis(Long.parseLong(dayStart.trim()) * 1000);
        } catch (NumberFormatException e) {
            return "RET GET,80";
        }
        int day = (int) Math.round((dayOf(c) - at(0, null).getTimeInMillis()) / 86400000.0);
        StringBuilder b = new StringBuilder("RET GET,80,").append(date(at(day, null))).append(" 0:0:0");
        for (long v : slots("heart", day, 2, 30)) b.append('|').append(v);
        return b.toString();
    }

    /** RET GET,86,stamp|t1|...|tn: today's hourly temperatures, tn the hour before stamp. */
    private String hourlyTemperature() {
        long[] h = slots("temperature", 0, 2, 60);
        int first = -1, last = -1;
        for (int i = 0; i < h.length; i++) {
            if (h[i] == 0) continue;
            if (first < 0) first = i;
            last = i;
        }
        if (first < 0) return "RET GET,86";
        StringBuilder b = new StringBuilder("RET GET,86,").append(dateTime(at(0, (last + 1) + ":0")));
        for (int i = first; i <= last; i++) {
            if (h[i] == 0) h[i] = h[i - 1];
            b.append('|').append(h[i]);
        }
        return b.toString();
    }

    /** RET GET,87, then 24 records of 14 bytes for today's hours (year FFFF: nothing measured). */
    private byte[] healthHours() {
        long[] hr = slots("heart", 0, 2, 60), ox = slots("oxygen", 0, 2, 60), sys = slots("bloodPressure", 0, 2, 60),
                dia = slots("bloodPressure", 0, 3, 60), sugar = slots("sugar", 0, 2, 60), temp = slots("temperature", 0, 2, 60);
        Calendar today = at(0, null);
        Bytes b = new Bytes().text("RET GET,87,");
        for (int h = 0; h < 24; h++) {
            if (hr[h] + ox[h] + sys[h] + sugar[h] + temp[h] == 0) {
                b.be(0xFFFF, 2).be(0, 12);
            } else {
                b.be(today.get(Calendar.YEAR), 2).be(today.get(Calendar.MONTH) + 1, 1).be(today.get(Calendar.DAY_OF_MONTH), 1)
                        .be(hr[h], 1).be(ox[h], 1).be(sys[h], 1).be(dia[h], 1).be(sugar[h], 4).be(temp[h], 2);
            }
        }
        return b.toByteArray();
    }

    /** Per-slot averages of value column col of kind's records on day (0 where none). */
    private long[] slots(String kind, int day, int col, int slotMinutes) {
        long[] sum = new long[1440 / slotMinutes];
        int[] count = new int[sum.length];
        for (JSONArray r : records(kind)) {
            if (r.optInt(0) != day) continue;
            int slot = Math.min(sum.length - 1, minutes(r.optString(1)) / slotMinutes);
            sum[slot] += r.optLong(col);
            count[slot]++;
        }
        for (int i = 0; i < sum.length; i++) sum[i] = count[i] == 0 ? 0 : Math.round((double) sum[i] / count[i]);
        return sum;
    }

    /** RET GET,69, then the record's time (s) and its pressure samples (Pa), 4 bytes each. */
    private static byte[] airPressure(JSONArray r) {
        Bytes b = new Bytes().text("RET GET,69,").be(at(r.optInt(0), r.optString(1)).getTimeInMillis() / 1000, 4);
        JSONArray pa = r.optJSONArray(2);
        for (int i = 0; pa != null && i < pa.length(); i++) b.be(pa.optLong(i), 4);
        return b.toByteArray();
    }

    // ---- sports ----

    private List<JSONObject> sports() {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = array("sports");
        for (int i = 0; i < a.length(); i++) {
            JSONObject s = a.optJSONObject(i);
            if (s != null && past(start(s))) out.add(s);
        }
        return out;
    }

    /** The sport's number on the watch: its position in the data file, from 1. */
    private int index(JSONObject s) {
        JSONArray a = array("sports");
        for (int i = 0; i < a.length(); i++) {
            if (a.opt(i) == s) return i + 1;
        }
        return 0;
    }

    private JSONObject sport(String index, int mode) {
        for (JSONObject s : sports()) {
            if (String.valueOf(index(s)).equals(index.trim()) && (mode < 0 || s.optInt("mode") == mode)) return s;
        }
        return null;
    }

    private static Calendar start(JSONObject s) {
        return at(s.optInt("day"), s.optString("time", "0:0"));
    }

    /** Seconds per km (for swimming: tenths of a second per 100 m, the same number). */
    private static long pace(JSONObject s) {
        int m = s.optInt("meters");
        return m > 0 ? s.optLong("seconds") * 1000 / m : 0;
    }

    private static long perMinute(JSONObject s, long v, long scale) {
        long sec = s.optLong("seconds");
        return sec > 0 ? v * scale / sec : 0;
    }

    /** RET GET,65,nnn, then a 104-byte record for each sport. */
    private byte[] sportList() {
        List<JSONObject> all = sports();
        Bytes b = new Bytes().text(String.format(Locale.ROOT, "RET GET,65,%03d,", all.size()));
        for (JSONObject s : all) {
            JSONArray climb = s.optJSONArray("climb");
            b.be(s.optInt("mode"), 1).be(start(s).getTimeInMillis() / 1000, 4).be(s.optLong("seconds"), 3)
                    .be(pace(s), 3).be(pace(s), 3).be(perMinute(s, s.optLong("steps"), 60), 2)
                    .be(s.optLong("meters"), 3).be(s.optLong("kcal"), 2).be(s.optLong("steps"), 3)
                    .be(perMinute(s, s.optLong("meters"), 36), 2);
            for (int i = 0; i < 3; i++) b.be(climb == null ? 0 : climb.optLong(i), 2);
            b.be(s.optInt("hrMax"), 1).be(s.optInt("hrAvg"), 1).be(0, 69).be(index(s), 1);
        }
        return b.toByteArray();
    }

    /** RET GET,101,nnn, summary, speed and pace (little-endian), then GPS, heart-rate and pressure data. */
    private byte[] sportDetail(String index) {
        JSONObject s = sport(index, -1);
        if (s == null) return null;
        JSONArray track = list(s, "track"), hr = list(s, "hr"), air = list(s, "air");
        Bytes b = new Bytes().text(String.format(Locale.ROOT, "RET GET,101,%03d,", index(s)))
                .be(s.optInt("mode"), 1).be(start(s).getTimeInMillis() / 1000, 4).be(s.optLong("seconds"), 3)
                .be(s.optLong("meters"), 3).be(s.optLong("kcal"), 2).be(s.optLong("steps"), 3)
                .be(perMinute(s, s.optLong("steps"), 60), 2).be(s.optInt("hrAvg"), 3).be(s.optInt("hrMax"), 2)
                .le(perMinute(s, s.optLong("meters"), 36)).le(pace(s))
                .be(track.length() * 12L, 4).be(hr.length(), 4).be(air.length() * 4L, 4);
        for (int i = 0; i < track.length(); i++) {
            JSONArray pt = track.optJSONArray(i);
            double lat = pt.optDouble(0), lon = pt.optDouble(1);
            b.le(degMin(lat)).le(degMin(lon)).text(lat < 0 ? "S" : "N").text(lon < 0 ? "W" : "E").be(0, 2);
        }
        for (int i = 0; i < hr.length(); i++) b.be(hr.optLong(i), 1);
        for (int i = 0; i < air.length(); i++) b.be(air.optLong(i), 4);
        return b.toByteArray();
    }

    /** GET,70 (dive) or GET,71 (fishing) for a sport index; unknown: the bare header (no record). */
    private byte[] outdoor(int n, String index) {
        Bytes b = new Bytes().text("RET GET," + n + ",");
        JSONObject s = sport(index, n == 70 ? 5 : 6);
        JSONObject x = s == null ? null : s.optJSONObject(n == 70 ? "dive" : "fishing");
        if (x == null) return b.toByteArray();
        JSONArray where = list(s, "track").optJSONArray(0);
        double lat = where == null ? 0 : where.optDouble(0), lon = where == null ? 0 : where.optDouble(1);
        b.be(start(s).getTimeInMillis() / 1000, 4).be(s.optLong("seconds"), 3).be(degMin(lat), 4).be(degMin(lon), 4)
                .text(lat < 0 ? "S" : "N").text(lon < 0 ? "W" : "E");
        if (n == 70) {
            b.be(x.optInt("maxUp"), 2).be(x.optInt("maxDown"), 2).be(x.optLong("inWater"), 3).be(x.optInt("major"), 1)
                    .be(x.optInt("ordinary"), 1).be(x.optInt("safeDepth"), 2).be(x.optLong("safeTime"), 3);
            JSONArray samples = list(x, "samples");
            for (int i = 0; i < samples.length(); i++) {
                JSONArray d = samples.optJSONArray(i);
                b.be(d.optLong(0), 2).be(d.optLong(1), 1);
            }
        } else {
            JSONArray pa = list(x, "pressure");
            long high = 0, low = Long.MAX_VALUE;
            for (int i = 0; i < pa.length(); i++) {
                high = Math.max(high, pa.optLong(i));
                low = Math.min(low, pa.optLong(i));
            }
            // the fitting pressure (the last one) in hPa, as the app shows it; high, low and the series in Pa
            b.be(x.optInt("index"), 1).be(pa.length() == 0 ? 0 : pa.optLong(pa.length() - 1) / 100, 4).be(x.optInt("depth"), 1)
                    .be(x.optLong("throws"), 3).be(pa.length() * 4L, 4).be(0, 4).be(x.optInt("tempHigh"), 1)
                    .be(x.optInt("tempLow"), 1).be(high, 4).be(pa.length() == 0 ? 0 : low, 4);
            for (int i = 0; i < pa.length(); i++) b.be(pa.optLong(i), 4);
        }
        return b.toByteArray();
    }

    /** Degrees as the watch sends them: whole degrees * 1000000 + minutes * 10000 (magnitude). */
    private static long degMin(double deg) {
        double a = Math.abs(deg);
        int d = (int) a;
        return d * 1000000L + Math.round((a - d) * 600000);
    }

    // ---- files, notifications, firmware ----

    /** A pushed file is named by the first run of 3+ printable ASCII characters in its first 64 bytes, else file<N>. */
    private void storeFile(byte[] body) {
        Matcher m = Pattern.compile("[\\x21-\\x7e]{3,}").matcher(
                new String(body, 0, Math.min(64, body.length), StandardCharsets.ISO_8859_1));
        String label = m.find() ? m.group() : "file" + (files.size() + 1);
        int i = fileNames.indexOf(label);
        if (i >= 0) {
            fileNames.remove(i);
            files.remove(i);
        }
        fileNames.add(label);
        files.add(body);
    }

    private void removeNotification(int msgId) {
        for (Iterator<JSONObject> it = notifications.iterator(); it.hasNext(); ) {
            if (it.next().optInt("msgId") == msgId) it.remove();
        }
    }

    @Override
    public synchronized void install(String targetAddress, String filePath) {
        File f = new File(filePath);
        String base = f.getName().contains(".") ? f.getName().substring(0, f.getName().lastIndexOf('.')) : f.getName();
        String version = null;
        for (Matcher m = NUMBER.matcher(base); m.find(); ) version = m.group();
        if (version == null) {
            try {
                Matcher m = NUMBER.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1).split("\n")[0]);
                if (m.find()) version = m.group();
            } catch (IOException e) {
                return;
            }
        }
        if (version == null) return;
        int v = firmware.lastIndexOf(".V");
        firmware = (v < 0 ? name : firmware.substring(0, v)) + ".V" + version;
    }

    // ---- what the watch sends by itself ----

    /** SEND,13,1 (the phone should ring) or SEND,13,0. */
    public void findPhone(boolean ring) {
        reply("SEND,13," + (ring ? 1 : 0));
    }

    /** The camera key: SET,14,type (1 open the camera, 2 take a picture, 0 close). */
    public void cameraKey(int type) {
        reply("SET,14," + type);
    }

    /** SEND,12,bpm: a live heart-rate reading. */
    public void sendHeartRate(int bpm) {
        reply("SEND,12," + bpm);
    }

    /** SEND,62,action: 0 end the call, 1 answer it, 2 mute the ringer. */
    public void callControl(int action) {
        reply("SEND,62," + action);
    }

    /** A music key to the music controller: 3 play, 4 pause, 5 volume up, 6 volume down, 7 previous, 8 next. */
    public void musicKey(int key) {
        WearableManager.getInstance().deliver(MUSIC, String.valueOf(key).getBytes(StandardCharsets.UTF_8));
    }

    /** The watch goes out of range. */
    public void dropLink() {
        WearableManager.getInstance().dropConnection();
    }

    private static void reply(String text) {
        WearableManager.getInstance().deliver(EXCD, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void replyBytes(byte[] b) {
        if (b != null) WearableManager.getInstance().deliver(EXCD, b);
    }

    // ---- records and time ----

    private JSONArray array(String key) {
        JSONArray a = data.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private List<JSONArray> array2(String key) {
        List<JSONArray> out = new ArrayList<>();
        JSONArray a = array(key);
        for (int i = 0; i < a.length(); i++) {
            if (a.optJSONArray(i) != null) out.add(a.optJSONArray(i));
        }
        return out;
    }

    /** The [day, "H:M", ...] records of kind whose time has come. */
    private List<JSONArray> records(String kind) {
        List<JSONArray> out = new ArrayList<>();
        for (JSONArray r : array2(kind)) {
            if (past(at(r.optInt(0), r.optString(1)))) out.add(r);
        }
        return out;
    }

    /** The [day, hour, ...] step records whose hour has begun. */
    private List<JSONArray> steps() {
        List<JSONArray> out = new ArrayList<>();
        for (JSONArray r : array2("steps")) {
            if (past(at(r.optInt(0), r.optInt(1) + ":0"))) out.add(r);
        }
        return out;
    }

    private boolean past(Calendar c) {
        long t = c.getTimeInMillis();
        return t <= System.currentTimeMillis() && t >= clearedBefore;
    }

    /** Midnight of today + day, plus the time hm ("H:M", may be null). */
    private static Calendar at(int day, String hm) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayOf(c));
        c.add(Calendar.DAY_OF_MONTH, day);
        if (hm != null) c.add(Calendar.MINUTE, minutes(hm));
        return c;
    }

    private static long dayOf(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d.getTimeInMillis();
    }

    private static int minutes(String hm) {
        String[] p = hm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + (p.length > 1 ? Integer.parseInt(p[1].trim()) : 0);
    }

    /** yyyy-M-d, as the app writes dates. */
    private static String date(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** yyyy-M-d H:m:s */
    private static String dateTime(Calendar c) {
        return date(c) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);
    }

    /** Big-endian fields (little-endian where le), as the app's byteArrayToLong / getByteBufferAndFlip read them. */
    private static final class Bytes extends ByteArrayOutputStream {
        Bytes text(String s) {
            byte[] b = s.getBytes(StandardCharsets.US_ASCII);
            write(b, 0, b.length);
            return this;
        }

        Bytes be(long v, int n) {
            for (int i = n - 1; i >= 0; i--) write((int) (i >= 8 ? 0 : v >>> (8 * i)));
            return this;
        }

        Bytes le(long v) {
            for (int i = 0; i < 4; i++) write((int) (v >>> (8 * i)));
            return this;
        }
    }
}
