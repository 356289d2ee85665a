package buffer;

/**
 * Bytes in memory, held in a circular list of segments. Taking a snapshot or moving whole
 * segments to another buffer shares the arrays instead of copying them.
 */
public class Buffer implements Source, Sink {
    /**
     * Null when the buffer is empty; otherwise head.prev is the tail.
     */
    Segment head;
    /**
     * Sum of limit - pos over all segments.
     */
    long size;

    /**
     * Copies into the tail, adding segments as each fills; 10000 bytes into an empty buffer fill
     * one 8192-byte segment and put 1808 in a second.
     */
    public Buffer write(byte[] source, int offset, int byteCount) {
        Util.checkOffsetAndCount(source.length, offset, byteCount);
        int limit = offset + byteCount;
        while (offset < limit) {
            Segment tail = writableSegment();
            int toCopy = Math.min(limit - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public Buffer write(ByteString byteString) {
        byteString.write(this);
        return this;
    }

    /**
     * Returns the tail segment if this buffer may append to it, else a new empty tail.
     */
    private Segment writableSegment() {
        if (head == null) {
            head = new Segment();
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        // Appends only to a tail that owns its array and has room; otherwise links a fresh segment
        // after it.
        if (tail.limit == Segment.SIZE || !tail.owner) {
            tail = tail.push(new Segment());
        }
        return tail;
    }

    public ByteString snapshot() {
        return snapshot((int) size);
    }

    /**
     * Returns the first byteCount bytes of this buffer, sharing its segments.
     */
    public ByteString snapshot(int byteCount) {
        // An empty snapshot is a plain empty string, not a segmented one.
        return byteCount == 0 ? new ByteString(new byte[0]) : new SegmentedByteString(this, byteCount);
    }

    @Override
    public void write(Buffer source, long byteCount) {
        // Throws before either buffer changes if source holds fewer bytes.
        Util.checkOffsetAndCount(source.size, 0, byteCount);
        while (byteCount > 0) {
            Segment s = source.head;
            int available = s.limit - s.pos;
            int moved = (int) Math.min(byteCount, available);
            if (moved == available) {
                // A whole segment moves to this buffer's tail without copying.
                source.head = s.pop();
                if (head == null) {
                    // The moved segment becomes the sole one, linked to itself.
                    head = s.next = s.prev = s;
                } else {
                    head.prev.push(s);
                }
                // Only this branch adds to size; in the copy branch, write already counts it.
                size += moved;
            } else {
                write(s.data, s.pos, moved);
                s.pos += moved;
            }
            source.size -= moved;
            byteCount -= moved;
        }
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        // Returns -1 when there is nothing to read; otherwise it moves at most size bytes, so
        // asking 1000 of 100 moves 100.
        if (size == 0) return -1;
        byteCount = Math.min(byteCount, size);
        sink.write(this, byteCount);
        return byteCount;
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
