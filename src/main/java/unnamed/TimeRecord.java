/*
 * Decodes a 36-byte record of one int kind and four longs from a byte array at an offset, reading
 * through a DataInputStream over the whole array. BlockRecord sizes its scratch buffer from
 * getSize and parses embedded headers with it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class TimeRecord {

    int kind;
    long timeB;
    long timeC;
    long timeD;
    long timeE;

    /**
     * Needs offset + 36 bytes: a 4-byte kind and four 8-byte times, the 36 getSize reports.
     */
    public static TimeRecord parse(byte []bytes,int offset) throws IOException{


        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInput = new DataInputStream(inputStream);


        ByteConverter converter = new ByteConverter();

        TimeRecord timeRecord = new TimeRecord();
        dataInput.read(bytes, 0, offset);

        // Eight bytes so it fits the longs; the kind read fills only the first four, over a fresh
        // zero buffer.
        byte[] array = new byte[8];
        dataInput.read(array, 0, 4);
        timeRecord.kind = converter.toInt(array);

        // The four times start at offset+4, +12, +20 and +28; each read replaces all eight buffer
        // bytes.
        dataInput.read(array, 0, 8);
        timeRecord.timeB = converter.toLong(array);

        dataInput.read(array, 0, 8);
        timeRecord.timeC = converter.toLong(array);

        dataInput.read(array, 0, 8);
        timeRecord.timeD = converter.toLong(array);

        dataInput.read(array, 0, 8);
        timeRecord.timeE = converter.toLong(array);

        inputStream.close();
        dataInput.close();

        return timeRecord;
    }

    //获取Record大小
    public static int getSize() {
        return 36;
    }

}
