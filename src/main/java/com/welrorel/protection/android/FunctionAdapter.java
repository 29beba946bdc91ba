package com.welrorel.protection.android;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Lazy;

/**
 * Lazy that passes only its collector to DeviceData on each produce call.
 */
final class FunctionAdapter implements Lazy {
	
	private final Collector function;

	public FunctionAdapter(Collector function) {
		this.function = function;
	}

	@Override
	public Object get() {
		return DeviceData.access$5300(function);
	}

}
