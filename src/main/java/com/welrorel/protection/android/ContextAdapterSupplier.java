package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.functional.Lazy;

/**
 * Lazy that asks Controller for a value built from the context on each call.
 */
final class ContextAdapterSupplier implements Lazy {
	
	private final Context context;

	public ContextAdapterSupplier(Context context) {
		this.context = context;
	}

	@Override
	public Object get() {
		return Controller.access$5200(context);
	}

}
