package buffer;

/**
 * One piece of a buffer: bytes pos until limit of data, in a circular doubly linked list.
 */
final class Segment {
    /**
     * Buffer starts a new segment once a tail's limit reaches this.
     */
    static final int SIZE = 8192;

    final byte[] data;
    /**
     * Holds 0 <= pos <= limit <= data.length; data[pos..limit) is readable.
     */
    int pos;
    int limit;
    /** Other segments or byte strings use the same data array. */
    boolean shared;
    /** This segment owns data and may append to it. */
    final boolean owner;
    Segment next;
    Segment prev;

    Segment() {
        this(new byte[SIZE], 0, 0, false, true);
    }

    Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Removes this segment from its list and returns its successor, or null if the list is empty.
     */
    Segment pop() {
        // Decided before unlinking, since a lone segment points to itself.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Inserts segment after this one and returns it.
     */
    Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        // Set before next is overwritten, while it still names the old successor.
        next.prev = segment;
        next = segment;
        return segment;
    }
}
