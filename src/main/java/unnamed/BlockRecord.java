package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class BlockRecord {

    public int typeA;
    public TimeRecord header = new TimeRecord();

    public int typeC;
    public byte flag;
    public byte []padding = new byte[3];

    /**
     * Reads typeA, a TimeRecord, typeC, padding, then flag, so offset + TimeRecord.getSize() +
     * 12 bytes are needed.
     */
    public static BlockRecord parse(byte []bytes,int offset) throws IOException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        DataInputStream din = new DataInputStream(inputStream);

        BlockRecord record = new BlockRecord();

        ByteConverter converter = new ByteConverter();
        // One buffer serves the header and both ints, so TimeRecord.getSize() must be at least 4.
        byte[] buffer = new byte[TimeRecord.getSize()];

        din.read(bytes, 0, offset);

        din.read(buffer, 0, 4);
        record.typeA = converter.toInt(buffer);

        din.read(buffer, 0, TimeRecord.getSize());
        record.header = TimeRecord.parse(buffer, 0);

        din.read(buffer, 0, 4);
        record.typeC = converter.toInt(buffer);

        // padding precedes flag in the input, the reverse of declaration order.
        din.read(record.padding, 0, record.padding.length);

        record.flag = din.readByte();

        din.close();
        inputStream.close();

        return record;
    }

}
