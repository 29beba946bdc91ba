/*
 * Performs one HTTP exchange described by an HttpRequest and returns the outcome as an
 * HttpResponse. apply casts its argument and passes it to executeRequest, which opens a connection
 * with the stored urlOpener and hands it to performRequest. performRequest sets the timeouts,
 * method and headers, writes any body, reads the response or error stream, records TLS details for
 * HTTPS, and disconnects. Fixed error texts are built at run time by decodeString. Static counters
 * (flagState, flagStateAlt, stepToken, stepCounter) are updated modulo 128 as methods run, and
 * their parity picks between code paths.
 */
package app.tango.internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * The constructor is private, so the shared client from getDefaultInstance is the only way to get
 * an instance; it can be passed anywhere a request-to-response ThrowingFunction is expected.
 */
public final class HttpUrlConnectionClient implements com.welrorel.protection.functional.ThrowingFunction {
    /**
     * Shared step counters. Each method adds a constant to one counter and stores the result mod
     * 128 in the other: for example, flagState 0 plus 113 in apply gives flagStateAlt 113.
     */
    static int flagState = 0;
    static int flagStateAlt;
    private static int stepToken = 1;
    private static int stepCounter = 0;
    /**
     * Set by initXorKey in the static block before any decoding. decodeString XORs it with a fixed
     * constant to mask each decoded value.
     */
    private static long xorKey;
    /**
     * Built once in the static block around UrlConverterFunction.INSTANCE and returned by
     * getDefaultInstance.
     */
    private static final com.welrorel.protection.functional.ThrowingFunction<HttpRequest, HttpResponse, IOException> defaultInstance;
    /**
     * Both timeouts are in milliseconds, as HttpURLConnection expects: 75 seconds becomes 75000.
     */
    private static final int READ_TIMEOUT;
    private static final int CONNECT_TIMEOUT;
    /**
     * Turns the request URL into an unopened HttpURLConnection. Keeping it as a field means
     * opening can be supplied from outside instead of being fixed in performRequest.
     */
    private final com.welrorel.protection.functional.ThrowingFunction<URL, HttpURLConnection, IOException> urlOpener;

    @Override
    public final Object apply(Object o) throws Exception {
        // With the initial flagState of 0, step is 113, which is odd, so branch is 81 and the
        // normal path below returns executeRequest's response.
        int step = flagState + 113;
        flagStateAlt = step % 128;
        int branch = step % 2 == 0 ? 5 : 81;
        HttpRequest request = (HttpRequest) o;
        if (branch == 5) {
            executeRequest(request);
            ((Object) null).hashCode();
            throw null;
        }
        HttpResponse response = executeRequest(request);
        int exitStep = flagState + 37;
        flagStateAlt = exitStep % 128;
        int exitParity = exitStep % 2;
        return response;
    }

