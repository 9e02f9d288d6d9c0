// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): one phone
// notification as NotificationController sends it. Equal when package, tag and id are equal
// (the identity of an Android notification).
package com.mediatek.ctrl.notification;

import java.io.Serializable;
import java.util.Objects;

public class NotificationData implements Serializable {
    private int msgId;
    private String packageName = "";
    private String tag;
    private String appName = "";
    private String title = "";
    private String content = "";
    private String tickerText = "";
    private long when;

    public int getMsgId() { return msgId; }
    public void setMsgId(int msgId) { this.msgId = msgId; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTickerText() { return tickerText; }
    public void setTickerText(String tickerText) { this.tickerText = tickerText; }
    public long getWhen() { return when; }
    public void setWhen(long when) { this.when = when; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NotificationData)) return false;
        NotificationData d = (NotificationData) o;
        return msgId == d.msgId && Objects.equals(packageName, d.packageName) && Objects.equals(tag, d.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(msgId, packageName, tag);
    }

    @Override
    public String toString() {
        return "NotificationData{" + msgId + ", " + packageName + ", " + tag + ", " + title + "}";
    }
}
