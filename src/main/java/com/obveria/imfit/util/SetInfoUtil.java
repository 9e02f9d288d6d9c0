/*
 * Uploads device and app details to the UPLOAD_DEVICE_INFO address from RequestConfig2 as one
 * form-encoded POST. setInfo starts a new thread for each call, builds the body from an Info
 * object, writes it, and reads the reply only for status 200. The outcome is logged and never
 * returned to the caller, and any exception is logged inside the thread.
 */
package com.obveria.imfit.util;

import com.obveria.imfit.okhttp.RequestConfig2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SetInfoUtil {

    /**
     * Encoding keeps reserved characters from splitting fields, e.g. "a b&c" becomes "a+b%26c".
     */
    private static String enc(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public static void setInfo(Info info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(RequestConfig2.getInstance().UPLOAD_DEVICE_INFO);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    // Only the connect timeout is set; reading the reply uses the connection's
                    // default read timeout.
                    connection.setConnectTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.connect();

                    // Values are URL encoded as UTF-8. A null field is sent as the text "null".
                    String parameter = "protocol=" + "USERCODE_DEVICE_INFO_REQ" + "&userCode=" + enc(info.userCode) + "&deviceName=" + enc(info.deviceName) + "&presetMac=" + enc(info.presetMac) + "&connectMac=" + enc(info.connectMac)
                            + "&deviceVersion=" + enc(info.deviceVersion) + "&appVersion=" + enc(info.appVersion) + "&infoSource=" + enc(info.infoSource) + "&userid=" + enc(info.userid) + "&location=" + enc(info.location)
                            + "&timeZone=" + enc(info.timeZone) + "&phoneType=" + enc(info.phoneType) + "&systemVersion=" + enc(info.systemVersion) + "&systemLanguage=" + enc(info.systemLanguage);

                    OutputStream out = connection.getOutputStream();
                    // After encoding the body is all ASCII, so the platform default charset used
                    // by getBytes does not change it.
                    out.write(parameter.getBytes());
                    out.flush();
                    out.close();

                    String result = "";
                    // getResponseCode waits for the server's answer; for any status other than 200
                    // the body is not read and result stays empty.
                    int responseCode = connection.getResponseCode();
                    LogUtils.i("wl", "SetInfoUtil setInfo connection getResponseCode: " + responseCode);
                    if (responseCode == 200) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Each line gets a trailing "\n", so even a one-line reply is logged
                            // with a newline after it.
                            result = result + line + "\n";
                        }
                        reader.close();
                    }
                    connection.disconnect();

                    LogUtils.i("wl", "SetInfoUtil setInfo connection getResponse: " + result);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("wl", "SetInfoUtil setInfo connection Exception: " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Holds the thirteen values sent by setInfo; the constructor takes them in field order, and
     * each is posted under its own form key next to the fixed protocol value.
     */
    public static class Info {
        public String userCode;
        public String deviceName;
        public String presetMac;
        public String connectMac;
        public String deviceVersion;
        public String appVersion;
        public String infoSource;
        public String userid;
        public String location;
        public String timeZone;
        public String phoneType;
        public String systemVersion;
        public String systemLanguage;

        public Info(String userCode, String deviceName, String presetMac, String connectMac, String deviceVersion, String appVersion, String infoSource, String userid, String location, String timeZone, String phoneType, String systemVersion, String systemLanguage) {
            this.userCode = userCode;
            this.deviceName = deviceName;
            this.presetMac = presetMac;
            this.connectMac = connectMac;
            this.deviceVersion = deviceVersion;
            this.appVersion = appVersion;
            this.infoSource = infoSource;
            this.userid = userid;
            this.location = location;
            this.timeZone = timeZone;
            this.phoneType = phoneType;
            this.systemVersion = systemVersion;
            this.systemLanguage = systemLanguage;
        }
    }

}
