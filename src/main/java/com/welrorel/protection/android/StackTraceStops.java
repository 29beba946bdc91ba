package com.welrorel.protection.android;

import app.tango.common.Defaults;

import com.welrorel.protection.functional.Lazy;
import com.welrorel.protection.model.StackFrame;

import java.util.ArrayList;

/**
 * Supplies the current call stack as StackFrame values, one per stack element.
 */
public final class StackTraceStops implements Lazy<StackFrame[]> {

    // Opaque counters updated on every call; an odd result makes some branches throw.
    private static int stateA = 1;
    private static int stateB = 0;

    /**
     * The counter updates around the collection are kept for their side effects on stateA and
     * stateB.
     */
    @Override
    public StackFrame[] get() {
        int i = stateB;
        int i2 = i & 67;
        int i3 = i2 + ((i ^ 67) | i2);
        stateA = i3 % 128;
        int i4 = i3 % 2;
        StackFrame[] collectStops = collectStops();
        int i5 = stateA;
        int i6 = ((i5 & ~59) | (~i5 & 59)) - ~((i5 & 59) << 1) - 1;
        stateB = i6 % 128;
        // When i6 is odd this throws a NullPointerException instead of returning the frames.
        if ((i6 % 2 != 0 ? 80 : 42) != 42) {
            throw null;
        }
        return collectStops;
    }

    /**
     * Instances come only from here, since the constructor is private.
     */
    static StackTraceStops create() {
        StackTraceStops stackTraceStops = new StackTraceStops();
        int i = stateB;
        int i2 = i | 89;
        int i3 = (i2 << 1) - ~-(~(i & 89) & i2) - 1;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return stackTraceStops;
    }

    private StackTraceStops() {
    }

    /**
     * Builds the frames from a new Exception, so the result includes this method and its callers.
     */
    private static StackFrame[] collectStops() {
        ArrayList arrayList = new ArrayList();
        // A null stack trace becomes an empty array, which yields an empty result.
        StackTraceElement[] stackTrace = Defaults.orDefault(new Exception().getStackTrace(), new StackTraceElement[0]);
        int length = stackTrace.length;
        int i = stateA;
        int i3 = (i & ~69) | (~i & 69);
        int i4 = -(-((i & 69) << 1));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        stateB = i5 % 128;
        int i6 = i5 % 2;
        int i2 = 0;
        while (i2 < length) {
            StackTraceElement stackTraceElement = stackTrace[i2];
            // Missing class, file or method names become empty strings; the line number is copied
            // as is.
            arrayList.add(new StackFrame(Defaults.orDefault(stackTraceElement.getClassName(), ""), Defaults.orDefault(stackTraceElement.getFileName(), ""), Defaults.orDefault(stackTraceElement.getMethodName(), ""), stackTraceElement.getLineNumber()));
            int i7 = i2 & 57;
            // These steps compute the next loop index from i2, which must stay below length for
            // the loop to end.
            int i8 = ((i2 ^ 57) | i7) << 1;
            int i9 = -((i2 | 57) & ~i7);
            int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
            int i11 = i10 & ~55;
            int i12 = ((i10 ^ -56) | i11) << 1;
            int i13 = -(~i11 & (i10 | -56));
            i2 = (i12 | i13) + (i12 & i13);
            int i14 = stateA;
            int i15 = i14 & 19;
            int i16 = i14 | 19;
            int i17 = (i15 & i16) + (i16 | i15);
            stateB = i17 % 128;
            int i18 = i17 % 2;
        }
        StackFrame[] stopArr = (StackFrame[]) arrayList.toArray(new StackFrame[0]);
        int i8 = stateA;
        int i19 = ((i8 | 20) << 1) - (i8 ^ 20);
        int i20 = ((i19 | -1) << 1) - ~i19;
        stateB = i20 % 128;
        // When i20 is odd this dereferences null and throws rather than returning the frames.
        if ((i20 % 2 != 0 ? 13 : 37) != 37) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return stopArr;
    }
}
