/*
 * Decodes a 40-byte payload record from a byte array at a given offset. The static parse skips to
 * the offset through a DataInputStream over the whole array. It then reads four single-byte tags,
 * two shorts and six ints through one 4-byte scratch buffer and ByteConverter. It finishes with an
 * 8-byte payload copied into the record's own array.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class PayloadRecord {

    public byte tagA;
    public byte tagB;
    public byte tagC;
    public byte tagD;
    public short shortE;
    public short shortF;
    public int intG;
    public int intH;
    public int intI;
    public int intJ;
    public int intK;
    public int intL;
    public byte []payload = new byte[8];

    /**
     * Needs offset + 40 bytes: four tag bytes, two shorts, six ints and the 8-byte payload.
     */
    public static PayloadRecord parse(byte [] bytes,int offset) throws IOException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInput = new DataInputStream(inputStream);

        PayloadRecord payloadRecord = new PayloadRecord();
        byte[] array = new byte[4];

        ByteConverter converter = new ByteConverter();

        dataInput.read(bytes, 0, offset);
        // readByte throws EOFException if the array ends, while the later read calls return fewer
        // bytes without failing.
        payloadRecord.tagA = dataInput.readByte();
        payloadRecord.tagB = dataInput.readByte();
        payloadRecord.tagC = dataInput.readByte();
        payloadRecord.tagD = dataInput.readByte();

        // Only the first two buffer bytes are refilled for each short. The last two stay zero
        // until the first int read overwrites all four.
        dataInput.read(array, 0, 2);
        payloadRecord.shortE = converter.toShort(array);

        dataInput.read(array, 0, 2);
        payloadRecord.shortF = converter.toShort(array);

        // The ints start at offset+8, after the four tags and the two shorts, and run to
        // offset+31.
        dataInput.read(array, 0, 4);
        payloadRecord.intG = converter.toInt(array);

        dataInput.read(array, 0, 4);
        payloadRecord.intH = converter.toInt(array);

        dataInput.read(array, 0, 4);
        payloadRecord.intI = converter.toInt(array);

        dataInput.read(array, 0, 4);
        payloadRecord.intJ = converter.toInt(array);

        dataInput.read(array, 0, 4);
        payloadRecord.intK = converter.toInt(array);

        dataInput.read(array, 0, 4);
        payloadRecord.intL = converter.toInt(array);


        // The payload fills offset+32 up to offset+39, the end of the 40 bytes.
        dataInput.read(payloadRecord.payload, 0, payloadRecord.payload.length);

        dataInput.close();
        inputStream.close();

        return payloadRecord;
    }
}
