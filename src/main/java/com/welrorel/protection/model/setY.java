package com.welrorel.protection.model;

/**
 * Device context collected before a fetch (its collector is not in the repo).
 */
public final class setY {
}
