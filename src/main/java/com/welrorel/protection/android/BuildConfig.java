package com.welrorel.protection.android;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.tango.util.ReflectionCache;
import app.tango.util.StreamCipherState;

import java.lang.reflect.Method;

public final class BuildConfig {
  private static int loopCounter;
  private static int loopState = 1;
  private static int intKey;
  private static char charKey;
  private static long longKey;
  private static int initCounter;
  public static final String VERSION_NAME;
  private static int initState;

  static {
    initState = 1;
    initKeys();
    char seed = (char) (42097 - Drawable.resolveOpacity(0, 0));
    float length = PointF.length(0.0F, 0.0F);
    int offset = -1331164336 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
    Object[] result = new Object[1];
    decrypt("\u50db\ua80b\u71b0\u08a4", "\ue68e\u5cdd\u244e\u37fd\ud616", seed, offset, "\0\0\0\0", result);
    VERSION_NAME = ((String) result[0]).intern();
    int step = initCounter + 77;
    initState = step % 128;
    int parity = step % 2;
  }

  private BuildConfig() {}

  /**
   * Decodes {@code data} with a keyed stream cipher whose steps are loaded by reflection.
   */
  private static void decrypt(String keyText, String data, char seed, int offset, String ivText, Object[] out) {
    try {
      char[] ivChars = (char[]) (ivText != null ? ivText.toCharArray() : ivText);
      char[] dataChars = (char[]) ((data != null ? 63 : 96) != 63 ? data : data.toCharArray());
      char[] keyChars = (char[]) ((keyText != null ? 70 : 35) != 35 ? keyText.toCharArray() : keyText);
      StreamCipherState state = new StreamCipherState();
      int keyLength = keyChars.length;
      char[] key = new char[keyLength];
      int ivLength = ivChars.length;
      char[] iv = new char[ivLength];
      System.arraycopy(keyChars, 0, key, 0, keyLength);
      System.arraycopy(ivChars, 0, iv, 0, ivLength);
      key[0] ^= seed;
      iv[2] += (char) offset;
      int dataLength = dataChars.length;
      char[] output = new char[dataLength];
      state.index = 0;
      while (state.index < dataLength) {
        int step = loopCounter + 19;
        loopState = step % 128;
        int parity = step % 2;
        int ivIndex;
        try {
          Object[] args = {state};
          Object method = ReflectionCache.methods.get(1572194605);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass(27 - Color.green(0), 671 - TextUtils.indexOf("", '0', 0, 0),
                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 4923))).getMethod("c", Object.class);
            ReflectionCache.methods.put(1572194605, method);
          }
          ivIndex = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int keyIndex;
        try {
          Object[] args = {state};
          Object method = ReflectionCache.methods.get(-761907446);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass(27 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                TextUtils.getOffsetAfter("", 0) + 1932,
                (char) (41335 - (KeyEvent.getMaxKeyCode() >> 16)))).getMethod("e", Object.class);
            ReflectionCache.methods.put(-761907446, method);
          }
          keyIndex = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int keyProduct = key[state.index % 4] * 32718;
        char ivChar = iv[ivIndex];
        try {
          Object[] args = new Object[3];
          args[2] = (int) ivChar;
          args[1] = keyProduct;
          args[0] = state;
          Object method = ReflectionCache.methods.get(-1776071985);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 38,
                TextUtils.indexOf("", "", 0, 0) + 1345, (char) (android.os.Process.myTid() >> 22)))
                .getMethod("a", Object.class, int.class, int.class);
            ReflectionCache.methods.put(-1776071985, method);
          }
          ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int nextKeyProduct = key[keyIndex] * 32718;
        char nextIvChar = iv[ivIndex];
        char mixed;
        try {
          Object[] args = new Object[2];
          args[1] = (int) nextIvChar;
          args[0] = nextKeyProduct;
          Object method = ReflectionCache.methods.get(1676885904);
          if (method == null) {
            float pointLength = PointF.length(0.0F, 0.0F);
            method = ((Class) ReflectionCache.loadClass((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 19,
                TextUtils.getTrimmedLength("") + 1176, (char) (View.resolveSizeAndState(0, 0, 0) + 194)))
                .getMethod("b", int.class, int.class);
            ReflectionCache.methods.put(1676885904, method);
          }
          mixed = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        iv[keyIndex] = mixed;
        key[keyIndex] = state.value;
        int position = state.index;
        char dataChar = dataChars[state.index];
        output[position] = (char) (int) (key[keyIndex] ^ dataChar ^ (longKey ^ 0x55d258fd52b14d25L)
            ^ (int) (intKey ^ 0x55d258fd52b14d25L) ^ (char) (int) (charKey ^ 0x55d258fd52b14d25L));
        state.index++;
        int nextStep = loopState + 7;
        loopCounter = nextStep % 128;
        int nextParity = nextStep % 2;
      }
      out[0] = new String(output);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static void initKeys() {
    longKey = 6184103083370433829L;
    intKey = 1387351333;
    charKey = '\u17d9';
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
