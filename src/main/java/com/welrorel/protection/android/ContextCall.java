package com.welrorel.protection.android;

import android.content.Context;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Lazy;

/**
 * Lazy that passes the collector and context to DeviceData whenever produce is called.
 */
final class ContextCall implements Lazy {
	
	private final Collector function;
	private final Context context;

	public ContextCall(Collector function, Context context) {
		this.function = function;
		this.context = context;
	}

	@Override
	public Object get() {
		// Nothing is cached, so each call repeats the work.
		return DeviceData.access$7000(function, context);
	}

}
