/*
 * Holds two package-private ints filled only by the static parse. It skips to the offset through a
 * DataInputStream over the whole caller array, then decodes each 4-byte group with
 * ByteConverter.toInt.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class RangeRecord {

    int minValue;
    int maxValue;

    /**
     * Reads minValue then maxValue as two 4-byte ints at bytes[offset]; the array needs
     * offset + 8 bytes.
     */
    public static RangeRecord parse(byte []bytes,int offset) throws IOException{

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInput = new DataInputStream(inputStream);
        ByteConverter converter = new ByteConverter();
        RangeRecord rangeRecord = new RangeRecord();

        dataInput.read(bytes, 0, offset);

        byte[] array = new byte[4];
        dataInput.read(array, 0, 4);
        rangeRecord.minValue = converter.toInt(array);

        // If the array ends before offset+8, this read may change nothing, and maxValue then
        // decodes the same bytes as minValue.
        dataInput.read(array, 0, 4);
        rangeRecord.maxValue = converter.toInt(array);

        inputStream.close();
        dataInput.close();

        return rangeRecord;
    }
}
