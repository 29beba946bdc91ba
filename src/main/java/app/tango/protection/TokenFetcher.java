/*
 * Obtains a token in two HTTP round trips and reports it as a timed result. The first request has
 * no body; it carries a wrapped form of any previous token as one query parameter. Its parsed
 * reply, together with a context value and the response metadata, becomes a session, which is
 * encoded and bundled with optional config and device probe and inspector results, then sent as
 * the body of the second request, whose reply parses into the token. fetchSafely turns the token
 * or a ProtectionException into a Timed Result, and apply exposes that as a Transform. The static
 * initializer runs initKeys before it decodes the header maps and error message with decodeString
 * and decodeChars, because both decoders read the key fields that initKeys sets.
 */
package app.tango.protection;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.tango.internal.HttpRequest;
import app.tango.internal.HttpResponse;
import app.tango.internal.MapUtil;
import app.tango.internal.UrlToUri;
import app.tango.internal.UrlUtils;

/**
 * Used as a Transform from a Maybe of the previous token to a Timed Result; the constructor is
 * private, so instances come only from create via newInstance.
 */
public final class TokenFetcher implements com.welrorel.protection.functional.Transform {
    /**
     * Combines the setY part of the initial response with the session into the byte payload that
     * payloadBuilder consumes.
     */
    private final com.welrorel.protection.functional.Combiner<com.welrorel.protection.model.setCacheColorHint, com.welrorel.protection.model.Session, byte[]> payloadEncoder;

    /**
     * Read once per fetch, inside the scope, and passed into SessionInput.
     */
    private final com.welrorel.protection.functional.Lazy<com.welrorel.protection.model.setY> contextSupplier;

    /**
     * Wraps the findResources bundle before the second request; newInstance sets it to
     * EncryptingFunction.wrap around ReceiverWriter::toReceiver.
     */
    private final com.welrorel.protection.functional.Transform<com.welrorel.protection.model.findResources, com.welrorel.protection.model.setTextAlignment<com.welrorel.protection.model.findResources>> payloadWrapper;

    /**
     * Sends both requests; an IOException from either call is turned into a
     * NetworkFailureException in fetch.
     */
    private final com.welrorel.protection.functional.ThrowingFunction<HttpRequest, HttpResponse, IOException> httpClient;

    /**
     * Parses the second response body; newInstance binds it to ProtectionSettingsReader::create.
     */
    private final com.welrorel.protection.functional.ThrowingFunction<Receiver, com.welrorel.protection.model.Token, ReceiverException> finalResponseParser;

    /**
     * Parses the first response body; newInstance binds it to ReceiverParser::parse.
     */
    private final com.welrorel.protection.functional.ThrowingFunction<Receiver, com.welrorel.protection.model.InitialResponse, ReceiverException> initialResponseParser;

    /**
     * Read for the start time, for the freshness check and for the timestamp on every failure; its
     * readings are compared with a lifetime that fetch converts from seconds to milliseconds.
     */
    private final com.welrorel.protection.functional.Lazy<Long> clock;

    /**
     * Builds the second request from the wrapped payload; newInstance supplies a lambda that binds
     * the fixed URL through buildPayloadRequest.
     */
    private final com.welrorel.protection.functional.Transform<com.welrorel.protection.model.setTextAlignment<com.welrorel.protection.model.findResources>, HttpRequest> payloadRequestFactory;

    /**
     * Receives the string taken from the token's optional entry, if the token has one.
     */
    private final com.welrorel.protection.functional.Receiver<String> valueConsumer;

    /**
     * Builds the first request from the merged URL; create passes newRequest.
     */
    private final com.welrorel.protection.functional.Transform<URL, HttpRequest> initialRequestFactory;

    /**
     * Set in the constructor by wrapping the caller's initialPayloadFactory with
     * EncryptingFunction.wrap.
     */
    private final com.welrorel.protection.functional.Transform<com.welrorel.protection.model.setAdapter, com.welrorel.protection.model.setTextAlignment<com.welrorel.protection.model.setAdapter>> initialPayloadWrapper;

    /**
     * Converted from the URL once in newInstance; every fetch merges its one query parameter into
     * this same base.
     */
    private final URI baseUri;

    /**
     * Passed unchanged into each findResources bundle.
     */
    private final com.welrorel.protection.functional.Maybe<com.welrorel.protection.model.ProtectionConfig> extraData;

    private final com.welrorel.protection.functional.Transform<com.welrorel.protection.model.SessionInput, com.welrorel.protection.model.Session> sessionFactory;

    private final com.welrorel.protection.functional.Combiner<com.welrorel.protection.model.Session, byte[], com.welrorel.protection.model.setX> payloadBuilder;

    /**
     * Opens a scope that covers only the first round trip and session building; it is closed
     * before the second request is built.
     */
    private final ScopeProvider scopeProvider;

    /**
     * When present, each fetch creates a fresh probe and inspector; the contained value itself is
     * ignored, since both factories read Environment.current().
     */
    private final com.welrorel.protection.functional.Maybe<Environment> environment;

    /**
     * Two entries built in the static initializer; withHost adds a host entry per request.
     */
    private static final Map<String, String> INITIAL_HEADERS;

    /**
     * The entries of INITIAL_HEADERS plus one more, built in the static initializer.
     */
    private static final Map<String, String> PAYLOAD_HEADERS;

    /**
     * One shared instance, used as the cause whenever the freshness check in fetch fails.
     */
    private static final IOException STALE_RESPONSE_ERROR;

