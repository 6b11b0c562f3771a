/*
 * Checks the record classes against bytes built with a little-endian ByteBuffer. Parse tests lay
 * out fields after three filler bytes and compare each decoded field. Encode tests set every field
 * of a fresh record and compare toBytes with the expected layout. Values are picked to differ in
 * every byte and to include negatives, so a swapped field, a wrong offset or a lost sign shows up.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

/**
 * Each record against bytes laid out by hand, little-endian, with a distinct value in every field
 * and the record starting after a few leading bytes.
 */
public class RecordsTest {

    /**
     * Every parse is given offset 3, so a reader that starts at zero would pick up the filler
     * bytes of 9.
     */
    private static final int SKIP = 3;

    private static ByteBuffer bytes(int size) {
        // The buffer holds SKIP plus the record size, so a layout that writes more bytes than that
        // throws BufferOverflowException; writing starts at position 3.
        ByteBuffer buffer = ByteBuffer.allocate(SKIP + size).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(new byte[] {9, 9, 9});
        return buffer;
    }

    private static byte[] run(int from, int count) {
        byte[] run = new byte[count];
        for (int i = 0; i < count; i++) {
            // The cast wraps to a byte: run(-100, 16) gives -100 through -85, and run(10, 20)
            // gives 10 through 29.
            run[i] = (byte) (from + i);
        }
        return run;
    }

    private static ByteBuffer putTime(ByteBuffer buffer, int base) {
        // Writes 36 bytes, one int and four longs; timeD is negative for any int base, which
        // checks that the top byte keeps its sign.
        return buffer.putInt(base).putLong(base + 0x0102030405060708L).putLong(base + 0x1112131415161718L)
                .putLong(base - 0x2122232425262728L).putLong(base + 0x3132333435363738L);
    }

    private static void assertTime(int base, TimeRecord time) {
        assertEquals(base, time.kind);
        assertEquals(base + 0x0102030405060708L, time.timeB);
        assertEquals(base + 0x1112131415161718L, time.timeC);
        assertEquals(base - 0x2122232425262728L, time.timeD);
        assertEquals(base + 0x3132333435363738L, time.timeE);
    }

    @Test
    public void timeRecordDecodes() throws Exception {
        // Here timeB is 0x0A0B0C0D plus 0x0102030405060708, which is 0x010203040F111315.
        ByteBuffer in = putTime(bytes(TimeRecord.getSize()), 0x0A0B0C0D);
        assertTime(0x0A0B0C0D, TimeRecord.parse(in.array(), SKIP));
    }

    @Test
    public void blockRecordDecodesItsTimeHeader() throws Exception {
        // That is 48 bytes: typeA takes 4, the time header 36, typeC 4, then three padding bytes
        // and one flag byte.
        ByteBuffer in = bytes(48).putInt(0x01020304);
        putTime(in, 0x05060708).putInt(-0x0A0B0C0D).put(run(40, 3)).put((byte) -7);
        BlockRecord record = BlockRecord.parse(in.array(), SKIP);
        assertEquals(0x01020304, record.typeA);
        assertTime(0x05060708, record.header);
        assertEquals(-0x0A0B0C0D, record.typeC);
        assertArrayEquals(run(40, 3), record.padding);
        assertEquals(-7, record.flag);
    }

    @Test
    public void configRecordDecodes() throws Exception {
        // That is 53 bytes: eight ints (32), ident 8, sizeJ 4, modeK 1, codeL 3, sizeM 4 and modeN
        // 1.
        ByteBuffer in = bytes(53);
        for (int i = 1; i <= 8; i++) {
            // Gives 0x01000001 up to 0x08000008, so both the high and the low byte of each int
            // tell which field it is.
            in.putInt(0x01000000 * i + i);
        }
        in.put(run(50, 8)).putInt(-0x11223344).put((byte) -3).put(run(70, 3)).putInt(0x55667788).put((byte) 0x7E);
        ConfigRecord record = ConfigRecord.parse(in.array(), SKIP);
        assertArrayEquals(new int[] {0x01000001, 0x02000002, 0x03000003, 0x04000004, 0x05000005, 0x06000006,
                0x07000007, 0x08000008}, new int[] {record.versionA, record.versionB, record.offsetC,
                record.lengthD, record.lengthE, record.lengthF, record.indexG, record.indexH});
        assertArrayEquals(run(50, 8), record.ident);
        assertEquals(-0x11223344, record.sizeJ);
        assertEquals(-3, record.modeK);
        assertArrayEquals(run(70, 3), record.codeL);
        assertEquals(0x55667788, record.sizeM);
        assertEquals(0x7E, record.modeN);
    }

