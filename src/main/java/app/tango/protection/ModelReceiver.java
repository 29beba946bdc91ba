/*
 * Adapts the Receiver callback so that ControllerAccess.handleModel runs with this receiver's
 * fixed controller.
 */
package app.tango.protection;

import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.model.setOnLongClickListener;

// Hands every received model over to the controller.
final class ModelReceiver implements Receiver
{
	private final ProtectionController controller;

	public ModelReceiver(final ProtectionController controller)
	{
		this.controller=controller;
	}

	@Override
	public final void accept(final Object obj)
	{
		// Input of any other type fails the cast before the handler runs.
		ControllerAccess.handleModel
		(controller,(setOnLongClickListener)obj);
	}
}
