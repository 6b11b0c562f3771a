package unnamed;

/**
 * Little-endian conversions of the protocol's records, the byte order of DeviceRecord.intToBytes:
 * each reader takes the first bytes of the array.
 */
class ByteConverter {

    public int toInt(byte[] bytes) {
        return (bytes[0] & 255) | (bytes[1] & 255) << 8 | (bytes[2] & 255) << 16 | (bytes[3] & 255) << 24;
    }

    public short toShort(byte[] bytes) {
        return (short) ((bytes[0] & 255) | (bytes[1] & 255) << 8);
    }

    public long toLong(byte[] bytes) {
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = value << 8 | (bytes[i] & 255);
        }
        return value;
    }

    public long toUnsignedInt(byte[] bytes) {
        return toInt(bytes) & 0xFFFFFFFFL;
    }

    // swaps the byte order, so that DataOutputStream.writeInt puts the low byte first
    public int reverseInt(int value) {
        return Integer.reverseBytes(value);
    }

    public static void putShort(short value, byte[] bytes, int offset) {
        bytes[offset] = (byte) (value & 255);
        bytes[offset + 1] = (byte) (value >> 8 & 255);
    }
}
