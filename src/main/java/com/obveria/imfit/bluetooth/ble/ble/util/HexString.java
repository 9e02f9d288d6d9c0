package com.obveria.imfit.bluetooth.ble.ble.util;

/**
 * Hex text of bytes, for logs and for reading byte fields as numbers.
 */
public class HexString {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex with no separators, two digits a byte: {0x0A, (byte) 0xFF} gives "0AFF".
     * Null gives "".
     */
    public static String parseStringHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * The byte as two upper-case hex digits: (byte) 0x0A gives "0A".
     */
    public static String hexifyByte(byte b) {
        return new String(new char[]{DIGITS[(b >> 4) & 0x0F], DIGITS[b & 0x0F]});
    }

    /**
     * The bytes as two-digit hex separated by spaces: {0x01, 0x2B} gives "01 2B".
     */
    public static String hexifyByteArray(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(hexifyByte(bytes[i]));
        }
        return sb.toString();
    }
}
