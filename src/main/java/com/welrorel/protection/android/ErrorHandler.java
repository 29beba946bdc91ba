package com.welrorel.protection.android;

/**
 * Handler for protection errors.
 */
@FunctionalInterface
public interface ErrorHandler {
	/**
	 * Handles the given protection error.
	 *
	 * @param throwable the error to handle
	 */
	boolean handle(final Throwable throwable);
}
