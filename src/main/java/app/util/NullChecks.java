/*
 * Static null checks that throw NullPointerExceptions whose stack traces begin at the caller
 * rather than inside this class, plus a null-safe equality test and a three-way int comparison.
 */
package app.util;

import java.util.Arrays;

public class NullChecks {

    public static void throwIfNull(Object object) {
        if (object == null) {
            NullPointerException npe = new NullPointerException();
            throw trimStackTrace(npe);
        }
    }

    public static void checkParameterNotNull(Object object, String parameterName) {
        if (object == null) {
            // Frame 1 is the caller, as frame 0 is this method. Adding a wrapper method around this
            // call changes which frame gets named.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            String className = caller.getClassName();
            String methodName = caller.getMethodName();
            // For a null argument named uri passed to Foo.load, the message ends "method Foo.load,
            // parameter uri", with Foo fully qualified.
            NullPointerException npe = new NullPointerException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + parameterName);
            throw trimStackTrace(npe);
        }
    }

    // Drops every stack frame up to and including the last one from this class.
    public static <T extends Throwable> T trimStackTrace(T throwable) {
        String className = NullChecks.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int latestNullPointerAt = -1;
        for (int i = 0, length = stackTrace.length; i < length; i++) {
            String element = stackTrace[i].getClassName();
            if (className.equals(element)) {
                latestNullPointerAt = i;
            }
        }
        // Example: frames [throwIfNull in this class, Caller.run, Thread.run] give a last match at
        // 0, so the copy starts at 1 and the trace begins at Caller.run; with no match the index
        // stays -1 and the whole trace is kept.
        int baseIndex = latestNullPointerAt + 1;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, baseIndex, stackTrace.length));
        return throwable;
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls count as equal; a non-null a defers to its own equals.
        return a == null ? b == null : a.equals(b);
    }

    public static void checkNotNull(Object reference, String parameterName) {
        if (reference == null) {
            NullPointerException npe = new NullPointerException(parameterName + " must not be null");
            throw trimStackTrace(npe);
        }
    }

    public static int compareInts(int a, int b) {
        // Compares rather than subtracts, so Integer.MIN_VALUE against 1 still gives -1.
        return a < b ? -1 : a == b ? 0 : 1;
    }

}
