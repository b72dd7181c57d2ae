/*
 * Writes 300 bytes through a PooledByteArrayOutputStream backed by a Volley ByteArrayPool, then
 * checks that the contents survive growth and that closing returns the buffers to the pool.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.android.volley.toolbox.ByteArrayPool;

import org.junit.Test;

public class PooledByteArrayOutputStreamTest {
    @Test
    public void growsThroughThePoolAndGivesItsBufferBackOnClose() throws Exception {
        // The pool holds up to 4096 bytes of returned buffers, enough to keep both.
        ByteArrayPool pool = new ByteArrayPool(4096);
        PooledByteArrayOutputStream stream = new PooledByteArrayOutputStream(pool, 100);
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }

        stream.write(data, 0, data.length);
        assertArrayEquals(data, stream.toByteArray());
        stream.close();

        // 300 bytes outgrew the 256-byte start, so 600 were taken; both buffers are back in the pool.
        assertEquals(600, pool.getBuf(257).length);
        assertEquals(256, pool.getBuf(1).length);
    }
}
