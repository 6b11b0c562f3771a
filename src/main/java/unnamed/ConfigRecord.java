/*
 * Decodes a configuration record from a byte array at a given offset into public fields. The
 * static parse walks a DataInputStream over the whole caller array, skips to the offset, then
 * takes fields in declaration order. Ints pass through one 4-byte scratch buffer and
 * ByteConverter.toInt. Byte arrays such as ident and codeL are read straight into the record's own
 * preallocated arrays, so their lengths fix how many bytes are consumed.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class ConfigRecord {

    public int versionA;
    public int versionB;
    public int offsetC;
    public int lengthD;
    public int lengthE;
    public int lengthF;
    public int indexG;
    public int indexH;
    public byte []ident = new byte[8];
    public int sizeJ;
    public byte modeK;
    public byte []codeL = new byte[3];
    public int sizeM;
    public byte modeN;
    public byte []codeO = new byte[3];
    public int []pairP = new int[2];

    /**
     * Reads 53 bytes of fields starting at bytes[offset]: eight ints, ident, sizeJ, modeK,
     * codeL, sizeM and modeN.
     */
    public static ConfigRecord parse(byte []bytes,int offset) throws IOException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInput = new DataInputStream(inputStream);
        ConfigRecord configRecord = new ConfigRecord();
        ByteConverter converter = new ByteConverter();

        // Reused for every int; each 4-byte read replaces all of its contents, so no clearing is
        // needed between fields.
        byte[] array = new byte[4];

        // Skips to the record; the skipped bytes are read back over themselves, so bytes keeps
        // its contents.
        dataInput.read(bytes, 0, offset);

        dataInput.read(array, 0, 4);
        configRecord.versionA = converter.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.versionB = converter.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.offsetC = converter.toInt(array);

        dataInput.read(array, 0, 4);
        configRecord.lengthD = converter.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.lengthE = converter.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.lengthF = converter.toInt(array);

        dataInput.read(array, 0, 4);
        configRecord.indexG = converter.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.indexH = converter.toInt(array);

        // The eight ints take 32 bytes, so ident covers offset+32 up to offset+39.
        dataInput.read(configRecord.ident, 0, 8);

        dataInput.read(array, 0, 4);
        configRecord.sizeJ = converter.toInt(array);

        // readByte throws EOFException if the array ends here, whereas the read calls just return
        // fewer bytes and leave the buffer as it was.
        configRecord.modeK = dataInput.readByte();

        dataInput.read(configRecord.codeL, 0, 3);

        // sizeM starts at offset+48, after sizeJ (40), modeK (44) and codeL (45-47); modeN at
        // offset+52 ends the 53 bytes.
        dataInput.read(array, 0, 4);

        configRecord.sizeM = converter.toInt(array);

        configRecord.modeN = dataInput.readByte();

        dataInput.close();
        inputStream.close();

        return configRecord;
    }

}
