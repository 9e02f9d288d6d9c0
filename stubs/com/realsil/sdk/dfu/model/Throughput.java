// Stand-in for the Realtek (realsil) DFU SDK (a vendor device SDK, not served here): transfer speed so far.
package com.realsil.sdk.dfu.model;

public class Throughput {
    private final long bytes;
    private final long millis;

    public Throughput(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }
}
