// Stand-in for the Realtek (realsil) DFU SDK (a vendor device SDK, not served here): the SDK's log settings.
package com.realsil.sdk.core;

public class RtkConfigure {
    private final boolean debugEnabled;
    private final boolean printLog;
    private final String logTag;

    private RtkConfigure(Builder b) {
        debugEnabled = b.debugEnabled;
        printLog = b.printLog;
        logTag = b.logTag;
    }

    public boolean isPrintLog() { return printLog; }
    public String getLogTag() { return logTag; }

    public static class Builder {
        private boolean debugEnabled, printLog;
        private String logTag = "RtkCore";

        public Builder debugEnabled(boolean enabled) { debugEnabled = enabled; return this; }
        public Builder printLog(boolean print) { printLog = print; return this; }
        public Builder logTag(String tag) { logTag = tag; return this; }

        public RtkConfigure build() {
            return new RtkConfigure(this);
        }
    }
}
