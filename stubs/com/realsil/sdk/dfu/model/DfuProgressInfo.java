// Stand-in for the Realtek (realsil) DFU SDK (a vendor device SDK, not served here): how far a DFU run is, in percent (one image, so both values agree).
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int progress;
    private final int totalProgress;

    public DfuProgressInfo(int progress, int totalProgress) {
        this.progress = progress;
        this.totalProgress = totalProgress;
    }

    public int getProgress() { return progress; }
    public int getTotalProgress() { return totalProgress; }
}
