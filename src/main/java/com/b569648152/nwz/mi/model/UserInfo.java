package com.b569648152.nwz.mi.model;

/**
 * The user profile written to the band: uid (4 bytes, low byte first), gender, age, height (cm),
 * weight (kg), type, a 10-byte alias, and a check byte: the CRC-8 of the 19 bytes before it XOR the
 * last byte of the band's address.
 */
public class UserInfo {

    private int uid, gender, age, height, weight, type;
    private String alias;

    public UserInfo(int uid, int gender, int age, int height, int weight, String alias, int type) {
        this.uid = uid;
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.alias = alias == null ? "" : alias;
        this.type = type;
    }

    public byte[] getBytes(String address) {
        // Layout: bytes 0-3 uid, 4-8 the one-byte fields, 9-18 alias, 19 check byte.
        byte[] b = new byte[20];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (uid >> (8 * i));
        }
        b[4] = (byte) gender;
        b[5] = (byte) age;
        // Each cast keeps only the low 8 bits, so a height of 300 is sent as 44.
        b[6] = (byte) height;
        b[7] = (byte) weight;
        b[8] = (byte) type;
        byte[] name = alias.getBytes();
        // A longer alias is cut to 10 bytes, and a shorter one leaves the rest zero.
        System.arraycopy(name, 0, b, 9, Math.min(10, name.length));
        // Only the last two hex digits of the address count. An address ending in "3F" XORs the
        // CRC with 0x3F.
        int last = Integer.parseInt(address.substring(address.length() - 2), 16);
        // The CRC covers bytes 0 to 18, so byte 19, still zero here, is left out.
        b[19] = (byte) (crc8(b, 19) ^ last);
        return b;
    }

    /**
     * Reflected CRC-8 with polynomial 0x8C and initial value 0, taking each byte low bit first.
     */
    private static int crc8(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            // A negative byte is sign-extended, but only its low 8 bits are shifted out, so the
            // extension has no effect.
            int extract = data[i];
            for (int bit = 0; bit < 8; bit++) {
                int sum = (crc ^ extract) & 0x01;
                crc = (crc & 0xFF) >>> 1;
                if (sum != 0) {
                    crc ^= 0x8C;
                }
                extract >>>= 1;
            }
        }
        return crc & 0xFF;
    }
}
