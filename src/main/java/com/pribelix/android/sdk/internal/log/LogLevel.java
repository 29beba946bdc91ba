/*
 * Names five log levels, each with a number from 0 for ERROR up to 4 for VERBOSE and a one-letter
 * abbreviation.
 */
package com.pribelix.android.sdk.internal.log;

public enum LogLevel {
    ERROR(0,"E"),
    WARNING(1,"W"),
    INFO(2,"I"),
    DEBUG(3,"D"),
    VERBOSE(4,"V");


    final int level;
    final String abbreviation;

    LogLevel(int value, String abbreviation) {
        this.level = value;
        this.abbreviation = abbreviation;
    }

    public int getInt() {
        return level;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    /**
     * Maps a number back to its level. Any value outside 0 to 3 falls through to VERBOSE,
     * including negatives and 4; for example, 7 gives VERBOSE.
     */
    public static LogLevel logLevelFromInt(int logLevel){
        switch (logLevel){
            case 0:
                return LogLevel.ERROR;
            case 1:
                return LogLevel.WARNING;
            case 2:
                return LogLevel.INFO;
            case 3:
                return LogLevel.DEBUG;
        }
        return LogLevel.VERBOSE;
    }
}
