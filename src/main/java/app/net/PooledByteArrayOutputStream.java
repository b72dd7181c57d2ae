package app.net;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream  extends ByteArrayOutputStream {

    /** Buffer pool for reads and writes with which this stream is constructed. */
    public final ByteArrayPool pool;

    /**
     * Constructs a new {@code PooledByteArrayOutputStream} with an internal buffer of the given
     * initial size, but at least 256 bytes. The buffer is taken from the buffer pool.
     * The buffer pool will be used to allocate additional buffers if the internal buffer overflows.
     * Note that the buffer size passed in here is just an initial size. It does not limit the
     * overall byte array size, which will grow as needed.
     *
     * @param pool buffer pool with which this stream is constructed
     * @param size initial buffer size
     * @see ByteArrayOutputStream
     */
    public PooledByteArrayOutputStream(final ByteArrayPool pool, int size) {
        this.pool = pool;
        // Small sizes are raised: a size of 100 asks the pool for 256 bytes.
        buf = pool.getBuf(Math.max(size, 256));
    }

    /**
     * Puts this buffer back into the pool.
     */
    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // No writes after close: ensureCapacity reads buf.length and throws on the null buffer.
        buf = null;
        super.close();
    }

    /**
     * Ensures that we have a large enough buffer for the given size.
     * If the byte array isn't large enough then a new byte array is allocated.
     * @param additionalCapacity the additional capacity required on top of {@link #count}
     */
    public final void ensureCapacity(int additionalCapacity) {
        if (count + additionalCapacity <= buf.length) {
            return;
        }

        // With count 300, length 512 and 300 more bytes needed, 600 exceeds 512 and 1200 bytes are
        // requested.
        byte[] newBuf = pool.getBuf((count + additionalCapacity) * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        // Returned only after the copy, since the pool may hand it out again.
        pool.returnBuf(buf);
        buf = newBuf;
    }

    /**
     * Puts this buffer back into the pool.
     */
    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    /**
     * Writes a single byte of data to the stream, after ensuring there's enough space.
     *
     * @param oneByte the 1 byte to be written to the stream
     */
    @Override
    public synchronized void write(int oneByte) {
        // Growing here first means the superclass never replaces buf with an array the pool never
        // issued.
        ensureCapacity(1);
        super.write(oneByte);
    }

    /**
     * Writes a number of bytes to the stream, after ensuring there's enough space.
     *
     * @param buffer the bytes to be written to the stream
     * @param offset the start position to write from
     * @param length the number of bytes to write
     */
    @Override
    public synchronized void write(byte[] buffer, int offset, int length) {
        // Synchronized like the superclass writes, so the capacity check and the write happen
        // together.
        ensureCapacity(length);
        super.write(buffer, offset, length);
    }
}
