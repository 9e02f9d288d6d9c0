// Stand-in for the Realtek (realsil) DFU SDK (a vendor device SDK, not served here): where to connect and how often to retry.
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    private final String address;
    private final int reconnectTimes;

    private ConnectParams(String address, int reconnectTimes) {
        this.address = address;
        this.reconnectTimes = reconnectTimes;
    }

    public String getAddress() { return address; }
    public int getReconnectTimes() { return reconnectTimes; }

    public static class Builder {
        private String address;
        private int reconnectTimes;

        public Builder address(String address) { this.address = address; return this; }
        public Builder reconnectTimes(int times) { reconnectTimes = times; return this; }

        public ConnectParams build() {
            return new ConnectParams(address, reconnectTimes);
        }
    }
}
