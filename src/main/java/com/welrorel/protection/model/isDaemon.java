package com.welrorel.protection.model;

/**
 * Session made from the first response (its factory is not in the repo).
 */
public final class isDaemon {
}
