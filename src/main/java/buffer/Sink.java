/*
 * Declares a byte-writing stream: write takes bytes from a Buffer, flush and close follow
 * Flushable and Closeable, and timeout exposes a Timeout.
 */
package buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * 用于写字节的流
 */
public interface Sink extends Closeable, Flushable {
    /**
     * 将source中的byteCount个字节写入当前sink
     */
    void write(Buffer source, long byteCount);

    @Override void flush() throws IOException;

    Timeout timeout();

    @Override
    void close();
}
