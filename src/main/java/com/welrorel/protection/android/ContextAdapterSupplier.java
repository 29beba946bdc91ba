package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.functional.Producer;

/**
 * Producer that asks Controller for a value built from the context on each call.
 */
final class ContextAdapterSupplier implements Producer {
	
	private final Context context;

	public ContextAdapterSupplier(Context context) {
		this.context = context;
	}

	@Override
	public Object produce() {
		return Controller.access$5200(context);
	}

}
