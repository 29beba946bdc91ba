package com.welrorel.protection.android;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Producer;

/**
 * Producer that passes only its collector to DeviceData on each produce call.
 */
final class FunctionAdapter implements Producer {
	
	private final Collector function;

	public FunctionAdapter(Collector function) {
		this.function = function;
	}

	@Override
	public Object produce() {
		return DeviceData.access$5300(function);
	}

}
