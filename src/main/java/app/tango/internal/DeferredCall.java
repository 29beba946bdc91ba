package app.tango.internal;

/**
 * Runnable that hands a stored argument to its target.
 */
final class DeferredCall implements Runnable {

	private final ExecutorReceiver target;
	private final Object argument;

	/**
	 * The target and argument are stored unchanged and used when run is called.
	 */
	public DeferredCall(ExecutorReceiver target, Object argument) {
		this.target = target;
		this.argument = argument;
	}


	@Override
	public final void run() {
		// The call is deferred until run, on whatever thread executes this task.
		target.deliver(argument);
	}
}
