/*
 * Checks a buffer whose 10000 bytes span two 8192-byte segments. Its snapshot must behave like a
 * plain ByteString of the same bytes, and indexing and range comparison must work across the
 * segment boundary. Writing a snapshot must reuse the segment arrays, and read and write must move
 * bytes in order.
 */
package buffer;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;

public class BufferTest {

    /** 10000 bytes, ending in text, written in two calls so that they span two segments. */
    private final byte[] bytes = new byte[10000];
    private final Buffer buffer;

    public BufferTest() {
        // Bytes from 9000 up to the text stay zero. The pattern repeats every 256 bytes, since the
        // cast keeps only the low eight bits of i * 7.
        for (int i = 0; i < 9000; i++) bytes[i] = (byte) (i * 7);
        byte[] text = "Hello, wörld".getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, bytes, 10000 - text.length, text.length);
        // The first write puts 5000 bytes in the first segment. The second adds 3192 to fill it to
        // 8192, and its remaining 1808 start a second segment.
        buffer = new Buffer().write(bytes, 0, 5000).write(bytes, 5000, 5000);
    }

    @Test
    public void snapshotActsLikePlainString() {
        ByteString snapshot = buffer.snapshot(), plain = new ByteString(bytes.clone());
        assertTrue(snapshot instanceof SegmentedByteString);
        assertEquals(plain, snapshot);
        assertEquals(snapshot, plain);
        assertEquals(plain.hashCode(), snapshot.hashCode());
        assertEquals(new String(bytes, StandardCharsets.UTF_8), snapshot.utf8());
        assertEquals(Base64.getEncoder().encodeToString(bytes), snapshot.base64());
        assertTrue(snapshot.hex().endsWith("48656c6c6f2c2077c3b6726c64"));
        assertEquals(20000, snapshot.hex().length());
        assertEquals(0, new Buffer().snapshot().size());
    }

    @Test
    public void getByteAndRangeEqualsAcrossSegmentBoundary() {
        ByteString snapshot = buffer.snapshot();
        // Index 8191 is the last byte of the first segment and 8192 is the first byte of the
        // second.
        assertEquals(bytes[8191], snapshot.getByte(8191));
        assertEquals(bytes[8192], snapshot.getByte(8192));
        assertTrue(snapshot.rangeEquals(8100, bytes, 8100, 200));
        assertTrue(snapshot.rangeEquals(8100, new ByteString(bytes), 8100, 200));
        assertFalse(snapshot.rangeEquals(8100, new byte[200], 0, 200));

        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.getByte(10000));
        // 9900 plus 200 runs past the end at 10000, so the result is false, not an exception.
        assertFalse(snapshot.rangeEquals(9900, bytes, 9900, 200));
        assertFalse(snapshot.rangeEquals(9900, new ByteString(bytes), 9900, 200));
    }

    @Test
    public void writingSnapshotSharesArrays() {
        ByteString snapshot = buffer.snapshot();
        Buffer target = new Buffer().write(new byte[3], 0, 3).write(snapshot);
        assertEquals(10003, target.size);
        // The target's first segment holds the 3 written bytes, so the snapshot's arrays follow
        // it.
        assertSame(buffer.head.data, target.head.next.data);
        assertSame(buffer.head.next.data, target.head.next.next.data);
        assertEquals(snapshot, target.snapshot().substring(3, 10003));
    }

    @Test
    public void readAndWriteMoveBytesInOrder() {
        Buffer sink = new Buffer();
        assertEquals(100, buffer.read(sink, 100));
        // The first read copied 100 bytes out of the first segment, leaving 8092 there. This read
        // moves that segment whole and copies the next 908, leaving 900 for the write below.
        assertEquals(9000, buffer.read(sink, 9000));
        sink.write(buffer, 900);
        assertEquals(-1, buffer.read(sink, 1));
        assertEquals(new ByteString(bytes), sink.snapshot());
    }
}
