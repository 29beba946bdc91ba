/*
 * Logging contract with one method per level, each taking a tag and a message; only error has an
 * overload that also carries a Throwable.
 */
package com.pribelix.android.sdk.internal.log;

/**
 * A log sink that Logger forwards every enabled message to, one method per level.
 */
public interface CommonLogger {

    void error(String tag, String message);

    void error(String tag, String message, Throwable e);

    void info(String tag, String message);

    void debug(String tag, String message);

    void warning(String tag, String message);

    void verbose(String tag, String message);
}
