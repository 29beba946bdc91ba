/*
 * Receiver that casts each accepted object to Event and hands it, with the EventTarget stored at
 * construction, to EventDispatcher.access$5200.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Receiver;

final class EventReceiver implements Receiver {
    private final EventTarget target;

    public EventReceiver(EventTarget target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        EventDispatcher.access$5200(this.target, (Event) obj);
    }
}