    /**
     * One second expressed as 1000 ms, offered as the retry hint when either response body fails
     * to parse.
     */
    private static final long RETRY_DELAY_MILLIS;

    /**
     * stateA and stateB are static counters rewritten modulo 128 by most methods; their values
     * never enter a request, header or result.
     */
    static int stateA = 1;

    static int stateB = 0;

    /**
     * stepCounter and stepCounterNext are modulo-128 counters that are updated only inside the two
     * decoders.
     */
    private static int stepCounter;

    private static int stepCounterNext = 1;

    /**
     * keySeedA, keySeedB and keySeedE are set by initKeys and feed decodeString, partly after
     * being XORed with a long constant.
     */
    private static int keySeedA;

    private static int keySeedB;

    private static int keySeedE;

    /**
     * Set by initKeys and combined with a constant to unmask each value in decodeChars.
     */
    private static long longKey;

    private static short[] shortTable;

    /**
     * Set to a non-null array by initKeys, so decodeString takes its byte-table branches.
     */
    private static byte[] byteTable;

    /**
     * Stores every collaborator as given, except initialPayloadFactory, which is wrapped before it
     * is stored.
     */
    private TokenFetcher(
            com.welrorel.protection.functional.Combiner<com.welrorel.protection.model.setCacheColorHint, com.welrorel.protection.model.Session, byte[]> payloadEncoder,
            com.welrorel.protection.functional.Lazy<com.welrorel.protection.model.setY> contextSupplier,
            com.welrorel.protection.functional.Lazy<Long> clock,
            com.welrorel.protection.functional.Transform<com.welrorel.protection.model.findResources, com.welrorel.protection.model.setTextAlignment<com.welrorel.protection.model.findResources>> payloadWrapper,
            com.welrorel.protection.functional.ThrowingFunction<HttpRequest, HttpResponse, IOException> httpClient,
            com.welrorel.protection.functional.ThrowingFunction<Receiver, com.welrorel.protection.model.Token, ReceiverException> finalResponseParser,
            com.welrorel.protection.functional.ThrowingFunction<Receiver, com.welrorel.protection.model.InitialResponse, ReceiverException> initialResponseParser,
            com.welrorel.protection.functional.Transform<com.welrorel.protection.model.setTextAlignment<com.welrorel.protection.model.findResources>, HttpRequest> payloadRequestFactory,
            com.welrorel.protection.functional.Receiver<String> valueConsumer,
            com.welrorel.protection.functional.Transform<URL, HttpRequest> initialRequestFactory,
            com.welrorel.protection.functional.Transform<com.welrorel.protection.model.setAdapter, Receiver> initialPayloadFactory,
            URI baseUri,
            com.welrorel.protection.functional.Maybe<com.welrorel.protection.model.ProtectionConfig> extraData,
            com.welrorel.protection.functional.Transform<com.welrorel.protection.model.SessionInput, com.welrorel.protection.model.Session> sessionFactory,
            com.welrorel.protection.functional.Combiner<com.welrorel.protection.model.Session, byte[], com.welrorel.protection.model.setX> payloadBuilder,
            ScopeProvider scopeProvider,
            com.welrorel.protection.functional.Maybe<Environment> environment
    ) {
        this.payloadEncoder = payloadEncoder;
        this.contextSupplier = contextSupplier;
        this.payloadWrapper = payloadWrapper;
        this.httpClient = httpClient;
        this.finalResponseParser = finalResponseParser;
        this.initialResponseParser = initialResponseParser;
        this.clock = clock;
        this.payloadRequestFactory = payloadRequestFactory;
        this.valueConsumer = valueConsumer;
        this.initialRequestFactory = initialRequestFactory;
        // Wrapping here gives the first request the same encrypting treatment that newInstance
        // gives the second one through EncryptingFunction.wrap.
        this.initialPayloadWrapper = EncryptingFunction.wrap(initialPayloadFactory);
        this.baseUri = baseUri;
        this.extraData = extraData;
        this.sessionFactory = sessionFactory;
        this.payloadBuilder = payloadBuilder;
        this.scopeProvider = scopeProvider;
        this.environment = environment;
    }

    @Override
    public final Object apply(Object input) {
        stateA = (stateB + 101) % 128;
        // The raw input is cast to Maybe, so passing any other type throws ClassCastException
        // before any network work starts.
        com.welrorel.protection.model.Timed<com.welrorel.protection.functional.Result<com.welrorel.protection.model.Token, com.welrorel.protection.model.ProtectionException>> result = fetchSafely((com.welrorel.protection.functional.Maybe) input);
        stateA = (stateB + 73) % 128;
        return result;
    }

