/*
 * Builds and serves device tokens for an Android app. The public protection factories resolve the
 * base URL, a SharedPreferences-backed cache and device-data collectors, then wire a token fetcher
 * into a SharedValue that is started on its own single-thread executor. Callers get a token either
 * asynchronously through getToken, where TokenCallback sends network failures to onError and turns
 * internal failures into an encoded stack-trace string for onToken, or synchronously through
 * blockingGetToken, which throws both kinds. Every fetched result passes through handleToken,
 * which hands successful tokens to tokenReceiver and formats them with tokenFactory. Fixed strings
 * come from decodeString, which reads the static tables that initDecoderTables fills, and
 * throwables raised during a fetch are matched against the static errorHandlers map.
 */
package com.welrorel.protection.android;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.o.SharedValue;
import app.tango.internal.ByteEncoder;
import app.tango.internal.ConfigParser;
import app.tango.internal.DecoderState;
import app.tango.internal.DynamicLoader;
import app.tango.internal.EncodedData;
import app.tango.protection.CharsetHolder;
import app.tango.internal.Encryptor;
import app.tango.internal.RequestFunction;
import app.tango.internal.ExecutorReceiver;
import app.tango.internal.HttpRequest;
import app.tango.internal.HttpResponse;
import app.tango.internal.HttpUrlConnectionClient;
import app.tango.internal.KeyFormatException;
import app.tango.internal.KeyParser;
import app.tango.internal.PlatformInfo;
import app.tango.internal.PlatformInfoSource;
import app.tango.internal.RequestOptions;
import app.tango.internal.SystemInfo;
import app.tango.protection.PreferenceStringStore;
import app.tango.protection.StoredValue;
import app.tango.internal.TokenEncoder;
import app.tango.internal.UrlUtils;

