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
     * Needs length + 16 bytes: four 4-byte fields in declaration order.
     */
    public static TypedRecord parse(byte []byteArrays, int length) throws IOException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArrays);
        DataInputStream dataInput = new DataInputStream(inputStream);

        ByteConverter hardwareUtil = new ByteConverter();
        byte[] array = new byte[4];

        TypedRecord typeRecord = new TypedRecord();

        dataInput.read(byteArrays, 0, length);

        dataInput.read(array, 0, 4);
        typeRecord.typeA = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        // timeB is held in a long and decoded with toUnsignedInt, unlike the three int fields.
        typeRecord.timeB = hardwareUtil.toUnsignedInt(array);

        dataInput.read(array, 0, 4);
        typeRecord.countC = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        typeRecord.countD = hardwareUtil.toInt(array);

        dataInput.close();
        inputStream.close();

        return typeRecord;
    }
}
