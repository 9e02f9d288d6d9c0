package com.obveria.imfit.en;

/**
 * One named piece of a watch-face file: its position in the file, its name and its bytes.
 */
public class NewByteEn {
    private int index;
    private String name;
    private byte[] bytes;

    public NewByteEn(int index, String name, byte[] bytes) {
        this.index = index;
        this.name = name;
        this.bytes = bytes;
    }

    public String getName() {
        return name;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
