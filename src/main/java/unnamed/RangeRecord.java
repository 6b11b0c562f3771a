package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class RangeRecord {

    int minValue;
    int maxValue;

    /**
     * Reads minValue then maxValue as two 4-byte ints at byteArrays[length]; the array needs
     * length + 8 bytes.
     */
    public static RangeRecord parse(byte []byteArrays,int length) throws IOException{

        ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArrays);
        DataInputStream dataInput = new DataInputStream(inputStream);
        ByteConverter hardwareUtil = new ByteConverter();
        RangeRecord timeRecord = new RangeRecord();

        dataInput.read(byteArrays, 0, length);

        byte[] array = new byte[4];
        dataInput.read(array, 0, 4);
        timeRecord.minValue = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        timeRecord.maxValue = hardwareUtil.toInt(array);

        inputStream.close();
        dataInput.close();

        return timeRecord;
    }
}
