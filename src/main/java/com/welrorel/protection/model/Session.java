/*
 * An immutable pair of strings. DeviceDataCollector.create names Session as the output of the
 * Transform it returns, with SessionInput as that Transform's input.
 */
package com.welrorel.protection.model;

/**
 * Session made from the first response (its factory is not in the repo).
 */
public final class Session {
    public final String setY;
    public final String onPageCommitVisible;

    public Session(String setY, String onPageCommitVisible) {
        this.setY = setY;
        this.onPageCommitVisible = onPageCommitVisible;
    }
}
