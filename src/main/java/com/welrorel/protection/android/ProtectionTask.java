package com.welrorel.protection.android;

import app.tango.common.Callback;

/**
 * Runnable that passes its controller and callback to Controller when run.
 */
final class ProtectionTask implements Runnable {
	
	private final Controller first;
	private final Callback second;

	public ProtectionTask(Controller first, Callback second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public void run() {
		Controller.access$5100(first, second);
	}

}
