// Stand-in for the Realtek (realsil) DFU SDK (a vendor device SDK, not served here): the connected device's details.
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
    private final String address;

    public OtaDeviceInfo(String address) {
        this.address = address;
    }

    public String getAddress() { return address; }
}
