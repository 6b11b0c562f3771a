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
     * Reads 53 bytes of fields starting at byteArrays[length]: eight ints, ident, sizeJ, modeK,
     * codeL, sizeM and modeN.
     */
    public static ConfigRecord parse(byte []byteArrays,int length) throws IOException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArrays);
        DataInputStream dataInput = new DataInputStream(inputStream);
        ConfigRecord configRecord = new ConfigRecord();
        ByteConverter hardwareUtil = new ByteConverter();

        byte[] array = new byte[4];

        // Skips to the record; the bytes copied into byteArrays are the ones already there, so the
        // array keeps its contents.
        dataInput.read(byteArrays, 0, length);

        dataInput.read(array, 0, 4);
        configRecord.versionA = hardwareUtil.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.versionB = hardwareUtil.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.offsetC = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        configRecord.lengthD = hardwareUtil.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.lengthE = hardwareUtil.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.lengthF = hardwareUtil.toInt(array);

        dataInput.read(array, 0, 4);
        configRecord.indexG = hardwareUtil.toInt(array);
        dataInput.read(array, 0, 4);
        configRecord.indexH = hardwareUtil.toInt(array);

        dataInput.read(configRecord.ident, 0, 8);

        dataInput.read(array, 0, 4);
        configRecord.sizeJ = hardwareUtil.toInt(array);

        // modeK and modeN are single signed bytes read without conversion; readByte throws
        // EOFException past the end.
        configRecord.modeK = dataInput.readByte();

        // codeL is filled straight from the stream; its bytes stay zero if the input ends first.
        dataInput.read(configRecord.codeL, 0, 3);

        dataInput.read(array, 0, 4);

        configRecord.sizeM = hardwareUtil.toInt(array);

        configRecord.modeN = dataInput.readByte();

        dataInput.close();
        inputStream.close();

        return configRecord;
    }

}
