package com.welrorel.protection.android;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Supplier;

/**
 * Supplier that passes the collector and wrapped supplier to DeviceData on each get.
 */
final class DelegatingSupplier implements Supplier {
	
	private final Collector function;
	private final Supplier supplier;

	public DelegatingSupplier(Collector function, Supplier supplier) {
		this.function = function;
		this.supplier = supplier;
	}

	@Override
	public Object get() {
		// The wrapped supplier is handed over, not called, here.
		return DeviceData.access$5500(function, supplier);
	}

}
