package com.welrorel.protection.android;

import android.content.Context;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Lazy;

/**
 * Lazy that asks DeviceData for a value from the collector and context on every get.
 */
final class ContextSupplier implements Lazy {
	
	private final Collector function;
	private final Context context;

	public ContextSupplier(Collector function, Context context) {
		this.function = function;
		this.context = context;
	}

	@Override
	public Object get() {
		// No result is kept between calls.
		return DeviceData.access$8000(function, context);
	}

}
