package com.welrorel.protection.android;

import app.tango.common.Logger;

import com.welrorel.protection.functional.Receiver;

/**
 * Receiver that writes each accepted path string to Logger.
 */
final class LogReceiver implements Receiver {

	public static final LogReceiver INSTANCE = new LogReceiver();
	
	public LogReceiver() {
	}

	@Override
	public void accept(Object path) {
		// Values that are not strings throw ClassCastException.
		Logger.log((String) path);
	}

}
