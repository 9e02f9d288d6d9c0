/*
 * Decodes eight unsigned 16-bit little-endian samples from bytes 2-17 of a packet, which needs at
 * least 18 bytes, and prints them joined by asterisks.
 */
package com.obveria.imfit.bluetooth.ble.ble.bean;

public class HeartRateOriginalData {

    private int[] heartRate=new int[8];

    public HeartRateOriginalData(byte[] data) {
        genHeartRate(data);
    }

    /**
     * Returns the internal array itself, so a caller's changes show up here.
     */
    public int[] getHeartRate() {
        return heartRate;
    }

    /*******************************共有********************************************************/

    private void genHeartRate(byte[] data){

        // Low byte first: bytes 0x48, 0x00 give 72; bytes 0x00, 0x01 give 256.
        heartRate[0]= (((data[2]&0xff) ) |
                ((data[3]&0xff)<<8 ));
        heartRate[1]= (((data[4]&0xff) ) |
                ((data[5]&0xff)<<8 ));
        heartRate[2]= (((data[6]&0xff) ) |
                ((data[7]&0xff)<<8 ));
        heartRate[3]= (((data[8]&0xff) ) |
                ((data[9]&0xff)<<8 ));

        heartRate[4]= (((data[10]&0xff) ) |
                ((data[11]&0xff)<<8 ));
        heartRate[5]= (((data[12]&0xff) ) |
                ((data[13]&0xff)<<8 ));
        heartRate[6]= (((data[14]&0xff) ) |
                ((data[15]&0xff)<<8 ));
        heartRate[7]= (((data[16]&0xff) ) |
                ((data[17]&0xff)<<8 ));
    }

    @Override
    public String toString() {
        return heartRate[0]+"*"+heartRate[1]+"*"+
                heartRate[2]+"*"+heartRate[3]+"*"+
                heartRate[4]+"*"+heartRate[5]+"*"+
                heartRate[6]+"*"+heartRate[7];
    }
}
