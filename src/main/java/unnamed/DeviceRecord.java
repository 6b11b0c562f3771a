/*
 * Serializes a device record into a 140-byte array through a DataOutputStream over a
 * ByteArrayOutputStream, writing fields in declaration order. The three leading ints go through
 * converter.reverseInt and then writeInt, which writes big-endian. The offset and count ints go
 * through the local little-endian intToBytes. The two shorts use writeShort, which is big-endian.
 * Byte arrays are written at their current length, so getSize holds only while they keep their
 * declared sizes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DeviceRecord {


    public int versionMajor;
    public int versionMinor;
    public int flagsField;

    public byte[] nameBytes = new byte[20];
    public byte[] addressBytes = new byte[6];

    public short shortA;

    public int offsetA;
    public int offsetB;
    public int offsetC;
    public int offsetD;
    public int offsetE;

    public short shortB;

    public byte[] padBytes = new byte[2];

    public int countA;
    public int countB;
    public int countC;
    public int countD;
    public int countE;

    public byte[] extraBytes = new byte[28];
    public byte tailByte;
    public byte[] tailBytes = new byte[27];

    // little-endian encoding of an int
    public static byte[] intToBytes(int value) {
        // Example: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}; -1 gives four bytes of 0xFF, since
        // the mask keeps only the low 8 bits of each shift.
        byte[] bytes = new byte[4];
        bytes[3] = (byte)(value >> 24 & 255);
        bytes[2] = (byte)(value >> 16 & 255);
        bytes[1] = (byte)(value >> 8 & 255);
        bytes[0] = (byte)(value & 255);
        return bytes;
    }

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteOutputStream);
        ByteConverter converter = new ByteConverter();

        out.writeInt(converter.reverseInt(versionMajor));

        out.writeInt(converter.reverseInt(versionMinor));

        out.writeInt(converter.reverseInt(flagsField));

        // Writes nameBytes.length bytes, so replacing the array with one of another size shifts
        // every later field and changes the output length.
        out.write(nameBytes, 0, nameBytes.length);

        out.write(addressBytes, 0, addressBytes.length);

        out.writeShort(shortA);

        out.write(intToBytes(offsetA), 0, 4);
        out.write(intToBytes(offsetB), 0, 4);
        out.write(intToBytes(offsetC), 0, 4);
        out.write(intToBytes(offsetD), 0, 4);
        out.write(intToBytes(offsetE), 0, 4);

        out.writeShort(shortB);

        out.write(padBytes, 0, padBytes.length);

        out.write(intToBytes(countA), 0, 4);
        out.write(intToBytes(countB), 0, 4);
        out.write(intToBytes(countC), 0, 4);
        out.write(intToBytes(countD), 0, 4);
        out.write(intToBytes(countE), 0, 4);

        out.write(extraBytes, 0, extraBytes.length);

        out.write(tailByte);

        out.write(tailBytes, 0, tailBytes.length);

        // DataOutputStream passes each write straight to the byte stream, and closing a
        // ByteArrayOutputStream has no effect, so toByteArray still returns every byte.
        byteOutputStream.close();
        out.close();

        return byteOutputStream.toByteArray();
    }

    //获取Record大小
    public static int getSize() {
        // 12 bytes of leading ints, 20 of name, 6 of address, 2 of shortA, 20 of offsets, 2 of
        // shortB, 2 of pad, 20 of counts, 28 extra, 1 tail byte and 27 tail bytes make 140.
        return 140;
    }
}