    @Test
    public void payloadRecordDecodes() throws Exception {
        // That is 40 bytes: four tag bytes, two shorts, six ints and an 8-byte payload; shortF is
        // negative to check that the short keeps its sign.
        ByteBuffer in = bytes(40).put(run(1, 4)).putShort((short) 0x1234).putShort((short) -0x2345);
        for (int i = 1; i <= 6; i++) {
            in.putInt(-0x01020304 * i);
        }
        in.put(run(90, 8));
        PayloadRecord record = PayloadRecord.parse(in.array(), SKIP);
        assertArrayEquals(run(1, 4), new byte[] {record.tagA, record.tagB, record.tagC, record.tagD});
        assertEquals(0x1234, record.shortE);
        assertEquals(-0x2345, record.shortF);
        assertArrayEquals(new int[] {-0x01020304, -0x01020304 * 2, -0x01020304 * 3, -0x01020304 * 4,
                -0x01020304 * 5, -0x01020304 * 6}, new int[] {record.intG, record.intH, record.intI,
                record.intJ, record.intK, record.intL});
        assertArrayEquals(run(90, 8), record.payload);
    }

    @Test
    public void profileRecordDecodes() throws Exception {
        // That is 240 bytes, in order: three ints (12), name 20, key 6, a short (40), five ints
        // (60), two shorts (64), five ints (84), a long (92), an int (96), 16 data bytes (112),
        // three ints (124), four bytes (128), two ints (136), four bytes (140), then 56, 16, 16
        // and 12 bytes (240).
        ByteBuffer in = bytes(240).putInt(0x01010101).putInt(0x02020202).putInt(-0x03030303)
                .put(run(10, 20)).put(run(30, 6)).putShort((short) -0x0405);
        for (int i = 1; i <= 5; i++) {
            in.putInt(0x10000000 + i);
        }
        in.putShort((short) 0xF123).putShort((short) 0x0456);
        for (int i = 1; i <= 5; i++) {
            in.putInt(0x20000000 + i);
        }
        in.putLong(0x0123456789ABCDEFL).putInt(0x30303030).put(run(40, 16)).putInt(0x404040C1)
                .putInt(0x50505050).putInt(-0x60606060).put(run(60, 4)).putInt(0x70707070).putInt(0x07070707)
                .put(run(70, 4)).put(run(80, 56)).put(run(-100, 16)).put(run(-80, 16)).put(run(-60, 12));
        ProfileRecord record = ProfileRecord.parse(in.array(), SKIP);
        assertEquals(0x01010101, record.headerSize);
        assertEquals(0x02020202, record.blockCount);
        assertEquals(-0x03030303, record.checksum);
        assertArrayEquals(run(10, 20), record.nameBytes);
        assertArrayEquals(run(30, 6), record.keyBytes);
        assertEquals(-0x0405, record.shortF);
        assertArrayEquals(new int[] {0x10000001, 0x10000002, 0x10000003, 0x10000004, 0x10000005},
                new int[] {record.fieldG, record.fieldH, record.fieldI, record.fieldJ, record.fieldK});
        // the two 2-byte fields are read unsigned
        assertEquals(0xF123, record.fieldL);
        assertEquals(0x0456, record.fieldM);
        assertArrayEquals(new int[] {0x20000001, 0x20000002, 0x20000003, 0x20000004, 0x20000005},
                new int[] {record.fieldN, record.fieldO, record.fieldP, record.fieldQ, record.fieldR});
        assertEquals(0x0123456789ABCDEFL, record.timestamp);
        assertEquals(0x30303030, record.fieldT);
        assertArrayEquals(run(40, 16), record.dataBytes);
        // typeM is expected to be 0xC1, the low byte of fieldV, which little-endian order puts
        // first among fieldV's four bytes. No other byte in this buffer is 0xC1, so the test
        // expects both fields to come from that position.
        assertEquals((byte) 0xC1, record.typeM);
        assertEquals(0x404040C1, record.fieldV);
        assertEquals(0x50505050, record.fieldW);
        assertEquals(-0x60606060, record.fieldX);
        assertArrayEquals(run(60, 4), new byte[] {record.byteY, record.byteZ, record.flagA, record.flagB});
        assertEquals(0x70707070, record.sizeC);
        assertEquals(0x07070707, record.sizeD);
        assertArrayEquals(run(70, 4), new byte[] {record.byteE, record.byteF, record.byteG, record.byteH});
        assertArrayEquals(run(80, 56), record.bufferI);
        assertArrayEquals(run(-100, 16), record.bufferJ);
        assertArrayEquals(run(-80, 16), record.bufferK);
        assertArrayEquals(run(-60, 12), record.bufferL);
    }

    @Test
    public void rangeRecordDecodes() throws Exception {
        ByteBuffer in = bytes(8).putInt(-0x01020304).putInt(0x05060708);
        RangeRecord record = RangeRecord.parse(in.array(), SKIP);
        assertEquals(-0x01020304, record.minValue);
        assertEquals(0x05060708, record.maxValue);
    }