    /**
     * URL.openConnection only creates the connection object. Nothing is sent until performRequest
     * reads the output or input stream.
     */
    static HttpURLConnection openConnection(final URL url) throws IOException {
        int step = flagStateAlt + 7;
        flagState = step % 128;
        int parity = step % 2;
        // The cast throws ClassCastException when the URL scheme yields a connection that is not
        // an HttpURLConnection, such as a file: URL.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        int exitStep = flagStateAlt + 59;
        flagState = exitStep % 128;
        if ((exitStep % 2 != 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return connection;
    }

    /**
     * Returns the single shared client. The counter updates around the read do not affect the
     * returned value.
     */
    public static com.welrorel.protection.functional.ThrowingFunction<HttpRequest, HttpResponse, IOException> getDefaultInstance() {
        int state = flagState;
        int entryStep = state + 89;
        flagStateAlt = entryStep % 128;
        int entryParity = entryStep % 2;
        com.welrorel.protection.functional.ThrowingFunction<HttpRequest, HttpResponse, IOException> instance = defaultInstance;
        int exitStep = state + 55;
        flagStateAlt = exitStep % 128;
        int exitParity = exitStep % 2;
        return instance;
    }

    private HttpUrlConnectionClient(final com.welrorel.protection.functional.ThrowingFunction<URL, HttpURLConnection, IOException> urlOpener) {
        this.urlOpener = urlOpener;
    }

    /**
     * Opens the connection for request.url through urlOpener and passes both the connection and
     * the request to performRequest. That method disconnects on every completion path shown,
     * whether it returns or throws.
     */
    private HttpResponse executeRequest(final HttpRequest request) throws IOException {
        int step = flagStateAlt + 35;
        flagState = step % 128;
        HttpResponse response;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            response = performRequest(this.urlOpener.apply(request.url), request);
            int trap = 0 / 0;
        } else {
            response = performRequest(this.urlOpener.apply(request.url), request);
        }
        int exitStep = flagStateAlt + 83;
        flagState = exitStep % 128;
        int exitParity = exitStep % 2;
        return response;
    }

    /**
     * Each pass of the loop below does one of two things. While headers remain, it sets one header
     * and goes round again. Once they are exhausted, it writes the body if there is one, reads the
     * response and returns. Headers are therefore all set before any stream is opened. Every
     * failure breaks out of the loop to the shared disconnect-and-rethrow at the end.
     */
    private static HttpResponse performRequest(final HttpURLConnection connection, final HttpRequest request) throws IOException {
        try {
            // Timeouts must be set before the first stream access opens the socket, or they have
            // no effect on connecting.
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            Iterator<Map.Entry<String, String>> iterator;
            Throwable failure;
            try {
                // setRequestMethod throws ProtocolException for a method name HttpURLConnection
                // does not support. The connection is disconnected before that failure is
                // rethrown.
                connection.setRequestMethod(request.method.name());
                iterator = request.headers.entrySet().iterator();
            } catch (Throwable t) {
                failure = t;
                connection.disconnect();
                throw failure;
            }
            while (true) {
                boolean success;
                addHeader: {
                    readResponse: {
                        NullPointerException npe;
                        handleNpe: {
                            OutputStream outputStream;
                            try {
                                // Code 74 means another header is waiting, so control jumps past
                                // the body and response handling to the header step after the
                                // labelled blocks.
                                int branch = iterator.hasNext() ? 74 : 22;
                                success = true;
                                if (branch != 22) {
                                    break addHeader;
                                }
                                com.welrorel.protection.functional.Maybe<String> body = request.body;
                                // With no body, control goes straight to reading the response, and
                                // the request is sent without an output stream.
                                if (!body.isPresent()) {
                                    break readResponse;
                                }
                                // setDoOutput must be true before getOutputStream can be called.
                                // The fixed-length mode sends a Content-Length equal to the
                                // encoded byte count, so a body of 3 chars that encodes to 5 bytes
                                // declares 5.
                                connection.setDoOutput(true);
                                byte[] bytes = body.get()
                                        .getBytes(app.tango.protection.CharsetHolder.CHARSET);
                                connection.setFixedLengthStreamingMode(bytes.length);
                                try {
                                    outputStream = connection.getOutputStream();
                                    int hasStream;
                                    try {
                                        outputStream.write(bytes);
                                        hasStream = outputStream != null ? 1 : 0;
                                    } catch (Throwable t) {
                                        if (outputStream != null) {
                                            try {
                                                outputStream.close();
                                            } catch (Throwable closeFailure) {
                                                t.addSuppressed(closeFailure);
                                            }
                                        }
                                        throw t;
                                    }
                                    if (hasStream == 0) {
                                        break readResponse;
                                    }
                                } catch (NullPointerException ex) {
                                    npe = ex;
                                    break handleNpe;
                                }
                            } catch (Throwable t) {
                                failure = t;
                                break;
                            }
                            int closeStep = flagStateAlt + 41;
                            flagState = closeStep % 128;
                            int closeParity = closeStep % 2;
                            try {
                                try {
                                    // After a successful write the stream is closed before the
                                    // response is read, which finishes sending the fixed-length
                                    // body.
                                    outputStream.close();
                                    break readResponse;
                                } catch (NullPointerException ex) {
                                    npe = ex;
                                }
                            } catch (Throwable t) {
                                failure = t;
                                break;
                            }
                        }
                        // A NullPointerException whose text matches the decoded marker becomes an IOException
                        try {
                            String npeText = npe.toString();
                            int markerKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13463;
                            Object[] decodedMarker = new Object[1];
                            decodeString("", markerKey, decodedMarker);
                            // NullPointerExceptions whose text lacks the decoded marker are
                            // rethrown unchanged. Only matching ones are wrapped, with the
                            // original kept as the cause.
                            if (!npeText.contains(((String) decodedMarker[0]).intern())) {
                                throw npe;
                            }
                            int messageKey = (ViewConfiguration.getLongPressTimeout() >> 16) + 64591;
                            Object[] decodedMessage = new Object[1];
                            decodeString("",
                                    messageKey, decodedMessage);
                            String errorMessage = ((String) decodedMessage[0]).intern();
                            throw new IOException(errorMessage, npe);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    InputStream inputStream;
                    Throwable responseFailure;
                    closeAndRethrow: {
                        int responseCode;
                        com.welrorel.protection.functional.Maybe tlsInfo;
                        haveTlsInfo: {
                            try {
                                try {
                                    // HttpURLConnection.getInputStream throws IOException for
                                    // error statuses such as 404. The error stream then carries
                                    // the server's body instead, and it is null when there is no
                                    // body, which becomes an IOException.
                                    inputStream = connection.getInputStream();
                                } catch (IOException ex) {
                                    inputStream = connection.getErrorStream();
                                    if (inputStream == null) {
                                        int errorKey = 4621 - Color.alpha(0);
                                        Object[] decoded = new Object[1];
                                        decodeString("",
                                                errorKey, decoded);
                                        String message = ((String) decoded[0]).intern();
                                        throw new IOException(message);
                                    }
                                } catch (SecurityException ex) {
                                    int securityKey = Color.green(0) + 63737;
                                    Object[] decoded = new Object[1];
                                    decodeString("",
                                            securityKey, decoded);
                                    String message = ((String) decoded[0]).intern();
                                    throw new IOException(message, ex);
                                } catch (RuntimeException ex) {
                                    // Only runtime failures caused by an SSLException are turned
                                    // into IOException with the SSL cause. Other runtime failures
                                    // propagate as they are.
                                    if (!(ex.getCause() instanceof SSLException)) {
                                        throw ex;
                                    }
                                    int sslKey = 22343 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    Object[] decoded = new Object[1];
                                    decodeString("",
                                            sslKey, decoded);
                                    String message = ((String) decoded[0]).intern();
                                    Throwable cause = ex.getCause();
                                    throw new IOException(message, cause);
                                }
                                try {
                                    // The response code is read after a stream has been obtained,
                                    // so by this point the exchange has already taken place.
                                    responseCode = connection.getResponseCode();
                                    if (connection instanceof HttpsURLConnection) {
                                        HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                                        // getCipherSuite may yield null, hence ofNullable. The
                                        // server certificates are stored together with it in
                                        // TlsInfo.
                                        com.welrorel.protection.functional.Maybe cipherSuite = com.welrorel.protection.functional.Maybe.ofNullable(httpsConnection.getCipherSuite());
                                        Certificate[] serverCertificates = httpsConnection.getServerCertificates();
                                        tlsInfo = com.welrorel.protection.functional.Maybe.of(new TlsInfo(cipherSuite,
                                                serverCertificates));
                                        break haveTlsInfo;
                                    }
                                    // Plain HTTP connections carry no TLS details, so the response
                                    // gets an empty Maybe.
                                    tlsInfo = com.welrorel.protection.functional.Maybe.empty();
                                } catch (Throwable t) {
                                    responseFailure = t;
                                    break closeAndRethrow;
                                }
                            } catch (Throwable t) {
                                failure = t;
                                break;
                            }
                            int plainStep = flagStateAlt + 41;
                            flagState = plainStep % 128;
                            int plainParity = plainStep % 2;
                        }
                        successCheck: {
                            // success starts as true and stays true only for codes 200 to 299. For
                            // example, 204 keeps it true, while 199 or 304 set it to false.
                            if (responseCode >= 200) {
                                int rangeStep = flagState + 13;
                                flagStateAlt = rangeStep % 128;
                                int rangeParity = rangeStep % 2;
                                if (responseCode < 300) {
                                    break successCheck;
                                }
                            }
                            int failStep = flagStateAlt + 91;
                            flagState = failStep % 128;
                            int failParity = failStep % 2;
                            success = false;
                        }
                        HttpResponse response;
                        try {
                            // The body is read to the end by StreamUtils.readToString from
                            // whichever stream was obtained above. For error statuses that is the
                            // error stream, so its text still reaches the response.
                            response = HttpResponse.create(responseCode, success, connection.getHeaderFields(), tlsInfo,
                                    StreamUtils.readToString(inputStream));
                        } catch (Throwable t) {
                            responseFailure = t;
                            break closeAndRethrow;
                        }
                        try {
                            // The stream is closed before disconnecting. A failure while closing
                            // ends the loop, and the response is then discarded and the close
                            // error rethrown.
                            inputStream.close();
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        connection.disconnect();
                        int exitStep = flagState + 89;
                        flagStateAlt = exitStep % 128;
                        if ((exitStep % 2 == 0 ? 40 : 37) == 40) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return response;
                    }
                    // Reached when reading the code, TLS details or body failed. The stream is
                    // closed and then the original failure is thrown, but if closing itself fails,
                    // that close error is what propagates.
                    try {
                        inputStream.close();
                        throw responseFailure;
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                }
                int headerStep = flagStateAlt + 79;
                flagState = headerStep % 128;
                int headerParity = headerStep % 2;
                try {
                    if (headerParity != 0) {
                        success = false;
                    }
                    if (!success) {
                        Map.Entry<String, String> entry = iterator.next();
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                        throw null;
                    }
                    // setRequestProperty replaces any earlier value of the same header name, so
                    // each map key ends up with exactly its map value.
                    Map.Entry<String, String> entry = iterator.next();
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
            }
            // Single exit for every failure caught in the loop: the connection is released, then
            // the stored failure is rethrown.
            connection.disconnect();
            throw failure;
        } catch (Throwable undeclared) {
            // Passes any Throwable through unchanged, including ones performRequest does not
            // declare.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes an obfuscated string; the result is stored in decoded[0]
    private static void decodeString(final String s, final int key, final Object[] decoded) {
        try {
            int entryStep = stepCounter + 25;
            stepToken = entryStep % 128;
            if (entryStep % 2 == 0) {
                throw null;
            }
            // The input's characters are processed in two passes. First each char is mapped to a
            // masked long in values, then each long is narrowed back to a char in result.
            char[] chars = (char[]) ((s != null ? 0 : 1) != 0 ? s : s.toCharArray());
            CharDecodeState state = new CharDecodeState();
            state.seed = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            while (true) {
                // Code 51 means every input char has been mapped, so the second pass starts from
                // index 0.
                if ((state.index < chars.length ? 3 : 51) != 3) {
                    char[] result = new char[length];
                    state.index = 0;
                    while ((state.index < chars.length ? 59 : 44) != 44) {
                        int pairStep = stepToken + 53;
                        stepCounter = pairStep % 128;
                        if (pairStep % 2 != 0) {
                            result[state.index] = (char) (int) values[state.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The helper Method is resolved once through ReflectiveLoader and
                                // cached in methodCache under this id. Later calls reuse the
                                // cached entry without loading the class again.
                                Object method = ReflectiveLoader.methodCache.get(-47414769);
                                if (method == null) {
                                    int classId = 42 - View.combineMeasuredStates(0, 0);
                                    int classKey = Color.alpha(0) + 1229;
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    method = ((Class) ReflectiveLoader.loadClass(classId, classKey,
                                            (char) (1
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectiveLoader.methodCache.put(-47414769, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                // Method.invoke wraps the helper's own exception in an
                                // InvocationTargetException, so its cause is rethrown to surface
                                // the real failure.
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            throw null;
                        }
                        // The cast to int then char keeps only the low 16 bits of each masked
                        // value.
                        result[state.index] = (char) (int) values[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectiveLoader.methodCache.get(-47414769);
                            if (method == null) {
                                int classId = 42 - KeyEvent.getDeadChar(0, 0);
                                int classKey = 1277 - AndroidCharacter.getMirror('0');
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectiveLoader.loadClass(classId, classKey,
                                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        - 1))).getMethod("", Object.class, Object.class);
                                ReflectiveLoader.methodCache.put(-47414769, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    // The decoded text is returned through the one-element array, since the
                    // method's return type is void.
                    decoded[0] = new String(result);
                    return;
                }
                int position = state.index;
                char current = chars[state.index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    // The per-char helper takes the char's code plus the shared CharDecodeState
                    // and returns the long value for that position.
                    Object method = ReflectiveLoader.methodCache.get(714734905);
                    if (method == null) {
                        method = ((Class) ReflectiveLoader.loadClass(19 - TextUtils.getOffsetAfter("", 0),
                                ExpandableListView.getPackedPositionGroup(0L) + 1117, (char) Color.red(0)))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectiveLoader.methodCache.put(714734905, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Each helper result is XORed with xorKey combined with a fixed constant, so
                // decoding depends on initXorKey having run first.
                values[position] = value ^ (xorKey ^ 0xf43c0b812bcee3f8L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectiveLoader.methodCache.get(-47414769);
                    if (method == null) {
                        int classId = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 42;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectiveLoader.loadClass(classId,
                                1229 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectiveLoader.methodCache.put(-47414769, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int encodeStep = stepCounter + 9;
                stepToken = encodeStep % 128;
                int encodeParity = encodeStep % 2;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same result as openConnection, with counter updates around the call. Checked exceptions
     * leave through sneakyThrow even though no throws clause is declared.
     */
    static HttpURLConnection access$5100(URL url) {
        try {
            int step = flagState + 7;
            flagStateAlt = step % 128;
            if ((step % 2 == 0 ? 92 : 85) == 92) {
                openConnection(url);
                ((Object) null).hashCode();
                throw null;
            }
            HttpURLConnection connection = openConnection(url);
            int exitStep = flagStateAlt + 49;
            flagState = exitStep % 128;
            int exitParity = exitStep % 2;
            return connection;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Must run before any decodeString call. The static block calls it before building
     * defaultInstance.
     */
    static void initXorKey() {
        xorKey = 5926007777727352844L;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked at run time, so the original throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        flagStateAlt = 1;
        initXorKey();
        // Built after initXorKey, so the shared client exists only once the mask used by
        // decodeString is set.
        defaultInstance = new HttpUrlConnectionClient(UrlConverterFunction.INSTANCE);
        // 75 seconds converted to 75000 milliseconds, the unit HttpURLConnection's timeout setters
        // take.
        READ_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(75L);
        CONNECT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(75L);
        int step = flagState + 81;
        flagStateAlt = step % 128;
        int parity = step % 2;
    }
}
