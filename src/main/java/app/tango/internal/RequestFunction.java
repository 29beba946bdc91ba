/*
 * Combiner that turns a session and a byte array into a setX request. The request text is
 * assembled by PartBuilder from the bytes, two session fields and the stored handler context.
 * apply does the casts, delegates to buildRequest and advances two static counters before and
 * after that call.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Combiner;
import com.welrorel.protection.model.Session;
import com.welrorel.protection.model.setX;

/**
 * The first argument must be a Session and the second a byte[]. The handler context is fixed
 * when the object is constructed.
 */
public final class RequestFunction implements Combiner {
    private static int guardState = 1;
    private static int guardCounter;
    private final HandlerContext handlerContext;

    public RequestFunction(HandlerContext handlerContext) {
        this.handlerContext = handlerContext;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        int state = guardState;
        int common = state & 0x43;
        // Reduces to guardState + 67; guardState stays odd, so sum is even and the
        // ArithmeticException branch is not taken, as in 1 + 67 = 68.
        int sum = common - ~(state ^ 0x43 | common) - 1;
        guardCounter = sum % 128;
        int odd = sum % 2 != 0 ? 1 : 0;
        Session session = (Session) obj;
        byte[] bytes = (byte[]) obj2;
        setX request;
        // Opaque guard: an odd sum ends in an ArithmeticException.
        if (odd != 0) {
            request = buildRequest(session, bytes);
            int failure = 61 / 0;
        } else {
            request = buildRequest(session, bytes);
        }
        int counter = guardCounter;
        // Reduces to guardCounter + 73, which makes guardState odd again, so a counter of 28 gives
        // 101.
        int next = (counter ^ 0x4a) + ((counter & 0x4a) << 1) - 1;
        guardState = next % 128;
        int parity = next % 2;
        return request;
    }

    private setX buildRequest(Session session, byte[] bytes) {
        // The outer builder appends the raw bytes, then a nested part built from setY and
        // onPageCommitVisible, then attaches the handler context; the toString of the built result
        // becomes the request text.
        setX request = new setX(PartBuilder.create()
                .append(BytesPart.of(bytes))
                .append(PartBuilder.create()
                        .append(LeadingPart.of(session.setY))
                        .append(TrailingPart.of(session.onPageCommitVisible)).build())
                .attach(HandlerPart.of(handlerContext)).build().toString());
        // Sets guardCounter to guardState + 27, which is even for an odd state, so a state of 1
        // gives 28.
        int next = guardState + 28 - 1;
        guardCounter = next % 128;
        int parity = next % 2;
        return request;
    }
}
