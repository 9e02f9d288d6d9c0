// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): the base of every
// controller that WearableManager carries data for. Subclasses send through send(...) and get the
// link state and the bytes the watch sends to their tag through the two callbacks.
package com.mediatek.wearable;

public abstract class Controller {
    private final String mTag;
    private int mCmdType;

    protected Controller(String tag, int cmdType) {
        mTag = tag;
        mCmdType = cmdType;
    }

    public String getControllerTag() {
        return mTag;
    }

    protected void setCmdType(int cmdType) {
        mCmdType = cmdType;
    }

    /** Called by the SDK on the main thread when the link state changes (WearableManager.STATE_*). */
    public void onConnectionStateChange(int state) {
    }

    /** Called by the SDK on the main thread with bytes the watch sent to this controller's tag. */
    protected void onReceive(byte[] data) {
    }

    /**
     * Sends cmd (as bytes) followed by data to the watch. The stand-in link is lossless and keeps
     * order, so the response/progress/priority hints change nothing. Returns false when the link is down.
     */
    protected boolean send(String cmd, byte[] data, boolean response, boolean progress, int priority) {
        byte[] head = cmd == null ? new byte[0] : cmd.getBytes();
        byte[] body = data == null ? new byte[0] : data;
        byte[] frame = new byte[head.length + body.length];
        System.arraycopy(head, 0, frame, 0, head.length);
        System.arraycopy(body, 0, frame, head.length, body.length);
        return WearableManager.getInstance().send(mTag, frame);
    }
}