    /**
     * The public entry point: it fills in this class's own factories for the two requests and
     * delegates all the remaining wiring to newInstance.
     */
    public static com.welrorel.protection.functional.Transform<com.welrorel.protection.functional.Maybe<com.welrorel.protection.model.Token>, com.welrorel.protection.model.Timed<com.welrorel.protection.functional.Result<com.welrorel.protection.model.Token, com.welrorel.protection.model.ProtectionException>>> create(
            com.welrorel.protection.functional.Lazy<com.welrorel.protection.model.setY> contextSupplier,
            com.welrorel.protection.functional.ThrowingFunction<HttpRequest, HttpResponse, IOException> httpClient,
            URL url,
            com.welrorel.protection.functional.Combiner<com.welrorel.protection.model.setCacheColorHint, com.welrorel.protection.model.Session, byte[]> payloadEncoder,
            com.welrorel.protection.functional.Transform<com.welrorel.protection.model.setAdapter, Receiver> initialPayloadFactory,
            com.welrorel.protection.functional.Lazy<Long> clock,
            com.welrorel.protection.functional.Receiver<String> valueConsumer,
            com.welrorel.protection.functional.Maybe<com.welrorel.protection.model.ProtectionConfig> extraData,
            com.welrorel.protection.functional.Transform<com.welrorel.protection.model.SessionInput, com.welrorel.protection.model.Session> sessionFactory,
            com.welrorel.protection.functional.Combiner<com.welrorel.protection.model.Session, byte[], com.welrorel.protection.model.setX> payloadBuilder,
            ScopeProvider scopeProvider,
            com.welrorel.protection.functional.Maybe<Environment> environment) {
        stateA = (stateB + 13) % 128;

        // newRequest builds the first request and newPayloadRequest builds the second; both use
        // the URL given here.
        com.welrorel.protection.functional.Transform<com.welrorel.protection.functional.Maybe<com.welrorel.protection.model.Token>, com.welrorel.protection.model.Timed<com.welrorel.protection.functional.Result<com.welrorel.protection.model.Token, com.welrorel.protection.model.ProtectionException>>> fetcher = newInstance(
                contextSupplier,
                httpClient,
                url,
                payloadEncoder,
                TokenFetcher::newRequest,
                TokenFetcher::newPayloadRequest,
                initialPayloadFactory,
                clock,
                valueConsumer,
                extraData,
                sessionFactory,
                payloadBuilder,
                scopeProvider,
                environment);

        stateB = (stateA + 9) % 128;
        if (stateB % 2 != 0) {
            throw null;
        }

        return fetcher;
    }

    /**
     * Builds the body-less first request with INITIAL_HEADERS plus a host entry taken from the
     * URL.
     */
    private static HttpRequest newRequest(URL url) {
        stateB = (stateA + 59) % 128;
        HttpRequest request = HttpRequest.of(
                url,
                withHost(INITIAL_HEADERS, url));

        stateB = (stateA + 21) % 128;
        if (stateB % 2 != 0) {
            int trap = 52 / 0;
        }

        return request;
    }

    /**
     * Builds the second request with PAYLOAD_HEADERS plus the host entry; the body is the wrapped
     * payload's setNavigationOnClickListener field, read from a raw type.
     */
    static HttpRequest newPayloadRequest(URL url,
                                         com.welrorel.protection.model.setTextAlignment alignment) {
        stateB = (stateA + 1) % 128;
        HttpRequest request = HttpRequest.withBody(
                url,
                withHost(PAYLOAD_HEADERS, url),
                alignment.setNavigationOnClickListener
        );

        stateA = (stateB + 101) % 128;
        if (stateA % 2 == 0) {
            int trap = 64 / 0;
        }

        return request;
    }

    /**
     * Fixes the parsers, the payload wrapper and the base URI, then binds the URL into the
     * second-request factory so that fetch only has to supply the wrapped payload.
     */
    private static com.welrorel.protection.functional.Transform<com.welrorel.protection.functional.Maybe<com.welrorel.protection.model.Token>, com.welrorel.protection.model.Timed<com.welrorel.protection.functional.Result<com.welrorel.protection.model.Token, com.welrorel.protection.model.ProtectionException>>> newInstance(
            com.welrorel.protection.functional.Lazy<com.welrorel.protection.model.setY> contextSupplier,
            com.welrorel.protection.functional.ThrowingFunction<HttpRequest, HttpResponse, IOException> httpClient,
            URL url,
            com.welrorel.protection.functional.Combiner<com.welrorel.protection.model.setCacheColorHint, com.welrorel.protection.model.Session, byte[]> payloadEncoder,
            com.welrorel.protection.functional.Transform<URL, HttpRequest> initialRequestFactory,
            com.welrorel.protection.functional.Combiner<URL, com.welrorel.protection.model.setTextAlignment<com.welrorel.protection.model.findResources>, HttpRequest> payloadRequestBuilder,
            com.welrorel.protection.functional.Transform<com.welrorel.protection.model.setAdapter, Receiver> initialPayloadFactory,
            com.welrorel.protection.functional.Lazy<Long> clock,
            com.welrorel.protection.functional.Receiver<String> valueConsumer,
            com.welrorel.protection.functional.Maybe<com.welrorel.protection.model.ProtectionConfig> extraData,
            com.welrorel.protection.functional.Transform<com.welrorel.protection.model.SessionInput, com.welrorel.protection.model.Session> sessionFactory,
            com.welrorel.protection.functional.Combiner<com.welrorel.protection.model.Session, byte[], com.welrorel.protection.model.setX> payloadBuilder,
            ScopeProvider scopeProvider,
            com.welrorel.protection.functional.Maybe<Environment> environment) {

        // Arguments follow the constructor's order, which differs from this method's parameter
        // order, with clock third and the wrapper fourth.
        TokenFetcher fetcher =
                new TokenFetcher(
                        payloadEncoder,
                        contextSupplier,
                        clock,
                        EncryptingFunction.wrap(
                                ReceiverWriter::toReceiver),
                        httpClient,
                        ProtectionSettingsReader::create,
                        ReceiverParser::parse,
                        alignment -> buildPayloadRequest(
                                payloadRequestBuilder,
                                url,
                                alignment),
                        valueConsumer,
                        initialRequestFactory,
                        initialPayloadFactory,
                        (URI) com.welrorel.protection.functional.Unchecked.apply(UrlToUri.INSTANCE, url),
                        extraData,
                        sessionFactory,
                        payloadBuilder,
                        scopeProvider,
                        environment
                );

        stateB = (stateA + 5) % 128;
        if (stateB % 2 != 0) {
            throw null;
        }

        return fetcher;
    }

