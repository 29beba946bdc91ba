package app.tango.protection;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.security.SecureRandom;

public final class EncryptingFunction<T> implements com.welrorel.protection.functional.Transform {
    private static int decodeState;
    private static int decodeIndex = 1;
    private static long decodeKey;
    private static final byte[] key;
    private static int lastIndex = 0;
    private static int state;

    private final com.welrorel.protection.functional.Transform<T, Receiver> delegate;
    private final SecureRandom random = new SecureRandom();

    static {
        state = 1;
        initDecodeKey();
        KeyProvider provider = KeyProvider.INSTANCE;
        int i = ViewConfiguration.getJumpTapTimeout() >> 16;
        Object[] os = new Object[1];
        decodeString("", i, os);
        key = (byte[]) com.welrorel.protection.functional.Unchecked.apply(provider,
                ((String) os[0]).intern());
        int i1 = EncryptingFunction.lastIndex + 7;
        state = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : 0) == 1) {
            int i2 = 68 / 0;
        }
    }

    private EncryptingFunction(com.welrorel.protection.functional.Transform<T, Receiver> delegate) {
        this.delegate = delegate;
    }

    public static <T> com.welrorel.protection.functional.Transform<T, com.welrorel.protection.model.setTextAlignment<T>> wrap(com.welrorel.protection.functional.Transform<T, Receiver> function) {
        EncryptingFunction wrapper = new EncryptingFunction<>(function);
        int i = state + 97;
        lastIndex = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return wrapper;
        }
        int i1 = 26 / 0;
        return wrapper;
    }

    private com.welrorel.protection.model.setTextAlignment<T> buildAlignment(T t) {
        StringBuilder stringBuilder = new StringBuilder();
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] os = new Object[1];
        decodeString("", makeMeasureSpec, os);
        String sb = stringBuilder.append(((String) os[0]).intern())
                .append(app.tango.internal.ByteEncoder.encode(encrypt(this.delegate.apply(t)
                .toString()))).toString();
        com.welrorel.protection.model.setTextAlignment<T> alignment = new com.welrorel.protection.model.setTextAlignment<>(sb);
        int i = state + 41;
        lastIndex = i % 128;
        int i1 = i % 2;
        return alignment;
    }

    private byte[] encrypt(String plainMessage) {
        int i = state + 51;
        lastIndex = i % 128;
        byte[] sealed;
        if ((i % 2 != 0 ? 11 : 96) != 11) {
            byte[] iv = new byte[24];
            this.random.nextBytes(iv);
            sealed = xor(plainMessage.getBytes(CharsetHolder.CHARSET), iv);
        } else {
            byte[] iv = new byte[1];
            this.random.nextBytes(iv);
            sealed = xor(plainMessage.getBytes(CharsetHolder.CHARSET), iv);
        }
        int i1 = lastIndex + 105;
        state = i1 % 128;
        if ((i1 % 2 == 0 ? 69 : 3) != 3) {
            throw null;
        }
        return sealed;
    }

    // Output layout: nonce, authentication tag, ciphertext.
    private static byte[] xor(byte[] input, byte[] iv) {
        app.tango.crypto.StreamCipher cipher = new app.tango.internal.DerivedKeyEngine();
        cipher.init(new app.tango.crypto.IvParams(new app.tango.crypto.KeyParams(EncryptingFunction.key), iv));
        byte[] macKey = new byte[32];
        cipher.process(macKey, 32, macKey, 0);
        int length = iv.length;
        byte[] out = new byte[input.length + 40];
        int length1 = input.length;
        int length2 = iv.length;
        cipher.process(input, length1, out, 40);
        MessageAuthenticator mac = new MessageAuthenticator();
        mac.init(new app.tango.crypto.KeyParams(macKey));
        int length3 = iv.length;
        mac.update(out, 40, input.length);
        mac.doFinal(out, iv.length);
        System.arraycopy(iv, 0, out, 0, iv.length);
        int i = lastIndex + 103;
        state = i % 128;
        if ((i % 2 == 0 ? 56 : 35) != 35) {
            int i1 = 61 / 0;
        }
        return out;
    }

    @Override
    public final Object apply(Object obj) {
        int i = state + 1;
        lastIndex = i % 128;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            buildAlignment((T) obj);
            throw null;
        }
        com.welrorel.protection.model.setTextAlignment<T> alignment = buildAlignment((T) obj);
        int i1 = state + 87;
        lastIndex = i1 % 128;
        int i2 = i1 % 2;
        return alignment;
    }

    // Decodes an obfuscated string literal and stores the result in os[0].
    private static void decodeString(String s, int i, Object[] os) {
        try {
            Object o = s;
            int i1 = decodeState;
            int i2 = i1 + 125;
            decodeIndex = i2 % 128;
            int i3 = i2 % 2;
            if ((s != null ? 0 : 1) == 0) {
                i1 += 53;
                decodeIndex = i1 % 128;
                int i4 = i1 % 2;
                o = s.toCharArray();
            }
            char[] cs = (char[]) o;
            DecodeCursor cursor = new DecodeCursor();
            char[] cs1 = DecodeCursor.prepare(decodeKey ^ 0x437d87607b7b33b5L, cs, i);
            cursor.index = 4;
            int i4 = decodeIndex + 43;
            decodeState = i4 % 128;
            int i5 = i4 % 2;
            while (true) {
                if ((cursor.index < cs1.length ? 0 : 1) != 0) {
                    os[0] = new String(cs1, 4, cs1.length - 4);
                    return;
                }
                cursor.offset = cursor.index - 4;
                int index = cursor.index;
                long l = cs1[cursor.index] ^ cs1[cursor.index % 4];
                long l1 = cursor.offset;
                long l2 = decodeKey;
                char charValue;
                try {
                    Object[] os1 = new Object[3];
                    os1[2] = l2;
                    os1[1] = l1;
                    os1[0] = l;
                    Object o2 = DynamicClasses.methodCache.get(1760962589);
                    if (o2 == null) {
                        o2 = ((Class) DynamicClasses.loadClass(59 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                438 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                (char) (TextUtils.getTrimmedLength("") + 64606)))
                                .getMethod("", long.class, long.class, long.class);
                        DynamicClasses.methodCache.put(1760962589, o2);
                    }
                    charValue = (Character) ((Method) o2).invoke(null, os1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cs1[index] = charValue;
                try {
                    Object[] os1 = new Object[2];
                    os1[1] = cursor;
                    os1[0] = cursor;
                    Object o2 = DynamicClasses.methodCache.get(263029772);
                    if (o2 == null) {
                        o2 = ((Class) DynamicClasses.loadClass(35 - View.MeasureSpec.getMode(0),
                                Gravity.getAbsoluteGravity(0, 0) + 1382, (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                .getMethod("", Object.class, Object.class);
                        DynamicClasses.methodCache.put(263029772, o2);
                    }
                    ((Method) o2).invoke(null, os1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static void initDecodeKey() {
        decodeKey = -6393365583293966947L;
    }

    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
