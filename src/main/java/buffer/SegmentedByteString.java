/*
 * Presents the first byteCount bytes of a Buffer as a ByteString without copying, by keeping each
 * segment's data array plus a directory of cumulative end offsets and start positions. getByte,
 * rangeEquals, hashCode, toByteArray and write walk the segments through directory, using
 * segmentIndex's binary search to find a position. Most other operations first copy everything
 * into one contiguous ByteString via toPlainByteString and delegate to it.
 */
package buffer;

import java.util.Arrays;

final class SegmentedByteString extends ByteString {
    final transient byte[][] segments; // 分段数组
    final transient int[] directory; // 指定每个分段范围的数组

    SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);
        /**
         * 遍历segment的链表，计算segment的个数
         */
        Segment s = buffer.head;
        int offset = 0;
        int segmentCount = 0;
        while (offset < byteCount) {
            // An empty segment would add no bytes to offset, so it is treated as a broken chain
            // and fails at once.
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            offset += s.limit - s.pos;
            segmentCount++;
            s = s.next;
        }

        this.segments = new byte[segmentCount][];
        // Two ints per segment. For example, segments of 3 bytes at pos 10 and 5 bytes at pos 0
        // with byteCount 8 give directory [3, 8, 10, 0].
        this.directory = new int[segmentCount * 2];

        offset = 0;
        int segmentIndex = 0;
        s = buffer.head;
        while (offset < byteCount) {
            this.segments[segmentIndex] = s.data;
            offset += s.limit - s.pos;
            // 如果范围超过了byteCount字节数，就限制到此为止
            if (offset > byteCount) {
                // For example, with byteCount 6 and segments of 3 and 5 bytes, offset reaches 8
                // here and is clamped to 6, so only 3 bytes of the second segment belong to this
                // string.
                offset = byteCount;
            }
            // directory前半部分存放每个分段的结束偏移量，
            // 后半部分存放每个分段在其数组中的起始位置，索引与segments一一对应
            this.directory[segmentIndex] = offset;
            this.directory[segmentIndex + segments.length] = s.pos;
            // Flags the segment as shared because its data array is now also referenced by this
            // object.
            s.shared = true;
            segmentIndex++;
            s = s.next;
        }
    }

    /**
     * 返回包含pos的段的索引
     * 二分法查找，因为directory是一个按照升序排列的数组
     */
    private int segmentIndex(int pos) {
        // Searches only the end-offset half of directory, for pos + 1. With directory [3, 8, ...],
        // pos 2 finds 3 at index 0 because it is the last byte of segment 0, while pos 3 misses
        // and gets insertion point 1.
        int i = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    private ByteString toPlainByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public String utf8() {
        return toPlainByteString().utf8();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof ByteString
            && ((ByteString) o).size() == size()
            && rangeEquals(0, (ByteString) o, 0, size());

    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a hash that really equals 0 is recomputed on each
        // call.
        int result = this.hashCode;
        if (result != 0) return result;

        result = 1;
        int segmentCount = segments.length;
        // Applies the same formula as Arrays.hashCode over the bytes in order, so the result does
        // not depend on where segment boundaries fall; pos tracks the logical offset where segment
        // s begins.
        for (int s = 0, pos = 0; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            int segmentSize = nextSegmentOffset - pos;
            for (int i = segmentPos, limit = segmentPos + segmentSize; i < limit; i++) {
                result = 31 * result + segment[i];
            }
            pos = nextSegmentOffset;
        }
        this.hashCode = result;
        return result;
    }

    @Override
    public byte getByte(int pos) {
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        // 找到pos前面的所有segment的长度总和
        int segmentIndex = segmentIndex(pos);
        // With directory [3, 8, 10, 0], getByte(5) picks segment 1 with segmentOffset 3 and
        // segmentPos 0, and reads segments[1][2].
        int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
        int segmentPos = directory[segments.length + segmentIndex];

        // 返回pos对应的byte
        return segments[segmentIndex][(pos - segmentOffset) + segmentPos];
    }

    @Override
    public String base64() {
        return toPlainByteString().base64();
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // An out-of-range offset returns false instead of throwing; otherOffset is left for
        // other.rangeEquals to check.
        if (offset < 0 || offset > size() - byteCount) return false;
        int segmentIndex = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
            // The segmentOffset terms cancel, leaving the bytes that remain in this segment after
            // offset. For example, offset 2 and byteCount 4 with directory [3, 8, ...] compare 1
            // byte in segment 0, then 3 bytes in segment 1.
            int segmentSize = Math.min(byteCount, directory[segmentIndex] - segmentOffset + segmentOffset - offset);
            int segmentPos = segmentPos(segmentIndex, offset, segmentOffset);
            if (!other.rangeEquals(otherOffset, segments[segmentIndex], segmentPos, segmentSize)) {
                return false;
            }
            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            segmentIndex++;
        }

        return true;
    }

    /**
     * Maps a logical offset to an index in the segment's array by subtracting where the segment
     * starts logically and adding its start position. Offset 5 in segment 1, which starts at 3
     * with pos 0, gives index 2.
     */
    private int segmentPos(int segmentIndex, int offset, int segmentOffset) {
        return offset - segmentOffset + directory[segments.length + segmentIndex];
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int bytesCount) {
        if (offset < 0
            || offset > size() - bytesCount
            || otherOffset < 0
            || otherOffset > other.length - bytesCount) {
            return false;
        }
        int segmentIndex = segmentIndex(offset);
        while (bytesCount > 0) {
            int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
            int segmentSize = Math.min(bytesCount, directory[segmentIndex] - segmentOffset + segmentOffset - offset);
            int segmentPos = segmentPos(segmentIndex, offset, segmentOffset);
            if (!Util.arrayRangeEquals(segments[segmentIndex], segmentPos, other, otherOffset, segmentSize)) {
                return false;
            }
            offset += segmentSize;
            otherOffset += segmentSize;
            bytesCount -= segmentSize;
            segmentIndex++;
        }

        return true;
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toPlainByteString().toAsciiLowercase();
    }

    @Override
    public ByteString toAsciiUppercase() {
        return toPlainByteString().toAsciiUppercase();
    }

    @Override
    public int size() {
        return directory[segments.length - 1];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toPlainByteString().substring(beginIndex, endIndex);
    }

    @Override
    public String toString() {
        return toPlainByteString().toString();
    }

    @Override
    public ByteString reverse() {
        return toPlainByteString().reverse();
    }

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[directory[segments.length - 1]];
        for (int s = 0, pos = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            System.arraycopy(segments[s], segmentPos, result, pos, nextSegmentOffset - pos);
            pos = nextSegmentOffset;
        }
        return result;
    }

    @Override
    public String hex() {
        return toPlainByteString().hex();
    }

    @Override
    void write(Buffer buffer) {
        // Appends each slice to buffer as a new Segment over the same array; pos ends at the total
        // byte count, which is added to buffer.size after the loop.
        int pos = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            int segmentSize = nextSegmentOffset - pos;

            Segment segment =
                new Segment(segments[s], segmentPos, segmentPos + segmentSize, true, false);
            // An empty buffer gets a self-linked head; otherwise the segment is pushed onto the
            // tail, head.prev, which places it at the end of the circular list.
            if (buffer.head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            pos = nextSegmentOffset;
        }
        buffer.size += pos;
    }
}
