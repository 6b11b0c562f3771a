/*
 * Serializes a 116-byte header: primaryCount through converter.reverseInt and the big-endian
 * writeInt, then six byte arrays at fixed lengths, then trailerCount encoded the same way as
 * primaryCount.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class RecordHeader {

    int primaryCount;
    byte[] keyA = new byte[32];
    byte[] keyB = new byte[32];
    byte[] dataBlock = new byte[28];
    byte[] nonce = new byte[8];
    byte[] macAddress = new byte[6];
    byte[] reserved = new byte[2];
    int trailerCount;

    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutput = new DataOutputStream(outputStream);
        ByteConverter converter = new ByteConverter();

        dataOutput.writeInt(converter.reverseInt(primaryCount));

        // A fixed length is passed, so a shorter replacement array makes write throw
        // IndexOutOfBoundsException, and a longer one is cut to its first 32 bytes.
        dataOutput.write(keyA, 0, 32);

        dataOutput.write(keyB, 0, 32);

        dataOutput.write(dataBlock, 0, 28);

        dataOutput.write(nonce, 0, 8);

        dataOutput.write(macAddress, 0, 6);

        dataOutput.write(reserved, 0, 2);

        dataOutput.writeInt(converter.reverseInt(trailerCount));

        outputStream.close();
        dataOutput.close();

        return outputStream.toByteArray();
    }

    //获取Record大小
    public static int getSize() {
        // 4 + 32 + 32 + 28 + 8 + 6 + 2 + 4 bytes, matching what toBytes writes.
        return 116;
    }
}
