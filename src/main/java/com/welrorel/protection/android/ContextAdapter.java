package com.welrorel.protection.android;

import android.content.Context;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Lazy;

/**
 * Lazy that hands the collector and context to DeviceData on each produce call.
 */
final class ContextAdapter implements Lazy {

	private final Collector function;
	private final Context context;
	
	public ContextAdapter(Collector function, Context context) {
		this.function = function;
		this.context = context;
	}

	@Override
	public Object get() {
		// The result is recomputed on every call rather than stored.
		return DeviceData.access$6600(function, context);
	}

}
