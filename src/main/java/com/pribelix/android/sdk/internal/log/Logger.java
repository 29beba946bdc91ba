/*
 * A static log facade that fans each message out to every registered CommonLogger. Each level has
 * one public flag, and turning a flag off silences that level for every logger at once. An
 * AndroidLogger is registered in the static initializer, so logcat output works without setup.
 * Further loggers can be added either as an instance or as a class, and the two paths react
 * differently to a duplicate.
 */
package com.pribelix.android.sdk.internal.log;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Logger {
    private static final String TAG = "PribeLix-SDK";

    /**
     * Each flag is read at call time, so a change affects the next message. All flags start
     * enabled.
     */
    public static boolean verboseLogEnabled = true;
    public static boolean debugLogEnabled = true;
    public static boolean infoLogEnabled = true;
    public static boolean warningLogEnabled = true;
    public static boolean errorLogEnabled = true;

    private static List<CommonLogger> loggers = new ArrayList<>();

    static {
        registerLogger(AndroidLogger.class);
    }

    /**
     * Adds the given instance unless canAddLogger rejects its class. A rejected instance is
     * dropped silently, whereas the Class overload throws.
     */
    public static void registerLogger(CommonLogger logger) {
        if (canAddLogger(logger.getClass())) {
            loggers.add(logger);
        }
    }

    /**
     * Creates the logger through its public no-argument constructor. If instantiation fails, the
     * stack trace is printed and nothing is added. A class already covered by a registered logger
     * makes this method throw RuntimeException instead.
     */
    public static <T extends CommonLogger> void registerLogger(Class<T> logger) {
        if (canAddLogger(logger)) {
            try {
                loggers.add(logger.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            throw new RuntimeException("Logger already registered.");
        }
    }

    private static boolean canAddLogger(Class logger) {
        for (CommonLogger l : loggers) {
            // Rejects the new class when it equals or extends the class of any registered logger,
            // so a subclass of AndroidLogger is refused. Registering a superclass of an existing
            // logger is still allowed.
            if (l.getClass().isAssignableFrom(logger)) {
                return false;
            }
        }
        return true;
    }

    public static void e(String tag, String message) {
        if (errorLogEnabled) {
            for (CommonLogger l : loggers) {
                l.error(tag, message);
            }
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (errorLogEnabled) {
            for (CommonLogger logger : loggers) {
                logger.error(tag, message, throwable);
            }
        }
    }

    public static void i(String tag, String message) {
        if (infoLogEnabled) {
            for (CommonLogger logger : loggers) {
                logger.info(tag, message);
            }
        }
    }

    public static void d(String tag, String message) {
        if (debugLogEnabled) {
            for (CommonLogger logger : loggers) {
                logger.debug(tag, message);
            }
        }
    }

    public static void w(String tag, String message) {
        if (warningLogEnabled) {
            for (CommonLogger logger : loggers) {
                logger.warning(tag, message);
            }
        }
    }

    public static void v(String tag, String message) {
        if (verboseLogEnabled) {
            for (CommonLogger logger : loggers) {
                logger.verbose(tag, message);
            }
        }
    }



    /**
     * The one-argument forms all use the shared "PribeLix-SDK" tag.
     */
    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        e(TAG, message, throwable);
    }

    public static void i(String message) {
        i(TAG, message);
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void w(String message) {
        w(TAG, message);
    }

    public static void v(String message) {
        v(TAG, message);
    }

}
