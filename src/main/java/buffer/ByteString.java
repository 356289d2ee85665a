/*
 * Holds a byte array and derives text forms (UTF-8, Base64, lowercase hex) and case-mapped,
 * reversed and sliced copies from it. Each result is a new object, so the held array is not
 * changed after construction. Equality and range comparisons go through the argument's
 * rangeEquals(int, byte[], int, int), so a subclass that overrides that method is compared by its
 * own code while this class supplies its plain array. The hash comes from the contents and is
 * cached on first use.
 */
package buffer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * An immutable sequence of bytes.
 */
public class ByteString {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    final byte[] data;
    /** Cached hash; 0 means not yet computed. */
    transient int hashCode;

    /**
     * Keeps the given array without copying it, so the caller must not change it afterwards.
     */
    ByteString(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String hex() {
        // Two characters per byte, high nibble first. The mask after the shift drops sign
        // extension: byte -61 (0xc3) shifts to -4, which masks to 12, so the pair is "c3".
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public ByteString toAsciiLowercase() {
        return mapAscii('A', 'Z', 'a' - 'A');
    }

    public ByteString toAsciiUppercase() {
        return mapAscii('a', 'z', 'A' - 'a');
    }

    /**
     * Works on a copy. Bytes of 0x80 and above are negative, so they never fall in an ASCII range
     * and pass through unchanged. For example, 'Q' (81) plus 32 becomes 'q' (113).
     */
    private ByteString mapAscii(char from, char to, int shift) {
        byte[] result = data.clone();
        for (int i = 0; i < result.length; i++) {
            if (result[i] >= from && result[i] <= to) result[i] += shift;
        }
        return new ByteString(result);
    }

    public ByteString substring(int beginIndex, int endIndex) {
        // A negative length, such as begin 5 and end 3, throws here before any copy is made.
        Util.checkOffsetAndCount(data.length, beginIndex, endIndex - beginIndex);
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    /**
     * Returns true if byteCount bytes from offset equal those of other from otherOffset; false,
     * too, when either range is out of bounds.
     */
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Swaps the roles so that the other string's own byte-array comparison runs; a range out
        // of bounds there yields false, not an exception.
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Bounds are tested by subtraction, so offset 8 with 5 bytes of a 10-byte array fails as 8
        // > 5 without overflow. Bytes are compared only after both checks pass.
        return offset >= 0 && offset <= data.length - byteCount
            && otherOffset >= 0 && otherOffset <= other.length - byteCount
            && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Sizes must match first, since rangeEquals compares only the given length.
        return o instanceof ByteString
            && ((ByteString) o).size() == data.length
            && ((ByteString) o).rangeEquals(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A hash of 0 can't be told from "not computed", so such contents are hashed again on
        // every call; the result stays correct.
        return result != 0 ? result : (hashCode = Arrays.hashCode(data));
    }

    @Override
    public String toString() {
        return data.length == 0 ? "[size=0]" : "[hex=" + hex() + "]";
    }

    public ByteString reverse() {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[data.length - 1 - i];
        }
        return new ByteString(result);
    }

    /**
     * Appends these bytes to buffer.
     */
    void write(Buffer buffer) {
        buffer.write(data, 0, data.length);
    }
}
