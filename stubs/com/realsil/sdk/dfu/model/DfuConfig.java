// Stand-in for the Realtek (realsil) DFU SDK (a vendor device SDK, not served here): what a DFU run uses.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private int channelType, fileLocation, otaWorkMode;
    private String address, filePath;
    private boolean versionCheckEnabled = true, batteryCheckEnabled = true;

    public void setChannelType(int channelType) { this.channelType = channelType; }
    public void setAddress(String address) { this.address = address; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public void setFileLocation(int fileLocation) { this.fileLocation = fileLocation; }
    public void setOtaWorkMode(int otaWorkMode) { this.otaWorkMode = otaWorkMode; }
    public void setVersionCheckEnabled(boolean enabled) { versionCheckEnabled = enabled; }
    public void setBatteryCheckEnabled(boolean enabled) { batteryCheckEnabled = enabled; }

    public String getAddress() { return address; }
    public String getFilePath() { return filePath; }
}
