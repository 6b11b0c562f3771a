/*
 * Packs four shorts into an 8-byte array at offsets 0, 2, 4 and 6 through ByteConverter.putShort;
 * toBytes sizes the array from getSize, so the two must change together.
 */
package unnamed;

//四个Short类型信息
class QuadShortRecord {

    public short valueA;
    public short valueB;
    public short valueC;
    public short valueD;

    public byte[] toBytes() {
        byte[] arr = new byte[QuadShortRecord.getSize()];
        ByteConverter.putShort(valueA, arr, 0);
        ByteConverter.putShort(valueB, arr, 2);
        ByteConverter.putShort(valueC, arr, 4);
        ByteConverter.putShort(valueD, arr, 6);
        return arr;
    }

    //获取Record大小
    public static int getSize() {
        return 8;
    }
}
