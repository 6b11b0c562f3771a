/*
 * Decodes a 16-byte record from a byte array at an offset, reading four 4-byte groups through one
 * scratch buffer and ByteConverter after skipping to the offset.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class TypedRecord {

    public int typeA;
    public long timeB;
    public int countC;
    public int countD;

    /**
     * Needs offset + 16 bytes: four 4-byte fields in declaration order.
     */
    public static TypedRecord parse(byte []bytes, int offset) throws IOException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInput = new DataInputStream(inputStream);

        ByteConverter converter = new ByteConverter();
        byte[] array = new byte[4];

        TypedRecord typeRecord = new TypedRecord();

        dataInput.read(bytes, 0, offset);

        dataInput.read(array, 0, 4);
        typeRecord.typeA = converter.toInt(array);

        dataInput.read(array, 0, 4);
        // timeB is a long but is filled from only four bytes, at offset+4, via
        // converter.toUnsignedInt rather than toInt.
        typeRecord.timeB = converter.toUnsignedInt(array);

        dataInput.read(array, 0, 4);
        typeRecord.countC = converter.toInt(array);

        // If the array ends early, the read leaves the buffer unchanged, so countD repeats the
        // bytes decoded for countC.
        dataInput.read(array, 0, 4);
        typeRecord.countD = converter.toInt(array);

        dataInput.close();
        inputStream.close();

        return typeRecord;
    }
}
