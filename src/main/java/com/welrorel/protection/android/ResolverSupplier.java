package com.welrorel.protection.android;

import android.content.ContentResolver;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Lazy;

/**
 * Supplies the value that DeviceData computes from the given collector and content resolver each
 * time get is called.
 */
final class ResolverSupplier implements Lazy {
	
	private final Collector function;
	private final ContentResolver resolver;
	
	public ResolverSupplier(Collector function, ContentResolver resolver) {
		this.function = function;
		this.resolver = resolver;
	}

	@Override
	public Object get() {
		// Nothing is cached, so every get repeats the lookup.
		return DeviceData.access$7900(function, resolver);
	}

}
