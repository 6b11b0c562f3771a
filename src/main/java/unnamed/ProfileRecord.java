/*
 * Decodes a 240-byte profile record from a byte array at a given offset into public fields. The
 * static parse skips to the offset and then reads each field in declaration order through one
 * DataInputStream. An 8-byte scratch buffer decodes ints, shorts and the long timestamp through
 * ByteConverter. Byte-array fields are filled directly, so their preallocated lengths fix the
 * layout. Every field's position depends on the widths of all the fields before it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

class ProfileRecord implements Cloneable {

    public int headerSize;
    public int blockCount;
    public int checksum;
    public byte []nameBytes = new byte[20];
    public byte []keyBytes = new byte[6];
    public short shortF;
    public int fieldG;
    public int fieldH;
    public int fieldI;
    public int fieldJ;
    public int fieldK;
    public int fieldL;
    public int fieldM;
    public int fieldN;
    public int fieldO;
    public int fieldP;
    public int fieldQ;
    public int fieldR;
    public long timestamp;
    public int fieldT;
    public byte []dataBytes = new byte[16];
    public int typeM;
    public int fieldV;
    public int fieldW;
    public int fieldX;
    public byte byteY;
    public byte byteZ;
    public byte flagA;
    public byte flagB;
    public int sizeC;
    public int sizeD;
    public byte byteE;
    public byte byteF;
    public byte byteG;
    public byte byteH;
    public byte []bufferI = new byte[56];
    public byte []bufferJ = new byte[16];
    public byte []bufferK = new byte[16];
    public byte []bufferL = new byte[12];


    public  int position = 0;


    /**
     * Reads 240 bytes of fields starting at bytes[offset], so bytes needs offset + 240 bytes;
     * readByte throws EOFException if it ends sooner.
     */
    public static ProfileRecord parse(byte []bytes,int offset) throws IOException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInput = new DataInputStream(inputStream);
        ByteConverter converter = new ByteConverter();
        ProfileRecord profile = new ProfileRecord();

        // skip the leading bytes before the record
        dataInput.read(bytes, 0, offset);

        // Eight bytes so the same buffer also holds the long timestamp; int and short reads refill
        // only its first four or two bytes.
        byte []convertBuf = new byte[8];

        dataInput.read(convertBuf, 0, 4);
        profile.headerSize = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.blockCount = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.checksum = converter.toInt(convertBuf);

        dataInput.read(profile.nameBytes, 0, 20);

        dataInput.read(profile.keyBytes, 0, 6);

        dataInput.read(convertBuf, 0, 2);
        profile.shortF = converter.toShort(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldG = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldH = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldI = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldJ = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldK = converter.toInt(convertBuf);

        // fieldL and fieldM are stored as 2 bytes but decoded with toInt. Zeroing first keeps
        // bytes 2 and 3, left over from fieldK, out of the value. They sit at offset+60 and
        // offset+62.
        Arrays.fill(convertBuf, (byte) 0);
        dataInput.read(convertBuf, 0, 2);
        profile.fieldL = converter.toInt(convertBuf);

        Arrays.fill(convertBuf, (byte) 0);
        dataInput.read(convertBuf, 0, 2);
        profile.fieldM = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldN = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldO = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldP = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldQ = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldR = converter.toInt(convertBuf);

        // timestamp sits 84 bytes after offset and bufferI 140 bytes after; changing any
        // earlier width shifts both.
        dataInput.read(convertBuf, 0, 8);
        profile.timestamp = converter.toLong(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldT = converter.toInt(convertBuf);

        dataInput.read(profile.dataBytes, 0, profile.dataBytes.length);

        dataInput.read(convertBuf, 0, 4);
        // typeM is the first of the four bytes that fieldV also decodes, sign-extended from byte
        // to int: a byte of 0x80 gives typeM -128.
        profile.typeM = convertBuf[0];
        profile.fieldV = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldW = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.fieldX = converter.toInt(convertBuf);

        // These four single bytes sit at offset+124 to offset+127. sizeC and sizeD follow at 128
        // and 132, and byteE to byteH at 136 to 139.
        profile.byteY = dataInput.readByte();

        profile.byteZ = dataInput.readByte();

        profile.flagA = dataInput.readByte();

        profile.flagB = dataInput.readByte();

        dataInput.read(convertBuf, 0, 4);
        profile.sizeC = converter.toInt(convertBuf);

        dataInput.read(convertBuf, 0, 4);
        profile.sizeD = converter.toInt(convertBuf);

        profile.byteE = dataInput.readByte();

        profile.byteF = dataInput.readByte();

        profile.byteG = dataInput.readByte();

        profile.byteH = dataInput.readByte();

        // From here to the end only read calls are used, so an array that ends within the last 100
        // bytes raises no exception; unfilled parts of bufferI to bufferL keep their zero
        // defaults.
        dataInput.read(profile.bufferI, 0, profile.bufferI.length);

        dataInput.read(profile.bufferJ, 0, profile.bufferJ.length);

        dataInput.read(profile.bufferK, 0, profile.bufferK.length);

        dataInput.read(profile.bufferL, 0, profile.bufferL.length);

        profile.position = 0;

        inputStream.close();
        dataInput.close();

        return profile;
    }
}
