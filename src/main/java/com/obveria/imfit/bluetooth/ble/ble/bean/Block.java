/*
 * Cuts a hex string into 40-character frames (20 bytes each) and groups them into bursts of at
 * most 16 frames. All of this is done once in the constructor, and the getters expose the string,
 * its byte count and the bursts.
 */
package com.obveria.imfit.bluetooth.ble.ble.bean;

import java.util.ArrayList;
import java.util.List;

public class Block {

    private String block;
    private int blockLength;
    private List<List<String>> bursts = new ArrayList<>();

    public Block(String block) {
        this.block = block;
        // Two hex characters per byte.
        blockLength = block.length() / 2;
        analyzeBlock(block);
    }

    /*************************Common*******************************************************/
    public int getBlockLength() {
        return blockLength;
    }

    public String getBlock() {
        return block;
    }

    public List<List<String>> getBursts() {
        return bursts;
    }

    /***************************************Private**********************************************/
    private void analyzeBlock(String block) {
        List<String> burst = null;
        boolean flag = true;
        // Each do-while pass fills one new burst, which ends after 16 frames or at the final
        // piece. Example: 2048 characters give bursts of 16, 16, 16 and 4 frames, the last frame 8
        // characters long.
        do {
            for (int i = 0; i < 16; i++) {
                if (i == 0) {
                    burst = new ArrayList<>();
                }
                if (block.length() > 40) {
                    String sub = block.substring(0, 40);
                    block = block.substring(40, block.length());
                    burst.add(sub);
                } else {
                    burst.add(block);
                    flag = false;
                    bursts.add(burst);
                    break;
                }
                if (burst.size() == 16) {
                    bursts.add(burst);
                }
            }
        } while (flag);
    }
}
