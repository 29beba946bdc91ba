package com.welrorel.protection.functional;

/**
 * Where ResourceResolver looks a resource up. No member is called on it here.
 */
public interface ResourceRegistry {
}
