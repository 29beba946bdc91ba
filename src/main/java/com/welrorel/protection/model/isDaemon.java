package com.welrorel.protection.model;

/**
 * Session made from the first response (its factory is not in the repo).
 */
public final class isDaemon {
    public final String setY;
    public final String onPageCommitVisible;

    public isDaemon(String setY, String onPageCommitVisible) {
        this.setY = setY;
        this.onPageCommitVisible = onPageCommitVisible;
    }
}