    /**
     * Forwards to the given two-argument builder, which create sets to newPayloadRequest, and
     * casts its raw result to HttpRequest.
     */
    static HttpRequest buildPayloadRequest(com.welrorel.protection.functional.Combiner requestBuilder, URL url, com.welrorel.protection.model.setTextAlignment alignment) {
        stateA = (stateB + 115) % 128;
        HttpRequest request = (HttpRequest) requestBuilder.apply(url, alignment);

        stateA = (stateB + 81) % 128;
        if (stateA % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

        return request;
    }

    /**
     * Each call builds a new ProbeFactory for the current environment; nothing is cached between
     * fetches.
     */
    static DeviceProbe createProbe() {
        DeviceProbe probe = new ProbeFactory().create(Environment.current());

        stateA = (stateB + 51) % 128;

        return probe;
    }

    static DeviceInspector createInspector() {
        // This instance is discarded; the call below is static and does not use it.
        new InspectorFactory();
        DeviceInspector inspector = InspectorFactory.create(Environment.current());

        stateB = (stateA + 105) % 128;
        if (stateB % 2 != 0) {
            throw null;
        }

        return inspector;
    }

    /**
     * Reads the string field of one token entry so that fetch can hand it to valueConsumer.
     */
    private static String extractValue(com.welrorel.protection.model.setOnLongClickListener entry) {
        stateA = (stateB + 75) % 128;
        String value = entry.setNavigationOnClickListener;

        stateB = (stateA + 37) % 128;
        if (stateB % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        return value;
    }

    /**
     * wrapCallback turns a ProtectionException thrown by fetch into a Result failure, so neither
     * branch rethrows: a success becomes wrapSuccess(timed token) and a failure becomes
     * wrapFailure(error).
     */
    private com.welrorel.protection.model.Timed<com.welrorel.protection.functional.Result<com.welrorel.protection.model.Token, com.welrorel.protection.model.ProtectionException>> fetchSafely(com.welrorel.protection.functional.Maybe<com.welrorel.protection.model.Token> previous) {
        com.welrorel.protection.model.Timed result = (com.welrorel.protection.model.Timed) ((com.welrorel.protection.functional.Result) com.welrorel.protection.functional.FunctionalHelper.wrapCallback(input -> fetch((com.welrorel.protection.functional.Maybe) input), com.welrorel.protection.model.ProtectionException.class).apply(previous))
                .map(value -> wrapSuccess((com.welrorel.protection.model.Timed) value))
                .orElseGet(error -> wrapFailure((com.welrorel.protection.model.ProtectionException) error));

        stateB = (stateA + 63) % 128;
        if (stateB % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        return result;
    }

    /**
     * Keeps the time and lifetime of the fetched Timed and replaces its value with
     * Result.success(token); for example, a token fetched at t=5000 with a lifetime of 300000
     * keeps both numbers.
     */
    private static com.welrorel.protection.model.Timed wrapSuccess(com.welrorel.protection.model.Timed value) {
        com.welrorel.protection.model.Timed wrapped = new com.welrorel.protection.model.Timed<>(
                com.welrorel.protection.functional.Result.success((com.welrorel.protection.model.Token) value.value()),
                value.time,
                value.setY
        );

        stateA = (stateB + 109) % 128;
        if (stateA % 2 == 0) {
            throw null;
        }

        return wrapped;
    }

    /**
     * Delegates to setSmoothScrollbarEnabled.setY, which builds the Timed value for a failure.
     */
    private static com.welrorel.protection.model.Timed wrapFailure(com.welrorel.protection.model.ProtectionException error) {
        stateB = (stateA + 5) % 128;
        com.welrorel.protection.model.Timed wrapped = com.welrorel.protection.model.setSmoothScrollbarEnabled.setY(error);

        stateB = (stateA + 81) % 128;
        if (stateB % 2 != 0) {
            throw null;
        }

        return wrapped;
    }

    /**
     * Both requests run in sequence because the second payload depends on the session built from
     * the first reply; the parsed token then goes to valueConsumer and is checked for freshness
     * before it is returned.
     */
    private com.welrorel.protection.model.Timed<com.welrorel.protection.model.Token> fetch(com.welrorel.protection.functional.Maybe<com.welrorel.protection.model.Token> previous) throws com.welrorel.protection.model.ProtectionException {
        // Taken before any network call, so the token's lifetime is counted from the start of the
        // fetch, not from its arrival.
        long startedAt = clock.get().longValue();
        com.welrorel.protection.model.Timed result;
        try {
            com.welrorel.protection.model.InitialResponse initialResponse;
            com.welrorel.protection.model.Session session;
            byte[] encodedPayload;
            // try-with-resources closes the scope once encodedPayload is computed, and also when
            // any step inside it throws.
            try (ScopeProvider.Scope scope =
                         scopeProvider.open(com.welrorel.protection.model.shouldOverrideKeyEvent.shouldOverrideKeyEvent)
            ) {
                com.welrorel.protection.model.setY context = contextSupplier.get();

                // The previous token, present or empty, goes into a setAdapter, and the encrypting
                // wrapper's setNavigationOnClickListener field becomes the query value.
                com.welrorel.protection.model.setTextAlignment initialPayload = initialPayloadWrapper.apply(new com.welrorel.protection.model.setAdapter(previous));

                com.welrorel.protection.functional.Transform<URL, HttpRequest> requestFactory = initialRequestFactory;
                URI baseUri = this.baseUri;
                // These values are the arguments for decodeString; decoded[0] becomes the name of
                // the query parameter.
                int lengthKey = -91 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                int offsetKey = -538448801 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                short shift = (short) (TextUtils.indexOf("", '0', 0) + 72);
                byte mask = (byte) (-16777267 - Color.rgb(0, 0, 0));
                int stateKey = TextUtils.indexOf("", "", 0, 0) + 803513930;
                Object[] decoded = new Object[1];
                decodeString(lengthKey, offsetKey, shift, mask, stateKey, decoded);

                // mergeQuery adds one parameter to the base URI, and the request factory turns the
                // result into the first request.
                HttpRequest initialRequest = requestFactory.apply(UrlUtils.mergeQuery(
                        baseUri,
                        Collections.singletonMap(((String) decoded[0]).intern(), initialPayload.setNavigationOnClickListener)));

                HttpResponse response = httpClient.apply(initialRequest);

                // readBody throws for a non-successful status, so the parser only ever sees the
                // body of a successful response.
                initialResponse = initialResponseParser.apply(new Receiver(readBody(response)));

                // The session depends on three inputs: the context, the metadata of the first
                // response, and its parsed body.
                com.welrorel.protection.model.SessionInput sessionInput = new com.welrorel.protection.model.SessionInput(
                        context,
                        response.metadata,
                        initialResponse
                );

                session = sessionFactory.apply(sessionInput);

                encodedPayload = payloadEncoder.apply(initialResponse.setY, session);
            }

            // Runs after the scope has closed, using the session and bytes captured inside it.
            com.welrorel.protection.model.setX payload = payloadBuilder.apply(session, encodedPayload);

            // If environment is empty, both probe and inspector stay empty and no factory is
            // created.
            com.welrorel.protection.functional.Maybe probe = environment.map(current -> createProbe());

            com.welrorel.protection.functional.Maybe inspector = environment.map(current -> createInspector());

            // Bundles the initial response's setX part, the built payload, the optional config,
            // the probe and the inspector, then wraps them for the second request.
            com.welrorel.protection.model.setTextAlignment wrappedPayload = payloadWrapper.apply(new com.welrorel.protection.model.findResources(
                    initialResponse.setX,
                    payload,
                    extraData,
                    probe,
                    inspector));

            // The second request reuses httpClient, so its IOException is handled by the same
            // catch block as the first request's.
            HttpResponse finalResponse = httpClient.apply(payloadRequestFactory.apply(wrappedPayload));

            com.welrorel.protection.model.Token obtained = finalResponseParser.apply(new Receiver(readBody(finalResponse)));

            // The consumer runs before the freshness check, so it still receives the value when
            // the stale-response failure is thrown next.
            obtained.setNavigationOnClickListener
                    .map(entry -> extractValue((com.welrorel.protection.model.setOnLongClickListener) entry))
                    .ifPresent(valueConsumer);

            // The lifetime is token.id read as seconds; for example, id 3600 gives 3,600,000 ms,
            // starting at startedAt.
            result = new com.welrorel.protection.model.Timed<>(
                    obtained,
                    startedAt,
                    TimeUnit.SECONDS.toMillis(obtained.id)
            );

            // The timed result is checked against a fresh clock reading; if the check fails, a
            // network failure with the shared stale-response cause is thrown instead of returning
            // the token.
            if (!result.setOnFocusChangeListener(clock.get().longValue())) {
                throw new com.welrorel.protection.model.NetworkFailureException(STALE_RESPONSE_ERROR, clock.get().longValue());
            }
        } catch (IOException e) {
            // Any IOException from either httpClient call ends up here, stamped with the current
            // clock reading.
            throw new com.welrorel.protection.model.NetworkFailureException(e, clock.get().longValue());
        } catch (ReceiverException e) {
            // A parse failure from either parser becomes an internal failure that carries the
            // fixed one-second retry hint.
            throw new com.welrorel.protection.model.InternalFailureException(e, clock.get().longValue(), com.welrorel.protection.functional.Maybe.of(Long.valueOf(RETRY_DELAY_MILLIS)));
        }

        stateA = (stateB + 105) % 128;

        stateA = (stateB + 49) % 128;

        return result;
    }

    /**
     * Returns the body of a successful response; otherwise it builds a retry hint from the
     * response headers and throws an InternalFailureException with the status code in its message.
     */
    private String readBody(HttpResponse response) throws com.welrorel.protection.model.InternalFailureException {
        stateA = (stateB + 105) % 128;
        if (stateA % 2 == 0) {
            boolean successful = response.successful;
            ((Object) null).hashCode();
            throw null;
        }

        if (response.successful) {
            String body = response.body;

            stateA = (stateB + 47) % 128;

            return body;
        }

        // A missing header yields an empty list through Maybe.ofNullable and orElse, so the retry
        // hint comes out empty.
        Map<String, List<String>> headers = response.headers;
        int charSeed = AndroidCharacter.getMirror('0') + 40645;
        Object[] decoded = new Object[1];
        decodeChars("", charSeed, decoded);
        // Header values are filtered by startsWithKey, cut after the first '=', and parsed as
        // longs; for example, a matching value ending in "=30" yields 30.
        com.welrorel.protection.functional.Maybe retryDelay = com.welrorel.protection.functional.Filters.filter((Iterable) com.welrorel.protection.functional.Maybe.ofNullable(headers.get(((String) decoded[0]).intern()))
                        .orElse(Collections.emptyList()), value -> startsWithKey((String) value))
                .map(value -> valueAfterEquals((String) value))
                .flatMap(value -> parseOptionalLong((String) value));
        TimeUnit unit = TimeUnit.SECONDS;
        // The parsed number is treated as seconds and converted by a TimeUnitConverter built for
        // TimeUnit.SECONDS; it stays empty when nothing matched or parsing failed.
        com.welrorel.protection.functional.Maybe retryDelayMillis = retryDelay.map(new TimeUnitConverter(unit));
        StringBuilder builder = new StringBuilder();
        charSeed = 50650 - ExpandableListView.getPackedPositionChild(0L);
        decoded = new Object[1];
        decodeChars("", charSeed, decoded);
        // The message is a decoded prefix followed by the status code, for example the prefix then
        // "503".
        String message = builder.append(((String) decoded[0]).intern()).append(response.statusCode).toString();
        IOException cause = new IOException(message);
        long now = clock.get().longValue();
        // The exception carries the current clock reading and the optional retry hint.
        throw new com.welrorel.protection.model.InternalFailureException(cause, now, retryDelayMillis);
    }

    /**
     * Decodes its prefix again on every call, then reports whether the header value starts with
     * it.
     */
    static Boolean startsWithKey(String value) {
        stateA = (stateB + 27) % 128;
        int lengthKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) - 84;
        int offsetKey = -538448792 - KeyEvent.keyCodeFromString("");
        short shift = (short) ((android.os.Process.myPid() >> 22) - 63);
        byte mask = (byte) (-26 - Color.blue(0));
        int stateKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 803513927;
        Object[] decoded = new Object[1];
        decodeString(lengthKey, offsetKey, shift, mask, stateKey, decoded);
        Boolean matches = value.startsWith(((String) decoded[0]).intern());

        stateA = (stateB + 29) % 128;
        if (stateA % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

        return matches;
    }

    /**
     * Returns the text after the first '=' only; for example, "a=b=c" gives "b=c".
     */
    static String valueAfterEquals(String value) {
        stateA = (stateB + 37) % 128;
        // If there is no '=', indexOf returns -1 and the substring starts at 0, so the whole value
        // is returned.
        String substring = value.substring(value.indexOf(61) + 1);

        stateA = (stateB + 27) % 128;
        if (stateA % 2 == 0) {
            int trap = 66 / 0;
        }

        return substring;
    }

    /**
     * Returns an empty Maybe instead of throwing when the text is not a plain decimal long, for
     * example " 30" with a leading space.
     */
    private static com.welrorel.protection.functional.Maybe parseOptionalLong(String value) {
        stateA = (stateB + 75) % 128;
        com.welrorel.protection.functional.Maybe parsed;

        try {
            // Long.parseLong also rejects values outside the long range, and those fall into the
            // same empty case.
            parsed = com.welrorel.protection.functional.Maybe.of(Long.valueOf(Long.parseLong(value)));
        } catch (NumberFormatException e) {
            return com.welrorel.protection.functional.Maybe.empty();
        }

        stateA = (stateB + 103) % 128;
        if (stateA % 2 == 0) {
            int trap = 26 / 0;
        }

        return parsed;
    }

    /**
     * Builds a new header map from the given entries followed by a single entry that maps a
     * decoded header name to url.getHost().
     */
    private static Map<String, String> withHost(Map<String, String> map, URL url) {
        stateA = (stateB + 11) % 128;
        Iterable[] sources = new Iterable[2];
        sources[0] = map.entrySet();
        int lengthKey = TextUtils.lastIndexOf("", '0', 0, 0) - 81;
        float minVolume = AudioTrack.getMinVolume();
        int offsetKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 538448801;
        short shift = (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) - 46);
        float maxVolume = AudioTrack.getMaxVolume();
        byte mask = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 100);
        int stateKey = Color.rgb(0, 0, 0) + 820291122;
        Object[] decoded = new Object[1];
        decodeString(lengthKey, offsetKey, shift, mask, stateKey, decoded);
        sources[1] = Collections.singleton(MapUtil.entry(((String) decoded[0]).intern(),
                url.getHost()));
        // The source map is only read, not changed, so the shared static header maps stay the same
        // across calls.
        Map<String, String> headers = MapUtil.fromEntries(com.welrorel.protection.functional.Concat.concat(sources));

        stateA = (stateB + 77) % 128;
        if (stateA % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

        return headers;
    }

    static {
        // Must run first: both decoders read the key fields and byteTable that initKeys sets.
        initKeys();
        TextUtils.getOffsetAfter("", 0);
        // TimeUnit.SECONDS.toMillis(1) gives 1000.
        RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1L);
        Map.Entry[] entries = new Map.Entry[2];
        int charSeed = 51991 - View.MeasureSpec.getMode(0);
        Object[] decoded = new Object[1];
        decodeChars("", charSeed, decoded);
        String key = ((String) decoded[0]).intern();
        int lengthKey = -68 - (ViewConfiguration.getLongPressTimeout() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int offsetKey = -538448786 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        short shift = (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 53);
        byte mask = (byte) (-67 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        int stateKey = TextUtils.getOffsetBefore("", 0) + 803513886;
        decoded = new Object[1];
        decodeString(lengthKey, offsetKey, shift, mask, stateKey, decoded);
        // The first entry of INITIAL_HEADERS pairs a name from decodeChars with a value from
        // decodeString.
        entries[0] = MapUtil.entry(key, ((String) decoded[0]).intern());
        lengthKey = -74 - ExpandableListView.getPackedPositionGroup(0L);
        offsetKey = -538448762 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        shift = (short) (125 - TextUtils.indexOf("", '0', 0, 0));
        mask = (byte) (View.combineMeasuredStates(0, 0) + 53);
        stateKey = 803513906 - (ViewConfiguration.getPressedStateDuration() >> 16);
        decoded = new Object[1];
        decodeString(lengthKey, offsetKey, shift, mask, stateKey, decoded);
        // The second entry maps a decoded name to a fixed empty value.
        entries[1] = MapUtil.entry(((String) decoded[0]).intern(), "");
        INITIAL_HEADERS = MapUtil.ofEntries(entries);
        Iterable[] sources = new Iterable[2];
        sources[0] = INITIAL_HEADERS.entrySet();
        charSeed = ExpandableListView.getPackedPositionChild(0L) + 50582;
        decoded = new Object[1];
        decodeChars("", charSeed, decoded);
        key = ((String) decoded[0]).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        lengthKey = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 83;
        offsetKey = -538448745 - Color.argb(0, 0, 0, 0);
        shift = (short) (TextUtils.indexOf("", "", 0) - 57);
        mask = (byte) (44 - Color.red(0));
        stateKey = View.combineMeasuredStates(0, 0) + 803513934;
        decoded = new Object[1];
        decodeString(lengthKey, offsetKey, shift, mask, stateKey, decoded);
        sources[1] = Collections.singleton(MapUtil.entry(key, ((String) decoded[0]).intern()));
        // PAYLOAD_HEADERS is built from INITIAL_HEADERS, so it can only be built after
        // INITIAL_HEADERS is assigned above.
        PAYLOAD_HEADERS = MapUtil.fromEntries(com.welrorel.protection.functional.Concat.concat(sources));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        charSeed = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 919;
        decoded = new Object[1];
        decodeChars("",
                charSeed, decoded);
        String message = ((String) decoded[0]).intern();
        // Created once and reused as the cause for every stale-response failure.
        STALE_RESPONSE_ERROR = new IOException(message);
        stateB = (stateA + 25) % 128;
    }

    // Decodes an embedded string constant and stores it in out[0].
    private static void decodeString(int lengthKey, int offsetKey, short shift, byte mask, int stateKey, Object[] out) {
        // Reflective helpers are looked up once per integer id and stored in MethodCache.methods,
        // so later calls skip loadClass and getMethod.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int seed = keySeedA;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = seed;
                args[0] = lengthKey;
                Object method = MethodCache.methods.get(1237416083);
                if (method == null) {
                    method = ((Class) MethodCache.loadClass(40 - TextUtils.getTrimmedLength(""),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 1136, (char) (-1 - TextUtils.indexOf("", '0'))))
                            .getMethod("", int.class, int.class);
                    MethodCache.methods.put(1237416083, method);
                }
                // The first helper turns lengthKey and keySeedA into the character count; the
                // value -1 means the count has to be read from a table instead.
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int lengthDerived;
            if (length == -1) {
                lengthDerived = 1;
            } else {
                lengthDerived = 0;
            }
            if (lengthDerived != 0) {
                int counter = stepCounter;
                stepCounterNext = (counter + 19) % 128;
                if (stepCounterNext % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                byte[] table = byteTable;
                if (table != null) {
                    counter += 95;
                    stepCounterNext = counter % 128;
                    int tableLength = table.length;
                    byte[] converted = new byte[tableLength];
                    // Each table byte is converted by a second cached helper into a new array;
                    // byteTable itself is never changed.
                    for (int index = 0; index < tableLength; index++) {
                        byte raw = table[index];
                        byte value;
                        try {
                            Object[] args = {(int) raw};
                            Object method = MethodCache.methods.get(-1850135205);
                            if (method == null) {
                                method = ((Class) MethodCache.loadClass(18 - (KeyEvent.getMaxKeyCode() >> 16),
                                        KeyEvent.keyCodeFromString("") + 1621, (char) TextUtils.indexOf("", "", 0)))
                                        .getMethod("", int.class);
                                MethodCache.methods.put(-1850135205, method);
                            }
                            value = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[index] = value;
                    }
                    table = converted;
                }
                if (table != null) {
                    byte[] source = byteTable;
                    int offsetSeed = keySeedE;
                    int position;
                    try {
                        Object[] args = new Object[2];
                        args[1] = offsetSeed;
                        args[0] = offsetKey;
                        Object method = MethodCache.methods.get(1237416083);
                        if (method == null) {
                            int classKey = 40 - ExpandableListView.getPackedPositionGroup(0L);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) MethodCache.loadClass(classKey,
                                    1137 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (char) (AndroidCharacter.getMirror('0') - 48))).getMethod("", int.class, int.class);
                            MethodCache.methods.put(1237416083, method);
                        }
                        position = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The count byte is read at the position returned by the helper, unmasked with
                    // the long constant, and offset by the unmasked keySeedA.
                    length = (byte) ((byte) (int) (source[position] ^ 0x90b4368803fca338L)
                            + (int) (keySeedA ^ 0x90b4368803fca338L));
                } else {
                    length = (short) ((short) (int) (shortTable[offsetKey + (int) (keySeedE ^ 0x90b4368803fca338L)]
                            ^ 0x90b4368803fca338L) + (int) (keySeedA ^ 0x90b4368803fca338L));
                }
            }
            // When the count is zero or negative, no character is appended and out[0] receives the
            // empty builder's text.
            if (length > 0) {
                // Sets the table index that the loop below reads downward from, one entry per
                // character.
                state.length = offsetKey + length - 2 + (int) (keySeedE ^ 0x90b4368803fca338L) + (lengthDerived != 0 ? 1 : 0);
                int builderSeed = keySeedB;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = builderSeed;
                    args[1] = stateKey;
                    args[0] = state;
                    Object method = MethodCache.methods.get(-1495550575);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int classKey = 20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        int classOffset = 1563 - View.resolveSizeAndState(0, 0, 0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) MethodCache.loadClass(classKey, classOffset,
                                (char) (19326 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))))
                                .getMethod("", Object.class, int.class, int.class, Object.class);
                        MethodCache.methods.put(-1495550575, method);
                    }
                    // A third helper receives the state, stateKey, keySeedB and the builder, and
                    // returns the builder together with the first character in state.valueChar.
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(state.valueChar);
                // Each later character is the previous character plus a masked table value, so
                // keyChar has to track the last character appended.
                state.keyChar = state.valueChar;
                byte[] table = byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] converted = new byte[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        stepCounterNext = (stepCounter + 15) % 128;
                        if (stepCounterNext % 2 == 0) {
                            converted[index] = (byte) (int) (table[index] + -8019725078629670088L);
                            index += 0;
                            continue;
                        }
                        converted[index] = (byte) (int) (table[index] ^ 0x90b4368803fca338L);
                        index++;
                    }
                    table = converted;
                }
                int hasTable = table != null ? 1 : 0;
                state.offset = 1;
                // Starts at 1 because the first character is already appended, so the loop adds
                // length-1 more characters.
                while (state.offset < length) {
                    stepCounter = (stepCounterNext + 93) % 128;
                    if (stepCounter % 2 != 0) {
                        throw null;
                    }
                    if (hasTable == 0) {
                        short value = (short) (int) (shortTable[state.length--] ^ 0x90b4368803fca338L);
                        // The delta is ((value + shift) ^ mask) added to the previous character
                        // and narrowed to char; only the short-table branch uses it.
                        state.valueChar = (char) (state.keyChar + ((short) (value + shift) ^ mask));
                    } else {
                        byte value = (byte) (int) (byteTable[state.length--] ^ 0x90b4368803fca338L);
                        // The byte-table branch is the same as the short-table branch but narrows
                        // the masked delta to a byte before adding it.
                        state.valueChar = (char) (state.keyChar + ((byte) (value + shift) ^ mask));
                    }
                    builder.append(state.valueChar);
                    state.keyChar = state.valueChar;
                    state.offset++;
                }
            }
            out[0] = builder.toString();
        } catch (Throwable undeclared) {
            // Checked throwables from the helpers leave as if they were unchecked, because the
            // method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes an embedded string constant and stores it in out[0].
    private static void decodeChars(String encoded, int seed, Object[] out) {
        try {
            stepCounter = (stepCounterNext + 83) % 128;
            if (stepCounter % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // encoded is turned into a char array; a null here would make chars.length throw.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharDecodeState state = new CharDecodeState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            stepCounterNext = (stepCounter + 63) % 128;
            // The loop never increments state.index itself; it relies on the second helper to
            // advance it, or the loop would not end.
            while (state.index < chars.length) {
                int position = state.index;
                char current = chars[state.index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object method = MethodCache.methods.get(714734905);
                    if (method == null) {
                        method = ((Class) MethodCache.loadClass(View.getDefaultSize(0, 0) + 19,
                                1117 - Drawable.resolveOpacity(0, 0), (char) TextUtils.indexOf("", "")))
                                .getMethod("", int.class, Object.class, Object.class);
                        MethodCache.methods.put(714734905, method);
                    }
                    // The first helper maps each input character and the shared state to a long.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each long is unmasked with longKey XOR a fixed constant and stored at the index
                // captured before the helper ran.
                values[position] = value ^ (longKey ^ 0xf43c0b812bcee3f8L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.methods.get(-47414769);
                    if (method == null) {
                        int classKey = TextUtils.lastIndexOf("", '0') + 43;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) MethodCache.loadClass(classKey,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1230,
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        MethodCache.methods.put(-47414769, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            char[] decoded = new char[length];
            state.index = 0;
            // The second pass narrows each unmasked long to a char, again relying on the helper to
            // advance state.index.
            while (state.index < chars.length) {
                decoded[state.index] = (char) (int) values[state.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.methods.get(-47414769);
                    if (method == null) {
                        int classKey = 42 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        method = ((Class) MethodCache.loadClass(classKey,
                                1229
                                - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        MethodCache.methods.put(-47414769, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            String text = new String(decoded);
            stepCounter = (stepCounterNext + 79) % 128;
            out[0] = text;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sets the seeds, longKey and a non-null byteTable that decodeString and decodeChars read; the
     * static initializer calls it before any decoding.
     */
    static void initKeys() {
        keySeedB = -739772130;
        keySeedE = 602189977;
        keySeedA = 66888548;
        byteTable = new byte[]{};
        longKey = -6409139375845366143L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
