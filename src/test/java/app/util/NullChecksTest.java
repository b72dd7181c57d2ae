/*
 * Checks that NullChecks.checkNotNull throws a NullPointerException saying "<name> must not be
 * null", with a stack trace whose first frame is the caller's.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NullChecksTest {
    @Test
    public void aNullValueFailsWithItsNameAndATraceStartingAtTheCaller() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> NullChecks.checkNotNull(null, "photo"));

        assertEquals("photo must not be null", e.getMessage());
        // The lambda's frame belongs to this test class, so finding it first means no NullChecks
        // frame sits above it.
        assertEquals(NullChecksTest.class.getName(), e.getStackTrace()[0].getClassName());
    }
}
