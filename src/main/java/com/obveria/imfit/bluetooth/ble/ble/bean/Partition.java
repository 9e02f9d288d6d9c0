/*
 * Splits one segment's hex data into Blocks of at most 2048 characters (1024 bytes), which Block
 * then cuts into frames. A static CRC-16 routine returns its result as a byte-swapped hex string.
 */
package com.obveria.imfit.bluetooth.ble.ble.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据按每2048个字符分为一个Block
 */

public class Partition {

    private String address;
    private int partitionLength;
    private List<Block> blocks=new ArrayList<>();

    public Partition(String address,String data) {
        this.address = address;
        // Byte count, at two hex characters per byte.
        partitionLength=data.length()/2;
        analyzePartition(data);
    }

    /*************************** common*****************************************************/
    public String getAddress() {
        return address;
    }

    public int getPartitionLength() {
        return partitionLength;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    /********************************************私有************************************************/
    private void analyzePartition(String data) {
        // The test is strictly greater, so 4096 characters give two full blocks. A final Block is
        // always added, so empty data yields one empty Block.
        while(data.length()>2048){
            String sub=data.substring(0,2048);
            data=data.substring(2048,data.length());
            blocks.add(new Block(sub));
        }
            blocks.add(new Block(data));

    }
    public static String Make_CRC(int crc, byte par_comm[]) {

        // Bitwise CRC-16 with the reflected polynomial 0xA001, starting from the caller's crc
        // value.
        int temp = 0x0000;
        byte com[] = new byte[par_comm.length];
        for (int i = 0; i < par_comm.length; i++) {
            com[i] = par_comm[i];
        }
        /* 计算CRC */
        for (int j = 0; j < com.length; j++) {
            // Negative bytes get 256 added so each is XORed in as 0-255.
            if (com[j] < 0)
                temp = 256 + com[j];
            else
                temp = com[j];
            crc = crc ^ temp;
            for (int i = 8; i != 0; i--) {
                /* 判断LSB */
                if ((crc & 0x1) != 0) {
                    /* 右移并CRC寄存器异或多项式 */
                    crc = (crc >> 1) ^ 0xa001;
                } else
                    /* 只右移 */
                    crc = crc >> 1;
            }
        }

        // Puts the low byte first: 0x1234 gives "3412", 0x0abc is padded and gives "bc0a", and
        // 0x00ab gives "ab00". A one-digit result is returned as is.
        String crc_16 = Integer.toHexString(crc);
        /* 交换存放结果 */
        if (crc_16.length() == 4) {
            String crc1 = crc_16.substring(2, 4);
            String crc2 = crc_16.substring(0, 2);
            crc_16 = crc1 + crc2;
        } else if (crc_16.length() == 3) {
            String crc0 = "0" + crc_16;

            String crc1 = crc0.substring(2, 4);
            String crc2 = crc0.substring(0, 2);
            crc_16 = crc1 + crc2;
        } else if (crc_16.length() == 2) {
            String crc0 = "0";
            String crc1 = crc_16;

            String crc2 = crc0 + crc0;
            crc_16 = crc1 + crc2;
        }
        return crc_16;
    }

}
