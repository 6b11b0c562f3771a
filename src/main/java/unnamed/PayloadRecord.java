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
     * Needs length + 40 bytes: four tag bytes, two shorts, six ints and the 8-byte payload.
     */
    public static PayloadRecord parse(byte [] byteArrays,int length) throws IOException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArrays);
        DataInputStream dataInput = new DataInputStream(inputStream);

        PayloadRecord labelRecord = new PayloadRecord();
        byte[] array = new byte[4];

        ByteConverter hardwareUtil = new ByteConverter();

        dataInput.read(byteArrays, 0, length);
        // readByte throws EOFException if the input ends before the tags.
        labelRecord.tagA = dataInput.readByte();
        labelRecord.tagB = dataInput.readByte();
        labelRecord.tagC = dataInput.readByte();
        labelRecord.tagD = dataInput.readByte();

        // The shorts reuse the 4-byte array; only its first two bytes are refreshed, so bytes 2
        // and 3 stay zero here.
        dataInput.read(array, 0, 2);
        labelRecord.shortE = hardwareUtil.toShort(array);

        dataInput.read(array, 0, 2);
        labelRecord.shortF = hardwareUtil.toShort(array);

        dataInput.read(array, 0, 4);
        labelRecord.intG = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        labelRecord.intH = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        labelRecord.intI = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        labelRecord.intJ = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        labelRecord.intK = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        labelRecord.intL = hardwareUtil.toInt(array);


        dataInput.read(labelRecord.payload, 0, labelRecord.payload.length);

        dataInput.close();
        inputStream.close();

        return labelRecord;
    }
}
