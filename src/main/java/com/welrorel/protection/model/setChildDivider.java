/*
 * An empty final class with no fields or methods, whose instances carry only their type.
 */
package com.welrorel.protection.model;

public final class setChildDivider {
}