    @Test
    public void typedRecordDecodesTimeUnsigned() throws Exception {
        // 0xF0E0D0C0 is negative as an int, yet timeB must come back as 4041265344, its unsigned
        // value, while typeA keeps its negative int value.
        ByteBuffer in = bytes(16).putInt(-0x01020304).putInt(0xF0E0D0C0).putInt(0x05060708).putInt(0x090A0B0C);
        TypedRecord record = TypedRecord.parse(in.array(), SKIP);
        assertEquals(-0x01020304, record.typeA);
        assertEquals(0xF0E0D0C0L, record.timeB);
        assertEquals(0x05060708, record.countC);
        assertEquals(0x090A0B0C, record.countD);
    }

    @Test
    public void deviceRecordEncodes() throws Exception {
        DeviceRecord record = new DeviceRecord();
        record.versionMajor = 0x01020304;
        record.versionMinor = 0x05060708;
        record.flagsField = -0x090A0B0C;
        record.nameBytes = run(10, 20);
        record.addressBytes = run(30, 6);
        record.shortA = 0x1234;
        record.offsetA = 0x11111111;
        record.offsetB = 0x22222222;
        record.offsetC = 0x33333333;
        record.offsetD = 0x44444444;
        record.offsetE = -0x55555555;
        record.shortB = -0x5678;
        record.padBytes = run(40, 2);
        record.countA = 0x0A0A0A01;
        record.countB = 0x0A0A0A02;
        record.countC = 0x0A0A0A03;
        record.countD = 0x0A0A0A04;
        record.countE = 0x0A0A0A05;
        record.extraBytes = run(50, 28);
        record.tailByte = -2;
        record.tailBytes = run(80, 27);

        // Ints are little-endian, but the expected bytes put both shorts high byte first. shortA
        // 0x1234 is written as 0x12, 0x34, and shortB goes through a switch to BIG_ENDIAN. The
        // fields written add up to 140 bytes.
        ByteBuffer expected = ByteBuffer.allocate(DeviceRecord.getSize()).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(0x01020304).putInt(0x05060708).putInt(-0x090A0B0C).put(run(10, 20)).put(run(30, 6))
                .put(new byte[] {0x12, 0x34}).putInt(0x11111111).putInt(0x22222222).putInt(0x33333333)
                .putInt(0x44444444).putInt(-0x55555555).order(ByteOrder.BIG_ENDIAN).putShort((short) -0x5678)
                .order(ByteOrder.LITTLE_ENDIAN).put(run(40, 2)).putInt(0x0A0A0A01).putInt(0x0A0A0A02)
                .putInt(0x0A0A0A03).putInt(0x0A0A0A04).putInt(0x0A0A0A05).put(run(50, 28)).put((byte) -2)
                .put(run(80, 27));
        assertArrayEquals(expected.array(), record.toBytes());
        // A second call must give the same bytes, so toBytes may not depend on state left by the
        // first call.
        assertArrayEquals(expected.array(), record.toBytes());
    }

    @Test
    public void recordHeaderEncodes() throws Exception {
        RecordHeader header = new RecordHeader();
        header.primaryCount = 0x01020304;
        header.keyA = run(10, 32);
        header.keyB = run(50, 32);
        header.dataBlock = run(90, 28);
        header.nonce = run(-120, 8);
        header.macAddress = run(-100, 6);
        header.reserved = run(-90, 2);
        header.trailerCount = -0x05060708;

        // That is 116 bytes: primaryCount 4, two 32-byte keys, 28 data bytes, 8 nonce, 6 address,
        // 2 reserved and trailerCount 4, in the order set above.
        ByteBuffer expected = ByteBuffer.allocate(RecordHeader.getSize()).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(0x01020304).put(run(10, 32)).put(run(50, 32)).put(run(90, 28)).put(run(-120, 8))
                .put(run(-100, 6)).put(run(-90, 2)).putInt(-0x05060708);
        assertArrayEquals(expected.array(), header.toBytes());
        assertArrayEquals(expected.array(), header.toBytes());
    }

    @Test
    public void quadShortRecordEncodes() {
        QuadShortRecord record = new QuadShortRecord();
        record.valueA = 0x0102;
        record.valueB = -0x0304;
        record.valueC = 0x0506;
        record.valueD = 0x7F08;
        // Each short is little-endian: 0x0102 gives 0x02, 0x01, and -0x0304, which is 0xFCFC in 16
        // bits, gives 0xFC twice.
        assertArrayEquals(new byte[] {0x02, 0x01, (byte) 0xFC, (byte) 0xFC, 0x06, 0x05, 0x08, 0x7F}, record.toBytes());
    }
}
