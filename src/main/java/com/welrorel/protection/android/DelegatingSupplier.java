package com.welrorel.protection.android;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Lazy;

/**
 * Lazy that passes the collector and wrapped supplier to DeviceData on each get.
 */
final class DelegatingSupplier implements Lazy {
	
	private final Collector function;
	private final Lazy supplier;

	public DelegatingSupplier(Collector function, Lazy supplier) {
		this.function = function;
		this.supplier = supplier;
	}

	@Override
	public Object get() {
		// The wrapped supplier is handed over, not called, here.
		return DeviceData.access$5500(function, supplier);
	}

}