import com.welrorel.protection.functional.Transform;
import com.welrorel.protection.functional.Maybe;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.Lazy;
import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.model.InternalFailureException;
import com.welrorel.protection.model.KeyHolder;
import com.welrorel.protection.model.NetworkFailureException;
import com.welrorel.protection.model.ProtectionConfig;
import com.welrorel.protection.model.ProtectionException;
import com.welrorel.protection.model.Timed;
import com.welrorel.protection.model.Token;
import com.welrorel.protection.model.UnencryptedData;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Protection {
    // State of the string table decoder; must be declared before the static initializer.
    private static int decodeGuardA;
    private static int decodeGuardB = 1;
    private static int offsetKey;
    private static int seedKey;
    private static short[] shortTable;
    private static byte[] byteTable;
    private static int indexKey;

    static int stateA = 1;
    static int stateB = 0;

    /**
     * Source of timed token results. getToken subscribes to it and blockingGetToken loads from it,
     * so both paths read the same shared value.
     */
    private final SharedValue<Result<Token, ProtectionException>> tokenProvider;
    /**
     * Receives each successful token, still carrying its original timing, through
     * _lambda$handleToken$5.
     */
    private final Receiver<Timed<Token>> tokenReceiver;
    /**
     * Turns a Token into the String handed to callers. The constructor builds it from a
     * Random-backed supplier, so each instance gets its own Random.
     */
    private final Transform<Token, String> tokenFactory;
    /**
     * Built once in the static initializer from a decoded string. _lambda$protection$2 uses it for
     * every encryption, so all instances share one key.
     */
    private static final KeyHolder keyHolder;
    /**
     * Maps a throwable class to its handler for the Throwable branch of _lambda$protection$3. It
     * starts with a single UnsatisfiedLinkError entry and is changed only through addErrorHandler
     * and removeErrorHandler.
     */
    private static final HashMap<Class<?>, ErrorHandler> errorHandlers;
    /**
     * When true, a throwable matches any registered superclass key. When false, only an exact
     * class match counts.
     */
    private static boolean subclassErrorHandling;

    static {
        // Must run first, because decodeString below reads the tables and keys that this call
        // sets.
        initDecoderTables();
        android.os.Process.myTid();
        SystemClock.currentThreadTimeMillis();
        int i = 0;
        Color.green(0);
        MotionEvent.axisFromString("");
        Color.alpha(0);
        TextUtils.getOffsetBefore("", 0);
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.indexOf("", "", 0);
        View.resolveSize(0, 0);
        // These five arguments select one entry of the string table, and decodeString writes the
        // decoded text into result[0].
        int lengthKey = -1105614198 - Color.blue(0);
        int startIndex = Drawable.resolveOpacity(0, 0) - 2122276034;
        short addend = (short) (97 - ExpandableListView.getPackedPositionGroup(0L));
        byte mask = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
        int seed = TextUtils.indexOf("", "", 0) - 103908690;
        Object[] result = new Object[1];
        decodeString(lengthKey, startIndex, addend, mask, seed, result);
        // Interning makes equal decoded strings share one instance, because decodeString builds a
        // new String on every call.
        String key = ((String) result[0]).intern();
        keyHolder = new KeyHolder(key);
        // Filled here, before any instance exists, so the default UnsatisfiedLinkError handler is
        // already registered for the first fetch.
        errorHandlers = createDefaultErrorHandlerMap();
        subclassErrorHandling = false;
        int i2 = stateA + 7;
        stateB = i2 % 128;
        if ((i2 % 2 == 0 ? 1 : i) != 1) {
            throw null;
        }
    }

    /**
     * Private; instances come only from the static protection overloads, which build and start
     * tokenProvider before it reaches this constructor.
     */
    private Protection(SharedValue<Result<Token, ProtectionException>> tokenProvider, Receiver<Timed<Token>> tokenReceiver) {
        this.tokenProvider = tokenProvider;
        this.tokenReceiver = tokenReceiver;
        Random random = new Random();
        this.tokenFactory = TokenFormatter.create(new RandomIntSupplier(random));
    }

    /**
     * Convenience factory using the default HTTP client, elapsed-realtime clock and log receiver,
     * with no config and protectionForProtectionProject set to false.
     */
    public static Protection protection(Context context, URL baseUrl) {
        int i = stateB + 51;
        stateA = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 1) {
            return protection(context, baseUrl, HttpUrlConnectionClient.getDefaultInstance(), ElapsedRealtimeSupplier.INSTANCE, LogReceiver.INSTANCE, Maybe.empty(), false);
        }
        return protection(context, baseUrl, HttpUrlConnectionClient.getDefaultInstance(), ElapsedRealtimeSupplier.INSTANCE, LogReceiver.INSTANCE, Maybe.empty(), false);
    }

    /**
     * Same defaults as the two-argument factory, but passes protectionForProtectionProject on, and
     * that flag decides whether loaded platform info reaches the fetcher.
     */
    public static Protection protection(Context context, URL baseUrl, boolean protectionForProtectionProject) {
        int i = stateA + 37;
        stateB = i % 128;
        if ((i % 2 != 0 ? 96 : 76) != 76) {
            protection(context, baseUrl, HttpUrlConnectionClient.getDefaultInstance(), ElapsedRealtimeSupplier.INSTANCE, LogReceiver.INSTANCE, Maybe.empty(), protectionForProtectionProject);
            throw null;
        }
        Protection protection2 = protection(context, baseUrl, HttpUrlConnectionClient.getDefaultInstance(), ElapsedRealtimeSupplier.INSTANCE, LogReceiver.INSTANCE, Maybe.empty(), protectionForProtectionProject);
        int i2 = stateB + 53;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        return protection2;
    }

    /**
     * Parses baseSaltA into a ProtectionConfig. A present config makes provideCurrentAppToken true
     * in the seven-argument overload, which turns on the timing log lines in _lambda$protection$3
     * and _lambda$protection$4.
     */
    public static Protection protection(Context context, URL baseUrl, String baseSaltA) {
        Protection protection = protection(context, baseUrl, HttpUrlConnectionClient.getDefaultInstance(), ElapsedRealtimeSupplier.INSTANCE, LogReceiver.INSTANCE, Maybe.of(new ProtectionConfig(ConfigParser.parse(baseSaltA))), false);
        int i = stateA + 39;
        stateB = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        return protection;
    }

    /**
     * Central wiring. It resolves the URL, opens preferences, builds the cache and collectors, and
     * hands everything to the package-level overload that starts the fetching.
     */
    private static Protection protection(Context context, URL baseUrl, ThrowingFunction<HttpRequest, HttpResponse, IOException> httpClient, Lazy<Long> timeProvider, Receiver<String> logHandler, Maybe<ProtectionConfig> configProvider, boolean protectionForProtectionProject) {
        int i = stateB + 67;
        stateA = i % 128;
        int i2 = i % 2;
        int lengthKey = -1105614347 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int startIndex = -2122276206 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        short addend = (short) (ExpandableListView.getPackedPositionChild(0L) + 36);
        byte mask = (byte) Drawable.resolveOpacity(0, 0);
        int seed = -103908626 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] result = new Object[1];
        decodeString(lengthKey, startIndex, addend, mask, seed, result);
        // baseUrl and a decoded string go to UrlUtils.replaceEmptyPath, and the URL it returns is
        // the one the fetcher uses.
        URL baseUrl2 = UrlUtils.replaceEmptyPath(baseUrl, ((String) result[0]).intern());
        // Preferences and collectors take the application context, so they are tied to the
        // process-wide context and not to whatever context the caller passed.
        Context applicationContext = context.getApplicationContext();
        int lengthKey2 = Color.green(0) - 1105614365;
        float length = PointF.length(0.0F, 0.0F);
        int startIndex2 = -2122276179 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        short addend2 = (short) (-38 - TextUtils.getOffsetBefore("", 0));
        byte mask2 = (byte) Color.green(0);
        float length2 = PointF.length(0.0F, 0.0F);
        int seed2 = -103908626 - (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1);
        Object[] result2 = new Object[1];
        decodeString(lengthKey2, startIndex2, addend2, mask2, seed2, result2);
        // Mode 0 is Context.MODE_PRIVATE. The file name is a decoded string, so every instance in
        // the process shares the same preferences file.
        SharedPreferences preferences = applicationContext.getSharedPreferences(((String) result2[0]).intern(), 0);
        TokenSerializer serializer = TokenSerializer.INSTANCE;
        TokenDeserializer deserializer = TokenDeserializer.INSTANCE;
        int lengthKey3 = -1105614365 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int startIndex3 = -2122276169 - Color.red(0);
        short addend3 = (short) (-54 - ImageFormat.getBitsPerPixel(0));
        byte mask3 = (byte) (-1 - MotionEvent.axisFromString(""));
        int seed3 = TextUtils.getOffsetBefore("", 0) - 103908684;
        Object[] result3 = new Object[1];
        decodeString(lengthKey3, startIndex3, addend3, mask3, seed3, result3);
        // This single store is passed below as both publicKeyReceiver and publicKeyProvider, so
        // whatever the fetcher stores is what it later reads back. Its entry key is another
        // decoded string.
        StoredValue cacheProvider = PreferenceStringStore.create(preferences, serializer, deserializer, ((String) result3[0]).intern());
        // One SystemInfo instance is shared by the data collector, RequestFunction and the
        // fetcher.
        SystemInfo rxLiveWrapper = SystemInfo.getInstance();

        Maybe<PlatformInfo> rxLazyConfig = PlatformInfo.from(context).load();
        // provider stays empty unless platform info loads and protectionForProtectionProject is
        // true; only then is a PlatformInfoSource wrapped around it.
        Maybe provider = Maybe.empty();
        if ((rxLazyConfig.isPresent() ? 53 : 59) == 53) {
            int i3 = stateB + 41;
            stateA = i3 % 128;
            if ((i3 % 2 == 0 ? 87 : 38) == 87) {
                throw null;
            }
            provider = protectionForProtectionProject
                    ? Maybe.of(new PlatformInfoSource(rxLazyConfig.get()))
                    : Maybe.empty();
        }
        // Each call creates a new single-thread executor for the SharedValue and a new
        // three-thread pool for DeviceDataProvider, so every instance owns its own threads.
        Protection protection = protection(Executors.newSingleThreadExecutor(), app.tango.protection.TokenFetcher.create(new DeviceDataProvider(context, Executors.newFixedThreadPool(3)), httpClient, baseUrl2, RequestOptions.create(), ProtectionTransform.INSTANCE, timeProvider, logHandler, configProvider, DeviceDataCollector.create(applicationContext, applicationContext.getContentResolver(), applicationContext.getResources(), applicationContext.getPackageManager(), AccountManager.get(applicationContext), rxLiveWrapper), new RequestFunction(rxLiveWrapper), rxLiveWrapper, provider), cacheProvider, cacheProvider, timeProvider, logHandler, configProvider);
        int i4 = stateB + 55;
        stateA = i4 % 128;
        int i5 = i4 % 2;
        return protection;
    }

    /**
     * Package-level overload that takes injected parts directly. The presence of configProvider
     * alone decides provideCurrentAppToken.
     */
    static Protection protection(Executor executor, Transform<Maybe<Token>, Timed<Result<Token, ProtectionException>>> appPublicKeyProvider, Receiver<Token> publicKeyReceiver, Lazy<Maybe<Token>> publicKeyProvider, Lazy<Long> timeProvider, Receiver<String> logHandler, Maybe<ProtectionConfig> configProvider) {
        boolean provideCurrentAppToken = configProvider.isPresent();
        // start() is called here, before the instance is returned to the caller. The same executor
        // and clock are shared with the fetcher through timeProvider.
        SharedValue appTokenProvider = new SharedValue<>(new TokenFetcher(appPublicKeyProvider, publicKeyProvider, publicKeyReceiver, provideCurrentAppToken, logHandler, timeProvider), executor, timeProvider).start();
        ProtectionReceiver appTokenReceiver = new ProtectionReceiver(provideCurrentAppToken, logHandler, timeProvider);

        Protection protection = new Protection(appTokenProvider, appTokenReceiver);
        int i = stateB + 79;
        stateA = i % 128;
        if ((i % 2 == 0 ? 22 : 60) != 60) {
            ((Object) null).hashCode();
            throw null;
        }
        return protection;
    }

    /**
     * The callback and callbackExecutor are combined through ExecutorReceiver.create before
     * subscribing. TokenCallback then routes each result to onToken or onError.
     */
    public final void getToken(Receiver<String> onToken, Receiver<NetworkFailureException> onError, Executor callbackExecutor) {
        this.tokenProvider.subscribe(ExecutorReceiver.create(new TokenCallback(onToken, onError), callbackExecutor));
        int i = stateB + 45;
        stateA = i % 128;
        int i2 = i % 2;
    }

    /**
     * Unlike getToken, an internal failure surfaces here as a thrown InternalFailureException, not
     * as an encoded string token.
     */
    public final String blockingGetToken() throws InternalFailureException, NetworkFailureException {
        int i = stateA + 93;
        stateB = i % 128;
        int i2 = i % 2;
        // loadValue gives the timed result, handleToken records a success and formats it, and
        // Unwrapper.unwrap returns the string or throws the failure.
        String x = Unwrapper.unwrap(handleToken(this.tokenProvider.loadValue()));
        int i3 = stateB + 91;
        stateA = i3 % 128;
        if ((i3 % 2 == 0 ? 71 : 6) == 71) {
            throw null;
        }
        return x;
    }

    /**
     * ResultConsumer receives this instance and the timed result, so a present token can reach
     * tokenReceiver together with its timing. map then applies tokenFactory to produce the string
     * result.
     */
    private Result<String, ProtectionException> handleToken(Timed<Result<Token, ProtectionException>> tokenResult) {
        Result result = tokenResult.value().ifPresent(new ResultConsumer(this, tokenResult)).map(this.tokenFactory);
        int i = stateB + 29;
        stateA = i % 128;
        int i2 = i % 2;
        return result;
    }

    /**
     * withValue keeps the time fields of tokenResult but replaces the result with the bare token
     * before handing it to tokenReceiver.
     */
    final void _lambda$handleToken$5(Timed tokenResult, Token appToken) {
        int i = stateA + 21;
        stateB = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            this.tokenReceiver.accept(tokenResult.withValue(appToken));
        } else {
            this.tokenReceiver.accept(tokenResult.withValue(appToken));
            int i2 = 72 / 0;
        }
        int i3 = stateB + 3;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Produces the string form of a token by encoding it with TokenEncoder and calling toString on
     * the output.
     */
    static String _lambda$protection$0(Token output) {
        int i = stateA + 49;
        stateB = i % 128;
        int i2 = i % 2;
        int i3 = 0;
        int i4 = i2 != 0 ? 0 : 1;
        String encoded = TokenEncoder.encode(output).toString();
        if (i4 == 0) {
            int i5 = 58 / 0;
        }
        int i6 = stateB + 105;
        stateA = i6 % 128;
        if ((i6 % 2 == 0 ? 1 : i3) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return encoded;
    }

    /**
     * Malformed key text becomes an empty Maybe instead of an exception, so callers treat it as
     * "no key".
     */
    static Maybe _lambda$protection$1(String keyData) {
        Maybe keySpecOption;
        try {
            keySpecOption = Maybe.of(KeyParser.parse(new EncodedData(keyData)));
        } catch (KeyFormatException e) {
            return Maybe.empty();
        }
        int i = stateB + 45;
        stateA = i % 128;
        int i2 = i % 2;
        return keySpecOption;
    }

    /**
     * Encrypts with the static keyHolder, so every instance uses the key decoded at class load.
     */
    static EncodedData _lambda$protection$2(UnencryptedData unencryptedData) {
        int i = stateB + 13;
        stateA = i % 128;
        EncodedData determine;
        if ((i % 2 == 0 ? 8 : 26) != 26) {
            determine = Encryptor.encrypt(keyHolder, unencryptedData);
            int i2 = 75 / 0;
        } else {
            determine = Encryptor.encrypt(keyHolder, unencryptedData);
        }
        return determine;
    }

    /**
     * Performs one fetch. It reads the current key Maybe, applies deviceDataProvider, and passes
     * the success value to logHandler. Failures become timed failure results, except unhandled
     * non-Exception throwables, which are rethrown.
     */
    static Timed _lambda$protection$3(Transform deviceDataProvider, Lazy publicKeyProvider, Receiver logHandler, boolean provideCurrentAppToken, Receiver log, Lazy timeProvider) {
        Timed appToken;
        try {
            appToken = (Timed) deviceDataProvider.apply((Maybe) publicKeyProvider.get());
            ((Result) appToken.value()).ifPresent(logHandler);
            if (provideCurrentAppToken) {
                StringBuilder builder = new StringBuilder();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int lengthKey = -1105614316 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int startIndex = -2122276093 - Color.red(0);
                short addend = (short) (11 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                byte mask = (byte) Color.alpha(0);
                int seed = -103908672 - Color.green(0);
                Object[] result = new Object[1];
                decodeString(lengthKey, startIndex, addend, mask, seed, result);
                // appToken.time is divided by 1000 to get whole seconds; for example 12345 gives
                // 12. The log line is a decoded prefix, those seconds and a decoded suffix.
                StringBuilder message = builder.append(((String) result[0]).intern()).append(appToken.time / 1000L);
                int lengthKey2 = MotionEvent.axisFromString("") - 1105614372;
                int startIndex2 = TextUtils.lastIndexOf("", '0', 0, 0) - 2122276094;
                long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
                short addend2 = (short) ((packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1) + 67);
                byte mask2 = (byte) View.combineMeasuredStates(0, 0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int seed2 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 103908709;
                Object[] result2 = new Object[1];
                decodeString(lengthKey2, startIndex2, addend2, mask2, seed2, result2);
                log.accept(message.append(((String) result2[0]).intern()).toString());
            }
        } catch (Exception e) {
            InternalFailureException failure = new InternalFailureException(new Exception(e), ((Long) timeProvider.get()).longValue());
            return new Timed<>(Result.failure(failure), ((Long) timeProvider.get()).longValue(), 0L);
        } catch (Throwable e2) {
            boolean errorHandled = false;
            Class eClass = e2.getClass();
            if (subclassErrorHandling) {
                // HashMap iteration order is unspecified. When several registered superclasses
                // match, the one found first handles the throwable and the loop stops.
                Iterator it = errorHandlers.keySet().iterator();
                while ((it.hasNext() ? 61 : 53) == 61) {
                    int i = stateB + 43;
                    stateA = i % 128;
                    int i2 = i % 2;
                    Class curEClass = (Class) it.next();
                    if ((curEClass.isAssignableFrom(eClass) ? 1 : 0) == 1) {
                        errorHandled = errorHandlers.get(curEClass).handle(e2);
                        break;
                    }
                }
            } else {
                // Without subclass matching, a subclass of a registered class is not handled,
                // because only exactly equal keys are found.
                if (errorHandlers.containsKey(eClass)) {
                    errorHandled = errorHandlers.get(eClass).handle(e2);
                }
            }
            if (errorHandled) {
                InternalFailureException failure = new InternalFailureException(new Exception(e2), ((Long) timeProvider.get()).longValue());
                return new Timed<>(Result.failure(failure), ((Long) timeProvider.get()).longValue(), 0L);
            }
            // A throwable with no handler, or whose handler returns false, escapes wrapped in
            // RuntimeException.
            throw new RuntimeException(e2);
        }
        int i = stateA + 101;
        stateB = i % 128;
        int i2 = i % 2;
        return appToken;
    }

    /**
     * Logs how long a token has left. It runs only when a config is present.
     */
    static void _lambda$protection$4(boolean provideCurrentAppToken, Receiver log, Lazy timeProvider, Timed appToken) {
        int i = stateA + 9;
        stateB = i % 128;
        if ((i % 2 != 0 ? 78 : 93) != 93) {
            throw null;
        }
        if (provideCurrentAppToken) {
            StringBuilder builder = new StringBuilder();
            int lengthKey = -1105614341 - ImageFormat.getBitsPerPixel(0);
            int startIndex = -2122276130 - Color.green(0);
            short addend = (short) (-39 - Color.alpha(0));
            byte mask = (byte) View.resolveSize(0, 0);
            int seed = -103908672 - (android.os.Process.myPid() >> 22);
            Object[] result = new Object[1];
            decodeString(lengthKey, startIndex, addend, mask, seed, result);
            // timeLeft is taken at the current clock time and divided by 1000; for example 90500
            // ms left logs 90.
            StringBuilder message = builder.append(((String) result[0]).intern())
                    .append(appToken.timeLeft(((Long) timeProvider.get()).longValue()) / 1000L);
            int lengthKey2 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1105614373;
            int startIndex2 = ExpandableListView.getPackedPositionType(0L) - 2122276095;
            short addend2 = (short) (67 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            byte mask2 = (byte) Drawable.resolveOpacity(0, 0);
            int seed2 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 103908708;
            Object[] result2 = new Object[1];
            decodeString(lengthKey2, startIndex2, addend2, mask2, seed2, result2);
            log.accept(message.append(((String) result2[0]).intern()).toString());
        }
        int i2 = stateB + 71;
        stateA = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Receives a timed result on the executor chosen in getToken. It delivers a string to onToken
     * for success or internal failure, and calls onError only for network failures.
     */
    final class TokenCallback implements Receiver<Timed<Result<Token, ProtectionException>>> {
        private static int guardA;
        private static int guardB = 1;
        /**
         * The enclosing Protection, needed because handleResult reaches handleToken through
         * access$000.
         */
        private Protection owner = Protection.this;
        private final Receiver<String> onToken;
        private final Receiver<NetworkFailureException> onError;

        TokenCallback(Receiver<String> onToken, Receiver<NetworkFailureException> onError) {
            this.onToken = onToken;
            this.onError = onError;
        }

        @Override
        public final void accept(Timed<Result<Token, ProtectionException>> token) {
            int current = guardA;
            int i = current & ~0xb | ~current & 0xb;
            int i2 = (current & 0xb) << 1;
            int i3 = (i & i2) + (i2 | i);
            guardB = i3 % 128;
            int i4 = i3 % 2 == 0 ? 1 : 0;
            handleResult(token);
            if (i4 == 1) {
                int i5 = 83 / 0;
            }
            int next = guardB;
            int i6 = (next ^ 0x47) + ((next & 0x47) << 1);
            guardA = i6 % 128;
            int i7 = i6 % 2;
        }

        private void handleResult(Timed<Result<Token, ProtectionException>> encrypted) {
            int current = guardB;
            int i = (current ^ 0x38) + ((current & 0x38) << 1) - 1;
            guardA = i % 128;
            int i2 = i % 2;
            try {
                // The result goes through handleToken first, so a success is also handed to
                // tokenReceiver before onToken sees the string.
                this.onToken.accept((String) Unwrapper.unwrap(Protection.access$000(this.owner, encrypted)));
            } catch (NetworkFailureException e) {
                this.onError.accept(e);
                return;
            } catch (InternalFailureException e2) {
                this.onToken.accept(Protection.access$100(e2));
                return;
            }
            int next = guardB;
            int i3 = ((next | 0x1a) << 1) - (next ^ 0x1a);
            int i4 = ((i3 | 0xffffffff) << 1) - ~i3;
            guardA = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    /**
     * The stack trace is written to a StringWriter, converted to bytes with CharsetHolder.CHARSET,
     * encoded by ByteEncoder and prefixed with a decoded string.
     */
    private static String internalFailureToken(InternalFailureException e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        e.printStackTrace(pw);
        StringBuilder sb = new StringBuilder();
        int lengthKey = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1105614370;
        int startIndex = -2122276159 - View.MeasureSpec.getMode(0);
        short addend = (short) (26 - ExpandableListView.getPackedPositionType(0L));
        byte mask = (byte) (-1 - MotionEvent.axisFromString(""));
        int seed = -103908641 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] result = new Object[1];
        decodeString(lengthKey, startIndex, addend, mask, seed, result);
        StringBuilder sbAppend = sb.append(((String) result[0]).intern());
        String tempString_string1 = sbAppend.append(ByteEncoder.encode(stringWriter.toString().getBytes(CharsetHolder.CHARSET))).toString();
        int i = stateA + 49;
        stateB = i % 128;
        int i2 = i % 2;
        return tempString_string1;
    }

    /**
     * Starts with one handler: UnsatisfiedLinkError is logged through LogReceiver and counts as
     * handled, so a fetch that hits it yields a failure result instead of a crash.
     */
    private static HashMap<Class<?>, ErrorHandler> createDefaultErrorHandlerMap() {
        HashMap<Class<?>, ErrorHandler> errorHandlers = new HashMap<>();
        errorHandlers.put(UnsatisfiedLinkError.class, new ErrorHandlerAdapter(LogReceiver.INSTANCE));
        int i = stateB + 25;
        stateA = i % 128;
        if ((i % 2 == 0 ? 19 : 3) != 19) {
            return errorHandlers;
        }
        int i2 = 89 / 0;
        return errorHandlers;
    }

    /**
     * Logs a decoded prefix followed by the throwable's toString, then returns true so
     * _lambda$protection$3 reports a failure result instead of rethrowing.
     */
    static boolean _lambda$createDefaultErrorHandlerMap$6(Receiver appLogger, Throwable e) {
        StringBuilder builder = new StringBuilder();
        int lengthKey = (byte) KeyEvent.getModifierMetaStateMask() - 1105614350;
        int startIndex = -2122276154 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        short addend = (short) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 76);
        long uptimeMillis = SystemClock.uptimeMillis();
        byte mask = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
        int seed = View.MeasureSpec.makeMeasureSpec(0, 0) - 103908667;
        Object[] result = new Object[1];
        decodeString(lengthKey, startIndex, addend, mask, seed, result);
        appLogger.accept(builder.append(((String) result[0]).intern()).append(e).toString());
        int i = stateA + 45;
        stateB = i % 128;
        if ((i % 2 != 0 ? 48 : 41) != 41) {
            int i2 = 23 / 0;
        }
        return true;
    }

    /**
     * Registers a handler or replaces the one for that exact class. Only non-Exception throwables
     * ever reach these handlers during a fetch.
     */
    public static void addErrorHandler(Class<?> exceptionClass, ErrorHandler errorHandler) {
        int i = stateB + 15;
        stateA = i % 128;
        if ((i % 2 == 0 ? 99 : 94) == 99) {
            errorHandlers.put(exceptionClass, errorHandler);
            throw null;
        }
        errorHandlers.put(exceptionClass, errorHandler);
    }

    /**
     * After removal, throwables of that class rethrow as RuntimeException unless subclass matching
     * finds another registered superclass.
     */
    public static void removeErrorHandler(Class<?> exceptionClass) {
        int i = stateB + 95;
        stateA = i % 128;
        int i2 = i % 2;
        errorHandlers.remove(exceptionClass);
        int i3 = stateA + 53;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Changes static state, so the setting applies to every instance's fetches from then on.
     */
    public static void setSubclassErrorHandlingOn(boolean subclassErrorHandling) {
        int current = stateA;
        int i = current + 91;
        stateB = i % 128;
        int i2 = i % 2;
        Protection.subclassErrorHandling = subclassErrorHandling;
        int i3 = current + 113;
        stateB = i3 % 128;
        int i4 = i3 % 2;
    }

    public static boolean isSubclassErrorHandlingOn() {
        int current = stateA;
        int i = current + 47;
        stateB = i % 128;
        int i2 = i % 2;
        boolean z = subclassErrorHandling;
        int i3 = current + 29;
        stateB = i3 % 128;
        if ((i3 % 2 != 0 ? 63 : 98) == 63) {
            throw null;
        }
        return z;
    }

    // Decodes one entry of the string table and stores it in out[0].
    private static void decodeString(int lengthKey, int startIndex, short addend, byte mask, int seed, Object[] out) {
        try {
            DecoderState state = new DecoderState();
            StringBuilder builder = new StringBuilder();
            int offset = offsetKey;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = offset;
                args[0] = lengthKey;
                // Reflected methods are cached in DynamicLoader.methodCache under fixed keys, so
                // each class is loaded only once and later calls skip loadClass.
                Object method = DynamicLoader.methodCache.get(1237416083);
                if (method == null) {
                    int i = 40 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int i2 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1136;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    method = ((Class) DynamicLoader.loadClass(i, i2,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                            .getMethod("j", int.class, int.class);
                    DynamicLoader.methodCache.put(1237416083, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int useTable;
            // -1 is the signal to read the length from the tables instead.
            if (length == -1) {
                int i = decodeGuardA + 119;
                decodeGuardB = i % 128;
                int i2 = i % 2;
                useTable = 1;
            } else {
                useTable = 0;
            }
            if ((useTable != 0 ? 51 : 11) == 51) {
                int guard = decodeGuardA;
                int i = guard + 97;
                decodeGuardB = i % 128;
                if ((i % 2 == 0 ? 16 : 63) == 16) {
                    ((Object) null).hashCode();
                    throw null;
                }
                byte[] bytes = byteTable;
                if ((bytes != null ? 64 : 53) != 53) {
                    int tableLength = bytes.length;
                    byte[] decoded = new byte[tableLength];
                    guard += 79;
                    decodeGuardB = guard % 128;
                    int i2 = guard % 2;
                    for (int index = 0; index < tableLength; index++) {
                        byte value = bytes[index];
                        byte byteValue;
                        try {
                            Object[] args = {(int) value};
                            Object method = DynamicLoader.methodCache.get(-1850135205);
                            if (method == null) {
                                method = ((Class) DynamicLoader.loadClass(18 - View.getDefaultSize(0, 0),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1621,
                                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1))).getMethod("h", int.class);
                                DynamicLoader.methodCache.put(-1850135205, method);
                            }
                            byteValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = byteValue;
                    }
                    bytes = decoded;
                }
                if (bytes != null) {
                    byte[] table = byteTable;
                    int key = indexKey;
                    int tableIndex;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = startIndex;
                        Object method = DynamicLoader.methodCache.get(1237416083);
                        if (method == null) {
                            int i3 = 40 - (ViewConfiguration.getTapTimeout() >> 16);
                            int i4 = 1136 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) DynamicLoader.loadClass(i3, i4,
                                    (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 1))).getMethod("j", int.class, int.class);
                            DynamicLoader.methodCache.put(1237416083, method);
                        }
                        // The table index comes from the same "j" method, this time applied to
                        // startIndex and indexKey.
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The stored value and offsetKey are each XORed with the long constant and cut
                    // to int, summed, then narrowed to a byte, so the table length lies in
                    // -128..127.
                    length = (byte) ((byte) (int) (table[tableIndex] ^ 0x90b4368803fca338L)
                            + (int) (offsetKey ^ 0x90b4368803fca338L));
                } else {
                    length = (short) ((short) (int) (shortTable[startIndex + (int) (indexKey ^ 0x90b4368803fca338L)]
                            ^ 0x90b4368803fca338L) + (int) (offsetKey ^ 0x90b4368803fca338L));
                }
            }
            if (length > 0) {
                // The read starts near startIndex plus the length and moves downward. One extra
                // step is added when the length came from the tables.
                state.position = startIndex + length - 2 + (int) (indexKey ^ 0x90b4368803fca338L)
                        + ((useTable != 0 ? 30 : 41) != 30 ? 0 : 1);
                int seedValue = seedKey;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = seedValue;
                    args[1] = seed;
                    args[0] = state;
                    Object method = DynamicLoader.methodCache.get(-1495550575);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int i = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19;
                        int i2 = (byte) KeyEvent.getModifierMetaStateMask() + 1564;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) DynamicLoader.loadClass(i, i2,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 19325)))
                                .getMethod("n", Object.class, int.class, int.class, Object.class);
                        DynamicLoader.methodCache.put(-1495550575, method);
                    }
                    // "n" receives the state, both seeds and the builder. It sets
                    // state.currentChar for the first character and returns the builder it appends
                    // to.
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(state.currentChar);
                state.previousChar = state.currentChar;
                byte[] bytes = byteTable;
                if (bytes != null) {
                    int i = decodeGuardB + 111;
                    decodeGuardA = i % 128;
                    int i2 = i % 2;
                    int tableLength = bytes.length;
                    byte[] decoded = new byte[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        decoded[index] = (byte) (int) (bytes[index] ^ 0x90b4368803fca338L);
                    }
                    bytes = decoded;
                }
                int useBytes;
                if (bytes != null) {
                    int i = decodeGuardA + 101;
                    decodeGuardB = i % 128;
                    if (i % 2 != 0) {
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                } else {
                    useBytes = 0;
                }
                state.index = 1;
                while ((state.index < length ? 1 : 0) != 0) {
                    if (useBytes != 0) {
                        byte value = (byte) (int) (byteTable[state.position--] ^ 0x90b4368803fca338L);
                        // Each character is a delta on the previous one. For example, a previous
                        // char of 97, value plus addend equal to 2 and mask 1 give 2 XOR 1 = 3, so
                        // the next char is 100.
                        state.currentChar = (char) (state.previousChar + ((byte) (value + addend) ^ mask));
                    } else {
                        short value = (short) (int) (shortTable[state.position--] ^ 0x90b4368803fca338L);
                        state.currentChar = (char) (state.previousChar + ((short) (value + addend) ^ mask));
                    }
                    builder.append(state.currentChar);
                    state.previousChar = state.currentChar;
                    state.index++;
                }
            }
            // Runs even when length is 0 or negative, giving an empty string.
            out[0] = builder.toString();
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, leaves through rethrow unchanged, so this method
            // needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    // Fills the encoded string table read by decodeString.
    static void initDecoderTables() {
        seedKey = 97330876;
        indexKey = 2105802327;
        offsetKey = 1109062928;
        byteTable = new byte[]{-29, -18, -34, -18, -27, -48, -18, -38, 41, -29, -96, 28, -89, 41, -120, 50, -19, -116,
                -34, -53, -51, -81, -28, 57, -62, -115, -45, -122, 0, 10, 118, -25, 12, 110, -37, 8, 22, 35, 23, 86, 47,
                53, 90, 17, 98, -55, 68, 18, -127, -32, -63, -37, -33, -94, -101, -125, -99, -33, 94, -127, -59, 87,
                -97, -119, -123, -113, -124, -105, -62, 85, -107, -127, -109, -113, -115, -125, -22, -31, 20, 72, -20,
                13, 34, 8, 24, 39, 2, 84, -31, 8, 25, 27, 122, 99, 53, -43, 21, 8, 27, 28, 104, 114, -60, 22, 32, 98,
                -29, 18, 36, 16, 9, 116, 64, 40, -105, -44, 124, -120, -43, -63, -46, 60, -52, -54, -54, 121, -116, 14,
                -107, -47, 56, -33, 116, -97, -58, -41, -55, -56, 113, -90, 63, -44, 123, -116, 14, -119, -52, -34, 48,
                -36, 58, -44, -58, 43, 36, -29, -125, -61, -58, -55, -54, 38, 32, -14, -60, -34, 16, -111, -64, -46,
                -50, -57, 34, -73, -78, -12, 90, -125, -108, -128, 68, -78, -20, -71, -78, -98, -89, -73, -26, -94, -88,
                83, -90, -110, -90, -15, -86, -100, -116, 73, -127, -76, -88, -93, -27, 103, -120, -110, -100, -110,
                -66, -66, -104, -105, -88, -128, -2, 72, -73, -109, -95, -95, -107, -87, -38, -104, -95, 77, -107, -112,
                -71, -23, -87, -115, 78, -110, -90, -90, -92, -110, -117, 74, -96, -82, -101, -91, -90, -100, -8, 71,
                -123, -117, -104, -72, -101, -97, 77, -106, -17, -84, -69, -97, 64, -10, -78, -119, 67, -21, 84, -83,
                -101, -121, -121, -90, 82, -93, -125, -103, -102, -102, 72, -22, 68, -95, -117, -103, -74, -122, -103,
                -77, -81, -110, -98, -100, 76, -33, 94, -101, -114, 75, -20, -94, -115, 88, -106, -13, -86, -70, -79,
                -104, -7, -79, -104, -124, 78, -24, -88, -123, 83, -75, -33, 87, -16, -89, -70, -105, -95, 79, -111,
                -18, -70, 71, -125, -73, -119, -8, -79, -74, -117, 80, -10, 64, -24, -89, -108, 100, -7, -117, -118,
                -93};
    }

    /**
     * Bridge that lets TokenCallback call the private handleToken on its owner.
     */
    static Result access$000(Protection protection, Timed tokenResult) {
        int i = stateA + 123;
        stateB = i % 128;
        int i2 = i % 2;
        Result<String, ProtectionException> result = protection.handleToken(tokenResult);
        int i3 = stateA + 43;
        stateB = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    /**
     * Bridge that lets TokenCallback call the private internalFailureToken.
     */
    static String access$100(InternalFailureException e) {
        int i = stateB + 51;
        stateA = i % 128;
        int i2 = i % 2;
        String token = internalFailureToken(e);
        int i3 = stateA + 37;
        stateB = i3 % 128;
        int i4 = i3 % 2;
        return token;
    }

    /**
     * Bridge to _lambda$protection$1; malformed key text yields an empty Maybe.
     */
    static Maybe access$5100(String keyData) {
        int i = stateB + 69;
        stateA = i % 128;
        int i2 = i % 2;
        Maybe keySpecOption = _lambda$protection$1(keyData);
        int i3 = stateB + 103;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return keySpecOption;
    }

    /**
     * Bridge to _lambda$protection$2, which encrypts with the static keyHolder.
     */
    static EncodedData access$5200(UnencryptedData unencryptedData) {
        int i = stateA + 103;
        stateB = i % 128;
        int i2 = i % 2;
        EncodedData encrypted = _lambda$protection$2(unencryptedData);
        int i3 = stateB + 93;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return encrypted;
    }

    /**
     * Bridge to _lambda$protection$0, which converts a token to its encoded string.
     */
    static String access$5300(Token output) {
        int i = stateA + 55;
        stateB = i % 128;
        int i2 = i % 2;
        String encoded = _lambda$protection$0(output);
        int i3 = stateB + 91;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        return encoded;
    }

    /**
     * Bridge to _lambda$handleToken$5, which passes the token with its timing to tokenReceiver.
     */
    static void access$5400(Protection protection, Timed tokenResult, Token appToken) {
        int i = stateB + 39;
        stateA = i % 128;
        int i2 = i % 2 == 0 ? 49 : 79;
        protection._lambda$handleToken$5(tokenResult, appToken);
        if (i2 != 79) {
            throw null;
        }
    }

    /**
     * Bridge to _lambda$protection$4, the remaining-time logger.
     */
    static void access$5500(boolean provideCurrentAppToken, Receiver log, Lazy timeProvider, Timed appToken) {
        int i = stateB + 65;
        stateA = i % 128;
        int i2 = i % 2 == 0 ? 53 : 4;
        _lambda$protection$4(provideCurrentAppToken, log, timeProvider, appToken);
        if (i2 != 4) {
            int i3 = 67 / 0;
        }
    }

    /**
     * Bridge to the default UnsatisfiedLinkError handler body, which logs and reports the
     * throwable as handled.
     */
    static boolean access$5800(Receiver appLogger, Throwable e) {
        int i = stateA + 85;
        stateB = i % 128;
        int i2 = i % 2;
        boolean handled = _lambda$createDefaultErrorHandlerMap$6(appLogger, e);
        int i3 = stateA + 19;
        stateB = i3 % 128;
        int i4 = i3 % 2;
        return handled;
    }

    /**
     * Bridge to _lambda$protection$3, the fetch step with its failure mapping and error-handler
     * lookup.
     */
    static Timed access$6000(Transform deviceDataProvider, Lazy publicKeyProvider, Receiver logHandler, boolean provideCurrentAppToken, Receiver log, Lazy timeProvider) {
        int i = stateA + 113;
        stateB = i % 128;
        int i2 = i % 2;
        Timed appToken = _lambda$protection$3(deviceDataProvider, publicKeyProvider, logHandler, provideCurrentAppToken, log, timeProvider);
        int i3 = stateB + 119;
        stateA = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 1) {
            int i4 = 59 / 0;
        }
        return appToken;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
