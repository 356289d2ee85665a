/*
 * Declares a byte-reading stream that reads into a Buffer, closes as a Closeable, and exposes a
 * Timeout.
 */
package buffer;

import java.io.Closeable;
import java.io.IOException;

/**
 * 用于读字节的流
 */
public interface Source extends Closeable {
    /**
     * 从当前source中读取最多byteCount个字节到sink中
     */
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close() throws IOException;
}
