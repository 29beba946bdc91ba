package com.welrorel.protection.android;

import android.content.Context;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Lazy;

/**
 * Lazy that passes the collector and context to DeviceData each time produce runs.
 */
final class ContextFunctionAdapter implements Lazy {
	
	private final Collector function;
	private final Context context;

	public ContextFunctionAdapter(Collector function, Context context) {
		this.function = function;
		this.context = context;
	}

	@Override
	public Object get() {
		// The value is computed fresh on every call, never cached.
		return DeviceData.access$6100(function, context);
	}

}
